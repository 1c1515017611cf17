/*
 * Handles AppUpdateManager's version-check reply. It parses the server version as a float,
 * compares it with 1.9, and posts message 3 to the UI handler when the version is newer, otherwise
 * message 2.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.model.VersionInfo;
import com.sohu.auto.buyautoforagencyer.response.VersionResponse;
import com.sohu.auto.core.network.ResponseCallback;

final class VersionCheckCallback implements ResponseCallback {

	final AppUpdateManager owner;


	VersionCheckCallback(AppUpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(Response response) {
		VersionInfo info = ((VersionResponse) response).info;
		try {
			// For example, "2.0" gives 2.0 > 1.9 and posts 3. "1.9" is not greater and posts 2. A
			// non-numeric string throws NumberFormatException, which also posts 2.
			float f1 = Float.parseFloat(info.version);
			float f2 = Float.parseFloat("1.9");
			if (f1 > f2) {
				// These fields are filled before message 3 is sent, so the handler sees them; any
				// nonzero mustUpdate forces the update.
				owner.apkUrl = info.url;
				if (info.mustUpdate == 0) {
					owner.forceUpdate = false;
				} else {
					owner.forceUpdate = true;
				}
				owner.updateMessage = info.updateContent;
				owner.uiHandler.sendEmptyMessage(3);
			} else {
				owner.uiHandler.sendEmptyMessage(2);
			}
		} catch (NumberFormatException e) {
			owner.uiHandler.sendEmptyMessage(2);
		}
	}
}
