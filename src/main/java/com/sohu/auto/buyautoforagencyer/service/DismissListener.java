/*
 * Hook LeadsCallback calls when new messages match the chat that is open.
 */
package com.sohu.auto.buyautoforagencyer.service;

public interface DismissListener {
	public void dismiss();
}
