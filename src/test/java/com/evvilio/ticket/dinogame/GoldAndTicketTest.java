/*
 * Checks the menu's gold and tickets against stored data. Starting a game uses a ticket first, or
 * ten gold when there are no tickets, or offers recharge when both are short. A ticket claim goes
 * through the sign-in server and succeeds once, while server failures leave the count unchanged.
 * Failures are made by stopping the server or replacing it with one that answers 500. A first
 * start can show a TicketDialog, and gold is stored encrypted.
 */
package com.evvilio.ticket.dinogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.SystemClock;

import com.emu.mame.VelsalorMame;
import com.evvilio.dinogame.mall.MainRechargeable;
import com.sun.net.httpserver.HttpServer;
import com.velsalor.dialog.TicketDialog;
import com.velsalor.tools.VelsalorTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

public class GoldAndTicketTest extends AppTestBase {

	/**
	 * -1 tells a missing key apart from a stored zero.
	 */
	private static int storedTickets() {
		return context().getSharedPreferences("chickIhit", Context.MODE_PRIVATE).getInt("CHECK_GOLD_KEY", -1);
	}

	@Test
	public void startingAGameSpendsATicketFirst() {
		MainActivity activity = menu(2, 50);
		tap(activity.findViewById(R.id.bt_startgame));
		assertEquals(1, storedTickets());
		assertEquals("X 1", text(activity, R.id.tv_ihitnum));
		// Gold stays at 50 because a ticket was there to spend.
		assertEquals(50, MainActivity.getDownData());
		next(activity, VelsalorMame.class);
	}

	@Test
	public void withoutTicketsAGameCostsTenGold() {
		MainActivity activity = menu(0, 25);
		tap(activity.findViewById(R.id.bt_startgame));
		// 25 - 10 = 15.
		assertEquals(15, MainActivity.getDownData());
		assertEquals("X 15", text(activity, R.id.tv_goldnum));
		next(activity, VelsalorMame.class);
	}

	@Test
	public void withoutTicketsOrGoldTheDialogOffersRecharge() {
		MainActivity activity = menu(0, 9);
		tap(activity.findViewById(R.id.bt_startgame));
		AlertDialog dialog = latestAlert();
		assertEquals("金币和体验券不足！", title(dialog));
		// 9 is below the ten-gold price, so no gold is taken.
		assertEquals(9, MainActivity.getDownData());
		confirm(dialog);
		next(activity, MainRechargeable.class);
	}

	@Test
	public void ticketsCanBeClaimedOnceADay() throws Exception {
		MainActivity activity = menu(0, 0);
		tap(activity.findViewById(R.id.bt_getticket));
		// The claim adds five tickets to zero, and the cost then shows as one ticket.
		confirm(awaitAlert("获取成功！"));
		assertEquals(5, storedTickets());
		assertEquals("X 5", text(activity, R.id.tv_ihitnum));
		assertEquals("X 1", text(activity, R.id.tv_expend));

		// The game spends one of the five tickets, so the 4 after the refused second claim shows
		// that the refusal added nothing.
		tap(activity.findViewById(R.id.bt_startgame));
		tap(activity.findViewById(R.id.bt_getticket));
		awaitAlert("已获取过！");
		assertEquals(4, storedTickets());
	}

	@Test
	public void withoutTheServerTheClaimFails() throws Exception {
		// With nothing listening on the proxy port, the request can't connect.
		server.stop(0);
		MainActivity activity = menu(0, 0);
		tap(activity.findViewById(R.id.bt_getticket));
		awaitAlert("获取失败！");
		assertEquals(0, storedTickets());
	}

	@Test
	public void aServerErrorFailsTheClaimAndClosesTheWait() throws Exception {
		server.stop(0);
		// The replacement answers every path with status 500 and no body, and http.proxyPort must
		// be pointed at its new port.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		MainActivity activity = menu(0, 0);
		tap(activity.findViewById(R.id.bt_getticket));
		awaitAlert("获取失败！");
		// The first dialog shown is the wait dialog opened for the request; it must be dismissed
		// on the error path as well.
		Dialog wait = ShadowDialog.getShownDialogs().get(0);
		assertTrue(wait instanceof ProgressDialog);
		assertFalse(wait.isShowing());
		assertEquals(0, storedTickets());
	}

	/** A first start whose server answer differs from the stored one, at the menu. */
	private static TicketDialog ticketDialogOnFirstStart() throws Exception {
		// No islogo is stored, so the logos run. The loop polls the private isShowTicketDialog
		// flag by reflection until the server check sets it. The clock is then moved past the
		// logos, where the dialog shows.
		long started = SystemClock.uptimeMillis();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Field shown = MainActivity.class.getDeclaredField("isShowTicketDialog");
		shown.setAccessible(true);
		for (int i = 0; i < 500 && !shown.getBoolean(activity); i++) {
			Thread.sleep(20);
		}
		// 10600 ms is past the last logo, the same point at which MainMenuTest first finds the
		// menu.
		idleUntil(started + 10600);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof TicketDialog);
		assertTrue(dialog.isShowing());
		return (TicketDialog) dialog;
	}

	@Test
	public void theTicketDialogOfAFirstStartClaims() throws Exception {
		TicketDialog dialog = ticketDialogOnFirstStart();
		dialog.findViewById(R.id.ib_ticket_dialog_conf).performClick();
		assertFalse(dialog.isShowing());
		awaitAlert("获取成功！");
		assertEquals(5, storedTickets());
	}

	@Test
	public void theTicketDialogCloseOnlyCloses() throws Exception {
		TicketDialog dialog = ticketDialogOnFirstStart();
		dialog.findViewById(R.id.ib_ticket_dialog_close).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("00000000", context().getSharedPreferences("chicklogin", Context.MODE_PRIVATE)
				.getString("CHECK_KEY", "00000000"));
		// No alert appears, so closing the dialog starts no claim.
		assertNull(latestAlert());
	}

	@Test
	public void goldIsStoredEncryptedAndReadBack() {
		menu(0, 0);
		// The value 1234 round-trips through setDownData and getDownData, while neither the plain
		// key nor the plain value appears among the stored entries.
		MainActivity.setDownData(1234);
		assertEquals(1234, MainActivity.getDownData());
		assertFalse(MainActivity.preferences.getAll().containsKey("goldnum"));
		assertFalse(MainActivity.preferences.getAll().containsValue("1234"));
		// the pair for devices before API 17
		assertEquals(VelsalorTools.encrypt("goldnum"), VelsalorTools.encrypt("goldnum"));
		assertNotEquals("1234", VelsalorTools.encrypt("1234"));
		// Encryption is checked to hide the text and to reverse exactly.
		assertEquals("1234", VelsalorTools.decrypt(VelsalorTools.encrypt("1234")));
	}
}
