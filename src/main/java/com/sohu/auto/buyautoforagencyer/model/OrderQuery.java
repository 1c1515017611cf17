/*
 * Serializable query holder with all fields as text, paging numbers included. Leaving a filter
 * null drops it from the request.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * Order-list query; OrderListRequest and OrderListRequest2 send its non-empty fields.
 */
public final class OrderQuery implements Serializable {
	public String manId;
	public String state;
	public String orderOpState;
	public String orderId;
	public String brandId;
	public String carTypeId;
	public String carStyleId;
	/** Sent as pageOffset */
	public String offset;
	public String pageSize;
	/** Not sent */
	public String pageIndex;
	/** Not sent */
	public String lastOrderId;
}
