/*
 * Shared Robolectric base for the app tests. Before each test it starts a SigninServer on a free
 * port and routes plain HTTP to it through the http.proxyHost and http.proxyPort system
 * properties. It also resets the static state the app keeps across screens, including the shop
 * lists, the input flags, the stage id and the billing result. The helpers build MainActivity with
 * given tickets and gold, follow a started intent to the next screen, send touches, drain the main
 * looper, and read or wait for AlertDialogs through shadows.
 */
package com.evvilio.ticket.dinogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.emu.mame.VelsalorMame;
import com.emu.mame.input.InputHandlerExt;
import com.sun.net.httpserver.HttpServer;
import com.velsalor.stage.SelectStage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import standin.Billing;
import standin.SigninServer;

/** Runs the app as a user reaches it: the sign-in stand-in answers through the proxy settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected HttpServer server;

	@Before
	public void startSigninServer() throws Exception {
		// Port 0 makes the system choose a free port, which is read back through getAddress.
		server = SigninServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// With the lists null, the next Data construction rebuilds them from resources, so
		// purchases made in one test don't carry into the next.
		VelsalorMame.food_list = null;
		VelsalorMame.weapons_list = null;
		VelsalorMame.invincible_list = null;
		InputHandlerExt.isopen = false;
		InputHandlerExt.isSelect = false;
		SelectStage.mStateId = -1;
		// Bills fail unless a test switches this to true.
		Billing.payForTest(false);
	}

	@After
	public void stopSigninServer() {
		server.stop(0);
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static MainActivity menu(int tickets, int gold) {
		return menuController(tickets, gold).get();
	}

	/** A later start: the logos were shown before, so the menu comes at once. */
	protected static ActivityController<MainActivity> menuController(int tickets, int gold) {
		// islogo "1" skips the logo sequence; the ticket count lives in the chickIhit file under
		// CHECK_GOLD_KEY.
		context().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("islogo", "1").commit();
		context().getSharedPreferences("chickIhit", Context.MODE_PRIVATE).edit().putInt("CHECK_GOLD_KEY", tickets).commit();
		// Set by hand because no MainActivity has been built yet when setDownData runs next.
		MainActivity.preferences = context().getSharedPreferences("data", Context.MODE_PRIVATE);
		MainActivity.setDownData(gold);
		// setup runs create, start and resume, so the menu is on screen when the controller
		// returns.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Builds the screen that from started last, checking that it is a cls. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// taken only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// The arguments are downTime, eventTime, action, x, y and metaState. y stays at 5, and
		// tests choose x to set where in the view the touch lands.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 5, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// Runs the work that the touch posted, so assertions see its effects.
		idle();
	}

	protected static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 20);
		touch(view, MotionEvent.ACTION_UP, 20);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleUntil(long uptime) {
		// Advances the main looper's clock up to the given uptime and never backwards. For
		// example, started + 3600 with 1000 ms already gone idles 2600 ms, and a time already
		// passed idles 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, uptime - SystemClock.uptimeMillis())));
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static int resource(Drawable drawable) {
		// 0 means no drawable and never equals a real resource id.
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	protected static int image(View view) {
		return resource(((ImageView) view).getDrawable());
	}

	protected static AlertDialog latestAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String title(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	protected static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Waits for the answer of the sign-in server: the dialog with this title. */
	protected static AlertDialog awaitAlert(String title) throws InterruptedException {
		// Polls up to 500 times with 20 ms sleeps, roughly ten seconds. Sleeping lets work outside
		// the main looper, such as the HTTP request, move on between passes.
		for (int i = 0; i < 500; i++) {
			idle();
			AlertDialog dialog = latestAlert();
			// isShowing is checked too, because a dismissed dialog can still be the latest one.
			if (dialog != null && dialog.isShowing() && title.equals(title(dialog))) {
				return dialog;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog " + title + ", last: " + (latestAlert() == null ? null : title(latestAlert())));
	}

	protected static void confirm(AlertDialog dialog) {
		// Clicks the positive button, then drains the looper so the click's follow-up work
		// finishes.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}
}
