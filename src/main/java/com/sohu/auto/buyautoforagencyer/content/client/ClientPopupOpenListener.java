/*
 * Opens the sort popup on the client screen. It logs an analytics event, inflates the popup layout
 * and checks the radio button that matches the current clientQuery. It then wires each button to a
 * sort listener that shares the title view, and hands the layout to the activity to show.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.umeng.analytics.MobclickAgent;

final class ClientPopupOpenListener implements View.OnClickListener {
    ClientPopupOpenListener(ClientActivity clientActivity, View anchor) {
       this.clientActivity = clientActivity;
       popupAnchorView = anchor;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(clientActivity.context, "B_When2Who", "button");
        final View popupLayoutView = View.inflate(clientActivity, R.layout.client_popup_window, null);
        // The title comes from the anchor view given at construction, not from the popup, so the
        // sort listeners update the header outside the popup.
        final TextView title = (TextView) popupAnchorView.findViewById(R.id.client_title_view_tv);
        RadioButton sortByTime = (RadioButton) popupLayoutView.findViewById(R.id.popup_window_time);
        RadioButton sortByName = (RadioButton) popupLayoutView.findViewById(R.id.popup_window_name);
        RadioButton sortByRecent = (RadioButton) popupLayoutView.findViewById(R.id.popup_window_recent);
        // Query "0" checks time, "1" checks name and "3" checks recent; any other value leaves all
        // three unchecked.
        if ("0".equals(clientActivity.clientQuery)) {
            sortByTime.setChecked(true);
        } else if ("1".equals(clientActivity.clientQuery)) {
            sortByName.setChecked(true);
        } else if ("3".equals(clientActivity.clientQuery)) {
            sortByRecent.setChecked(true);
        }
        sortByTime.setOnClickListener(new ClientSortByTimeListener(ClientPopupOpenListener.this, title));
        sortByName.setOnClickListener(new ClientSortByNameListener(ClientPopupOpenListener.this, title));
        sortByRecent.setOnClickListener(new ClientSortByRecentListener(ClientPopupOpenListener.this, title));
        clientActivity.createPopupWindow(popupLayoutView);

    }

    final ClientActivity clientActivity;
    private final View popupAnchorView;
}
