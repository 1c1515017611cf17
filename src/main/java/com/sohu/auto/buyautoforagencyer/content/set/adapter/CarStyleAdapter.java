/*
 * Lists the car styles of one QuoteModel, with each row a SelectableItem showing its name
 * (itemId), guide price (itemCode) and quote price (itemDesc). A price gets 万 appended, and 无 is
 * shown when it is empty. The edit link appears only when itemValue is set. Row taps and edit taps
 * go to CarStyleItemClickListener and EditClickListener, which read this adapter's model, items,
 * context and position fields.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.QuoteModel;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

import java.util.ArrayList;

public final class CarStyleAdapter extends BaseAdapter {

	QuoteModel model;
	Context context;
	ArrayList items;
	/**
	 * Index of the parent car type in the outer list; it is passed on as carTypePosition when a
	 * quote is added.
	 */
	int position;

	public CarStyleAdapter(Context context, QuoteModel model, int position,
			ArrayList items) {
		this.context = context;
		this.model = model;
		this.position = position;
		this.items = items;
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater
					.from(context)
					.inflate(
							R.layout.adapter_set_quote_model_car_model_detail_list_item,
							null);
		}
		final SelectableItem item = (SelectableItem) items.get(position);
		TextView edit = (TextView) convertView.findViewById(R.id.edit);
		// Empty itemValue is the same test the row click uses to choose adding over editing, so
		// the edit link shows only for styles that take the edit path.
		if (TextUtils.isEmpty(item.itemValue)) {
			edit.setVisibility(View.GONE);
		} else {
			edit.setVisibility(View.VISIBLE);
		}
		edit.setOnClickListener(new EditClickListener(this, position));
		// 车款
		TextView carModelTextView = (TextView) convertView.findViewById(R.id.carStyleName);
		carModelTextView.setText(item.itemId);
		// 厂商指导价
		TextView guidePrice = (TextView) convertView.findViewById(R.id.guidePrice);
		if(TextUtils.isEmpty(item.itemCode)){
			guidePrice.setText("无");
		}else{
			guidePrice.setText(item.itemCode + "万");
		}

		// 报价
		TextView quotePrice = (TextView) convertView.findViewById(R.id.quotePrice);
		if(TextUtils.isEmpty(item.itemDesc)){
			quotePrice.setText("无");
		}else{
			// The quote price goes through AppUtils.normalizeDouble, while the guide price is
			// shown as given.
			quotePrice.setText(AppUtils.normalizeDouble(item.itemDesc) + "万");
		}

		convertView.setOnClickListener(new CarStyleItemClickListener(this, item, position));
		return convertView;
	}

}
