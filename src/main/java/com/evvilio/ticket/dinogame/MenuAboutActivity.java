/*
 * Shows a full-screen about screen. onCreate hides the title bar and sets full screen before
 * inflating the layout, then adds a view tree built in code to the layout's main RelativeLayout,
 * and then wires the back button. That tree stacks a centered background image under a centered
 * scrolling text box, both sized from the display dimensions. The back button swaps its background
 * while pressed and finishes the activity on release.
 */
package com.evvilio.ticket.dinogame;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MenuAboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws, so this
		// order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 숨기기 – 타이틀 바
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 풀스크린

		setContentView(R.layout.about_layout);
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.main_layout);
		rl.addView(getView());
		
		init();
	}
	
	private RelativeLayout getView() {
		int width = getWindowManager().getDefaultDisplay().getWidth(); // 해상도 가로
		int height = getWindowManager().getDefaultDisplay().getHeight(); // 해상도 세로

		RelativeLayout mainLayout = new RelativeLayout(this);
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		mainLayout.setGravity(Gravity.CENTER);		
		
		LinearLayout imageLayout = new LinearLayout(this);
		imageLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		imageLayout.setGravity(Gravity.CENTER);

		ImageView imageView = new ImageView(this);
		// The frame image is slightly larger than the scroll box built below. For example, an
		// 800x480 display gives a 420x400 image (480/6*5, using integer division) around a 400x384
		// text area.
		imageView.setLayoutParams(new ViewGroup.LayoutParams(width / 2 + 20,	height / 6 * 5));
		imageView.setBackgroundResource(R.drawable.aboutmenu);

		LinearLayout scrollLayout = new LinearLayout(this);
		scrollLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		scrollLayout.setGravity(Gravity.CENTER);

		ScrollView mScrollView = new ScrollView(this);
		mScrollView.setLayoutParams(new ViewGroup.LayoutParams(	width / 2,	height / 5 * 4));

		TextView mTextView = new TextView(this);
		mTextView.setText(R.string.about_text);

		mScrollView.addView(mTextView);
		scrollLayout.addView(mScrollView);

		imageLayout.addView(imageView);
		mainLayout.addView(imageLayout);
		// The scroll layout is added after the image layout, so it draws on top of the image.
		mainLayout.addView(scrollLayout);

		return mainLayout;
	}

	private void init()
	{
		final ImageButton backButton = (ImageButton) findViewById(R.id.bt_aboutback);		
		backButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for ACTION_DOWN is what lets this listener receive the matching
				// ACTION_UP. Other actions fall through to the default case and return false.
				boolean result = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					backButton.setBackgroundResource(R.drawable.backselected);

					break;
				case MotionEvent.ACTION_UP:

					backButton.setBackgroundResource(R.drawable.backnormal);
					// The activity finishes on any ACTION_UP, even if the finger has moved off the
					// button.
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
