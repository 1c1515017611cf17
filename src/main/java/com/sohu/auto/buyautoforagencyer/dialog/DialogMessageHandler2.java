/*
 * Maps message codes from the owner's Handler to update-flow UI. It shows or closes a download
 * progress dialog, requests version info, shows the update dialog, an alert text or a no-update
 * notice, or dismisses a dialog passed in the message. Every path returns false, so the Handler's
 * own handleMessage also receives the message.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

final class DialogMessageHandler2 implements Handler.Callback
{
	final AppUpdateManager owner;

    DialogMessageHandler2(AppUpdateManager appupdatemanager)
    {
        this.owner = appupdatemanager;
    }

    public final boolean handleMessage(Message message)
    {
        switch(message.what)
        {
        case 5: // '\005'
            // A dialog is created only when none exists, so repeated code 5 messages do not stack
            // dialogs. A forced update hides the buttons, leaving no way to cancel, while
            // otherwise the cancel button cancels the request.
            if(this.owner.progressDialog == null)
            {
                if(this.owner.forceUpdate)
                {
                    this.owner.progressDialog = new CustomProgressDialog(this.owner.activity);
                    this.owner.progressDialog.setCancelable(false);
                    this.owner.progressDialog.setTitleText("\u6B63\u5728\u4E0B\u8F7D\uFF0C\u8BF7\u7B49\u5F85...");
                    this.owner.progressDialog.hideButtons();
                    this.owner.progressDialog.show();
                } else
                {
                    this.owner.progressDialog = new CustomProgressDialog(this.owner.activity);
                    this.owner.progressDialog.setCancelable(false);
                    this.owner.progressDialog.setTitleText("\u6B63\u5728\u4E0B\u8F7D\uFF0C\u8BF7\u7B49\u5F85...");
                    this.owner.progressDialog.setCancelListener(new DismissDialogClickListener(this));
                    this.owner.progressDialog.show();
                }
            }
            break;

        case 3: // '\003'
            AppUpdateManager.showUpdateDialog(this.owner);
            break;

        case 6: // '\006'
            if(this.owner.progressDialog != null)
            {
                this.owner.progressDialog.dismiss();
                this.owner.progressDialog = null;
            }
            break;

        case 4: // '\004'
            AppUpdateManager.requestVersionInfo(this.owner);
            break;

        case 0: // '\0'
            String s = (String)message.obj;
           // message.obj must be the alert text as a String, and the OK button's listener has an
           // empty onClick.
           CustomAlertDialog.create(this.owner.activity).setTitle("\u6E29\u99A8\u63D0\u793A").setMessage(s).setOkButton(null, new NoOpClickListener(this)).show();
            break;

        case 1: // '\001'
        default:
            return false;

        case 2: // '\002'
            // The no-update notice appears only when useCache is false, and the timed dialog is
            // given the owner's uiHandler.
            if(!this.owner.useCache)
            {
                View view = View.inflate(this.owner.activity, R.layout.dialog_noupdate_content, null);
                AppUtils.showTimedDialog(this.owner.activity, view, this.owner.uiHandler);
            }
            break;

        case 100: // 'd'
            ((Dialog)message.obj).dismiss();
            break;
        }
        return false;
    }
}
