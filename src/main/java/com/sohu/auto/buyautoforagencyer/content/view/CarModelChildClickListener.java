/*
 * Handles a tap on a child row of the model list by looking up the tapped CarBrand and passing it
 * to CarModelView.requestCarModels to start the detail request.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyautoforagencyer.model.CarBrand;
import com.sohu.auto.buyautoforagencyer.model.SortableGroup;

final class CarModelChildClickListener implements
		ExpandableListView.OnChildClickListener {
	
	final CarModelView carModelView;

	CarModelChildClickListener(CarModelView carModelView) {
		this.carModelView = carModelView;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Group and child positions index straight into modelGroups and each group's groups list,
		// so those lists must be in the same order as the adapter shows them.
		SortableGroup group = (SortableGroup) carModelView.modelGroups.get(groupPosition);
		CarBrand carModel = (CarBrand) group.groups.get(childPosition);
		CarModelView.requestCarModels(carModelView, carModel);	
		// Returning false reports the click as not consumed.
		return false;
	}

}
