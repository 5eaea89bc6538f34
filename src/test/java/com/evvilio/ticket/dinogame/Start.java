package com.evvilio.ticket.dinogame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velsalor.dialog.TicketDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.SigninServer;

/**
 * The start, not one of the suite's tests: Robolectric plays Android and launches MainActivity on
 * a first start, with the sign-in stand-in running, through the logos to the main menu, and this
 * prints what the menu shows.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// Port 0 takes a free port.
		HttpServer server = SigninServer.start(0);
		// The JVM sends plain http requests through these proxy settings, so the app's sign-in
		// request reaches the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View logo = activity.findViewById(R.id.guide_picture);
		Drawable shown = null;
		// Android's clock runs with the real one, so the sign-in server answers while the logos show.
		while (activity.findViewById(R.id.tv_goldnum) == null) {
			// Prints each logo once, when the background changes.
			if (logo.getBackground() != shown) {
				shown = logo.getBackground();
				System.out.println("logo:    " + name(activity, shown));
			}
			Thread.sleep(100);
			// Sleeping lets real time pass so the server's answer can arrive; idling runs the main
			// looper's work for the same 100 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		System.out.println("gold:    " + ((TextView) activity.findViewById(R.id.tv_goldnum)).getText());
		System.out.println("tickets: " + ((TextView) activity.findViewById(R.id.tv_ihitnum)).getText());
		System.out.println("a round: " + ((TextView) activity.findViewById(R.id.tv_expend)).getText() + " "
				+ name(activity, ((ImageView) activity.findViewById(R.id.iv_expend)).getDrawable()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed, hence the isShowing check.
		if (dialog instanceof TicketDialog && dialog.isShowing()) {
			System.out.println("dialog:  " + activity.getString(R.string.ticket_dialog_text));
		}
		server.stop(0);
	}

	private static String name(MainActivity activity, Drawable drawable) {
		// Names the resource the drawable was loaded from.
		return activity.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
	}
}
