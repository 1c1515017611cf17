/*
 * Serializable order record: id, date, name, pay note and memo as strings; quantity, pay type,
 * status and priority as ints.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

public final class OrderInfo implements Serializable {
	public String orderId;
	public String orderDate;
	public String orderName;

	public int quantity;
	public int payType;
	public int status;
	public String payNote;
	public int priority;
	public String memo;
}
