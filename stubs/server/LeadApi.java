package server;

import static server.StubServer.fail;
import static server.StubServer.gbk;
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
 * Leads (clews) of the stand-in server (see StubServer): the seller's own leads, which live in the
 * client store with lead=true, and the accurate and enquiry buyers (store "buyers", by usrId).
 */
final class LeadApi
{
	private final StubServer s;

	LeadApi(StubServer s)
	{
		this.s = s;
		s.routes.put("/lead/opState", this::leads);
		s.routes.put("/lead/clientQuery", this::lead);
		s.routes.put("/lead/opFlag", this::opFlag);
		s.routes.put("/lead/customerRemark", r -> remark(r, false));
		s.routes.put("/lead/customerRemarkAlt", r -> remark(r, true));
		s.routes.put("/lead/clientId", this::call);
		s.routes.put("/lead/agencyerList", r -> buyers(r, "accurate"));
		s.routes.put("/lead/customerList", r -> buyers(r, "enquiry"));
		s.routes.put("/lead/agencyerSearch", this::buyerDetail);
		s.routes.put("/lead/customerSearch", this::buyerDetail);
		s.routes.put("/lead/userAgencyer", this::take);
		s.routes.put("/lead/clewDelete", this::drop);
		s.routes.put("/lead/agencyerCheck", this::check);
		s.routes.put("/lead/phoneValidate", this::phoneValidate);
		s.routes.put("/lead/clewCustomer", this::relate);
		s.routes.put("/lead/clewOperate", this::operate);
	}

	/** Live leads, newest first; opState 0 keeps the unhandled ones, 1 the handled ones. */
	private Object leads(StubServer.Req r) throws Exception
	{
		List<JSONObject> leads = new ArrayList<JSONObject>();
		for (JSONObject c : s.all("clients", "manId", s.account(r).getString("manId")))
		{
			String state = c.optString("opState");
			if (c.optBoolean("lead") && (r.get("opState").isEmpty() || r.get("opState").equals(state.isEmpty() ? "0" : state)))
			{
				leads.add(c);
			}
		}
		if (leads.isEmpty())
		{
			throw none();
		}
		leads.sort((x, y) -> Long.compare(y.optLong("created"), x.optLong("created")));
		JSONArray items = new JSONArray();
		for (JSONObject c : leads)
		{
			JSONObject item = pick(ClientApi.flat(c), "clientId mobilePhone createTime carTypeName buyCarCity opFlag opState contactsFlag", "");
			items.put(item.put("defineUsrName", c.optString("defineName")));
		}
		return ok(new JSONObject().put("items", items));
	}

	private Object lead(StubServer.Req r) throws Exception
	{
		JSONObject c = ClientApi.rec(s, r);
		JSONObject detail = pick(ClientApi.flat(c), "remark opFlag contactsFlag mobilePhone buyCarType buyCarCity pullDownCity"
				+ " testDrive loanBuyCar intentType opState", "");
		return ok(ClientApi.carsAndCalls(c, detail.put("defineUsrName", c.optString("defineName"))));
	}

	/** 0/1/2 marks the lead; -1 drops it from the leads, -2 from the contacts. */
	private Object opFlag(StubServer.Req r) throws Exception
	{
		JSONObject c = ClientApi.rec(s, r);
		String flag = r.get("opFlag");
		if ("-1".equals(flag) || "-2".equals(flag))
		{
			c.put("-1".equals(flag) ? "lead" : "contact", false);
			if (!c.optBoolean("lead") && !c.optBoolean("contact"))
			{
				s.remove("clients", c);
			}
		}
		else if (flag.matches("[012]"))
		{
			c.put("opFlag", flag).put("modifyTime", s.now());
		}
		else
		{
			throw fail("100009", "参数错误");
		}
		return ok(new JSONObject());
	}

	/**
	 * Name and memo of a lead; the other form also adds it to the contacts. The first form always
	 * saves both, so there a memo left out is an emptied one.
	 */
	private Object remark(StubServer.Req r, boolean toContacts) throws Exception
	{
		JSONObject c = ClientApi.rec(s, r);
		if (r.q.containsKey("remark") || !toContacts)
		{
			c.put("remark", r.get("remark"));
		}
		if (r.q.containsKey("defineUsrName"))
		{
			c.put("defineName", r.get("defineUsrName"));
		}
		if (toContacts)
		{
			c.put("contact", true).put("clueFlag", c.optBoolean("lead") ? "1" : c.optString("clueFlag", "0"));
		}
		c.put("modifyTime", s.now());
		return ok(new JSONObject());
	}

	/** Records a call to the lead and answers all its calls, latest first. */
	private Object call(StubServer.Req r) throws Exception
	{
		JSONObject c = ClientApi.rec(s, r);
		ClientApi.addCall(s, c);
		return ok(c.getJSONArray("callRecords"));
	}

	private List<JSONObject> buyers(StubServer.Req r) throws Exception
	{
		return s.all("buyers", "manId", s.account(r).getString("manId"));
	}

	/** Accurate or enquiry buyers, page by page (page from 1), total of all. */
	private Object buyers(StubServer.Req r, String kind) throws Exception
	{
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject b : buyers(r))
		{
			if (kind.equals(b.getString("kind")))
			{
				all.add(b);
			}
		}
		int size = Math.max(1, num(r.get("pageNum"), 20));
		List<JSONObject> items = page(all, (Math.max(1, num(r.get("page"), 1)) - 1) * size, size);
		if (items.isEmpty())
		{
			throw none();
		}
		JSONArray out = new JSONArray();
		for (JSONObject b : items)
		{
			JSONArray cars = new JSONArray();
			JSONArray carNames = new JSONArray();
			for (int i = 0; i < b.getJSONArray("cars").length(); i++)
			{
				JSONObject car = b.getJSONArray("cars").getJSONObject(i).put("sysSource", b.optString("sysSource"));
				cars.put(pick(car, "brandId carTypeId carStyleId brandName carTypeName carStyleName sysSource",
						"brandName carTypeName carStyleName"));
				carNames.put(gbk(car.getString("brandName") + " " + car.getString("carTypeName") + " " + car.getString("carStyleName")));
			}
			JSONObject item = pick(b, "usrName defineName usrId mobilePhone clientId", "usrName defineName");
			out.put("accurate".equals(kind) ? item.put("items", cars) : item.put("carNames", carNames));
		}
		return ok(new JSONObject().put("total", String.valueOf(all.size())).put("items", out));
	}

	/** A buyer found by usrId, name or phone; once taken, the client made from it. */
	private JSONObject buyer(StubServer.Req r) throws Exception
	{
		for (JSONObject b : buyers(r))
		{
			if (!r.get("usrId").isEmpty() ? b.getString("usrId").equals(r.get("usrId"))
					: b.getString("usrName").equals(r.get("usrName")) || b.getString("mobilePhone").equals(r.get("mobilePhone")))
			{
				return b;
			}
		}
		return null;
	}

	private Object buyerDetail(StubServer.Req r) throws Exception
	{
		JSONObject b = buyer(r);
		if (b == null)
		{
			throw none();
		}
		JSONObject c = s.find("clients", "clientId", b.getString("clientId"));
		return ok(ClientApi.detail(c != null ? c : b, "address clientId clientStart contactTime createTime defineName"
				+ " modifyTime passportId remark source tel usrId usrName"));
	}

	/** The seller takes an accurate buyer: a client is made from it and its clientId set. */
	private Object take(StubServer.Req r) throws Exception
	{
		JSONObject b = buyer(r);
		if (b == null || r.get("usrId").isEmpty())
		{
			throw none();
		}
		if ("0".equals(b.getString("clientId")))
		{
			JSONObject c = new JSONObject(b.toString()).put("clientId", s.newId()).put("contact", true).put("lead", false)
					.put("clueFlag", "1").put("opFlag", "0").put("opState", "").put("callRecords", new JSONArray())
					.put("created", System.currentTimeMillis()).put("createTime", s.now()).put("modifyTime", s.now());
			s.list("clients").put(c);
			b.put("clientId", c.getString("clientId"));
		}
		return ok(new JSONObject().put("clientId", b.getString("clientId")));
	}

	/** The seller drops an accurate buyer; a client made from it stays. */
	private Object drop(StubServer.Req r) throws Exception
	{
		JSONObject b = buyer(r);
		if (b == null || r.get("usrId").isEmpty())
		{
			throw none();
		}
		s.remove("buyers", b);
		return ok(new JSONObject());
	}

	/** Allows a call to an enquiry buyer: at most 3 in 10 minutes (102). */
	private Object check(StubServer.Req r) throws Exception
	{
		JSONObject b = buyer(r);
		if (b == null || r.get("usrId").isEmpty())
		{
			throw fail("101", "该用户不存在");
		}
		JSONArray calls = b.optJSONArray("checks") == null ? new JSONArray() : b.getJSONArray("checks");
		long now = System.currentTimeMillis();
		int recent = 0;
		for (int i = 0; i < calls.length(); i++)
		{
			recent += now - calls.getLong(i) < 600000L ? 1 : 0;
		}
		if (recent >= 3)
		{
			throw fail("102", "10分钟内最多拨打3次");
		}
		b.put("checks", calls.put(now));
		return ok(new JSONObject());
	}

	private Object phoneValidate(StubServer.Req r) throws Exception
	{
		s.account(r);
		if (!r.get("mobilePhone").matches("1\\d{10}"))
		{
			throw fail("100009", "手机号码格式不正确");
		}
		return ok(new JSONObject());
	}

	/** Relates an accurate buyer's call count to the seller's customer (clientId) made from it. */
	private Object relate(StubServer.Req r) throws Exception
	{
		ClientApi.rec(s, r).put("callCount", r.get("callCount")).put("modifyTime", s.now());
		return ok(new JSONObject());
	}

	/** Sets the flag of an enquiry buyer (usrId). */
	private Object operate(StubServer.Req r) throws Exception
	{
		JSONObject b = buyer(r);
		if (b == null || r.get("usrId").isEmpty())
		{
			throw none();
		}
		b.put("flag", r.get("flag"));
		return ok(new JSONObject());
	}
}
