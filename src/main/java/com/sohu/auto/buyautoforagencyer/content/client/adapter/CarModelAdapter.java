/*
 * Shows car models grouped by a sort key: groups holds SortableGroup entries, and each entry's
 * groups list holds the CarBrand children. Each child row shows the name and reference price, plus
 * a lowest price with the 万 suffix when priceCon parses as a positive number. Group rows and the
 * pinned header from updateGroupHeader use one label format of sort key and child count. A null
 * groups list makes both counts zero, so the list draws nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.view.TreeSectionAdapter;
import com.sohu.auto.buyautoforagencyer.model.CarBrand;
import com.sohu.auto.buyautoforagencyer.model.SortableGroup;

import java.util.ArrayList;
import java.util.List;

public final class CarModelAdapter extends BaseExpandableListAdapter implements TreeSectionAdapter {

    private Context context;
    /**
     * May be null; only getChild, getChildrenCount, getGroup and getGroupCount check for that.
     */
    private ArrayList groups;

    public CarModelAdapter(Context context, ArrayList groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((groups != null) ? ((SortableGroup) groups.get(groupPosition)).groups.get(childPosition) : null);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((groups != null) ? ((SortableGroup) groups.get(groupPosition)).groups.size() : 0);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return ((groups != null) ? groups.get(groupPosition) : null);
    }

    @Override
    public int getGroupCount() {
        return ((groups != null) ? groups.size() : 0);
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

        // A recycled row keeps its views; every text and both lowest-price visibilities are set
        // again below, so nothing from the previous model carries over.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_car_models_child, null);
        }
        CarBrand carBrand = (CarBrand) ((SortableGroup) groups.get(groupPosition)).groups.get(childPosition);
        TextView name = (TextView) convertView.findViewById(R.id.childNameTextView);
        name.setText(carBrand.nameCn);
        TextView guidePrice = (TextView) convertView.findViewById(R.id.guidePriceTextView);
        // priceRef is shown as is, with no check for empty text.
        guidePrice.setText(carBrand.priceRef);

        // Example: priceCon "12.5" shows both views with "12.5万", while "0", "-3" or "abc" hide
        // both.
        TextView lowestPriceFlag = (TextView) convertView.findViewById(R.id.lowestPriceFlagTextView);
        TextView lowestPrice = (TextView) convertView.findViewById(R.id.lowestPriceTextView);
        // The text checks come first so that parsing only sees real text. Any other non-numeric
        // text parses as 0 and hides the lowest price.
        if (carBrand.priceCon == null || "".equals(carBrand.priceCon) || "null".equals(carBrand.priceCon)
                || parsePrice(carBrand.priceCon) <= 0) {
            lowestPrice.setVisibility(View.GONE);
            lowestPriceFlag.setVisibility(View.GONE);
        } else {
            lowestPrice.setVisibility(View.VISIBLE);
            lowestPriceFlag.setVisibility(View.VISIBLE);
            // The original text is shown, not the parsed float, so "12.50" stays "12.50万".
            lowestPrice.setText(new StringBuilder(String.valueOf(carBrand.priceCon)).append("万").toString());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Headers are inflated anew on every call; convertView is not reused.
        convertView = inflater.inflate(R.layout.adapter_search_brand_result_group, null);
        TextView typeName = (TextView) convertView.findViewById(R.id.groupTextView);
        // Label is sortKey, then 款, then the child count in parentheses; e.g. sortKey "X" with 8
        // models gives "X款 (8个)".
        typeName.setText(new StringBuilder(String.valueOf(((SortableGroup) groups.get(groupPosition)).sortKey)).append("款 ")
                .append("(").append(((SortableGroup) groups.get(groupPosition)).groups.size()).append("个)").toString());
        return convertView;
    }

    /**
     * Returns 0 for text Float.parseFloat rejects, which the caller treats as no price; the caller
     * checks for null first because parseFloat throws NullPointerException on null, which this
     * catch does not cover.
     */
    private static float parsePrice(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    public List getGroupTitles() {
        // No section titles are supplied; callers get null rather than an empty list.
        return null;
    }

    @Override
    public void updateGroupHeader(View convertView, int groupPosition) {
        // Must build the same text as getGroupView so the pinned header reads the same as the
        // group row.
        TextView typeName = (TextView) convertView.findViewById(R.id.groupTextView);
        typeName.setText(new StringBuilder(String.valueOf(((SortableGroup) groups.get(groupPosition)).sortKey)).append("款 ")
                .append("(").append(((SortableGroup) groups.get(groupPosition)).groups.size()).append("个)").toString());
    }
}
