/*
 * Serializable id, name and code triple whose toString returns the name, or null if unset.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

public final class NamedItem implements Serializable {
	public String id;
	public String name;
	public String code;

	public final String toString() {
		return this.name;
	}
}
