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
 * Account, gift names, quote models, voucher checks, feedback and the update check of the
 * stand-in server (see StubServer).
 */
final class SetApi
{
	static final String QUOTE_KEYS = "quotePrice priceInvoice acquisitionTax abateTime lifeInsuranceExp pacificInsuranceExp"
			+ " pingAnExp otherExp tax cartellinoExp compulsoryInsurance decorateExp other totalPrice promotionContent"
			+ " benzineCard maintainHour maintainTime isNeedAccept otherPresentInfo quoteTitle brandName carTypeName"
			+ " carStyleName brandId carTypeId carStyleId quoteState quoteId distillCarType";
	static final String OFFER_KEYS = "offerId usrId usrName title quoteId dicker brandName carTypeName carStyleName brandId"
			+ " carTypeId carStyleId acquisitionTax cartellinoExp decorateExp lifeInsuranceExp otherExp otherInfo"
			+ " pacificInsuranceExp pingAnExp tax priceInvoice compulsoryInsurance maintainHour maintainTime benzineCard"
			+ " other abateTime priceM priceN isNeedAccept otherPresentInfo validateNum source sellerDistillCarType colorName";
	static final String OFFER_DETAIL_KEYS = "city pullDownCity cityCode buyCarType testDrive loanBuyCar mobilePhone"
			+ " distillCarType usrName title quoteId dicker brandName carTypeName carStyleName brandId carTypeId carStyleId"
			+ " acquisitionTax cartellinoExp decorateExp lifeInsuranceExp otherExp otherInfo pacificInsuranceExp pingAnExp"
			+ " tax priceInvoice compulsoryInsurance maintainHour maintainTime benzineCard other abateTime priceM priceN"
			+ " isCredit isPermutation isOfferService isNeedAccept otherPresentInfo validateNum sellerDistillCarType"
			+ " colorName sysSource buyTime";
	static final String OFFER_GBK = "city pullDownCity usrName title brandName carTypeName carStyleName otherInfo other"
			+ " otherPresentInfo colorName";

	private final StubServer s;

	SetApi(StubServer s) throws Exception
	{
		this.s = s;
		s.setVersion(s.data.getJSONObject("version").getString("version"), false);
		s.routes.put("/account/login", this::login);
		s.routes.put("/account/unameCheck", this::unameCheck);
		s.routes.put("/account/passwordChange", this::passwordChange);
		s.routes.put("/account/usrId", this::register);
		s.routes.put("/account/message", this::register);
		s.routes.put("/account/uploadPic", this::uploadPic);
		s.routes.put("/agency/list", this::giftNames);
		s.routes.put("/quote/brandList", this::carTypes);
		s.routes.put("/quote/carStyleList", this::carStyles);
		s.routes.put("/quote/info", this::quoteInfo);
		s.routes.put("/quote/submit", this::quoteSubmit);
		s.routes.put("/quote/title", this::quoteTitle);
		s.routes.put("/verify/validate", this::validate);
		s.routes.put("/verify/query", this::confirm);
		s.routes.put("/verify/offerList", this::verified);
		s.routes.put("/verify/offerDetail", this::offerDetail);
		s.routes.put("/column/feedback.at", this::feedback);
		s.routes.put("/download/buyautoforagencyer_version.json", r -> new JSONObject().put("INFO", s.data.getJSONObject("version")));
		// a voucher's car names come from the catalogue
		for (int i = 0; i < s.list("offers").length(); i++)
		{
			JSONObject o = s.list("offers").getJSONObject(i);
			JSONObject st = s.style(o.getString("carStyleId"));
			for (String k : "brandId brandName carTypeId carTypeName carStyleName".split(" "))
			{
				o.put(k, o.optString(k, st.getString(k)));
			}
		}
	}

	private Object login(StubServer.Req r) throws Exception
	{
		JSONObject a = s.find("accounts", "uname", r.get("uname"));
		if (a == null || !a.getString("pwd").equals(r.get("pwd")))
		{
			throw fail("100009", "用户名或密码错误");
		}
		if (!r.get("authCode").isEmpty() && !r.get("authCode").equals(a.getString("authCode")))
		{
			throw fail("100009", "授权码错误");
		}
		JSONObject result = pick(a, "manId manName dealerId picUrl mobilePhone dealerName", "manName dealerName");
		return ok(result.put("token", s.login(a)));
	}

	private Object unameCheck(StubServer.Req r) throws Exception
	{
		JSONObject a = s.find("accounts", "uname", r.get("uname"));
		if (a == null)
		{
			throw fail("100009", "用户名不存在");
		}
		return ok(pick(a, "authCode", ""));
	}

	private Object passwordChange(StubServer.Req r) throws Exception
	{
		JSONObject a = s.account(r);
		if (!a.getString("pwd").equals(r.get("pwd")) || r.get("pwd1").isEmpty())
		{
			throw fail("100009", "原密码错误");
		}
		a.put("pwd", r.get("pwd1"));
		return ok(new JSONObject());
	}

	/** Push registration of a device marker for a user (USR_ID_URL, MESSAGE_URL). */
	private Object register(StubServer.Req r) throws Exception
	{
		JSONObject reg = s.find("registrations", "usrMarker", r.get("usrMarker"));
		if (reg == null)
		{
			s.list("registrations").put(reg = new JSONObject());
		}
		for (String k : r.q.keySet())
		{
			reg.put(k, r.q.get(k));
		}
		return ok(new JSONObject());
	}

	private Object uploadPic(StubServer.Req r) throws Exception
	{
		JSONObject a = s.account(r);
		byte[] pic = r.files.get("sellerPic");
		if (pic == null || pic.length == 0)
		{
			throw fail("100009", "没有收到图片");
		}
		a.put("picUrl", s.store(pic, "jpg"));
		return ok(pick(a, "picUrl", ""));
	}

	/** The 20 gift names, keys "0".."19", in a stable order (quotes store their indexes). */
	private Object giftNames(StubServer.Req r) throws Exception
	{
		JSONArray gifts = s.data.getJSONArray("gifts");
		JSONObject result = new JSONObject();
		for (int i = 0; i < gifts.length(); i++)
		{
			result.put(String.valueOf(i), gbk(gifts.getString(i)));
		}
		return ok(result);
	}

	/** The car types (series) the seller quotes, page by page (page from 1). */
	private Object carTypes(StubServer.Req r) throws Exception
	{
		JSONObject a = s.account(r);
		JSONArray ids = a.getJSONArray("carTypes");
		List<JSONObject> types = new ArrayList<JSONObject>();
		for (int i = 0; i < ids.length(); i++)
		{
			JSONObject m = s.models.get(ids.getString(i));
			types.add(new JSONObject().put("brandName", m.getString("brandName")).put("brandId", m.getString("brandId"))
					.put("subBrandName", m.getString("corpName")).put("subBrandId", m.getString("corpId"))
					.put("carTypeName", m.getString("carTypeName")).put("carTypeId", m.getString("carTypeId"))
					.put("dealerId", a.getString("dealerId")).put("carImg", m.getJSONObject("model").getString("masterUrl")));
		}
		int size = Math.max(1, num(r.get("pageNum"), 10));
		List<JSONObject> items = page(types, (Math.max(1, num(r.get("page"), 1)) - 1) * size, size);
		if (items.isEmpty())
		{
			throw none();
		}
		JSONArray out = new JSONArray();
		for (JSONObject t : items)
		{
			out.put(pick(t, "brandName brandId subBrandName subBrandId carTypeName carTypeId dealerId carImg",
					"brandName subBrandName carTypeName"));
		}
		return ok(new JSONObject().put("total", types.size()).put("items", out));
	}

	private JSONObject quote(String manId, String carStyleId) throws Exception
	{
		for (JSONObject q : s.all("quotes", "manId", manId))
		{
			if (q.getString("carStyleId").equals(carStyleId))
			{
				return q;
			}
		}
		return null;
	}

	/** The trims (car styles) of a car type with this seller's quote on each. */
	private Object carStyles(StubServer.Req r) throws Exception
	{
		JSONObject a = s.account(r);
		JSONObject m = s.models.get(r.get("carTypeId"));
		if (m == null)
		{
			throw none();
		}
		JSONArray trims = m.getJSONObject("model").getJSONArray("trims");
		JSONArray out = new JSONArray();
		for (int i = 0; i < trims.length(); i++)
		{
			JSONObject st = s.style(trims.getJSONObject(i).getString("id"));
			JSONObject q = quote(a.getString("manId"), st.getString("carStyleId"));
			JSONObject item = pick(st, "carStyleName carStyleId guidePrice", "carStyleName");
			out.put(item.put("quotePrice", q == null ? "" : q.getString("quotePrice")).put("quoteId", q == null ? "" : q.getString("quoteId")));
		}
		if (out.length() == 0)
		{
			throw none();
		}
		return ok(new JSONObject().put("total", out.length()).put("items", out));
	}

	private Object quoteInfo(StubServer.Req r) throws Exception
	{
		JSONObject q = quote(s.account(r).getString("manId"), r.get("carStyleId"));
		if (q == null)
		{
			throw none();
		}
		return ok(pick(q, QUOTE_KEYS, "promotionContent otherPresentInfo quoteTitle brandName carTypeName carStyleName"));
	}

	/** Saves one quote model for each of carStyleIds; answers the first one's quoteId. */
	private Object quoteSubmit(StubServer.Req r) throws Exception
	{
		JSONObject a = s.account(r);
		String first = null;
		for (String id : r.get("carStyleIds").split(","))
		{
			if (s.style(id.trim()) == null)
			{
				continue;
			}
			JSONObject q = quote(a.getString("manId"), id.trim());
			if (q == null)
			{
				s.list("quotes").put(q = new JSONObject().put("manId", a.getString("manId")).put("quoteId", s.newId())
						.put("carStyleId", id.trim()).put("quoteTitle", ""));
			}
			String title = q.getString("quoteTitle");
			// a submit carries the whole form: what it leaves out is cleared
			for (String k : ("abateTime priceInvoice distillCarType acquisitionTax lifeInsuranceExp pacificInsuranceExp pingAnExp"
					+ " otherExp tax cartellinoExp compulsoryInsurance decorateExp other benzineCard maintainHour maintainTime"
					+ " isNeedAccept otherPresentInfo").split(" "))
			{
				q.put(k, "");
			}
			for (String k : r.q.keySet())
			{
				q.put(k, r.q.get(k));
			}
			q.remove("carStyleIds");
			q.put("manId", a.getString("manId")).put("carStyleId", id.trim()).put("quoteState", "1");
			q.put("quoteTitle", "1".equals(r.get("keepTitleFlag")) && !title.isEmpty() || r.get("quoteTitle").isEmpty() ? title : r.get("quoteTitle"));
			JSONObject st = s.style(id.trim());
			for (String k : "brandId brandName carTypeId carTypeName carStyleName".split(" "))
			{
				q.put(k, st.getString(k));
			}
			q.put("totalPrice", StubServer.total(q, "quotePrice"));
			first = first == null ? q.getString("quoteId") : first;
		}
		if (first == null)
		{
			throw fail("100009", "请选择车款");
		}
		return ok(new JSONObject().put("quoteId", first));
	}

	private Object quoteTitle(StubServer.Req r) throws Exception
	{
		JSONObject q = s.find("quotes", "quoteId", r.get("quoteId"));
		if (q == null || !q.getString("manId").equals(s.account(r).getString("manId")))
		{
			throw none();
		}
		q.put("quoteTitle", r.get("quoteTitle"));
		return ok(new JSONObject());
	}

	/** The seller's voucher with this code: unknown and used codes are errors. */
	private JSONObject voucher(StubServer.Req r) throws Exception
	{
		JSONObject a = s.account(r);
		for (JSONObject o : s.all("offers", "validateNum", r.get("validateNum").trim()))
		{
			if (o.getString("dealerId").equals(a.getString("dealerId")))
			{
				if (!o.optString("validate").isEmpty())
				{
					throw fail("100009", "该验证码已使用");
				}
				return o;
			}
		}
		throw fail("100009", "验证码不存在");
	}

	private Object validate(StubServer.Req r) throws Exception
	{
		return ok(pick(voucher(r), OFFER_KEYS, OFFER_GBK));
	}

	private Object confirm(StubServer.Req r) throws Exception
	{
		voucher(r).put("validate", s.now());
		return ok(new JSONObject());
	}

	/** Verified vouchers of the dealer, latest first, from item pageOffset. */
	private Object verified(StubServer.Req r) throws Exception
	{
		List<JSONObject> done = new ArrayList<JSONObject>();
		for (JSONObject o : s.all("offers", "dealerId", s.account(r).getString("dealerId")))
		{
			if (!o.optString("validate").isEmpty())
			{
				done.add(o);
			}
		}
		done.sort((x, y) -> y.optString("validate").compareTo(x.optString("validate")));
		List<JSONObject> items = page(done, num(r.get("pageOffset"), 0), num(r.get("pageSize"), 20));
		if (items.isEmpty())
		{
			throw none();
		}
		JSONArray out = new JSONArray();
		for (JSONObject o : items)
		{
			out.put(pick(o, "offerId usrId usrName sysSource brandName carTypeName carStyleName dicker priceN validate",
					"brandName carTypeName carStyleName"));
		}
		return ok(new JSONObject().put("total", done.size()).put("items", out));
	}

	private Object offerDetail(StubServer.Req r) throws Exception
	{
		JSONObject o = s.find("offers", "offerId", r.get("offerId"));
		if (o == null || !o.getString("dealerId").equals(s.account(r).getString("dealerId")))
		{
			throw none();
		}
		return ok(pick(o, OFFER_DETAIL_KEYS, OFFER_GBK));
	}

	private Object feedback(StubServer.Req r) throws Exception
	{
		if (r.get("content").trim().isEmpty())
		{
			throw fail("100009", "反馈内容为空");
		}
		JSONObject f = new JSONObject();
		for (String k : r.q.keySet())
		{
			f.put(k, r.q.get(k));
		}
		s.list("feedbacks").put(f.put("time", s.now()));
		return new JSONObject().put("content", "感谢您的反馈（第" + s.list("feedbacks").length() + "条）");
	}
}
