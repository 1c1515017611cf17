/*
 * Stores the guide price from the response in the activity's extra field, then posts message 0;
 * the field is set first so the handler reads the new value.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.buyautoforagencyer.agency.api.GuidePriceResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 订单详情回调
 *
 */
final class DetailResultCallback implements ResponseCallback {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  DetailResultCallback(OrderImproveActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onResponse(Response response) {
    GuidePriceResponse result = (GuidePriceResponse) response;
    // 参考价格
    activity.extra = result.guidePrice;
    
    activity.handler.sendEmptyMessage(0);
  }
  
}
