/*
 * Drives the in-app update flow from one shared instance. checkUpdate records the activity, cache
 * choice and finish callback, reads whether external storage is mounted, and posts message 4 to
 * uiHandler, which hands the next step to the DialogMessageHandler2 callback. requestVersionInfo,
 * showUpdateDialog and downloadApk are static helpers that take the manager as an argument and
 * read or write its package-level fields, so the listener classes can reach the same state. The
 * download reports back to this instance as error listener, error callback and response callback:
 * onProgress feeds the progress dialog, and onResponse writes the package to external storage and
 * asks the system to open it.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ErrorCallback;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.request.RawDataRequest;
import com.sohu.auto.buyautoforagencyer.request.VersionCheckRequest;
import com.sohu.auto.buyautoforagencyer.response.ByteArrayResponse;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AppUpdateManager implements ErrorListener, ErrorCallback, ResponseCallback {
	private static AppUpdateManager instance;
	Activity activity;
	boolean useCache = true;
	Refreshable callback;
	boolean forceUpdate = false;
	String apkUrl;
	String updateMessage;
	CustomAlertDialog updateDialog;
	CustomProgressDialog progressDialog;
	/**
	 * Bound to the looper of the thread that constructs the instance; every message goes to
	 * DialogMessageHandler2.
	 */
	Handler uiHandler = new Handler(new DialogMessageHandler2(this));
	/**
	 * Running total of bytes received, reset to 0 before each download and increased in
	 * onProgress.
	 */
	int downloadedBytes;
	/**
	 * Set by checkUpdate; downloadApk refuses to start when it is false.
	 */
	boolean sdCardMounted;
	/**
	 * Last request seen in onProgress; cancelRequest cancels it and then clears it.
	 */
	private RequestInfo currentRequest;

	private AppUpdateManager() {
	
	}

	/**
	 * Deletes any existing file of that name in the external storage root and writes all bytes in
	 * one call. Returns false if the file cannot be created or written, and true only when write,
	 * flush and close all finish without an IOException.
	 */
	private static boolean writeFile(byte[] data, String fileName) {
		boolean retValue = false;
		File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
		if (file.exists()) {
			file.delete();
		}

		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			retValue = false;
			return retValue;
		}
		try {
			FileOutputStream stream = new FileOutputStream(file);
			stream.write(data);
			stream.flush();
			stream.close();
			retValue = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return retValue;
	}

	/**
	 * The null check is repeated under the lock in createInstance, so two callers that both see
	 * null still get one instance between them.
	 */
	public static AppUpdateManager getInstance() {
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	// show the new version dialog, not cancelable when the update is forced
	static void showUpdateDialog(AppUpdateManager manager) {
		try {
			// An earlier update dialog is dismissed first, so a repeated check does not leave it
			// on screen beside the new one.
			if (manager.updateDialog != null) {
				manager.updateDialog.dismiss();
				manager.updateDialog = null;
			}
			manager.updateDialog = new CustomAlertDialog(manager.activity);
			manager.updateDialog.setTitle("检测到新版本");
			manager.updateDialog.setMessage(manager.updateMessage);
			UpdateNowClickListener updateNowListener = new UpdateNowClickListener(manager);
			// A forced update calls setCancelable(false) and gives the later button
			// ForceUpdateLaterClickListener instead of UpdateLaterClickListener; the update-now
			// listener is the same in both cases.
			if (manager.forceUpdate) {
				manager.updateDialog.setCancelable(false);
				manager.updateDialog.setOkButton("现在更新", updateNowListener)
						.setCancelButton("稍后再说", new ForceUpdateLaterClickListener(manager)).show();
			} else {
				manager.updateDialog.setOkButton("现在更新", updateNowListener)
						.setCancelButton("稍后再说", new UpdateLaterClickListener(manager)).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized static void createInstance() {
		if (instance == null) {
			instance = new AppUpdateManager();
		}
	}

	static void requestVersionInfo(AppUpdateManager manager) {
		VersionCheckRequest request = new VersionCheckRequest();
		VersionCheckCallback listener = new VersionCheckCallback(manager);
		// useCache picks which RequestManager.execute overload runs; VersionCheckCallback receives
		// the result either way.
		if (!manager.useCache) {
			RequestManager.getInstance().execute(request, listener);
		} else {
			RequestManager.getInstance().execute(request, listener, null, null);
		}
	}

	// download the apk to the SD card if it is mounted and has enough space
	static void downloadApk(AppUpdateManager manager) {
		// Checks run in order: storage mounted, then at least 10 MB free according to
		// AppUtils.getAvailableStorageMb. Either failure shows a toast and starts nothing.
		if (!manager.sdCardMounted) {
			DialogUtils.showToast(manager.activity, "未发现SD卡，请插入SD卡后再试。");
		} else if (AppUtils.getAvailableStorageMb() < 10L) {
			DialogUtils.showToast(manager.activity, "SD卡存储空间不足，请清理后再试。");
		} else {
			// The count is reset so a second download's percentage starts from zero. Message 5 is
			// posted before the request starts, and this instance is passed as all three
			// listeners.
			manager.downloadedBytes = 0;
			manager.uiHandler.sendEmptyMessage(5);
			RequestManager.getInstance().execute(new RawDataRequest(manager.apkUrl), manager, manager, manager);
		}
	}

	/**
	 * Only drops the reference; the dialog itself is not dismissed here.
	 */
	static void clearUpdateDialog(AppUpdateManager manager) {
		manager.updateDialog = null;
	}

	/**
	 * Does nothing when no progress dialog exists; the field keeps its value after the dismiss.
	 */
	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Left empty, like the finish and two-argument response callbacks: the download result arrives
	 * through onResponse(Response) and failures through onError.
	 */
	@Override
	public final void onCancel() {
		
	}

	@Override
	public final void onCancel(RequestInfo requestInfo) {
		
	}

	@Override
	public final void onResponse(NetworkRequest request, RequestInfo requestInfo) {
		
	}

	@Override
	public final void onProgress(NetworkRequest request, RequestInfo requestInfo, int progress) {
		currentRequest = requestInfo;
		downloadedBytes += progress;
		// Long arithmetic keeps 100 times the byte count from overflowing int. For example,
		// 3,000,000 of 6,000,000 bytes gives 300,000,000 / 6,000,000 = 50.
		int percent = (int) (100L * downloadedBytes / request.totalLength);
		if (progressDialog != null) {
			progressDialog.setProgress(percent);
		}
	}

	@Override
	public final void onResponse(Response response) {
		ByteArrayResponse byteArrayResponse = (ByteArrayResponse) response;
		// Writes to the same fixed file name used in the path built below, then posts message 6
		// before the installer is launched.
		writeFile(byteArrayResponse.getResponseBytes(), "buyautoforagencyer.apk");
		uiHandler.sendEmptyMessage(6);
		String updateExePath = Environment.getExternalStorageDirectory() + "/" + "buyautoforagencyer.apk";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK and the package-archive MIME type are set so the system can open the file URI
		// as an installable package.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(updateExePath)), "application/vnd.android.package-archive");
		activity.startActivity(intent);
		// The finish callback runs here only for a forced update, after the installer activity has
		// been started.
		if (forceUpdate && callback != null) {
			callback.execute();
		}
	}

	/**
	 * 检测新版本
	 */
	public final void checkUpdate(Activity activity, boolean useCache, Refreshable finishCallback) {
		// A child activity is replaced by its parent, and that parent is what the dialogs and
		// toasts use later.
		if (activity.isChild()) {
			this.activity = activity.getParent();
		} else {
			this.activity = activity;
		}
		this.useCache = useCache;
		this.callback = finishCallback;
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		sdCardMounted = Environment.getExternalStorageState().equals("mounted");

		// This method makes no request itself; message 4 passes the next step to uiHandler.
		uiHandler.sendEmptyMessage(4);

	}

	@Override
	public final void onError(ErrorResponse response, RequestInfo requestInfo) {
		// A null error is ignored. Otherwise message 0 carries the error text as obj, and message
		// 6 follows it.
		if (response != null) {
			Message message = uiHandler.obtainMessage(0, response.getMessage());
			uiHandler.sendMessage(message);
			uiHandler.sendEmptyMessage(6);
		}
	}

	@Override
	public final void onFinish() {
		
	}

	/**
	 * Only a request that has reported progress can be cancelled, since currentRequest is set only
	 * in onProgress.
	 */
	public final void cancelRequest() {
		if (currentRequest != null) {
			RequestManager.getInstance().cancelRequest(currentRequest);
			currentRequest = null;
		}
	}
}
