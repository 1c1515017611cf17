/*
 * Requests the models for the given brand items with a fixed city code and caches the reply, which
 * ModelListResponse groups by corporation. The cache url repeats the request URL, while the key
 * keeps only the query part, so each items value gets its own cache slot.
 */
package com.sohu.auto.buyautoforagencyer.request;

import com.sohu.auto.base.cache.CacheInfo;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.base.util.DateUtils;
import com.sohu.auto.buyautoforagencyer.response.ModelListResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ModelsByBrandRequest extends NetworkRequest
{

    @Override
    public final Response createResponse()
    {
        return new ModelListResponse();
    }

    public ModelsByBrandRequest(String items)
    {
        setMethod(1);
        // items is appended without encoding; for example, items "12" gives
        // ".../modelsbrand?items=12&cityCode=110000".
        setUrl((new StringBuilder("http://www.carprices.example/api/service/modelsbrand")).append("?items=").append(items).append("&cityCode=110000").toString());
        setCacheEnabled();
        cacheInfo = new CacheInfo();
        cacheInfo.url = (new StringBuilder("http://www.carprices.example/api/service/modelsbrand")).append("?items=").append(items).append("&cityCode=110000").toString();
        cacheInfo.key = (new StringBuilder("?items=")).append(items).append("&cityCode=110000").toString();
    }

    // cached data stays valid for at most one day
    @Override
    public final boolean isCacheValid(CacheInfo info)
    {
        boolean cacheHit = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:SS");
        Date curDate = new Date(System.currentTimeMillis());
        try
        {
            // If info.date does not parse with the pattern, the exception is caught and cacheHit
            // stays false.
            Date date = sdf.parse(info.date);
            long daysBetween = DateUtils.daysBetween(date, curDate);
            // Only counts of 0 or 1 from DateUtils.daysBetween are hits; a negative count is
            // treated as stale.
            if (daysBetween <= 1 && daysBetween >=0 )
            {
                cacheHit = true;
            }
            else
            {
                cacheHit = false;
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return cacheHit;
    }

    @Override
    public final int getCacheType()
    {
        return 1;
    }
}
