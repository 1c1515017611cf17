/*
 * Serializable holder of one lead list row. All fields are text, so the status flags are compared
 * as strings such as "1", not as numbers.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * One row of the lead list, filled by lead.request.CustomerListResponse.
 */
public final class ClewSummary implements Serializable {
	public String clewId;
	public String phone;
	public String time;
	public String carModelName;
	public String city;
	// opFlag: "1" continue, "2" invalid
	public String contactStatus;
	// opState: "1" handled
	public String nameStatus;
	// contactsFlag: "0" in contacts
	public String iconStatus;
	public String userName;
}
