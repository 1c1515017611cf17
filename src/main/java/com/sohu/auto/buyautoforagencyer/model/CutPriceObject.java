/*
 * Serializable holder of one conversation row, shared by the chat screen and its callbacks.
 * Sending a message rewrites message, cutPriceTime and messCount and saves the row. The handler's
 * what 0 also resets messCount.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One price-cut conversation; pid, userId and manId are its key.
 */
public final class CutPriceObject implements Serializable {
	public String pid;
	public String userId;
	public String manId;
	public String brandName;
	public String carTypeName;
	public String carStyleName;
	public String carStyleId;
	public String quoteId;
	public String clientId;
	public String sellerName;
	public String dealerName;
	public String dealerType;
	public String defineUsrName;
	public String userPhone;
	public String cutPriceTime;
	public String messTime;
	public String icon;
	public String message;
	public int messCount;
	public int offeredFlag;
	public ArrayList messages;
	public String phoneVisible;
	public int userType;
	public String title;
}
