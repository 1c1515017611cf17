/*
 * Embeds a NoScrollListView inside a larger layout and feeds it a CarStyleAdapter built from the
 * model, position and style list passed in.
 */
package com.sohu.auto.buyautoforagencyer.content.set.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.view.NoScrollListView;
import com.sohu.auto.buyautoforagencyer.content.set.adapter.CarStyleAdapter;
import com.sohu.auto.buyautoforagencyer.model.QuoteModel;

import java.util.ArrayList;

public class SetQuoteModelListChildView extends LinearLayout {

	private Context context;
	private QuoteModel model;
	private int position;
	private View rootView;
	private NoScrollListView listView;
	private CarStyleAdapter adapter;
	private ArrayList carStyles = new ArrayList();

	public SetQuoteModelListChildView(Context context, QuoteModel model2,
			int position, ArrayList carStyles) {
		super(context);
		// The fields must be set before initViews, because the adapter is created there from their
		// values.
		this.model = model2;
		this.position = position;
		this.carStyles = carStyles;
		initViews(context);
	}

	public SetQuoteModelListChildView(Context context, AttributeSet attrs) {
		// Built from a layout, the adapter gets a null model, position 0 and the empty list from
		// the field initializer.
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(this.context).inflate(
				R.layout.view_car_model_no_scroll, this, true);
		listView = (NoScrollListView) rootView.findViewById(R.id.listView);

		adapter = new CarStyleAdapter(this.context, model,
				position, carStyles);
		listView.setAdapter(adapter);
	}
}
