/*
 * Parses the message list reply. Each object in the RESULT array describes one seller conversation
 * and becomes a CutPriceObject, and its items become CarLeadItem messages that carry the seller's
 * pid, manId and userId. Text fields are percent-decoded as GBK. Sellers with at least one item
 * are appended to sellers in server order, with a summary taken from the last item. offered
 * records whether any seller was flagged, and MessageListRequest supplies this parser.
 */
package com.sohu.auto.buyautoforagencyer.api.message;

import com.sohu.auto.core.network.JsonResponse;
import com.sohu.auto.buyautoforagencyer.model.CarLeadItem;
import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessageListParser extends JsonResponse{
	public List sellers = new ArrayList();
	/**
	 * Set once any seller has offeredFlag 1, even a seller that is later left out for having no
	 * items; it is never reset to false during a parse.
	 */
	public boolean offered = false;
	
	@Override
	protected boolean parseJson(JSONObject resultObject) {
		try {
			JSONArray jsonArray = resultObject.getJSONArray("RESULT");
			int length = jsonArray.length();
			for(int i=0;i<length;i++) {
				JSONObject sellerObject = jsonArray.getJSONObject(i);
				CutPriceObject cutPriceObject = new CutPriceObject();
				// URLDecoder turns %XX escapes into GBK bytes and '+' into a space, so a literal
				// plus sign must arrive escaped.
				cutPriceObject.sellerName = URLDecoder.decode(sellerObject.getString("sellerName"),"GBK");
				cutPriceObject.dealerName = URLDecoder.decode(sellerObject.getString("dealerName"),"GBK");
				cutPriceObject.dealerType = sellerObject.getString("dealerType");
				cutPriceObject.pid = sellerObject.getString("pid");
				cutPriceObject.manId = sellerObject.getString("manId");
				cutPriceObject.userId = sellerObject.getString("userId");
				cutPriceObject.brandName = URLDecoder.decode(sellerObject.getString("brandName"),"GBK");
				cutPriceObject.carTypeName = URLDecoder.decode(sellerObject.getString("carTypeName"),"GBK");
				cutPriceObject.carStyleName = URLDecoder.decode(sellerObject.getString("carStyleName"),"GBK");
				cutPriceObject.messCount = sellerObject.getInt("messCount");
				cutPriceObject.messTime = sellerObject.getString("messTime");
				cutPriceObject.cutPriceTime = sellerObject.getString("cutPriceTime");
				cutPriceObject.userPhone = sellerObject.getString("userPhone");
				cutPriceObject.defineUsrName = URLDecoder.decode(sellerObject.getString("defineUsrName"),"GBK");
				cutPriceObject.carStyleId = sellerObject.getString("carStyleId");
				// quoteId, offeredFlag and clientId are optional and fall back to defaults; every
				// other key is required, and a missing one ends the whole parse.
				cutPriceObject.quoteId = sellerObject.optString("quoteId", "");
				cutPriceObject.offeredFlag = sellerObject.optInt("offeredFlag", 0);
				if (1 == cutPriceObject.offeredFlag) {
					offered = true;
				}
				cutPriceObject.clientId = sellerObject.optString("clientId", "");
				// Stays empty unless the last item sets it: items of messType 4 and then 2 leave
				// it empty, even though the first item has text.
				String messContent = "";
				
				JSONArray itemsArray = sellerObject.optJSONArray("items");
				if(itemsArray != null) {
					// The list exists only when items is present, which is why the size check
					// below also tests itemsArray.
					cutPriceObject.messages = new ArrayList();
					int lengthItems = itemsArray.length();
					for(int j=0; j<lengthItems; j++) {
						JSONObject contentObject = itemsArray.getJSONObject(j);
						CarLeadItem item = new CarLeadItem();
						item.curId = contentObject.getString("curId");
						item.pid = cutPriceObject.pid;
						item.manId = cutPriceObject.manId;
						item.userId = cutPriceObject.userId;
						item.content = URLDecoder.decode(contentObject.getString("content"),"GBK");
						item.soundUrl = contentObject.getString("soundUrl");
						item.marking = contentObject.getInt("marking");
						item.cutPriceTime = contentObject.getString("cutPriceTime");
						item.sellerName = URLDecoder.decode(contentObject.getString("sellerName"),"GBK");
						item.dealerName = URLDecoder.decode(contentObject.getString("dealerName"),"GBK");
						item.dealerType = contentObject.getString("dealerType");
						item.messType = contentObject.getInt("messType");
						item.duration = contentObject.getInt("duration");
						// message comes from the last item only: its text for messType 0 and 4 (an
						// enquiry), a fixed voice marker for 1, otherwise empty.
						if(j == (lengthItems - 1)) {
							if(item.messType == 0 || item.messType == 4) {
								messContent = item.content;
							} else if(item.messType == 1) {
								messContent = "[语音信息]";
							}
						}
						// Every item is kept; a seller without items is left out of sellers.
						cutPriceObject.messages.add(item);
					}
				}
				
				cutPriceObject.message = messContent;
				if(itemsArray != null && cutPriceObject.messages.size()>0) {
					sellers.add(cutPriceObject);
				}
			}
	        
		} catch (Exception e) {
			// A failure ends parsing at the current seller; sellers already added are kept, the
			// current one is dropped, and true is still returned.
			e.printStackTrace();
		}
						
		return true;
	}

}
