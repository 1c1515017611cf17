/*
 * Serializable holder of one waiting order with every field as text. Prices are 万 amounts,
 * abateTime is a count of hours, and the buying fields are code strings, so any arithmetic or
 * label lookup needs a parse first.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * One waiting order, as OrderListResponse2 fills it; the order screens read the same fields.
 */
public final class OrderDetail implements Serializable {
	public String orderId;
	public String rId;
	public String userQuoteTime;
	/** Hours left, shown with 小时 */
	public String abateTime;
	public String brandName;
	public String seriesName;
	public String styleName;
	public String carStyleId;
	/** 网友价, 万 */
	public String netFriendPrice;
	public String surfaceColor;
	public String interiorColor;
	public String otherColor;
	public String provincial;
	/** 上牌城市 */
	public String cardCity;
	public String pullDownProvincial;
	public String pullDownCity;
	/** "0" 新车, "1" 置换 */
	public String carBuyingType;
	/**
	 * pickCarTime, testDrive and loan stay as the server's code strings.
	 */
	public String pickCarTime;
	public String testDrive;
	public String loan;
	public String address;
	public String remarks;
	public String feedbackCount;
	/** Client only: the style's guide price, 万 */
	public String guidePrice;
}
