/*
 * A screen for setting a quote title, run in one of two modes chosen by the "isModify" intent
 * extra. In modify mode it reads a quote id and the current title, shows that title as the hint,
 * and its Done button uses SetModelTitleEmptyCheckListener. In create mode it reads a model
 * detail, a guide price and a car style list. It shows a generated price description as the hint,
 * opens BatchModifyActivity under request code 300 to change the style selection, and uses
 * SetModelTitleSaveClickListener. The helper classes are built with this activity and work through
 * its package-visible fields and the static submitQuoteInfo.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;
import com.sohu.auto.buyautoforagencyer.quote.QuoteSubmitRequest;
import com.sohu.auto.buyautoforagencyer.quote.QuoteTitleRequest;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.core.network.RequestManager;

import java.util.ArrayList;

/**
 * 修改报价模板&名称
 * 
 */
public class SetModelTitleActivity extends BaseActivity implements
		View.OnClickListener {

	/** 标题栏 */
	private TitleBarView titleBarView;

	/** 标题 */
	EditText titleEditText;

	/** 清除 */
	private Button clearButton;

	/** 批量修改 */
	private LinearLayout modifyLayout;
	/**
	 * Shows the number of selected car styles in parentheses. It starts at "(1)" and is rewritten
	 * when the batch screen returns.
	 */
	private TextView carCountView;

	/** 修改标题时所用的报价ID */
	private String quoteId = null;

	/** 修改标题时根据该标题更新 */
	private String modelTitle;

	/** 是否为修改标题 */
	private boolean isModify;

	private final int maxTitleLength = 300;

	/**
	 * 车款position 修改报价标题时：为-1
	 */
	int carStylePosition;

	/** 车款列表 */
	ArrayList carStyles;

	/** 当前车型的价格信息 */
	QuoteModelDetail modelDetail;
	/** 该车型车款的厂商指导价 */
	String guidePrice;

	/** 包含批量操作后车款的数量 */
	int selectCount;

	SharedPreferences preferences;

	/**
	 * Passing a Callback to the Handler constructor binds it to the looper of the thread that
	 * builds the activity.
	 */
	Handler handler = new Handler(new SetModelTitleHandler(this));

	/**
	 * 检查“清除文本”按钮的现实/隐藏; 关键字输入框内容为空时隐藏“清除文本”按钮,否则显示
	 */
	final void updateClearButton() {
		// The null check covers calls made before onCreate has found both views; the text watcher
		// is attached before clearButton is looked up.
		if (this.clearButton != null && this.titleEditText != null) {
			if (this.titleEditText.getText().toString().length() == 0) {
				this.clearButton.setVisibility(View.GONE);
			} else {
				this.clearButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 以输入的标题保存为新报价
	 * 
	 * @param activity
	 */
	static void submitQuoteInfo(SetModelTitleActivity activity) {
		// An empty field takes the generated title shown as its hint.
		if (!TextUtils.isEmpty(activity.titleEditText.getText().toString())) {
			// Typed text wins, so the hint is used only for an empty field.
			activity.modelDetail.quoteTitle = activity.titleEditText.getText().toString();
		} else {
			// After the clear button has run, the hint is "", so an empty field then gives an
			// empty title rather than the generated one.
			activity.modelDetail.quoteTitle = activity.titleEditText.getHint().toString();
		}
		// The model detail travels with its new title, and the reply goes to
		// AddModelSuccessCallback.
		RequestManager.getInstance().execute(
				new QuoteSubmitRequest(activity.app.manId, activity.app.dealerId,
						activity.modelDetail, activity.app.agencyNames),
				new AddModelSuccessCallback(activity));
	}

	/**
	 * 提交修改后的报价标题
	 * 
	 */
	protected final void submitQuoteTitle() {
		// Unlike submitQuoteInfo, this sends the field text exactly as typed and never falls back
		// to the hint.
		RequestManager.getInstance().execute(
				new QuoteTitleRequest(app.manId, quoteId,
						titleEditText.getText().toString()),
				new SetCompleteCallback(this));
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled batch screen leaves the previous carStyles and count untouched.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 300:
			// The returned list replaces the local one. The count defaults to 1 when the extra is
			// missing.
			carStyles = (ArrayList) data.getSerializableExtra("mCarStyles");
			selectCount = data.getIntExtra("selectCount", 1);
			carCountView.setText("(" + selectCount + ")");
			break;

		default:
			break;
		}
	}
	
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.clear:
			this.titleEditText.setText("");
			// Clearing the hint as well stops an emptied field from falling back to the generated
			// title in submitQuoteInfo.
			this.titleEditText.setHint("");
			break;
		case R.id.modify_ll: {
			intent = new Intent(SetModelTitleActivity.this,
					BatchModifyActivity.class);
			// Passes the current list and position so the batch screen starts from the current
			// selection; its answer arrives in onActivityResult under code 300.
			intent.putExtra("mCarStyles", carStyles);
			intent.putExtra("carStylePosition", carStylePosition);
			startActivityForResult(intent, 300);
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_model_title);
		preferences  = app.getPreferences();
		isModify = getIntent().getBooleanExtra("isModify", false);
		carStylePosition = getIntent().getIntExtra("carStylePosition", -1);
		if (!isModify) {
			modelDetail = (QuoteModelDetail) getSerializableIntentExtra("modelDetail");
			guidePrice = getIntent().getStringExtra("guidePrice");
			carStyles = (ArrayList) getSerializableIntentExtra("mCarStyles");
			// Create mode needs the mCarStyles extra. Every style is unchecked, then only the one
			// at carStylePosition is checked; a position of -1 leaves all unchecked.
			for(int i=0,s=carStyles.size();i<s;i++){
				((SelectableItem)carStyles.get(i)).checked=false;
			}
			if(carStylePosition!=-1){
				((SelectableItem)carStyles.get(carStylePosition)).checked=true;
			}
			
		} else {
			quoteId = getIntent().getStringExtra("quoteId");
			modelTitle = getIntent().getStringExtra("modelTitle");
		}

		this.titleBarView = (TitleBarView) findViewById(R.id.titleBarView);
		this.titleEditText = (EditText) findViewById(R.id.set_title_et);
		titleEditText.addTextChangedListener(new SetModelTitleTextWatcher(this));

		this.titleBarView.setLeftButton("返回",
				new SetModelTitleCloseListener(this));

		if (isModify) {
			this.titleBarView.setCenterView("修改标题", null, null);
			this.titleBarView.setRightButton("完成", R.drawable.btn3_bg_xml,
					new SetModelTitleEmptyCheckListener(this));
			this.titleEditText.setHint(modelTitle);
		} else {
			this.titleBarView.setCenterView("设置模板标题", null, null);
			this.titleBarView.setRightButton("完成", R.drawable.btn3_bg_xml,
					new SetModelTitleSaveClickListener(this));
			// The hint is built from the guide price, the quote price and the abate time, and
			// submitQuoteInfo uses it as the default title.
			this.titleEditText.setHint(AppUtils.getPriceDescription(app,
					guidePrice, modelDetail.quotePrice, modelDetail.abateTime));
		}

		clearButton = (Button) findViewById(R.id.clear);
		clearButton.setOnClickListener(this);

		// Sets the starting visibility from the field's current text.
		updateClearButton();

		modifyLayout = (LinearLayout) findViewById(R.id.modify_ll);
		modifyLayout.setOnClickListener(this);
		carCountView = (TextView) findViewById(R.id.modify_count);
		// "(1)" matches the single style checked above.
		carCountView.setText("(1)");

		// Batch selection exists only in create mode.
		if (isModify) {
			modifyLayout.setVisibility(View.GONE);
		} else {
			modifyLayout.setVisibility(View.VISIBLE);
		}

		AppUtils.showKeyboardDelayed(this.titleEditText);
		// setFilters replaces any filters from the layout: input passes AppUtils.spaceFilter and
		// is capped at 40 characters.
		titleEditText.setFilters(new InputFilter[]{AppUtils.spaceFilter,new InputFilter.LengthFilter(40)});

	}
}
