/*
 * Shows one client, passed in the "clientinfo" extra, as a card. Name, address and remark are
 * editable; the phone is read-only; purchase preferences are stored codes turned into labels; each
 * intended dealer gets its own row view. updateClient saves edits with AddClientRequest.
 * deleteClient runs ClientIdRequest after the confirm dialog in onClick. fetchClient and
 * postDealerPhone send their own requests. Listener and callback classes are given this activity,
 * and the package-visible members such as validate, isModified, draft and pendingPhone are
 * reachable from them. A RESULT_OK for request 103 removes the intention at intentionIndex from
 * both the model and the row container.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.ClewRemark;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;
import com.sohu.auto.buyautoforagencyer.model.DealerInfo;
import com.sohu.auto.buyautoforagencyer.client.ClientCancelRequest;
import com.sohu.auto.buyautoforagencyer.client.ClientIdRequest;
import com.sohu.auto.buyautoforagencyer.client.ClientOrderRequest;
import com.sohu.auto.buyautoforagencyer.client.AddClientRequest;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.sohu.auto.core.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

public class ClientDetailActivity extends BaseActivity implements View.OnClickListener {
	private final String logTag = "ClientDetailActivity";
	private TitleBarView titleBar;
	private TextView phoneText,userNameText,phoneLabel,buyCityText,brandCityText,testDriveText,buyTypeText,payWayText,timeText;
	private Button callButton,deleteButton;
	private LinearLayout intentionContainer;
	/**
	 * Read when request 103 returns, to pick which intention and which row to remove together.
	 */
	int intentionIndex; //选中的意向经销商位置
	
	EditText nameEdit;
	EditText addressEdit;
	EditText remarkEdit;
	
	/**
	 * Sends the client id and the current user id, with separate callbacks for success and error.
	 */
	protected final void fetchClient() {
		
		RequestManager.getInstance().execute(
				new ClientCancelRequest(client.clientId, app.manId),
				new ClientDetailStatusCallback(this), 
				new ClientDetailErrorCallback(this));
	}
	
	void postDealerPhone(String userId, String clientId, String brandId, String carTypeId, String carStyleId) {
		RequestManager.getInstance().execute(
				new ClientOrderRequest(userId, clientId, brandId, carTypeId, carStyleId),
				new ClientDetailOrderCallback(this));
	}
	
	void updateClient(ClewRemark remark) {
		// Uses the same AddClientRequest as adding a client, with ClientDetailListener handling
		// the reply.
		RequestManager.getInstance().execute(new AddClientRequest(remark), new ClientDetailListener(this));
	}
	
	/**
	 * 客户原有姓名时不允许清空姓名
	 */
	boolean validate() {
		boolean valid = false;
		// A blank name is refused only when the client already had a stored name. A client shown
		// only by userName may leave the field empty; for example, with name "" and the field
		// cleared, the result is true.
		if (TextUtils.isEmpty(nameEdit.getText().toString()) && !TextUtils.isEmpty(client.name)) {
			nameEdit.requestFocus();
			Toast.makeText(context, "请输入客户姓名", Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}
	
	/**
	 * 姓名、地址、备注是否有改动
	 */
	boolean isModified() {
		boolean nameChanged;
		// The name baseline matches how onCreate filled the field: userName when name is empty,
		// otherwise name. Name "" with userName "U" and field text "U" counts as unchanged.
		// Address and remark are compared with the stored values directly.
		if (TextUtils.isEmpty(client.name)) {
			nameChanged = !client.userName.equals(nameEdit.getText().toString());
		} else {
			nameChanged = !client.name.equals(nameEdit.getText().toString());
		}
		return nameChanged || !client.address.equals(addressEdit.getText().toString())
				|| !client.remark.equals(remarkEdit.getText().toString());
	}
	
	void showSaveDialog() {
		// "取消" runs CloseClickListener and "确定" runs the save listener.
		DialogUtils.showPromptDialog(this, "是否保存修改？", "取消", "确定",
				new CloseClickListener(this), new ClientDetailSaveClickListener(this));
	}
	
	void deleteClient() {
		RequestManager.getInstance().execute(new ClientIdRequest(app.manId, client.clientId),
				new ClientDetailResultCallback(this));
	}
	
	ClewRemark draft;
	/**
	 * Both empty text and the literal text "null" count as blank, so either one shows "未选择".
	 */
	private static boolean isBlankValue(String v) {
		return TextUtils.isEmpty(v) || "null".equals(v);
	}

	ClientInfo2 client;
	
	String pendingPhone;
	Handler handler=new Handler(new ClientDetailHandler(this));

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 103:
			if (resultCode==RESULT_OK) {
				// The same index is removed from the model list and from the container, keeping
				// the two aligned.
				client.intentions.remove(intentionIndex);
				intentionContainer.removeViewAt(intentionIndex);
			}
			break;

		default:
			break;
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.client_detail_delete_bt:
			// Only "确定" has a listener; "取消" just closes the dialog.
			DialogUtils.showPromptDialog(context, "确定删除该联系人信息吗？", "取消", "确定", null, new ClientDetailClickListener(this));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_detail);
		Intent intent = getIntent();
	    // onCreate dereferences this right away, so the extra must be present.
	    client = (ClientInfo2) intent.getSerializableExtra("clientinfo");
	    
		// Making the decor view focusable in touch mode gives focus somewhere other than the edit
		// fields. Together with phoneLabel.requestFocus below, this is what lets the screen open
		// without focusing a field.
		getWindow().getDecorView().setFocusable(true);
		getWindow().getDecorView().setFocusableInTouchMode(true);
		
		titleBar = (TitleBarView) findViewById(R.id.titleBarView);
		titleBar.setCenterView("名片", null, null);
		titleBar.setLeftButton("返回", new BackClickListener(this));
		titleBar.setRightButton("保存修改", -1, new ModifyDoneClickListener(this));
		
		deleteButton = (Button) findViewById(R.id.client_detail_delete_bt);
	    deleteButton.setOnClickListener(this);
	    
	    phoneText = (TextView) findViewById(R.id.phoneNum);
	    nameEdit = (EditText) findViewById(R.id.name);
	    userNameText = (TextView) findViewById(R.id.usr_name);
	    addressEdit = (EditText) findViewById(R.id.address);
	    remarkEdit = (EditText) findViewById(R.id.remarks);
	    
	    intentionContainer = (LinearLayout) findViewById(R.id.intentions);
	    if (client.intentions.size() == 0) {
			intentionContainer.setVisibility(View.GONE);
		}
	    else {
	    	intentionContainer.setVisibility(View.VISIBLE);
		    for (int i = 0; i < client.intentions.size(); i++) {
		    	// Each row gets its index and the total count, which getIntentionView needs for
		    	// its click listener and background.
		    	intentionContainer.addView(getIntentionView((DealerInfo) client.intentions.get(i), i, client.intentions.size()));
			}
	    }
	    if (TextUtils.isEmpty(client.userName)) {
	    	userNameText.setHint("买车宝用户");
		} else {
			userNameText.setText(client.userName);
		}
	    nameEdit.setOnFocusChangeListener(new EmptyTextRestoreListener(this));
	    // When the client has no name of its own, the field starts with userName, which isModified
	    // then treats as the unchanged value.
	    if (TextUtils.isEmpty(client.name)) {
			nameEdit.setText(client.userName);
		}
	    else {
	    	 nameEdit.setText(client.name);
		}
	    if (TextUtils.isEmpty(client.address)) {
			// Empty values become hints, not text, so the field stays empty and still equals an
			// empty stored value in isModified.
			addressEdit.setHint("添加客户联系地址");
		}
	    else {
	    	addressEdit.setText(client.address);
		}
	    if (TextUtils.isEmpty(client.remark)) {
	    	remarkEdit.setHint("添加客户备注信息");
		}
	    else {
	    	remarkEdit.setText(client.remark);
		}
	    // filter is a field initializer, so it already exists here. It runs before the 10- and
	    // 40-character caps.
	    nameEdit.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(10)});
		addressEdit.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(40)});
		remarkEdit.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(40)});
	    phoneText.setText(client.phone);
	    callButton = (Button) findViewById(R.id.phone);
	    callButton.setOnClickListener(new CallClickListener(this));
	    phoneLabel = (TextView) findViewById(R.id.phoneNum_tv);
	    phoneLabel.requestFocus();
	    buyCityText = (TextView) findViewById(R.id.buy_city);
	    brandCityText = (TextView) findViewById(R.id.brand_city);
	    testDriveText = (TextView) findViewById(R.id.test_drive);
	    buyTypeText = (TextView) findViewById(R.id.buy_type);
	    payWayText = (TextView) findViewById(R.id.pay_way);
	    timeText = (TextView) findViewById(R.id.time);
	    
	    buyCityText.setText(isBlankValue(client.buyCity)?"未选择":client.buyCity);
	    brandCityText.setText(isBlankValue(client.brandCity)?"未选择":client.brandCity);
	    // testDrive is "1" for yes and "2" for no; any other value, including null, shows "未选择".
	    if ("1".equals(client.testDrive)) {
	    	testDriveText.setText("是");
		}
	    else if ("2".equals(client.testDrive)) {
	    	testDriveText.setText("否");
		}
	    else {
	    	testDriveText.setText("未选择");
		}
	    // buyType has no unset label: anything other than "1" shows "新车".
	    if ("1".equals(client.buyType)) {
	    	buyTypeText.setText("置换");
		}
	    else {
	    	buyTypeText.setText("新车");
		}
	    if ("1".equals(client.payWay)) {
	    	payWayText.setText("贷款");
		}
	    else if ("2".equals(client.payWay)) {
	    	payWayText.setText("全款");
		}
	    else {
	    	payWayText.setText("未选择");
		}
	    // buyTime codes "1" to "5" map to increasing time spans; any other value shows "未选择".
	    if ("1".equals(client.buyTime)) {
	    	timeText.setText("本周");
		}
	    else if ("2".equals(client.buyTime)) {
	    	timeText.setText("两周内");
		}
	    else if ("3".equals(client.buyTime)) {
	    	timeText.setText("本月内");
		}
	    else if ("4".equals(client.buyTime)) {
	    	timeText.setText("三个月内");
		}
	    else if ("5".equals(client.buyTime)) {
	    	timeText.setText("价格合适时");
		}
	    else {
	    	timeText.setText("未选择");
		}
	}
	
	InputFilter filter=new NoSpaceInputFilter(this);
	
	/**
	 * 为每个item生成一个view
	 * @param dealerInfo
	 * @param position
	 * @param size
	 * @return
	 */
	private View getIntentionView(final DealerInfo dealerInfo, int position, int size) {
		// Inflating with a null parent means the root layout parameters in the item XML are not
		// applied.
		View item = LayoutInflater.from(context).inflate(R.layout.adapter_clew_detail_intention_list_item, null);
		TextView description = (TextView) item.findViewById(R.id.description);
		View indicator = item.findViewById(R.id.indicator);
			indicator.setVisibility(View.VISIBLE);
		description.setText(dealerInfo.dealerName + " " + dealerInfo.phone + " " + dealerInfo.remark);
		// The listener keeps the dealer and the row index given at creation.
		item.setOnClickListener(new ClientDetailStyleClickListener(this, dealerInfo, position));
		// The background follows the row's place in the list. A lone row uses bg4; with three
		// rows, positions 0, 1 and 2 get bg1, bg2 and bg3.
		if (size == 1) {
			item.setBackgroundResource(R.drawable.item_select_bg4);
		}
		else if (position == 0) {
			item.setBackgroundResource(R.drawable.item_select_bg1);
		}
		else if (position == size - 1) {
			item.setBackgroundResource(R.drawable.item_select_bg3);
		}
		else {
			item.setBackgroundResource(R.drawable.item_select_bg2);
		}
		return item;
	}
	@Override
	protected void onPause() {
		// MobclickAgent.onPause here pairs with onResume for Umeng session statistics.
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
