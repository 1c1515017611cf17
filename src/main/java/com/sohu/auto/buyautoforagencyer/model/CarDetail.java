/*
 * Serializable detail of one car: type and model ids and names, exterior and interior color lists,
 * dealer and car prices as strings, logo, brand, and a set of spec text fields.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class CarDetail implements Serializable {
	public String carTypeId;
	public String carTypeName;

	public String modelId;
	public String modelName;
	/**
	 * Both color lists start empty, so callers can add to them without a null check.
	 */
	public ArrayList<PairItem> facadeColor = new ArrayList<PairItem>();
	public ArrayList<PairItem> interiorColor = new ArrayList<PairItem>();
	public String dealerPrice;
	public String logoUrl;

	public String year;
	public String carPrice;
	public String company;
	public String device;
	public String carClass;
	public String structure;
	public String quality;
	public String norms;
	public String engine;
	public String maintain;
	public String gearshift;
	public String oil;
	public String brandId;
	public String brandName;

	@Override
	public final String toString() {
		return "CarDetail [carTypeId=" + carTypeId + ", carTypeName="
				+ carTypeName + ", modelId=" + modelId + ", modelName="
				+ modelName + ", facadeColor=" + facadeColor
				+ ", interiorColor=" + interiorColor + ", dealerPrice="
				+ dealerPrice + ", logoUrl=" + logoUrl + ", year=" + year
				+ ", carPrice=" + carPrice + ", company=" + company
				+ ", device=" + device + ", carClass=" + carClass
				+ ", structure=" + structure + ", quality=" + quality
				+ ", norms=" + norms + ", engine=" + engine + ", maintain="
				+ maintain + ", gearshift=" + gearshift + ", oil=" + oil
				+ ", brandId=" + brandId + ", brandName=" + brandName + "]";
	}
}
