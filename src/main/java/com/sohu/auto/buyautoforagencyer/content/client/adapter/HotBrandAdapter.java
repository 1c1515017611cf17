/*
 * Grid adapter for the hot-brand section that pairs each fixed icon in brandIcons with the brand
 * name at the same position. The icon array has ten entries, matching the ten-brand cap
 * BrandListAdapter applies before it creates this adapter.
 */
package com.sohu.auto.buyautoforagencyer.content.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.NamedItem;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

import java.util.HashMap;
import java.util.List;

public final class HotBrandAdapter extends BaseAdapter {
    private Context context;
    private List brands;

    private HashMap cache = new HashMap<Long, View>();

    private int[] brandIcons = { R.drawable.toyota, R.drawable.honda, R.drawable.nissan, R.drawable.hyundai, R.drawable.audi, R.drawable.vw,
            R.drawable.bmw, R.drawable.buick, R.drawable.ford, R.drawable.chevrolet

    };
    /**
     * Static, so all instances share these sizes, and each constructor call overwrites them with
     * 38 dp converted to pixels.
     */
    private static int itemWidth;
    private static int itemHeight;

    public HotBrandAdapter(Context context, List brands) {
        this.context = context;
        this.brands = brands;
        itemWidth = AppUtils.dpToPx(this.context, 38);
        itemHeight = AppUtils.dpToPx(this.context, 38);
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each call inflates a new cell; convertView is ignored.
        convertView = inflater.inflate(R.layout.adapter_hot_brand_new, null);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        // Icons are picked by position alone, so the brand order must match the icon order.
        imageView.setBackgroundResource(brandIcons[position]);

        TextView nameText = (TextView) convertView.findViewById(R.id.textView);
        // position % size equals position here, because position stays below getCount.
        nameText.setText(((NamedItem) brands.get(position % brands.size())).name);
        return convertView;
    }

}
