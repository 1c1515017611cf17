/*
 * Declares a single no-argument, no-result method, execute, for implementers to supply.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

public interface Refreshable
{
	void execute();
}
