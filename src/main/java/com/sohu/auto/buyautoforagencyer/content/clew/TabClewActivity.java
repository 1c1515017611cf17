/*
 * Each title-bar radio button swaps contentLayout to one child's decor view. A child is started
 * the first time its tab is checked and its view is reused afterwards. Resume and pause are
 * forwarded to the manager, so the embedded activities follow this activity's lifecycle.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.ScreenOpenListener;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;

/**
 * Embeds the accurate and enquiry lead lists through the deprecated LocalActivityManager, hence
 * the suppression.
 */
@SuppressWarnings("deprecation")
public class TabClewActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private TitleBarView titleBar;
	private RadioButton waitRadio;
	private RadioButton doneRadio;
	/**
	 * Each flag stays true until its child activity is started, so each child is started at most
	 * once and its view is cached.
	 */
	private boolean waitFirst = true;
	private boolean doneFirst = true;
	private LinearLayout contentLayout;
	private LocalActivityManager lam;
	private View waitView;
	private View doneView;

	private ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_clew_tab);

		titleBar = (TitleBarView) findViewById(R.id.titleBarView);

		View centerView = View.inflate(this, R.layout.clew_title_view, null);
		waitRadio = (RadioButton) centerView
				.findViewById(R.id.order_title_rb_wait);
		doneRadio = (RadioButton) centerView
				.findViewById(R.id.order_title_rb_done);
		waitRadio.setOnCheckedChangeListener(this);
		doneRadio.setOnCheckedChangeListener(this);
		titleBar.setCenterView(null, centerView, new TabClewNoopClickListener(
				this));
		titleBar.setRightButton("关于", -1, new ScreenOpenListener(this, AboutClewActivity.class));

		contentLayout = (LinearLayout) findViewById(R.id.clew_tab_content);
		// With singleMode false, both children can stay started at once, so switching tabs keeps
		// each child's state.
		lam = new LocalActivityManager(this, false);
		// dispatchCreate must run before any startActivity call, which is why waitRadio is checked
		// only afterwards.
		lam.dispatchCreate(savedInstanceState);
		waitRadio.setChecked(true);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			buttonView.setChecked(true);
			// Clearing first keeps a single child attached; adding a view that still has a parent
			// would throw.
			contentLayout.removeAllViews();
			switch (buttonView.getId()) {
			case R.id.order_title_rb_wait:
				if (waitFirst) {
					Intent intent1 = new Intent(this, AccurateClewActivity.class);
					waitView = lam.startActivity("accurate", intent1)
							.getDecorView();
					waitFirst = false;
				}
				contentLayout.addView(waitView, params);
				break;
			case R.id.order_title_rb_done:
				if (doneFirst) {
					doneView = lam.startActivity("enquire", new Intent(this, EnquireClewActivity.class)).getDecorView();
					doneFirst = false;
				}
				contentLayout.addView(doneView, params);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		lam.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		lam.dispatchPause(isFinishing());
	}

}
