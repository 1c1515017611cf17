/*
 * Builds the quote submit URL from a QuoteModelDetail, and QuoteIdResponse reads the new quote id
 * from the reply. manId, dealerId, the ids, reducePrice and quotePrice are sent every time, and
 * each later field is sent only when non-empty. The selected extras in other are sent as indexes
 * into the options array, and the three free-text fields are GBK-encoded.
 */
package com.sohu.auto.buyautoforagencyer.quote;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 报价提交请求
 */
public final class QuoteSubmitRequest extends NetworkRequest {

	/**
	 * options must be non-null whenever other is non-empty, since its length is read in the
	 * matching loop.
	 */
	public QuoteSubmitRequest(String manId, String dealerId, QuoteModelDetail quoteModelDetail, String[] options) {
		super();
		try {
			// These model fields are added whether or not they are empty.
			String url = ApiUrls.QUOTE_SUBMIT_URL + "manId=" + manId + "&dealerId=" + dealerId;
			url += "&brandId=" + quoteModelDetail.brandId;
			url += "&carTypeId=" + quoteModelDetail.carTypeId;
			url += "&carStyleIds=" + quoteModelDetail.carStyleIds;
			url += "&reducePrice=" + quoteModelDetail.reducePrice;
			url += "&quotePrice=" + quoteModelDetail.quotePrice;
			// TextUtils.isEmpty is true for both null and empty strings, so such fields are left
			// out of the URL entirely.
			if (!TextUtils.isEmpty(quoteModelDetail.abateTime))
				url += "&abateTime=" + quoteModelDetail.abateTime;
			if (!TextUtils.isEmpty(quoteModelDetail.priceInvoice))
				url += "&priceInvoice=" + quoteModelDetail.priceInvoice;
			if (!TextUtils.isEmpty(quoteModelDetail.distillCarType))
				url += "&distillCarType=" + quoteModelDetail.distillCarType;
			if (!TextUtils.isEmpty(quoteModelDetail.acquisitionTax))
				url += "&acquisitionTax=" + quoteModelDetail.acquisitionTax;
			if (!TextUtils.isEmpty(quoteModelDetail.lifeInsuranceExp))
				url += "&lifeInsuranceExp=" + quoteModelDetail.lifeInsuranceExp;
			if (!TextUtils.isEmpty(quoteModelDetail.pacificInsuranceExp))
				url += "&pacificInsuranceExp=" + quoteModelDetail.pacificInsuranceExp;
			if (!TextUtils.isEmpty(quoteModelDetail.pingAnExp))
				url += "&pingAnExp=" + quoteModelDetail.pingAnExp;
			if (!TextUtils.isEmpty(quoteModelDetail.otherExp))
				url += "&otherExp=" + quoteModelDetail.otherExp;
			if (!TextUtils.isEmpty(quoteModelDetail.tax))
				url += "&tax=" + quoteModelDetail.tax;
			if (!TextUtils.isEmpty(quoteModelDetail.cartellinoExp))
				url += "&cartellinoExp=" + quoteModelDetail.cartellinoExp;
			if (!TextUtils.isEmpty(quoteModelDetail.compulsoryInsurance))
				url += "&compulsoryInsurance=" + quoteModelDetail.compulsoryInsurance;
			if (!TextUtils.isEmpty(quoteModelDetail.decorateExp))
				url += "&decorateExp=" + quoteModelDetail.decorateExp;
			if (!TextUtils.isEmpty(quoteModelDetail.other)) {
				// 将选中的项转换为其在 options 中的下标，以逗号分隔
				String str = "";
				// Example: other "A,C" with options {A, B, C} builds "0,2,", which is trimmed to
				// "0,2"; an id not found in options is skipped.
				String[] ids = quoteModelDetail.other.split(",");
				for (int i=0; i<ids.length; i++) {
					// The inner loop breaks at the first match, so a value repeated in options
					// maps to its lowest index.
					for (int j=0; j<options.length; j++) {
						if (ids[i].equals(options[j])) {
							str += j + ",";
							break;
						}
					}
				}
				// Drops the trailing comma; when nothing matched, str stays empty and other= is
				// sent with no value.
				if (!TextUtils.isEmpty(str))
					str = str.substring(0, str.length() - 1);
				url += "&other=" + str;
			}
			// Only these three text fields are encoded; the rest are appended as given.
			if (!TextUtils.isEmpty(quoteModelDetail.quoteTitle))
				url += "&quoteTitle=" + URLEncoder.encode(quoteModelDetail.quoteTitle, "GBK");
			if (!TextUtils.isEmpty(quoteModelDetail.promotionContent))
				url += "&promotionContent=" + URLEncoder.encode(quoteModelDetail.promotionContent, "GBK");
			if (!TextUtils.isEmpty(quoteModelDetail.benzineCard))
				url += "&benzineCard=" + quoteModelDetail.benzineCard;
			if (!TextUtils.isEmpty(quoteModelDetail.maintainHour))
				url += "&maintainHour=" + quoteModelDetail.maintainHour;
			if (!TextUtils.isEmpty(quoteModelDetail.maintainTime))
				url += "&maintainTime=" + quoteModelDetail.maintainTime;
			if (!TextUtils.isEmpty(quoteModelDetail.isNeedAccept))
				url += "&isNeedAccept=" + quoteModelDetail.isNeedAccept;
			if (!TextUtils.isEmpty(quoteModelDetail.otherPresentInfo))
				url += "&otherPresentInfo=" + URLEncoder.encode(quoteModelDetail.otherPresentInfo, "GBK");
			if (!TextUtils.isEmpty(quoteModelDetail.keepTitleFlag))
				url += "&keepTitleFlag=" + quoteModelDetail.keepTitleFlag;
			// Method and URL are set only if every encode succeeds; on
			// UnsupportedEncodingException neither is set.
			super.setMethod(1);
			super.setUrl(url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final Response createResponse() {
		return new QuoteIdResponse();
	}
}
