/*
 * Parses an order-list reply into a total count and a list of OrderDetail objects, one per entry
 * of RESULT.items. Text fields are URL-decoded as GBK, while ids, times, prices and flags are
 * copied as the server sends them. An empty or "0" total leaves orders null, so callers must test
 * orders for null before use.
 */
package com.sohu.auto.buyautoforagencyer.agency.api;

import android.text.TextUtils;

import com.sohu.auto.core.network.BaseResponse;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderListResponse2 extends BaseResponse {
    /**
     * Count parsed from RESULT.total; it is not set when total is empty or "0".
     */
    public int total;
    /**
     * Holds OrderDetail objects; null when the reply reports no orders.
     */
    public ArrayList orders = null;

    @Override
    protected final boolean parseJson(JSONObject json) {
        try {
            JSONObject result = json.getJSONObject("RESULT");
            String total = result.getString("total");
            // Example: total "12" sets this.total to 12 and starts a fresh list, while total "0"
            // takes the else branch.
            if (!TextUtils.isEmpty(total) && !total.equals("0")) {
                this.total = Integer.parseInt(total);
                this.orders = new ArrayList();
                JSONArray items = result.getJSONArray("items");
                for (int i=0;i<items.length();i++) {
                	
                	JSONObject item=items.getJSONObject(i);
                	OrderDetail detail=new OrderDetail();
                	detail.orderId=item.getString("orderId");
                	detail.rId=item.getString("rId");
                	detail.userQuoteTime=item.getString("userQuoteTime");
                	detail.abateTime=item.getString("abateTime");
                	// brandName and the other text fields arrive percent-encoded in GBK;
                	// URLDecoder also turns '+' into a space.
                	detail.brandName=URLDecoder.decode(item.getString("brandName"),"GBK");
                	// Server key typeName fills seriesName; later fields are renamed the same way,
                	// e.g. facadeColor to surfaceColor, hopePrice to netFriendPrice and info to
                	// remarks.
                	detail.seriesName=URLDecoder.decode(item.getString("typeName"),"GBK");
                	detail.styleName=URLDecoder.decode(item.getString("styleName"),"GBK");
                	detail.carStyleId=item.getString("carStyleId");
                	detail.netFriendPrice=item.getString("hopePrice");
                	detail.surfaceColor=URLDecoder.decode(item.getString("facadeColor"),"GBK");
                	detail.interiorColor=URLDecoder.decode(item.getString("interiorColor"),"GBK");
                	detail.otherColor=URLDecoder.decode(item.getString("otherColor"),"GBK");
                	detail.provincial=URLDecoder.decode(item.getString("provincial"),"GBK");
                	detail.cardCity=URLDecoder.decode(item.getString("city"),"GBK");
                	detail.pullDownProvincial=URLDecoder.decode(item.getString("pullDownProvincial"),"GBK");
                	detail.pullDownCity=URLDecoder.decode(item.getString("pullDownCity"),"GBK");
                	detail.carBuyingType=item.getString("buyCarType");
                	detail.pickCarTime=item.getString("intentType");
                	detail.testDrive=item.getString("testDrive");
                	detail.loan=item.getString("loanBuyCar");
                	detail.address=URLDecoder.decode(item.getString("address"),"GBK");
                	detail.remarks=URLDecoder.decode(item.getString("info"),"GBK");
                	detail.feedbackCount=item.getString("feedBackCount");
                	this.orders.add(detail);
                }
                
            }else {
				this.orders = null;
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
