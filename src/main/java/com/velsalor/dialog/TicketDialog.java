/*
 * Shows a dialog with confirm and close image buttons; both dismiss it, and only confirm then
 * notifies the TicketDialogInterface passed to the constructor.
 */
package com.velsalor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.evvilio.ticket.dinogame.R;

public class TicketDialog extends Dialog implements View.OnClickListener {

	private ImageButton mConfirmButton = null;
	private ImageButton mCloseButton = null;
	private TicketDialogInterface mInterface = null;
	
	public TicketDialog(Context context, int theme, TicketDialogInterface dialoginterface) {
		super(context, theme);
		mInterface = dialoginterface;
		setContentView(R.layout.ticket_dialog_layout);
		init();
	}

	public TicketDialog(Context context, TicketDialogInterface dialoginterface) {
		super(context);
		mInterface = dialoginterface;
		setContentView(R.layout.ticket_dialog_layout);
		init();
	}
	
	/**
	 * Must run after setContentView, since both buttons are looked up in that layout; this dialog
	 * then handles the clicks of both.
	 */
	private void init(){
		mConfirmButton  = (ImageButton) findViewById(R.id.ib_ticket_dialog_conf);
		mConfirmButton.setOnClickListener(this);
		mCloseButton = (ImageButton) findViewById(R.id.ib_ticket_dialog_close);
		mCloseButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancels before calling back, so the dialog is already dismissed when onCallConfirm runs.
		case R.id.ib_ticket_dialog_conf:{
			cancel();
			mInterface.onCallConfirm();
			break;
		}
		case R.id.ib_ticket_dialog_close:{
			cancel();
			break;
		}
		default:
			break;
		}
		
	}
}
