/*
 * Serializable text holder of a fed-back order row. The 万 prices and the edit count are strings,
 * so they need parsing before comparison or arithmetic.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * One order this dealer has fed back, as OrderListResponse fills it.
 */
public final class OrderItem implements Serializable {
	public String orderId;
	public String rId;
	public String brand;
	public String carName;
	public String style;
	public String price;
	/** 裸车报价, 万 */
	public String nakedPrice;
	/** Edits left */
	public String modifyCount;
	public String fastQuote;
	/** 全款报价, 万 */
	public String fullPrice;
	public String leastPrice;
}
