/*
 * Supplies two fixed rows for a popup list, each showing a name on the left and a yearly price
 * label on the right. Three parallel lists are read by the same position, so they must stay equal
 * in length, and getCount follows carNames only.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

import java.util.ArrayList;

public final class QuoteModelAdapter extends BaseAdapter {

	private ArrayList carNames = new ArrayList();
	private ArrayList priceLabels = new ArrayList();
	private ArrayList priceValues = new ArrayList();
	private Context context;

	public QuoteModelAdapter(Context context) {
		this.context = context;
		carNames.add("家用6座以下");
		carNames.add("家用6座及以上");
		priceLabels.add("950元/年");
		priceLabels.add("1100元/年");
		priceValues.add("950");
		priceValues.add("1100");
	}

	@Override
	public final int getCount() {
		return carNames.size();
	}

	/**
	 * Returns the bare number string, not the shown label: position 1 gives "1100" while the row
	 * shows the 1100 label.
	 */
	@Override
	public final Object getItem(int position) {
		return priceValues.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is offered and inflates a new one only otherwise.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.popup_list_item, null);
		}
		TextView nameText = (TextView) convertView
				.findViewById(R.id.left_tv);
		TextView priceText = (TextView) convertView
				.findViewById(R.id.right_tv);
		nameText.setText((CharSequence) carNames.get(position));
		priceText.setText((CharSequence) priceLabels.get(position));
		return convertView;
	}

}
