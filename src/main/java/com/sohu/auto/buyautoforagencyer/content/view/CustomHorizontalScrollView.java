/*
 * Horizontal scroll view holding one vertical, centred LinearLayout that fills it, and forwarding
 * clicks on tagged views to an AdapterView.OnItemClickListener.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class CustomHorizontalScrollView extends HorizontalScrollView implements
		View.OnClickListener {

	private LinearLayout container;

	private int itemSpacing;

	private Context context;

	private AdapterView.OnItemClickListener itemClickListener;

	private int selectedIndex = 1;

	public CustomHorizontalScrollView(Context context) {
		super(context);
		init(context);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		itemSpacing = 20;
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);
		container.setLayoutParams(new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		// HorizontalScrollView accepts only one direct child, so items belong inside container.
		addView(container);
	}

	/**
	 * Empty override, so scrollbar attributes are not applied.
	 */
	@Override
	protected void initializeScrollbars(TypedArray a) {
	}

	@Override
	public void onClick(View view) {
		// The clicked view's tag must be an Integer; a missing tag fails on unboxing and any other
		// type fails on the cast.
		int position = (Integer) view.getTag();
		if (itemClickListener != null) {
			// The listener gets no AdapterView, the container as the view, and the tag as both
			// position and id.
			itemClickListener.onItemClick(null, container, position, position);
		}
	}

}
