/*
 * Builds the request that saves a dealer's quote. The constructor writes manId and dealerId, then
 * adds each non-empty FeedbackDetail field under the server's key, mostly the keys the detail
 * parsers read, such as carPrice as dicker and validDate as inEffectTime. The gift list is sent as
 * indexes into optionNames, otherPresentInfo is GBK URL-encoded, and
 * AutoAgencyerApplication.clientId is appended last. createResponse uses SimpleResponse, which
 * reads nothing from the reply.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class SaveQuoteRequest extends NetworkRequest
{
    /**
     * Holds the option names given to the constructor; the URL is built from them before the
     * constructor returns.
     */
    private String[] optionNames;
    
    /**
     * feedback must be non-null. optionNames must be non-null whenever feedback.gift is
     * non-empty.
     */
    public SaveQuoteRequest(String usrManId, String dealerId, String orderId,
            FeedbackDetail feedback, String[] optionNames)
    {
        this.optionNames = optionNames;
        
        setMethod(1);
        
        StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiUrls.SAVE_QUOTE_URL));
        urlBuilder.append("manId=").append(usrManId);
        urlBuilder.append("&dealerId=").append(dealerId);
        
        // orderId is optional; when it is null or empty, no orderId parameter is sent.
        if (!TextUtils.isEmpty(orderId))
        {
            urlBuilder.append("&orderId=").append(orderId);
        }
        
        // Each quote field is sent only when non-empty, so a null or "" field leaves its key out
        // entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(feedback.carPrice))
        {
            urlBuilder.append("&dicker=").append(feedback.carPrice);
        }
        if (!TextUtils.isEmpty(feedback.validDate))
        {
            urlBuilder.append("&inEffectTime=").append(feedback.validDate);
        }
        if (!TextUtils.isEmpty(feedback.stateId))
        {
            urlBuilder.append("&stateId=").append(feedback.stateId);
        }
        if (!TextUtils.isEmpty(feedback.invoicePrice))
        {
            urlBuilder.append("&priceInvoice=").append(feedback.invoicePrice);
        }
        if (!TextUtils.isEmpty(feedback.buyDuty))
        {
            urlBuilder.append("&acquisitionTax=").append(feedback.buyDuty);
        }
        if (!TextUtils.isEmpty(feedback.tax))
        {
            urlBuilder.append("&tax=").append(feedback.tax);
        }
        if (!TextUtils.isEmpty(feedback.cartellinoExp))
        {
            urlBuilder.append("&cartellinoExp=").append(feedback.cartellinoExp);
        }
        if (!TextUtils.isEmpty(feedback.compulsoryInsurance))
        {
            urlBuilder.append("&compulsoryInsurance=").append(feedback.compulsoryInsurance);
        }
        if (!TextUtils.isEmpty(feedback.piccInsurePrice))
        {
            urlBuilder.append("&lifeInsuranceExp=").append(feedback.piccInsurePrice);
        }
        if (!TextUtils.isEmpty(feedback.pinganInsurePrice))
        {
            urlBuilder.append("&pingAnExp=").append(feedback.pinganInsurePrice);
        }
        if (!TextUtils.isEmpty(feedback.pacificInsurePrice))
        {
            urlBuilder.append("&pacificInsuranceExp=").append(feedback.pacificInsurePrice);
        }
        if (!TextUtils.isEmpty(feedback.otherInsurePrice))
        {
            urlBuilder.append("&otherExp=").append(feedback.otherInsurePrice);
        }
        if (!TextUtils.isEmpty(feedback.insureFlag))
        {
            urlBuilder.append("&isNeedAccept=").append(feedback.insureFlag);
        }
        if (!TextUtils.isEmpty(feedback.quoteType))
        {
            urlBuilder.append("&distillCarType=").append(feedback.quoteType);
        }
        if (!TextUtils.isEmpty(feedback.oilCard))
        {
            urlBuilder.append("&benzineCard=").append(feedback.oilCard);
        }
        if (!TextUtils.isEmpty(feedback.maintainHour))
        {
            urlBuilder.append("&maintainHour=").append(feedback.maintainHour);
        }
        if (!TextUtils.isEmpty(feedback.maintainTime))
        {
            urlBuilder.append("&maintainTime=").append(feedback.maintainTime);
        }

        // Map each selected option name to its index in optionNames
        if (!TextUtils.isEmpty(feedback.gift))
        {
            // Splits gift on commas and looks up each name in optionNames. Each name that matches
            // emits its index, and names not found are dropped. For example, gift "B,X,A" with
            // optionNames {"A","B","C"} builds "1,0,".
            String[] others = feedback.gift.split(",");
            StringBuilder otherBuilder = new StringBuilder();
            for (int i = 0; i < others.length; i++)
            {
                for (int j = 0; j < optionNames.length; j++)
                {
                    if (others[i].equals(optionNames[j]))
                    {
                        otherBuilder.append(j).append(",");
                        // The break keeps only the first match, so a name listed twice in
                        // optionNames adds one index. A name repeated in gift is still emitted
                        // once per occurrence.
                        break;
                    }
                }
            }
            
            String params = otherBuilder.toString();
            // The trailing comma is cut only when something matched, so "1,0," becomes "1,0". With
            // no match, other= is still sent with an empty value.
            if (!TextUtils.isEmpty(params))
            {
                params = params.substring(0, params.length() - 1);
            }
            
            urlBuilder.append("&other=").append(params);
        }
  
        if (!TextUtils.isEmpty(feedback.otherPresentInfo))
        {
            try
            {
                // Only otherPresentInfo is URL-encoded here, in GBK, the charset the parsers
                // decode with; every other value is appended as given.
                String otherPresentInfo = URLEncoder.encode(feedback.otherPresentInfo, "GBK");
                urlBuilder.append("&otherPresentInfo=").append(otherPresentInfo);
            }
            catch (UnsupportedEncodingException e)
            {
                // If GBK is unsupported, this field is left out and the rest of the request is
                // still built.
                e.printStackTrace();
            }
        }
        
        urlBuilder.append(AutoAgencyerApplication.clientId);
        
        setUrl(urlBuilder.toString());
    }
    
    @Override
    public Response createResponse()
    {
        return new SimpleResponse();
    }
}
