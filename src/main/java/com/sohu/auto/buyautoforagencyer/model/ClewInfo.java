/*
 * Serializable holder of a lead user's identity, contact details, times and call count, all as
 * text. intentions starts as an empty list, and accurate stays false until the opening list sets
 * it.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A lead user's detail, filled by api.ClientDetailResponse and api.CustomerDetailResponse.
 */
public final class ClewInfo implements Serializable {
	public String userId;
	public String clientId;
	public String userName;
	public String realName;
	public String phone;
	public String address;
	public String remark;
	public String source;
	public String passportId;
	public String clientStart;
	public String contactTime;
	public String createTime;
	public String modifyTime;
	public String callCount;
	public ArrayList<DealerInfo> intentions = new ArrayList<DealerInfo>();
	// Set by the list that opens the detail: accurate leads are saved locally when called
	public boolean accurate;
}
