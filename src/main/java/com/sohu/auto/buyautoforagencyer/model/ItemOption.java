/*
 * Serializable option with id, name, code, description and a child list of provinces. toString
 * returns only the name, so string conversion shows the name, or null if it is unset.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ItemOption implements Serializable {
	public String optionId;
	public String optionName;
	public String optionCode;
	public String optionDesc;
	public List<ProvinceInfo> children = new ArrayList<ProvinceInfo>();

	public final String toString() {
		return this.optionName;
	}
}
