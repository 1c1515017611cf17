/*
 * Requests the trims of one model with a fixed city code and caches the reply for TrimListResult
 * to parse. Caching works as in the brand-model request: the full URL is the cache url, the query
 * part "?mid=...&cityCode=110000" is the key, and freshness is judged from the stored date.
 */
package com.sohu.auto.buyautoforagencyer.request;

import com.sohu.auto.base.cache.CacheInfo;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.base.util.DateUtils;
import com.sohu.auto.buyautoforagencyer.response.TrimListResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ModelsRequest extends NetworkRequest
{

    @Override
    public final Response createResponse()
    {
        return new TrimListResult();
    }

    public ModelsRequest(String mid)
    {
        setMethod(1);
        // mid is appended as given, so mid "305" yields ".../models?mid=305&cityCode=110000".
        setUrl((new StringBuilder("http://www.carprices.example/api/service/models")).append("?mid=").append(mid).append("&cityCode=110000").toString());
        setCacheEnabled();
        cacheInfo = new CacheInfo();
        cacheInfo.url = (new StringBuilder("http://www.carprices.example/api/service/models")).append("?mid=").append(mid).append("&cityCode=110000").toString();
        cacheInfo.key = (new StringBuilder("?mid=")).append(mid).append("&cityCode=110000").toString();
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
            // A date string that fails to parse is caught and leaves the entry counted as stale.
            Date date = sdf.parse(info.date);
            long daysBetween = DateUtils.daysBetween(date, curDate);
            // Hits are limited to day counts 0 and 1, so a negative count is also a miss.
            if (daysBetween <= 1 && daysBetween >=0)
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
