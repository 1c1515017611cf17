/*
 * Binds an expandable client list: each GroupInfo in groups becomes a header showing groupName,
 * and each ClientInfo in its list becomes a row with the client's name and a car description. Both
 * row kinds reuse convertView when one is given and rewrite every text field. groups must not be
 * null, because every count and lookup dereferences it.
 */
package com.sohu.auto.buyautoforagencyer.content.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;
import com.sohu.auto.buyautoforagencyer.model.GroupInfo;

import java.util.ArrayList;

public final class ClientListAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * List of GroupInfo; a child position indexes that group's list.
     */
    private ArrayList groups;

    public ClientListAdapter(Context context, ArrayList groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((GroupInfo) groups.get(groupPosition)).list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return ((GroupInfo) groups.get(groupPosition)).list.size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null root, inflate ignores the attach flag and returns the unattached view.
            convertView = inflater.inflate(R.layout.adapter_client_list_child, null, true);
        }

        TextView tv_username = (TextView) convertView.findViewById(R.id.adapter_client_list_child_username);
        TextView tv_carname = (TextView) convertView.findViewById(R.id.adapter_client_list_child_carname);

        // Row data is read from groups by position, not from convertView, so a recycled row never
        // keeps the previous client's text.
        ClientInfo ci = (ClientInfo) ((GroupInfo) groups.get(groupPosition)).list.get(childPosition);

        String carModel;
        tv_username.setText(ci.clientName);

        // Brand "B", model "M" and series "S" give "B S M". If the series is "BS", it already holds
        // the brand and the text stays "BS M".
        carModel = new StringBuilder(String.valueOf(ci.carTypeName)).append(" ").append(ci.carStyleName).toString();
        // ci.brandName and ci.carTypeName must be non-null, because contains throws on either.
        if (!ci.carTypeName.contains(ci.brandName)) {
            // Runs only when the series name lacks the brand as a substring; the match is
            // case-sensitive, so "bmw X5" would still get brand "BMW" prepended.
            carModel = new StringBuilder(String.valueOf(ci.brandName)).append(" ").append(carModel).toString();
        }
        tv_carname.setText(carModel);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_client_list_group, null, true);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.adapter_client_list_group_tv);
        tv_name.setText(((GroupInfo) groups.get(groupPosition)).groupName);

        // A clickable header handles touches itself, which keeps the list from getting the tap
        // that would normally expand or collapse the group.
        convertView.setClickable(true);

        return convertView;
    }

}
