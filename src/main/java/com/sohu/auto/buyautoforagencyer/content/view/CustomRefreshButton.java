/*
 * Refresh button made of a background and an icon inflated from view_refresh. startRefresh plays
 * anim_refresh on the icon and stopRefresh clears it. Meanwhile the touch listener marks the
 * background selected during a press so its pressed look shows.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sohu.auto.buyautoforagencyer.R;

public class CustomRefreshButton extends RelativeLayout implements
		View.OnTouchListener {

	private Context context;

	private View refreshView;
	private View backgroundView;

	/**
	 * constructor for use in layout file
	 * 
	 * @param context
	 * @param attrs
	 */
	public CustomRefreshButton(Context context, AttributeSet attrs) {
		// Every constructor inflates view_refresh and sets the touch listener.
		super(context, attrs);
		init(context);
	}

	public CustomRefreshButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.view_refresh, this,
				true);
		backgroundView = findViewById(R.id.refresh_bg);
		refreshView = findViewById(R.id.refresh_view);
		setGravity(Gravity.CENTER);
		setOnTouchListener(this);
	}

	/**
	 * constructor for use in code
	 * 
	 * @param context
	 */
	public CustomRefreshButton(Context context) {
		super(context);
		init(context);
	}

	public final void startRefresh() {
		// A new animation is loaded on each call, so calling again restarts the rotation.
		Animation rotation = AnimationUtils.loadAnimation(context,
				R.anim.anim_refresh);
		refreshView.startAnimation(rotation);
	}

	public final void stopRefresh() {
		if (refreshView.getAnimation() != null) {
			refreshView.clearAnimation();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The background's size from the previous measure pass is passed in place of the parent's
		// constraints; before any pass both values are 0.
		final int width = backgroundView.getMeasuredWidth();
		final int height = backgroundView.getMeasuredHeight();
		super.onMeasure(width, height);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only up clears the selection; cancel and any other action leave it as it was.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			backgroundView.setSelected(true);
			break;
		case MotionEvent.ACTION_UP:
			backgroundView.setSelected(false);
			break;
		case MotionEvent.ACTION_MOVE:
			backgroundView.setSelected(true);
			break;
		}
		// Returning false leaves the event to further handling, such as click listeners.
		return false;
	}

}
