/*
 * Serializable configuration entry with name, value, unit, group and a list of CarModel options;
 * selectedIndex starts at 0 and selected at false.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class ConfigItem implements Serializable {
	public String configId;
	public String configName;
	public String configValue;
	public String configUnit;
	public String configGroup;
	public ArrayList<CarModel> options = new ArrayList<CarModel>();
	public int selectedIndex = 0;
	public boolean selected = false;
}
