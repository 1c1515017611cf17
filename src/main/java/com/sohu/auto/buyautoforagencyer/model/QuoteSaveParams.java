/*
 * Plain holder of one quote save that is not serializable. Its fields carry the request's
 * parameter names, so FeedbackDetail values are copied in under the server names, such as carPrice
 * into dicker and validDate into inEffectTime.
 */
package com.sohu.auto.buyautoforagencyer.model;

/**
 * Parameters of a quote save, named as the request sends them.
 */
public final class QuoteSaveParams {
	public String manId;
	public String dealerId;
	public String orderId;
	public String dicker;
	public String inEffectTime;
	public String priceInvoice;
	public String acquisitionTax;
	public String tax;
	public String cartellinoExp;
	public String compulsoryInsurance;
	public String lifeInsuranceExp;
	public String pingAnExp;
	public String pacificInsuranceExp;
	public String otherExp;
	public String isNeedAccept;
	public String benzineCard;
	public String maintainHour;
	public String maintainTime;
	public String optionNames;
	public String otherPresentInfo;
	public String distillCarType;
	public String quoteId;
	public String promotionId;
}
