/*
 * Serializable item with id, name, code, value and description strings, plus a checked flag that
 * defaults to false.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

public final class SelectableItem implements Serializable {
	public String itemId;
	public String itemName;
	public String itemCode;
	public String itemValue;
	public String itemDesc;

	public boolean checked;
}
