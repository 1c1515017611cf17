/*
 * Parses the RESULT object of an offer-detail reply into a PrivilegeDetail. Id and amount fields
 * are copied as strings, and free-text fields are URL-decoded as GBK. Fields are filled one at a
 * time, so an error part way through leaves earlier fields set and later ones at their defaults.
 * True is returned either way.
 */
package com.sohu.auto.buyautoforagencyer.result.quotetitle;

import com.sohu.auto.buyautoforagencyer.model.PrivilegeDetail;
import com.sohu.auto.core.network.JsonResponse;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 优惠详情解析结果，中文字段按GBK解码
 */
public final class OfferDetailResult extends JsonResponse {

	/**
	 * Created up front, so callers get an object even when parsing fails.
	 */
	public PrivilegeDetail detail = new PrivilegeDetail();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sohu.auto.common.net.JsonResponse#parseJson(org.json.JSONObject)
	 */
	@Override
	protected boolean parseJson(final JSONObject data) {
		// Catching Exception covers missing keys (JSONException) as well as the
		// UnsupportedEncodingException and the IllegalArgumentException for malformed escapes that
		// URLDecoder.decode can throw.
		try {
			final JSONObject object = data.getJSONObject("RESULT");
			// getString throws on any missing key, which skips every field after it.
			detail.offerId = object.getString("offerId");
			detail.usrId = object.getString("usrId");
			// URLDecoder turns "+" into a space and %XX sequences into bytes that are read as GBK.
			detail.usrName = URLDecoder.decode(object.getString("usrName"), "GBK");
			detail.title = URLDecoder.decode(object.getString("title"), "GBK");
			detail.quoteId = object.getString("quoteId");
			detail.dicker = object.getString("dicker");
			detail.brandName = URLDecoder.decode(object.getString("brandName"), "GBK");
			detail.carTypeName = URLDecoder
					.decode(object.getString("carTypeName"), "GBK");
			detail.carStyleName = URLDecoder.decode(object.getString("carStyleName"),
					"GBK");
			detail.brandId = object.getString("brandId");
			detail.carTypeId = object.getString("carTypeId");
			detail.carStyleId = object.getString("carStyleId");
			detail.acquisitionTax = object.getString("acquisitionTax");
			detail.cartellinoExp = object.getString("cartellinoExp");
			detail.decorateExp = object.getString("decorateExp");
			detail.lifeInsuranceExp = object.getString("lifeInsuranceExp");
			detail.otherExp = object.getString("otherExp");
			detail.otherInfo = URLDecoder.decode(object.getString("otherInfo"), "GBK");
			detail.pacificInsuranceExp = object.getString("pacificInsuranceExp");
			detail.pingAnExp = object.getString("pingAnExp");
			detail.tax = object.getString("tax");
			detail.priceInvoice = object.getString("priceInvoice");
			detail.compulsoryInsurance = object.getString("compulsoryInsurance");
			detail.maintainHour = object.getString("maintainHour");
			detail.maintainTime = object.getString("maintainTime");
			detail.benzineCard = object.getString("benzineCard");
			detail.other = URLDecoder.decode(object.getString("other"), "GBK");
			detail.abateTime = object.getString("abateTime");
			detail.priceM = object.getString("priceM");
			detail.priceN = object.getString("priceN");
			detail.isNeedAccept = object.getString("isNeedAccept");
			detail.otherPresentInfo = URLDecoder.decode(
					object.getString("otherPresentInfo"), "GBK");
			detail.validateNum = object.getString("validateNum");
			detail.source = object.getString("source");
			detail.sellerDistillCarType = object.getString("sellerDistillCarType");
			// colorName is the only optional key. optString supplies "" when it is absent, so a
			// missing colour does not abort parsing.
			detail.colorName = URLDecoder.decode(object.optString("colorName", ""),
					"GBK");
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
