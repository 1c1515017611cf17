package server;

import static server.StubServer.gbk;
import static server.StubServer.none;
import static server.StubServer.ok;
import static server.StubServer.pick;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Clients and contacts of the stand-in server (see StubServer). One store, "clients", per seller
 * (manId): a record is a lead (lead=true) and/or in the contacts (contact=true), with its selected
 * cars and call records. The client list and the contact list both show the contacts.
 */
final class ClientApi
{
	private final StubServer s;

	ClientApi(StubServer s)
	{
		this.s = s;
		s.routes.put("/client/list", this::clients);
		s.routes.put("/client/detail", r -> ok(detail(rec(s, r), "createTime clientStart passportId remark tel defineName clientId"
				+ " contactTime source address modifyTime usrName city pullDownCity cityCode buyCarType testDrive loanBuyCar"
				+ " mobilePhone distillCarType")));
		s.routes.put("/client/add", this::add);
		s.routes.put("/client/phoneCheck", r -> ok(new JSONObject().put("isExist", byTel(r) == null ? "0" : "1")));
		s.routes.put("/client/cancel", r -> ok(addCall(s, rec(s, r)).getJSONArray("callRecords")));
		s.routes.put("/client/clientId", this::delete);
		s.routes.put("/client/order", this::orders);
		s.routes.put("/client/carStyle", this::dropCar);
		s.routes.put("/client/offer", this::buyerCity);
		s.routes.put("/contact/list", this::contacts);
		s.routes.put("/contact/detail", this::contact);
	}

	/** The seller's record named by clientId, or 100005. */
	static JSONObject rec(StubServer s, StubServer.Req r) throws Exception
	{
		for (JSONObject c : s.all("clients", "clientId", r.get("clientId")))
		{
			if (c.getString("manId").equals(s.account(r).getString("manId")))
			{
				return c;
			}
		}
		throw none();
	}

	/** A copy with the first selected car and the derived fields at the top. */
	static JSONObject flat(JSONObject c) throws Exception
	{
		JSONObject f = new JSONObject(c.toString());
		JSONArray cars = c.optJSONArray("cars");
		JSONObject car = cars != null && cars.length() > 0 ? cars.getJSONObject(0) : new JSONObject();
		for (String k : "brandId brandName carTypeId carTypeName carStyleId carStyleName".split(" "))
		{
			f.put(k, car.optString(k, ""));
		}
		String contactTime = c.optString("contactTime", "");
		return f.put("contactsFlag", c.optBoolean("contact") ? "0" : "1").put("tel", c.optString("mobilePhone", ""))
				.put("city", c.optString("buyCarCity", "")).put("contactTime", contactTime)
				.put("opTime", contactTime.isEmpty() ? c.optString("createTime", "") : contactTime);
	}

	/** The detail keys of a client with its selected cars, names GBK-encoded. */
	static JSONObject detail(JSONObject c, String keys) throws Exception
	{
		JSONObject o = pick(flat(c), keys, "address defineName remark usrName city pullDownCity");
		JSONArray cars = new JSONArray();
		JSONArray own = c.optJSONArray("cars") == null ? new JSONArray() : c.getJSONArray("cars");
		for (int i = 0; i < own.length(); i++)
		{
			cars.put(pick(own.getJSONObject(i), "brandId brandName carStyleId carStyleName carTypeId carTypeName",
					"brandName carStyleName carTypeName"));
		}
		return o.put("selectCars", cars);
	}

	/** Adds the plain selected car names and the call records to o. */
	static JSONObject carsAndCalls(JSONObject c, JSONObject o) throws Exception
	{
		JSONArray cars = new JSONArray();
		JSONArray own = c.optJSONArray("cars") == null ? new JSONArray() : c.getJSONArray("cars");
		for (int i = 0; i < own.length(); i++)
		{
			cars.put(pick(own.getJSONObject(i), "brandName carTypeName carStyleName", ""));
		}
		return o.put("selectCars", cars).put("callRecords", c.optJSONArray("callRecords") == null ? new JSONArray() : c.getJSONArray("callRecords"));
	}

	/** A call now: first in the call records; the record counts as handled. */
	static JSONObject addCall(StubServer s, JSONObject c) throws Exception
	{
		JSONArray old = c.optJSONArray("callRecords") == null ? new JSONArray() : c.getJSONArray("callRecords");
		JSONArray calls = new JSONArray().put(s.now());
		for (int i = 0; i < old.length(); i++)
		{
			calls.put(old.get(i));
		}
		return c.put("callRecords", calls).put("contactTime", s.now()).put("opState", "1");
	}

	private List<JSONObject> contactList(StubServer.Req r) throws Exception
	{
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject c : s.all("clients", "manId", s.account(r).getString("manId")))
		{
			if (c.optBoolean("contact"))
			{
				list.add(flat(c));
			}
		}
		if (list.isEmpty())
		{
			throw none();
		}
		return list;
	}

	private static String name(JSONObject c)
	{
		return c.optString("defineName").isEmpty() ? c.optString("usrName") : c.optString("defineName");
	}

	private static final Comparator<JSONObject> NEWEST = (x, y) -> Long.compare(y.optLong("created"), x.optLong("created"));
	/** By the name's first sign as a Chinese reader orders them (pinyin). */
	private static final Comparator<JSONObject> BY_INITIAL = (x, y) -> Collator.getInstance(Locale.CHINA).compare(name(x), name(y));
	private static final Comparator<JSONObject> LAST_CALL = (x, y) -> y.optString("contactTime").compareTo(x.optString("contactTime"));

	/** Contacts grouped under titles: by name's first sign (sort 1), last call (3), else added date. */
	private Object clients(StubServer.Req r) throws Exception
	{
		List<JSONObject> list = contactList(r);
		String sort = r.get("sort");
		list.sort("1".equals(sort) ? BY_INITIAL : "3".equals(sort) ? LAST_CALL : NEWEST);
		JSONArray groups = new JSONArray();
		String last = null;
		JSONArray items = null;
		for (JSONObject c : list)
		{
			String title = "1".equals(sort) ? name(c).substring(0, Math.min(1, name(c).length()))
					: "3".equals(sort) ? (c.optString("contactTime").isEmpty() ? "未联系" : c.optString("contactTime").substring(0, 10))
					: c.optString("createTime").substring(0, 10);
			if (!title.equals(last))
			{
				groups.put(new JSONObject().put("title", gbk(title)).put("items", items = new JSONArray()));
				last = title;
			}
			JSONObject item = pick(c, "carTypeId tel carTypeName carStyleName brandName brandId clientId carStyleId",
					"carTypeName carStyleName brandName");
			items.put(item.put("orderTime", c.optString("createTime")).put("usrName", gbk(name(c))));
		}
		return ok(groups);
	}

	/** Contacts by added time (sort 0), name (1) or last call (2). */
	private Object contacts(StubServer.Req r) throws Exception
	{
		List<JSONObject> list = contactList(r);
		String sort = r.get("sort");
		list.sort("1".equals(sort) ? BY_INITIAL : "2".equals(sort) ? LAST_CALL : NEWEST);
		JSONArray items = new JSONArray();
		for (JSONObject c : list)
		{
			JSONObject item = pick(c, "clientId opTime carTypeName buyCarCity opFlag opState clueFlag", "");
			items.put(item.put("defineUsrName", name(c)));
		}
		return ok(new JSONObject().put("items", items));
	}

	private Object contact(StubServer.Req r) throws Exception
	{
		JSONObject c = rec(s, r);
		JSONObject o = pick(c, "remark opFlag mobilePhone buyCarType buyCarCity pullDownCity testDrive loanBuyCar intentType", "");
		return ok(carsAndCalls(c, o.put("defineUsrName", name(c))));
	}

	private JSONObject byTel(StubServer.Req r) throws Exception
	{
		for (JSONObject c : s.all("clients", "manId", s.account(r).getString("manId")))
		{
			if (c.optBoolean("contact") && c.optString("mobilePhone").equals(r.get("tel")))
			{
				return c;
			}
		}
		return null;
	}

	/** Adds a contact by phone (state 0), or updates the one with that phone (state 1). */
	private Object add(StubServer.Req r) throws Exception
	{
		JSONObject a = s.account(r);
		if (r.get("tel").isEmpty())
		{
			throw StubServer.fail("100009", "电话号码为空");
		}
		JSONObject c = byTel(r);
		String state = c == null ? "0" : "1";
		if (c == null)
		{
			c = new JSONObject().put("clientId", s.newId()).put("manId", a.getString("manId")).put("mobilePhone", r.get("tel"))
					.put("usrName", r.get("name")).put("contact", true).put("lead", false).put("clueFlag", "0").put("opFlag", "0")
					.put("opState", "").put("source", "0").put("cars", new JSONArray()).put("callRecords", new JSONArray())
					.put("created", System.currentTimeMillis()).put("createTime", s.now());
			s.list("clients").put(c);
		}
		c.put("defineName", r.get("name")).put("modifyTime", s.now());
		for (String k : "address remark".split(" "))
		{
			if (r.q.containsKey(k))
			{
				c.put(k, r.get(k));
			}
		}
		JSONArray cars = c.getJSONArray("cars");
		boolean known = r.get("styleId").isEmpty();
		for (int i = 0; i < cars.length() && !known; i++)
		{
			known = cars.getJSONObject(i).getString("carStyleId").equals(r.get("styleId"));
		}
		if (!known)
		{
			JSONObject car = s.car(r.get("styleId"));
			String[] from = { "brandId", "brandName", "typeId", "typeName", "styleId", "styleName" };
			String[] to = { "brandId", "brandName", "carTypeId", "carTypeName", "carStyleId", "carStyleName" };
			for (int i = 0; i < from.length; i++)
			{
				car.put(to[i], r.get(from[i]).isEmpty() ? car.getString(to[i]) : r.get(from[i]));
			}
			cars.put(car);
		}
		return ok(new JSONObject().put("state", state));
	}

	/** Takes a client out of the client and contact lists. */
	private Object delete(StubServer.Req r) throws Exception
	{
		JSONObject c = rec(s, r);
		c.put("contact", false);
		if (!c.optBoolean("lead"))
		{
			s.remove("clients", c);
		}
		return ok(new JSONObject());
	}

	/** Orders of the client for its still selected cars, filtered by the given ids. */
	private Object orders(StubServer.Req r) throws Exception
	{
		JSONObject c = rec(s, r);
		JSONArray cars = c.getJSONArray("cars");
		JSONArray out = new JSONArray();
		for (JSONObject o : s.all("orders", "clientId", c.getString("clientId")))
		{
			boolean selected = false;
			for (int i = 0; i < cars.length(); i++)
			{
				selected |= cars.getJSONObject(i).getString("carStyleId").equals(o.getString("carStyleId"));
			}
			if (!selected || o.optBoolean("deleted") || !o.getString("manId").equals(c.getString("manId")))
			{
				continue;
			}
			String[] keys = { "brandId", "carTypeId", "carStyleId" };
			for (String k : keys)
			{
				selected &= r.get(k).isEmpty() || r.get(k).equals(o.getString(k));
			}
			if (selected)
			{
				JSONObject v = OrderApi.view(o).put("orderTime", o.getString("createTime")).put("price", o.optString("hopePrice"))
						.put("usrFirstPrice", o.optString("hopePrice")).put("leaveWord", o.optString("info"));
				out.put(pick(v, "dicker interiorColor facadeColor address info loanBuyCar intentType pullDownCity orderTime testDrive"
						+ " brandName buyCarType city price usrFirstPrice source leaveWord carTypeName carStyleName usrName orderId"
						+ " enquiryType sysSource", "dicker interiorColor facadeColor address info pullDownCity brandName city price"
						+ " usrFirstPrice leaveWord carTypeName carStyleName usrName"));
			}
		}
		if (out.length() == 0)
		{
			throw none();
		}
		return ok(out);
	}

	private Object dropCar(StubServer.Req r) throws Exception
	{
		JSONArray cars = rec(s, r).getJSONArray("cars");
		for (int i = cars.length() - 1; i >= 0; i--)
		{
			if (cars.getJSONObject(i).getString("carStyleId").equals(r.get("carStyleId")))
			{
				cars.remove(i);
			}
		}
		return ok(new JSONObject());
	}

	/** City and purchase preferences of the buyer of a price-cut conversation (offerId = pid). */
	private Object buyerCity(StubServer.Req r) throws Exception
	{
		JSONObject p = s.find("conversations", "pid", r.get("offerId"));
		if (p == null || !p.getString("manId").equals(s.account(r).getString("manId")))
		{
			throw none();
		}
		JSONObject o = pick(p, "city pullDownCity cityCode buyCarType testDrive loanBuyCar distillCarType", "city pullDownCity");
		return ok(o.put("mobilePhone", p.getString("userPhone")));
	}
}
