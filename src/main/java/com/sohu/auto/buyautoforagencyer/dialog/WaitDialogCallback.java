/*
 * Declares no methods; it is the type of WaitDialog's listener field.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

public interface WaitDialogCallback {
}
