package com.evvilio.dinogame.mall;

import android.content.Context;

import com.emu.mame.Emulator;
import com.emu.mame.VelsalorMame;
import com.evvilio.ticket.dinogame.MainActivity;

import java.util.List;
import java.util.Map;

/**
 * Buying and switching the shop's foods and weapons. Foods are cheats 6 to 10 and weapons 11 to
 * 16, in row order; only one food and one weapon is on at a time.
 */
public class CheatMemoryAddress {
	/**
	 * Food row i is cheat FOOD_CHEAT + i, so five foods use cheats 6 to 10.
	 */
	private static final int FOOD_CHEAT = 6;
	private static final int WEAPONS_CHEAT = 11;

	/** Takes the food's price from the stored gold; false, and nothing changes, if it is short. */
	public static boolean clickFoodGold(int position) {
		return pay(VelsalorMame.food_list, position);
	}

	/**
	 * Same as clickFoodGold, for the weapons list.
	 */
	public static boolean clickWeaponssizeGold(int position) {
		return pay(VelsalorMame.weapons_list, position);
	}

	/** status 1 turns the food on and the other foods off; 0 turns it off. */
	public static void setFoodChanger(int position, int status, Context context) {
		change(FOOD_CHEAT, VelsalorMame.food_list.size(), position, status);
	}

	public static void setWeaponssizeChanger(int position, int status, Context context) {
		change(WEAPONS_CHEAT, VelsalorMame.weapons_list.size(), position, status);
	}

	private static boolean pay(List<Map<String, Object>> list, int position) {
		// The price is the row's text parsed as an integer. Text that is not a number throws
		// NumberFormatException, and a position outside the list throws, both before any gold is
		// read.
		int price = Integer.parseInt(list.get(position).get("mall_price_txt").toString());
		int goldnum = MainActivity.getDownData();
		if (goldnum < price) {
			return false;
		}
		goldnum = goldnum - price;
		// The new gold is stored before the label changes. The label is only updated while the
		// mall screen's view exists.
		MainActivity.setDownData(goldnum);
		if (MallActivity.mall_gold != null) {
			MallActivity.mall_gold.setText("金币：" + goldnum);
		}
		return true;
	}

	/**
	 * With status 1, every other cheat of the group is set to 0 first, so at most one stays on.
	 * For example, food row 2 is cheat 8.
	 */
	private static void change(int firstCheat, int count, int position, int status) {
		if (status == 1) {
			for (int i = 0; i < count; i++) {
				if (i != position) {
					Emulator.setCheatStatus(firstCheat + i, 0);
				}
			}
		}
		Emulator.setCheatStatus(firstCheat + position, status);
	}
}
