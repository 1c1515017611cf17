/*
 * Long-pressing a lead shows a confirm prompt whose confirm button deletes that row through
 * NewClewDeleteClickListener. The cancel button gets no listener, and returning true marks the
 * long press as handled.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

final class NewClewItemLongClickListener implements OnItemLongClickListener {
	final NewClewActivity activity;

	NewClewItemLongClickListener(NewClewActivity aActivity) { activity = aActivity; }

	@Override
	public boolean onItemLongClick(AdapterView<?> parentView, View view, int position, long id) {
		// The position counts header views, so they are subtracted. With one header, position 3
		// becomes clewList index 2.
		final int index = position - ((ListView) activity.listView.getRefreshableView()).getHeaderViewsCount();
		DialogUtils.showPromptDialog(
				activity.context,
				"是否确定删除该线索信息？",
				"取消",
				"确定",
				null,
				new NewClewDeleteClickListener(this, index));
		return true;
	}
}
