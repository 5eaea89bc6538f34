/*
 * Shows three gold packs, gives each one a pressed look while it is touched, bills it on release
 * and closes on the back button. PACKS, PRESSED and RELEASED are parallel arrays: index i pairs a
 * view with its two backgrounds and with billing item String.valueOf(i). Billing.pay decides the
 * result, and the matching FeeCallback method of MainActivity.mContext runs at once, inside the
 * touch handler.
 */
package com.evvilio.dinogame.mall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.evvilio.ticket.dinogame.MainActivity;
import com.evvilio.ticket.dinogame.R;

import standin.Billing;

/**
 * Recharge screen: three gold packs billed as items "0", "1" and "2". The billing result goes to
 * the running MainActivity, whose result dialogs show on this screen through context.
 */
public class MainRechargeable extends Activity implements View.OnTouchListener {
	/**
	 * Set in onCreate to the newest instance; it keeps pointing at that screen after the screen
	 * finishes.
	 */
	public static Context context;

	private static final int[] PACKS = { R.id.rechargeable_goldnum1, R.id.rechargeable_goldnum4,
			R.id.rechargeable_goldnum6 };
	private static final int[] PRESSED = { R.drawable.rechargeable_goldnum1_after,
			R.drawable.rechargeable_goldnum4_after, R.drawable.rechargeable_goldnum6_after };
	private static final int[] RELEASED = { R.drawable.rechargeable_goldnum1_before,
			R.drawable.rechargeable_goldnum4_before, R.drawable.rechargeable_goldnum6_before };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_rechargeable);
		for (int id : PACKS) {
			findViewById(id).setOnTouchListener(this);
		}
		findViewById(R.id.rechargeable_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		for (int i = 0; i < PACKS.length; i++) {
			if (v.getId() != PACKS[i]) {
				continue;
			}
			// Only DOWN and UP change anything. Other actions on a pack are still consumed by the
			// return below, so a cancel leaves the pressed background showing.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setBackgroundResource(PRESSED[i]);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setBackgroundResource(RELEASED[i]);
				// For example, rechargeable_goldnum4 is index 1, so it bills item "1".
				bill(String.valueOf(i));
			}
			return true;
		}
		return false;
	}

	private void bill(String item) {
		// MainActivity.mContext must implement FeeCallback, or this cast throws when a pack is
		// released.
		FeeCallback callback = (FeeCallback) MainActivity.mContext;
		if (Billing.pay(item)) {
			callback.cmccSuccess(item);
		} else {
			callback.cmccFail(item);
		}
	}
}
