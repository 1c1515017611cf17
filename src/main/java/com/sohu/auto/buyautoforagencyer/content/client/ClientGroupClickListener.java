/*
 * Child click handler for the client list. It reads the clicked client's id from the grouped list,
 * records the group and child positions, then asks the activity to fetch that client's details.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.view.View;
import android.widget.ExpandableListView;

import com.sohu.auto.buyautoforagencyer.model.ClientInfo;
import com.sohu.auto.buyautoforagencyer.model.GroupInfo;

final class ClientGroupClickListener implements ExpandableListView.OnChildClickListener {
    
    ClientGroupClickListener(ClientActivity clientActivity) {
       this.clientActivity = clientActivity;
    }
    
    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
            int childPosition, long id) {
        String clientId = ((ClientInfo) ((GroupInfo) clientActivity.clientLists.get(groupPosition)).list.get(childPosition)).clientId;
        // Both positions are stored before the fetch starts, so they already point at this row
        // when the reply arrives.
        clientActivity.deleteGroupId = groupPosition;
        clientActivity.deleteChildId = childPosition;
        clientActivity.doGetClientDetail(clientId);
        return false;
    }
    
    final ClientActivity clientActivity;

}
