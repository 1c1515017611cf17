/*
 * When the timer fires, posts empty message 3 to the activity's handler, so the work runs on that
 * handler's thread and not on the timer's.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import java.util.TimerTask;

final class DelayedMessageTask extends TimerTask{

		final OrderDoneDetailActivity activity;

		DelayedMessageTask(OrderDoneDetailActivity orderDoneDetailActivity) {
			activity = orderDoneDetailActivity;
		}

		@Override
		public final void run() {
			activity.handler.sendEmptyMessage(3);
		}

	}
