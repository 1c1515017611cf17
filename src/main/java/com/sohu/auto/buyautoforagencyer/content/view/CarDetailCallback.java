/*
 * Receives the trim-detail network response and hands it, with the CarBrand chosen at
 * construction, to the CarModelView's handler as a message with code 1, the code
 * CarModelResultHandler acts on.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.os.Bundle;
import android.os.Message;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.model.CarBrand;
import com.sohu.auto.buyautoforagencyer.model.CarDetail;
import com.sohu.auto.buyautoforagencyer.response.TrimDetailResponse;

final class CarDetailCallback implements ResponseCallback {
	
	final CarModelView carModelView;
	private final CarBrand carModel;
	
	CarDetailCallback(CarModelView carModelView, CarBrand carModel) {
		this.carModelView = carModelView;
		this.carModel = carModel;
	}

	@Override
	public final void onResponse(Response response) {
		// The cast assumes the network layer always delivers a TrimDetailResponse here; any other
		// Response type throws ClassCastException.
		TrimDetailResponse trimDetailResponse = (TrimDetailResponse) response;
		CarDetail carDetail = trimDetailResponse.trimDetail;
		
		// The bundle carries both objects as Serializable extras, so CarBrand and CarDetail must
		// stay Serializable.
		Message message = carModelView.handler.obtainMessage(1);
		Bundle b = new Bundle();
		b.putSerializable("CarModelDetail", carModel);
		b.putSerializable("CarDetail", carDetail);
		message.setData(b);
		carModelView.handler.sendMessage(message);
	}

}
