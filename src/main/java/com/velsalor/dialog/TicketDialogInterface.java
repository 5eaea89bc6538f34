/*
 * Callback fired when the confirm button of TicketDialog is pressed.
 */
package com.velsalor.dialog;

public interface TicketDialogInterface {
	public void onCallConfirm();
}
