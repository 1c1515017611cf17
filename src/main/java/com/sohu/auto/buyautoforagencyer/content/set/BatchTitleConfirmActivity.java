/*
 * Asks the user whether a car model's quote title should be replaced by a newly built price
 * description. onCreate reads the QuoteModelDetail from "modelDetail" and a style list from
 * "mCarStyles", builds the new title, and shows it above the list through BatchTitleAdapter. The
 * yes and no buttons set keepTitleFlag, and quoteTitle for yes, on carModel before submitTitle
 * sends a QuoteSubmitRequest. The reply goes to TitleSaveCallback; the handler is a
 * TitleSaveHandler built with this activity.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.set.adapter.BatchTitleAdapter;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.QuoteModelDetail;
import com.sohu.auto.buyautoforagencyer.quote.QuoteSubmitRequest;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

import java.util.ArrayList;

public class BatchTitleConfirmActivity extends BaseActivity implements View.OnClickListener {
    private TextView newTitleText;
    private ListView styleListView;
    private BatchTitleAdapter adapter;
    private Button yesButton;
    private Button noButton;
    SharedPreferences prefs;
    //当前车款
    QuoteModelDetail carModel;
    private ArrayList carStyles;

    private String title;

    private TitleBarView titleBar;

    /**
     * The request is built from carModel's current fields together with the app's manId, dealerId
     * and agencyNames. Flags must therefore be set on carModel before this call, as onClick does.
     */
    private void submitTitle() {
        QuoteSubmitRequest request = new QuoteSubmitRequest(app.manId, app.dealerId,
                carModel, app.agencyNames);

        RequestManager.getInstance().execute(request, new TitleSaveCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_bt: {
                // "1" keeps the existing title; carModel.quoteTitle is left as received.
                carModel.keepTitleFlag = "1";
                submitTitle();
                break;
            }
            // "0" replaces the title: quoteTitle is overwritten with the title built in onCreate,
            // and both fields are set before submitTitle reads carModel.
            case R.id.yes_bt: {
                carModel.keepTitleFlag = "0";
                carModel.quoteTitle = title;
                submitTitle();
                break;
            }
            default:
                break;
        }
    }

    Handler handler = new TitleSaveHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_confirm_title);

        prefs = app.getPreferences();

        // carModel must be present, since onCreate reads its guidePrice, quotePrice and abateTime
        // below.
        carModel = (QuoteModelDetail) getSerializableIntentExtra("modelDetail");

        carStyles = (ArrayList) getSerializableIntentExtra("mCarStyles");

        titleBar = (TitleBarView) findViewById(R.id.titleBarView);
        titleBar.setLeftButton("返回", new TitleConfirmFinishListener(this));
        titleBar.setCenterView("标题确认", null, null);

        newTitleText = (TextView) findViewById(R.id.new_title_tv);
        styleListView = (ListView) findViewById(R.id.select_lv);

        noButton = (Button) findViewById(R.id.no_bt);
        yesButton = (Button) findViewById(R.id.yes_bt);

        // Built from the guide price, quote price and validity date. The same string is displayed
        // and submitted when the user taps yes.
        title = AppUtils.getPriceDescription(app, carModel.guidePrice, carModel.quotePrice, carModel.abateTime);

        newTitleText.setText(title);

        if (adapter == null) {
            adapter = new BatchTitleAdapter(context, carStyles);
        }

        styleListView.setAdapter(adapter);

        // The buttons are wired last, so title is always computed before a tap can reach onClick.
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
    }
}
