/*
 * Serializable text-only holder. It carries most of CarQuoteInfo's fields, but not isCredit,
 * isPermutation or isOfferService, and it adds the voucher's offerId, usrId and usrName. Its
 * bargain marker is named source instead of sysSource.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * A voucher found by its code, named as the server sends it.
 */
public final class PrivilegeDetail implements Serializable {
	/**
	 * These three keep the same names as in IndentInfo.
	 */
	public String offerId;
	public String usrId;
	public String usrName;
	public String title;
	public String quoteId;
	public String dicker;
	public String brandName;
	public String carTypeName;
	public String carStyleName;
	public String brandId;
	public String carTypeId;
	public String carStyleId;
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
	public String isNeedAccept;
	public String otherPresentInfo;
	public String validateNum;
	/** "2000" and "2001" are bargain cars */
	public String source;
	public String sellerDistillCarType;
	public String colorName;
}
