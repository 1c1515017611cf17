/*
 * Drives the side index bar: on down or move it highlights the bar, maps the touch's y to a group
 * through IndexIndicatorView.selectAtPosition, jumps the tree to that group and shows its title in
 * the floating text; on up it clears highlight, selection and text.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.view.MotionEvent;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.R;

final class IndexBarTouchListener implements View.OnTouchListener {
	
	final IphoneTreeView treeView;
	
	IndexBarTouchListener(IphoneTreeView treeView) {
		this.treeView = treeView;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			treeView.indexView.setBackgroundDrawable(treeView.context
					.getResources().getDrawable(
							R.drawable.filleted_corner_color_cccccc_xml));
			// Despite the name this is the touch's y in pixels relative to the index bar,
			// truncated to int below.
			float ratio = event.getY();
			// With no group titles there is nothing to select; leaving here avoids get() on an
			// empty list, though the highlight is already applied.
			if (treeView.treeAdapter.getGroupTitles().isEmpty()) {
				break;
			}
			int groupIndex = treeView.indexView.selectAtPosition((int) ratio);
			treeView.setSelectedGroup(groupIndex);
			treeView.dialogText.setText((CharSequence) treeView.treeAdapter.getGroupTitles()
					.get(groupIndex));
			treeView.dialogText.setVisibility(View.VISIBLE);
			break;
		// Repeats the down steps so dragging along the bar keeps updating the selected group and
		// the popup title.
		case MotionEvent.ACTION_MOVE:
			treeView.indexView.setBackgroundDrawable(treeView.context
					.getResources().getDrawable(
							R.drawable.filleted_corner_color_cccccc_xml));
			float ratio1 = event.getY();
			if (treeView.treeAdapter.getGroupTitles().isEmpty()) {
				break;
			}
			int groupIndex1 = treeView.indexView
					.selectAtPosition((int) ratio1);
			treeView.setSelectedGroup(groupIndex1);
			treeView.dialogText.setText((CharSequence) treeView.treeAdapter.getGroupTitles()
					.get(groupIndex1));
			treeView.dialogText.setVisibility(View.VISIBLE);
			break;
		case MotionEvent.ACTION_UP:
			treeView.indexView.setBackgroundColor(treeView.getResources()
					.getColor(android.R.color.transparent));
			treeView.indexView.clearSelection();
			treeView.dialogText.setVisibility(View.INVISIBLE);
			break;
		}
		// Returning false leaves the event to the index view's own handling.
		return false;
	}

}
