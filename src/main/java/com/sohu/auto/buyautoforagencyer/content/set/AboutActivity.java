/*
 * Shows the settings "About" screen. onCreate fills the layout with a fixed version label and app
 * name, and sets up the title bar with a caption and a back button whose listener is built with
 * this activity. onPause and onResume report the screen's pauses and resumes to MobclickAgent
 * analytics.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置-关于界面
 */
public class AboutActivity extends BaseActivity {
    private TitleBarView titleBar;
    private TextView versionText;
    private TextView appNameText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting one afterwards makes
        // Android throw, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);

        //获取版本
        versionText = (TextView) findViewById(R.id.versionTextView);
        // The label is a fixed string and is not read from the installed package.
        versionText.setText("V2.5");

        appNameText = (TextView) findViewById(R.id.aboutAppNameView);
        appNameText.setText("车商宝");

        titleBar = (TitleBarView) findViewById(R.id.titleBarView);
        titleBar.setCenterView("关于车商宝", null, null);
        titleBar.setLeftButton("返回", new AboutFinishListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
