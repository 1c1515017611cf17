/*
 * Serves as error listener and callback for a network request, showing a ProgressAlertDialog while
 * the request runs and a toast when it fails. Each callback only records state and posts to one of
 * two handlers: RequestMessageHandler shows or dismisses the dialog using loadingText, and
 * RequestDismissHandler hides the dialog and toasts errorText. onResponse(request, info) hands the
 * dialog the request handle and picks a waiting text by request code. onError cancels the request
 * and maps the error code to a message.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.content.Context;
import android.widget.Toast;

import com.sohu.auto.core.network.CodedRequest;
import com.sohu.auto.core.network.CodedResponse;
import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.ErrorCallback;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;

import java.util.Hashtable;

public final class NetworkRequestController implements ErrorListener, ErrorCallback {
	/**
	 * Static map from request code to waiting text, filled once by the static initializer.
	 */
	private static Hashtable errorMessages = new Hashtable();
	protected RequestMessageHandler dialogHandler = new RequestMessageHandler(this);
	/**
	 * Posting here hides the progress dialog and toasts errorText.
	 */
	protected RequestDismissHandler toastHandler = new RequestDismissHandler(this);

	public ProgressAlertDialog progressDialog = null;
	String errorText = "";
	String loadingText = "请稍候...";
	private String dialogTitle = "";

	public Context context;

	public NetworkRequestController(Context context) {
		this.context = context;
		// Created up front with an empty title and reused for every request this controller
		// handles.
		progressDialog = new ProgressAlertDialog(this.context, dialogTitle);
	}

	// get message by resource id
	private String getResString(int resId) {
		return context.getResources().getString(resId);
	}

	// dismiss dialog
	@Override
	public final void onCancel() {
		dialogHandler.sendEmptyMessage(0);
	}

	// cancel the request and dismiss dialog
	@Override
	public final void onCancel(RequestInfo requestInfo) {
		RequestManager.getInstance().cancelRequest(requestInfo);
		dialogHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onResponse(NetworkRequest request, RequestInfo requestInfo) {
		progressDialog.setRequestHandle(requestInfo);
		// pick the waiting hint by the request code
		if (request instanceof CodedRequest) {
			CodedRequest codeRequest = (CodedRequest) request;
			// The lookup uses whatever getCode returns, and a code absent from the map sets
			// loadingText to null.
			loadingText = (String) errorMessages.get(codeRequest.getCode());
		} else if (request instanceof CodedResponse) {
			CodedResponse codeReponse = (CodedResponse) request;
			loadingText = (String) errorMessages.get(codeReponse.getCode());
		}
		// Message 1 makes RequestMessageHandler call showProgress with loadingText.
		dialogHandler.sendEmptyMessage(1);
	}

	@Override
	public final void onProgress(NetworkRequest request, RequestInfo requestInfo, int bytes) {
	}

	// cancel the request, hide dialog and show the error as toast
	@Override
	public final void onError(ErrorResponse response, RequestInfo requestInfo) {
		// The request is cancelled before any message is chosen. A null response only dismisses
		// the dialog and shows no toast.
		RequestManager.getInstance().cancelRequest(requestInfo);
		if (response == null) {
			dialogHandler.sendEmptyMessage(0);
		} else {
			// For example, code 100002 falls in the 100001 to 100003 range and shows err_net,
			// while 100009 and any unlisted code show the response's own message.
			if (response.getCode() == 100005) {
				errorText = getResString(R.string.err_null);
			} else if (response.getCode() == 100009) {
				errorText = response.getMessage();
			} else if (response.getCode() >= 100001 && response.getCode() <= 100003) {
				errorText = getResString(R.string.err_net);
			} else if (response.getCode() == 100010) {
				errorText = getResString(R.string.err_client_net);
			} else if (response.getCode() == 100303 || response.getCode() == 100305) {
				errorText = getResString(R.string.err_limite);
			} else if (response.getCode() == 100004) {
				errorText = getResString(R.string.err_server);
			} else {
				errorText = response.getMessage();
			}
			toastHandler.sendEmptyMessage(0);
		}
	}

	// request completed, dismiss dialog
	@Override
	public final void onFinish() {
		dialogHandler.sendEmptyMessage(0);
	}

	// display message as toast
	public final void showToast(String tip) {
		Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
	}

	static {
		// This is the only code registered, so every other code looks up null.
		errorMessages.put("1000000", "请稍候...");
	}

}
