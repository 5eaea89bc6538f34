/*
 * Lets the user switch two stored settings, vibration and bitmap smoothing, on and off.
 * setMenuOption first reads both flags from the default shared preferences and shows the matching
 * open or closed image on each toggle. Each toggle's touch listener then shows a highlighted image
 * while pressed. On release it decides the new state from where the finger lifted, updates the
 * image and writes the flag back through setVibrate or setPortraitBitmapFiltering.
 */
package com.evvilio.ticket.dinogame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

public class MenuOptionActivity extends Activity {
	/**
	 * This is only a default; setMenuOption replaces it with the stored value before any touch can
	 * read it.
	 */
	private boolean isVibrate = true;
	private boolean isSmooth = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 숨기기 – 타이틀 바
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 풀스크린

		setContentView(R.layout.option_layout);
		// Both init and setMenuOption look up views by id, so they must run after setContentView.
		init();
		setMenuOption();
	}
	
	private void init()
	{
		final ImageButton backButton = (ImageButton) findViewById(R.id.bt_optionback);		
		backButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					backButton.setBackgroundResource(R.drawable.backselected);

					break;
				case MotionEvent.ACTION_UP:

					backButton.setBackgroundResource(R.drawable.backnormal);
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
	
	
	private void setMenuOption() {
		
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		isVibrate = sharedPreferences.getBoolean("PREF_VIBRATE", true);
		// This reads the same key that setPortraitBitmapFiltering writes, so the smoothing toggle
		// round-trips through it.
		isSmooth = sharedPreferences.getBoolean(
				"PREF_LANDSCAPE_BITMAP_FILTERING", false);

		final ImageButton bt_vibrate = (ImageButton) findViewById(R.id.bt_vibrate);
		if (isVibrate)
			bt_vibrate.setImageResource(R.drawable.opennormal);
		else
			bt_vibrate.setImageResource(R.drawable.closenormal);

		bt_vibrate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Pressing shows the selected variant of the current state; the state itself
					// changes only on release.
					if (isVibrate)
						bt_vibrate.setImageResource(R.drawable.openselected);
					else
						bt_vibrate.setImageResource(R.drawable.closeselected);

					break;
				case MotionEvent.ACTION_UP:
					// On release, the x position relative to the button picks the state. Lifting
					// at x=30 turns vibration off, and lifting at x=80 turns it on, so the left
					// part of the toggle means off whatever the previous value was.
					if (event.getX() < 55) {
						isVibrate = false;
						bt_vibrate.setImageResource(R.drawable.closenormal);
					} else {
						isVibrate = true;
						bt_vibrate.setImageResource(R.drawable.opennormal);
					}
					// The new value is saved right away, so leaving the screen by any path keeps
					// the change.
					setVibrate(isVibrate);

					break;
				default:
					result = false;
					break;
				}
				return result;
			}
		});

		final ImageButton bt_smooth = (ImageButton) findViewById(R.id.bt_smooth);
		if (isSmooth)
			bt_smooth.setImageResource(R.drawable.opennormal);
		else
			bt_smooth.setImageResource(R.drawable.closenormal);

		bt_smooth.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (isSmooth)
						bt_smooth.setImageResource(R.drawable.openselected);
					else
						bt_smooth.setImageResource(R.drawable.closeselected);

					break;
				case MotionEvent.ACTION_UP:
					// This uses the same 55-pixel split as the vibration toggle: a release left of
					// it clears smoothing, and any other release sets it.
					if (event.getX() < 55) {
						isSmooth = false;
						bt_smooth.setImageResource(R.drawable.closenormal);
					} else {
						isSmooth = true;
						bt_smooth.setImageResource(R.drawable.opennormal);
					}
					setPortraitBitmapFiltering(isSmooth);

					break;
				default:
					result = false;
					break;
				}
				return result;
			}
		});
	}

	public void setVibrate(boolean isVibrate) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("PREF_VIBRATE", isVibrate);

		// commit writes to storage synchronously before returning, so a screen opened afterwards
		// reads the new value.
		editor.commit();
	}
	
	public void setPortraitBitmapFiltering(boolean isFiltering) {        
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("PREF_LANDSCAPE_BITMAP_FILTERING", isFiltering);
        
        editor.commit();
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
}
