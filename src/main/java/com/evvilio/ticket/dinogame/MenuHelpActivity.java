/*
 * Shows the help screen from its layout, full screen with no title bar, and closes it when the
 * back button is released.
 */
package com.evvilio.ticket.dinogame;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

public class MenuHelpActivity extends Activity  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 숨기기 – 타이틀 바
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);// 풀스크린

		setContentView(R.layout.help_layout);
		
		init();
	}
	
	private void init()
	{
		final ImageButton backButton = (ImageButton) findViewById(R.id.bt_helpback);		
		backButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = true;
				switch (event.getAction()) {
				// The pressed image shows while the finger is down. The normal image is restored
				// on release, just before finish().
				case MotionEvent.ACTION_DOWN:

					backButton.setBackgroundResource(R.drawable.backselected);

					break;
				case MotionEvent.ACTION_UP:

					backButton.setBackgroundResource(R.drawable.backnormal);
					// The release ends the activity and returns to whichever screen started it.
					finish();

					break;
				default:
					result = false;
					break;
				}
				return result;
			}
		});	
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
}
