/*
 * All callers share one static timestamp. A click within 1000 ms of the last accepted one returns
 * true and is not recorded.
 */
package com.sohu.auto.buyautoforagencyer.util;

/**
 * 防止按钮短时间内多次点击
 */ 
public final class DoubleClickGuard {
  private static long lastClickTime = 0;

  public static boolean isFastClick() {
    long time = System.currentTimeMillis();
    long delta = time - lastClickTime;
    if (0 < delta && delta < 1000) {
      return true;
    }
    lastClickTime = time;
    
    return false;
  }
  
  public static void resetClickTime() {
    lastClickTime = 0;
  }
}
