/*
 * Closes the date popup without saving, so the activity's year, month, day and deadline keep their
 * earlier values, unlike with the confirm listener.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

/**
	 * 类描述：处理取消选择日期按钮
	 */
	final class CancelDateClickListener implements View.OnClickListener {

        final ImproveHandler handler;

        CancelDateClickListener(ImproveHandler improveHandler) {
            handler = improveHandler;
        }
        @Override
        public final void onClick(View v) {
            this.handler.activity.popupWindow.dismiss();
        }

    }
