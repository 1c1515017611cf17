/*
 * Stores the selectable gift names from the response on the application object, where
 * ChoiceConfirmListener reads them by index; no handler message is posted.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.buyautoforagencyer.agency.AgencyListResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 可选信息结果回调
 *
 */
final class OptionsResultCallback implements ResponseCallback {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  OptionsResultCallback(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onResponse(Response response) {
    AgencyListResponse result = (AgencyListResponse) response;
    // 可选赠送列表
    activity.app.agencyNames = result.agencyNames;
  }
  
}
