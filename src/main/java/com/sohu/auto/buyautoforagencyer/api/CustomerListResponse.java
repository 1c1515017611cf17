/*
 * Parses a paged customer list into a CategoryGroup. The RESULT total goes into categoryName, and
 * each items entry becomes a BrandGroup whose series holds its GBK-decoded carNames.
 */
package com.sohu.auto.buyautoforagencyer.api;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.BrandGroup;
import com.sohu.auto.buyautoforagencyer.model.CategoryGroup;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerListResponse extends JsonResponse {
	public CategoryGroup customerPage = new CategoryGroup();

	@Override
	protected boolean parseJson(final JSONObject data){
		try {
			JSONObject jsonObject = data.getJSONObject("RESULT");
			customerPage.categoryName = jsonObject.getString("total");
			JSONArray jsonArray = jsonObject.getJSONArray("items");
			if(jsonArray!=null){
				int count = jsonArray.length();
				for(int i =0; i<count; i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					BrandGroup item = new BrandGroup();
					// These slots are reused: brandId holds the decoded usrName, brandName holds
					// usrId, and brandLogo holds mobilePhone.
					item.brandId = URLDecoder.decode(obj.getString("usrName"), "GBK");
					item.brandName = obj.getString("usrId");
					item.brandLogo = obj.getString("mobilePhone");
					try{
						JSONArray jsonArray1 = obj.getJSONArray("carNames");
						if(jsonArray1!=null){
							int count1 = jsonArray1.length();
							for(int j =0; j<count1; j++){
								// Each carNames entry is cast to String. A non-string entry or a
								// missing key is caught below, keeping the names added so far.
								item.series.add(URLDecoder.decode((String)jsonArray1.get(j), "GBK"));
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					customerPage.items.add(item);
				}
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        // Always true when it returns; an outer failure leaves customerPage partly filled.
        return true;
    }
}
