/*
 * Handler callback that applies a CallAlertDialog's queued setter calls to its views. It picks the
 * action by msg.what and reads the values from the message Bundle. It returns false for every
 * message, so the Handler's own handleMessage also runs.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DialogMessageHandler implements Handler.Callback {
	
	/**
	 * CustomAlertDialog's setters post these codes too.
	 */
	static final int DIALOG_SET_MESSAGE = 0;
	static final int DIAILOG_SET_OK = 1;
	static final int DIAILOG_SET_CANCEL = 2;
	static final int DIALOG_SET_TITLE = 3;
	
	final CallAlertDialog dialog;

	DialogMessageHandler(CallAlertDialog owner) {
		this.dialog = owner;
	};

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case DIALOG_SET_MESSAGE: {
			String message = msg.getData().getString("messageString");
			dialog.messageView.setText(message);
			break;
		}
		case DIAILOG_SET_OK: {
			String okString = msg.getData().getString("okString");
			// Bundle.getInt returns 0 for a missing key, and 0 is not -1, so senders must put
			// imageId explicitly. The setters shown send -1, meaning no background change.
			int imageId = msg.getData().getInt("imageId");
			// Null text leaves the button text and row visibility unchanged.
			if (null != okString) {
				dialog.okButton.setText(okString);
				if (!(dialog.okLayout.getVisibility() == View.VISIBLE)) {
					dialog.okLayout.setVisibility(View.VISIBLE);
				}
			}

			if (-1 != imageId) {

				dialog.okButton.setBackgroundResource(imageId);
				if (!(dialog.okLayout.getVisibility() == View.VISIBLE)) {
					dialog.okLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
		case DIAILOG_SET_CANCEL: {
			String cancelString = msg.getData().getString("cancelString");
			int imageId1 = msg.getData().getInt("imageId");
			if (null != cancelString) {
				dialog.cancelButton.setText(cancelString);
				if (!(dialog.cancelLayout.getVisibility() == View.VISIBLE)) {
					dialog.cancelLayout.setVisibility(View.VISIBLE);
				}
			}

			if (-1 != imageId1) {

				dialog.cancelButton.setBackgroundResource(imageId1);
				if (!(dialog.cancelLayout.getVisibility() == View.VISIBLE)) {
					dialog.cancelLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
		case DIALOG_SET_TITLE: {
			// -1 means no title image; any other id is set as the image and the title row is
			// shown.
			int nImageId = msg.getData().getInt("titleImageId");
			String titleString = msg.getData().getString("titleString");
			if (-1 != nImageId) {
				dialog.titleImage.setImageResource(nImageId);

				dialog.titleLayout.setVisibility(View.VISIBLE);

			}
			// Non-null text fills in the title and shows the row even when no image is given.
			if (null != titleString) {
				dialog.titleView.setText(titleString);
				dialog.titleLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
		default:
			break;
		}

		return false;
	}
}
