/*
 * Shows a shop screen with three tabs (food, weapons, unlimited ammo) over item lists shared
 * through static fields of VelsalorMame, and lets the player switch one food and one weapon on or
 * off. init reads the lists, builds the adapters and opens the food tab. Touching a tab image
 * swaps state, the adapter and the selection through clickOpen, and mall_food_icon picks the
 * picture from state plus row position. Each row is a map whose "mall_select_boolean" marks the
 * highlighted row and whose "mall_state" holds "0" for on and "1" for off. The props button
 * toggles the selected row through CheatMemoryAddress, and leaving writes the lists back and
 * clears InputHandlerExt.isopen.
 */
package com.evvilio.dinogame.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emu.mame.VelsalorMame;
import com.emu.mame.input.InputHandlerExt;
import com.evvilio.ticket.dinogame.MainActivity;
import com.evvilio.ticket.dinogame.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class MallActivity extends Activity implements View.OnClickListener {
	private ImageView mall_colsed, mall_button_food, mall_button_weapons,
			mall_button_invincible, mall_button_rechargeable,
			mall_Commodity_style, mall_button_props;
	/**
	 * Static, so the label is reachable through the class rather than an instance; it holds the
	 * view found by the most recent init call.
	 */
	public static TextView mall_gold;
	private TextView mall_title;
	private ListView listView;
	private ProgressDialog pd;
	/**
	 * Holds one of the three constants below and decides which list onClick, onItemClick and
	 * mall_food_icon act on.
	 */
	private int state;
	/**
	 * Read once in init from MainActivity.getDownData and only shown in mall_gold here.
	 */
	private int mall_goldnum;
	private Data data;
	private RelativeLayout detailLinear;
	private LinearLayout malllinear;
	private final int food_state = 1, weapons_state = 2, invincible_state = 4;
	/**
	 * -1 means no row selected. clickOpen and onItemClick set these, and onClick toggles the row
	 * at this index.
	 */
	private int food_position = -1, weapons_position = -1;// 选择的序列
	/**
	 * One adapter serves both the food and the weapon tab; setList swaps which list it shows.
	 */
	Food_Adapter Food_Adapter = null;// 装备
	Infinite_ammo_Adapter infinite_ammo_Adapter = null;// 无限弹药

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall);
		init();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void init() {
		mall_gold = (TextView) findViewById(R.id.mall_gold_txt);
		mall_colsed = (ImageView) findViewById(R.id.mainmall_back);
		// This touch listener finishes the activity on ACTION_DOWN and returns true, so the view
		// consumes the press and its click listener does not fire for it.
		mall_colsed.setOnTouchListener(new ImageButton());
		mall_colsed.setOnClickListener(this);

		mall_title = (TextView) findViewById(R.id.mall_title);

		mall_button_food = (ImageView) findViewById(R.id.mall_button_food);
		mall_button_weapons = (ImageView) findViewById(R.id.mall_button_weapons);
		mall_button_invincible = (ImageView) findViewById(R.id.mall_button_invincible);
		mall_button_rechargeable = (ImageView) findViewById(R.id.mall_button_rechargeable);
		mall_Commodity_style = (ImageView) findViewById(R.id.mall_props_icon);

		mall_button_props = (ImageView) findViewById(R.id.mall_props_button);

		// One shared listener tells the buttons apart by view id.
		ImageButton listener = new ImageButton();
		mall_button_food.setOnTouchListener(listener);
		mall_button_weapons.setOnTouchListener(listener);
		mall_button_invincible.setOnTouchListener(listener);
		mall_button_rechargeable.setOnTouchListener(listener);

		mall_button_props.setOnTouchListener(listener);
		// The touch listener returns false for this id, so the view's own click handling still
		// runs and onClick receives the tap.
		mall_button_props.setOnClickListener(this);

		mall_button_rechargeable.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.mall_list);
		// Must be set before list_init, because clickOpen calls mall_food_icon, which reads state.
		state = food_state;
		mall_title.setText("你可以在此购买一种食物,每一个敌人被打败后,都会掉落这类食物");
		data = new Data(this);
		mall_goldnum = MainActivity.getDownData();
		mall_gold.setText("金币:" + mall_goldnum);
		detailLinear = (RelativeLayout) findViewById(R.id.detail_linear);
		malllinear = (LinearLayout) findViewById(R.id.mall_linearlayout);

		listView.setOnItemClickListener(new IistViewTouch());
		list_init();
	}

	public void list_init() {
		// Assignment shares the list objects, so edits to rows here are seen through
		// VelsalorMame.food_list for as long as it points at the same list.
		food_list = VelsalorMame.food_list;
		Food_Adapter = new Food_Adapter(this, food_list);
		listView.setAdapter(Food_Adapter);

		weapons_list = VelsalorMame.weapons_list;
		invincible_list = VelsalorMame.invincible_list;
		// Built now but attached to the list view only when the unlimited-ammo tab is touched.
		infinite_ammo_Adapter = new Infinite_ammo_Adapter(this,
				invincible_list);
		clickOpen(food_list);
	}

	/**
	 * Every row needs a Boolean under "mall_select_boolean": a missing key gives null, and
	 * unboxing it throws NullPointerException. Example: food rows 0..4 with row 2 selected give
	 * index 2, so food_position becomes 2 and, in food state, the icon is food_lobster.
	 */
	private void clickOpen(List<Map<String, Object>> list) {
		int index = -1;
		for (int i = 0, food_state_size = list.size(); i < food_state_size; i++) {
			Map<String, Object> food_state_map = list.get(i);
			if ((Boolean) food_state_map.get("mall_select_boolean") == true) {
				index = i;
				// List.equals compares contents, not identity, so any list equal to food_list
				// updates food_position.
				if (list.equals(food_list)) {
					food_position = index;
				} else {
					weapons_position = index;
				}
				break;
			}
		}

		if (index != -1) {
			String strString = list.get(index).get("mall_state").toString();
			// In "mall_state", "0" marks the active item and "1" an inactive one.
			// mall_button_props_after shows active and mall_button_props_before inactive, the
			// same as in onClick and onItemClick.
			if (strString.equals("0")) {
				mall_button_props
						.setBackgroundResource(R.drawable.mall_button_props_after);
			} else {
				mall_button_props
						.setBackgroundResource(R.drawable.mall_button_props_before);
			}
		} else {
			// With no selected row the props button shows no image.
			mall_button_props.setBackgroundDrawable(null);
		}
		// An index of -1 reaches the default branch of mall_food_icon, which clears the item
		// picture.
		mall_food_icon(index);
	}

	/**
	 * Tab images act on ACTION_DOWN and return true to consume the press. The recharge image shows
	 * its pressed look on down and opens MainRechargeable on up.
	 */
	public class ImageButton implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) { // 绑定Button事件操作
			case MotionEvent.ACTION_DOWN:

				switch (v.getId()) {
				// Writes the lists back to VelsalorMame and clears InputHandlerExt.isopen before
				// finishing, the same steps as the back key in onKeyDown. Keep the two in step.
				case R.id.mainmall_back: // 关闭按钮

					VelsalorMame.weapons_list = weapons_list;
					VelsalorMame.food_list = food_list;
					VelsalorMame.invincible_list = invincible_list;
					InputHandlerExt.isopen = false;
					finish();
					return true;
				// Returning true on ACTION_DOWN is what lets the later ACTION_UP for this view
				// reach the listener.
				case R.id.mall_button_rechargeable: //充值
					mall_button_rechargeable
							.setBackgroundResource(R.drawable.mall_button_rechargeable_after);
					return true;
				case R.id.mall_button_food: //食物
					mall_button_food
							.setBackgroundResource(R.drawable.mall_button_after);
					mall_button_weapons
							.setBackgroundResource(R.drawable.mall_button_before);
					mall_button_invincible
							.setBackgroundResource(R.drawable.mall_button_before);
					// Set before clickOpen, since clickOpen passes the index to mall_food_icon,
					// which branches on state.
					state = food_state;
					Food_Adapter.setList(food_list);
					listView.setAdapter(Food_Adapter);
					detailLinear.setVisibility(View.VISIBLE);
					mall_title.setText("你可以在此购买一种食物,每一个敌人被打败后,都会掉落这类食物");
					clickOpen(food_list);
					return true;
				case R.id.mall_button_weapons: //武器
					mall_button_weapons
							.setBackgroundResource(R.drawable.mall_button_after);
					mall_button_food
							.setBackgroundResource(R.drawable.mall_button_before);
					mall_button_invincible
							.setBackgroundResource(R.drawable.mall_button_before);
					state = weapons_state;
					Food_Adapter.setList(weapons_list);
					listView.setAdapter(Food_Adapter);
					mall_title.setText("你可以购买一款武器装备,每一个桶被击破后,都会掉落这件武器");
					detailLinear.setVisibility(View.VISIBLE);
					clickOpen(weapons_list);
					return true;
				case R.id.mall_button_invincible: //无限弹药
					mall_button_invincible
							.setBackgroundResource(R.drawable.mall_button_after);
					mall_button_weapons
							.setBackgroundResource(R.drawable.mall_button_before);
					mall_button_food
							.setBackgroundResource(R.drawable.mall_button_before);
					state = invincible_state;

					infinite_ammo_Adapter.setList(invincible_list);
					listView.setAdapter(infinite_ammo_Adapter);
					// This tab hides the detail panel and skips clickOpen, so food_position and
					// weapons_position keep their values.
					detailLinear.setVisibility(View.GONE);
					mall_title.setText("");
					return true;
				default:
					return false;
				}
			// Reached only for ACTION_UP, because every ACTION_DOWN branch returns.
			case MotionEvent.ACTION_UP:
				switch (v.getId()) {
				case R.id.mall_button_rechargeable:
					mall_button_rechargeable
							.setBackgroundResource(R.drawable.mall_button_rechargeable_before);
					Intent Mallintent = new Intent();
					Mallintent.setClass(MallActivity.this,
							MainRechargeable.class);
					MallActivity.this.startActivity(Mallintent);
					break;
				default:
					break;
				}
				break;
			}

			// ACTION_UP and all other actions return false, so the view's default handling
			// continues.
			return false;
		}

	}

	// 绑定Button事件操作
	@Override
	public void onClick(View v) {

		// Only the props button is handled. The back image never gets here, because its touch
		// listener consumes the press.
		switch (v.getId()) {
		case R.id.mall_props_button:
			// Each branch makes one pass over the current list, forcing every row other than the
			// selected one to "1" and toggling the selected one.
			switch (state) {

			// Example: row 0 is on ("0") and the player selects row 2 without enough gold. i=0
			// records food_active=0 and sets it to "1", i=1 stays "1", and at i=2 the gold check
			// fails, so row 0 is set back to "0" and the loop stops.
			case food_state:
				int food_active = -1;// 已开启的食物
				for (int i = 0, foodsize = food_list.size(); i < foodsize; i++) {
					Map<String, Object> setPlayerEquipmentState_map = food_list
							.get(i);
					// Turning on depends on CheatMemoryAddress.clickFoodGold returning true.
					// Otherwise the recharge dialog is offered and the row stays "1".
					if (i == food_position) {
						String strState = food_list.get(i).get("mall_state")
								.toString();
						if (strState.equals("0")) {
							System.out.println("===食物关闭");
							mall_button_props
									.setBackgroundResource(R.drawable.mall_button_props_before);
							setPlayerEquipmentState_map.remove("mall_state");
							setPlayerEquipmentState_map.put("mall_state", "1");
							CheatMemoryAddress.setFoodChanger(food_position, 0,
									this);

						} else if (CheatMemoryAddress
								.clickFoodGold(food_position)) {// 交换效果
							CheatMemoryAddress.setFoodChanger(food_position, 1,
									this);
							mall_button_props
									.setBackgroundResource(R.drawable.mall_button_props_after);
							setPlayerEquipmentState_map.remove("mall_state");
							setPlayerEquipmentState_map.put("mall_state", "0");
						} else {// 金币不足
							showDialog("提示", "金币不足!请冲值", "确定", "取消", this);
							// This leaves the loop. Entries before food_position have already been
							// reset to "1", so the food that is still on is marked "0" again.
							if (food_active != -1) {
								food_list.get(food_active).put("mall_state", "0");
							}
							break;
						}
					} else {
						// A row that was on is remembered before it is forced off, so that a
						// failed purchase later in the pass can restore it.
						if (setPlayerEquipmentState_map.get("mall_state").toString().equals("0")) {
							food_active = i;
						}
						setPlayerEquipmentState_map.remove("mall_state");
						setPlayerEquipmentState_map.put("mall_state", "1");
					}
				}
				break;
			// Same rules as the food branch, using weapons_position, clickWeaponssizeGold and
			// setWeaponssizeChanger.
			case weapons_state:
				System.out.println("===成功");
				int weapons_active = -1;// 已开启的武器
				for (int i = 0, weaponssize = weapons_list.size(); i < weaponssize; i++) {
					Map<String, Object> setPlayerEquipmentState_map = weapons_list
							.get(i);
					if (i == weapons_position) {
						String strState = weapons_list.get(i)
								.get("mall_state").toString();
						if (strState.equals("0")) {
							System.out.println("===武器关闭");
							mall_button_props
									.setBackgroundResource(R.drawable.mall_button_props_before);

							setPlayerEquipmentState_map.remove("mall_state");
							setPlayerEquipmentState_map.put("mall_state", "1");
							CheatMemoryAddress.setWeaponssizeChanger(
									weapons_position, 0, this);
						} else if (CheatMemoryAddress
								.clickWeaponssizeGold(weapons_position)) {// 交换效果
							CheatMemoryAddress.setWeaponssizeChanger(
									weapons_position, 1, this);
							mall_button_props
									.setBackgroundResource(R.drawable.mall_button_props_after);
							setPlayerEquipmentState_map.remove("mall_state");
							setPlayerEquipmentState_map.put("mall_state", "0");
							System.out.println("===武器开启");
						} else {// 金币不足
							showDialog("提示", "金币不足!请冲值", "确定", "取消", this);
							// Restores the weapon that this pass had already forced off, the same
							// as in the food branch.
							if (weapons_active != -1) {
								weapons_list.get(weapons_active).put("mall_state", "0");
							}
							break;
						}
					} else {
						// Rows after weapons_position are not visited once the loop breaks, so an
						// active weapon there keeps its "0".
						if (setPlayerEquipmentState_map.get("mall_state").toString().equals("0")) {
							weapons_active = i;
						}
						setPlayerEquipmentState_map.remove("mall_state");
						setPlayerEquipmentState_map.put("mall_state", "1");
					}
				}
				break;
			// The unlimited-ammo tab has no toggle.
			case invincible_state:
				break;
			}
			break;

		default:
			break;
		}

	}

	/**
	 * The name arrays index food rows 0–4, weapon rows 0–5 and unlimited-ammo rows 0–1, the same
	 * food and weapon positions that mall_food_icon maps.
	 */
	private int[] Food_name_array = new int[] { R.string.mall_food_name0_txt,
			R.string.mall_food_name1_txt, R.string.mall_food_name2_txt,
			R.string.mall_food_name3_txt, R.string.mall_food_name4_txt, };
	private int[] Food_content_array = new int[] {
			R.string.mall_food_content0_txt, R.string.mall_food_content1_txt,
			R.string.mall_food_content2_txt, R.string.mall_food_content3_txt,
			R.string.mall_food_content4_txt, };
	private int[] Food_goldnum_array = new int[] {
			R.string.mall_food_goldnum0_txt, R.string.mall_food_goldnum1_txt,
			R.string.mall_food_goldnum2_txt, R.string.mall_food_goldnum3_txt,
			R.string.mall_food_goldnum4_txt, };
	private int[] Weapons_name_array = new int[] {
			R.string.mall_weapons0_name_text, R.string.mall_weapons1_name_text,
			R.string.mall_weapons2_name_text, R.string.mall_weapons3_name_text,
			R.string.mall_weapons4_name_text, R.string.mall_weapons5_name_text, };
	private int[] Weapons_content_array = new int[] {
			R.string.mall_weapons_content0_txt, R.string.mall_weapons_content1_txt,
			R.string.mall_weapons_content2_txt, R.string.mall_weapons_content3_txt,
			R.string.mall_weapons_content4_txt, R.string.mall_weapons_content5_txt, };
	private int[] Weapons_goldnum_array = new int[] {
			R.string.mall_weapons_goldnum0_txt, R.string.mall_weapons_goldnum1_txt,
			R.string.mall_weapons_goldnum2_txt, R.string.mall_weapons_goldnum3_txt,
			R.string.mall_weapons_goldnum4_txt, R.string.mall_weapons_goldnum5_txt, };
	private int[] Invincible_name_array = new int[] {
			R.string.mall_invincible_name0_txt, R.string.mall_invincible_name1_txt, };
	private int[] Invincible_content_array = new int[] {
			R.string.mall_invincible_content0_txt,
			R.string.mall_invincible_content1_txt, };
	private int[] Invincible_goldnum_array = new int[] {
			R.string.mall_invincible_goldnum0_txt,
			R.string.mall_invincible_goldnum1_txt, };

	private List<Map<String, Object>> food_list;
	private List<Map<String, Object>> weapons_list;
	private List<Map<String, Object>> invincible_list;


	/**
	 * Chooses the picture from state and row position. Any other position, -1 included, clears it,
	 * and in the unlimited-ammo state the picture is left unchanged.
	 */
	public void mall_food_icon(int position) {
		switch (state) {
		case food_state:
			switch (position) {
			case 0:
				mall_Commodity_style
						.setBackgroundResource(R.drawable.food_barbecue);

				break;
			case 1:
				mall_Commodity_style
						.setBackgroundResource(R.drawable.food_steak);

				break;
			case 2:
				mall_Commodity_style
						.setBackgroundResource(R.drawable.food_lobster);

				break;
			case 3:
				mall_Commodity_style
						.setBackgroundResource(R.drawable.food_ice_cream);

				break;
			case 4:
				mall_Commodity_style
						.setBackgroundResource(R.drawable.food_doughnuts);

				break;
			default:
				mall_Commodity_style.setBackgroundDrawable(null);
				break;
			}
			break;
		case weapons_state:
			switch (position) {
			case 0:
				mall_Commodity_style
						.setBackgroundResource(R.drawable.weapons_pistol);

				break;
			case 1:
				mall_Commodity_style
						.setBackgroundResource(R.drawable.weapons_submachine_gun);

				break;
			case 2:
				mall_Commodity_style
						.setBackgroundResource(R.drawable.weapons_rifle);

				break;
			case 3:
				mall_Commodity_style
						.setBackgroundResource(R.drawable.weapons_shotgun);

				break;
			case 4:
				mall_Commodity_style
						.setBackgroundResource(R.drawable.weapons_rocket_launcher);

				break;
			case 5:
				mall_Commodity_style
						.setBackgroundResource(R.drawable.weapons_grenades);

				break;
			default:
				mall_Commodity_style.setBackgroundDrawable(null);
				break;
			}

			break;
		}
	}

	// 列表监听器
	public class IistViewTouch implements AdapterView.OnItemClickListener {
		/**
		 * A tap on a row makes that row the only one with "mall_select_boolean" true, records its
		 * index, shows its picture, sets the props button to on or off from its "mall_state", and
		 * redraws the list.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (state) {
			case food_state:
				// 点击
				/*
				 * 初始化所有的状态: 修改所有状态后,刷新消息列表.
				 */
				for (int i = 0, food_state_size = food_list.size(); i < food_state_size; i++) {
					Map<String, Object> food_state_map = food_list.get(i);
					if (i == position) {
						food_position = i;
						food_state_map.put("mall_select_boolean", true);
						mall_food_icon(food_position);
					} else {
						food_state_map.put("mall_select_boolean", false);
					}
				}
				// food_position was just set to position by the loop, so this reads the tapped
				// row.
				String str = food_list.get(food_position).get("mall_state")
						.toString();
				if (str.equals("0")) {
					mall_button_props
							.setBackgroundResource(R.drawable.mall_button_props_after);

				} else {
					// Only an exact "1" sets the off image. Any other value leaves the button
					// image as it was.
					String strState = food_list.get(position).get("mall_state")
							.toString();
					if (strState.equals("1")) {
						mall_button_props
								.setBackgroundResource(R.drawable.mall_button_props_before);
					}
				}
				// Invalidating makes the rows redraw with the new selection flags.
				Food_Adapter.notifyDataSetInvalidated();
				break;

			case weapons_state:
				// 点击
				/*
				 * 初始化所有的状态: 修改所有状态后,刷新消息列表.
				 */
				for (int i = 0, weapons_state_size = weapons_list.size(); i < weapons_state_size; i++) {
					Map<String, Object> weapons_state_map = weapons_list.get(i);
					if (i == position) {
						weapons_position = i;
						weapons_state_map.put("mall_select_boolean", true);
						mall_food_icon(weapons_position);
					} else {
						weapons_state_map.put("mall_select_boolean", false);
					}
				}
				// Same steps as the food branch, applied to weapons_list and weapons_position.
				String strWeapons = weapons_list.get(position)
						.get("mall_state").toString();
				if (strWeapons.equals("0")) {
					mall_button_props
							.setBackgroundResource(R.drawable.mall_button_props_after);
				} else if (weapons_list.get(position).get("mall_state")
						.toString().equals("1")) {
					mall_button_props
							.setBackgroundResource(R.drawable.mall_button_props_before);
				}
				Food_Adapter.notifyDataSetInvalidated();
				break;

			case invincible_state:
				break;
			}

		}
	}

	// 返回键监听
	/**
	 * 设定返回键响应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Only the back key is consumed. Other keys return false without calling super.onKeyDown.
		boolean isExit = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			VelsalorMame.weapons_list = weapons_list;
			VelsalorMame.food_list = food_list;
			VelsalorMame.invincible_list = invincible_list;
			InputHandlerExt.isopen = false;
			finish();
			isExit = true;
		}
		return isExit;
	}

	/**
	 * The context only builds the dialog. The positive button always opens MainRechargeable from
	 * this activity, and the empty negative listener just lets the dialog close.
	 */
	public void showDialog(String titile, String message,
			String buttonPositive, String buttonNegative, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(titile);
		builder.setMessage(message);
		builder.setPositiveButton(buttonPositive,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent Mallintent = new Intent();
						Mallintent.setClass(MallActivity.this,
								MainRechargeable.class);
						startActivity(Mallintent);
					}
				});
		builder.setNegativeButton(buttonNegative,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.show();
	}

	// 统计
	@Override
	protected void onResume() {
		super.onResume();
		// The Umeng calls in onResume and onPause must stay paired so the analytics session for
		// this screen opens and closes.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
