/*
 * Parses the order list reply into ClientOrder objects, one per entry of the RESULT array, kept in
 * reply order in orders. Free-text and name fields are URL-decoded as GBK, while ids, times and
 * code fields are copied as returned. Several JSON keys fill fields with different names.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.ClientOrder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientOrderListResponse extends JsonResponse{

    /** 订单列表 */
    public ArrayList<ClientOrder> orders = new ArrayList<ClientOrder>();

    @Override
    protected final boolean parseJson(JSONObject json) {
        try {
            JSONArray jsonItems = json.getJSONArray("RESULT");

            for (int index = 0, length = jsonItems.length(); index < length; index++) {
                JSONObject jsonItem = jsonItems.getJSONObject(index);

                // Every field is read before the order is added. An entry with a missing key is
                // therefore never added; orders parsed before it stay, and the entries after it
                // are skipped.
                ClientOrder clientOrder = new ClientOrder();
                clientOrder.dicker = URLDecoder.decode(jsonItem.getString("dicker"), "GBK");
                clientOrder.interiorColor = URLDecoder.decode(jsonItem.getString("interiorColor"), "GBK");
                // The facadeColor key fills surfaceColor, and loanBuyCar below fills loan.
                clientOrder.surfaceColor = URLDecoder.decode(jsonItem.getString("facadeColor"), "GBK");
                clientOrder.address = URLDecoder.decode(jsonItem.getString("address"), "GBK");
                clientOrder.info = URLDecoder.decode(jsonItem.getString("info"), "GBK");
                clientOrder.loan = jsonItem.getString("loanBuyCar");
                // pickCarTime comes from intentType.
                clientOrder.pickCarTime = jsonItem.getString("intentType");
                clientOrder.cardCity = URLDecoder.decode(jsonItem.getString("pullDownCity"), "GBK");
                clientOrder.orderTime = jsonItem.getString("orderTime");
                clientOrder.testDrive = jsonItem.getString("testDrive");
                clientOrder.brandName = URLDecoder.decode(jsonItem.getString("brandName"), "GBK");
                clientOrder.buyingType = jsonItem.getString("buyCarType");
                clientOrder.city = URLDecoder.decode(jsonItem.getString("city"), "GBK");
                clientOrder.price = URLDecoder.decode(jsonItem.getString("price"), "GBK");
                // netFriendPrice comes from usrFirstPrice, and remarks below from leaveWord.
                clientOrder.netFriendPrice = URLDecoder.decode(jsonItem.getString("usrFirstPrice"), "GBK");
                clientOrder.source = jsonItem.getString("source");
                clientOrder.remarks = URLDecoder.decode(jsonItem.getString("leaveWord"), "GBK");
                // seriesName takes carTypeName, and styleName takes carStyleName.
                clientOrder.seriesName = URLDecoder.decode(jsonItem.getString("carTypeName"), "GBK");
                clientOrder.styleName = URLDecoder.decode(jsonItem.getString("carStyleName"), "GBK");
                clientOrder.usrName = URLDecoder.decode(jsonItem.getString("usrName"), "GBK");
                clientOrder.orderId = jsonItem.getString("orderId");
                // orderType comes from enquiryType.
                clientOrder.orderType = jsonItem.getString("enquiryType");
                clientOrder.sysSource = jsonItem.getString("sysSource");
                orders.add(clientOrder);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception. It still returns true, so the result does not
        // show whether orders is complete.
        return true;
    }

}
