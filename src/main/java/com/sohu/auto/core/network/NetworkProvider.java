/*
 * RequestManager.init takes this only from a context that implements it; without one, load skips
 * the availability check.
 */
package com.sohu.auto.core.network;

import android.net.ConnectivityManager;

import com.sohu.auto.core.apn.ApnInfo;

/**
 * What the request layer asks the application about the network.
 */
public interface NetworkProvider
{
	boolean isNetworkAvailable();

	ApnInfo getApn();

	ConnectivityManager getConnectivityManager();
}
