/*
 * Password change form. validateInput checks the three fields. submitPasswordChange sends the man
 * id with the old and new passwords through RequestManager and passes the outcome to
 * ModifyPasswordResultCallback and ModifyPasswordResponseCallback. onCreate wires the title bar,
 * the fields and a submit listener, and schedules ShowKeyboardTask to run after 668 ms. The
 * handler, listeners and callbacks all receive this activity.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.account.PasswordChangeRequest;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.sohu.auto.core.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class ModifyPasswordActivity extends BaseActivity {
    private TitleBarView titleBar;

    EditText oldPassword;
    EditText newPassword;
    private EditText newPasswordRepeat;
    private Button submitButton;

    /**
     * PasswordMessageHandler is constructed with this activity.
     */
    Handler handler = new PasswordMessageHandler(this);

    /**
     * 输入验证
     */
    protected final boolean validateInput() {
        // Checks run in order and stop at the first failure with a toast: empty old, empty new,
        // empty repeat, then mismatch. Text is not trimmed, so "  " counts as filled. Example: old
        // "a", new "abc" and repeat "abd" fail only on the last check.
        String oldPasswordText = oldPassword.getText().toString();
        String newPasswordText = newPassword.getText().toString();
        String newPasswordRepeatText = newPasswordRepeat.getText().toString();

        if (TextUtils.isEmpty(oldPasswordText)) {
            DialogUtils.showToast(context, "旧密码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(newPasswordText)) {
            DialogUtils.showToast(context, "新密码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(newPasswordRepeatText)) {
            DialogUtils.showToast(context, "请再次输入新密码");
            return false;
        }

        if (!newPasswordText.equals(newPasswordRepeatText)) {
            DialogUtils.showToast(context, "两次密码输入不一致");
            return false;
        }

        return true;
    }
    
    /**
     * Does no validation itself and reads the field texts at the moment it is called. The repeat
     * field is not sent.
     */
    protected final void submitPasswordChange() {
        RequestManager.getInstance().execute(
                new PasswordChangeRequest( app.manId, oldPassword.getText().toString(), newPassword.getText()
                        .toString()), new ModifyPasswordResultCallback(this),
                        new ModifyPasswordResponseCallback(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_modify_password);

        titleBar = (TitleBarView) findViewById(R.id.titleBarView);
        titleBar.setCenterView("修改密码", null, null);
        titleBar.setLeftButton("返回", new ModifyPasswordCloseListener(this));//this为当前activity
        
        oldPassword = (EditText) findViewById(R.id.old_password);
        newPassword = (EditText) findViewById(R.id.new_password);
        newPasswordRepeat = (EditText) findViewById(R.id.new_password_repeat);

        // 延时弹出输入法
        Timer timer = new Timer();
        // The Timer runs the task once, after 668 ms, on the Timer's own background thread rather
        // than the UI thread.
        timer.schedule(new ShowKeyboardTask(this), 668);

        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new ModifyPasswordSubmitListener(this));
    }

    @Override
    protected void onPause() {
        // Here Umeng is told before super.onPause, the reverse of the order used in the other
        // activities.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

}
