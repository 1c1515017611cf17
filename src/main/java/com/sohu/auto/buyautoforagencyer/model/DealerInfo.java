/*
 * Serializable dealer record of id, name, contact, phone, address and remark, all strings.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

public final class DealerInfo implements Serializable {
	public String dealerId;
	public String dealerName;
	public String contact;
	public String phone;
	public String address;
	public String remark;
}
