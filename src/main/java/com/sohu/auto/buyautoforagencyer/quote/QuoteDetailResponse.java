/*
 * Parses a quote detail reply into a QuoteModelDetail, copying price, tax, insurance, service and
 * gift fields from RESULT as strings and GBK-decoding the free text and name fields. Unlike most
 * responses here, a failed parse is reported to the caller by returning false.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 报价单详请响应
 */
public final class QuoteDetailResponse extends JsonResponse {

	/**
	 * Stays null until parse finds RESULT and reads every field of it. If any key is missing it is
	 * null again.
	 */
	public QuoteModelDetail quote = null;

	@Override
	protected final boolean parseJson(JSONObject jObject) {
		try {
			// A reply without RESULT throws here, before any model is created.
			JSONObject result = jObject.getJSONObject("RESULT");
			// Created before any field is read. A failure midway clears it again and parse
			// returns false.
			quote = new QuoteModelDetail();
			// Prices stay as strings exactly as sent; nothing here converts them to numbers.
			quote.quotePrice = result.getString("quotePrice");
			quote.priceInvoice = result.getString("priceInvoice");
			quote.acquisitionTax = result.getString("acquisitionTax");
			quote.abateTime = result.getString("abateTime");
			quote.lifeInsuranceExp = result.getString("lifeInsuranceExp");
			quote.pacificInsuranceExp = result.getString("pacificInsuranceExp");
			quote.pingAnExp = result.getString("pingAnExp");
			quote.otherExp = result.getString("otherExp");
			quote.tax = result.getString("tax");
			quote.cartellinoExp = result.getString("cartellinoExp");
			quote.compulsoryInsurance = result.getString("compulsoryInsurance");
			quote.decorateExp = result.getString("decorateExp");
			quote.other = result.getString("other");
			quote.totalPrice = result.getString("totalPrice");
			// Free-text fields are URL-decoded as GBK; an invalid percent escape in them also
			// throws and lands in the catch below.
			quote.promotionContent = URLDecoder.decode(result.getString("promotionContent"),
					"GBK");
			quote.benzineCard = result.getString("benzineCard");
			quote.maintainHour = result.getString("maintainHour");
			quote.maintainTime = result.getString("maintainTime");
			// isNeedAccept is also copied as a string, not turned into a boolean.
			quote.isNeedAccept = result.getString("isNeedAccept");
			quote.otherPresentInfo = URLDecoder.decode(result.getString("otherPresentInfo"),
					"GBK");
			quote.quoteTitle = URLDecoder
					.decode(result.getString("quoteTitle"), "GBK");
			quote.brandName = URLDecoder.decode(result.getString("brandName"), "GBK");
			quote.carTypeName = URLDecoder.decode(result.getString("carTypeName"), "GBK");
			quote.carStyleName = URLDecoder.decode(result.getString("carStyleName"),
					"GBK");
			quote.brandId = result.getString("brandId");
			quote.carTypeId = result.getString("carTypeId");
			quote.carStyleId = result.getString("carStyleId");
			quote.quoteState = result.getString("quoteState");
			quote.quoteId = result.getString("quoteId");
			// This is the last field read; reaching the end of the block means every key was
			// present.
			quote.distillCarType = result.getString("distillCarType");
		} catch (Exception e) {
			e.printStackTrace();
			quote = null;
			return false;
		}
		return true;
	}
}
