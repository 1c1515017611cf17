/*
 * Keeps one view added to the window manager as a floating overlay and toggles it by visibility
 * instead of re-adding it. attachView defers the addView to a FloatingToastShowTask on the
 * handler, and that task sets attached. remove drops a still-pending task and removes the view
 * only if it was attached.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public final class FloatingToast {
	private Context context;
	WindowManager windowManager;
	View view;
	private Runnable addViewRunnable;
	private Handler handler = new Handler();
	boolean attached = false;

	public FloatingToast(Context context1) {
		super();
		context = context1;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * show, hide and isVisible require attachView to have been called first, because view starts
	 * out null.
	 */
	public final void show() {
		view.setVisibility(View.VISIBLE);
	}

	public final void attachView(View view) {
		this.view = view;
		addViewRunnable = new FloatingToastShowTask(this);
		handler.post(addViewRunnable);
	}

	public final void hide() {
		view.setVisibility(View.INVISIBLE);
	}

	public final boolean isVisible() {
		boolean flag;
		if (view.getVisibility() == View.VISIBLE) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * Exceptions are printed and swallowed. attached is cleared before removeView, so a failed
	 * removal is not tried again.
	 */
	public final void remove() {
		try {
			if (addViewRunnable != null) {
				handler.removeCallbacks(addViewRunnable);
			}
			if (attached) {
				attached = false;
				windowManager.removeView(view);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
