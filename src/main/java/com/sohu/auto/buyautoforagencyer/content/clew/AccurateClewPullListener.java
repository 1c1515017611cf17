/*
 * Handles pull gestures on the lead list. A pull-down reloads the first page, and a pull-up loads
 * page curPage + 1 unless the total in users.seriesName shows every record is already loaded. Both
 * paths check network availability first. Each path that sends no request calls onRefreshComplete
 * itself so the list's loading indicator stops.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.buyautoforagencyer.base.view.pullview.PullRefreshListener;

/**
 * 当用户的精准线索列表下拉和上拉时的回调
 */
final class AccurateClewPullListener implements PullRefreshListener {
    final AccurateClewActivity activity;
    
    AccurateClewPullListener(AccurateClewActivity activity){
        this.activity = activity;
    }

    // 刷新加载最新数据
    @Override
    public void onRefresh() {
        // Without network no request is made, so the message is shown and the refresh indicator is
        // stopped here, since no response callback will arrive to stop it.
        if (activity.app.isNetworkAvailable()) {
            activity.loadFirstPage();
        } else {
            activity.showMessage("当前网络不可用");
            activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (activity.app.isNetworkAvailable()) {
            try {
                // Pages hold ten records. With curPage 3 and a total (users.seriesName) of "25",
                // 30 >= 25, so message 3 reports that nothing more can be loaded.
                if (activity.curPage * 10 >= Integer
                        .parseInt(activity.users.seriesName)) {
                    activity.handler.sendMessage(activity.handler
                            .obtainMessage(3, "没有更多信息"));
                    activity.listView.onRefreshComplete();
                } else {
                    // Only this branch sends a request, and curPage itself is not changed here.
                    AccurateClewActivity.loadPage(activity, activity.curPage + 1);
                }
            } catch (NumberFormatException e) {
                // A seriesName that parseInt rejects, including null, is handled the same as
                // reaching the end of the data.
                activity.handler.sendMessage(activity.handler.obtainMessage(3,
                        "没有更多信息"));
                activity.listView.onRefreshComplete();
            }
        } else {
            activity.showMessage("当前网络不可用");
            activity.listView.onRefreshComplete();
        }
    }
}
