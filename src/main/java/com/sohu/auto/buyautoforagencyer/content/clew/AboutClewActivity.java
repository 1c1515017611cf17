/*
 * Shows a fixed help page about clews: a title bar with a back button, and three
 * question-and-answer pairs whose text is set in code onto six text views. It also reports pause
 * and resume to the analytics agent.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Bundle;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

public class AboutClewActivity extends BaseActivity {
    private TitleBarView titleBarView;
    private TextView questionTitle, questionAnswer, obtainTitle, obtainDetail, deleteTitle, deleteDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain titleBarView and textview1 through textview6, because the casts
        // and setText calls below assume each id is present.
        setContentView(R.layout.activity_clew_about);

        titleBarView = (TitleBarView) findViewById(R.id.titleBarView);
        titleBarView.setCenterView("关于线索", null, null);
        titleBarView.setLeftButton("返回", new AboutClewCloseListener(this));
        questionTitle = (TextView) findViewById(R.id.textview1);
        questionAnswer = (TextView) findViewById(R.id.textview2);
        obtainTitle = (TextView) findViewById(R.id.textview3);
        obtainDetail = (TextView) findViewById(R.id.textview4);
        deleteTitle = (TextView) findViewById(R.id.textview5);
        deleteDetail = (TextView) findViewById(R.id.textview6);

        questionTitle.setText("什么是线索？");
        questionAnswer.setText("系统已分配给您的该潜客的联系方式，只需拨打电话联系该客户，即可关联至“客户管理”。");
        obtainTitle.setText("如何获取线索？");
        obtainDetail.setText("有两个获取线索的途径：\n" + "① 反馈客户的意向单，并等待选择；\n" + "② 客户与您的即时沟通过程中，选择了您的公开或专属报价；\n" + "因此积极详尽的反馈意向单，或设置有吸引力、竞争力的报价模板，都可以提升获取线索的数量。");
        deleteTitle.setText("线索可以删除吗？");
        deleteDetail.setText("线索删除后将不再显示，因此建议在删除前先呼叫该客户将其关联至“客户管理”。");
    }

    @Override
    protected void onPause() {
        // Here the analytics agent is told of the pause before the framework's onPause runs, and
        // of the resume before super.onResume; AccurateClewActivity instead reports through
        // getParent().
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
}
