package com.sohu.auto.buyautoforagencyer.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterViewAnimator;

/**
 * Shows one adapter view at a time; a swipe left shows the next one, a swipe right the previous.
 */
public class ViewFlow extends AdapterViewAnimator {

	private float downX;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float distance = event.getX() - downX;
			int minDistance = getWidth() / 5;
			if (distance < -minDistance && getAdapter() != null && getDisplayedChild() < getAdapter().getCount() - 1) {
				showNext();
			} else if (distance > minDistance && getDisplayedChild() > 0) {
				showPrevious();
			}
			break;
		}
		return true;
	}
}
