/*
 * Attaches the tree view's floating index text to the window as a wrap-content, translucent
 * application overlay; IphoneTreeView posts it after inflating that text.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.graphics.PixelFormat;
import android.view.WindowManager;

final class DialogAttachRunnable implements Runnable {
	
	final IphoneTreeView treeView;
	
	DialogAttachRunnable(IphoneTreeView treeView) {
		this.treeView = treeView;
	}

	@Override
	public final void run() {
		// FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and focus pass through to the
		// views beneath the popup.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		treeView.windowManager.addView(treeView.dialogText, lp);
	}
}
