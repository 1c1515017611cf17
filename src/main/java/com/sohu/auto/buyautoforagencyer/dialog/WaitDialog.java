/*
 * Shows a single message line while something is running. Both setTitle overloads route to
 * setMessage, so a title appears as the message text. The back key dismisses the dialog and is
 * consumed, and other keys go to Dialog.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

public class WaitDialog extends Dialog {
	private Context context;
	private TextView messageView;
	private WaitDialogCallback listener;

	public WaitDialog(Context context1) {
		super(context1, R.style.CustomDialog);

		context = context1;
		setContentView(R.layout.dialog_custom_wait);
		messageView = (TextView) findViewById(R.id.waitTextView);
	}

	public final void setMessage(String message) {
		messageView.setText(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			dismiss();
			if (null != listener) {
				WaitDialogCallback callback = listener;
			}
			bRet = true;
		} else {
			bRet = super.onKeyDown(keyCode, event);
		}
		return bRet;
	}

	@Override
	public void setTitle(int titleId) {
		// Resolves the string resource, then goes through setTitle(CharSequence).
		setTitle(context.getString(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		// A null title throws here when toString is called.
		setMessage(title.toString());
	}
}
