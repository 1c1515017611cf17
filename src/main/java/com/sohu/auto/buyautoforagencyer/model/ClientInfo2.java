/*
 * Serializable holder of one client's card: identity, contacts, times, purchase preferences and
 * two lists. Only name, userName, address, remark and memo start as empty strings. Every other
 * text field starts null, so those need a null check before equals.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One client's card, filled by the client detail replies and passed as the "clientinfo" extra.
 * Text the screens compare with equals() and both lists start non-null.
 */
public final class ClientInfo2 implements Serializable {
	public String clientId;
	public String name = "";
	public String userName = "";
	public String phone;
	public String mobilePhone;
	public String address = "";
	public String remark = "";
	public String memo = "";
	public String createTime;
	public String modifyTime;
	public String contactTime;
	public String clientStart;
	public String passportId;
	public String source;
	public String buyCity;
	public String brandCity;
	public String cityCode;
	public String testDrive;
	public String buyType;
	public String payWay;
	public String buyTime;
	/** "0" open, "1" continue, "2" invalid. */
	public String clewStatus;
	/** Intended cars as DealerInfo: dealerName = brand, phone = series, remark = style. */
	public ArrayList intentions = new ArrayList();
	/**
	 * A raw list like intentions, so each element needs a cast when read.
	 */
	public ArrayList callRecords = new ArrayList();
}
