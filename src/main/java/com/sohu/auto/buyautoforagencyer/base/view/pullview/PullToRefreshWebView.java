package com.sohu.auto.buyautoforagencyer.base.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that can be pulled.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final WebView createRefreshableView(Context context, AttributeSet attrs) {
		return createWebView(context, attrs);
	}

	protected WebView createWebView(Context context, AttributeSet attrs) {
		return new WebView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		WebView webView = getRefreshableView();
		return webView.getScrollY() >= Math.floor(webView.getContentHeight() * webView.getScale()) - webView.getHeight();
	}
}
