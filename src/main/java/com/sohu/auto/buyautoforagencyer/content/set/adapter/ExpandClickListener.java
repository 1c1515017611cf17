/*
 * Toggles one car-type row between collapsed (expandState 0) and expanded, switching the indicator
 * icon and content visibility to match what getView would draw.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.QuoteModel;

final class ExpandClickListener implements View.OnClickListener {

	final CarTypeAdapter adapter;
	private final ImageView indicator;
	private final ViewGroup content;
	private final int position;
	private final QuoteModel model;

	ExpandClickListener(CarTypeAdapter adapter, QuoteModel model,
			int position, ImageView indicator, ViewGroup content) {
		this.adapter = adapter;
		this.model = model;
		this.position = position;
		this.indicator = indicator;
		this.content = content;
	}

	public void onClick(View arg0) {
		// Opening writes the state through adapter.items at position, while closing writes model
		// directly; both assume they are the same object.
		if (model.expandState == 0) {
			((QuoteModel) adapter.items.get(position))
					.expandState = 1;
			indicator.setImageResource(R.drawable.list_indicator_bottom);
			content.setVisibility(View.VISIBLE);
			// The loaded flag, set by QuotePriceCallback, stops repeat expansions from refetching.
			// A tap before the reply arrives still sends another request.
			if (!model.loaded ){
				adapter.loadQuotePrice(model,position);
			}
		} else {
			model.expandState = 0;
			indicator.setImageResource(R.drawable.list_indicator_right);
			content.setVisibility(View.GONE);

		}
	}
}
