/*
 * Binds an expandable list in which each ProvinceInfo is a group and its cities list holds the
 * CarBrandGroup entries shown as car-series rows with name, price range and picture. Child rows
 * are built by createChildView and cached per position in viewCache through soft references, and
 * getChildView returns a cached row only if its image was already requested. Images are requested
 * only while the shared ListScrollController reports idle, so a row built during scrolling lacks
 * its picture until a later getChildView call made while idle rebuilds it. When mode is 10, rows
 * show a follow label checked against CarModelDbHelper in place of the right-hand indicator.
 */
package com.sohu.auto.buyautoforagencyer.content.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.db.CarModelDbHelper;
import com.sohu.auto.buyautoforagencyer.content.view.IphoneTreeView;
import com.sohu.auto.buyautoforagencyer.content.view.TreeSectionAdapter;
import com.sohu.auto.buyautoforagencyer.model.CarBrandGroup;
import com.sohu.auto.buyautoforagencyer.model.ProvinceInfo;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public final class SeriesListAdapter extends BaseExpandableListAdapter implements TreeSectionAdapter {

    private Context context;
    private List groups;

    private ListScrollController scrollController;
    /**
     * Values are SoftReference<View>, so the garbage collector may clear a cached row, which is
     * then rebuilt on its next request.
     */
    private HashMap viewCache = new HashMap<ChildPositionKey, View>();
    private IphoneTreeView treeView;

    private AutoAgencyerApplication application;

    public SeriesListAdapter(Context context, List groups, ListScrollController scrollController, IphoneTreeView treeView) {
        this.context = context;
        this.groups = groups;
        this.application = (AutoAgencyerApplication) context.getApplicationContext();

        this.scrollController = scrollController;
        this.treeView = treeView;

        // Mode 0 shows the right-hand indicator rather than the follow label.
        mode = 0;

        // Consulted only in mode 10, to check whether a series is already followed.
        followManager = CarModelDbHelper.getInstance(this.context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((groups != null) ? ((ProvinceInfo) groups.get(groupPosition)).cities.get(childPosition) : null);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((groups != null) ? ((ProvinceInfo) groups.get(groupPosition)).cities.size() : 0);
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

    private CarModelDbHelper followManager;
    private int mode = 0;

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new key on each call; lookups still hit because ChildPositionKey compares positions,
        // not identity.
        ChildPositionKey key = new ChildPositionKey(this, groupPosition, childPosition);

        // A cached row is reused only once its image has been requested
        if (viewCache.get(key) != null) {
            if (viewCache.get(key) == null) {
                return null;
            }

            // The soft reference may already be cleared and return null, which falls through to a
            // rebuild.
            convertView = ((SoftReference<View>) viewCache.get(key)).get();
            // A row without the image tag was built while scrolling, so it is rebuilt to request
            // the image again.
            if (convertView != null && "image".equals(convertView.getTag())) {
                return convertView;
            }
        }
        convertView = createChildView(key, groupPosition, childPosition);

        return convertView;

    }

    private View createChildView(ChildPositionKey key, int groupPosition, int childPosition) {
        View convertView;
        LayoutInflater inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.adapter_search_series_result_child, null);
        // Cached before binding, replacing any earlier entry for this position.
        viewCache.put(key, new SoftReference<View>(convertView));
        ImageView indicatorView = (ImageView) convertView.findViewById(R.id.indicatorRight);
        TextView btn_follow = (TextView) convertView.findViewById(R.id.search_series_result_btn);

        if (mode == 10) {
            indicatorView.setVisibility(View.GONE);
            btn_follow.setVisibility(View.VISIBLE);
            // followManager picks between the followed and follow labels; both use 12 sp text.
            CarBrandGroup carBrand = (CarBrandGroup) ((ProvinceInfo) groups.get(groupPosition)).cities.get(childPosition);
            boolean mold = followManager.hasCarModel(carBrand);
            if (mold) {
                btn_follow.setText("已关注");
                btn_follow.setTextSize(12);
            } else {
                btn_follow.setText("关注");
                btn_follow.setTextSize(12);
            }
        } else {
            indicatorView.setVisibility(View.VISIBLE);
            btn_follow.setVisibility(View.GONE);
        }

        CarBrandGroup carBrand = (CarBrandGroup) ((ProvinceInfo) groups.get(groupPosition)).cities.get(childPosition);

        TextView name = (TextView) convertView.findViewById(R.id.childNameTextView);
        name.setText(carBrand.nameCn);
        TextView priceText = (TextView) convertView.findViewById(R.id.childPriceTextView);
        TextView wanText = (TextView) convertView.findViewById(R.id.series_result_child_wan);
        // Placeholder used when priceRange is null, empty or the text "null"; the 万 label is then
        // made invisible but still keeps its space.
        String price = "暂无";
        if (carBrand.priceRange != null && !(carBrand.priceRange.equals("")) && !(carBrand.priceRange.equals("null"))) {
            price = carBrand.priceRange;
            // Drops a trailing 万 because wanText shows the unit; e.g. "10-15万" becomes "10-15",
            // while "10-15" stays as is.
            if (price.endsWith("万")) {
                price = price.substring(0, price.length() - 1);
            }
            wanText.setVisibility(View.VISIBLE);
        } else {
            wanText.setVisibility(View.INVISIBLE);
        }
        priceText.setText(price);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.carPicImageView);
        // Only while idle is the image requested and the row tagged, which is what lets
        // getChildView reuse the row later.
        if (scrollController.isIdle()) {
            convertView.setTag("image");
            try {
                // Any exception loadImage throws is rethrown as a RuntimeException, ending this
                // bind.
                application.getDiskCache().loadImage(imageView, carBrand.masterUrl, "Maps");
            } catch (Exception e) {
                throw new RuntimeException("Caught exception retrieving image: ", e);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Headers are inflated anew on every call; convertView is not reused.
        LayoutInflater inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.adapter_search_brand_result_group, null);
        TextView typeName = (TextView) convertView.findViewById(R.id.groupTextView);
        typeName.setText(((ProvinceInfo) groups.get(groupPosition)).provinceName);
        return convertView;
    }

    @Override
    public List getGroupTitles() {
        // No index titles are supplied for this list; callers get null.
        return null;
    }

    @Override
    public void updateGroupHeader(View convertView, int groupPosition) {
        TextView typeName = (TextView) convertView.findViewById(R.id.groupTextView);
        // Same text as getGroupView, so the pinned header matches the group row.
        typeName.setText(((ProvinceInfo) groups.get(groupPosition)).provinceName);
    }

}
