/*
 * Static helpers for an Android client: density-based unit conversion, lenient string normalizing,
 * a price-and-deadline label, a timed translucent dialog, soft keyboard control, storage, network
 * and SIM checks, and phone dialing. Most methods stand alone. The phone methods call
 * checkSimState first. checkSdCard reports through DialogUtils toasts and fills the shared
 * SetActivity.photoFile. showTimedDialog and showKeyboardDelayed hand delayed work to Timer
 * threads through DismissDialogTask and ShowKeyboardTask.
 */
package com.sohu.auto.buyautoforagencyer.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.set.SetActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Timer;

public final class AppUtils {

  /**
   * 取列表中最小的非零值，以第一个非零项为初始值.
   */
  public static float getMinNonZero(ArrayList list) {
    // An empty or all-zero list returns 0. The first non-zero item seeds min, and every item must
    // be a Float.
    float min = 0.0f;
    // A zero first item leaves min at 0, so the next item seeds it instead; e.g. [0, 3, 2] sets
    // min to 0, then 3, then 2.
    for (int i = 0; i < list.size(); i++) {
      // A non-Float element throws ClassCastException, and a null element throws
      // NullPointerException on unboxing.
      float value = (Float) list.get(i);
      if (min == 0.0f) {
        min = value;
      }
      if (value != 0.0f && value < min) {
        min = value;
      }
    }
    return min;
  }

  /**
   * 根据手机分辨率从DP单位 转成PX(像素).
   */
  public static int dpToPx(Context context, int dpValue) {
    DisplayMetrics dm = new DisplayMetrics();
    Context appContext = context.getApplicationContext();
    dm = appContext.getResources().getDisplayMetrics();
    // The cast truncates toward zero; e.g. 10dp at density 1.5 gives 15, and 3dp at 1.5 gives 4
    // rather than 4.5.
    return (int) (dpValue * dm.density);
  }
  
  /**
   * 根据手机分辨率从DP单位 转成文字大小.
   */
  public static float getScaledTextDensity(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    Context appContext = context.getApplicationContext();
    dm = appContext.getResources().getDisplayMetrics();
    // The density is scaled by a fixed 1.4; e.g. density 2.0 gives 2.8.
    return 1.4f * dm.density;
  }
  
  /**
   * 输出形式是整数且不是科学计数法.
   */
  public static String normalizeInt(String str) {
    int i;
    try {
      // For example, "0012" becomes "12", while "1.5e3" or null fails to parse and comes back
      // unchanged.
      i = Integer.parseInt(str);
      return i + "";
    } catch (Exception e) {
      return str;
    }
  }
  
  public static String normalizeDouble(String str) {
    double i;
    try {
      // The result uses Double.toString form, so "3" becomes "3.0" and values from 10^7 up, such
      // as "12345678", come back as "1.2345678E7".
      i = Double.parseDouble(str);
      return i + "";
    } catch (Exception e) {
      return str;
    }
  }

  /**
   * 判断某个字符串是否为空.
   * 
   * @param str 字符串
   */
  public static boolean isEmptyOrNull(String str) {
    // True for null, "" and "null" in any casing, such as "NULL".
    return TextUtils.isEmpty(str)
        || (str != null && "null".equals(str.toLowerCase()));
  }

  /**
   * 限时优惠时间显示.
   * 
   * @param globalPrice 各品牌最低价
   * @param regionBrandPrice 相应区域限时最低
   * @param endDate 截至时间
   */
  public static String getPriceDescription(AutoAgencyerApplication appCon, String globalPrice, String regionBrandPrice,
      String endDate) {
    // endDate must hold at least three dash-separated integer parts, year then month then day, or
    // parsing throws.
    String date[] = endDate.split("-");
    int y = Integer.parseInt(date[0]);
    int m = Integer.parseInt(date[1]);
    int d = Integer.parseInt(date[2]);
    // Months are zero-based in GregorianCalendar. Using d + 1 puts the deadline at local midnight
    // starting the day after endDate, so the whole end day counts.
    GregorianCalendar utilCal = new GregorianCalendar(y, m - 1, d + 1);
    long deadLine = utilCal.getTimeInMillis();
    long now = System.currentTimeMillis();
    long interval = deadLine - now;
    // Days left are truncated to whole days: 36 hours left gives 1. Anything under 24 hours, or a
    // passed deadline, gives 0 or less, which the branches below show as today only.
    int days = (int) (interval / 1000.0f / 3600.0f / 24.0f);
    String view;
    // Any globalPrice containing "null" counts as not priced.
    if (TextUtils.isEmpty(globalPrice) || globalPrice.contains("null")) { //未参与定价
      if (days <= 0) {
        view = "限时优惠，仅限今天噢";
      } else {
        view = "限时优惠，有效期" + days + "天";
      }
    } else {//已参与定价
      //globalPrice: 低于地区品牌均价 regionBrandPrice
      if (Float.parseFloat(globalPrice) <= Float.parseFloat(regionBrandPrice)) {
        String brand = appCon.dealerName;//经销商
        if (!TextUtils.isEmpty(brand)) {
          view = brand + "的报价方案";
        } else {
          view = "买车宝公开报价";
        }
      } else {
        //高于地区品牌均价
        if (Float.parseFloat(globalPrice) > Float.parseFloat(regionBrandPrice)) {
          if (days <= 0) {
            // The difference is multiplied by 10000 and truncated; e.g. 12.5 and 12.25 give 2500.
            int price = (int) ((Float.parseFloat(globalPrice) - Float.parseFloat(regionBrandPrice)) * 10000.0f);
            view = "直降" + price + "元,仅限今天噢";
          } else {
            int price = (int) ((Float.parseFloat(globalPrice) - Float.parseFloat(regionBrandPrice)) * 10000.0f);
            view = "直降" + price + "元,限时" + days + "天";
          }
        } else {
          // Reached only when neither comparison holds, which happens when a parsed value is NaN.
          view = "买车宝公开报价";
        }
      }
    }

    return view;
  }

  /**
   * 加载框显示.
   * 
   * @param at Activity
   * @param view 自动消失的对话框
   * @param handler 对话框关闭
   */
  public static void showTimedDialog(Activity at, View view, Handler handler) {
    final Dialog dialog = new Dialog(at);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    Window window = dialog.getWindow();
    window.setBackgroundDrawableResource(R.drawable.prompt_show_background);
    Display display = at.getWindowManager().getDefaultDisplay();
    // This is 40% of the display width, used for both width and height, so the dialog is square;
    // e.g. a 720 px wide display gives 288 x 288.
    int density = (int) (display.getWidth() * 0.4);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = density;
    lp.height = density;
    lp.alpha = 0.7f;
    window.setAttributes(lp);
    dialog.show();
    Timer timer = new Timer();
    // Nothing here dismisses the dialog. After 1500 ms the Timer thread sends handler a message
    // carrying the dialog, and the handler acts on it on its own thread.
    timer.schedule(new DismissDialogTask(handler, dialog), 1500);
  }

  /** SD可用存储. */
  public static long getAvailableStorageMb() {
    File path = Environment.getExternalStorageDirectory();
    StatFs sf = new StatFs(path.getPath());
    long size = sf.getBlockSize();
    long availableBlocks = sf.getAvailableBlocks();

    // Integer division truncates to whole megabytes, so 1.9 MB reports 1.
    return availableBlocks * size / 1024 / 1024;
  }

  /** 隐藏键盘. */
  public static void hideKeyboard(Context context, TextView textView) {
    InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    im.hideSoftInputFromWindow(textView.getWindowToken(), 0);
  }

  /** 显示键盘. */
  public static void showKeyboard(Context context, TextView textView) {
    InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    im.showSoftInput(textView, 0);
  }

  /** 键盘切换. */
  public static void toggleKeyboard(Context context) {
    InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // HIDE_NOT_ALWAYS lets the toggle hide the keyboard unless it was shown with SHOW_FORCED.
    im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  public static void moveCursorToEnd(EditText et) {
    // The length is read before focusing, so the cursor lands after the last character. Any
    // exception from focusing or selecting is printed and ignored.
    int pos = et.getText().length();
    try {
      et.requestFocus();
      et.setSelection(pos);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** 获取当前网络状态. */
  public static int getNetworkState(Context context) {
    // Returns 0 only when an active network exists and reports itself available; otherwise it
    // stays -1.
    int netState = -1;

    ConnectivityManager mConnectivityManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
    if (mNetworkInfo != null) {
      // 可用
      if (mNetworkInfo.isAvailable()) {
        netState = 0;
      }
    }

    return netState;
  }

  /** 默认手指移动到多长的时候就判断为滑动. */
  public static int getTouchSlop(Context context) {
    return ViewConfiguration.get(context).getScaledTouchSlop();
  }

  /**
   * 去掉EditText中的回车和空格.
   */
  public static InputFilter spaceFilter = new NewlineSpaceFilter();

  /**
   * 检查SIM卡状态.
   * 
   * @param context
   *          取值
   * @return SIM卡状态
   */
  private static boolean checkSimState(Context context) {
    TelephonyManager tm = (TelephonyManager) context
        .getSystemService(Context.TELEPHONY_SERVICE);
    int simState = tm.getSimState();
    // Only SIM_STATE_ABSENT blocks; unknown, locked and other states return true with no toast.
    if (simState == TelephonyManager.SIM_STATE_ABSENT) {
      // 没有sim卡
      Toast.makeText(context, "没有插入sim卡", Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }

  /**
   * 拨打电话操作.
   * 
   * @param context
   *          取值
   */
  public static void callPhone(Context context, String phone) {

    if (checkSimState(context)) {
      // ACTION_CALL places the call without showing the dialer, and phone is appended to "tel:"
      // without encoding.
      Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
      context.startActivity(intent);
    }
  }

  /**
   * 跳转到拨打电话界面.
   * 
   * @param context
   *            取值
   */
  public static void dialPhone(Context context, String phones) {
    if (checkSimState(context)) {
      String phone = phones;
      // Text after the first ':' is dropped. Then the first two comma parts are joined with 'p'
      // and any later parts are dropped; e.g. "4001234,567,8:x" becomes "4001234p567".
      if (phone.contains(":")) {
        phone = phone.split(":")[0];
      }
      if (phone.contains(",")) {
        String[] strs = phone.split(",");
        if (strs != null && strs.length >= 2) {
          phone = strs[0] + "p" + strs[1];
        }
      }
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri
          .parse("tel:" + phone));
      // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  /**
   * 检测SD卡.
   * 
   * @param context
   *          取值
   * @return 是否可用
   */
  public static boolean checkSdCard(Context context) {
    String sdState = Environment.getExternalStorageState();
    if (sdState.equals(Environment.MEDIA_MOUNTED)) {
      // 检查SD剩余空间
      File path = Environment.getExternalStorageDirectory();
      StatFs sf = new StatFs(path.getPath());
      long size = sf.getBlockSize();
      long availableBlocks = sf.getAvailableBlocks();
      long availableMB = availableBlocks * size / 1024 / 1024;
      // Below 5 whole MB after truncation the check fails with a toast; e.g. 5.9 MB reports 5 and
      // passes, while 4.9 MB reports 4 and fails.
      if (availableMB < 5) {
        DialogUtils.showToast(context, "您的SD卡可用存储已不足5M");
        return false;
      } else {
        // The shared photo file reference is created only on a passing check and only once. Code
        // that reads SetActivity.photoFile needs this check to have succeeded first.
        if (SetActivity.photoFile == null) {
          SetActivity.photoFile = new File(Environment.getExternalStorageDirectory(), "auto_agencyer_photo.png");
        }
        return true;
      }
    } else {
      DialogUtils.showToast(context, "请检查SD卡是否正确插入");
      return false;
    }
  }

  public static void showKeyboardDelayed(EditText view) {
    Timer timer = new Timer();
    // After 668 ms a Timer thread runs ShowKeyboardTask for this view, and each call starts a new
    // Timer.
    timer.schedule(new ShowKeyboardTask(view), 668);
  }
}
