/*
 * Application subclass that, once onCreate runs, holds process-wide state: preferences, screen
 * size, login and session fields, refresh flags that screens set and read, and the static
 * instance. onCreate sets up analytics and starts RequestManager. It then fills in the device id
 * and user agent, loads hot brands from an asset and requests the full brand list.
 * CarBrandCallback stores that list when it arrives, or BrandLoadCallback reads it from the
 * bundled asset on error. As the NetworkProvider it reports connectivity and the preferred APN.
 * The disk cache is built lazily from the memory cache, the seven-day expiry policy and a drawable
 * loaded in onCreate, so getDiskCache should follow onCreate.
 */
package com.sohu.auto.buyautoforagencyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.sohu.auto.core.app.ApplicationHelper;
import com.sohu.auto.core.cache.memory.DataCache;
import com.sohu.auto.core.cache.disk.CacheExpiryPolicy;
import com.sohu.auto.core.cache.disk.DiskCacheManager;
import com.sohu.auto.core.apn.ApnInfo;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;
import com.sohu.auto.buyautoforagencyer.request.BrandsRequest;
import com.sohu.auto.buyautoforagencyer.response.BrandListResponse;
import com.sohu.auto.buyautoforagencyer.response.HotBrandResponse;
import com.sohu.auto.buyautoforagencyer.service.AlarmManagerBroadcastReceiver;
import com.sohu.auto.buyautoforagencyer.service.CompletionListener;
import com.sohu.auto.buyautoforagencyer.service.DismissListener;
import com.sohu.auto.core.network.NetworkProvider;
import com.sohu.auto.core.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AutoAgencyerApplication extends Application
		implements NetworkProvider
{
	public static String clientId;
	/**
	 * Content URI of the preferred APN rows, queried by getApn.
	 */
	public static final Uri apnUri = Uri.parse("content://telephony/carriers/preferapn");
	public DismissListener dismissListener;

	public int pendingCount = 0;
	public int retryCount = 0;

	public String[] defaultApnFields;

	public String provinceId;
	public String provinceName;
	public String cityId;
	public String cityName;
	public String dealerId;
	public String dealerName;
	public String agencyName;
	// Set by login
	public String manId;
	public String token;
	public String manName;
	public String picUrl;
	public String mobilePhone;
	public String[] agencyNames;
	public Object userInfo;
	public ArrayList<Activity> activities = new ArrayList<Activity>();
	public MainActivity mainActivity;
	public int tabIndex;
	public int orderTab;
	public boolean clewNeedRefresh;
	public boolean needRefreshClients;
	// Set by a call from the lead lists
	public boolean accurateClueChanged, enquireClueChanged, clueListChanged, hasCalled, hasRecorded, dataChanged;
	public boolean waitOrderNeedRefresh;
	public boolean doneOrderNeedRefresh;
	public boolean hasNewLead;
	// The open chat, see SendAcceptRecordActivity
	public boolean inChat;
	public String cutPriceId;
	public String friendId;
	public String friendName;
	public ArrayList brandData;

	public String noticeTitle = "";
	public String noticeContent = "";
	public String noticeUrl = "";
	public boolean hasNotice = false;
	
	/**
	 * Built on the first getDiskCache call and reused afterwards.
	 */
	private DiskCacheManager diskCache;
	
	public ArrayList cachedClients;
	public List brandList;
	public ArrayList clientList = new ArrayList();
	public boolean isLoggedIn = false;

	private ConnectivityManager connectivityManager;
	private TelephonyManager telephonyManager;
	private SharedPreferences preferences;
	private Drawable carImageBg;
	public boolean hasCheckedUpdate = false;
	public boolean hasRegistered = false;

	/**
	 * Assigned in onCreate, so it is null until the application has been created.
	 */
	public static AutoAgencyerApplication instance;
	public int screenWidth;
	public int screenHeight;

	private DataCache dataCache = new DataCache();

	/**
	 * Passed to DiskCacheManager; CacheExpiryChecker judges files only by their age.
	 */
	private CacheExpiryPolicy expiryPolicy = new CacheExpiryChecker(this);
	public CompletionListener completionListener;
	public CompletionListener messageActivity;
	/**
	 * Created at the end of onCreate; while it is still null, startAlarm shows a toast instead of
	 * scheduling.
	 */
	private AlarmManagerBroadcastReceiver alarmReceiver;
	
	/**
	 * Reads the bundled brand JSON into memory and parses it with BrandListResponse from offset 0,
	 * returning null if the asset cannot be read. BrandLoadCallback uses it when the network brand
	 * request fails.
	 */
	final List loadCarBrands(){
		List result = null;
		try {
			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			InputStream ins = getAssets()
					.open("file/carBrand.json");
			int ch;
			byte[] buff = new byte[1024];
			// read returns the number of bytes filled, or -1 at the end, and writing only ch bytes
			// keeps stale bytes from an earlier chunk out. For example, a 2500-byte file is copied
			// as 1024, 1024 and 452.
			while (-1 != (ch = ins.read(buff))) {
				bytestream.write(buff, 0, ch);
			}
			bytestream.flush();
			ins.close();
			// Decodes the bytes with the platform default charset.
			String json = bytestream.toString();
			bytestream.close();
			BrandListResponse brandListResponse = new BrandListResponse();
			brandListResponse.parse(json, 0);
			result = brandListResponse.brands;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public final SharedPreferences getPreferences()
	{
		return preferences;
	}
	
	 /**
	  * Forwards the interval to the receiver created in onCreate; BootBroadcastReceiver passes
	  * 30000.
	  */
	 public final void startAlarm(long internal) {
		 Log.e("AutoAgencyerApplication","startRepeatingTimer");
		 Context context = this.getApplicationContext();
	     if(alarmReceiver != null){
	       alarmReceiver.startAlarm(context, internal);
	     }else{
	       Toast.makeText(context, "Alarm is null", Toast.LENGTH_SHORT).show();
	     }
	    }
    
	 
	public final void setListener(DismissListener listener)
	{
		dismissListener = listener;
	}

	/**
	 * Returns at once; SaveClientsThread rebuilds the clients database from this list on its own
	 * thread and keeps a reference to the same list object.
	 */
	public final void saveClients(ArrayList clients)
	{
		new SaveClientsThread(this, clients).start();
	}

	@Override
	@SuppressWarnings({ "deprecation" })
  public final boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null)
		{
			return false;
		}
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo == null)
		{
			return false;
		}
		return activeNetworkInfo.isAvailable();
	}

	@Override
	public final ApnInfo getApn()
	{
		ApnInfo apnInfo;
		String[] projection = new String[] { "name", "apn", "proxy", "port" };
		String selection = "current=1";
		Cursor cursor = null;
		try
		{
			cursor =
					getContentResolver().query(apnUri, projection, selection,
							null, null);
			if (null != cursor)
			{
				apnInfo = new ApnInfo();
				cursor.moveToFirst();
				apnInfo.name = cursor.getString(0);
				apnInfo.apn = cursor.getString(1);
				apnInfo.proxy = cursor.getString(2);
				apnInfo.port = cursor.getInt(3);
				cursor.close();
				// Nulled after closing so the finally block does not close it twice; if an
				// exception skips this step, finally closes the cursor.
				cursor = null;
			}
			else
			{
				apnInfo = null;
			}
		}
		catch (Exception e)
		{
			apnInfo = null;
		}
		finally
		{
			if (null != cursor)
			{
				cursor.close();
				cursor = null;
			}
		}
		return apnInfo;
	}
	
	/**
	 * Same read-and-parse path as loadCarBrands, but with the hot brands asset and
	 * HotBrandResponse; returns null if reading fails.
	 */
	public final ArrayList loadHotBrands(){
		ArrayList result = null;
		try {
			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			InputStream ins = getAssets()
					.open("file/hotBrands.json");
			int ch;
			byte[] buff = new byte[1024];
			while (-1 != (ch = ins.read(buff))) {
				bytestream.write(buff, 0, ch);
			}
			bytestream.flush();
			ins.close();
			String json = bytestream.toString();
			bytestream.close();
			HotBrandResponse hotBrands = new HotBrandResponse();
			hotBrands.parse(json, 0);
			result = hotBrands.hotBrands;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Synchronized so that two threads making the first call at once still build only one manager.
	 * carImageBg is set only in onCreate, so a call before that would pass null.
	 */
	public synchronized final DiskCacheManager getDiskCache() {
		if (diskCache == null) {
			diskCache = new DiskCacheManager(getCacheDir(), dataCache,
				expiryPolicy, carImageBg);
		}
		return diskCache;
	}

	@Override
	public final ConnectivityManager getConnectivityManager()
	{
		if (null == connectivityManager)
		{
			connectivityManager =
					(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		return connectivityManager;
	}

	/**
	 * Uses the same database file name that SaveClientsThread deletes before writing.
	 */
	public final void clearClientsDatabase()
	{
		deleteDatabase("ClientsInfo.db");
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		com.umeng.common.Log.LOG = true;
		MobclickAgent.updateOnlineConfig(this); // 在线参数配置
		MobclickAgent.onError(this);
		preferences = getSharedPreferences("agency", Context.MODE_PRIVATE);
		instance = this;
		RequestManager.appHelper = new ApplicationHelper(this);
		carImageBg = getResources().getDrawable(R.drawable.car_image_bg);
		RequestManager.getInstance().init(this);
		RequestManager.getInstance().start();

		connectivityManager =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		DisplayMetrics info = getResources().getDisplayMetrics();
		screenWidth = info.widthPixels;
		screenHeight = info.heightPixels;
		telephonyManager =
				(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		try
		{
			// Falls back to a fixed id when the device id is null or empty, or when the call
			// throws, for example without the phone-state permission.
			if (telephonyManager.getDeviceId() != null
					&& !telephonyManager.getDeviceId().equals(""))
			{
				RequestManager.getInstance().deviceId = telephonyManager.getDeviceId();
			}
			else
			{
				RequestManager.getInstance().deviceId = "100000000000000";
			}
		}
		catch (Exception e)
		{
			RequestManager.getInstance().deviceId = "100000000000000";
		}
		// A release R and a device id D give "buyAutoForAgencyer_2.5_android_R_20_D".
		RequestManager.userAgent =
				"buyAutoForAgencyer_2.5_android_" + Build.VERSION.RELEASE
						+ "_20_" + RequestManager.getInstance().deviceId;
		// Read synchronously on the main thread; stays null if the asset cannot be read.
		brandData = this.loadHotBrands();
		// Asynchronous: brandList stays null until the response callback or the error listener
		// assigns it.
		RequestManager.getInstance().execute(new BrandsRequest(), new CarBrandCallback(this),
			new BrandLoadCallback(this), null);
		alarmReceiver = new AlarmManagerBroadcastReceiver();
	}

}
