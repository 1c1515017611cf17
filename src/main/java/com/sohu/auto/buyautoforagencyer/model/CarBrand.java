/*
 * Serializable holder whose fields are all text as parsed, so prices and sizes need converting
 * before any arithmetic.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * One trim of a model, as TrimListResult reads it.
 */
public final class CarBrand implements Serializable {
	public String id;
	public String nameCn;
	public String modelYear;
	public String priceCon;
	public String priceRef;
	public String engineSize;
	public String transSpeed;
	public String transMinType;
	public String masterUrl;
}
