/*
 * Parses one page of the order list. parseJson reads total under RESULT as a string, and when it
 * holds a non-zero count it builds items from the items array as OrderItem objects, GBK-decoding
 * the brand, type and style names. A zero or empty total leaves items null rather than an empty
 * list.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import android.text.TextUtils;

import com.sohu.auto.buyautoforagencyer.model.OrderItem;
import com.sohu.auto.core.network.JsonResponse;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderListResponse extends JsonResponse
{
    public int total;
    /**
     * Stays null unless total is a non-zero count; callers must check for null before iterating.
     */
    public ArrayList items = null;
    
    @Override
    protected boolean parseJson(JSONObject jsonObject)
    {
        try
        {
            jsonObject = jsonObject.getJSONObject("RESULT");
            // total arrives as a string and is parsed with Integer.parseInt, so a non-numeric
            // value throws. The exception is caught below, leaving total at 0 and items null.
            String temp = jsonObject.getString("total");
            // For example, "0" or "" takes the else branch, while "35" sets total to 35 and parses
            // the items array.
            if (!TextUtils.isEmpty(temp) && !temp.equals("0"))
            {
                total = Integer.parseInt(temp);
                
                // The list is created before the loop, so a missing key in an entry leaves a
                // partly filled list rather than null.
                items = new ArrayList();
                JSONArray array = jsonObject.getJSONArray("items");
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject params = array.getJSONObject(i);
                    OrderItem item = new OrderItem();
                    item.orderId = params.getString("orderId");
                    item.rId = params.getString("rId");
                    item.brand = URLDecoder.decode(params.getString("brandName"), "GBK");
                    item.carName = URLDecoder.decode(params.getString("typeName"), "GBK");
                    item.style = URLDecoder.decode(params.getString("styleName"), "GBK");
                    item.price = params.getString("hopePrice");
                    item.nakedPrice = params.getString("dicker");
                    item.modifyCount = params.getString("modifyAmount");
                    item.fastQuote = params.getString("fastQuote");
                    item.fullPrice = params.getString("totalPrice");
                    item.leastPrice = params.getString("leastPrice");
                    items.add(item);
                }
            }
            else
            {
                items = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // Returns true whether or not parsing succeeded.
        return true;
    }
}
