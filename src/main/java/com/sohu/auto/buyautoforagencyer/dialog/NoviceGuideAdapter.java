/*
 * Supplies the guide pages, one per drawable id in the array, each an inflated layout showing that
 * image. The page whose image is R.drawable.guide3 also shows a start button wired to
 * NoviceGuideStartClickListener, which closes the owning dialog.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.sohu.auto.buyautoforagencyer.R;

final class NoviceGuideAdapter extends BaseAdapter {
	final NoviceGuideDialog dialog;
	private Context context;
	private int[] guideImages;

	public NoviceGuideAdapter(NoviceGuideDialog dialog1, Context context1, int[] guideImages1) {
		super();

		this.dialog = dialog1;
		this.context = context1;
		this.guideImages = guideImages1;
	}

	@Override
	public final int getCount() {
		return guideImages.length;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the drawable id, boxed as an Integer.
		return guideImages[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_novice_guide, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

		imageView.setImageResource(guideImages[position]);

		Button startButton = (Button) view.findViewById(R.id.startButton);
		// The button is chosen by image id rather than position, so it follows guide3 wherever
		// guide3 sits in the array.
		if (R.drawable.guide3 == guideImages[position]) {
			startButton.setVisibility(View.VISIBLE);
			startButton.setOnClickListener(new NoviceGuideStartClickListener(this, startButton));
		} else {
			startButton.setVisibility(View.GONE);
		}

		return view;
	}
}
