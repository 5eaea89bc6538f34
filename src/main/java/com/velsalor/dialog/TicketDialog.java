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
	
	private void init(){
		mConfirmButton  = (ImageButton) findViewById(com.pushmsg.sypj.R.style.Base_ThemeOverlay_AppCompat_Dialog);
		mConfirmButton.setOnClickListener(this);
		mCloseButton = (ImageButton) findViewById(com.pushmsg.sypj.R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar);
		mCloseButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.pushmsg.sypj.R.style.Base_ThemeOverlay_AppCompat_Dialog:{
			cancel();
			mInterface.onCallConfirm();
			break;
		}
		case com.pushmsg.sypj.R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar:{
			cancel();
			break;
		}
		default:
			break;
		}
		
	}
}
