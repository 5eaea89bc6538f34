/*
 * Shows a full-screen instructions page whose only control is a back image. A touch listener swaps
 * that image's background between a pressed drawable and a normal one. Because the touch listener
 * returns false, the same touch goes on to the click listener, which closes the activity.
 */
package com.evvilio.dinogame.mall;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evvilio.ticket.dinogame.R;

public class MainInstructions extends Activity implements View.OnClickListener {
	private ImageView instructions_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects window feature requests
		// once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_instructions);
		init();
	}


	private void init(){
		instructions_back = (ImageView) findViewById(R.id.instructions_back);
		instructions_back.setOnTouchListener(new ImageViewButton());
		instructions_back.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.instructions_back){
			finish();
		}
	}

	private class ImageViewButton implements View.OnTouchListener {
		@Override
		public boolean onTouch(final View v, MotionEvent e) {
			if (v.getId() == R.id.instructions_back) {
				// Only down and up events change the drawable, so a cancelled touch leaves the
				// pressed image showing.
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.sharing_back1);
				} else if (e.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundResource(R.drawable.sharing_back);
				}
			}
			return false;
		}
	}
}
