package com.evvilio.ticket.dinogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.emu.mame.Emulator;
import com.emu.mame.VelsalorMame;
import com.emu.mame.input.InputHandlerExt;
import com.evvilio.dinogame.mall.Infinite_ammo_Adapter;
import com.evvilio.dinogame.mall.MainInstructions;
import com.evvilio.dinogame.mall.MainRechargeable;
import com.evvilio.dinogame.mall.MallActivity;
import com.velsalor.stage.SelectStage;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class ShopTest extends AppTestBase {

	/** The game screen, reached from the menu's start button. */
	private static VelsalorMame game(int gold) {
		MainActivity menu = menu(5, gold);
		tap(menu.findViewById(R.id.bt_startgame));
		return next(menu, VelsalorMame.class);
	}

	private static void press(VelsalorMame game, String button) {
		ViewGroup buttons = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Every button whose label matches is clicked, and a label that matches none does
			// nothing.
			if (((Button) buttons.getChildAt(i)).getText().equals(button)) {
				buttons.getChildAt(i).performClick();
			}
		}
	}

	private static <T extends Activity> T open(VelsalorMame game, String button, Class<T> screen) {
		press(game, button);
		return next(game, screen);
	}

	private static void pick(ListView list, int position) {
		// Builds a fresh row view at the position and passes the position as the row id too;
		// idle() then runs the posted work before any assertion.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	private static void buy(MallActivity shop) {
		// The same props button buys an item that is not owned and switches an owned item off and
		// on.
		shop.findViewById(R.id.mall_props_button).performClick();
		idle();
	}

	private static Object state(int row) {
		// "0" marks a food row as bought and on, and "1" marks one that is not on, as the
		// assertions below show.
		return VelsalorMame.food_list.get(row).get("mall_state");
	}

	/**
	 * With 200 gold, food row 0 costs 50 (leaving 150) and turns on cheat 6. Row 1 costs 80
	 * (leaving 70), turns on cheat 7, and switches row 0 and cheat 6 off. Pressing buy again on
	 * the owned row 1 only switches it off and leaves the gold at 70.
	 */
	@Test
	public void foodIsBoughtTurnedOffAndOnlyOneIsOn() {
		MallActivity shop = open(game(200), "商店", MallActivity.class);
		assertTrue(InputHandlerExt.isopen);
		ListView list = (ListView) shop.findViewById(R.id.mall_list);
		View props = shop.findViewById(R.id.mall_props_button);
		// Cheats live in a static map, so this clears cheat 6 first and the later check of 1 can
		// only come from the purchase.
		Emulator.setCheatStatus(6, 0);
		pick(list, 0);
		assertEquals(R.drawable.food_barbecue, resource(shop.findViewById(R.id.mall_props_icon).getBackground()));
		assertEquals(R.drawable.mall_button_props_before, resource(props.getBackground()));
		// The picked row is highlighted with a background colour that is not fully transparent.
		assertTrue(((ColorDrawable) list.getAdapter().getView(0, null, list).getBackground()).getAlpha() > 0);
		buy(shop);
		assertEquals(150, MainActivity.getDownData());
		assertEquals("金币：150", MallActivity.mall_gold.getText().toString());
		assertEquals(1, Emulator.getCheatStatus(6));
		assertEquals("0", state(0));
		assertEquals(R.drawable.mall_button_props_after, resource(props.getBackground()));

		pick(list, 1);
		buy(shop);
		assertEquals(70, MainActivity.getDownData());
		assertEquals(0, Emulator.getCheatStatus(6));
		assertEquals(1, Emulator.getCheatStatus(7));
		assertEquals("1", state(0));

		buy(shop);
		assertEquals(0, Emulator.getCheatStatus(7));
		assertEquals("1", state(1));
		assertEquals(70, MainActivity.getDownData());
	}

	/**
	 * With 160 gold, row 0 leaves 110, and row 2 then fails with the recharge alert. The gold,
	 * cheat 8, row 2 and the still-on row 0 all stay unchanged.
	 */
	@Test
	public void tooLittleGoldOffersRechargeAndKeepsWhatIsOn() {
		MallActivity shop = open(game(160), "商店", MallActivity.class);
		ListView list = (ListView) shop.findViewById(R.id.mall_list);
		Emulator.setCheatStatus(8, 0);
		pick(list, 0);
		buy(shop);
		pick(list, 2);
		buy(shop);
		assertEquals("金币不足!请冲值", message(latestAlert()));
		assertEquals(110, MainActivity.getDownData());
		assertEquals(0, Emulator.getCheatStatus(8));
		assertEquals("1", state(2));
		assertEquals(1, Emulator.getCheatStatus(6));
		assertEquals("0", state(0));

		touch(shop.findViewById(R.id.mall_button_weapons), MotionEvent.ACTION_DOWN, 20);
		pick(list, 0);
		buy(shop);
		pick(list, 1);
		buy(shop);
		// The two weapon purchases leave 50 of the 110, with cheat 11 on and weapon row 0 owned.
		// Confirming the latest alert then leads to the recharge screen.
		assertEquals(50, MainActivity.getDownData());
		assertEquals(1, Emulator.getCheatStatus(11));
		assertEquals("0", VelsalorMame.weapons_list.get(0).get("mall_state"));
		confirm(latestAlert());
		next(shop, MainRechargeable.class);
	}

	/**
	 * Touching the weapons tab swaps its image and the food tab's image. Weapon row 1 costs
	 * exactly the 100 gold and turns on cheat 12.
	 */
	@Test
	public void weaponsAreBoughtInTheirTab() {
		MallActivity shop = open(game(100), "商店", MallActivity.class);
		View tab = shop.findViewById(R.id.mall_button_weapons);
		touch(tab, MotionEvent.ACTION_DOWN, 20);
		assertEquals(R.drawable.mall_button_after, resource(tab.getBackground()));
		assertEquals(R.drawable.mall_button_before, resource(shop.findViewById(R.id.mall_button_food).getBackground()));
		Emulator.setCheatStatus(12, 0);
		pick((ListView) shop.findViewById(R.id.mall_list), 1);
		assertEquals(R.drawable.weapons_submachine_gun, resource(shop.findViewById(R.id.mall_props_icon).getBackground()));
		buy(shop);
		assertEquals(0, MainActivity.getDownData());
		assertEquals(1, Emulator.getCheatStatus(12));
		assertEquals("0", VelsalorMame.weapons_list.get(1).get("mall_state"));
	}

	/**
	 * The cheats tab swaps in a different adapter and hides the detail panel. The button on row 2
	 * spends all 350 gold and turns on every cheat from 240 to 250.
	 */
	@Test
	public void theCheatsTabBuysInfiniteAmmo() {
		MallActivity shop = open(game(350), "商店", MallActivity.class);
		touch(shop.findViewById(R.id.mall_button_invincible), MotionEvent.ACTION_DOWN, 20);
		ListView list = (ListView) shop.findViewById(R.id.mall_list);
		assertTrue(list.getAdapter() instanceof Infinite_ammo_Adapter);
		assertEquals(View.GONE, shop.findViewById(R.id.detail_linear).getVisibility());
		View ammo = list.getAdapter().getView(2, null, list);
		assertEquals("无限弹药", ((TextView) ammo.findViewById(R.id.mall_infinite_ammo_name)).getText().toString());
		ammo.findViewById(R.id.mall_infinite_ammo_button).performClick();
		for (int cheat = 240; cheat <= 250; cheat++) {
			assertEquals(1, Emulator.getCheatStatus(cheat));
		}
		assertEquals(0, MainActivity.getDownData());
	}

	@Test
	public void closingWritesTheListsBackAndTheNextOpeningShowsThem() {
		VelsalorMame game = game(100);
		MallActivity shop = open(game, "商店", MallActivity.class);
		pick((ListView) shop.findViewById(R.id.mall_list), 0);
		buy(shop);
		// The list is nulled before closing, so a readable row 0 afterwards proves that closing
		// wrote the list back.
		VelsalorMame.food_list = null;
		touch(shop.findViewById(R.id.mainmall_back), MotionEvent.ACTION_DOWN, 20);
		assertTrue(shop.isFinishing());
		assertFalse(InputHandlerExt.isopen);
		assertEquals("0", state(0));

		MallActivity again = open(game, "商店", MallActivity.class);
		assertEquals(R.drawable.mall_button_props_after,
				resource(again.findViewById(R.id.mall_props_button).getBackground()));
		// The reopened shop shows row 0 as owned and the 50 gold left after the 100-gold start.
		assertEquals("金币:50", MallActivity.mall_gold.getText().toString());
	}

	@Test
	public void backAtTheMenuTheShopsPurchasesCount() {
		// The controller is kept so the menu can be stopped while the game covers it and then
		// restarted as on a real return.
		ActivityController<MainActivity> controller = menuController(1, 640);
		MainActivity menu = controller.get();
		tap(menu.findViewById(R.id.bt_startgame));
		VelsalorMame game = next(menu, VelsalorMame.class);
		controller.pause().stop();
		MallActivity shop = open(game, "商店", MallActivity.class);
		ListView list = (ListView) shop.findViewById(R.id.mall_list);
		pick(list, 3);
		buy(shop);
		pick(list, 4);
		buy(shop);
		touch(shop.findViewById(R.id.mall_button_weapons), MotionEvent.ACTION_DOWN, 20);
		pick(list, 5);
		buy(shop);
		touch(shop.findViewById(R.id.mall_button_invincible), MotionEvent.ACTION_DOWN, 20);
		list.getAdapter().getView(1, null, list).findViewById(R.id.mall_infinite_ammo_button).performClick();
		// Four purchases across three tabs take 380 of the 640 gold, leaving 260.
		assertEquals(260, MainActivity.getDownData());
		touch(shop.findViewById(R.id.mainmall_back), MotionEvent.ACTION_DOWN, 20);
		game.finish();

		controller.restart().resume();
		assertEquals("X 260", text(menu, R.id.tv_goldnum));
		tap(menu.findViewById(R.id.bt_startgame));
		// Starting another round takes 10 gold, and the menu shows that at once.
		assertEquals("X 250", text(menu, R.id.tv_goldnum));
		assertEquals(250, MainActivity.getDownData());
	}

	@Test
	public void theBackKeyWritesTheListsBack() {
		MallActivity shop = open(game(0), "商店", MallActivity.class);
		// As in the close test, a non-null list afterwards shows that the back key wrote the list
		// back.
		VelsalorMame.weapons_list = null;
		// onKeyDown returns true, so the shop consumed the back key itself.
		assertTrue(shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(shop.isFinishing());
		assertFalse(InputHandlerExt.isopen);
		assertNotNull(VelsalorMame.weapons_list);
	}

	@Test
	public void theStagePickerOpensReachedStagesOnly() {
		VelsalorMame game = game(0);
		// Each press raises SelectStage.mStateId by one, so three presses reach stages 0 to 2.
		for (int cleared = 0; cleared < 3; cleared++) {
			press(game, "通关");
		}
		SelectStage picker = open(game, "选关", SelectStage.class);
		for (int stage = 0; stage < 8; stage++) {
			// This relies on the ids select_stage_00 to select_stage_07 being consecutive; stages
			// from 3 up show the locked image.
			View button = picker.findViewById(R.id.select_stage_00 + stage);
			assertEquals(stage >= 3, resource(button.getBackground()) == R.drawable.stage_no_select);
		}
		View locked = picker.findViewById(R.id.select_stage_03);
		// Tapping a locked stage leaves the picker open and never touches cheat 253.
		Emulator.setCheatStatus(253, 0);
		tap(locked);
		assertFalse(picker.isFinishing());
		assertEquals(0, Emulator.getCheatStatus(253));

		View stage = picker.findViewById(R.id.select_stage_02);
		assertEquals(R.drawable.stage_bg_02, resource(stage.getBackground()));
		// Pressing shows the selected image, and releasing turns on cheat 252, closes the picker,
		// resumes the game and sets isSelect.
		touch(stage, MotionEvent.ACTION_DOWN, 20);
		assertEquals(R.drawable.stage_bg_select, image(stage));
		touch(stage, MotionEvent.ACTION_UP, 20);
		assertEquals(1, Emulator.getCheatStatus(252));
		assertTrue(picker.isFinishing());
		assertFalse(VelsalorMame.paused);
		assertTrue(InputHandlerExt.isSelect);
		// Ten seconds of main-looper time let the delayed reset of isSelect run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(InputHandlerExt.isSelect);
	}

	@Test
	public void theInstructionsBackImageClosesThePage() {
		MainInstructions page = open(game(0), "说明", MainInstructions.class);
		View back = page.findViewById(R.id.instructions_back);
		// The back image shows its pressed version while touched and its normal one after release,
		// which also closes the page.
		touch(back, MotionEvent.ACTION_DOWN, 20);
		assertEquals(R.drawable.sharing_back1, resource(back.getBackground()));
		touch(back, MotionEvent.ACTION_UP, 20);
		assertEquals(R.drawable.sharing_back, resource(back.getBackground()));
		assertTrue(page.isFinishing());
	}
}
