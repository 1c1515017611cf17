/*
 * Click handler that closes the contact detail screen, first setting RESULT_OK (-1) for the
 * caller, but only when the activity's hasChanges() returns true.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

final class ConfirmFinishListener
  implements View.OnClickListener
{
  final ContactDetailActivity activity;

  ConfirmFinishListener(ContactDetailActivity contactdetailactivity)
  {
    this.activity = contactdetailactivity;
  }

  @Override
  public final void onClick(View v)
  {
    if (this.activity.hasChanges())
      this.activity.setResult(-1);
    this.activity.finish();
  }
}
