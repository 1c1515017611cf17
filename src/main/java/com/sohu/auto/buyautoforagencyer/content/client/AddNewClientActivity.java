/*
 * Collects a new client's name, phone, address, remark and an intended car model, then submits
 * them as a ClewRemark. onCreate sets up the inputs and title-bar buttons. Tapping the car row
 * opens IntentCarBrandActivity for a result, and onActivityResult stores the returned CarDetail
 * and shows its label. checkInput gates submission, and buildClewRemark turns the fields plus
 * carDetail into the request body. checkClient, saveClient and showMergeDialog hand their outcomes
 * to separate callback and listener classes that are given this activity.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.CarDetail;
import com.sohu.auto.buyautoforagencyer.model.ClewRemark;
import com.sohu.auto.buyautoforagencyer.client.PhoneCheckRequest;
import com.sohu.auto.buyautoforagencyer.client.AddClientRequest;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.sohu.auto.core.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class AddNewClientActivity extends BaseActivity implements View.OnClickListener{
	private TitleBarView titleBar;
	private LinearLayout intentCarLayout;
	private TextView intentCarText;
	EditText nameInput;
	EditText phoneInput;
	EditText addressInput;
	EditText remarkInput;
	/**
	 * Stays null until a car result arrives, so checkInput refuses to submit before a car is
	 * chosen.
	 */
	CarDetail carDetail;
	
	/**
	 * Name parts of the chosen car, copied from carDetail only to build the label shown in
	 * intentCarText.
	 */
	private String brand,series,model;
	
	/**
	 * Sent with startActivityForResult and compared in onActivityResult; because that method's
	 * parameter has the same name, the field is read there as this.requestCode.
	 */
	private final int requestCode = 100;
	/**
	 * The handler is created while the activity is being constructed, so its messages are
	 * dispatched to AddClientHandler on the main thread.
	 */
	Handler handler = new Handler(new AddClientHandler(this));
	final void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 客户已存在时询问是否合并信息
	 */
	void showMergeDialog() {
		// The "否" button gets a null listener, so only "是" runs AddClientSubmitListener.
		DialogUtils.showPromptDialog(this, "该用户已存在，是否合并信息？", "否", "是", null,
				new AddClientSubmitListener(this));
	}
	
	void saveClient(ClewRemark remark) {
		RequestManager.getInstance().execute(new AddClientRequest(remark), new AddClientTypeCallback(this));
	}
	
	void checkClient(String userId, String phone) {
		RequestManager.getInstance().execute(new PhoneCheckRequest(userId, phone), new AddClientNameCallback(this));
	}
	
	/**
	 * 根据输入内容和选中的意向车款生成提交的客户信息
	 */
	ClewRemark buildClewRemark() {
		ClewRemark remark = new ClewRemark();
		// The owner id comes from the application's manId, and the text fields are sent trimmed.
		remark.userId = app.manId;
		remark.phone = phoneInput.getText().toString().trim();
		remark.name = nameInput.getText().toString().trim();
		remark.address = addressInput.getText().toString().trim();
		remark.remark = remarkInput.getText().toString().trim();
		// Without a chosen car, the car ids and names keep whatever defaults ClewRemark has.
		if (carDetail != null) {
			remark.brandId = carDetail.brandId;
			remark.modelId = carDetail.modelId;
			remark.carTypeId = carDetail.carTypeId;
			remark.brandName = carDetail.brandName;
			remark.modelName = carDetail.modelName;
			remark.carTypeName = carDetail.carTypeName;
		}
		return remark;
	}
	
	/**
	 * 校验姓名、电话和意向车款，不通过时提示并返回false
	 */
	boolean checkInput() {
		// The checks run in order and stop at the first failure, so each call shows at most one
		// toast; focus moves only for the text fields, since the car is chosen on another screen.
		boolean valid = false;
		String name = nameInput.getText().toString();
		String phone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(name)) {
			showToast("请输入客户姓名");
			nameInput.requestFocus();
		} else if (TextUtils.isEmpty(phone)) {
			showToast("请输入客户联系电话");
			phoneInput.requestFocus();
		} else if (!phone.matches("1[3458]\\d{9}")) {
			showToast("客户联系电话不合法，请重新输入");
			phoneInput.requestFocus();
		} else if (carDetail == null) {
			showToast("请选择意向车款");
		} else {
			valid = true;
		}
		return valid;
	}
	
	InputFilter inputFilter = new AddClientInputFilter(this);
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so backing out of the car picker keeps any earlier choice.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == this.requestCode) {
				carDetail = (CarDetail) data.getSerializableExtra("CarDetail");
				brand = carDetail.brandName;
				series = carDetail.modelName;
				model = carDetail.carTypeName;
				String intentCarString = "";
				// The brand is left out when the series name already contains it. Brand "A",
				// series "A 3", model "X" gives "A 3 X"; brand "B", series "C", model "X" gives "B
				// C X".
				if (series.contains(brand)) {
					intentCarString = series + " " + model;
				} else {
					intentCarString = brand + " " + series + " "+ model;
				}
				intentCarText.setText(intentCarString);
			}
			
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.client_add_intent_car_layout:
			MobclickAgent.onEvent(context, "B_AddCust_IntentionCar", "button");
			Intent intent = new Intent(this, IntentCarBrandActivity.class);
			// The same requestCode must come back in onActivityResult for the chosen car to be
			// applied.
			startActivityForResult(intent, requestCode);
			overridePendingTransition(
					R.anim.activity_bottom_top_enter_anim_translate,
					R.anim.activity_alpha_fixed);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_add);
		titleBar = (TitleBarView) findViewById(R.id.client_add_tbv);
		intentCarText = (TextView) findViewById(R.id.client_add_intent_car);
		intentCarLayout = (LinearLayout) findViewById(R.id.client_add_intent_car_layout);
		intentCarLayout.setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.name);
		phoneInput = (EditText) findViewById(R.id.phone);
		addressInput = (EditText) findViewById(R.id.address);
		remarkInput = (EditText) findViewById(R.id.remark);
		// Filters run in array order, so inputFilter sees text before the length cap. Names are
		// capped at 10 characters and address and remark at 40; phone gets only the 11-character
		// cap, which matches the length the regex in checkInput needs.
		nameInput.setFilters(new InputFilter[]{inputFilter,new InputFilter.LengthFilter(10)});
		phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		addressInput.setFilters(new InputFilter[]{inputFilter,new InputFilter.LengthFilter(40)});
		remarkInput.setFilters(new InputFilter[]{inputFilter,new InputFilter.LengthFilter(40)});
		titleBar.setLeftButton("返回", new AddClientCloseListener(this));
		titleBar.setRightButton("完成", R.drawable.btn3_bg_xml,
				new AddClientSaveListener(this));
		titleBar.setCenterView("添加新客户", null, null);
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		// A new Timer is made on each resume, and AddClientShowKeyboardTask runs on that Timer's
		// own thread after 668 ms rather than on the main thread.
		if (nameInput != null) {
			new Timer().schedule(new AddClientShowKeyboardTask(this), 668);
		}
		super.onResume();
	}
}
