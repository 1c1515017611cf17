/*
 * Hosts the waiting and finished order lists as two embedded child activities, chosen by a pair of
 * radio buttons in the title bar. A LocalActivityManager starts each child the first time its
 * radio is checked. Its decor view is then kept and swapped into contentContainer on later
 * switches, so each child is created once per host. The host forwards create, pause and resume to
 * the manager so the children follow its lifecycle.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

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
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;

public class TabOrderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /* 标题栏 */
    private TitleBarView titleBar;
    private RadioButton waitRadio;
    private RadioButton doneRadio;
    private LinearLayout contentContainer;

    /**
     * Decor views of the started children, reused across tab switches. The first-show flags below
     * record whether each has been created yet.
     */
    private View waitView;
    private LocalActivityManager localActivityManager;
    private View doneView;

    //标记是否第一次显示
    private boolean waitFirstShow = true;
    private boolean doneFirstShow = true;
    private ViewGroup.LayoutParams contentParams;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, so only the newly checked radio changes the content.
        if (!isChecked) {
            return;
        }
        buttonView.setChecked(true);
        // The previous child view is removed first so that only the selected tab's view is shown.
        contentContainer.removeAllViews();
        switch (buttonView.getId()) {
            case R.id.order_title_rb_wait:
                if (waitFirstShow) {
                    Intent intent = new Intent(this, WaitOrderActivity.class);
                    // startActivity with id "wait" creates the child and returns its Window, of
                    // which only the decor view is kept.
                    waitView = localActivityManager.startActivity("wait", intent).getDecorView();
                    waitFirstShow = false;
                }
                contentContainer.addView(waitView, contentParams);
                break;
            case R.id.order_title_rb_done:
                if (doneFirstShow) {
                    Intent intent = new Intent(this, DoneOrderActivity.class);
                    doneView = localActivityManager.startActivity("done", intent).getDecorView();
                    doneFirstShow = false;
                }
                contentContainer.addView(doneView, contentParams);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tab);
        titleBar = (TitleBarView)this.findViewById(R.id.titleBarView);
        titleBar.setLeftButton("返回", new TabCloseListener(this));
        View view = View.inflate(this, R.layout.order_title_view, null);
        waitRadio = (RadioButton)view.findViewById(R.id.order_title_rb_wait);
        doneRadio = (RadioButton)view.findViewById(R.id.order_title_rb_done);
        waitRadio.setOnCheckedChangeListener(this);
        doneRadio.setOnCheckedChangeListener(this);
        titleBar.setCenterView(null, view, new TabNoopClickListener(this));
        contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) ;
        contentContainer = (LinearLayout)this.findViewById(R.id.order_tab_content);
        // The manager must exist before the radios are checked below, because checking runs
        // onCheckedChanged, which starts the children through it.
        localActivityManager = new LocalActivityManager(this, false);
        localActivityManager.dispatchCreate(savedInstanceState);

        //按当前订单标签选中对应的radio
        int tabType = app.orderTab;
        contentContainer.removeAllViews();
        if (tabType == 0) {
            waitRadio.setChecked(true);
        }else if (tabType == 1) {
            doneRadio.setChecked(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing() tells the manager whether the children are pausing because the host is
        // going away.
        localActivityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onResume() {
        super.onResume();
        localActivityManager.dispatchResume();
    }
}
