/*
 * Vertical index strip that turns a list of strings into equally weighted TextViews and selects
 * the one under a given vertical position.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

import java.util.List;

public class IndexIndicatorView extends LinearLayout{

	private Context context;

	public IndexIndicatorView(Context context) {
		super(context);
		init(context);
	}

	public IndexIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
		setScrollbarFadingEnabled(true);
		setClickable(true);
		setFocusable(true);
	}

	/**
	 * position is a y coordinate in this view, and the last child whose top..bottom contains it
	 * wins. With 20-pixel rows, y 25 selects child 1 and y 40, a shared edge, selects child 2.
	 * With no match child 0 is selected; with no children nothing is selected and 0 is returned.
	 */
	public final int selectAtPosition(int position) {
		int index = 0;
		int count = getChildCount();

		if (count != 0) {
			for (int i = 0; i < count; i++) {
				getChildAt(i).setSelected(false);
				if (position >= getChildAt(i).getTop()
						&& position <= getChildAt(i).getBottom()) {
					getChildAt(i).setSelected(false);
					index = i;
				}
			}
			getChildAt(index).setSelected(true);
		}
		
		return index;
	}

	public final void clearSelection() {
		for(int i = 0; i < getChildCount(); i++){
			getChildAt(i).setSelected(false);
		}
	}

	/**
	 * Appends without removing existing children, and ids restart at 0 on each call; every item
	 * must be a CharSequence.
	 */
	public final void setItems(List items) {
		for (int i = 0; i < items.size(); i++) {
			final TextView textView = new TextView(context);
			textView.setClickable(false);
			textView.setId(i);

			textView.setText((CharSequence) items.get(i));

			// Size in sp, the default unit of setTextSize.
			textView.setTextSize(9);
			textView.setGravity(Gravity.CENTER);
			ColorStateList colorStateList = context.getResources()
					.getColorStateList(R.color.index_view_text_color);
			textView.setTextColor(colorStateList);
			TextPaint paint = textView.getPaint();
			paint.setFakeBoldText(true);
			textView.setPadding(0, 0, 0, 0);
			final LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			lp.weight = 1.0f;
			lp.setMargins(0, 0, 0, 0);
			textView.setLayoutParams(lp);
			this.addView(textView, i);
		}
	}

}
