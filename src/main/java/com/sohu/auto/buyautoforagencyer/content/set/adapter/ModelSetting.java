/*
 * Fixed popup list of seven engine displacement bands with their yearly fee. Three parallel lists
 * hold the band label, the displayed fee and the bare number. getView shows the first two, while
 * getItem returns the number; for example, index 3 gives "900" for the 2.0~2.5L band shown as
 * 900元/年.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

import java.util.ArrayList;

public final class ModelSetting extends BaseAdapter {

	private ArrayList leftTexts;
	private ArrayList rightTexts;
	private ArrayList values;
	private Context context;

	public ModelSetting(Context context) {
		// The three lists must stay the same length and order, because one index reads all of them
		// and getCount uses only leftTexts.
		leftTexts = new ArrayList();
		rightTexts = new ArrayList();
		values = new ArrayList();
		this.context = context;
		leftTexts.add("1.0L（含）以下");
		leftTexts.add("1.0~1.6L（含）");
		leftTexts.add("1.6~2.0L（含）");
		leftTexts.add("2.0~2.5L（含）");
		leftTexts.add("2.5~3.0L（含）");
		leftTexts.add("3.0~4.0L（含）");
		leftTexts.add("4.0L以上");

		rightTexts.add("300元/年");
		rightTexts.add("420元/年");
		rightTexts.add("480元/年");
		rightTexts.add("900元/年");
		rightTexts.add("1920元/年");
		rightTexts.add("3480元/年");
		rightTexts.add("5280元/年");

		values.add("300");
		values.add("420");
		values.add("480");
		values.add("900");
		values.add("1920");
		values.add("3480");
		values.add("5280");
	}

	public int getCount() {
		return leftTexts.size();
	}

	public Object getItem(int index) {
		return values.get(index);
	}

	public long getItemId(int index) {
		return index;
	}

	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.popup_list_item, null);
		}

		TextView left = (TextView) convertView.findViewById(R.id.left_tv);
		TextView right = (TextView) convertView.findViewById(R.id.right_tv);

		left.setText((String) leftTexts.get(index));
		right.setText((String) rightTexts.get(index));
		return convertView;
	}

}
