/*
 * Expandable list of QuoteModel car types. Each row shows the brand and model name, a cached
 * picture, and a nested SetQuoteModelListChildView of the model's carStyles. A tap on the title
 * toggles expandState through ExpandClickListener, which calls loadQuotePrice when a row opens
 * before its styles are loaded. QuotePriceCallback stores the reply on the model and posts message
 * 0 so the list redraws. Errors post message 6, which shows a toast.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.set.view.SetQuoteModelListChildView;
import com.sohu.auto.buyautoforagencyer.model.QuoteModel;
import com.sohu.auto.buyautoforagencyer.quote.CarStyleListRequest;

import java.util.ArrayList;

public final class CarTypeAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor's list. Callbacks index into it by position, so it must not be
	 * reordered while a request is in flight.
	 */
	ArrayList items = new ArrayList();
	Context context;
	/**
	 * Bound to the constructing thread's looper; the callbacks post messages to it instead of
	 * touching the adapter directly.
	 */
	Handler handler = new CarTypeHandler(this);
	private AutoAgencyerApplication app;

	public CarTypeAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		app = (AutoAgencyerApplication) context.getApplicationContext();
	}

	public final void loadQuotePrice(QuoteModel model, int position) {
		RequestManager.getInstance().execute(
				new CarStyleListRequest(app.manId, model.modelId, app.dealerId),
				new QuotePriceCallback(this, position),
				new QuotePriceErrorListener(this));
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_set_quote_model_item, null);
		}

		final QuoteModel model = (QuoteModel) items.get(position);
		TextView childName = (TextView) convertView.findViewById(R.id.childNameTextView);
		childName.setText(model.brandName + "  " + model.modelName);
		ImageView carPic = (ImageView) convertView.findViewById(R.id.carPicImageView);
		// Any failure from the disk cache is rethrown unchecked, so a failed image load aborts the
		// row instead of being skipped.
		try {
			app.getDiskCache().loadImage(carPic, model.picUrl, "Maps");
		} catch (Exception e) {
			throw new RuntimeException("Caught exception retrieving image: ", e);
		}

		ViewGroup title = (ViewGroup) convertView.findViewById(R.id.title);
		ViewGroup content = (ViewGroup) convertView.findViewById(R.id.content);

		final ImageView expandCollapsePic = (ImageView) convertView
				.findViewById(R.id.indicatorRight);

		// A fresh child view replaces the content on every getView call, so the nested list always
		// reflects the model's current carStyles.
		final SetQuoteModelListChildView childView = new SetQuoteModelListChildView(
				context, model, position,model.carStyles);
		content.removeAllViews();
		content.addView(childView);

		if (model.expandState == 0) {
			expandCollapsePic
					.setImageResource(R.drawable.list_indicator_right);
			content.setVisibility(View.GONE);
		} else {
			expandCollapsePic
					.setImageResource(R.drawable.list_indicator_bottom);
			content.setVisibility(View.VISIBLE);
		}

		title.setOnClickListener(new ExpandClickListener(this, model, position,
				expandCollapsePic, content));
		return convertView;
	}


}
