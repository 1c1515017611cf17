/*
 * Serializable holder of a voucher's quote. Every field is text under the server's key name, so
 * amounts and flags are compared or parsed by whoever reads them.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * The quote of a verified voucher, as OfferDetailResponse fills it.
 */
public final class CarQuoteInfo implements Serializable {
	public String title;
	public String quoteId;
	public String dicker;
	public String brandName;
	public String carTypeName;
	public String carStyleName;
	public String brandId;
	public String carTypeId;
	public String carStyleId;
	/**
	 * The fee and insurance amounts that follow are kept as text, with no unit or parsing here.
	 */
	public String acquisitionTax;
	public String cartellinoExp;
	public String decorateExp;
	public String lifeInsuranceExp;
	public String otherExp;
	public String otherInfo;
	public String pacificInsuranceExp;
	public String pingAnExp;
	public String tax;
	public String priceInvoice;
	public String compulsoryInsurance;
	public String maintainHour;
	public String maintainTime;
	public String benzineCard;
	public String other;
	public String abateTime;
	public String priceM;
	public String priceN;
	/**
	 * The is-flags keep the server's text values. Nothing here turns them into booleans.
	 */
	public String isCredit;
	public String isPermutation;
	public String isOfferService;
	public String isNeedAccept;
	public String otherPresentInfo;
	public String validateNum;
	public String sellerDistillCarType;
	public String colorName;
	/** "2000" and "2001" are bargain cars */
	public String sysSource;
}
