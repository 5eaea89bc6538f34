/*
 * Opens MainRechargeable from the menu's get-gold button and checks how billing results reach the
 * gold count. A failed bill leaves the gold unchanged and shows the failure message. A paid bill
 * adds the pack's gold and updates the menu, which is still running. MainActivity.chargeSuccess
 * adds a given amount directly.
 */
package com.evvilio.ticket.dinogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.evvilio.dinogame.mall.MainRechargeable;

import org.junit.Test;

import standin.Billing;

public class RechargeTest extends AppTestBase {

	private static MainRechargeable recharge(MainActivity menu) {
		tap(menu.findViewById(R.id.bt_getgold));
		return next(menu, MainRechargeable.class);
	}

	@Test
	public void anUnpaidPackAddsNoGold() {
		MainActivity menu = menu(5, 20);
		MainRechargeable recharge = recharge(menu);
		View pack = recharge.findViewById(R.id.rechargeable_goldnum1);
		touch(pack, MotionEvent.ACTION_DOWN, 20);
		assertEquals(R.drawable.rechargeable_goldnum1_after, resource(pack.getBackground()));
		// The release restores the normal background, then bills; Billing fails by default, so the
		// alert reports failure.
		touch(pack, MotionEvent.ACTION_UP, 20);
		assertEquals(R.drawable.rechargeable_goldnum1_before, resource(pack.getBackground()));
		assertEquals("计费失败", message(latestAlert()));
		assertEquals(20, MainActivity.getDownData());
		assertEquals("X 20", text(menu, R.id.tv_goldnum));
	}

	@Test
	public void aPaidPackAddsItsGoldAndTheMenuShowsIt() {
		MainActivity menu = menu(5, 20);
		MainRechargeable recharge = recharge(menu);
		// Switched after the screen opens and before the tap, so this pack's bill succeeds.
		Billing.payForTest(true);
		tap(recharge.findViewById(R.id.rechargeable_goldnum4));
		assertEquals("计费成功", message(latestAlert()));
		// The second pack, item "1", takes the gold from 20 to 620, adding 600.
		assertEquals(620, MainActivity.getDownData());
		assertEquals("X 620", text(menu, R.id.tv_goldnum));

		tap(recharge.findViewById(R.id.rechargeable_back));
		assertTrue(recharge.isFinishing());
	}

	@Test
	public void chargeSuccessAddsGold() {
		MainActivity menu = menu(5, 20);
		recharge(menu);
		// Called directly, with no tap: 20 + 80 = 100.
		MainActivity.chargeSuccess(80);
		assertEquals("计费成功", message(latestAlert()));
		assertEquals(100, MainActivity.getDownData());
		assertEquals("X 100", text(menu, R.id.tv_goldnum));
	}
}
