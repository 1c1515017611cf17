package com.sohu.auto.buyautoforagencyer.content.im;

import android.widget.AbsListView;

final class MessageListScrollListener
  implements AbsListView.OnScrollListener
{
  final SendAcceptRecordActivity activity;

  MessageListScrollListener(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Scrolling the history folds the quote card away.
    if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
      this.activity.quoteModelView.collapse();
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }
}
