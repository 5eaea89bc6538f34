/*
 * Drives the main menu and its small screens. The tests cover the three-logo first start, a later
 * start, exit by the back key, each button's pressed and released images with the screen it opens,
 * the option switches kept in default preferences, and the help and about back buttons. Timings
 * are measured from SystemClock.uptimeMillis, read just before the activity is built, and the
 * paused main looper is moved on with idleUntil. A last test walks R's nested classes by
 * reflection and checks their ids against the packaged resources.
 */
package com.evvilio.ticket.dinogame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.evvilio.dinogame.mall.MainRechargeable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

public class MainMenuTest extends AppTestBase {

	@Test
	public void firstStartShowsThreeLogosThenTheMenu() {
		// the permission dialog is not answered yet
		shadowOf(context().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
		// Later checks are measured from this moment.
		long started = SystemClock.uptimeMillis();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both permissions are requested when the activity is created; Robolectric records the
		// request without answering it.
		assertArrayEquals(new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		View logo = activity.findViewById(R.id.guide_picture);
		assertEquals(R.drawable.telnet_logo, resource(logo.getBackground()));
		// Each check falls just after a switch: the second logo is up by 3.6 s and the third by
		// 7.1 s.
		idleUntil(started + 3600);
		assertEquals(R.drawable.capcomlogo, resource(logo.getBackground()));
		idleUntil(started + 7100);
		assertEquals(R.drawable.mojoylogo, resource(logo.getBackground()));
		// At 10.4 s the menu layout isn't set yet, so its gold view is absent; by 10.6 s it is
		// shown.
		idleUntil(started + 10400);
		assertNull(activity.findViewById(R.id.tv_goldnum));
		idleUntil(started + 10600);
		assertEquals("X 0", text(activity, R.id.tv_goldnum));
		// With empty preferences, a first start shows five tickets and a cost of one ticket with
		// the ticket icon.
		assertEquals("X 5", text(activity, R.id.tv_ihitnum));
		assertEquals("X 1", text(activity, R.id.tv_expend));
		assertEquals(R.drawable.ihit_icon, image(activity.findViewById(R.id.iv_expend)));
		// islogo reads "1" by now, so the next start skips the logos.
		assertEquals("1", MainActivity.preferences.getString("islogo", null));
	}

	@Test
	public void laterStartShowsTheMenuAtOnceAndCostsGoldWithoutTickets() {
		MainActivity activity = menu(0, 30);
		assertEquals("X 30", text(activity, R.id.tv_goldnum));
		assertEquals("X 0", text(activity, R.id.tv_ihitnum));
		// With no tickets, the cost switches to ten gold and the gold icon.
		assertEquals("X 10", text(activity, R.id.tv_expend));
		assertEquals(R.drawable.gold_icon, image(activity.findViewById(R.id.iv_expend)));
	}

	@Test
	public void closingTheMenuStopsItsScrollingBackground() throws Exception {
		ActivityController<MainActivity> controller = menuController(5, 0);
		// thread is read directly because MyView sits in the same package as this test.
		MyView background = (MyView) controller.get().findViewById(R.id.myview);
		assertTrue(background.thread.isAlive());
		// Pause, stop and destroy end the activity; join then waits up to a second for the drawing
		// thread to end.
		controller.pause().stop().destroy();
		background.thread.join(1000);
		assertFalse(background.thread.isAlive());
	}

	@Test
	public void backKeyAsksAndExitStoresTheLogoFlag() {
		MainActivity activity = menu(5, 0);
		// onKeyDown returns true and opens the exit alert instead of finishing.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("退出", title(latestAlert()));
		confirm(latestAlert());
		// Confirming writes islogo "0" and kills the process, which ShadowProcess records.
		assertEquals("0", MainActivity.preferences.getString("islogo", null));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void menuButtonsShowTheirPressedLookAndOpenTheirScreens() {
		MainActivity activity = menu(5, 0);
		// Each row holds a button id, its image while pressed and its image after release; screens
		// lists the matching activity at the same index.
		int[][] buttons = { { R.id.bt_help, R.drawable.helpselected, R.drawable.helpnormal },
				{ R.id.bt_option, R.drawable.optionselected, R.drawable.optionnormal },
				{ R.id.bt_about, R.drawable.aboutselected, R.drawable.aboutnormal },
				{ R.id.bt_getgold, R.drawable.getgoldselected, R.drawable.getgoldnormal } };
		Class<?>[] screens = { MenuHelpActivity.class, MenuOptionActivity.class, MenuAboutActivity.class,
				MainRechargeable.class };
		for (int i = 0; i < buttons.length; i++) {
			View button = activity.findViewById(buttons[i][0]);
			// DOWN shows the pressed image, and UP restores the normal one and starts the screen.
			touch(button, MotionEvent.ACTION_DOWN, 20);
			assertEquals(buttons[i][1], image(button));
			touch(button, MotionEvent.ACTION_UP, 20);
			assertEquals(buttons[i][2], image(button));
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
		}
	}

	@Test
	public void moreGamesOpensTheBrowser() {
		MainActivity activity = menu(5, 0);
		View button = activity.findViewById(R.id.bt_moregame);
		touch(button, MotionEvent.ACTION_DOWN, 20);
		// This button shows its pressed look through its background, not its image.
		assertEquals(R.drawable.gamemoreselected, resource(button.getBackground()));
		touch(button, MotionEvent.ACTION_UP, 20);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the VIEW intent and its address are checked; no browser runs.
		assertEquals("http://m.moregames.example", intent.getDataString());
	}

	@Test
	public void optionsStoreTheSideOfTheReleaseAndShowItAgain() {
		MainActivity activity = menu(5, 0);
		tap(activity.findViewById(R.id.bt_option));
		MenuOptionActivity options = next(activity, MenuOptionActivity.class);
		View vibrate = options.findViewById(R.id.bt_vibrate);
		View smooth = options.findViewById(R.id.bt_smooth);
		assertEquals(R.drawable.opennormal, image(vibrate));
		assertEquals(R.drawable.closenormal, image(smooth));
		// Vibrate starts on and smooth starts off. The release at x 20 turns vibrate off, and the
		// release at x 80 turns smooth on.
		touch(vibrate, MotionEvent.ACTION_DOWN, 20);
		assertEquals(R.drawable.openselected, image(vibrate));
		touch(vibrate, MotionEvent.ACTION_UP, 20);
		touch(smooth, MotionEvent.ACTION_DOWN, 80);
		touch(smooth, MotionEvent.ACTION_UP, 80);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(options);
		// The defaults passed are the opposite of the expected values, so a missing key fails the
		// test.
		assertEquals(false, prefs.getBoolean("PREF_VIBRATE", true));
		assertEquals(true, prefs.getBoolean("PREF_LANDSCAPE_BITMAP_FILTERING", false));

		tap(options.findViewById(R.id.bt_optionback));
		assertTrue(options.isFinishing());
		// A fresh instance reads the stored values and shows them, the reverse of the first
		// screen's images.
		MenuOptionActivity again = Robolectric.buildActivity(MenuOptionActivity.class).setup().get();
		assertEquals(R.drawable.closenormal, image(again.findViewById(R.id.bt_vibrate)));
		assertEquals(R.drawable.opennormal, image(again.findViewById(R.id.bt_smooth)));
	}

	@Test
	public void helpAndAboutBackButtonsCloseTheirScreens() {
		MainActivity activity = menu(5, 0);
		int[] buttons = { R.id.bt_help, R.id.bt_about };
		int[] backs = { R.id.bt_helpback, R.id.bt_aboutback };
		Class<?>[] screens = { MenuHelpActivity.class, MenuAboutActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			tap(activity.findViewById(buttons[i]));
			Activity screen = next(activity, screens[i].asSubclass(Activity.class));
			ImageButton back = (ImageButton) screen.findViewById(backs[i]);
			touch(back, MotionEvent.ACTION_DOWN, 20);
			// These back buttons also show the pressed look through their background.
			assertEquals(R.drawable.backselected, resource(back.getBackground()));
			touch(back, MotionEvent.ACTION_UP, 20);
			assertTrue(screen.isFinishing());
		}
	}

	/** Every resource that R.java names and res/ ships stands at R.java's id under its own name. */
	@Test
	public void shippedResourcesHaveTheirRJavaIds() throws Exception {
		Resources resources = context().getResources();
		int shipped = 0;
		// getClasses lists R's public nested types, such as drawable, layout and id.
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// Only int fields count, so int[] fields such as styleable arrays are skipped.
				if (field.getType() != int.class) {
					continue;
				}
				// getIdentifier gives 0 for a name that isn't packaged, and such fields are
				// skipped.
				int id = resources.getIdentifier(field.getName(), type.getSimpleName(), context().getPackageName());
				if (id != 0) {
					shipped++;
					// Checks the mapping both ways: the name gives R's id, and R's id gives back
					// the name.
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
					assertEquals(field.getName(), resources.getResourceEntryName(field.getInt(null)));
				}
			}
		}
		// More than 150 matches shows the loop really compared resources and didn't pass because
		// almost none were found.
		assertTrue(shipped > 150);
	}
}
