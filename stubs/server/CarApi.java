package server;

import static server.StubServer.none;
import static server.StubServer.ok;
import static server.StubServer.pick;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The car catalogue host (www.carprices.example/api/service/) of the stand-in server (see
 * StubServer): brands (in the order of their initials) with their makers (corps), series (models) and trims, from data.json.
 */
final class CarApi
{
	private final StubServer s;

	CarApi(StubServer s)
	{
		this.s = s;
		s.routes.put("/api/service/brands_info", this::brands);
		s.routes.put("/api/service/modelsbrand", this::series);
		s.routes.put("/api/service/models", this::trims);
		s.prefixes.put("/api/service/trimdetails_", this::trim);
	}

	private Object brands(StubServer.Req r) throws Exception
	{
		JSONArray brands = s.data.getJSONArray("brands");
		List<JSONObject> sorted = new ArrayList<JSONObject>();
		for (int b = 0; b < brands.length(); b++)
		{
			JSONObject brand = brands.getJSONObject(b);
			JSONArray corps = new JSONArray();
			for (int c = 0; c < brand.getJSONArray("corps").length(); c++)
			{
				JSONObject corp = brand.getJSONArray("corps").getJSONObject(c);
				JSONArray models = new JSONArray();
				for (int m = 0; m < corp.getJSONArray("models").length(); m++)
				{
					models.put(pick(corp.getJSONArray("models").getJSONObject(m), "id nameCn", ""));
				}
				corps.put(pick(corp, "nameCn", "").put("models", models));
			}
			sorted.add(pick(brand, "id nameCn logoKey initial", "").put("corps", corps));
		}
		sorted.sort(Comparator.comparing(o -> o.optString("initial")));
		return ok(new JSONArray(sorted));
	}

	/** The series of brand "items", each with its maker. */
	private Object series(StubServer.Req r) throws Exception
	{
		JSONArray out = new JSONArray();
		for (JSONObject m : s.models.values())
		{
			if (m.getString("brandId").equals(r.get("items")))
			{
				JSONObject model = m.getJSONObject("model");
				out.put(pick(model, "id minPriceCon minPriceRef nameCn masterUrl", "").put("brandId", m.getString("brandId"))
						.put("brandNameCn", m.getString("brandName")).put("corpId", m.getString("corpId"))
						.put("corpNameCn", m.getString("corpName")));
			}
		}
		if (out.length() == 0)
		{
			throw none();
		}
		return ok(out);
	}

	/** The trims of series "mid". */
	private Object trims(StubServer.Req r) throws Exception
	{
		JSONObject m = s.models.get(r.get("mid"));
		if (m == null)
		{
			throw none();
		}
		JSONObject model = m.getJSONObject("model");
		JSONArray trims = new JSONArray();
		for (int t = 0; t < model.getJSONArray("trims").length(); t++)
		{
			trims.put(pick(model.getJSONArray("trims").getJSONObject(t), "id priceCon nameCn modelYear priceRef engineSize"
					+ " transSpeed transMinType", ""));
		}
		return ok(new JSONArray().put(new JSONObject().put("masterUrl", model.getString("masterUrl")).put("trims", trims)));
	}

	/** trimdetails_ID_CITY: one trim (carType) of its series (model), with the series' colours. */
	private Object trim(StubServer.Req r) throws Exception
	{
		String[] parts = r.path.substring("/api/service/trimdetails_".length()).split("_");
		JSONObject st = s.style(parts[0]);
		if (st == null)
		{
			throw none();
		}
		JSONObject model = s.models.get(st.getString("carTypeId")).getJSONObject("model");
		JSONObject trim = null;
		for (int t = 0; t < model.getJSONArray("trims").length(); t++)
		{
			JSONObject o = model.getJSONArray("trims").getJSONObject(t);
			trim = o.getString("id").equals(parts[0]) ? o : trim;
		}
		JSONObject o = pick(trim, "device oil carClass structure quality norms maintain", "")
				.put("year", trim.getString("modelYear")).put("modelId", st.getString("carTypeId"))
				.put("carPrice", trim.getString("priceRef")).put("carTypeName", trim.getString("nameCn"))
				.put("modelName", st.getString("carTypeName")).put("dealerPrice", trim.getString("priceCon"))
				.put("carTypeId", parts[0]).put("logoUrl", model.getString("masterUrl"))
				.put("company", st.getString("corpName")).put("engine", trim.getString("engineSize"))
				.put("gearshift", trim.getString("transSpeed") + "挡" + trim.getString("transMinType"))
				.put("brandId", st.getString("brandId")).put("brandName", st.getString("brandName"));
		for (String k : "facadeColor interiorColor".split(" "))
		{
			JSONArray names = model.optJSONArray(k) == null ? new JSONArray() : model.getJSONArray(k);
			JSONArray pairs = new JSONArray();
			for (int i = 0; i < names.length(); i++)
			{
				pairs.put(new JSONObject().put("key", String.valueOf(i + 1)).put("value", names.getString(i)));
			}
			o.put(k, pairs);
		}
		return ok(o);
	}
}
