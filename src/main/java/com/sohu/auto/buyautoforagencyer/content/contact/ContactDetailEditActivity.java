/*
 * Edits a client's name and memo. onCreate reads a ClientInfo2 and a type (0 for name, 1 for memo)
 * from the Intent and caps the two fields at 15 and 100 characters behind a shared
 * WhitespaceInputFilter. It then prefills both fields and schedules a type-specific task 500 ms
 * later. On back-key down, hasChanges compares both fields with the client values and either
 * finishes or shows showDiscardDialog to ask about saving. submitClewRemark sends a
 * CustomerRemarkRequest built from a ClewRemark and the client id. isInputValid rejects an empty
 * name by focusing the field, opening the keyboard and showing a toast.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.lead.request.CustomerRemarkRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.base.view.EditTextClearView;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.ClewRemark;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * 名片详细信息编辑页面
 *
 */
public class ContactDetailEditActivity extends BaseActivity {
	EditTextClearView nameEdit;
	EditTextClearView memoEdit;
	/**
	 * 待修改的线索信息
	 */
	ClewRemark pendingUpdate;
	ClientInfo2 client;
	/**
	 * 0：修改用户姓名
	 * 1：修改备注
	 */
	private int type;
	private TitleBarView titleBar;
	/**
	 * Shows an empty string whenever AppUtils.isEmptyOrNull reports the text as empty.
	 */
	private static void setTextOrEmpty(String text, TextView view) {
		if (AppUtils.isEmptyOrNull(text)) {
			view.setText("");
		} else {
			view.setText(text);
		}
	}

	/**
	 * The seller id comes from the remark. The client id comes from the client this screen was
	 * opened with.
	 */
	static void submitClewRemark(ContactDetailEditActivity activity, ClewRemark remark) {
		// Arguments go in the order user id, client id, memo, name.
		CustomerRemarkRequest request = new CustomerRemarkRequest(remark.userId,
		        activity.client.clientId, remark.memo, remark.name);
		ContactDetailEditSuccessCallback callback = new ContactDetailEditSuccessCallback(activity);
		RequestManager.getInstance().execute(request, callback);
	}

	/**
	 * 显示是否保存修改的提示框
	 */
	final void showDiscardDialog() {
		DialogUtils.showPromptDialog(this, "是否保存修改？", "取消",
		        "确定", new ContactDetailEditCancelClickListener(this),
		        new ContactDetailEditSaveClickListener(this));
	}

	/**
	 * 判断是否有修改.
	 */
	final boolean hasChanges() {
		// True when either field differs from the client values. A null client.name or
		// client.memo counts as an empty string.
		boolean same;
		// Example: client.name null with an empty name field counts as no change, while memo "a"
		// against a field holding "ab" counts as a change.
		same = (!(client.name == null ? "" : client.name).equals(nameEdit.getEditText().getText()
		        .toString()))
		        || (!(client.memo == null ? "" : client.memo).equals(memoEdit.getEditText().getText().toString()));
		return same;
	}

	/**
	 * 客户姓名不能为空
	 */
	static boolean isInputValid(ContactDetailEditActivity activity) {
		boolean valid = false;
		// Only zero length is rejected; TextUtils.isEmpty does not trim, so a name of spaces would
		// pass.
		if (TextUtils.isEmpty(activity.nameEdit.getEditText().getText().toString())) {
			activity.nameEdit.requestFocus();
			AppUtils.showKeyboard(activity.context, activity.nameEdit.getEditText());
			Toast.makeText(activity.context, "请输入客户姓名", Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean superResult;
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// Back-key down is always consumed. Back-key up has no break here and falls
				// through to super.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (hasChanges()) {
						showDiscardDialog();
					} else {
						finish();

					}
					superResult = true;
					break;
				}

			default:
				superResult = super.dispatchKeyEvent(event);
				break;
		}
		return superResult;
	}
	/**
	 * Replaced before each schedule, because a cancelled Timer throws IllegalStateException on any
	 * later schedule call.
	 */
	private Timer timer = new Timer();
	Handler handler = new Handler(new ContactDetailEditHandlerCallback(this));
	InputFilter textFilter = new WhitespaceInputFilter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_detail_edit);
		client = (ClientInfo2) getIntent().getSerializableExtra("clientinfo");
		type = getIntent().getIntExtra("type", 0);

		nameEdit = (EditTextClearView) findViewById(R.id.name);
		memoEdit = (EditTextClearView) findViewById(R.id.memo);

		// Filters run in array order, so the whitespace filter sees the input before the length
		// cap is applied.
		nameEdit.getEditText().setFilters(new InputFilter[] {
		        textFilter, new InputFilter.LengthFilter(15)
		});
		memoEdit.getEditText().setFilters(new InputFilter[] {
		        textFilter, new InputFilter.LengthFilter(100)
		});
		if (1 == type) {
			timer.cancel();
			timer = new Timer();
			// The task runs on the Timer thread 500 ms after creation; other type values take the
			// else branch below.
			timer.schedule(new ContactDetailEditAutoSaveTask(this), 500);
		} else {
			// 关闭定时器
			timer.cancel();
			timer = new Timer();
			timer.schedule(new ContactDetailEditHintTask(this), 500);
		}
		titleBar = (TitleBarView) findViewById(R.id.titleBarView);

		// The title is the same for both the name and memo types.
		titleBar.setCenterView("添加备忘", null, null);
		titleBar.setLeftButton("返回", new ContactDetailEditBackClickListener(this));
		titleBar.setRightButton("完成", R.drawable.btn1_bg_xml, new ContactDetailEditSubmitClickListener(this));
		// 设置初始值
		setTextOrEmpty(client.name, nameEdit.getEditText());
		setTextOrEmpty(client.memo, memoEdit.getEditText());
		if (1 == type) {
			AppUtils.moveCursorToEnd(memoEdit.getEditText());
		} else {
			AppUtils.moveCursorToEnd(nameEdit.getEditText());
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
