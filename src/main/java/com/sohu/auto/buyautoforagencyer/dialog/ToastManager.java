/*
 * Shows short tips in one reused FloatingToast, created and attached on first use. showToast does
 * nothing while the toast is visible; otherwise it sets the text, shows the toast and schedules a
 * ToastHideTask 2000 ms later on a fresh Timer, which hides it through hideHandler. hideToast
 * removes the view from the window entirely.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

import java.util.Timer;

public final class ToastManager {
	private Context context;
	private TextView toastView;
	private Timer hideTimer;
	Handler hideHandler = new ToastHideHandler(this);
	FloatingToast toast;
	
	public ToastManager(Context context) {
		this.context = context;
	}

	public final void hideToast() {
		if (toast != null) {
			toast.remove();
		}
	}

	public final void showToast(String tip) {
		if ((toast == null) || (!toast.isVisible())) {
			if (toast == null) {
				toast = new FloatingToast(context);
				View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_toast, null);
				toastView = (TextView) view.findViewById(R.id.tip);
				toast.attachView(view);
			}
			// An empty or null tip leaves the previous text in place.
			if (!TextUtils.isEmpty(tip)) {
				toastView.setText(tip);
			}
			
			toast.show();
			// Cancelling the earlier Timer drops its pending hide and ends its thread before a new
			// Timer is made.
			if (hideTimer != null) {
				hideTimer.cancel();
				hideTimer = null;
			}
			hideTimer = new Timer();
			hideTimer.schedule(new ToastHideTask(this), 2000L);
		}
	}
}
