/*
 * Call-alert dialog with a message and two button rows, both hidden until configured. Each setter
 * posts a Message to a Handler whose DialogMessageHandler callback updates the views on the
 * constructing thread's looper. So setters return this at once and can be chained, and their
 * effect appears when the looper runs. Either button, or Back, runs the matching listener if one
 * is set, then dismisses.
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

/**
 * AlertDialog
 * 
 */
public final class CallAlertDialog extends Dialog implements View.OnClickListener
{

	// dialog窗口显示的文字内容
	TextView messageView;
	// 标题
	TextView titleView;
	// 取消按钮Button

	Button cancelButton;
	// 确定按钮
	Button okButton;
	ImageView titleImage;

	LinearLayout okLayout;
	LinearLayout cancelLayout;
	LinearLayout titleLayout;

	private View.OnClickListener okListener;
	private View.OnClickListener cancelListener;

	private Context context;

	/**
	 * The Handler binds to the Looper of the thread that constructs the dialog, so construction
	 * must happen on a looper thread.
	 */
	private Handler handler = new Handler(new DialogMessageHandler(this));

	/**
	 * Private, so instances come only from create.
	 */
	private CallAlertDialog(Context context)
	{
		super(context, R.style.CustomDialog);
		this.context = context;
		// Offsets the window by -20dp along y, converted to pixels for this display.
		getWindow().getAttributes().y = AppUtils.dpToPx(this.context, -20);
		setContentView(R.layout.dialog_call_alert);
		okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);
		messageView = (TextView) findViewById(R.id.messageTextView);
		titleView = (TextView) findViewById(R.id.titleTextView);
		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
		okLayout = (LinearLayout) findViewById(R.id.okLinearLayout);
		okLayout.setVisibility(View.GONE);
		cancelLayout = (LinearLayout) findViewById(R.id.cancelLinearLayout);
		cancelLayout.setVisibility(View.GONE);
	}

	public final static CallAlertDialog create(Context context)
	{
		return new CallAlertDialog(context);
	}

	public final CallAlertDialog setMessage(String message)
	{
		Message msg = handler.obtainMessage(DialogMessageHandler.DIALOG_SET_MESSAGE);
		Bundle bundle = new Bundle();
		bundle.putString("messageString", message);
		msg.setData(bundle);
		handler.sendMessage(msg);
		return this;
	}

	/**
	 * A null listener keeps the previous one, but the text is still posted, and the handler shows
	 * the row for non-null text. Sending -1 as imageId tells the handler to keep the background.
	 */
	public final CallAlertDialog setOkButton(String okButtonText,
			View.OnClickListener listener)
	{
		if (null != listener)
		{
			this.okListener = listener;
			if (!(okLayout.getVisibility() == View.VISIBLE))
				okLayout.setVisibility(View.VISIBLE);
		}

		Message msg = handler.obtainMessage(DialogMessageHandler.DIAILOG_SET_OK);
		Bundle bundle = new Bundle();
		bundle.putString("okString", okButtonText);
		bundle.putInt("imageId", -1);
		msg.setData(bundle);
		handler.sendMessage(msg);
		return this;
	}

	public final CallAlertDialog setCancelButton(String cancelButtonText,
			View.OnClickListener listener)
	{
		if (null != listener)
		{
			this.cancelListener = listener;
			if (!(cancelLayout.getVisibility() == View.VISIBLE))
				cancelLayout.setVisibility(View.VISIBLE);
		}

		Message msg = handler.obtainMessage(DialogMessageHandler.DIAILOG_SET_CANCEL);
		Bundle bundle = new Bundle();
		bundle.putString("cancelString", cancelButtonText);
		bundle.putInt("imageId", -1);
		msg.setData(bundle);
		handler.sendMessage(msg);
		return this;
	}

	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.cancelButton:
			if (null != cancelListener)
			{
				cancelListener.onClick(v);
			}
			dismiss();
			break;
		case R.id.okButton:
			if (null != okListener)
			{
				okListener.onClick(v);
			}
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Back runs the cancel listener with cancelButton as its view, just as a cancel click would,
	 * then dismisses. The method returns false for every key.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		super.onKeyDown(keyCode, event);
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			if (null != cancelListener)
			{
				cancelListener.onClick(cancelButton);
			}
			dismiss();
		}
		return false;
	}

	/**
	 * A BadTokenException, thrown when the owning window is no longer valid, is printed instead of
	 * reaching the caller.
	 */
	@Override
	public final void show()
	{
		try
		{
			super.show();
		}
		catch (WindowManager.BadTokenException e)
		{
			e.printStackTrace();
		}
	}

}
