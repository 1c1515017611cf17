/*
 * Shows press feedback on the title bar's left area by making its TextView selected on down and
 * move and clearing that on up; returning false leaves the event to the view's normal click
 * handling.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.view.MotionEvent;
import android.view.View;

final class LeftButtonTouchListener implements View.OnTouchListener {
	
	final TitleBarView titleBar;
	
	LeftButtonTouchListener(TitleBarView titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			titleBar.leftText.setSelected(true);
			break;
		case MotionEvent.ACTION_MOVE:
			titleBar.leftText.setSelected(true);
			break;
		case MotionEvent.ACTION_UP:
			titleBar.leftText.setSelected(false);
			break;
		}

		return false;
	}

}
