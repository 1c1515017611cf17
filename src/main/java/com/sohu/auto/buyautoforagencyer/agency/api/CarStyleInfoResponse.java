/*
 * Parses the car style info reply into a FeedbackDetail. parseJson reads the RESULT object's keys
 * one by one into carInfo under the model's own names, such as other into gift, dicker into
 * carPrice and inEffectTime into validDate. Only otherPresentInfo is URL-decoded as GBK; every
 * other value is copied as the raw string.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;
import com.sohu.auto.core.network.JsonResponse;

import java.net.URLDecoder;

import org.json.JSONObject;

public final class CarStyleInfoResponse extends JsonResponse
{
    public FeedbackDetail carInfo;

    @Override
    protected boolean parseJson(JSONObject jsonObject)
    {
        // A new FeedbackDetail is made on each parse before any key is read, so carInfo is
        // non-null after parseJson even when RESULT is missing.
        carInfo = new FeedbackDetail();
        
        try
        {
            // Every key below is read with getString, so the first missing key throws and the
            // fields after it stay null.
            jsonObject = jsonObject.getJSONObject("RESULT");
            carInfo.gift = jsonObject.getString("other");
            carInfo.insureFlag = jsonObject.getString("isNeedAccept");
            carInfo.cartellinoExp = jsonObject.getString("cartellinoExp");
            carInfo.piccInsurePrice = jsonObject.getString("lifeInsuranceExp");
            carInfo.otherInsurePrice = jsonObject.getString("otherExp");
            carInfo.pacificInsurePrice = jsonObject.getString("pacificInsuranceExp");
            carInfo.pinganInsurePrice = jsonObject.getString("pingAnExp");
            carInfo.compulsoryInsurance = jsonObject.getString("compulsoryInsurance");
            carInfo.tax = jsonObject.getString("tax");
            carInfo.invoicePrice = jsonObject.getString("priceInvoice");
            carInfo.buyDuty = jsonObject.getString("acquisitionTax");
            carInfo.carPrice = jsonObject.getString("dicker");
            carInfo.otherPresentInfo = URLDecoder.decode(jsonObject.getString("otherPresentInfo"),"GBK");
            carInfo.validDate = jsonObject.getString("inEffectTime");
            carInfo.quoteType = jsonObject.getString("distillCarType");
            carInfo.oilCard = jsonObject.getString("benzineCard");
            carInfo.maintainHour = jsonObject.getString("maintainHour");
            carInfo.maintainTime = jsonObject.getString("maintainTime");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // Returns true in every case; a parse failure is only printed, and carInfo keeps whatever
        // fields were set before it.
        return true;
    }

}
