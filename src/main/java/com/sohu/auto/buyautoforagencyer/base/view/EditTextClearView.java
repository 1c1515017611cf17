package com.sohu.auto.buyautoforagencyer.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An EditText with a clear button at its end that shows while there is text. An
 * android:inputType (textPassword for a password) and an android:hint on the layout tag go to the EditText.
 */
public class EditTextClearView extends LinearLayout implements TextWatcher, View.OnClickListener {

	private final EditText editText;
	private final TextView clearButton;

	public EditTextClearView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		editText = new EditText(context);
		editText.setSingleLine(true);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.hint, android.R.attr.inputType });
		editText.setHint(a.getText(0));
		int inputType = a.getInt(1, 0);
		a.recycle();
		if (inputType != 0) {
			editText.setInputType(inputType);
		}
		editText.addTextChangedListener(this);
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

		clearButton = new TextView(context);
		clearButton.setText("×");
		clearButton.setTextSize(20);
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		clearButton.setPadding(padding, 0, padding, 0);
		clearButton.setVisibility(GONE);
		clearButton.setOnClickListener(this);
		addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public final EditText getEditText() {
		return editText;
	}

	@Override
	public void onClick(View v) {
		editText.setText("");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
	}
}
