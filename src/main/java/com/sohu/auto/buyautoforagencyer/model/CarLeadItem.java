/*
 * Serializable holder of one message as stored and shown. The chat send callback fills it from the
 * server reply and saves it to the message table.
 */
package com.sohu.auto.buyautoforagencyer.model;

import java.io.Serializable;

/**
 * One chat message. messType 0 text, 1 voice, 2 quote; marking 1 is sent by this dealer.
 */
public final class CarLeadItem implements Serializable {
	public String curId;
	public String pid;
	public String userId;
	public String manId;
	public String content;
	public String soundUrl;
	public String cutPriceTime;
	public String sellerName;
	public String dealerName;
	public String dealerType;
	public int marking;
	public int messType;
	public int duration;
	public QuoteInfo quoteInfo;
	public boolean showTime;
}
