/*
 * Alert dialog with an optional title, a message and two buttons; the title and both button rows
 * start hidden. Unlike CallAlertDialog, it has a public constructor and a title setter. Its
 * handler callback is CustomDialogMessageHandler, which receives the message codes defined in
 * DialogMessageHandler. Setters post messages and return this for chaining. Button clicks and Back
 * run the matching listener, then dismiss.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

/** AlertDialog */
public final class CustomAlertDialog extends Dialog implements View.OnClickListener
{
	private Context context;

	TextView messageView; // dialog窗口显示的文字内容
	TextView titleView;
	Button cancelButton; // 取消按钮Button
	Button okButton; // 确定按钮
	ImageView titleImage;

	LinearLayout okLayout;
	LinearLayout cancelLayout;
	LinearLayout titleLayout;

	private View.OnClickListener okListener;
	private View.OnClickListener cancelListener;


	/**
	 * Bound to the constructing thread's Looper; each setter's Message is handled there after the
	 * setter returns, in posting order.
	 */
	private Handler handler = new Handler(new CustomDialogMessageHandler(this));

	public CustomAlertDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		// Offsets the window by -20dp along y, converted to pixels for this display.
		getWindow().getAttributes().y = AppUtils.dpToPx(this.context, -20);
		setContentView(R.layout.dialog_custom_alert);
		this.okButton = ((Button) findViewById(R.id.okButton));
		this.okButton.setOnClickListener(this);

		this.cancelButton = ((Button) findViewById(R.id.cancelButton));
		this.cancelButton.setOnClickListener(this);

		this.messageView = ((TextView) findViewById(R.id.messageTextView));

		this.titleView = ((TextView) findViewById(R.id.titleTextView));

		this.titleLayout = ((LinearLayout) findViewById(R.id.titleLayout));
		// Hidden until the handler acts on a title message.
		this.titleLayout.setVisibility(View.GONE);

		this.okLayout = ((LinearLayout) findViewById(R.id.okLinearLayout));
		this.okLayout.setVisibility(View.GONE);

		this.cancelLayout = ((LinearLayout) findViewById(R.id.cancelLinearLayout));
		this.cancelLayout.setVisibility(View.GONE);
	}

	public final static CustomAlertDialog create(Context context) {
		return new CustomAlertDialog(context);
	}

	public final CustomAlertDialog setMessage(String text) {
		Message message = this.handler.obtainMessage(DialogMessageHandler.DIALOG_SET_MESSAGE);
		Bundle bundle = new Bundle();
		bundle.putString("messageString", text);
		message.setData(bundle);
		this.handler.sendMessage(message);

		return this;
	}

	/**
	 * With a null listener, the previous listener stays and this method leaves the row's
	 * visibility unchanged; the text and an imageId of -1 are still posted.
	 */
	public final CustomAlertDialog setOkButton(String text, View.OnClickListener listener) {
		if (null != listener) {
			this.okListener = listener;
			if (this.okLayout.getVisibility() != View.VISIBLE) {
				this.okLayout.setVisibility(View.VISIBLE);
			}
		}
		
		Message msg = this.handler.obtainMessage(DialogMessageHandler.DIAILOG_SET_OK);
		Bundle bundle = new Bundle();
		bundle.putString("okString", text);
		bundle.putInt("imageId", -1);
		msg.setData(bundle);
		this.handler.sendMessage(msg);
		return this;
	}

	/**
	 * This String overload does not override Dialog.setTitle(CharSequence) or setTitle(int). Calls
	 * that resolve to those bypass this handler message.
	 */
	public final CustomAlertDialog setTitle(String text) {
		Message msg = this.handler.obtainMessage(DialogMessageHandler.DIALOG_SET_TITLE);
		Bundle bundle = new Bundle();
		bundle.putString("titleString", text);
		bundle.putInt("titleImageId", -1);
		msg.setData(bundle);
		this.handler.sendMessage(msg);
		return this;
	}

	/**
	 * Same steps as setOkButton, applied to the cancel row and its listener.
	 */
	public final CustomAlertDialog setCancelButton(String text,View.OnClickListener listener) {
		if(null != listener) {
			this.cancelListener = listener;
			
			if(this.cancelLayout.getVisibility() != View.VISIBLE) {
				this.cancelLayout.setVisibility(View.VISIBLE);
			}
		}
		
		Message msg = this.handler.obtainMessage(DialogMessageHandler.DIAILOG_SET_CANCEL);
		Bundle bundle = new Bundle();
		bundle.putString("cancelString", text);
		bundle.putInt("imageId", -1);
		msg.setData(bundle);
		handler.sendMessage(msg);
		return this;
	}

	@Override
	public final void onClick(View view) {
		// For both buttons the listener runs first, then dismiss; other view ids are ignored.
		switch (view.getId()){
	      case R.id.cancelButton:
	        if (cancelListener != null) this.cancelListener.onClick(view);
	        dismiss();
	        break;
	      case R.id.okButton:
	        if (okListener != null) this.okListener.onClick(view);
	        dismiss();
	        break;
	      default:
	      }
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// 4 is KeyEvent.KEYCODE_BACK. Back acts like a cancel click, with cancelButton as the
		// view, and false is returned for every key.
		if (4 == keyCode) {
			if (null != this.cancelListener) {
				this.cancelListener.onClick(this.cancelButton);
			}
			dismiss();
		}
		return false;
	}

	/**
	 * A BadTokenException from an invalid owner window is printed, and show returns without
	 * displaying the dialog.
	 */
	@Override
	public final void show() {
		try {
			super.show();
			return;
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
}
