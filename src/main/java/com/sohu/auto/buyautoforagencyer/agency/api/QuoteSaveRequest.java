/*
 * Builds the URL that saves a dealer's quote from a QuoteSaveParams. Each non-empty field is added
 * as an &name=value pair in a fixed order. The chosen extra options are turned into index numbers,
 * and the free-text present info is GBK-encoded. The reply is read by CutPriceResponse, so a save
 * yields the cut-price id, time and priceN.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import android.text.TextUtils;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.buyautoforagencyer.model.QuoteSaveParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class QuoteSaveRequest extends NetworkRequest {
	public QuoteSaveRequest(QuoteSaveParams quoteParams,String[] otherOptions) {
		setMethod(1);
		// Unlike the order-list request, every pair here starts with '&', including the first.
		String params = "";
		if (!TextUtils.isEmpty(quoteParams.manId)) {
			params = params + "&manId=" + quoteParams.manId;
		}
		if (!TextUtils.isEmpty(quoteParams.dealerId)) {
			params = params + "&dealerId=" + quoteParams.dealerId;
		}
		if (!TextUtils.isEmpty(quoteParams.orderId)) {
			params = params + "&orderId=" + quoteParams.orderId;
		}
		if (!TextUtils.isEmpty(quoteParams.dicker)) {
			params = params + "&dicker=" + quoteParams.dicker;
		}
		if (!TextUtils.isEmpty(quoteParams.inEffectTime)) {
			params = params + "&inEffectTime=" + quoteParams.inEffectTime;
		}
		if (!TextUtils.isEmpty(quoteParams.priceInvoice)) {
			params = params + "&priceInvoice=" + quoteParams.priceInvoice;
		}
		if (!TextUtils.isEmpty(quoteParams.acquisitionTax)) {
			params = params + "&acquisitionTax=" + quoteParams.acquisitionTax;
		}
		if (!TextUtils.isEmpty(quoteParams.tax)) {
			params = params + "&tax=" + quoteParams.tax;
		}

		if (!TextUtils.isEmpty(quoteParams.cartellinoExp)) {
			params = params + "&cartellinoExp=" + quoteParams.cartellinoExp;
		}
		if (!TextUtils.isEmpty(quoteParams.compulsoryInsurance)) {
			params = params + "&compulsoryInsurance="+ quoteParams.compulsoryInsurance;
		}

		if (!TextUtils.isEmpty(quoteParams.lifeInsuranceExp)) {
			params = params + "&lifeInsuranceExp="+ quoteParams.lifeInsuranceExp;
		}

		if (!TextUtils.isEmpty(quoteParams.pingAnExp)) {
			params = params + "&pingAnExp=" + quoteParams.pingAnExp;
		}
		if (!TextUtils.isEmpty(quoteParams.pacificInsuranceExp)) {
			params = params + "&pacificInsuranceExp="+ quoteParams.pacificInsuranceExp;
		}
		if (!TextUtils.isEmpty(quoteParams.otherExp)) {
			params = params + "&otherExp=" + quoteParams.otherExp;
		}
		if (!TextUtils.isEmpty(quoteParams.isNeedAccept)) {
			params = params + "&isNeedAccept=" + quoteParams.isNeedAccept;
		}
		if (!TextUtils.isEmpty(quoteParams.benzineCard)) {
			params = params + "&benzineCard=" + quoteParams.benzineCard;
		}
		if (!TextUtils.isEmpty(quoteParams.maintainHour)) {
			params = params + "&maintainHour=" + quoteParams.maintainHour;
		}
		if (!TextUtils.isEmpty(quoteParams.maintainTime)) {
			params = params + "&maintainTime=" + quoteParams.maintainTime;
		}
		// Selected option names are sent as their comma-separated indexes in otherOptions
		if(!TextUtils.isEmpty(quoteParams.optionNames)&&otherOptions!=null){
			// Example: optionNames "mats,film" with otherOptions {"film","mats","tint"} gives
			// otherParams "1,0," and then "1,0"; the order follows optionNames, not otherOptions.
			String[] options=quoteParams.optionNames.split(",");
			String otherParams="";
			for(int i=0;i<options.length;i++){
				for(int j=0;j<otherOptions.length;j++){
					// Only the first match counts, so a name listed twice in otherOptions is sent
					// as its lower index; a name with no match is skipped.
					if(options[i].equals(otherOptions[j])){
						otherParams=otherParams+j+",";
						break;
					}
				}
			}
			// Drops the trailing comma; if nothing matched, the other pair is still sent with an
			// empty value.
			if(!TextUtils.isEmpty(otherParams)){
				otherParams=otherParams.substring(0,otherParams.length()-1);
			}
			params=params+"&other="+otherParams;
		}
		if (!TextUtils.isEmpty(quoteParams.otherPresentInfo)) {
			// Only this field is encoded; all the others go into the URL as given. If GBK is
			// unsupported the pair is left out.
			try {
				params = params +"&otherPresentInfo="+URLEncoder.encode(quoteParams.otherPresentInfo,"GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		}
		if (!TextUtils.isEmpty(quoteParams.distillCarType)) {
			params = params + "&distillCarType=" + quoteParams.distillCarType;
		}
		if (!TextUtils.isEmpty(quoteParams.quoteId)) {
			params = params + "&quoteId=" + quoteParams.quoteId;
		}
		if (!TextUtils.isEmpty(quoteParams.promotionId)) {
			params = params + "&promotionId=" + quoteParams.promotionId;
		}
		// clientId is appended right after the last pair, as in the other requests here.
		String url = ApiUrls.quoteSaveUrl + params + AutoAgencyerApplication.clientId;
		setUrl(url);
	}

	@Override
	public final Response createResponse() {
		return new CutPriceResponse();
	}
}
