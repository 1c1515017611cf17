/*
 * Serializable text holder. The earlier fields describe the client's car and order, and the fields
 * from city on serve only the contact list row, so a client-list entry may leave them null.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * A client of the list; phone, clientName and carName are what the incoming-call cache keeps.
 */
public final class ClientInfo implements Serializable {
	public String clientId;
	public String phone;
	public String clientName;
	public String carName;
	public String brandId;
	public String brandName;
	public String carTypeId;
	public String carTypeName;
	public String carStyleId;
	public String carStyleName;
	public String orderTime;
	// Contact list row
	public String city;
	public String time;
	public String contactStatus;
	public String status;
	public String readFlag;
}
