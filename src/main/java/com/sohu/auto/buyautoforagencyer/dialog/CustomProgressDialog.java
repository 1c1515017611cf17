/*
 * Shows download progress with an optional title, cancel button and percentage label. The
 * constructor inflates the layout, offsets the window by -20 dp, and hides the title, ok and
 * cancel rows until a setter supplies content for them. setProgress updates the bar directly and
 * posts the value to ProgressMessageHandler, which writes the percent text. Button taps run the
 * stored listener and then dismiss. setCancelable is overridden so onKeyDown can tell whether keys
 * may close the dialog.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

public final class CustomProgressDialog extends Dialog implements android.view.View.OnClickListener {
	private Context context;
	private ViewGroup buttonLayout;
	private ProgressBar progressBar;
	private Button cancelButton;
	private Button okButton;
	TextView messageView;
	private ImageView titleImageView;
	private TextView titleView;
	private LinearLayout okLayout;
	private LinearLayout cancelLayout;
	private LinearLayout titleLayout;
	private View.OnClickListener cancelListener;
	private View.OnClickListener okListener;
	/**
	 * Mirrors the last value passed to setCancelable. It starts false, so keys are swallowed until
	 * it is set true.
	 */
	private boolean cancelable;
	/**
	 * Posts to the looper of the thread that builds the dialog.
	 */
	private Handler messageHandler = new Handler(new ProgressMessageHandler(this));

	public CustomProgressDialog(Context context1) {
		super(context1, R.style.CustomDialog);
		context = context1;
		android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// The negative y offset, converted from dp by AppUtils.dpToPx, shifts the window 20 dp up
		// from its default position.
		layoutParams.y = AppUtils.dpToPx(context, -20);
		setContentView(R.layout.dialog_custom_progress);
		buttonLayout = (ViewGroup) findViewById(R.id.dialogButtonLayout);
		okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.messageProgressBar);
		messageView = (TextView) findViewById(R.id.messageTextView);
		titleImageView = (ImageView) findViewById(R.id.titleImageView);
		titleView = (TextView) findViewById(R.id.titleTextView);
		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
		titleLayout.setVisibility(View.GONE);
		okLayout = (LinearLayout) findViewById(R.id.okLinearLayout);
		okLayout.setVisibility(View.GONE);
		cancelLayout = (LinearLayout) findViewById(R.id.cancelLinearLayout);
		cancelLayout.setVisibility(View.GONE);
	}

	/**
	 * INVISIBLE keeps the button row's space in the layout, which GONE would not.
	 */
	public final CustomProgressDialog hideButtons() {
		buttonLayout.setVisibility(View.INVISIBLE);
		return this;
	}

	public final CustomProgressDialog setProgress(int progress) {
		progressBar.setProgress(progress);
		// The progress value is boxed into obj and read back as an Integer by
		// ProgressMessageHandler, which sets the label on the handler's thread.
		Message message = messageHandler.obtainMessage(0, progress);
		messageHandler.sendMessage(message);
		return this;
	}

	public final CustomProgressDialog setCancelListener(android.view.View.OnClickListener cancelListener1) {
		// A null listener is ignored and leaves the cancel row hidden; a non-null one also reveals
		// the row.
		if (cancelListener1 != null) {
			cancelListener = cancelListener1;
			if (cancelLayout.getVisibility() != View.VISIBLE) {
				cancelLayout.setVisibility(View.VISIBLE);
			}
		}
		return this;
	}

	public final CustomProgressDialog setTitleText(String title) {
		if (null != title) {
			titleView.setText(title);
			titleLayout.setVisibility(View.VISIBLE);
		}
		return this;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			// Each button dismisses the dialog after running its listener, even when no listener
			// is set.
			case R.id.okButton:
				if (okListener != null) {
					okListener.onClick(v);
				}
				dismiss();
				break;
			case R.id.cancelButton:
				if (cancelListener != null) {
					cancelListener.onClick(v);
				}
				dismiss();
				break;
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// While not cancelable, every key is consumed and ignored. Otherwise key code 4 runs the
		// cancel listener as if the cancel button were tapped, then dismisses, and the event is
		// still passed to Dialog.onKeyDown.
		if (!cancelable) {
			flag = true;
		} else {
			if (4 == keyCode) {
				if (cancelListener != null) {
					cancelListener.onClick(cancelButton);
				}
				dismiss();
			}
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Also stores the flag, because onKeyDown decides from the field.
	 */
	@Override
	public final void setCancelable(boolean flag) {
		super.setCancelable(flag);
		cancelable = flag;
	}

}
