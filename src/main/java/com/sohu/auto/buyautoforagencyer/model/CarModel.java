/*
 * Serializable text-only holder of ids and display names for brand, series and model, plus the
 * lead's feedback code.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * An intended car of a lead; filled by api.AgencyerListResponse.
 */
public final class CarModel implements Serializable {
	public String brandId;
	public String carTypeId;
	public String carStyleId;
	public String brandName;
	public String seriesName;
	public String modelName;
	// sysSource: 0, 1001-1003 order feedback, 1004-1005 chosen directly
	public String feedbackCode;
}
