/*
 * Requests the brand list and reuses a cached copy while it is fresh; BrandListResponse parses the
 * reply. The cache entry uses the fixed service URL as both its url and its key, and isCacheValid
 * judges freshness from the date string stored in the CacheInfo.
 */
package com.sohu.auto.buyautoforagencyer.request;

import com.sohu.auto.base.cache.CacheInfo;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.base.util.DateUtils;
import com.sohu.auto.buyautoforagencyer.response.BrandListResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BrandsRequest extends NetworkRequest
{

    @Override
    public final Response createResponse()
    {
        return new BrandListResponse();
    }

    public BrandsRequest()
    {
        setMethod(1);
        setUrl("http://www.carprices.example/api/service/brands_info");
        setCacheEnabled();
        cacheInfo = new CacheInfo();
        cacheInfo.url = "http://www.carprices.example/api/service/brands_info";
        cacheInfo.key = "http://www.carprices.example/api/service/brands_info";
    }

    // cached data stays valid for up to two days
    @Override
    public final boolean isCacheValid(CacheInfo info)
    {
        boolean cacheHit = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:SS");
        Date curDate = new Date(System.currentTimeMillis());
        try
        {
            // info.date must match the pattern "yyyyMMdd HH:mm:SS"; a parse failure is caught and
            // leaves cacheHit false, so the cache counts as stale.
            Date date = sdf.parse(info.date);
            long days = DateUtils.daysBetween(date, curDate);
            // Unlike the model requests, this check has no lower bound, so any count from
            // DateUtils.daysBetween at or below 2 is a hit.
            if (days <= 2)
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
