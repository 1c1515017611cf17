/*
 * Error listener for brand-picker requests. Code 100005 becomes a fixed message, any other code
 * passes on the server's message, and either one goes to the handler as code 7 to be shown as a
 * toast.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class BrandErrorCallback implements ErrorListener {
    BrandErrorCallback(IntentCarBrandActivity brandActivity) {
       this.brandActivity = brandActivity;
    }

    @Override
    public final void onError(ErrorResponse errorRsp, RequestInfo requestInfo) {
        // A null error response is ignored, so no toast appears.
        if (errorRsp != null) {
            if (errorRsp.getCode() == 100005) {
                brandActivity.handler.sendMessage(brandActivity.handler.obtainMessage(7,
                        "该车暂不支持报价"));
            } else {
                brandActivity.handler.sendMessage(brandActivity.handler.obtainMessage(7,
                        errorRsp.getMessage()));
            }
        }
    }

    final IntentCarBrandActivity brandActivity;
}
