/*
 * Closes the done-order detail screen by calling finish() on the stored activity, whichever view
 * was clicked.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

final class FinishClickListener implements View.OnClickListener{

		final OrderDoneDetailActivity activity;

		FinishClickListener(OrderDoneDetailActivity orderDoneDetailActivity) {
			activity = orderDoneDetailActivity;
		}

		@Override
		public final void onClick(View view) {
			activity.finish();
		}

	}
