/*
 * Serializable text-only holder of a voucher list row: who it was for, the car, the price fields
 * and when it was verified, all as sent.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * One verified voucher, as DealerOrderListResponse fills it.
 */
public final class IndentInfo implements Serializable {
	public String offerId;
	public String usrId;
	public String usrName;
	public String sysSource;
	public String brandName;
	public String carTypeName;
	public String carStyleName;
	public String dicker;
	public String priceN;
	/** Time of the verification */
	public String validate;
}
