/*
 * Shows three guide images in a ViewFlow through NoviceGuideAdapter. The listener given to
 * setStartClickListener is read later by NoviceGuideStartClickListener when the guide3 page's
 * button is tapped.
 */
package com.sohu.auto.buyautoforagencyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.view.ViewFlow;

public final class NoviceGuideDialog extends Dialog {
	private Context context;
	private ViewFlow viewFlow;
	/**
	 * Package-visible so NoviceGuideStartClickListener can read it; it may stay null.
	 */
	View.OnClickListener startClickListener;
	private int guideImages[] = new int[] { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, };

	public NoviceGuideDialog(Context context) {
		super(context, R.style.CustomNoviceGuideDialog);
		this.context = context;

		setContentView(R.layout.dialog_novice_guide);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);

		NoviceGuideAdapter adapter = new NoviceGuideAdapter(this, this.context, guideImages);
		viewFlow.setAdapter(adapter);
	}

	public final NoviceGuideDialog setStartClickListener(View.OnClickListener listener) {
		this.startClickListener = listener;

		return this;
	}
}
