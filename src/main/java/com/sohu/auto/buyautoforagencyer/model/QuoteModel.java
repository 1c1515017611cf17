/*
 * Serializable holder of one car type row in an expandable list. loaded records whether carStyles
 * was fetched, so an empty list before loading can be told apart from an empty list after it.
 * expandState holds whether the row is open.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One car type the dealer sells, with its styles once they are loaded.
 */
public final class QuoteModel implements Serializable {
	public String brandName;
	public String brandId;
	public String subBrandName;
	public String subBrandId;
	public String modelName;
	public String modelId;
	public String dealerId;
	public String picUrl;
	/** SelectableItem per style; empty until loaded */
	public ArrayList carStyles = new ArrayList();
	public int total;
	public boolean loaded;
	/** 0 collapsed, 1 open */
	public int expandState;
}
