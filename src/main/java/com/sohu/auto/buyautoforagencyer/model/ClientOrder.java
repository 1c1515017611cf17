/*
 * Serializable text-only holder of an order as the server sends it. The coded fields stay as code
 * strings and nothing here maps them to labels. The prices are text too.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * One order for a client's intended car style. buyingType, pickCarTime, testDrive and loan are
 * numeric codes.
 */
public final class ClientOrder implements Serializable {
	public String orderId;
	public String orderType;
	public String orderTime;
	public String brandName;
	public String seriesName;
	public String styleName;
	public String usrName;
	public String netFriendPrice;
	public String price;
	public String dicker;
	public String surfaceColor;
	public String interiorColor;
	public String city;
	public String cardCity;
	public String buyingType;
	public String pickCarTime;
	public String testDrive;
	public String loan;
	public String address;
	public String info;
	public String remarks;
	public String source;
	/**
	 * sysSource is kept beside source, and both are stored as sent.
	 */
	public String sysSource;
}
