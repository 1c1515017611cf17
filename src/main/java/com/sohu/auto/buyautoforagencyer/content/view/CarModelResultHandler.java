/*
 * Handles messages for the model screen: on code 1 it reads the CarDetail from the message bundle,
 * returns it to the calling activity under the "CarDetail" extra with RESULT_OK, and finishes the
 * activity.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.content.client.AddNewClientActivity;
import com.sohu.auto.buyautoforagencyer.model.CarDetail;

final class CarModelResultHandler implements Handler.Callback {
	
	final CarModelView carModelView;
	
	CarModelResultHandler(CarModelView carModelView) {
		this.carModelView = carModelView;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		Intent intent = new Intent();
		// Any code other than 1 is ignored.
		switch (msg.what) {
			case 1: {
				Bundle data = msg.getData();
				CarDetail carDetail = (CarDetail) data.getSerializable("CarDetail");
				
				intent.setClass(carModelView.activity, AddNewClientActivity.class);				
				intent.putExtra("CarDetail", carDetail);		
				carModelView.activity.setResult(Activity.RESULT_OK, intent);
				carModelView.activity.finish();
			}
			break;
		}
		
		// Returning false lets the Handler's own handleMessage run after this callback as well.
		return false;
	}

}
