/*
 * Serializable brand with id, name, logo and a series string list that starts empty rather than
 * null.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class BrandGroup implements Serializable {
	public String brandId;
	public String brandName;
	public String brandLogo;
	public ArrayList<String> series = new ArrayList<String>();
}
