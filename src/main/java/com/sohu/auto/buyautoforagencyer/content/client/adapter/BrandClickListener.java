/*
 * Handles debounced taps in the hot-brand grid: it looks up the tapped brand in the owning
 * adapter's hotBrands and requests that brand's models, passing the reply to
 * SeriesResponseHandler.
 */
package com.sohu.auto.buyautoforagencyer.content.client.adapter;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.content.listener.DebouncedItemClickListener;
import com.sohu.auto.buyautoforagencyer.model.NamedItem;
import com.sohu.auto.buyautoforagencyer.request.ModelsByBrandRequest;

final class BrandClickListener extends DebouncedItemClickListener {
    final BrandListAdapter owner;

    BrandClickListener(BrandListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemTapped(int position) {
        // The grid position indexes hotBrands directly, which lines up because the grid holds the
        // first entries of hotBrands in the same order.
        NamedItem item = (NamedItem) owner.hotBrands.get(position);
        RequestManager.getInstance().execute(new ModelsByBrandRequest(item.id), new SeriesResponseHandler(this.owner));
    }
}
