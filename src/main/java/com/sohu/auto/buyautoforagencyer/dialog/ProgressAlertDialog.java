/*
 * Wait dialog with a progress message. Back cancels the request passed to setRequestHandle and
 * hides the dialog.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.content.Context;
import android.view.KeyEvent;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.RequestManager;

public final class ProgressAlertDialog extends WaitDialog {
	private String progressText = null;	
	private String title = "";
	private RequestInfo requestHandle = null;
	
	public ProgressAlertDialog(Context context, String title) {
		
		super( context);
		this.title = title;
		progressText = context.getString(R.string.progress_text);
		
		// An empty title selects the default progress title resource.
		if (this.title.equals("")) {
			setTitle(R.string.progress_title);
		} else {
			setTitle(this.title);
		}
	}
	
	public final void setRequestHandle(RequestInfo requestInfo)
	{
		this.requestHandle = requestInfo;
	}
		
	/**
	 * Null falls back to progress_text; exceptions from show are swallowed.
	 */
	public final void showProgress(String str) {
		
		if (null == str) {			
			setMessage(progressText);
		} else {			
			setMessage(str);
		}
		
		try {
			show();
		} catch(Exception e) {}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// 按下BACK
			RequestManager.getInstance().cancelRequest(requestHandle);
			requestHandle = null;
			hide();
			return true;
			
		} else {
			
			return super.onKeyDown(keyCode, event);
		}
	}
	
} // end class
