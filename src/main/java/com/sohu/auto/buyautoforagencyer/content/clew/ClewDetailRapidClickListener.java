/*
 * Click handler on the lead detail screen that runs toggleState(activity, 1) only when
 * ClewDetailActivity.isCallAllowed approves the click. Otherwise it shows a short toast about
 * clicking too often.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.widget.Toast;

/**
 * 线索详情界面点击处理事件,限制点击频率
 */
final class ClewDetailRapidClickListener implements View.OnClickListener {
    final ClewDetailActivity activity;

    ClewDetailRapidClickListener(ClewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 检查是否短时间频繁点击
        if (ClewDetailActivity.isCallAllowed(activity)) {
            // toggleState(1) runs only when isCallAllowed allows it. Otherwise only the toast
            // appears.
            ClewDetailActivity.toggleState(activity, 1);
        } else {
            // 提示短时间点击过多
            Toast.makeText(activity.context, "一分钟内最多点击五次", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
