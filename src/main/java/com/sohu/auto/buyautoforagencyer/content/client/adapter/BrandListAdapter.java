/*
 * Feeds an expandable brand list whose group 0 is an added hot-brand section, while every later
 * group p maps to brandGroups entry p - 1. Group 0 has exactly one child, a grid of at most ten
 * hot brands that is built once and then reused. Taps in the grid go through BrandClickListener,
 * which requests models; SeriesResponseHandler then opens the series screen on the activity held
 * here. Other children show a brand name and carry its brandId as the view tag. getGroupTitles and
 * updateGroupHeader serve the TreeSectionAdapter index and pinned header, using the same one-group
 * offset.
 */
package com.sohu.auto.buyautoforagencyer.content.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.view.NoScrollGridView;
import com.sohu.auto.buyautoforagencyer.content.client.CarBrandGroup;
import com.sohu.auto.buyautoforagencyer.content.client.CarBrandItem;
import com.sohu.auto.buyautoforagencyer.content.client.IntentCarBrandActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TreeSectionAdapter;
import com.sohu.auto.buyautoforagencyer.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

public final class BrandListAdapter extends BaseExpandableListAdapter implements TreeSectionAdapter {

    private Context context;
    /**
     * Holds CarBrandGroup entries; group position p reads index p - 1 because group 0 is the hot
     * section.
     */
    private List brandGroups;
    /**
     * Package-visible so BrandClickListener can resolve tapped grid positions against it.
     */
    List hotBrands;

    /**
     * Same value SeriesResponseHandler passes to startActivityForResult.
     */
    private final int requestCode = 101;
    /**
     * The constructor casts context to this type, so any other context throws ClassCastException;
     * SeriesResponseHandler starts the series screen from it.
     */
    IntentCarBrandActivity activity;

    public BrandListAdapter(Context context, List brandGroups, List hotBrands) {
        this.context = context;
        this.brandGroups = brandGroups;
        this.hotBrands = hotBrands;
        activity = (IntentCarBrandActivity) context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0)
            return "热门品牌";
        else {
            // Group p reads brandGroups[p - 1]; e.g. group 3 returns a brand name from the third
            // CarBrandGroup.
            return ((CarBrandItem) ((CarBrandGroup) brandGroups.get(groupPosition - 1)).items.get(childPosition)).brandName;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 always reports one child, the grid row, however many hot brands exist.
        return ((groupPosition == 0) ? 1 : ((CarBrandGroup) brandGroups.get(groupPosition - 1)).items.size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return ((groupPosition == 0) ? "热门品牌" : ((CarBrandGroup) brandGroups.get(groupPosition - 1)).title);
    }

    @Override
    public int getGroupCount() {
        // One extra group for the hot section, so an empty brandGroups still gives a count of 1.
        return brandGroups.size() + 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private View hotBrandView;
    private HotBrandAdapter hotBrandAdapter;
    private NoScrollGridView hotBrandGrid;

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The first group holds a single row with the grid of hot brands
        if (groupPosition == 0) {
            // The grid row is built on first request only; hot is a separate list, so later
            // changes to hotBrands do not reach the grid.
            if (hotBrandView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.adapter_brand_hot_car_new, null);
                hotBrandView = convertView;
                hotBrandGrid = (NoScrollGridView) convertView.findViewById(R.id.hot_brand_gv);
                List hot = new ArrayList<Object>();
                // Caps the grid at ten brands: with 4 hot brands num becomes 4, with 15 it stays
                // 10.
                int num = 10;
                if (num > hotBrands.size())
                    num = hotBrands.size();
                for (int i = 0; i < num; i++) {
                    hot.add((NamedItem) hotBrands.get(i));
                }
                hotBrandAdapter = new HotBrandAdapter(context, hot);
                hotBrandGrid.setAdapter(hotBrandAdapter);
                hotBrandGrid.setOnItemClickListener(new BrandClickListener(this));
                // The tag lets the other branch recognise this view and avoid reusing it as an
                // ordinary brand row.
                convertView.setTag("hot_brand");
            } else {
                convertView = hotBrandView;
            }
        } else {
            // A recycled view tagged as the hot grid is replaced by a fresh child layout instead
            // of being rebound.
            if (convertView == null || "hot_brand".equals(convertView.getTag())) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.adapter_brand_child, null);
            }

            // Overwrites any earlier tag, so each brand row view carries the brandId of the brand
            // it currently shows.
            convertView.setTag(((CarBrandItem) ((CarBrandGroup) brandGroups.get(groupPosition - 1)).items.get(childPosition)).brandId);

            TextView name = (TextView) convertView.findViewById(R.id.childTextView);
            name.setText(((CarBrandItem) ((CarBrandGroup) brandGroups.get(groupPosition - 1)).items.get(childPosition)).brandName);
        }
        return convertView;

    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Headers are inflated anew on every call; the passed convertView is ignored.
        LayoutInflater inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.adapter_brand_group, null);
        TextView typeName = (TextView) convertView.findViewById(R.id.groupTextView);
        if (groupPosition == 0) {
            typeName.setText("热门品牌");
        } else {
            typeName.setText(((CarBrandGroup) brandGroups.get(groupPosition - 1)).title);
        }
        return convertView;
    }

    @Override
    public List getGroupTitles() {
        // Builds index titles: each group's title in order, then "#" inserted at the front for the
        // hot section, so title i lines up with group i.
        List groupTitles = new ArrayList<String>();
        for (Object obj : brandGroups) {
            CarBrandGroup group = (CarBrandGroup) obj;
            groupTitles.add(group.title);
        }
        groupTitles.add(0, "#");
        return groupTitles;
    }

    @Override
    public void updateGroupHeader(View convertView, int groupPosition) {
        TextView typeName = (TextView) convertView.findViewById(R.id.groupTextView);

        if (groupPosition == 0) {
            typeName.setText("热门品牌");
        } else {
            typeName.setText(((CarBrandGroup) brandGroups.get(groupPosition - 1)).title);
        }
    }

}
