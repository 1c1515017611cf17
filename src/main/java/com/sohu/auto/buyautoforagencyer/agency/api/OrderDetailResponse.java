/*
 * Parses an order detail reply into a new FeedbackDetail held in orderInfo. It reads the same
 * RESULT keys as CarStyleInfoResponse plus modifyAmount, which is stored as modifyCount. Server
 * keys map to the model's names, such as other into gift, dicker into carPrice and inEffectTime
 * into validDate. Only otherPresentInfo is GBK URL-decoded.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;
import com.sohu.auto.core.network.JsonResponse;

import java.net.URLDecoder;

import org.json.JSONObject;

public final class OrderDetailResponse extends JsonResponse
{
    public FeedbackDetail orderInfo;

    @Override
    protected boolean parseJson(JSONObject jsonObject)
    {
        // Created on each parse before any key is read, so orderInfo is non-null after parseJson
        // even when RESULT is missing.
        orderInfo = new FeedbackDetail();
        
        try
        {
            jsonObject = jsonObject.getJSONObject("RESULT");
            orderInfo.gift = jsonObject.getString("other");
            orderInfo.insureFlag = jsonObject.getString("isNeedAccept");
            orderInfo.cartellinoExp = jsonObject.getString("cartellinoExp");
            orderInfo.piccInsurePrice = jsonObject.getString("lifeInsuranceExp");
            orderInfo.otherInsurePrice = jsonObject.getString("otherExp");
            orderInfo.pacificInsurePrice = jsonObject.getString("pacificInsuranceExp");
            orderInfo.pinganInsurePrice = jsonObject.getString("pingAnExp");
            orderInfo.compulsoryInsurance = jsonObject.getString("compulsoryInsurance");
            orderInfo.tax = jsonObject.getString("tax");
            orderInfo.invoicePrice = jsonObject.getString("priceInvoice");
            orderInfo.buyDuty = jsonObject.getString("acquisitionTax");
            orderInfo.carPrice = jsonObject.getString("dicker");
            orderInfo.otherPresentInfo = URLDecoder.decode(jsonObject.getString("otherPresentInfo"),"GBK");
            orderInfo.validDate = jsonObject.getString("inEffectTime");
            // modifyAmount is required like every other key here; if it is missing, the fields
            // from distillCarType onward stay null.
            orderInfo.modifyCount =  jsonObject.getString("modifyAmount");
            orderInfo.quoteType = jsonObject.getString("distillCarType");
            orderInfo.oilCard = jsonObject.getString("benzineCard");
            orderInfo.maintainHour = jsonObject.getString("maintainHour");
            orderInfo.maintainTime = jsonObject.getString("maintainTime");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // Returns true in every case; an exception is only printed, and the fields set before it
        // are kept.
        return true;
    }

}
