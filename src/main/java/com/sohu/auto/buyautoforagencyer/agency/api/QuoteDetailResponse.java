/*
 * Reads the RESULT object of a quote-detail reply into one QuoteModelDetail held in the public
 * quote field. Names, titles and free text are URL-decoded as GBK, while ids, prices, fees and
 * flags are kept as the raw strings the server sends.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.core.network.BaseResponse;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;

import java.net.URLDecoder;

import org.json.JSONObject;

public final class QuoteDetailResponse extends BaseResponse {
	/**
	 * Starts as an empty object, so quote is not null even when the reply has no RESULT.
	 */
	public QuoteModelDetail quote = new QuoteModelDetail();

	@Override
	protected final boolean parseJson(JSONObject json) {
		try {
			JSONObject result = json.getJSONObject("RESULT");
			// Each parse makes a new object, so values from an earlier reply never mix with this
			// one; a reference taken before parsing keeps the old object.
			quote=new QuoteModelDetail();
			quote.quoteId=result.getString("quoteId");
			quote.promotionId=result.getString("promotionId");
			quote.manId=result.getString("manId");
			quote.salesName=result.getString("salesName");
			quote.salesPhone=result.getString("salesPhone");
			quote.dealerType=result.getString("dealerType");
			quote.zhName=result.getString("zhName");
			quote.abateTime=result.getString("abateTime");
			// A value that is not valid percent-escaping makes URLDecoder throw, which ends the
			// parse at that field.
			quote.brandName=URLDecoder.decode(result.getString("brandName"),"GBK");
			quote.carTypeName=URLDecoder.decode(result.getString("carTypeName"),"GBK");
			quote.carStyleName=URLDecoder.decode(result.getString("carStyleName"),"GBK");
			quote.quotePrice=result.getString("quotePrice");
			quote.priceInvoice=result.getString("priceInvoice");
			quote.acquisitionTax=result.getString("acquisitionTax");
			quote.lifeInsuranceExp=result.getString("lifeInsuranceExp");
			quote.pacificInsuranceExp=result.getString("pacificInsuranceExp");
			quote.pingAnExp=result.getString("pingAnExp");
			quote.otherExp=result.getString("otherExp");
			quote.tax=result.getString("tax");
			quote.cartellinoExp=result.getString("cartellinoExp");
			quote.compulsoryInsurance=result.getString("compulsoryInsurance");
			quote.decorateExp=result.getString("decorateExp");
			quote.other=URLDecoder.decode(result.getString("other"),"GBK");
			quote.totalPrice=result.getString("totalPrice");
			quote.quoteTitle=URLDecoder.decode(result.getString("quoteTitle"),"GBK");
			quote.promotionTitle=URLDecoder.decode(result.getString("promotionTitle"),"GBK");
			quote.promotionContent=URLDecoder.decode(result.getString("promotionContent"),"GBK");
			quote.benzineCard=result.getString("benzineCard");
			quote.maintainHour=result.getString("maintainHour");
			quote.maintainTime=result.getString("maintainTime");
			quote.isNeedAccept=result.getString("isNeedAccept");
			quote.otherPresentInfo=URLDecoder.decode(result.getString("otherPresentInfo"),"GBK");
			quote.distillCarType=result.getString("distillCarType");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
