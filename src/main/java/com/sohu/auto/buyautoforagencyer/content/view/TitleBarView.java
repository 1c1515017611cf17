/*
 * Title bar built from an inflated layout with left, center and right areas, each hidden until a
 * setter supplies content. Clicks on every area come to this view's onClick, which dispatches by
 * view id to the listener a setter stored. The left and right areas also get touch listeners that
 * select their TextView while pressed. setLeftButton and setRightButton hide their area when given
 * a null listener, while setCenterView always shows the center area.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

public class TitleBarView extends RelativeLayout implements View.OnClickListener {
	
	private RelativeLayout centerLayout;
	private TextView centerText;
	private RelativeLayout rightLayout;
	/**
	 * Package-private so RightButtonTouchListener can toggle its selected state.
	 */
	TextView rightText;
	private RelativeLayout leftLayout;
	/**
	 * Package-private so LeftButtonTouchListener can toggle its selected state.
	 */
	TextView leftText;
	private OnClickListener leftClickListener;
	private OnClickListener rightClickListener;
	private OnClickListener centerClickListener;
	private Context context;
	
	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public TitleBarView(Context context) {
		super(context);
		this.context = context;
		initViews();		
	}
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout's views as children of this bar.
		View view = inflater.inflate(R.layout.title_bar_view, this);
		
		leftLayout = (RelativeLayout) view.findViewById(R.id.title_bar_view_rl_left);
		leftLayout.setOnClickListener(this);
		leftLayout.setOnTouchListener(new LeftButtonTouchListener(this));
		leftLayout.setVisibility(View.GONE);
		leftText = (TextView) view.findViewById(R.id.title_bar_view_tv_left);
		
		centerLayout = (RelativeLayout) view.findViewById(R.id.title_bar_view_rl);
		centerLayout.setOnClickListener(this);
		centerLayout.setVisibility(View.GONE);
		centerText = (TextView) view.findViewById(R.id.title_bar_view_rl_tv);
		
		rightLayout = (RelativeLayout) view.findViewById(R.id.title_bar_view_rl_right);
		rightLayout.setOnClickListener(this);
		rightLayout.setVisibility(View.GONE);	
		rightText = (TextView) view.findViewById(R.id.title_bar_view_tv_right);
	}
	
	public final void hideRightButton() {
		rightLayout.setVisibility(View.GONE);
	}
	
	
	public final void setRightView(View view, OnClickListener clicker) {
		if (view != null) {
			rightLayout.setVisibility(View.VISIBLE);
			// Replaces whatever the right area held with the given view, kept at wrap-content
			// size; a null view only hides the area.
			rightLayout.removeAllViews();
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rightLayout.addView(view, params);
			if (clicker != null) {
				centerClickListener = clicker;
			}
		} else {
			rightLayout.setVisibility(View.GONE);
		}
	}
	
	public final void setRightButton(String title, int drawableResID, OnClickListener clicker) {
		// Installs a fresh press-feedback listener on each call, replacing the previous one.
		rightLayout.setOnTouchListener(new RightButtonTouchListener(this));
		if (clicker != null) {
			rightClickListener = clicker;
			rightLayout.setVisibility(View.VISIBLE);
			// -1 means no background image; the text is cleared so only the drawable shows unless
			// a title follows.
			if (drawableResID != -1) {
				rightText.setText("");
				rightText.setBackgroundResource(drawableResID);
			}
			if (!TextUtils.isEmpty(title)) {
				rightText.setText(title);
				// Longer titles get smaller text: "Save" (4 chars) is shown at 15sp, "Submit" (6
				// chars) at 11sp.
				if (title.length() >= 5) {
					rightText.setTextSize(11);
				} else {
					rightText.setTextSize(15);
				}
			}
		} else {
			rightLayout.setVisibility(View.GONE);
		}
	}
	
	public final void setLeftButton(String title, OnClickListener clicker) {
		if (clicker != null) {
			leftClickListener = clicker;
			leftLayout.setVisibility(View.VISIBLE);
			// A null title keeps whatever text the left button already had.
			if (title != null) {
				leftText.setText(title);
			}
		} else {
			leftLayout.setVisibility(View.GONE);
		}
	}
	
	public final void setCenterView(String title, View view, OnClickListener clicker) {
		// A custom view replaces the center contents only when both view and listener are given;
		// otherwise only the title text is set.
		if (view != null && clicker != null) {
			centerClickListener = clicker;
			centerLayout.removeAllViews();
			centerLayout.addView(view);
		} else {
			if (title != null) {
				centerText.setText(title);
			}
		}
		centerLayout.setVisibility(View.VISIBLE);

	}
	
	@Override
	public void onClick(View v) {
		// Dispatches by the clicked area's id; an area whose listener was never set does nothing.
		switch(v.getId()){
		case R.id.title_bar_view_rl:{
			if (centerClickListener != null) {
				centerClickListener.onClick(v);
			}
		}
		break;
		case R.id.title_bar_view_rl_left:{
			if (leftClickListener != null) {
				leftClickListener.onClick(v);
			}
		}
		break;
		case R.id.title_bar_view_rl_right:{
			if (rightClickListener != null) {
				rightClickListener.onClick(v);
			}
		}
		break;
		default:
			break;
		}		
	}
	
}
