package com.evvilio.dinogame.mall;

/** Receives the billing result of a gold pack; the id is the billed item ("0", "1" or "2"). */
public interface FeeCallback {
	/**
	 * Called when the item was paid.
	 */
	public void cmccSuccess(String cmcc_id);
	/**
	 * Called when billing did not succeed.
	 */
	public void cmccFail(String cmcc_id);
	public void cmccUserCancel(String cmcc_id);
}
