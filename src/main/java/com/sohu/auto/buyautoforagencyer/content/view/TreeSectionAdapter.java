/*
 * Extra contract IphoneTreeView needs from its adapter for the index bar and pinned header.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.view.View;

import java.util.List;

public interface TreeSectionAdapter {
	
	/**
	 * Titles in group order; index i is the title of group i.
	 */
	List getGroupTitles();
	
	/**
	 * Fills the given header view with the content of the group at groupPosition.
	 */
	void updateGroupHeader(View view, int groupPosition);
}
