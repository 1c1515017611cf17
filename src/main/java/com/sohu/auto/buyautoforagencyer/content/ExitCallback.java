/*
 * Given to the update check, so running it exits the app through the handler's activity.
 */
package com.sohu.auto.buyautoforagencyer.content;

import com.sohu.auto.buyautoforagencyer.dialog.Refreshable;

final class ExitCallback implements Refreshable {
	final MainHandler handler;

	ExitCallback(MainHandler mainHandler) {
		handler = mainHandler;
	}

	@Override
	public final void execute() {
		handler.activity.exitApp();
	}
}
