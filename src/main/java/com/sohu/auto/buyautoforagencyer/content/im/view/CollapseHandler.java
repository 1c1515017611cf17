/*
 * On message 0, finishes a collapse of QuoteModelPublicView on the handler's thread: it clears
 * expanded, hides the detail scroll view and shows the brief layout.
 */
package com.sohu.auto.buyautoforagencyer.content.im.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CollapseHandler extends Handler {
	final QuoteModelPublicView view;
	CollapseHandler(QuoteModelPublicView view) {
		super();
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			view.expanded = false;
			view.detailLayout.setVisibility(View.GONE);
			view.briefLayout.setVisibility(View.VISIBLE);
			break;
		}
		
	}
}
