/*
 * Serializable province with id, name and a cities list typed as CarBrandGroup; toString returns
 * the name.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ProvinceInfo implements Serializable {
	public String provinceId;
	public String provinceName;
	public List<CarBrandGroup> cities = new ArrayList<CarBrandGroup>();

	public final String toString() {
		return this.provinceName;
	}
}
