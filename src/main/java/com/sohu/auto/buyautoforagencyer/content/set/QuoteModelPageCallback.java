/*
 * Merges one page of brands into the activity's carTypes list, appending for load-more or
 * replacing for a fresh load. It then updates total and sends message 0 so the handler redraws the
 * list.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.quote.BrandListResponse;

final class QuoteModelPageCallback implements ResponseCallback
{
    /* synthetic */final SetQuoteModelActivity activity;
    /**
     * True appends the page to the rows already loaded; false replaces the whole list with this
     * page.
     */
    private final boolean append;

    QuoteModelPageCallback(SetQuoteModelActivity activity, boolean append)
    {
        this.activity = activity;
        this.append = append;
    }

    public final void onResponse(Response result)
    {
        BrandListResponse brandListResponse = (BrandListResponse) result;
        if (append)// 追加车型
        {
            activity.carTypes.addAll(brandListResponse.brands);
        }
        else// 重新加载
        {
            activity.carTypes = brandListResponse.brands;
        }
        // total is overwritten by every response, and the load-more check compares page*10 against
        // it.
        activity.total = brandListResponse.total;// 记录车型总条目数
        activity.handler.sendEmptyMessage(0);
    }
}
