package server;

import static server.StubServer.dec;
import static server.StubServer.fail;
import static server.StubServer.none;
import static server.StubServer.num;
import static server.StubServer.ok;
import static server.StubServer.page;
import static server.StubServer.pick;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders of the stand-in server (see StubServer): a buyer's request to one seller (manId), waiting
 * (state 0) until the seller sends a quote, then done (state 1); deleted ones leave the lists.
 */
final class OrderApi
{
	static final String QUOTE_KEYS = "other isNeedAccept cartellinoExp lifeInsuranceExp otherExp pacificInsuranceExp pingAnExp"
			+ " compulsoryInsurance tax priceInvoice acquisitionTax dicker otherPresentInfo inEffectTime distillCarType"
			+ " benzineCard maintainHour maintainTime";

	/** Hours a buyer's order stays open for quotes; the lists show the hours left (abateTime). */
	static final int HOURS_OPEN = 72;

	private final StubServer s;

	OrderApi(StubServer s)
	{
		this.s = s;
		s.routes.put("/order/list2", this::waiting);
		s.routes.put("/order/list", this::done);
		s.routes.put("/order/newCount", this::newCount);
		s.routes.put("/order/detail", this::detail);
		s.routes.put("/order/carStyleInfo", this::carStyleInfo);
		s.routes.put("/order/guidePrice", this::guidePrice);
		s.routes.put("/order/saveQuote", this::saveQuote);
		s.routes.put("/order/updateState", this::delete);
	}

	/** The order with its quote's values and the derived fields at the top. */
	static JSONObject view(JSONObject o) throws Exception
	{
		JSONObject v = new JSONObject(o.toString());
		JSONObject q = o.optJSONObject("quote") == null ? new JSONObject() : o.getJSONObject("quote");
		for (String k : QUOTE_KEYS.split(" "))
		{
			v.put(k, q.optString(k, ""));
		}
		boolean quoted = q.length() > 0;
		double other = dec(o.optString("otherDicker", ""));
		return v.put("typeName", o.optString("carTypeName")).put("styleName", o.optString("carStyleName"))
				.put("userQuoteTime", o.optString("createTime"))
				.put("abateTime", String.valueOf(Math.max(0, (o.optLong("created") + HOURS_OPEN * 3600000L - System.currentTimeMillis()) / 3600000L)))
				.put("totalPrice", quoted ? StubServer.total(q, "dicker") : "")
				.put("fastQuote", quoted && q.optLong("savedAt") > 0 && q.optLong("savedAt") - o.optLong("created") <= 1800000L ? "1" : "0")
				.put("leastPrice", quoted && (other == 0 || dec(q.optString("dicker")) <= other) ? "1" : "0");
	}

	/** A buyer sends the seller of order orderId a new order like it, now; returns its id. */
	static String buyerOrders(StubServer s, String orderId) throws Exception
	{
		JSONObject o = new JSONObject(s.find("orders", "orderId", orderId).toString());
		o.remove("quote");
		o.remove("modifyAmount");
		o.remove("chosen");
		o.remove("deleted");
		long now = System.currentTimeMillis();
		s.list("orders").put(o.put("orderId", s.newId()).put("rId", s.newId()).put("state", "0").put("feedBackCount", "0")
				.put("created", now).put("createTime", StubServer.time(now)));
		return o.getString("orderId");
	}

	private List<JSONObject> orders(StubServer.Req r, String state) throws Exception
	{
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject o : s.all("orders", "manId", s.account(r).getString("manId")))
		{
			boolean match = !o.optBoolean("deleted") && o.getString("state").equals(state);
			for (String k : "brandId carTypeId carStyleId".split(" "))
			{
				match &= r.get(k).isEmpty() || r.get(k).equals(o.optString(k));
			}
			if (match)
			{
				list.add(o);
			}
		}
		list.sort((x, y) -> Long.compare(y.optLong("created"), x.optLong("created")));
		return list;
	}

	private JSONObject order(StubServer.Req r, String id) throws Exception
	{
		for (JSONObject o : s.all("orders", "manId", s.account(r).getString("manId")))
		{
			if (!o.optBoolean("deleted") && (o.getString("orderId").equals(id) || o.getString("rId").equals(id)))
			{
				return o;
			}
		}
		return null;
	}

	/** Orders newest first (state 0 unless given), or the one orderId unless its buyer has chosen. */
	private Object waiting(StubServer.Req r) throws Exception
	{
		List<JSONObject> all = new ArrayList<JSONObject>();
		if (r.get("orderId").isEmpty())
		{
			all = orders(r, r.get("state").isEmpty() ? "0" : r.get("state"));
		}
		else if (order(r, r.get("orderId")) != null && !order(r, r.get("orderId")).optBoolean("chosen"))
		{
			all.add(order(r, r.get("orderId")));
		}
		List<JSONObject> items = page(all, num(r.get("pageOffset"), 0), num(r.get("pageSize"), 10));
		if (items.isEmpty())
		{
			throw none();
		}
		JSONArray out = new JSONArray();
		for (JSONObject o : items)
		{
			out.put(pick(view(o), "orderId rId userQuoteTime abateTime brandName typeName styleName carStyleId hopePrice"
					+ " facadeColor interiorColor otherColor provincial city pullDownProvincial pullDownCity buyCarType intentType"
					+ " testDrive loanBuyCar address info feedBackCount", "brandName typeName styleName facadeColor interiorColor"
					+ " otherColor provincial city pullDownProvincial pullDownCity address info"));
		}
		return ok(new JSONObject().put("total", String.valueOf(all.size())).put("items", out));
	}

	/** Quoted orders (state 1 unless given), newest first. */
	private Object done(StubServer.Req r) throws Exception
	{
		List<JSONObject> all = orders(r, r.get("state").isEmpty() ? "1" : r.get("state"));
		List<JSONObject> items = page(all, num(r.get("pageOffset"), 0), num(r.get("pageSize"), 10));
		if (items.isEmpty())
		{
			throw none();
		}
		JSONArray out = new JSONArray();
		for (JSONObject o : items)
		{
			out.put(pick(view(o), "orderId rId brandName typeName styleName hopePrice dicker modifyAmount fastQuote totalPrice leastPrice",
					"brandName typeName styleName"));
		}
		return ok(new JSONObject().put("total", String.valueOf(all.size())).put("items", out));
	}

	/** Waiting orders that came in during the last passedSecond seconds (whole seconds, so one more). */
	private Object newCount(StubServer.Req r) throws Exception
	{
		long since = System.currentTimeMillis() - (Math.max(0, num(r.get("passedSecond"), 0)) + 1) * 1000L;
		int count = 0;
		for (JSONObject o : orders(r, "0"))
		{
			count += o.optLong("created") >= since ? 1 : 0;
		}
		if (count == 0)
		{
			throw none();
		}
		return ok(new JSONObject().put("newOrderCount", String.valueOf(count)));
	}

	private Object detail(StubServer.Req r) throws Exception
	{
		JSONObject o = order(r, r.get("orderId"));
		if (o == null)
		{
			throw none();
		}
		return ok(pick(view(o), QUOTE_KEYS + " modifyAmount", "otherPresentInfo"));
	}

	/** This seller's latest quote for the car style, as defaults for a new one. */
	private Object carStyleInfo(StubServer.Req r) throws Exception
	{
		JSONObject last = null;
		for (JSONObject o : s.all("orders", "manId", s.account(r).getString("manId")))
		{
			JSONObject q = o.optJSONObject("quote");
			if (q != null && o.getString("carStyleId").equals(r.get("carStyleId"))
					&& (last == null || q.optLong("savedAt") > last.getJSONObject("quote").optLong("savedAt")))
			{
				last = o;
			}
		}
		if (last == null)
		{
			throw none();
		}
		return ok(pick(view(last), QUOTE_KEYS, "otherPresentInfo"));
	}

	private Object guidePrice(StubServer.Req r) throws Exception
	{
		s.account(r);
		JSONObject st = s.style(r.get("carStyleId"));
		if (st == null)
		{
			throw none();
		}
		return ok(new JSONObject().put("guidePrice", st.getString("guidePrice")));
	}

	/**
	 * Stores the seller's quote and moves the order to done. The first quote allows 3 changes; each
	 * change (stateId 1) uses one, none left is 100303.
	 */
	private Object saveQuote(StubServer.Req r) throws Exception
	{
		JSONObject o = order(r, r.get("orderId"));
		if (o == null)
		{
			throw none();
		}
		int left = num(o.optString("modifyAmount", ""), 3);
		if (o.has("quote") && "1".equals(r.get("stateId")))
		{
			if (left <= 0)
			{
				throw fail("100303", "该订单已不能再修改");
			}
			o.put("modifyAmount", String.valueOf(left - 1));
		}
		else if (!o.has("quote"))
		{
			o.put("modifyAmount", "3");
		}
		JSONObject q = new JSONObject().put("savedAt", System.currentTimeMillis());
		for (String k : (QUOTE_KEYS + " stateId").split(" "))
		{
			q.put(k, r.get(k));
		}
		o.put("quote", q).put("state", "1").put("feedBackCount", String.valueOf(num(o.optString("feedBackCount"), 0) + 1));
		return ok(new JSONObject());
	}

	/** Deletes an order for this seller (orderOpState 1); the id may be rId or orderId. */
	private Object delete(StubServer.Req r) throws Exception
	{
		JSONObject o = order(r, r.get("rId"));
		if (o != null && "1".equals(r.get("orderOpState")))
		{
			o.put("deleted", true);
		}
		return ok(new JSONObject().put("updateState", o != null && "1".equals(r.get("orderOpState")) ? "1" : "0"));
	}
}
