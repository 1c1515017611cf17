/*
 * Builds untitled dialogs from layout resources, gives them the dialog_bg background and shows
 * them at once, plus a short toast helper. Each button click goes through DismissClickListener.
 * That wrapper runs the caller's listener first and then closes the dialog, even when the listener
 * is null.
 */
package com.sohu.auto.buyautoforagencyer.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.R;

/**
 * 对话框工具类
 */
public final class DialogUtils {

  /**
   * 弹出消息.
   * 
   * @param context 上下文
   * @param text 消息
   */
  public static void showToast(Context context, String text) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }
  
  /**
   * 弹框.
   * 
   * @param context 上下文
   * @param text 消息主体
   * @param nText 取消按钮text
   * @param pText 确定按钮text
   * @param nLis 取消按钮lis
   * @param pLis 确定按钮lis
   */
  public static void showPromptDialog(Context context, String text, String nText, String pText, 
          View.OnClickListener nLis, View.OnClickListener pLis) {
    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    View v = View.inflate(context, R.layout.dialog_prompt_show, null);
    TextView tv = (TextView)v.findViewById(R.id.dialog_message);
    // An empty or null string keeps the layout's own text, for the message and for both buttons.
    if (!TextUtils.isEmpty(text)) {
      tv.setText(text);
    }
    Button bCan = (Button)v.findViewById(R.id.dialog_btn_cancel);
    if (!TextUtils.isEmpty(nText)) {
      bCan.setText(nText);
    }
    Button bOk = (Button)v.findViewById(R.id.dialog_btn_ok);
    if (!TextUtils.isEmpty(pText)) {
      bOk.setText(pText);
    }
    
    // Both buttons dismiss, so a null nLis or pLis makes that button only close the dialog.
    bCan.setOnClickListener(new DismissClickListener(nLis, dialog));
    bOk.setOnClickListener(new DismissClickListener(pLis, dialog));
    
    dialog.setContentView(v, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
    
    dialog.show();
  }
  
  /**
   * 订单弹框.
   * 
   * @param context 上下文
   * @param listener 修改按钮
   */
  public static void showOrderDialog(Context context, View.OnClickListener listener) {
    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    View v = View.inflate(context, R.layout.dialog_prompt_order_show, null);
    // ll is the group hidden when a modify listener is given.
    LinearLayout ll = (LinearLayout)v.findViewById(R.id.wait_order_ll);
    v.findViewById(R.id.order_delete);
    v.findViewById(R.id.order_feedback);
    Button modify = (Button)v.findViewById(R.id.order_modify);
    // With a null listener, the modify button gets no click handler, and it and ll keep the
    // visibility set in the layout.
    if (listener != null) {
      modify.setVisibility(View.VISIBLE);
      ll.setVisibility(View.GONE);
      modify.setOnClickListener(new DismissClickListener(listener, dialog));
    }
    
    dialog.setContentView(v, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
    
    dialog.show();
  }
}
