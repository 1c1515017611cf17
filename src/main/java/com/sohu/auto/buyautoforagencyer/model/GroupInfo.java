/*
 * Serializable named group of clients; MainHandler merges every group's list before saving.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class GroupInfo implements Serializable {
	public String groupName;
	public ArrayList<ClientInfo> list = new ArrayList<ClientInfo>();
}
