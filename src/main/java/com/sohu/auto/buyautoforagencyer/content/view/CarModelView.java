/*
 * Shows a brand's model groups in a tree list with a header view, or an empty layout when there
 * are none. It must be hosted by an IntentCarModleActivity, because construction casts the context
 * to it. setData switches between the two states and installs a fresh adapter and child click
 * listener each time there is data.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.client.IntentCarModleActivity;
import com.sohu.auto.buyautoforagencyer.content.client.adapter.CarModelAdapter;
import com.sohu.auto.buyautoforagencyer.model.CarBrandGroup;
import com.sohu.auto.buyautoforagencyer.model.CarBrand;
import com.sohu.auto.buyautoforagencyer.request.TrimDetailRequest;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.core.network.RequestManager;

import java.util.ArrayList;

public class CarModelView extends LinearLayout {

	private Context context;
	private View rootView;
	private IphoneTreeView treeView;
	private CarModelAdapter adapter;
	private CarBrandGroup brandGroup;
	private ViewGroup emptyView;
	/**
	 * Package-visible, like activity and handler, so other classes in this package can reach them.
	 */
	ArrayList modelGroups;

	IntentCarModleActivity activity;

	/**
	 * constructor for use in code
	 * 
	 * @param context
	 */
	public CarModelView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * constructor for use in layout
	 * 
	 * @param context
	 * @param attrs
	 */
	public CarModelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		activity = (IntentCarModleActivity) context;
		rootView = LayoutInflater.from(this.context).inflate(
				R.layout.view_car_model, this, true);
		emptyView = (ViewGroup) rootView.findViewById(R.id.emptyLayout);
		treeView = (IphoneTreeView) rootView.findViewById(R.id.carModelListView);
		View header = LayoutInflater.from(this.context).inflate(
				R.layout.adapter_search_brand_result_group, null);
		// The header height is 25 dp, converted to pixels for the current screen density.
		treeView.setHeaderView(header, AppUtils.dpToPx(context, 25));
	}

	/**
	 * Requests the details of trim item.id. CarDetailCallback receives the result along with this
	 * view and item.
	 */
	static void requestCarModels(CarModelView view, CarBrand item) {
		RequestManager.getInstance().execute(new TrimDetailRequest(item.id),
				new CarDetailCallback(view, item));
	}

	/**
	 * Initialised during construction, before initViews runs; a Handler built without a Looper
	 * binds to the constructing thread's Looper, so the view must be created on a thread that has
	 * one.
	 */
	Handler handler = new Handler(new CarModelResultHandler(this));

	public final void setData(CarBrandGroup brandGroup, ArrayList modelGroups) {
		this.brandGroup = brandGroup;
		this.modelGroups = modelGroups;
		// Both null and an empty list count as no data; then any previous adapter stays attached
		// to the hidden tree view.
		if (this.modelGroups == null || this.modelGroups.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			treeView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			treeView.setVisibility(View.VISIBLE);
			adapter = new CarModelAdapter(context, this.modelGroups);
			treeView.setAdapter(adapter);
			treeView.setOnChildClickListener(new CarModelChildClickListener(this));
		}
	}

}
