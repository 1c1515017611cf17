/*
 * Checked exception with no fields or constructors of its own beyond the default.
 */
package com.sohu.auto.buyautoforagencyer.error;

public final class ApiException extends Exception {

}
