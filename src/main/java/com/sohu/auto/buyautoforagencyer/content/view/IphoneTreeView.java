/*
 * Expandable list that keeps every group expanded and paints a pinned header for the group at the
 * top, pushed upward as the next group's row arrives, with an optional side index bar and floating
 * title. setAdapter requires a TreeSectionAdapter, which fills the header through
 * updateGroupHeader and supplies the index titles. onMeasure sizes the header, onLayout and
 * onScroll refresh its content, and dispatchDraw works out its offset and draws it over the rows.
 * While the header shows, touches inside its rectangle are consumed before reaching rows beneath.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

public class IphoneTreeView extends ExpandableListView implements
		AbsListView.OnScrollListener {
	/**
	 * Drawn by hand in dispatchDraw rather than added as a child, so this view measures and lays
	 * it out itself.
	 */
	private View headerView;
	private int headerWidth;
	private int headerHeight;
	/**
	 * Set only by updateHeader once it has filled the header; from then on dispatchDraw paints it
	 * and onTouchEvent guards its area.
	 */
	private boolean headerVisible;
	/**
	 * Caller's scroll listener; this view registers itself as the real one and forwards events
	 * here.
	 */
	private OnScrollListener scrollListener;
	TreeSectionAdapter treeAdapter;
	private ExpandableListAdapter listAdapter;
	/**
	 * Becomes 2 after onLayout's first forced header layout, so that layout is done only once.
	 */
	private int lastHeaderState = -1;

	// For index
	private Handler handler = new Handler();
	IndexIndicatorView indexView;
	TextView dialogText;
	WindowManager windowManager;
	
	private int currentGroup = -1;
	/**
	 * Y where the header's bottom edge should sit; equals childHeight when no group boundary is
	 * near the top.
	 */
	private int headerY = 0;
	private float downX;
	private float downY;
	/**
	 * Height of a group row, measured only when the row at the top is a group row; 0 until then.
	 */
	private int childHeight;
	Context context;

	public IphoneTreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public IphoneTreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public IphoneTreeView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Called to update the header.
	 */
	private void updateHeader(int firstGroup) {
		// Nothing to draw without a header, an adapter or any groups; headerVisible stays
		// unchanged in that case.
		if (headerView == null || treeAdapter == null
				|| ((ExpandableListAdapter) treeAdapter).getGroupCount() == 0) {
			return;
		}
		treeAdapter.updateGroupHeader(headerView, firstGroup);
		// Puts the header back at the origin if something moved it, so it always covers the top of
		// the list.
		if (headerView.getTop() != 0) {
			headerView.layout(0, 0, headerWidth, headerHeight);
		}
		headerVisible = true;
	}

	/**
	 * Removes the popup text DialogAttachRunnable added; requires setIndexedAdapter to have set
	 * windowManager and dialogText first.
	 */
	public final void removeDialog() {
		windowManager.removeView(dialogText);
	}

	public final void setHeaderView(View view, float alpha) {
		headerView = view;
		// The float argument becomes the header height in pixels, truncated, e.g. 45.6f gives 45.
		headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) alpha));
		if (headerView != null) {
			// Turns off the edge fade so it does not shade the pinned header.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	/**
	 * Sets the adapter first, so the adapter is already installed even when the null check below
	 * throws.
	 */
	public final void setIndexedAdapter(ExpandableListAdapter adapter, IndexIndicatorView view) {		
		setAdapter(adapter);
		if (view == null) {
			throw new NullPointerException();
		} else {
			indexView = view;
		}

		if (indexView != null) {
			try {
				windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
				dialogText = (TextView) ((LayoutInflater) context.getSystemService(
								Context.LAYOUT_INFLATER_SERVICE)).inflate(
										R.layout.indexlistview_dialog, null);
				dialogText.setVisibility(View.INVISIBLE);
				// Posting defers the window add to a later turn of the handler's message loop
				// instead of doing it during this call.
				handler.post(new DialogAttachRunnable(IphoneTreeView.this));
			} catch (Exception ex) {
			}
			indexView.setOnTouchListener(new IndexBarTouchListener(IphoneTreeView.this));
			// The index bar shows the same title list IndexBarTouchListener indexes into, so bar
			// position and group index line up.
			indexView.setItems(treeAdapter.getGroupTitles());
		}
	}

	/**
	 * Draw the header.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Flat position of the row at the top-left corner; INVALID_POSITION skips all header
		// positioning and only the last-known offset is used.
		int pos = pointToPosition(0, 0);
		if (pos != INVALID_POSITION) {
			long pckPos = getExpandableListPosition(pos);
			int groupPosition = getPackedPositionGroup(pckPos);
			int childPosition = getPackedPositionChild(pckPos);
			// Updates the header.
			updateHeader(groupPosition);
			
			// Gets correct child height.
			if (childPosition == INVALID_POSITION) {
				// A child position of INVALID_POSITION means the top row is a group row, whose
				// height is taken as the header height.
				childHeight = getChildAt(pos - getFirstVisiblePosition()).getHeight();
			}		
			// Until a group row has been measured the header offset is unknown, so nothing is
			// drawn over the list.
			if (childHeight == 0) {
				return;
			}
			
			if (groupPosition != currentGroup) {
				listAdapter.getGroupView(groupPosition, isGroupExpanded(groupPosition), null, null);
				currentGroup = groupPosition;
			}
			
			// Computes the proper position of the header.
			if (currentGroup != -1) {
				// Looks at the row one header-height down: if it starts a different group, the
				// header bottom follows that row's top; e.g. childHeight 60 and next top 40 give
				// headerY 40, so the header is drawn 20 px higher.
				int nextPosition = pointToPosition(0, childHeight);
				if (nextPosition != INVALID_POSITION) {
					long nextPckPos = getExpandableListPosition(nextPosition);
					int nextGroupPosition = ExpandableListView.getPackedPositionGroup(nextPckPos);
					if (nextGroupPosition != currentGroup) {
						View v = getChildAt(nextPosition - getFirstVisiblePosition());
						headerY = v.getTop();
					} else {
						headerY = childHeight;
					}
				} else {
					headerY = childHeight;
				}
			} else {
				return;
			}
		}
		if (headerVisible) {
			// Shifts the canvas up by childHeight - headerY; with no group boundary near the top
			// this is 0 and the header sits at the very top.
			canvas.translate(0, -(childHeight - headerY));
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (treeAdapter == null || listAdapter == null) {
			return;
		}
		// Header content follows the group of the first visible row, whether that row is a group
		// or a child.
		int pos = getFirstVisiblePosition();
		long pckPos = getExpandableListPosition(pos);
		int groupPos = getPackedPositionGroup(pckPos);
		getPackedPositionChild(pckPos);
		if (headerView != null && treeAdapter != null
				&& 2 != lastHeaderState) {
			lastHeaderState = 2;
			headerView.layout(0, 0, headerWidth, headerHeight);
		}
		updateHeader(groupPos);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// Measured with the list's own specs because the header is not a child and would
			// otherwise keep zero size.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	public void onScroll(AbsListView views, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int pos = firstVisibleItem;
		long pckPos = getExpandableListPosition(pos);
		int groupPos = getPackedPositionGroup(pckPos);
		getPackedPositionChild(pckPos);
				
		// Refreshes header content as soon as a different group reaches the top while scrolling.
		updateHeader(groupPos);
		
		if (scrollListener != null) {
			scrollListener.onScroll(views, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (headerVisible) {
			switch (event.getAction()) {
			// 0 is ACTION_DOWN and 1 is ACTION_UP; a down inside the header rectangle from the
			// origin is consumed so the row beneath does not react.
			case 0:
				downX = event.getX();
				downY = event.getY();
				if (downX <= headerWidth && downY <= headerHeight) {
					return true;
				}
				break;
			case 1:
				float upX = event.getX();
				float upY = event.getY();
				float toleranceX = Math.abs(upX - downX);
				float toleranceY = Math.abs(upY - downY);
				// An up inside the header, with movement no larger than the header size since the
				// down, is also consumed; e.g. header 480x60, down (10,20), up (15,25) is
				// swallowed.
				if (upX <= headerWidth && upY <= headerHeight
						&& toleranceX <= headerWidth
						&& toleranceY <= headerHeight) {
					return true;
				}
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		long pckPos = getExpandableListPosition(position);
		int type = getPackedPositionType(pckPos);
		int groupPosition = getPackedPositionGroup(pckPos);
		// Clicks on group rows are consumed before the superclass can toggle expansion, so groups
		// stay expanded as setAdapter left them.
		if (type == PACKED_POSITION_TYPE_GROUP) {
			return true;
		}
		boolean result = super.performItemClick(view, position, id);
		if (type == PACKED_POSITION_TYPE_GROUP) {
			setSelectedGroup(groupPosition);
		}
		return result;
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// Throws ClassCastException unless the adapter also implements TreeSectionAdapter.
		treeAdapter = (TreeSectionAdapter) adapter;
		listAdapter = adapter;
		// Every group is expanded up front so all rows are visible and the index can jump to any
		// group.
		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
			this.expandGroup(i);
		}
		// Registered through super so the override below, which only stores the caller's listener,
		// cannot replace this view's header tracking.
		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

}
