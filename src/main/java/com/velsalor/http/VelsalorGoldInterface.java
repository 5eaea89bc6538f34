/*
 * Callbacks through which VelsalorHttoTask reports reward and check results.
 */
package com.velsalor.http;

public interface VelsalorGoldInterface {
	public void setGoldNumber(int number);
	public void onCallBackLogin();
	public void onCallBackFailed();
	public void onCallCheckDialog(boolean result);
}
