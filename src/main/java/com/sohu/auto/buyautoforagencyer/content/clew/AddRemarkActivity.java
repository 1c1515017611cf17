/*
 * Edits the customer name and memo of one clew, starting from the ClewDetail passed in the intent.
 * The intent's type picks which field gets focus after a 500 ms timer, and type 10 makes the title
 * read as adding to contacts. Both fields pass through a shared input filter plus length limits of
 * 15 and 100 characters. Pressing back compares the fields with the loaded detail and either
 * finishes or asks whether to save. The remark itself is built by buildRemark and sent by
 * submitRemarkAdd or submitRemarkUpdate.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.base.view.EditTextClearView;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.ClewDetail;
import com.sohu.auto.buyautoforagencyer.model.ClewRemark;
import com.sohu.auto.buyautoforagencyer.lead.request.CustomerRemarkAltRequest;
import com.sohu.auto.buyautoforagencyer.lead.request.CustomerRemarkRequest;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class AddRemarkActivity extends BaseActivity {

    private TitleBarView titleBarView;

    EditTextClearView nameInput, memoInput;

    ClewDetail clewDetail;

    int type;

    /**
     * A java.util.Timer cannot schedule after cancel, so every reschedule below cancels the old
     * timer and assigns a fresh one; this also drops any focus task still pending.
     */
    Timer timer = new Timer();
    Handler handler = new Handler(new AddRemarkHandler(this));

    /**
     * Filled by buildRemark from the current inputs.
     */
    ClewRemark draft;

    InputFilter inputFilter = new AddRemarkInputFilter(this);

    /**
     * Both texts are trimmed, so " Li " is stored as "Li"; clewDetail must already be set by
     * onCreate.
     */
    static void buildRemark(AddRemarkActivity activity) {
        activity.draft = new ClewRemark();
        activity.draft.userId = activity.app.manId;
        activity.draft.clewId = activity.clewDetail.clewId;
        activity.draft.name = activity.nameInput.getEditText().getText().toString().trim();
        activity.draft.memo = activity.memoInput.getEditText().getText().toString().trim();
    }

    static void submitRemarkAdd(AddRemarkActivity activity, ClewRemark remark) {
        // The clewId comes from clewDetail rather than from remark.clewId, and memo is passed
        // before name.
        CustomerRemarkRequest request = new CustomerRemarkRequest(remark.userId, activity.clewDetail.clewId, remark.memo, remark.name);
        AddRemarkDismissListener listener = new AddRemarkDismissListener(activity);
        RequestManager.getInstance().execute(request, listener);
    }

    private static void setTextOrEmpty(String text, TextView textView) {
        if (AppUtils.isEmptyOrNull(text)) {
            textView.setText("");
        } else {
            textView.setText(text);
        }
    }

    final void confirmDiscard() {
        DialogUtils.showPromptDialog(this, "是否保存修改？", "取消", "确定", new AddRemarkCancelClickListener(this), new AddRemarkSaveClickListener(this));
    }

    // True when the name or memo differs from the loaded clew detail
    final boolean hasChanges() {
        try {
            // The name matches when both sides are empty or the text is equal, and only then is
            // the memo compared the same way; for example, an unchanged name "Li" with memo "" on
            // both sides gives false. A null name with non-empty input throws inside the try, and
            // the catch falls through to true.
            if ((TextUtils.isEmpty(clewDetail.name) && TextUtils.isEmpty(nameInput.getEditText().getText().toString()))
                    || clewDetail.name.equals(nameInput.getEditText().getText().toString())) {
                return (!TextUtils.isEmpty(clewDetail.memo) || !TextUtils.isEmpty(memoInput.getEditText().getText().toString()))
                        && !clewDetail.memo.equals(memoInput.getEditText().getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    // The name is required; when empty, refocus it and tell the user
    static boolean validateName(AddRemarkActivity activity) {
        boolean valid = false;
        // Checks the untrimmed text, so only an empty field fails; the focus task runs 500 ms
        // later on a fresh timer that replaces the old one.
        if (TextUtils.isEmpty(activity.nameInput.getEditText().getText().toString())) {
            activity.timer.cancel();
            activity.timer = new Timer();
            activity.timer.schedule(new AddRemarkTitleFocusTask(activity), 500L);
            Toast.makeText(activity.context, "请输入客户姓名", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
            // Only ACTION_DOWN is handled, and returning true consumes it so the default back
            // handling does not run; the matching ACTION_UP falls through to super.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // hit to go back
                if (hasChanges()) {
                    confirmDiscard();
                } else {
                    finish();
                }
                return true;
            }
            break;
        }
        return super.dispatchKeyEvent(event);
    }

    protected final void submitRemarkUpdate(ClewRemark remark) {
        CustomerRemarkAltRequest request = new CustomerRemarkAltRequest(remark.userId, clewDetail.clewId, remark.memo, remark.name);
        AddRemarkSuccessListener listener = new AddRemarkSuccessListener(this);
        RequestManager.getInstance().execute(request, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remark);

        // This extra is required: name, memo and clewId are read from it later without a null
        // check.
        clewDetail = (ClewDetail) getIntent().getSerializableExtra("clewDetail");

        nameInput = (EditTextClearView) findViewById(R.id.name);
        memoInput = (EditTextClearView) findViewById(R.id.memo);

        // The shared filter runs before the length cap, which is 15 characters for the name and
        // 100 for the memo.
        nameInput.getEditText().setFilters(new InputFilter[] { inputFilter, new InputFilter.LengthFilter(15) });
        memoInput.getEditText().setFilters(new InputFilter[] { inputFilter, new InputFilter.LengthFilter(100) });

        type = getIntent().getIntExtra("type", 0);
        // Type 1 focuses the memo field and any other value focuses the name field; the same split
        // decides below where the cursor is placed.
        if (1 == type) {
            timer.cancel();
            timer = new Timer();
            timer.schedule(new AddRemarkContentFocusTask(this), 500);
        } else {
            timer.cancel();
            timer = new Timer();
            timer.schedule(new AddRemarkTitleRefocusTask(this), 500);
        }

        titleBarView = (TitleBarView) findViewById(R.id.titleBarView);

        if (10 == type) {
            titleBarView.setCenterView("添加到通讯录", null, null);
        } else {
            titleBarView.setCenterView("添加修改信息", null, null);
        }
        titleBarView.setLeftButton("返回", new AddRemarkBackClickListener(this));
        titleBarView.setRightButton("完成", R.drawable.btn1_bg_xml, new AddRemarkSubmitClickListener(this));

        // The inputs are filled from the detail after the filters are set, so the loaded text also
        // passes through them.
        setTextOrEmpty(clewDetail.name, nameInput.getEditText());
        setTextOrEmpty(clewDetail.memo, memoInput.getEditText());

        if (1 == type) {
            AppUtils.moveCursorToEnd(memoInput.getEditText());
        } else {
            AppUtils.moveCursorToEnd(nameInput.getEditText());
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
}
