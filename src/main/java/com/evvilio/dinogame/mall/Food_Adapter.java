package com.evvilio.dinogame.mall;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evvilio.ticket.dinogame.R;

import java.util.List;
import java.util.Map;

/**
 * List adapter for the food and weapons tabs. It only shows the rows: the chosen row stands out
 * and each row's button shows whether the item is on. MallActivity's props button buys.
 */
public class Food_Adapter extends BaseAdapter implements ListAdapter {
	/**
	 * Fully opaque ARGB colour for the chosen row; other rows are transparent.
	 */
	private static final int CHOSEN_COLOR = 0xFFFFE082;

	private LayoutInflater minFlater;
	private List<Map<String, Object>> list;

	public Food_Adapter(Context context, List<Map<String, Object>> list) {
		this.list = list;
		this.minFlater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the row map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Only swaps the reference; the caller resets the adapter or notifies it. */
	public void setList(List<Map<String, Object>> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Views are inflated once and then recycled. The holder keeps the found child views so
		// later calls don't search for them again.
		if (convertView == null) {
			vh = new ViewHolder();
			// With a null parent, the layout parameters of the layout's root are not applied.
			convertView = minFlater.inflate(R.layout.mall_food_list, null);
			vh.mall_name = (TextView) convertView.findViewById(R.id.mall_food_name);
			vh.mall_content = (TextView) convertView.findViewById(R.id.mall_food_content);
			vh.mall_gold = (ImageView) convertView.findViewById(R.id.mall_food_gold);
			vh.mall_price = (TextView) convertView.findViewById(R.id.mall_food_price);
			vh.mall_button = (ImageView) convertView.findViewById(R.id.mall_food_button);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// Every field is set on every call, because a recycled view still shows its previous row.
		Map<String, Object> row = list.get(position);
		vh.mall_name.setText(row.get("mall_name_pic").toString());
		vh.mall_content.setText(row.get("mall_content_pic").toString());
		// The gold picture is stored as an Integer resource id; a row without one fails on
		// unboxing.
		vh.mall_gold.setImageResource((Integer) row.get("mall_gold_pic"));
		vh.mall_price.setText(row.get("mall_price_txt").toString());
		// "0" marks the item that is on, as in MallActivity.
		if (row.get("mall_state").equals("0")) {
			vh.mall_button.setBackgroundResource(R.drawable.mall_button_props_after);
		} else {
			vh.mall_button.setBackgroundResource(R.drawable.mall_button_props_before);
		}
		// mall_select_boolean must hold a Boolean. A missing value throws NullPointerException on
		// unboxing.
		convertView.setBackgroundColor((Boolean) row.get("mall_select_boolean") ? CHOSEN_COLOR
				: Color.TRANSPARENT);
		return convertView;
	}

	class ViewHolder {
		TextView mall_name;
		TextView mall_content;
		TextView mall_price;

		ImageView mall_button;
		ImageView mall_gold;
	}
}
