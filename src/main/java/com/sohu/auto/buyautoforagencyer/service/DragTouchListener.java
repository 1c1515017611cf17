/*
 * Lets the user drag the incoming-call card with a finger by shifting the service's shared layout
 * params.
 */
package com.sohu.auto.buyautoforagencyer.service;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class DragTouchListener implements View.OnTouchListener {
	final PhoneListenerService service;
	Point point;

	DragTouchListener(PhoneListenerService service) {
		super();
		this.service = service;
		point = new Point();
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Action 0 records the raw screen point. Action 2 adds the movement since that point to
		// the window offset and then makes the current point the new reference. For example, last
		// (100,200) and now (130,190) moves the card 30 right and 10 up.
		switch (event.getAction()) {
		case 0:
			point.x = (int) event.getRawX();
			point.y = (int) event.getRawY();
			break;
		case 2:
			int rawX = (int) event.getRawX();
			int rawY = (int) event.getRawY();
			int dx = rawX - point.x;
			int dy = rawY - point.y;
			WindowManager.LayoutParams params = service.layoutParams;
			params.x = dx + params.x;
			params.y = dy + params.y;
			// The params are changed even after the card is gone, but the window is re-laid only
			// while the view exists.
			if(service.view!=null)
				service.windowManager.updateViewLayout(service.view, service.layoutParams);
			point.x = rawX;
			point.y = rawY;
			break;
		default:
			break;
		}
		return true;
	}

}
