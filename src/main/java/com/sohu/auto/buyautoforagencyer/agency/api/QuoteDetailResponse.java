package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.core.network.BaseResponse;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;

import java.net.URLDecoder;

import org.json.JSONObject;

public final class QuoteDetailResponse extends BaseResponse {
	/**
	 * Starts non-null, so callers get an object even when parsing fails before the first field.
	 */
	public QuoteModelDetail quote = new QuoteModelDetail();

	@Override
	protected final boolean parseJson(JSONObject paramJSONObject) {
		try {
			JSONObject localJSONObject = paramJSONObject.getJSONObject("RESULT");
			// A fresh object replaces the old one. A failure partway leaves the earlier keys set
			// and every later field unset.
			quote=new QuoteModelDetail();
			quote.quoteId=localJSONObject.getString("quoteId");
			quote.promotionId=localJSONObject.getString("promotionId");
			quote.manId=localJSONObject.getString("manId");
			quote.salesName=localJSONObject.getString("salesName");
			quote.salesPhone=localJSONObject.getString("salesPhone");
			quote.dealerType=localJSONObject.getString("dealerType");
			quote.zhName=localJSONObject.getString("zhName");
			quote.abateTime=localJSONObject.getString("abateTime");
			// Only the text fields are URL-decoded as GBK. Prices, ids and times are stored as
			// sent.
			quote.brandName=URLDecoder.decode(localJSONObject.getString("brandName"),"GBK");
			quote.carTypeName=URLDecoder.decode(localJSONObject.getString("carTypeName"),"GBK");
			quote.carStyleName=URLDecoder.decode(localJSONObject.getString("carStyleName"),"GBK");
			quote.quotePrice=localJSONObject.getString("quotePrice");
			quote.priceInvoice=localJSONObject.getString("priceInvoice");
			quote.acquisitionTax=localJSONObject.getString("acquisitionTax");
			quote.lifeInsuranceExp=localJSONObject.getString("lifeInsuranceExp");
			quote.pacificInsuranceExp=localJSONObject.getString("pacificInsuranceExp");
			quote.pingAnExp=localJSONObject.getString("pingAnExp");
			quote.otherExp=localJSONObject.getString("otherExp");
			quote.tax=localJSONObject.getString("tax");
			quote.cartellinoExp=localJSONObject.getString("cartellinoExp");
			quote.compulsoryInsurance=localJSONObject.getString("compulsoryInsurance");
			quote.decorateExp=localJSONObject.getString("decorateExp");
			quote.other=URLDecoder.decode(localJSONObject.getString("other"),"GBK");
			quote.totalPrice=localJSONObject.getString("totalPrice");
			quote.quoteTitle=URLDecoder.decode(localJSONObject.getString("quoteTitle"),"GBK");
			quote.promotionTitle=URLDecoder.decode(localJSONObject.getString("promotionTitle"),"GBK");
			quote.promotionContent=URLDecoder.decode(localJSONObject.getString("promotionContent"),"GBK");
			quote.benzineCard=localJSONObject.getString("benzineCard");
			quote.maintainHour=localJSONObject.getString("maintainHour");
			quote.maintainTime=localJSONObject.getString("maintainTime");
			quote.isNeedAccept=localJSONObject.getString("isNeedAccept");
			quote.otherPresentInfo=URLDecoder.decode(localJSONObject.getString("otherPresentInfo"),"GBK");
			quote.distillCarType=localJSONObject.getString("distillCarType");
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return true;
	}
}
