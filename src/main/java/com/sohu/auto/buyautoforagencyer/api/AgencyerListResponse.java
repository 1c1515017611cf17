/*
 * Parses a paged list reply into a SeriesGroup. The RESULT total goes into seriesName, and each
 * entry of items becomes a ConfigItem. Each entry's own nested items become CarModel options on
 * that ConfigItem. Names are URL-decoded as GBK, while ids and codes are copied as raw strings. A
 * failure inside one entry's nested list is caught for that entry alone, so the entry is still
 * kept with the models read so far.
 */
package com.sohu.auto.buyautoforagencyer.api;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.CarModel;
import com.sohu.auto.buyautoforagencyer.model.ConfigItem;
import com.sohu.auto.buyautoforagencyer.model.SeriesGroup;

public final class AgencyerListResponse extends JsonResponse {
	public SeriesGroup page = new SeriesGroup();

	@Override
	protected boolean parseJson(final JSONObject data){
		try {
			JSONObject jsonObject = data.getJSONObject("RESULT");
			page.seriesName = jsonObject.getString("total");
			JSONArray jsonArray = jsonObject.getJSONArray("items");
			if(jsonArray!=null){
				int count = jsonArray.length();
				for(int i =0; i<count; i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					ConfigItem item = new ConfigItem();
					// usrName and defineName arrive percent-encoded in GBK; URLDecoder also turns
					// '+' into a space.
					item.configId = URLDecoder.decode(obj.getString("usrName"), "GBK");
					item.configName = URLDecoder.decode(obj.getString("defineName"), "GBK");
					item.configValue = obj.getString("usrId");
					item.configGroup = obj.getString("mobilePhone");
					item.configUnit = obj.getString("clientId");
					// Any exception here, including a missing nested items key, only cuts short
					// this entry's options; the entry is still added below.
					try{
						JSONArray jsonArray1 = obj.getJSONArray("items");
						if(jsonArray1!=null){
							int count1 = jsonArray1.length();
							for(int j =0; j<count1; j++){
								JSONObject obj1 = jsonArray1.getJSONObject(j);
								CarModel model = new CarModel();
								model.brandId = obj1.getString("brandId");
								model.carTypeId = obj1.getString("carTypeId");
								model.carStyleId = obj1.getString("carStyleId");
								model.brandName = URLDecoder.decode(obj1.getString("brandName"), "GBK");
								model.seriesName = URLDecoder.decode(obj1.getString("carTypeName"), "GBK");
								model.modelName = URLDecoder.decode(obj1.getString("carStyleName"), "GBK");
								model.feedbackCode = obj1.getString("sysSource");
								item.options.add(model);
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					page.models.add(item);
				}
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        // Whenever it returns, it returns true. An outer JSON or decode failure therefore leaves
        // page holding only the entries parsed before it.
        return true;
    }
}
