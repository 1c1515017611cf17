/*
 * Queues requests until start builds a three-thread pool; each job then tells the observer it
 * started, loads the answer, turns exceptions into error codes and delivers on the main thread,
 * where anything for a cancelled request is dropped. Three volatile fields carry the relogin state
 * between threads: the request last refused with 100006, the flag that a relogin is needed, and
 * the submitted request whose answer clears it. init must run before a cached request loads, since
 * the cache folder comes from its context.
 */
package com.sohu.auto.core.network;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.sohu.auto.base.cache.CacheInfo;
import com.sohu.auto.core.app.ApplicationHelper;

import org.apache.http.NameValuePair;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the app's requests on worker threads and calls their listeners on the main thread.
 * execute(req, cb) reports errors to the activity's global listener and observer,
 * execute(req, cb, err) to err and the global observer, execute(req, cb, err, obs) to those only.
 * A STATUS of 100006 (session expired) marks a relogin as required and keeps the request, which
 * the login callback resends.
 */
public class RequestManager
{
	public static ApplicationHelper appHelper;
	public static String userAgent;
	public String deviceId;
	public String imei;
	public String usrMarker;
	public String sessionId;
	public String clientId;

	private static RequestManager instance;
	private Context context;
	private NetworkProvider provider;
	/**
	 * All listener calls are posted here, so they run on the main looper in posting order.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ExecutorService workers;
	/**
	 * Requests sent before start; read and changed only under the instance lock.
	 */
	private final List<RequestInfo> waiting = new ArrayList<RequestInfo>();
	private ErrorListener globalErrorListener;
	private ErrorCallback globalErrorCallback;
	private String username;
	private String password;
	private volatile boolean reloginRequired;
	private volatile RequestInfo reloginRequest;
	private volatile RequestInfo pendingRequest;

	public static synchronized RequestManager getInstance()
	{
		if (instance == null)
		{
			instance = new RequestManager();
		}
		return instance;
	}

	public void init(Context context)
	{
		// Holds the application context so the singleton keeps no screen alive; uses the given
		// context when getApplicationContext returns null.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (context instanceof NetworkProvider)
		{
			provider = (NetworkProvider) context;
		}
		String id = null;
		try
		{
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		catch (RuntimeException e)
		{
			// no permission or no telephony: the fallback below
		}
		if (id == null || id.length() == 0)
		{
			// A fixed fallback id when the device reports none or an empty one.
			id = "100000000000000";
		}
		deviceId = imei = usrMarker = sessionId = clientId = id;
	}

	public synchronized void start()
	{
		// A second call finds the pool and does nothing; held requests are queued in the order
		// they were sent.
		if (workers == null)
		{
			workers = Executors.newFixedThreadPool(3);
			for (RequestInfo info : waiting)
			{
				enqueue(info);
			}
			waiting.clear();
		}
	}

	public RequestInfo execute(NetworkRequest request, ResponseCallback callback)
	{
		// The global listeners are read at this call, so a request keeps those set when it was
		// sent even if they change later.
		return execute(request, callback, globalErrorListener, globalErrorCallback);
	}

	public RequestInfo execute(NetworkRequest request, ResponseCallback callback, ErrorListener errorListener)
	{
		return execute(request, callback, errorListener, globalErrorCallback);
	}

	public RequestInfo execute(NetworkRequest request, ResponseCallback callback, ErrorListener errorListener, ErrorCallback observer)
	{
		return send(new RequestInfo(request, callback, errorListener, observer, (byte) 0));
	}

	/**
	 * Sends the relogin request: while a relogin is required, the request handed in here is the one
	 * whose answer ends it. Other requests go through send and leave the relogin state alone.
	 */
	public synchronized RequestInfo submit(RequestInfo info)
	{
		// Only the first request submitted after a relogin became required is remembered; later
		// ones go out as ordinary requests.
		if (reloginRequired && reloginRequest == null)
		{
			reloginRequest = info;
		}
		return send(info);
	}

	/**
	 * Synchronized with start, so a request cannot fall between the pool check and the pool being
	 * built.
	 */
	private synchronized RequestInfo send(RequestInfo info)
	{
		if (workers == null)
		{
			waiting.add(info);
		}
		else
		{
			enqueue(info);
		}
		return info;
	}

	/**
	 * Clears the pending slot and both flags, so a finished or cancelled info goes out again;
	 * enqueue replaces its old future.
	 */
	public void resend(RequestInfo info)
	{
		pendingRequest = null;
		info.cancelled = false;
		info.finished = false;
		send(info);
	}

	public synchronized void cancelRequest(RequestInfo info)
	{
		// Null, finished or already cancelled infos are ignored, so onCancel fires at most once
		// per send.
		if (info == null || info.finished || info.cancelled)
		{
			return;
		}
		info.cancelled = true;
		waiting.remove(info);
		if (info.future != null)
		{
			// false does not interrupt a job already running; disconnecting the connection below
			// is what reaches a job blocked on the network.
			info.future.cancel(false);
		}
		HttpURLConnection connection = info.connection;
		if (connection != null)
		{
			connection.disconnect();
		}
		if (info.observer != null)
		{
			final ErrorCallback observer = info.observer;
			// Posted directly rather than through onMain, which would drop it now that cancelled
			// is set.
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					observer.onCancel();
				}
			});
		}
	}

	private void enqueue(final RequestInfo info)
	{
		info.future = workers.submit(new Runnable()
		{
			@Override
			public void run()
			{
				perform(info);
			}
		});
	}

	private void perform(final RequestInfo info)
	{
		final NetworkRequest request = info.request;
		if (info.observer != null)
		{
			// Goes through onMain, so a request cancelled before the main thread runs this gets no
			// start call.
			onMain(info, new Runnable()
			{
				@Override
				public void run()
				{
					info.observer.onResponse(request, info);
				}
			});
		}
		Response response;
		ErrorResponse error;
		try
		{
			response = request.createResponse();
			error = load(info, request, response);
		}
		catch (SocketTimeoutException e)
		{
			response = null;
			error = new ErrorResponse(100002, "网络连接超时");
		}
		catch (IOException e)
		{
			response = null;
			error = new ErrorResponse(100001, "网络连接失败");
		}
		catch (Exception e)
		{
			response = null;
			error = new ErrorResponse(100004, "数据解析失败");
		}
		finally
		{
			// Cleared in every case, so a cancel after the load does not disconnect a connection
			// no longer in use.
			info.connection = null;
		}
		// Runs even for a cancelled request, so its 100006 still marks a relogin; onMain drops
		// only the listener calls.
		deliver(info, response, error);
	}

	private ErrorResponse load(RequestInfo info, NetworkRequest request, Response response) throws IOException
	{
		// Checked before the cache, so without a network even a valid stored answer is not used.
		if (provider != null && !provider.isNetworkAvailable())
		{
			return new ErrorResponse(100010, "网络不可用");
		}
		boolean cached = request.isCacheable() && request.getCacheType() == 1 && request.cacheInfo != null;
		// A null response means only the status is wanted, so no stored text is read.
		if (cached && response != null)
		{
			String stored = readCache(request.cacheInfo.key);
			if (stored != null)
			{
				CacheInfo storedInfo = new CacheInfo();
				storedInfo.key = request.cacheInfo.key;
				storedInfo.url = request.cacheInfo.url;
				// The entry's first line is its store date and the rest its text, e.g. "D\n{...}"
				// gives date "D" and text "{...}".
				storedInfo.date = stored.substring(0, stored.indexOf('\n'));
				if (request.isCacheValid(storedInfo))
				{
					return response.parse(stored.substring(stored.indexOf('\n') + 1), 200);
				}
			}
		}
		String url = request.getUrl();
		if (url == null || url.length() == 0)
		{
			// An empty url fails with 100004 before any connection is opened.
			return new ErrorResponse(100004, "请求地址为空");
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Published before connecting so cancelRequest can disconnect it mid-request.
		info.connection = connection;
		// 15 s to connect and 30 s per read; passing either throws SocketTimeoutException,
		// reported as 100002.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		if (userAgent != null)
		{
			connection.setRequestProperty("User-Agent", userAgent);
		}
		int method = request.getMethod();
		// Any method other than 1 posts: 2 sends getHeaders and writeBody, every other value the
		// encoded form.
		if (method == 1)
		{
			connection.setRequestMethod("GET");
		}
		else
		{
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			byte[] form = null;
			if (method == 2)
			{
				String[][] headers = request.getHeaders();
				if (headers != null)
				{
					for (String[] header : headers)
					{
						connection.setRequestProperty(header[0], header[1]);
					}
				}
			}
			else
			{
				form = encodeForm(request.getParams(), request.getCharset());
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + request.getCharset());
			}
			OutputStream out = connection.getOutputStream();
			if (form != null)
			{
				out.write(form);
				out.close();
			}
			else
			{
				request.writeBody(out);
				out.close();
			}
		}
		int status = connection.getResponseCode();
		// 5xx is reported as 100004 and other non-2xx as 100003, e.g. 503 gives 100004, 404 gives
		// 100003, 204 goes on.
		if (status >= 500)
		{
			return new ErrorResponse(100004, "服务器错误");
		}
		if (status < 200 || status > 299)
		{
			return new ErrorResponse(100003, "网络请求失败");
		}
		int length = connection.getContentLength();
		request.totalLength = length > 0 ? length : -1;
		if (response == null)
		{
			// No body is read; the caller's callback gets a null response.
			return null;
		}
		InputStream input = new BufferedInputStream(connection.getInputStream());
		try
		{
			if (response.getType() == 0)
			{
				// An unknown length (-1) is passed as 0; progress reaches the observer through
				// MainThreadProgress.
				return response.parse(info, request, input, length >= 0 ? length : 0, new MainThreadProgress(info));
			}
			// The Content-Type charset wins over the request's, e.g. "text/html; charset=GBK"
			// decodes as GBK.
			String text = new String(readAll(input), charsetOf(connection.getContentType(), request.getCharset()));
			ErrorResponse error = response.parse(text, status);
			// Only a successful parse is stored, so an error answer never replaces a good entry.
			if (error == null && cached)
			{
				writeCache(request.cacheInfo.key, text);
			}
			return error;
		}
		finally
		{
			input.close();
		}
	}

	private void deliver(final RequestInfo info, final Response response, final ErrorResponse error)
	{
		// Runs on the worker before posting; each new 100006 overwrites the pending request, while
		// the relogin request's own 100006 leaves it as it was.
		if (error != null && error.getCode() == 100006 && info != reloginRequest)
		{
			pendingRequest = info;
			reloginRequired = true;
		}
		onMain(info, new Runnable()
		{
			@Override
			public void run()
			{
				// Set on the main thread, so a cancel after this point is ignored and one before
				// it suppresses this whole block.
				info.finished = true;
				// The relogin state ends when the relogin answer arrives, whether it failed or
				// not.
				if (info == reloginRequest)
				{
					reloginRequest = null;
					reloginRequired = false;
				}
				// Exactly one of errorListener and callback is called, if set; onFinish follows
				// either.
				if (error != null)
				{
					if (info.errorListener != null)
					{
						info.errorListener.onError(error, info);
					}
				}
				else if (info.callback != null)
				{
					info.callback.onResponse(response);
				}
				if (info.observer != null)
				{
					info.observer.onFinish();
				}
			}
		});
	}

	private void onMain(final RequestInfo info, final Runnable task)
	{
		mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Cancellation is checked when the task runs, not when it is posted, so a cancel
				// in between suppresses it.
				if (!info.cancelled)
				{
					task.run();
				}
			}
		});
	}

	private static byte[] encodeForm(List<NameValuePair> params, String charset) throws IOException
	{
		// E.g. [("a","1 2"), ("b", null)] in UTF-8 gives "a=1+2&b="; null params give an empty
		// body.
		StringBuilder form = new StringBuilder();
		if (params != null)
		{
			for (NameValuePair pair : params)
			{
				if (form.length() > 0)
				{
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), charset)).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), charset));
			}
		}
		return form.toString().getBytes(charset);
	}

	private static String charsetOf(String contentType, String fallback)
	{
		if (contentType != null)
		{
			// The first charset= part wins and its key is matched case-insensitively, e.g.
			// "application/json; Charset=utf-8" gives "utf-8".
			for (String part : contentType.split(";"))
			{
				part = part.trim();
				if (part.toLowerCase().startsWith("charset="))
				{
					return part.substring(8).trim();
				}
			}
		}
		return fallback != null ? fallback : "UTF-8";
	}

	private static byte[] readAll(InputStream input) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = input.read(buffer)) != -1)
		{
			bytes.write(buffer, 0, count);
		}
		return bytes.toByteArray();
	}

	// The request cache: one file per key, the store date on its first line, then the text.
	private File cacheFile(String key)
	{
		// One folder under the app's cache dir, created if needed on each call; the file name is
		// the key's hashCode in hex.
		File dir = new File(context.getCacheDir(), "requests");
		dir.mkdirs();
		return new File(dir, Integer.toHexString(key.hashCode()));
	}

	private String readCache(String key)
	{
		File file = cacheFile(key);
		// A missing or unreadable entry gives null, and load goes to the network.
		if (!file.exists())
		{
			return null;
		}
		try
		{
			InputStream input = new FileInputStream(file);
			try
			{
				return new String(readAll(input), "UTF-8");
			}
			finally
			{
				input.close();
			}
		}
		catch (IOException e)
		{
			return null;
		}
	}

	private void writeCache(String key, String text)
	{
		try
		{
			// Written aside and renamed, so that a request reading the entry meanwhile sees a whole one.
			File file = cacheFile(key);
			// The temp name carries the thread id, so two workers storing the same key never write
			// one temp file.
			File part = new File(file.getPath() + "." + Thread.currentThread().getId());
			OutputStream out = new FileOutputStream(part);
			try
			{
				out.write((new SimpleDateFormat("yyyyMMdd HH:mm:SS").format(new Date()) + "\n" + text).getBytes("UTF-8"));
			}
			finally
			{
				out.close();
			}
			part.renameTo(file);
		}
		catch (IOException e)
		{
			// the answer was delivered; only the cache copy is lost
		}
	}

	/**
	 * Hands a stream response's progress to the request's observer on the main thread.
	 */
	private final class MainThreadProgress implements ErrorCallback
	{
		private final RequestInfo info;

		MainThreadProgress(RequestInfo info)
		{
			this.info = info;
		}

		@Override
		public void onProgress(final NetworkRequest request, final RequestInfo requestInfo, final int bytes)
		{
			// Only progress is relayed; perform and deliver call the observer's other methods
			// themselves.
			if (info.observer != null)
			{
				onMain(info, new Runnable()
				{
					@Override
					public void run()
					{
						info.observer.onProgress(request, requestInfo, bytes);
					}
				});
			}
		}

		@Override
		public void onResponse(NetworkRequest request, RequestInfo requestInfo)
		{
		}

		@Override
		public void onFinish()
		{
		}

		@Override
		public void onCancel()
		{
		}

		@Override
		public void onCancel(RequestInfo requestInfo)
		{
		}
	}

	public RequestInfo getPendingRequest()
	{
		return pendingRequest;
	}

	public RequestInfo getReloginRequest()
	{
		return reloginRequest;
	}

	public boolean isReloginRequired()
	{
		return reloginRequired;
	}

	/**
	 * Setting true directly leaves reloginRequest as it is, so the next submit becomes the relogin
	 * request only if none is held.
	 */
	public void setReloginRequired(boolean reloginRequired)
	{
		this.reloginRequired = reloginRequired;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getUsername()
	{
		return username;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getPassword()
	{
		return password;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public String getDeviceInfo()
	{
		return Build.MODEL + " Android " + Build.VERSION.RELEASE + " " + deviceId;
	}

	public void setErrorListener(ErrorListener errorListener)
	{
		globalErrorListener = errorListener;
	}

	public void setErrorCallback(ErrorCallback errorCallback)
	{
		globalErrorCallback = errorCallback;
	}
}
