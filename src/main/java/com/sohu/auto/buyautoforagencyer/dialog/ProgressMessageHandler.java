/*
 * For what 0, shows the Integer in obj as a percent label (42 becomes "42%"), and returns false so
 * the Handler's own handleMessage still runs.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.os.Handler;
import android.os.Message;

final class ProgressMessageHandler implements Handler.Callback {
	final CustomProgressDialog dialog;

	ProgressMessageHandler(CustomProgressDialog dialog1) {
		super();
		this.dialog = dialog1;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		
		switch (msg.what) {
			case 0:
				dialog.messageView.setText((Integer) msg.obj + "%");
				break;
		}
		return false;
	}
}
