/*
 * Serializable key and value string pair, used for the CarDetail color lists.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

public final class PairItem implements Serializable {
	public String key;
	public String value;
}
