/*
 * Serializable named series holding ConfigItem entries in a list that starts empty.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class SeriesGroup implements Serializable {
	public String seriesName;
	public ArrayList<ConfigItem> models = new ArrayList<ConfigItem>();
}
