/*
 * Applies queued changes to a CustomAlertDialog's views, chosen by msg.what: 0 sets the message
 * text, 1 the ok button, 2 the cancel button and 3 the title, each reading its values from the
 * message Bundle. Text and image are applied independently, so one message may set either or both,
 * and the matching row is made visible as soon as either one is applied.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CustomDialogMessageHandler implements Handler.Callback {
	final CustomAlertDialog dialog;

	CustomDialogMessageHandler(CustomAlertDialog dialog1) {
		super();
		dialog = dialog1;
		
	}

	@Override
	public final boolean handleMessage(Message msg) {
		
		switch (msg.what) {
			case 0:
				dialog.messageView.setText(msg.getData().getString("messageString"));
				break;
			case 1:
				String okString = msg.getData().getString("okString");
				// A missing key reads as 0, which passes the -1 check below, so senders put -1 to
				// mean no image.
				int imageId = msg.getData().getInt("imageId");
				if (null != okString) {
					dialog.okButton.setText(okString);
					if (dialog.okLayout.getVisibility() != View.VISIBLE) {
						dialog.okLayout.setVisibility(View.VISIBLE);
					}
				}
				if (-1 != imageId) {
					dialog.okButton.setBackgroundResource(imageId);
					if (dialog.okLayout.getVisibility() != View.VISIBLE) {
						dialog.okLayout.setVisibility(View.VISIBLE);
					}
				}
				break;
			case 2:
				String cancelString = msg.getData().getString("cancelString");
				int imageId2 = msg.getData().getInt("imageId");
				if (null != cancelString) {
					dialog.cancelButton.setText(cancelString);
					if (dialog.cancelLayout.getVisibility() != View.VISIBLE) {
						dialog.cancelLayout.setVisibility(View.VISIBLE);
					}
				}
				if (-1 != imageId2) {
					dialog.cancelButton.setBackgroundResource(imageId2);
					if (dialog.cancelLayout.getVisibility() != View.VISIBLE) {
						dialog.cancelLayout.setVisibility(View.VISIBLE);
					}
				}
				break;
			case 3:
				int imageId3 = msg.getData().getInt("titleImageId");
				String titleString = msg.getData().getString("titleString");
				if (-1 != imageId3) {
					dialog.titleImage.setImageResource(imageId3);
					dialog.titleLayout.setVisibility(View.VISIBLE);
				}
				if (null != titleString) {
					dialog.titleView.setText(titleString);
					dialog.titleLayout.setVisibility(View.VISIBLE);
				}
				break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
