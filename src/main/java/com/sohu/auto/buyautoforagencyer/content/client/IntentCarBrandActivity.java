/*
 * Brand picker for an intended car. onCreate takes the brands from app.brandList or, if that is
 * null, parses the bundled carBrand.json. It then groups adjacent brands sharing optionDesc into
 * groupedBrands and binds the indexed tree adapter once app.brandData is present. requestCarSeries
 * runs the series request for one brand, and a RESULT_OK returned under request code 101 is
 * forwarded to the caller.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.client.adapter.BrandListAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.IndexIndicatorView;
import com.sohu.auto.buyautoforagencyer.content.view.IphoneTreeView;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.ItemOption;
import com.sohu.auto.buyautoforagencyer.response.BrandListResponse;
import com.sohu.auto.buyautoforagencyer.request.ModelsByBrandRequest;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.core.network.RequestManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class IntentCarBrandActivity extends BaseActivity {

	/**
	 * Only RESULT_OK results that carry this request code are forwarded in onActivityResult.
	 */
	private final int requestCode=101;
	
	/**
	 * Output of buildBrandGroups, holding CarBrandGroup entries in brand order; it is only
	 * appended to, so grouping twice would duplicate the groups.
	 */
	private List groupedBrands = new ArrayList();
	private BrandListAdapter brandAdapter;
	Handler handler = new Handler(new BrandActivityHandler(this));
	
	private IphoneTreeView brandTreeView;
	private IndexIndicatorView indexIndicatorView;

	private TitleBarView titleBar;

	
	List brands;

	/**
	 * Fetches the series of one brand by id; both the success and the error callback hold the
	 * activity passed in.
	 */
	static void requestCarSeries(IntentCarBrandActivity activity, String brandId) {
		RequestManager.getInstance().execute(new ModelsByBrandRequest(brandId), new BrandSeriesSelectCallback(activity),
				new BrandErrorCallback(activity));
	}
	
	/**
	 * 按首字母将品牌分组
	 */
	private void buildBrandGroups() {
		CarBrandGroup btag = null;
		List<String> indexList = new ArrayList<String>();
		List<String> indexIndicatorList = new ArrayList<String>();
		int tempi=0;
		// With a null list nothing is grouped and groupedBrands stays empty.
		if (this.brands!=null) {
			
			String currentGroup=null;
			for (int i = 0; i < this.brands.size(); i++) {
				// A new group starts whenever optionDesc differs from the previous brand's,
				// ignoring case, so equal descriptions must be adjacent. For descriptions A, a, B
				// the result is group "A" with two items and group "B" with one.
				if(currentGroup!=null&&currentGroup.equalsIgnoreCase(((ItemOption) brands.get(i)).optionDesc)){
					CarBrandItem tag = new CarBrandItem(IntentCarBrandActivity.this);
					tag.brandName=((ItemOption) brands.get(i)).toString();
					tag.brandInitial=((ItemOption) brands.get(i)).optionCode;
					// brandId is the brand's position in the whole list, not within its group: in
					// the A, a, B example the ids are 0, 1 and 2.
					tag.brandId=tempi;
					btag.items.add(tag);
					indexList.add(((ItemOption) brands.get(i)).toString());
				}else{
					if (null != btag) {
						// The previous group is stored only when a new one begins, which is why
						// the last group needs the separate add below.
						groupedBrands.add(btag);
					}
					//表示分组更换
					//分组
					btag = new CarBrandGroup(IntentCarBrandActivity.this);
					//分组标题
					btag.title = ((ItemOption) brands.get(i)).optionDesc;
					//加入用来排查的分组
					indexList.add(((ItemOption) brands.get(i)).optionDesc);
					// indexIndicatorList takes group titles only, while indexList takes each title
					// followed by its brand names.
					indexIndicatorList.add(((ItemOption) brands.get(i)).optionDesc);
					//子项
					CarBrandItem tag = new CarBrandItem(IntentCarBrandActivity.this);
					btag.items = new ArrayList();
					//品牌
					tag.brandName=((ItemOption) brands.get(i)).toString();
					//用来头部导航的分组名称
					tag.brandInitial=((ItemOption) brands.get(i)).optionCode;
					//唯一标识
					tag.brandId=tempi;
					btag.items.add(tag);
					//用来排查的子类
					indexList.add(((ItemOption) brands.get(i)).toString());
				}
				//如果是最后一个的话，也要把这个分组加入到groupedBrands里
				if (i == this.brands.size() - 1) {
					//完成BrandGroup分组的最后一个
					groupedBrands.add(btag);
				}
				currentGroup=((ItemOption) brands.get(i)).optionDesc;
				//唯一标识加1
				tempi++;
			}
		}
	}
	
	/**
	 * Requires app.brandData. onCreate defers to handler message 3 when it is null.
	 */
	final void bindAdapter(){
		brandAdapter = new BrandListAdapter(this, groupedBrands, app.brandData);
		brandTreeView.setIndexedAdapter(brandAdapter, indexIndicatorView);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			// The parameter shadows the field, so this.requestCode is 101. On a match, the child's
			// data goes straight to this activity's caller and the picker closes.
			if (requestCode == this.requestCode) {
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_brand);
		brands=app.brandList;
		
		brandTreeView = (IphoneTreeView) findViewById(R.id.listView);
		indexIndicatorView = (IndexIndicatorView) findViewById(R.id.indexView);
		View headView = LayoutInflater.from(this.context).inflate(R.layout.adapter_brand_group, null);
		brandTreeView.setHeaderView(headView, AppUtils.dpToPx(this.context, 25));
		if (null != brands) {
			buildBrandGroups();
		} else {
			// 没有缓存的品牌时从assets读取
			try {
				ByteArrayOutputStream boutputStream = new ByteArrayOutputStream();
				// The whole asset is read into memory in 1024-byte chunks, and toString() decodes
				// it with the platform default charset.
				InputStream fis = getAssets().open("file/" + "carBrand.json");
				int ch;
				byte[] buff = new byte[1024];
				while (-1 != (ch = fis.read(buff))) {
					boutputStream.write(buff, 0, ch);
				}
				boutputStream.flush();
				fis.close();
				String buffer = boutputStream.toString();
				boutputStream.close();
				BrandListResponse response = new BrandListResponse();
				response.parse(buffer, 0);
				this.brands=response.brands;
				buildBrandGroups();
				Log.e("prepareCarBrand", "finish");
			} catch (IOException e) {
				// On an IOException only the stack trace is printed; brands stays null and no
				// groups are built.
				e.printStackTrace();
			}
		}
		if (null != app.brandData) {
			bindAdapter();
		} else {
			// Binding is left to the handler because brandData is not loaded yet.
			handler.sendEmptyMessage(3);
		}
		brandTreeView
				.setOnChildClickListener(new BrandChildClickListener(this));
		titleBar = (TitleBarView) findViewById(R.id.focus_car_titleNavBarView);
		titleBar.setCenterView("选择品牌", null, null);
		titleBar.setLeftButton("关闭", new BrandCloseListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		brandTreeView.removeDialog();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
