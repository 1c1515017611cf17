package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;
import com.sohu.auto.core.network.JsonResponse;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * Parses the same key set as OrderDetailResponse, except that it has no modifyAmount.
 */
public final class CarStyleInfoResponse extends JsonResponse
{
    public FeedbackDetail carInfo;

    @Override
    protected boolean parseJson(JSONObject jsonObject)
    {
        // Created before parsing, so carInfo is never null afterwards.
        carInfo = new FeedbackDetail();
        
        try
        {
            jsonObject = jsonObject.getJSONObject("RESULT");
            // Every key is required. The first missing key or JSON null stops parsing, and the
            // remaining fields stay null.
            carInfo.other = jsonObject.getString("other");
            carInfo.isNeedAccept = jsonObject.getString("isNeedAccept");
            carInfo.cartellinoExp = jsonObject.getString("cartellinoExp");
            carInfo.lifeInsuranceExp = jsonObject.getString("lifeInsuranceExp");
            carInfo.otherExp = jsonObject.getString("otherExp");
            carInfo.pacificInsuranceExp = jsonObject.getString("pacificInsuranceExp");
            carInfo.pingAnExp = jsonObject.getString("pingAnExp");
            carInfo.compulsoryInsurance = jsonObject.getString("compulsoryInsurance");
            carInfo.tax = jsonObject.getString("tax");
            carInfo.priceInvoice = jsonObject.getString("priceInvoice");
            carInfo.acquisitionTax = jsonObject.getString("acquisitionTax");
            carInfo.dicker = jsonObject.getString("dicker");
            // otherPresentInfo is GBK-decoded. The other values are stored as received.
            carInfo.otherPresentInfo = URLDecoder.decode(jsonObject.getString("otherPresentInfo"),"GBK");
            carInfo.inEffectTime = jsonObject.getString("inEffectTime");
            carInfo.distillCarType = jsonObject.getString("distillCarType");
            carInfo.benzineCard = jsonObject.getString("benzineCard");
            carInfo.maintainHour = jsonObject.getString("maintainHour");
            carInfo.maintainTime = jsonObject.getString("maintainTime");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return true;
    }

}
