/*
 * Car style picker: it takes the chosen series and its model years from the intent extras
 * "CarModel" and "CarModelYear" and hands both to CarModelView, while the title bar's back button
 * closes the screen through ModelCloseListener.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.os.Bundle;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.CarModelView;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.CarBrandGroup;

import java.util.ArrayList;

public class IntentCarModleActivity extends BaseActivity {
	// 品牌车型
	private CarBrandGroup carModel;
	// 车款年限
	private ArrayList carModelYears;
	// 车型view
	private CarModelView carModelView;
	private TitleBarView titleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_modle);
		/**	传递过来的车型	*/
		carModel = (CarBrandGroup)this.getSerializableIntentExtra("CarModel");
		/** 传递过来的车款年限 */
		carModelYears = (ArrayList)this.getSerializableIntentExtra("CarModelYear");
		
		titleBar = (TitleBarView) findViewById(R.id.car_modle_tbv);
		carModelView = (CarModelView)findViewById(R.id.car_modle_lv);
		/**	界面初始化	*/
		titleBar.setLeftButton("返回", new ModelCloseListener(this));
		titleBar.setCenterView("选择车款",null,null);
		// Both extras are passed on as received, including null when an extra is absent.
		carModelView.setData(carModel, carModelYears);
	}
	

}
