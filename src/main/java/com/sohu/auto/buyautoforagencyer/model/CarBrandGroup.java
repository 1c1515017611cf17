/*
 * Serializable text-only holder. Besides the series itself, it carries its brand's and
 * corporation's ids and names.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * One car model (series) of a brand, as the brand and model lists read it.
 */
public final class CarBrandGroup implements Serializable {
	public String id;
	public String nameCn;
	public String priceRange;
	public String masterUrl;
	public String brandId;
	public String brandNameCn;
	public String corpId;
	public String corpNameCn;
	/** Engine sizes of the series' trims, set when its trims are loaded. */
	public String engineSizes;
}
