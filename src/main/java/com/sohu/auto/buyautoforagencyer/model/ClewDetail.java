/*
 * Serializable holder of one accurate lead's detail. Both lists start empty rather than null, so a
 * lead with no intentions or call records can be iterated directly.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A lead's detail, filled by lead.request.CustomerDetailResponse; clewId and phone come from the
 * list row.
 */
public final class ClewDetail implements Serializable {
	public String clewId;
	public String name;
	public String memo;
	// opFlag: 0 none, 1 continue, 2 invalid
	public String state;
	// opState
	public String status;
	// contactsFlag: "0" in contacts
	public String contactStatus;
	public String phone;
	public String buyType;
	public String buyCity;
	public String brandCity;
	public String testDrive;
	public String payWay;
	public String buyTime;
	public ArrayList<DealerInfo> intentions = new ArrayList<DealerInfo>();
	public ArrayList<String> callRecords = new ArrayList<String>();
}
