/*
 * Routes messages for MessageActivity by what: 0 refreshes the messages and tells a MainActivity
 * parent it finished, 1 shows the waiting count from an Integer obj, 2 hides the count view, and 3
 * hides it and toasts the String obj.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

final class MessageHandlerCallback implements Handler.Callback {

	final MessageActivity activity;

	MessageHandlerCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0: {
				MessageActivity.refreshMessages(activity);
				if (activity.getParent() != null && activity.getParent() instanceof MainActivity) {
					((MainActivity) activity.getParent()).onComplete();
				}
				break;
			}
			case 1: {
				activity.orderWaitCountView.setVisibility(View.VISIBLE);
				int count = (Integer) msg.obj;
				// Counts above 99 display as "99"; e.g. 150 shows 99.
				if (count > 99)
					activity.orderWaitCountView.setText("99");
				else
					activity.orderWaitCountView.setText(count+"");
				break;
			}
			case 2: {
				activity.orderWaitCountView.setVisibility(View.GONE);
				break;
			}
			case 3: {
				activity.orderWaitCountView.setVisibility(View.GONE);
				DialogUtils.showToast(activity.context, (String) msg.obj);
				break;
			}
			default:
				break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
