/*
 * Serializable named category holding brand groups in a list that starts empty.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class CategoryGroup implements Serializable {
	public String categoryName;
	public ArrayList<BrandGroup> items = new ArrayList<BrandGroup>();
}
