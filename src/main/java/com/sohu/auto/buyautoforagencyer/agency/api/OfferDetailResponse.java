/*
 * Parses an offer detail reply into two models made in the constructor: buyer and city data go
 * into cityInfo, an OrderInfo, and the quote goes into quoteInfo, a CarQuoteInfo. parseJson reads
 * the RESULT object mostly through optString and optInt, so an absent key gives a default instead
 * of an exception. Text fields are GBK URL-decoded, and nullToEmpty turns the literal text "null"
 * into an empty string.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import com.sohu.auto.buyautoforagencyer.model.CarQuoteInfo;
import com.sohu.auto.buyautoforagencyer.model.OrderInfo;
import com.sohu.auto.core.network.JsonResponse;

import java.net.URLDecoder;

import org.json.JSONObject;

public final class OfferDetailResponse extends JsonResponse{
	/**
	 * OrderInfo fields are reused under other names for city data: orderId holds city, orderDate
	 * the pulled-down city, orderName the city code, payNote mobilePhone and memo usrName.
	 */
	public OrderInfo cityInfo;
	public CarQuoteInfo quoteInfo;
	
	public OfferDetailResponse()
	{
		cityInfo = new OrderInfo();
		quoteInfo = new CarQuoteInfo();
	}
	/**
	 * Only the exact four-character text "null" is replaced with an empty string; any other value,
	 * including "", passes through unchanged.
	 */
	private static String nullToEmpty(String src)
	{
		return "null".equals(src) ? "" : src;
	}
	@Override
	protected boolean parseJson(JSONObject jsonObject) {
		try
		{
			jsonObject = jsonObject.getJSONObject("RESULT");
			// optString with no fallback returns "" for a missing key, and decoding "" gives "",
			// so an absent text field ends up as an empty string rather than null.
			cityInfo.orderId = nullToEmpty(URLDecoder.decode(jsonObject.optString("city"), "GBK"));// 城市
			cityInfo.orderDate = nullToEmpty(URLDecoder.decode(jsonObject.optString("pullDownCity",""), "GBK"));// 拉下来的城市
			cityInfo.orderName = nullToEmpty(jsonObject.optString("cityCode"));// 城市编号
			cityInfo.quantity = jsonObject.optInt("buyCarType", 0);// 购车类型
			cityInfo.status = jsonObject.optInt("testDrive",0);
			// loanBuyCar and buyTime default to 1 when absent. The other ints default to 0.
			cityInfo.payType = jsonObject.optInt("loanBuyCar",1);
			cityInfo.payNote = nullToEmpty(jsonObject.optString("mobilePhone"));
			cityInfo.priority = jsonObject.optInt("buyTime",1);
			
			// usrName is decoded but not passed through nullToEmpty, so a literal "null" value is
			// kept here.
			cityInfo.memo = URLDecoder.decode(jsonObject.optString("usrName"), "GBK");
			quoteInfo.title = nullToEmpty(URLDecoder.decode(jsonObject.optString("title"), "GBK"));
			quoteInfo.quoteId = nullToEmpty(jsonObject.optString("quoteId"));// 报价单号
			quoteInfo.dicker = nullToEmpty(jsonObject.optString("dicker"));
			quoteInfo.brandName = nullToEmpty(URLDecoder.decode(jsonObject.optString("brandName"), "GBK"));// 品牌名
			quoteInfo.carTypeName = nullToEmpty(URLDecoder.decode(jsonObject.optString("carTypeName"),"GBK"));// 车型名
			quoteInfo.carStyleName = nullToEmpty(URLDecoder.decode(jsonObject.optString("carStyleName"),"GBK"));// 型号名
			quoteInfo.brandId = nullToEmpty(jsonObject.optString("brandId"));// 品牌id
			quoteInfo.carTypeId = nullToEmpty(jsonObject.optString("carTypeId"));// 车型id
			quoteInfo.carStyleId = nullToEmpty(jsonObject.optString("carStyleId"));// 型号id
			quoteInfo.acquisitionTax = nullToEmpty(jsonObject.optString("acquisitionTax"));// 购置附加
			quoteInfo.cartellinoExp = nullToEmpty(jsonObject.optString("cartellinoExp"));// 车牌费
			quoteInfo.decorateExp = nullToEmpty(jsonObject.optString("decorateExp"));
			quoteInfo.lifeInsuranceExp = nullToEmpty(jsonObject.optString("lifeInsuranceExp"));// 保险
			quoteInfo.otherExp = nullToEmpty(jsonObject.optString("otherExp"));
			quoteInfo.otherInfo = nullToEmpty(URLDecoder.decode(jsonObject.optString("otherInfo"), "GBK"));// 其他信息(备注)
			quoteInfo.pacificInsuranceExp = nullToEmpty(jsonObject.optString("pacificInsuranceExp"));
			quoteInfo.pingAnExp = nullToEmpty(jsonObject.optString("pingAnExp"));
			quoteInfo.tax = nullToEmpty(jsonObject.optString("tax"));
			quoteInfo.priceInvoice = nullToEmpty(jsonObject.optString("priceInvoice"));
			quoteInfo.compulsoryInsurance = nullToEmpty(jsonObject.optString("compulsoryInsurance"));
			
			 quoteInfo.maintainHour = nullToEmpty(jsonObject.optString("maintainHour"));
             quoteInfo.maintainTime = nullToEmpty(jsonObject.optString("maintainTime"));
             quoteInfo.benzineCard = nullToEmpty(jsonObject.optString("benzineCard"));
			
			 
			 quoteInfo.other = nullToEmpty(URLDecoder.decode(jsonObject.optString("other"),"GBK"));
			 quoteInfo.abateTime = nullToEmpty(jsonObject.optString("abateTime"));
			 quoteInfo.priceM = nullToEmpty(jsonObject.optString("priceM"));
			 quoteInfo.priceN = nullToEmpty(jsonObject.optString("priceN"));
			 quoteInfo.isCredit = nullToEmpty(jsonObject.optString("isCredit"));
			 quoteInfo.isPermutation = nullToEmpty(jsonObject.optString("isPermutation"));
			 quoteInfo.isOfferService = nullToEmpty(jsonObject.optString("isOfferService"));
			 quoteInfo.isNeedAccept = nullToEmpty(jsonObject.optString("isNeedAccept"));
			 quoteInfo.otherPresentInfo = nullToEmpty(URLDecoder.decode(jsonObject.optString("otherPresentInfo"),"GBK"));

			quoteInfo.validateNum = nullToEmpty(jsonObject.optString("validateNum"));
			// sellerDistillCarType is the only field key read with getString. If it is absent, the
			// exception skips colorName and sysSource, and the fields already filled keep their
			// values.
			quoteInfo.sellerDistillCarType = jsonObject.getString("sellerDistillCarType");
			quoteInfo.colorName = nullToEmpty(URLDecoder.decode(jsonObject.optString("colorName"),"GBK"));
			quoteInfo.sysSource = nullToEmpty(jsonObject.optString("sysSource"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true in every case. An exception from a missing RESULT, from
		// sellerDistillCarType, or from a malformed percent escape in a decoded field is only
		// printed, and the fields not yet reached keep their constructor defaults.
		return true;
	}

}
