/*
 * Read-only screen that shows one client's details from a ClientInfo2 passed in the launching
 * intent under the key "clientinfo". onCreate binds the views and converts each coded field into a
 * fixed Chinese label, falling back to a "not selected" text (未选择) when the code is missing or
 * unknown. The title bar's back button finishes the screen through FinishClickListener. onResume
 * and onPause report the screen to Umeng analytics.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;
import com.umeng.analytics.MobclickAgent;

public class ClientInfoActivity extends BaseActivity
{
  private ClientInfo2 clientInfo;
  private TextView nameView;
  private TextView phoneView;
  private TextView buyCityView;
  private TextView brandCityView;
  private TextView testDriveView;
  private TextView buyTypeView;
  private TextView payWayView;
  private TextView timeView;
  private TitleBarView titleBar;

  /**
   * Returns true for null, for an empty string, or for the exact lowercase text "null". "NULL"
   * counts as a real value here, unlike in the contact list adapter.
   */
  private static boolean isEmptyOrNull(String str)
  {
    return (TextUtils.isEmpty(str)) || ("null".equals(str));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_client_info);
    // The extra must be present, because every field below is read from it without a null check.
    this.clientInfo = ((ClientInfo2)getIntent().getSerializableExtra("clientinfo"));
    this.titleBar = ((TitleBarView)findViewById(R.id.titleBarView));
    this.titleBar.setCenterView("客户资料", null, null);
    this.titleBar.setLeftButton("返回", new FinishClickListener(this));
    this.nameView = ((TextView)findViewById(R.id.name));
    this.phoneView = ((TextView)findViewById(R.id.phone));
    this.buyCityView = ((TextView)findViewById(R.id.buy_city));
    this.brandCityView = ((TextView)findViewById(R.id.brand_city));
    this.testDriveView = ((TextView)findViewById(R.id.test_drive));
    this.buyTypeView = ((TextView)findViewById(R.id.buy_type));
    this.payWayView = ((TextView)findViewById(R.id.pay_way));
    this.timeView = ((TextView)findViewById(R.id.time));
    this.nameView.setText(this.clientInfo.name);
    this.phoneView.setText(this.clientInfo.phone);
    // Both city fields show the stored text, or the "not selected" placeholder when isEmptyOrNull
    // holds.
    this.buyCityView.setText(isEmptyOrNull(this.clientInfo.buyCity) ? "未选择" : this.clientInfo.buyCity);
    this.brandCityView.setText(isEmptyOrNull(this.clientInfo.brandCity) ? "未选择" : this.clientInfo.brandCity);
    // Test drive code "1" shows yes (是), "2" shows no (否), and anything else shows not selected.
    if ("1".equals(this.clientInfo.testDrive))
      this.testDriveView.setText("是");
    else if ("2".equals(this.clientInfo.testDrive))
      this.testDriveView.setText("否");
    else
      this.testDriveView.setText("未选择");
    // Buy type has no "not selected" case. Only "1" shows trade-in (置换), and every other value,
    // including null, shows new car (新车).
    if ("1".equals(this.clientInfo.buyType))
      this.buyTypeView.setText("置换");
    else
      this.buyTypeView.setText("新车");
    // Pay way code "1" shows loan (贷款), "2" shows full payment (全款), and anything else shows not
    // selected.
    if ("1".equals(this.clientInfo.payWay))
      this.payWayView.setText("贷款");
    else if ("2".equals(this.clientInfo.payWay))
      this.payWayView.setText("全款");
    else
      this.payWayView.setText("未选择");
    // Buy time codes "1" to "5" map to time frames running from this week up to when the price is
    // right. Any other value shows not selected.
    if ("1".equals(this.clientInfo.buyTime))
      this.timeView.setText("本周");
    else if ("2".equals(this.clientInfo.buyTime))
      this.timeView.setText("两周内");
    else if ("3".equals(this.clientInfo.buyTime))
      this.timeView.setText("本月内");
    else if ("4".equals(this.clientInfo.buyTime))
      this.timeView.setText("三个月内");
    else if ("5".equals(this.clientInfo.buyTime))
      this.timeView.setText("价格合适时");
    else
      this.timeView.setText("未选择");
  }

  @Override
  protected void onPause()
  {
    // The onPause call is paired with the MobclickAgent.onResume call below, so Umeng can time
    // each visit to this screen.
    MobclickAgent.onPause(this);
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    MobclickAgent.onResume(this);
    super.onResume();
  }
}
