/*
 * Handler that redraws the car-type list on message 0 and shows msg.obj as a short toast on
 * message 6; it ignores any other code.
 */
package com.sohu.auto.buyautoforagencyer.content.set.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CarTypeHandler extends Handler {

	final CarTypeAdapter adapter;

	CarTypeHandler(CarTypeAdapter adapter) {
		this.adapter = adapter;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			adapter.notifyDataSetChanged();
			break;
		case 6:
			Toast.makeText(adapter.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
