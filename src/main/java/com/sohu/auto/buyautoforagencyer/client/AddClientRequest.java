/*
 * Builds the request that adds a client from a ClewRemark and parses the reply with a
 * ClientStateResponse. The constructor assembles the query string from the remark's fields, then
 * sets the method and the URL.
 */
package com.sohu.auto.buyautoforagencyer.client;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.buyautoforagencyer.model.ClewRemark;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class AddClientRequest extends NetworkRequest{

    public AddClientRequest(ClewRemark tips) {
        String reqUrl = ApiUrls.ADD_CLIENT_URL;
        try {

            // userId and phone go in unchanged, while name is URL-encoded as GBK, so "a b" becomes
            // "a+b" and non-ASCII characters become %XX escapes of their GBK bytes. flag is always
            // 1.
            reqUrl = reqUrl + "manId=" + tips.userId + "&tel=" + tips.phone
                    + "&name=" + URLEncoder.encode(tips.name, "GBK") + "&flag=1";

            // 如果地址不为空
            if (!TextUtils.isEmpty(tips.address)) {
                reqUrl = reqUrl + "&address=" + URLEncoder.encode(tips.address, "GBK");
            }
            // Each optional field from here on is appended only when it is non-null and non-empty,
            // so an absent value and an empty one produce the same URL. Text fields are
            // GBK-encoded; id fields are not.
            if (!TextUtils.isEmpty(tips.remark)) {
                reqUrl = reqUrl + "&remark=" + URLEncoder.encode(tips.remark, "GBK");
            }

            if (!TextUtils.isEmpty(tips.brandId)) {
                reqUrl = reqUrl + "&brandId=" + tips.brandId;
            }

            if (!TextUtils.isEmpty(tips.modelId)) {
                reqUrl = reqUrl + "&typeId=" + tips.modelId;
            }

            if (!TextUtils.isEmpty(tips.carTypeId)) {
                reqUrl = reqUrl + "&styleId=" + tips.carTypeId;
            }

            if (!TextUtils.isEmpty(tips.brandName)) {
                reqUrl = reqUrl + "&brandName=" + URLEncoder.encode(tips.brandName, "GBK");
            }

            if (!TextUtils.isEmpty(tips.modelName)) {
                reqUrl = reqUrl + "&typeName=" + URLEncoder.encode(tips.modelName, "GBK");
            }

            if (!TextUtils.isEmpty(tips.carTypeName)) {
                reqUrl = reqUrl + "&styleName=" + URLEncoder.encode(tips.carTypeName, "GBK");
            }

        } catch (UnsupportedEncodingException e) {
            // If GBK is unavailable, the URL keeps whatever was appended before the failing
            // encode, and the constructor still sets it below.
            e.printStackTrace();
        }

        setMethod(1);
        // The application-wide clientId is appended with no separator of its own.
        setUrl(reqUrl + AutoAgencyerApplication.clientId);
    }

    @Override
    public final Response createResponse() {
        return new ClientStateResponse();
    }

}
