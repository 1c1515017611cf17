/*
 * Serializable holder of an update offer. mustUpdate is the only number and the rest are text.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

public final class VersionInfo implements Serializable {
	public String productName;
	public String pubDate;
	public String version;
	public String desc;
	public String versionDesc;
	public String updateContent;
	public String url;
	public int mustUpdate;
}
