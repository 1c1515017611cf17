/*
 * Serializable text-only holder of a quote attached to a chat message through
 * CarLeadItem.quoteInfo. It holds who quoted, which car by brand, type and style ids and names,
 * the price breakdown and fees, promotion text and flags, all as the server sends them.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * A dealer's quote, shown in chat and stored in the priceorder table.
 */
public final class QuoteInfo implements Serializable {
	/**
	 * Same name as CarLeadItem.curId, the id the send reply returns.
	 */
	public String curId;
	public String title;
	public String quoteTitle;
	public String quoteId;
	public String manId;
	public String salesName;
	public String salesPhone;
	public String dealerType;
	public String zhName;
	public String brandId;
	public String brandName;
	public String carTypeId;
	public String carTypeName;
	public String carStyleId;
	public String carStyleName;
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
	public String decorateExp;
	public String benzineCard;
	public String maintainHour;
	public String maintainTime;
	/**
	 * other, otherInfo and others are three separate fields, so keep their names apart when
	 * mapping.
	 */
	public String other;
	public String otherInfo;
	public String others;
	public String promotionTitle;
	public String promotionContent;
	public String isNeedAccept;
	public String distillCarType;
	public String priceM;
	public String priceN;
	public String isCredit;
	public String isPermutation;
	public String isOfferService;
}
