/*
 * List adapter over IndentInfo records. Each row shows the validate text, the trimmed brand, car
 * type and style names, dicker and priceN with 万 appended, and a source label.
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
import com.sohu.auto.buyautoforagencyer.model.IndentInfo;

import java.util.ArrayList;

public final class IndentAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;

	public IndentAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Only swaps the backing list; the list view redraws only after notifyDataSetChanged is
	 * called.
	 */
	public void setItems(ArrayList items) {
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

	public View getView(int position, View convertView, ViewGroup parent) {
		IndentInfo model = (IndentInfo) items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_indent_license, null);
		}
		TextView submitTime = (TextView) convertView
				.findViewById(R.id.submitTimeTextView);
		// An empty validate is written as an empty string, so a reused row does not keep the
		// previous row's text.
		if (TextUtils.isEmpty(model.validate)) {
			submitTime.setText("");
		} else {
			submitTime.setText(model.validate);
		}
		TextView groupNameTextView = (TextView) convertView
				.findViewById(R.id.carModelTextView);
		// brandName, carTypeName and carStyleName are trimmed, so none may be null.
		groupNameTextView.setText(model.brandName.trim() + " " + model.carTypeName.trim() + " "
				+ model.carStyleName.trim());
		TextView prices = (TextView) convertView
				.findViewById(R.id.pricesTextView);
		TextView indentState = (TextView) convertView
				.findViewById(R.id.indentStateTextView);
		prices.setText(model.dicker + "万");
		indentState.setText(model.priceN + "万");
		TextView tv = (TextView) convertView.findViewById(R.id.license_from);
		// sysSource codes map to labels: 0 and 1001–1003 give 意向单, 1004–1006 give 报价方案, and
		// 2000–2001 give 特价车, while an empty value shows 暂无. Any other non-empty code sets
		// nothing, so a recycled row keeps its previous label.
		if (!TextUtils.isEmpty(model.sysSource)) {
			if (model.sysSource.equals("0")) {
				tv.setText("意向单");
			} else if (model.sysSource.equals("1001")) {
				tv.setText("意向单");
			} else if (model.sysSource.equals("1002")) {
				tv.setText("意向单");
			} else if (model.sysSource.equals("1003")) {
				tv.setText("意向单");
			} else if (model.sysSource.equals("1004")) {
				tv.setText("报价方案");
			} else if (model.sysSource.equals("1005")) {
				tv.setText("报价方案");
			} else if (model.sysSource.equals("1006")) {
				tv.setText("报价方案");
			} else if (model.sysSource.equals("2000")) {
				tv.setText("特价车");
			} else if (model.sysSource.equals("2001")) {
				tv.setText("特价车");
			}
		} else {
			tv.setText("暂无");
		}
		return convertView;
	}
}
