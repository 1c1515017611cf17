/*
 * A pull-to-refresh web view that registers a bridge object with page script under the name "ptr".
 * It decides whether a pull may start at the top or the bottom by calling a page function and then
 * reading one of two atomic flags.
 */
package com.sohu.auto.buyautoforagencyer.base.view.pullview.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullToRefreshWebView;

import java.util.concurrent.atomic.AtomicBoolean;

public class PullToRefreshWebView2 extends PullToRefreshWebView {

	private WebViewJsBridge jsBridge;
	/**
	 * AtomicBoolean makes a write from another thread visible to the reads below; one flag serves
	 * pulls at each edge.
	 */
	private final AtomicBoolean pullDownReady = new AtomicBoolean(false);
	private final AtomicBoolean pullUpReady = new AtomicBoolean(false);

	public PullToRefreshWebView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final WebView createWebView(Context context, AttributeSet attrs) {
		WebView webView = super.createWebView(context, attrs);
		// The bridge is added before the view is returned, so it is in place before any page loads
		// into it.
		jsBridge = new WebViewJsBridge(this);
		webView.addJavascriptInterface(jsBridge, "ptr");
		return webView;
	}

	@Override
	protected final boolean isReadyForPullStart() {
		((WebView) getRefreshableView()).loadUrl("javascript:isReadyForPullDown();");
		// loadUrl only queues the script, so this returns whatever the flag holds now rather than
		// waiting for the page's answer.
		return pullDownReady.get();
	}

	@Override
	protected final boolean isReadyForPullEnd() {
		((WebView) getRefreshableView()).loadUrl("javascript:isReadyForPullUp();");
		return pullUpReady.get();
	}
}
