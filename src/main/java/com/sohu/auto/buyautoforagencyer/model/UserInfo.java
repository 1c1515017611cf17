/*
 * Plain holder that is not serializable. All three values are text.
 */
package com.sohu.auto.buyautoforagencyer.model;

/**
 * An enquiry lead to operate on: infoId and id name it, flag is the operation.
 */
public final class UserInfo {
	public String infoId;
	public String id;
	public String flag;
}
