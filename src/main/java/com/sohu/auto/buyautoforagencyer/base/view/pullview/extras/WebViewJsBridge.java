/*
 * Holds the pull-to-refresh web view that registers this object as the page's "ptr" script object.
 */
package com.sohu.auto.buyautoforagencyer.base.view.pullview.extras;

final class WebViewJsBridge {
	final PullToRefreshWebView2 webView;

	WebViewJsBridge(PullToRefreshWebView2 pullToRefreshWebView2) {
		webView = pullToRefreshWebView2;
	}
}
