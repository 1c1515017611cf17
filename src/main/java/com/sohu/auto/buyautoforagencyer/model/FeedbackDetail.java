/*
 * Serializable holder in which every value, amounts included, is text. The same fields are read
 * from replies and written into a save, so a renamed field must be changed on both the parse and
 * the send side.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * A dealer's quote on one order: filled by OrderDetailResponse and CarStyleInfoResponse, sent by
 * SaveQuoteRequest. The comments name the server keys.
 */
public final class FeedbackDetail implements Serializable {
	/** dicker, 万 */
	public String carPrice;
	/** priceInvoice, 万 */
	public String invoicePrice;
	/** acquisitionTax, 元 */
	public String buyDuty;
	/** inEffectTime, "Y-M-D" */
	public String validDate;
	/** distillCarType: "0" 预定, "1" 现车 */
	public String quoteType;
	/**
	 * A field with no note shares the server key's name.
	 */
	public String cartellinoExp;
	public String tax;
	public String compulsoryInsurance;
	/** lifeInsuranceExp */
	public String piccInsurePrice;
	/** pingAnExp */
	public String pinganInsurePrice;
	/** pacificInsuranceExp */
	public String pacificInsurePrice;
	/** otherExp */
	public String otherInsurePrice;
	/** isNeedAccept: "0" 是, "1" 否 */
	public String insureFlag;
	/** benzineCard */
	public String oilCard;
	/**
	 * maintainHour and maintainTime are sent under the same names, as QuoteSaveParams shows.
	 */
	public String maintainHour;
	public String maintainTime;
	/** other: option indexes from the server, option names on the screens */
	public String gift;
	public String otherPresentInfo;
	/** modifyAmount */
	public String modifyCount;
	/** Sent only: "1" complete, "0" not */
	public String stateId;
}
