/*
 * Supplies a fixed list of five insurance company choices, each shown as one text row from a
 * shared layout.
 */
package com.sohu.auto.buyautoforagencyer.content.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

/**
 * 保险类别
 * 
 */
public final class InsuranceTypeAdapter extends BaseAdapter {
	private Context context;

	public InsuranceTypeAdapter(Context context) {
		this.context = context;
	}

	// 保险公司选项
	private String[] insuranceTypes = { "人保财险", "平安保险", "太平洋保险", "其他保险", "无" };

	@Override
	public int getCount() {
		return insuranceTypes.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; the chosen text can only be found by indexing
		// insuranceTypes with the position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View root = convertView;
		if (root == null) {
			root = View.inflate(context, R.layout.adapter_car_models_param_index, null);
		}
		// Every row, new or recycled, gets full width and the height AppUtils.dpToPx returns for
		// 32, replacing the inflated layout's params.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 32));
		root.setLayoutParams(lp);
		TextView valueTV = (TextView) root.findViewById(R.id.textView);

		valueTV.setText(insuranceTypes[position]);

		return root;
	}
}
