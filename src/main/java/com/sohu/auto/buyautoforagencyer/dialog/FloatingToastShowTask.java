/*
 * Runs once per attachView: it builds translucent application-window layout params, marks the
 * toast attached, and adds the toast's view to the window manager, only printing any exception
 * from addView.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.graphics.PixelFormat;
import android.view.WindowManager;

final class FloatingToastShowTask implements Runnable {
	final FloatingToast toast;

	FloatingToastShowTask(FloatingToast toast1) {
		super();
		toast = toast1;
	}

	@Override
	public final void run() {
		android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams(
				-2, -2, WindowManager.LayoutParams.TYPE_APPLICATION, 24,
				PixelFormat.TRANSLUCENT);
		// When the view is null, nothing is added and attached stays unchanged.
		if (toast.view != null) {
			toast.attached = true;
			try {
				toast.windowManager.addView(toast.view, layoutParams);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
