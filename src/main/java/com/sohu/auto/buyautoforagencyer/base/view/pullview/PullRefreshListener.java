package com.sohu.auto.buyautoforagencyer.base.view.pullview;

/**
 * Told when the user pulls a pull view far enough and lets go.
 */
public interface PullRefreshListener {
	/** Pulled down at the top. */
	void onRefresh();

	/** Pulled up at the bottom. */
	void onLoadMore();
}
