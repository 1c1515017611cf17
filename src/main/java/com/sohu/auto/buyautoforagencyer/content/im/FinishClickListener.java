/*
 * Click handler for ClientInfoActivity's back button that finishes the activity it was built with
 * and sets no result.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.view.View;

final class FinishClickListener
  implements View.OnClickListener
{
  final ClientInfoActivity activity;

  FinishClickListener(ClientInfoActivity clientinfoactivity)
  {
    this.activity = clientinfoactivity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
