/*
 * Parses the JSON reply to a quote request into the QuoteInfo held by the response, reading every
 * field from the "RESULT" object. Text fields are URL-decoded as GBK, while ids, prices and
 * expense figures are copied as raw strings. A missing key or a decoding failure stops filling at
 * that field and keeps the fields already set, and parseJson still reports success.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.QuoteInfo;

import java.net.URLDecoder;

import org.json.JSONObject;

public final class CarQuoteResponse extends JsonResponse
{
    public QuoteInfo quoteInfo;

    public CarQuoteResponse()
    {
        // The QuoteInfo exists from construction, so quoteInfo is non-null even when parsing stops
        // early.
        quoteInfo = new QuoteInfo();
    }

    @Override
    protected final boolean parseJson(JSONObject json)
    {
        try
        {
            // getJSONObject and getString throw when a key is absent, so the first missing key
            // ends the block and every later field is left unassigned by this method.
            JSONObject e = json.getJSONObject("RESULT");
            quoteInfo.quoteId = e.getString("quoteId");
            quoteInfo.manId = e.getString("manId");
            // URLDecoder turns percent escapes into bytes read as GBK and turns plus signs into
            // spaces; a malformed escape throws and is caught below.
            quoteInfo.salesName = URLDecoder.decode(e.getString("salesName"), "GBK");
            quoteInfo.salesPhone = e.getString("salesPhone");
            quoteInfo.dealerType = e.getString("dealerType");
            quoteInfo.zhName = URLDecoder.decode(e.getString("zhName"), "GBK");
            quoteInfo.abateTime = e.getString("abateTime");
            quoteInfo.brandName = URLDecoder.decode(e.getString("brandName"), "GBK");
            quoteInfo.carTypeName = URLDecoder.decode(e.getString("carTypeName"), "GBK");
            quoteInfo.carStyleName = URLDecoder.decode(e.getString("carStyleName"), "GBK");
            quoteInfo.quotePrice = e.getString("quotePrice");
            quoteInfo.priceInvoice = e.getString("priceInvoice");
            quoteInfo.acquisitionTax = e.getString("acquisitionTax");
            quoteInfo.lifeInsuranceExp = e.getString("lifeInsuranceExp");
            quoteInfo.pacificInsuranceExp = e.getString("pacificInsuranceExp");
            quoteInfo.pingAnExp = e.getString("pingAnExp");
            quoteInfo.otherExp = e.getString("otherExp");
            quoteInfo.tax = e.getString("tax");
            quoteInfo.cartellinoExp = e.getString("cartellinoExp");
            quoteInfo.compulsoryInsurance = e.getString("compulsoryInsurance");
            quoteInfo.decorateExp = e.getString("decorateExp");
            quoteInfo.other = URLDecoder.decode(e.getString("other"), "GBK");
            quoteInfo.totalPrice = e.getString("totalPrice");
            quoteInfo.quoteTitle = URLDecoder.decode(e.getString("quoteTitle"), "GBK");
            quoteInfo.promotionTitle = URLDecoder.decode(e.getString("promotionTitle"), "GBK");
            quoteInfo.promotionContent = URLDecoder.decode(e.getString("promotionContent"), "GBK");
            quoteInfo.benzineCard = e.getString("benzineCard");
            quoteInfo.maintainHour = e.getString("maintainHour");
            quoteInfo.maintainTime = e.getString("maintainTime");
            quoteInfo.isNeedAccept = e.getString("isNeedAccept");
            quoteInfo.distillCarType = e.getString("distillCarType");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Returns true whether or not the fields were filled, so a failure shows only in the
        // printed stack trace.
        return true;
    }
}
