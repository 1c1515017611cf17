package server;

import static server.StubServer.gbk;
import static server.StubServer.none;
import static server.StubServer.num;
import static server.StubServer.ok;
import static server.StubServer.pick;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Price-cut conversations of the stand-in server (see StubServer): one per buyer (userId), seller
 * (manId) and car, keyed by pid. Buyer messages are handed out once by the message list; the
 * seller's own messages and quotes are stored with the conversation.
 */
final class MessageApi
{
	static final String QUOTE_KEYS = "quoteId manId salesName salesPhone dealerType zhName abateTime brandName carTypeName"
			+ " carStyleName quotePrice priceInvoice acquisitionTax lifeInsuranceExp pacificInsuranceExp pingAnExp otherExp tax"
			+ " cartellinoExp compulsoryInsurance decorateExp other totalPrice quoteTitle promotionTitle promotionContent"
			+ " benzineCard maintainHour maintainTime isNeedAccept distillCarType";

	private final StubServer s;

	MessageApi(StubServer s)
	{
		this.s = s;
		s.routes.put("/message/count", this::count);
		s.routes.put("/message/list", this::list);
		s.routes.put("/message/upload", this::upload);
		s.routes.put("/message/quote", r -> quote(r, "salesName zhName brandName carTypeName carStyleName other quoteTitle"
				+ " promotionTitle promotionContent", QUOTE_KEYS, true));
		s.routes.put("/message/quoteModelDetail", r -> quote(r, "brandName carTypeName carStyleName other quoteTitle"
				+ " promotionTitle promotionContent otherPresentInfo", QUOTE_KEYS + " promotionId otherPresentInfo", false));
		s.routes.put("/message/quoteSave", this::quoteSave);
	}

	private static boolean unread(JSONObject m)
	{
		return !m.optBoolean("delivered") && !"1".equals(m.optString("marking"));
	}

	private Object count(StubServer.Req r) throws Exception
	{
		int total = 0;
		for (JSONObject p : s.all("conversations", "manId", s.account(r).getString("manId")))
		{
			JSONArray ms = p.getJSONArray("messages");
			for (int i = 0; i < ms.length(); i++)
			{
				total += unread(ms.getJSONObject(i)) ? 1 : 0;
			}
		}
		return ok(new JSONObject().put("total", total));
	}

	/**
	 * Conversations with unread buyer messages, those messages only, which then count as read. A
	 * conversation's cutPriceTime is the time of the buyer's latest message.
	 */
	private Object list(StubServer.Req r) throws Exception
	{
		JSONObject a = s.account(r);
		JSONArray out = new JSONArray();
		for (JSONObject p : s.all("conversations", "manId", a.getString("manId")))
		{
			JSONArray ms = p.getJSONArray("messages");
			JSONArray items = new JSONArray();
			String last = "";
			for (int i = 0; i < ms.length(); i++)
			{
				JSONObject m = ms.getJSONObject(i);
				if (unread(m))
				{
					JSONObject item = pick(m, "curId content soundUrl dealerType", "content").put("cutPriceTime", m.getString("createTime"))
							.put("marking", num(m.optString("marking"), 0)).put("messType", num(m.optString("messType"), 0))
							.put("duration", num(m.optString("duration"), 0)).put("sellerName", gbk(a.getString("manName")))
							.put("dealerName", gbk(a.getString("dealerName"))).put("dealerType", a.getString("dealerType"));
					items.put(item);
					m.put("delivered", true);
					last = m.getString("createTime");
				}
			}
			if (items.length() > 0)
			{
				JSONObject seller = pick(p, "pid manId userId brandName carTypeName carStyleName userPhone defineUsrName carStyleId quoteId clientId",
						"brandName carTypeName carStyleName defineUsrName");
				out.put(seller.put("sellerName", gbk(a.getString("manName"))).put("dealerName", gbk(a.getString("dealerName")))
						.put("dealerType", a.getString("dealerType")).put("messCount", items.length()).put("messTime", last)
						.put("cutPriceTime", last).put("offeredFlag", p.optInt("offeredFlag")).put("items", items));
			}
		}
		if (out.length() == 0)
		{
			throw none();
		}
		return ok(out);
	}

	static JSONObject buyerWrites(StubServer s, String pid, String content) throws Exception
	{
		JSONObject m = new JSONObject().put("curId", s.newId()).put("messType", 0)
				.put("content", content).put("soundUrl", "").put("marking", 0).put("duration", 0).put("createTime", s.now());
		s.find("conversations", "pid", pid).getJSONArray("messages").put(m);
		return m;
	}

	private JSONObject conversation(StubServer.Req r, String pid) throws Exception
	{
		JSONObject p = s.find("conversations", "pid", pid);
		if (p == null || !p.getString("manId").equals(s.account(r).getString("manId")))
		{
			throw none();
		}
		return p;
	}

	/** A seller's text (messType 0) or voice (1, part "sound") message to the buyer. */
	private Object upload(StubServer.Req r) throws Exception
	{
		JSONObject p = conversation(r, r.get("pid"));
		JSONObject m = new JSONObject().put("curId", s.newId()).put("createTime", s.now()).put("messType", r.get("messType"))
				.put("content", r.get("content")).put("marking", r.get("marking")).put("duration", r.get("duration"))
				.put("soundUrl", r.files.containsKey("sound") ? s.store(r.files.get("sound"), "amr") : "").put("delivered", true);
		p.getJSONArray("messages").put(m);
		return ok(new JSONObject().put("curId", m.getString("curId")).put("cutPriceTime", m.getString("createTime")));
	}

	/**
	 * A seller's quote model by quoteId, else by manId and carStyleId, with the seller's data; for
	 * the chat's card (orCar) a car the seller has no model for yet is shown alone, without prices.
	 */
	private Object quote(StubServer.Req r, String gbkKeys, String keys, boolean orCar) throws Exception
	{
		JSONObject q = r.get("quoteId").isEmpty() ? null : s.find("quotes", "quoteId", r.get("quoteId"));
		String manId = q == null ? s.account(r).getString("manId") : "";
		for (JSONObject o : s.all("quotes", "carStyleId", r.get("carStyleId")))
		{
			q = q == null && o.getString("manId").equals(manId) ? o : q;
		}
		if (q == null && orCar && !manId.isEmpty() && s.style(r.get("carStyleId")) != null)
		{
			q = new JSONObject(s.style(r.get("carStyleId")).toString()).put("manId", manId);
		}
		if (q == null)
		{
			throw none();
		}
		JSONObject a = s.find("accounts", "manId", q.getString("manId"));
		JSONObject v = new JSONObject(q.toString()).put("salesName", a.getString("manName")).put("salesPhone", a.getString("mobilePhone"))
				.put("zhName", a.getString("dealerName")).put("dealerType", a.getString("dealerType"));
		return ok(pick(v, keys, gbkKeys));
	}

	/** A quote sent into a conversation (orderId = pid): stored, the conversation marked offered. */
	private Object quoteSave(StubServer.Req r) throws Exception
	{
		s.account(r);
		JSONObject cut = new JSONObject().put("curPriceId", s.newId()).put("cutPriceTime", s.now()).put("priceN", r.get("dicker"));
		for (String k : r.q.keySet())
		{
			cut.put(k, r.q.get(k));
		}
		s.list("cutPrices").put(cut);
		JSONObject p = s.find("conversations", "pid", r.get("orderId"));
		if (p != null)
		{
			p.put("offeredFlag", 1).put("quoteId", r.get("quoteId"));
		}
		return ok(pick(cut, "curPriceId cutPriceTime priceN", ""));
	}
}
