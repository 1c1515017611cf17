/*
 * Tracks a ListView's touch and scroll state so adapters know when image loading may run. The
 * constructor registers itself as both scroll and touch listener, replacing any listeners set
 * before. A drag past the slop or a fling in mid-list clears idle; when scrolling stops, idle is
 * set back and the registered adapter is told to redraw, so rows skipped while busy get rebuilt.
 * setExpandableAdapter both attaches an adapter to the view and registers it for these refreshes.
 */
package com.sohu.auto.buyautoforagencyer.content.client.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表滚动控制器
 * 
 */
public final class ListScrollController implements View.OnTouchListener, AbsListView.OnScrollListener {

    private ListView listView;

    private Context context;

    /** 列表对应的适配器 */
    private ListAdapter listAdapter;
    /** 可扩展的列表的适配器 */
    private ExpandableListAdapter expandableAdapter;

    /**
     * While idle is false, SeriesListAdapter skips image loads. The notify methods below, and a
     * release without a drag, set it back to true.
     */
    private boolean idle = true;
    /**
     * Set once movement counts as a scroll; on ACTION_UP it decides between refreshing the
     * adapters and just marking idle.
     */
    private boolean scrolling = false;

    /**
     * Last values from onScroll, read when a fling starts.
     */
    private int firstVisibleItem;

    private int visibleItemCount;

    private int totalItemCount;

    /**
     * Pixels a finger must move from downX or downY before the drag counts as scrolling.
     */
    private int touchSlop = 0;
    private int downX = 0;
    private int downY = 0;

    /**
     * Sets idle before notifying, so rows rebuilt by the refresh see isIdle() true; a null adapter
     * leaves idle unchanged.
     */
    private void notifyListChanged(ListAdapter adapter) {
        if (adapter != null) {
            idle = true;
            if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    private void notifyExpandableChanged(ExpandableListAdapter adapter) {
        if (adapter != null) {
            idle = true;
            if (adapter instanceof BaseExpandableListAdapter) {
                ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    public ListScrollController(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;

        // The system slop plus 20 pixels, so small finger drift during a tap does not count as a
        // drag.
        this.touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop() + 20;

        this.listView.setOnScrollListener(this);
        this.listView.setOnTouchListener(this);
    }

    public void setExpandableAdapter(ExpandableListAdapter adapter) {


        // The adapter is attached and stored only for an ExpandableListView; for any other list
        // the call does nothing.
        if (listView instanceof ExpandableListView) {

            ((ExpandableListView) listView).setAdapter(adapter);

            this.expandableAdapter = adapter;
        }
    }

    public boolean isIdle() {
        return this.idle;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        // Scrolling has stopped, so the adapters are refreshed and rows built while busy are
        // recreated with images.
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            notifyListChanged(this.listAdapter);
            notifyExpandableChanged(this.expandableAdapter);

            scrolling = false;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            this.idle = false;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            // A fling from the top, or one where the last item already shows, is not marked busy;
            // e.g. first 10 plus visible 8 with total 18 leaves idle unchanged.
            if ((this.firstVisibleItem + this.visibleItemCount < this.totalItemCount) && (this.firstVisibleItem != 0)) {
                this.idle = false;
                scrolling = true;
            }
            break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.downX = (int) event.getRawX();
            this.downY = (int) event.getRawY();
            // Touch-down clears idle at once; ACTION_UP restores it when no drag followed.
            idle = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if ((Math.abs(this.downX - event.getRawX()) > this.touchSlop) || (Math.abs(this.downY - event.getRawY()) > this.touchSlop)) {
                idle = false;
                scrolling = true;
            }
            break;
        case MotionEvent.ACTION_UP:
            if (scrolling) {
                notifyListChanged(this.listAdapter);
                notifyExpandableChanged(this.expandableAdapter);
            } else {
                idle = true;
            }
            scrolling = false;
            break;
        }
        // Returning false lets the list handle the touch as usual.
        return false;
    }

}
