/*
 * Parses the client list reply, an array of titled groups that each hold client items, into two
 * views. groups keeps each GroupInfo with its clients, and items keeps every client in one flat
 * list in reply order. The same ClientInfo object goes into both, so a change made through one
 * view shows in the other.
 */
package com.sohu.auto.buyautoforagencyer.client;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;
import com.sohu.auto.buyautoforagencyer.model.GroupInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientListResponse extends JsonResponse{

    /***分组列表信息 */
    public ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();

    /***保存获取到的所有联系人列表 */
    public ArrayList<ClientInfo> items = new ArrayList<ClientInfo>();

    @Override
    protected final boolean parseJson(JSONObject json) {
        try {
            // For example, two groups holding 3 and 1 clients give groups 2 entries and items 4.
            JSONArray resultItems = json.getJSONArray("RESULT");
            // 解析数据
            for (int index = 0, length = resultItems.length(); index < length; index++) {
                GroupInfo groupInfo = new GroupInfo();
                JSONObject result = resultItems.getJSONObject(index);
                // 获取title
                groupInfo.groupName = URLDecoder.decode(result
                        .getString("title"), "GBK");

                // 获取items;
                JSONArray jsonItems = result.getJSONArray("items");
                // Ids, tel and orderTime are copied as returned. Names and titles are URL-decoded
                // as GBK.
                for (int i = 0, len = jsonItems.length(); i < len; i++) {
                    JSONObject jsonItem = jsonItems.getJSONObject(i);
                    ClientInfo clientInfo = new ClientInfo();
                    clientInfo.carTypeId = jsonItem.getString("carTypeId");
                    clientInfo.phone = jsonItem.getString("tel");
                    clientInfo.orderTime = jsonItem.getString("orderTime");
                    clientInfo.carTypeName = URLDecoder.decode(jsonItem
                            .getString("carTypeName"), "GBK");
                    clientInfo.carStyleName = URLDecoder.decode(jsonItem
                            .getString("carStyleName"), "GBK");
                    clientInfo.brandName = URLDecoder.decode(jsonItem
                            .getString("brandName"), "GBK");
                    clientInfo.brandId = jsonItem.getString("brandId");
                    clientInfo.clientId = jsonItem.getString("clientId");
                    clientInfo.clientName = URLDecoder.decode(jsonItem
                            .getString("usrName"), "GBK");
                    clientInfo.carStyleId = jsonItem.getString("carStyleId");
                    groupInfo.list.add(clientInfo);

                    // Each client goes into items as soon as it is read, but its group joins
                    // groups only after the group's last item. If a group's third item fails, its
                    // first two clients are in items while the group is missing from groups.
                    items.add(clientInfo);
                }
                // 添加到list中
                groups.add(groupInfo);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception. It still returns true, so callers cannot tell a
        // partial list from a complete one.
        return true;
    }
}
