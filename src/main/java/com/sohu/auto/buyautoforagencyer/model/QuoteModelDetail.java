/*
 * Serializable holder of a quote model or template, every field text. It covers who quotes, which
 * car, prices, fees, gifts, promotion and state, followed by four fields used for submitting and
 * display.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * A quote model or quote template, named as the server sends it.
 */
public final class QuoteModelDetail implements Serializable {
	public String quoteId;
	public String promotionId;
	public String manId;
	public String salesName;
	public String salesPhone;
	public String dealerType;
	public String zhName;
	public String brandName;
	public String carTypeName;
	public String carStyleName;
	/**
	 * guidePrice and quotePrice feed reducePrice. For example, a guide price of 15.98 and a quote
	 * of 14.5 give 1.48.
	 */
	public String guidePrice;
	public String quotePrice;
	public String totalPrice;
	public String priceInvoice;
	public String acquisitionTax;
	public String abateTime;
	public String tax;
	public String cartellinoExp;
	public String compulsoryInsurance;
	public String lifeInsuranceExp;
	public String pingAnExp;
	public String pacificInsuranceExp;
	public String otherExp;
	public String isNeedAccept;
	public String decorateExp;
	public String benzineCard;
	public String maintainHour;
	public String maintainTime;
	public String other;
	public String otherPresentInfo;
	public String quoteTitle;
	public String promotionTitle;
	public String promotionContent;
	public String distillCarType;
	/**
	 * quoteState is kept as the server's text, and no values are decoded here.
	 */
	public String quoteState;
	public String brandId;
	public String carTypeId;
	public String carStyleId;
	/** Comma-separated ids of the styles a submit applies to, the current one first */
	public String carStyleIds;
	/** Guide price minus quote price, 万 */
	public String reducePrice;
	/** "1" keeps each style's own title */
	public String keepTitleFlag;
	/** Car name shown on the quote form */
	public String description;
}
