/*
 * Lets the user choose car styles from a list of SelectableItem entries passed in the "mCarStyles"
 * extra. onCreate counts the checked entries to fill the "(n)" label and the select-all box, then
 * shows the list through BatchAdapter. ItemToggleListener and SelectAllListener receive the
 * activity and can reach the package-visible fields selectedCount, countText, allCheckBox, adapter
 * and carStyles. Tapping add returns the list and the count to the caller.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.set.adapter.BatchAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;

import java.util.ArrayList;

public class BatchModifyActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarView titleBar;
    int selectedCount;
    TextView countText;
    private LinearLayout addLayout;
    CheckBox allCheckBox;
    int carStylePosition;
    private ListView styleListView;
    BatchAdapter adapter;
    ArrayList carStyles;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends back the same list object, with whatever checked flags it now holds, plus
            // selectedCount under the "selectCount" key, then closes with RESULT_OK.
            case R.id.add_ll: {
                Intent intent = new Intent();
                intent.putExtra("mCarStyles", carStyles);
                intent.putExtra("selectCount", selectedCount);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_batch);

        // The value is -1 when the caller sends no position; it is passed unchanged to
        // BatchAdapter.
        carStylePosition = getIntent().getIntExtra("carStylePosition", -1);
        carStyles = (ArrayList) getSerializableIntentExtra("mCarStyles");
        // The caller must supply "mCarStyles" as a list of SelectableItem; a null list fails in
        // this loop. selectedCount starts at 0, so 5 items with 2 checked gives 2.
        for (SelectableItem item : (ArrayList<SelectableItem>) carStyles) {
            if (item.checked) {
                selectedCount++;
            }
        }

        //title
        titleBar = (TitleBarView) findViewById(R.id.titleBarView);
        titleBar.setLeftButton("返回", new BatchFinishListener(this));
        titleBar.setCenterView("选择车款", null, null);
        //选择车型
        countText = (TextView) findViewById(R.id.modify_count);
        allCheckBox = (CheckBox) findViewById(R.id.all_cb);

        styleListView = (ListView) findViewById(R.id.select_ll);

        addLayout = (LinearLayout) findViewById(R.id.add_ll);
        addLayout.setOnClickListener(this);

        countText.setText("(" + selectedCount + ")");
        // Select-all is checked only when every item is checked. An empty list gives 0 == 0, so
        // the box starts checked.
        if (selectedCount == carStyles.size()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        allCheckBox.setOnClickListener(new SelectAllListener(this));

        if (adapter == null) {
            adapter = new BatchAdapter(context, carStyles, carStylePosition);
        }

        styleListView.setAdapter(adapter);
        styleListView.setOnItemClickListener(new ItemToggleListener(this));
    }
}
