/*
 * List adapter over SelectableItem rows. Each row shows the item's itemId beside a check box that
 * mirrors its checked flag. One position, fixed at construction, is drawn grey with its check box
 * disabled. Other rows are light blue when checked and black otherwise, and rows are inflated once
 * and then reused through convertView.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;

import java.util.ArrayList;

public final class BatchAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	/**
	 * Position drawn disabled; -1, like any value outside the list, disables no row.
	 */
	private int disabledPosition = -1;

	public BatchAdapter(Context context, ArrayList items, int disabledPosition) {
		this.context = context;
		this.items = items;
		this.disabledPosition = disabledPosition;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_batch_item,
					null);
		}

		TextView tv = (TextView) convertView.findViewById(R.id.item_tv);
		CheckBox cb = (CheckBox) convertView.findViewById(R.id.item_cb);

		// Every branch sets both the colour and the enabled state, so a recycled row keeps nothing
		// from its previous position. The disabled row ignores checked for its colour but still
		// shows it in the check box.
		if (position == disabledPosition) {
			tv.setTextColor(context.getResources().getColor(R.color.grey));
			cb.setEnabled(false);
		} else {
			if (((SelectableItem) items.get(position)).checked) {
				tv.setTextColor(context.getResources().getColor(
						R.color.light_blue));
				cb.setEnabled(true);
			} else {
				tv.setTextColor(context.getResources().getColor(R.color.black));
				cb.setEnabled(true);
			}
		}

		tv.setText(((SelectableItem) items.get(position)).itemId);
		cb.setChecked(((SelectableItem) items.get(position)).checked);
		return convertView;
	}
}
