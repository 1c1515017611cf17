/*
 * Hook held by the application. LeadsCallback calls it after each processed message list.
 */
package com.sohu.auto.buyautoforagencyer.service;

public interface CompletionListener {
	public void onComplete();
}
