/*
 * Plain holder that is not serializable, so it can be built and sent in place but cannot be put
 * into an Intent extra or a saved bundle as it is.
 */
package com.sohu.auto.buyautoforagencyer.model;

/**
 * What a client or contact form sends: the salesman's id, the client's phone and the edited text.
 * modelId/modelName are the series, carTypeId/carTypeName the trim.
 */
public final class ClewRemark {
	public String userId;
	public String phone;
	public String name;
	public String memo;
	public String clewId;
	public String address;
	public String remark;
	public String brandId;
	public String brandName;
	public String modelId;
	public String modelName;
	public String carTypeId;
	public String carTypeName;
}
