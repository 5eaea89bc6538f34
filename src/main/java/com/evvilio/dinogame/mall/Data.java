/*
 * Builds the shop's three item lists from string resources and stores them in VelsalorMame's
 * static fields, building each list only while its field is null. Each resource table is three
 * rows by n columns: row 0 holds the names, row 1 the descriptions and row 2 the prices. Column i
 * of a table becomes row i of its list. Prices stay as text, which CheatMemoryAddress.pay later
 * parses with Integer.parseInt.
 */
package com.evvilio.dinogame.mall;

import android.content.Context;

import com.emu.mame.VelsalorMame;
import com.evvilio.ticket.dinogame.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's goods. On the shop's first opening VelsalorMame's lists are still null and are filled
 * here: five foods, six weapons and three cheats, each off and not chosen. Later openings keep the
 * lists that the shop wrote back.
 */
public class Data {
	/**
	 * Column i is food row i, which CheatMemoryAddress turns into cheat 6 + i; for example, column
	 * 2 is cheat 8.
	 */
	private static final int[][] FOOD = {
			{ R.string.mall_food_name0_txt, R.string.mall_food_name1_txt, R.string.mall_food_name2_txt,
					R.string.mall_food_name3_txt, R.string.mall_food_name4_txt },
			{ R.string.mall_food_content0_txt, R.string.mall_food_content1_txt,
					R.string.mall_food_content2_txt, R.string.mall_food_content3_txt,
					R.string.mall_food_content4_txt },
			{ R.string.mall_food_goldnum0_txt, R.string.mall_food_goldnum1_txt,
					R.string.mall_food_goldnum2_txt, R.string.mall_food_goldnum3_txt,
					R.string.mall_food_goldnum4_txt } };
	/**
	 * Column i is weapon row i, cheat 11 + i, so the last column, index 5, is cheat 16.
	 */
	private static final int[][] WEAPONS = {
			{ R.string.mall_weapons0_name_text, R.string.mall_weapons1_name_text,
					R.string.mall_weapons2_name_text, R.string.mall_weapons3_name_text,
					R.string.mall_weapons4_name_text, R.string.mall_weapons5_name_text },
			{ R.string.mall_weapons_content0_txt, R.string.mall_weapons_content1_txt,
					R.string.mall_weapons_content2_txt, R.string.mall_weapons_content3_txt,
					R.string.mall_weapons_content4_txt, R.string.mall_weapons_content5_txt },
			{ R.string.mall_weapons_goldnum0_txt, R.string.mall_weapons_goldnum1_txt,
					R.string.mall_weapons_goldnum2_txt, R.string.mall_weapons_goldnum3_txt,
					R.string.mall_weapons_goldnum4_txt, R.string.mall_weapons_goldnum5_txt } };
	/** Infinite life, infinite car life and infinite ammo, in Infinite_ammo_Adapter's order. */
	private static final int[][] INVINCIBLE = {
			{ R.string.mall_invincible_name0_txt, R.string.mall_invincible_name1_txt,
					R.string.mall_invincible_name2_txt },
			{ R.string.mall_invincible_content0_txt, R.string.mall_invincible_content1_txt,
					R.string.mall_invincible_content2_txt },
			{ R.string.mall_invincible_goldnum0_txt, R.string.mall_invincible_goldnum1_txt,
					R.string.mall_invincible_goldnum2_txt } };

	/**
	 * Each field is checked on its own, so when one list is reset to null, only that list is
	 * rebuilt and the other two keep their state.
	 */
	public Data(Context context) {
		if (VelsalorMame.food_list == null) {
			VelsalorMame.food_list = rows(context, FOOD);
		}
		if (VelsalorMame.weapons_list == null) {
			VelsalorMame.weapons_list = rows(context, WEAPONS);
		}
		if (VelsalorMame.invincible_list == null) {
			VelsalorMame.invincible_list = rows(context, INVINCIBLE);
		}
	}

	/**
	 * The row count comes from strings[0].length, so rows 1 and 2 of the table must have at least
	 * as many entries.
	 */
	private static List<Map<String, Object>> rows(Context context, int[][] strings) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < strings[0].length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("mall_name_pic", context.getString(strings[0][i]));
			map.put("mall_content_pic", context.getString(strings[1][i]));
			// The price is the resource text as it stands; purchase only works if it parses as a
			// plain integer.
			map.put("mall_price_txt", context.getString(strings[2][i]));
			map.put("mall_gold_pic", Integer.valueOf(R.drawable.gold_icon));
			// "1" is the off state; Food_Adapter and MallActivity treat "0" as on.
			map.put("mall_state", "1");
			// Stored as a boxed Boolean, because Food_Adapter casts this value to Boolean.
			map.put("mall_select_boolean", false);
			list.add(map);
		}
		return list;
	}
}
