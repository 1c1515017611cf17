/*
 * List adapter that shows only the checked SelectableItems, one itemId per row. The checked items
 * are copied into the adapter's own list in the constructor. Items checked or unchecked later are
 * therefore not added or removed until a new adapter is built.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;

import java.util.ArrayList;

public final class BatchTitleAdapter extends BaseAdapter {

	private Context context;
	private ArrayList checkedItems = new ArrayList();

	public BatchTitleAdapter(Context context, ArrayList items) {
		this.context = context;

		// The unchecked cast means any element that is not a SelectableItem throws
		// ClassCastException here.
		for (SelectableItem m : (ArrayList<SelectableItem>) items) {
			if (m.checked) {
				checkedItems.add(m);
			}
		}
	}

	public int getCount() {
		return checkedItems.size();
	}

	public Object getItem(int position) {
		return checkedItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.adapter_batch_title_item, null);
		}
		TextView modelNameTextView = (TextView) convertView
				.findViewById(R.id.adpter_batch_title_item_tv);
		modelNameTextView.setText(((SelectableItem) checkedItems.get(position)).itemId);
		return convertView;
	}
}
