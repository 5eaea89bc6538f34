/*
 * Shows a list of cheats that can be bought with gold and handles the button on each row. Each row
 * is built from a map of display values plus an on/off flag. Tapping an active row switches its
 * cheat ids off in Emulator, with no refund. Tapping an inactive row reads the gold balance from
 * MainActivity, then either shows a dialog that can lead to MainRechargeable, or deducts a fixed
 * price, switches the cheat ids on, logs an analytics event and writes the new balance back. Row
 * maps are changed in place, so the "mall_state" flag survives view recycling and decides which
 * button drawable a row shows.
 */
package com.evvilio.dinogame.mall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.emu.mame.Emulator;
import com.evvilio.ticket.dinogame.MainActivity;
import com.evvilio.ticket.dinogame.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class Infinite_ammo_Adapter extends BaseAdapter implements ListAdapter {

	private LayoutInflater minFlater;
	/**
	 * Each map must hold "mall_name_pic", "mall_content_pic" and "mall_price_txt" (shown via
	 * toString), "mall_gold_pic" (an Integer drawable id) and "mall_state", where "0" means active
	 * and any other value means inactive.
	 */
	private List<Map<String, Object>> list;
	/**
	 * Working copy of the balance, reloaded from MainActivity.getDownData before every purchase
	 * check rather than kept between taps.
	 */
	private int goldnum;

	private Context context;

	public  Infinite_ammo_Adapter(Context context, List<Map<String, Object>> list) {
		this.list = list;
		this.context = context;
		this.minFlater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return list.size();

	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, not the row map, so callers that want row data must index
		// the list directly.
		return position;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Replaces the backing list; rows already on screen keep their old content until getView runs
	 * again for them.
	 */
	public void setList(List<Map<String, Object>> list){
		this.list = list;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder vh;
		// Only a freshly inflated row looks up its child views; recycled rows reuse the holder
		// stored in the tag, so the tag must be set below.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = minFlater.inflate(R.layout.mall_infinite_ammo_list, null);

			vh.mall_name = convertView.findViewById(R.id.mall_infinite_ammo_name);
			vh.mall_content = convertView.findViewById(R.id.mall_infinite_ammo_content);
			vh.mall_gold = convertView.findViewById(R.id.mall_infinite_ammo_gold);
			vh.mall_button =convertView.findViewById(R.id.mall_infinite_ammo_button);
			vh.mall_price=convertView.findViewById(R.id.mall_infinite_ammo_price);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// 名称
		vh.mall_name.setText(list.get(position).get("mall_name_pic").toString());
		vh.mall_content.setText(list.get(position).get("mall_content_pic").toString());
		vh.mall_gold.setImageResource((Integer) list.get(position).get("mall_gold_pic"));

		vh.mall_price.setText(list.get(position).get("mall_price_txt").toString());
		// The drawable is chosen on every bind, so a view recycled from an active row does not
		// keep the wrong image.
		if (list.get(position).get("mall_state").equals("0")) {
			vh.mall_button.setBackgroundResource(R.drawable.mall_button_props_after);
		} else {
			vh.mall_button.setBackgroundResource(R.drawable.mall_button_props_before);
		}

		// "0" means the cheat is on; tapping turns it off, or buys and turns it on
		vh.mall_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Behaviour depends on list position, not on map contents: position 0 costs 500, 1
				// costs 100, 2 costs 350, and any later row does nothing. The displayed
				// "mall_price_txt" is never consulted.
				switch (position) {
					case 0:// infinite life, 500 gold
						// Turning a cheat off restores the inactive drawable and flag and gives no
						// gold back.
						if (list.get(position).get("mall_state").equals("0")) {
							v.setBackgroundResource(R.drawable.mall_button_props_before);
							list.get(position).remove("mall_state");
							list.get(position).put("mall_state", "1");
							// A second argument of 0 switches the cheat id off, and 1 switches it
							// on.
							Emulator.setCheatStatus(5, 0);

						} else {
							goldnum = MainActivity.getDownData() ;
							// The balance must cover the full price; with 499 gold this shows the
							// recharge prompt and nothing else changes.
							if (goldnum < 500) {
								// The positive button opens MainRechargeable; the negative one
								// only dismisses the dialog.
								new AlertDialog.Builder(context).setTitle("提示")
										.setMessage("金币不足!请冲值")
										.setPositiveButton("确定", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface paramDialogInterface, int paramInt) {
												Intent Mallintent=new Intent();
												Mallintent.setClass(context, MainRechargeable.class);
												context.startActivity(Mallintent);
											}
										}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface paramDialogInterface, int paramInt) {
									}
								}).show();

							} else {
								Emulator.setCheatStatus(5, 1);

								v.setBackgroundResource(R.drawable.mall_button_props_after);
								list.get(position).remove("mall_state");
								list.get(position).put("mall_state", "0");
								// Example: 600 gold becomes 100, which is saved through
								// setDownData and shown as "金币：100".
								goldnum=goldnum-500;
								MobclickAgent.onEvent(context,"CheatInfinityLife");
								MainActivity.setDownData(goldnum);
								// The static label is set only while the mall screen has assigned
								// it, so this check lets a purchase go through without it.
								if(MallActivity.mall_gold!=null){
								 MallActivity.mall_gold.setText("金币："+goldnum);}


							}
						}
						break;
					case 1:// infinite car life, 100 gold
						if (list.get(position).get("mall_state").equals("0")) {
							v.setBackgroundResource(R.drawable.mall_button_props_before);
							list.get(position).remove("mall_state");
							list.get(position).put("mall_state", "1");
							Emulator.setCheatStatus(4, 0);
						} else {
							goldnum = MainActivity.getDownData() ;
							if (goldnum < 100) {
								new AlertDialog.Builder(context).setTitle("提示")
										.setMessage("金币不足!请冲值")
										.setPositiveButton("确定", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface paramDialogInterface, int paramInt) {
												Intent Mallintent=new Intent();
												Mallintent.setClass(context, MainRechargeable.class);
												context.startActivity(Mallintent);
											}
										}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface paramDialogInterface, int paramInt) {
									}
								}).show();
							} else {
								Emulator.setCheatStatus(4, 1);

								v.setBackgroundResource(R.drawable.mall_button_props_after);
								list.get(position).remove("mall_state");
								list.get(position).put("mall_state", "0");
								MobclickAgent.onEvent(context,"CheatInfinityCarLife");
								goldnum=goldnum-100;
								MainActivity.setDownData(goldnum);
								if(MallActivity.mall_gold!=null){
								 MallActivity.mall_gold.setText("金币："+goldnum);}

							}

						}
						break;
					case 2:// infinite ammo for all weapons, 350 gold
						if (list.get(position).get("mall_state").equals("0")) {
							v.setBackgroundResource(R.drawable.mall_button_props_before);
							list.get(position).remove("mall_state");
							list.get(position).put("mall_state", "1");
							// All eleven ids from 240 to 250 are switched together, here and on
							// purchase, so this row toggles them as one unit.
							Emulator.setCheatStatus(240, 0);
							Emulator.setCheatStatus(241, 0);
							Emulator.setCheatStatus(242, 0);
							Emulator.setCheatStatus(243, 0);
							Emulator.setCheatStatus(244, 0);
							Emulator.setCheatStatus(245, 0);
							Emulator.setCheatStatus(246, 0);
							Emulator.setCheatStatus(247, 0);
							Emulator.setCheatStatus(248, 0);
							Emulator.setCheatStatus(249, 0);
							Emulator.setCheatStatus(250, 0);

						} else {
							goldnum = MainActivity.getDownData() ;

							if (goldnum < 350) {
								new AlertDialog.Builder(context).setTitle("提示")
										.setMessage("金币不足!请冲值")
										.setPositiveButton("确定", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface paramDialogInterface, int paramInt) {
												Intent Mallintent=new Intent();
												Mallintent.setClass(context, MainRechargeable.class);
												context.startActivity(Mallintent);
											}
										}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface paramDialogInterface, int paramInt) {
									}
								}).show();
							} else {
								Emulator.setCheatStatus(240, 1);
								Emulator.setCheatStatus(241, 1);
								Emulator.setCheatStatus(242, 1);
								Emulator.setCheatStatus(243, 1);
								Emulator.setCheatStatus(244, 1);
								Emulator.setCheatStatus(245, 1);
								Emulator.setCheatStatus(246, 1);
								Emulator.setCheatStatus(247, 1);
								Emulator.setCheatStatus(248, 1);
								Emulator.setCheatStatus(249, 1);
								Emulator.setCheatStatus(250, 1);

								v.setBackgroundResource(R.drawable.mall_button_props_after);
								list.get(position).remove("mall_state");
								list.get(position).put("mall_state", "0");
								MobclickAgent.onEvent(context,"CheatInfinityAmmo");
								goldnum=goldnum-350;
								MainActivity.setDownData(goldnum);
								if(MallActivity.mall_gold!=null){
								 MallActivity.mall_gold.setText("金币："+goldnum);}
							}

						}
						break;
					default:
						break;
				}
			}
		});
		return convertView;
	}
	/**
	 * Caches the five child views of a row so getView avoids repeated findViewById calls.
	 */
	class ViewHolder {
		TextView mall_name;
		TextView mall_content;
		TextView mall_price;

		ImageView mall_button;
		ImageView mall_gold;

	}
}
