/*
 * Serializable group of CarBrand entries keyed by a numeric string, ordered by that key from
 * highest to lowest.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class SortableGroup implements Serializable, Comparable<Object> {
	public String sortKey;
	public ArrayList<CarBrand> groups = new ArrayList<CarBrand>();

	@Override
	public final int compareTo(Object another) {
		SortableGroup ag = (SortableGroup) another;
		int k1 = Integer.parseInt(this.sortKey);
		int k2 = Integer.parseInt(ag.sortKey);
		return k1 == k2 ? 0 : (k1 > k2 ? -1 : 1);
	}
}
