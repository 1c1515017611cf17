/*
 * Shows press feedback on the title bar's right area by making its TextView selected on down and
 * move and clearing that on up; returning false leaves the event to the view's normal click
 * handling.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.view.MotionEvent;
import android.view.View;

final class RightButtonTouchListener implements View.OnTouchListener {
	
	final TitleBarView titleBar;
	
	RightButtonTouchListener(TitleBarView titleBar) {
		this.titleBar = titleBar;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			titleBar.rightText.setSelected(true);
			break;
		case MotionEvent.ACTION_MOVE:
			titleBar.rightText.setSelected(true);
			break;
		case MotionEvent.ACTION_UP:
			titleBar.rightText.setSelected(false);
			break;
		}
		return false;
	}

}
