/*
 * Turns call-state changes into handler messages for the service: a ringing call whose number
 * queryClient finds posts what 0 carrying that ClientInfo, and every return to idle posts what 1,
 * whether or not a ringing message went out before; other states post nothing.
 */
package com.sohu.auto.buyautoforagencyer.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.sohu.auto.buyautoforagencyer.db.ClientDbHelper;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;

final class CallStateListener extends PhoneStateListener {
	final PhoneListenerService service;

	CallStateListener(PhoneListenerService service) {
		super();
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
			// 来电号码是已保存的客户时显示悬浮窗
			ClientInfo ci = ClientDbHelper.getInstance(service).queryClient(incomingNumber);
			if (ci != null)
				service.handler.obtainMessage(0, ci).sendToTarget();
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			service.handler.sendEmptyMessage(1);
			break;
		default:
			break;
		}
	}
}
