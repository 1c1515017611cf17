package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which cannot be had here: the API host (api.carapp.example, the
 * addresses in ApiUrls), the car catalogue host (www.carprices.example) and the download and
 * feedback host (mobile.carapp.example). One in-process HTTP server answers them all by path; the
 * app reaches it through http.proxyHost/http.proxyPort, which the caller sets. State lives in
 * memory, seeded from server/data.json. Success is {"STATUS":"0","RESULT":...}, an error
 * {"STATUS":code,"MSG":text}; text fields the app's parsers URL-decode are sent GBK-encoded.
 */
public final class StubServer
{
	static final String HOST = "http://api.carapp.example/";

	/** One request: its path, its parameters (query, form or multipart text, decoded) and files. */
	static final class Req
	{
		String path;
		final Map<String, String> q = new LinkedHashMap<String, String>();
		final Map<String, byte[]> files = new HashMap<String, byte[]>();

		String get(String key)
		{
			String v = q.get(key);
			return v == null ? "" : v;
		}
	}

	interface Handler
	{
		Object handle(Req r) throws Exception;
	}

	/** An answer with an error STATUS. */
	static final class Fail extends RuntimeException
	{
		final String code;

		Fail(String code, String message)
		{
			super(message);
			this.code = code;
		}
	}

	JSONObject data;
	final Map<String, Handler> routes = new HashMap<String, Handler>();
	final Map<String, Handler> prefixes = new LinkedHashMap<String, Handler>();
	final Map<String, String> sessions = new HashMap<String, String>();
	final Set<String> expired = new HashSet<String>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Map<String, JSONObject> styles = new HashMap<String, JSONObject>();
	final Map<String, JSONObject> models = new HashMap<String, JSONObject>();
	long started;
	private int nextId = 900000;
	private byte[] picture;
	private HttpServer http;

	private StubServer() throws Exception
	{
		load();
	}

	/** Back to the seed: the data file's state, as at start; sessions stay. */
	public synchronized void reset()
	{
		try
		{
			load();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	private void load() throws Exception
	{
		started = System.currentTimeMillis();
		styles.clear();
		models.clear();
		InputStream in = StubServer.class.getClassLoader().getResourceAsStream("server/data.json");
		data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		in.close();
		indexCatalogue();
		seed(data);
		new SetApi(this);
		new LeadApi(this);
		new ClientApi(this);
		new OrderApi(this);
		new MessageApi(this);
		new CarApi(this);
		prefixes.put("/upload/", r -> files.get(r.path));
		prefixes.put("/download/", r -> files.get(r.path));
		prefixes.put("/img/", r -> picture());
	}

	/** Starts a server on a free port of 127.0.0.1. */
	public static StubServer start()
	{
		try
		{
			StubServer s = new StubServer();
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			s.http.createContext("/", s::exchange);
			s.http.start();
			return s;
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	public int port()
	{
		return http.getAddress().getPort();
	}

	public void stop()
	{
		http.stop(0);
	}

	/**
	 * Every seller's session expires: calls that carry a token get 100006 until the seller logs in
	 * again, which makes the seller's tokens valid again (a resent call keeps its old token).
	 */
	public synchronized void expireSessions()
	{
		expired.addAll(sessions.values());
	}

	/** Sets the version the update check reports (the app's own is 1.9) and whether it is forced. */
	public synchronized void setVersion(String version, boolean mustUpdate)
	{
		try
		{
			JSONObject v = data.getJSONObject("version");
			v.put("version", version).put("versionDesc", version).put("mustUpdate", mustUpdate ? 1 : 0);
			files.put(path(v.getString("url")), ("apk " + version).getBytes(StandardCharsets.UTF_8));
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Test hook: the buyer of conversation pid writes a text message, which the next poll finds. */
	public synchronized void buyerWrites(String pid, String content)
	{
		try
		{
			MessageApi.buyerWrites(this, pid, content);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Test hook: the buyer of conversation pid sends a voice clip (AMR bytes, seconds long). */
	public synchronized void buyerSpeaks(String pid, byte[] sound, int seconds)
	{
		try
		{
			MessageApi.buyerWrites(this, pid, "").put("messType", 1).put("duration", seconds).put("soundUrl", store(sound, "amr"));
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Test hook: the buyer of order orderId sends its seller a new order like it; returns its id. */
	public synchronized String buyerOrders(String orderId)
	{
		try
		{
			return OrderApi.buyerOrders(this, orderId);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	// ---- HTTP ----

	private void exchange(HttpExchange ex)
	{
		int status = 200;
		String type = "application/json; charset=UTF-8";
		byte[] out;
		try
		{
			Req r = read(ex);
			Object answer;
			synchronized (this)
			{
				String token = r.q.get("token");
				if (token != null && (!sessions.containsKey(token) || expired.contains(sessions.get(token))))
				{
					throw new Fail("100006", "登录已过期，请重新登录");
				}
				Handler h = routes.get(r.path);
				for (Iterator<String> it = prefixes.keySet().iterator(); h == null && it.hasNext();)
				{
					String p = it.next();
					h = r.path.startsWith(p) ? prefixes.get(p) : null;
				}
				answer = h == null ? null : h.handle(r);
			}
			if (answer instanceof byte[])
			{
				out = (byte[]) answer;
				type = r.path.endsWith(".amr") ? "audio/amr" : r.path.endsWith(".apk")
						? "application/vnd.android.package-archive" : "image/png";
			}
			else if (answer == null)
			{
				status = 404;
				out = error("100005", "没有找到").toString().getBytes(StandardCharsets.UTF_8);
			}
			else
			{
				out = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		}
		catch (Fail f)
		{
			out = error(f.code, f.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			status = 500;
			out = error("100004", "服务器错误").toString().getBytes(StandardCharsets.UTF_8);
		}
		try
		{
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static Req read(HttpExchange ex) throws Exception
	{
		Req r = new Req();
		r.path = ex.getRequestURI().getPath();
		decode(ex.getRequestURI().getRawQuery(), "GBK", r.q);
		// Before login the app's "&token=...&imei=..." suffix is the text "null", glued to the
		// last value.
		if (!r.q.containsKey("token") && !r.q.isEmpty())
		{
			String last = new ArrayList<String>(r.q.keySet()).get(r.q.size() - 1);
			String v = r.q.get(last);
			r.q.put(last, v.endsWith("null") ? v.substring(0, v.length() - 4) : v);
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		type = type == null ? "" : type;
		Matcher boundary = Pattern.compile("boundary=([^;\\s]+)").matcher(type);
		Matcher charset = Pattern.compile("charset=([^;\\s]+)").matcher(type);
		if (type.startsWith("multipart/") && boundary.find())
		{
			String text = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : text.split("--" + Pattern.quote(boundary.group(1))))
			{
				int head = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
				if (head < 0 || !name.find() || name.start() > head)
				{
					continue;
				}
				String content = part.substring(head + 4);
				content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
				byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
				if (part.substring(0, head).contains("filename="))
				{
					r.files.put(name.group(1), bytes);
				}
				else
				{
					r.q.put(name.group(1), new String(bytes, "GBK"));
				}
			}
		}
		else if (body.length > 0)
		{
			decode(new String(body, StandardCharsets.ISO_8859_1), charset.find() ? charset.group(1) : "GBK", r.q);
		}
		return r;
	}

	private static void decode(String query, String charset, Map<String, String> into) throws Exception
	{
		if (query == null)
		{
			return;
		}
		for (String pair : query.split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq <= 0)
			{
				continue;
			}
			String v = pair.substring(eq + 1);
			try
			{
				v = URLDecoder.decode(v, charset);
			}
			catch (IllegalArgumentException e)
			{
				// a bare "%" stays as sent
			}
			into.put(pair.substring(0, eq), "null".equals(v) ? "" : v);
		}
	}

	// ---- answers ----

	static JSONObject ok(Object result) throws Exception
	{
		return new JSONObject().put("STATUS", "0").put("RESULT", result);
	}

	static JSONObject error(String code, String message)
	{
		try
		{
			return new JSONObject().put("STATUS", code).put("MSG", message);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	static Fail fail(String code, String message)
	{
		return new Fail(code, message);
	}

	/** The answer for an empty list or a record that is not there. */
	static Fail none()
	{
		return new Fail("100005", "暂无数据");
	}

	static String gbk(String s) throws Exception
	{
		return URLEncoder.encode(s, "GBK");
	}

	/** The given keys of src ("" when absent), those in gbkKeys GBK-encoded. */
	static JSONObject pick(JSONObject src, String keys, String gbkKeys) throws Exception
	{
		Set<String> gbk = new HashSet<String>(Arrays.asList(gbkKeys.split(" ")));
		JSONObject o = new JSONObject();
		for (String k : keys.split(" "))
		{
			String v = src.optString(k, "");
			o.put(k, gbk.contains(k) ? gbk(v) : v);
		}
		return o;
	}

	/** Items from offset, at most size of them. */
	static List<JSONObject> page(List<JSONObject> items, int offset, int size)
	{
		int from = Math.max(0, Math.min(offset, items.size()));
		return new ArrayList<JSONObject>(items.subList(from, Math.max(from, Math.min(items.size(), from + size))));
	}

	static int num(String s, int dflt)
	{
		try
		{
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e)
		{
			return dflt;
		}
	}

	static double dec(String s)
	{
		try
		{
			return Double.parseDouble(s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** 万元 price plus the fees in 元, as the app's own total does. */
	static String total(JSONObject q, String priceKey)
	{
		double fees = 0;
		for (String k : "acquisitionTax tax cartellinoExp compulsoryInsurance lifeInsuranceExp otherExp decorateExp".split(" "))
		{
			fees += dec(q.optString(k, ""));
		}
		return new DecimalFormat("0.00").format(dec(q.optString(priceKey, "")) + fees / 10000);
	}

	// ---- state ----

	String now()
	{
		return time(System.currentTimeMillis());
	}

	static String time(long millis)
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	String newId()
	{
		return String.valueOf(nextId++);
	}

	JSONArray list(String name) throws Exception
	{
		if (!data.has(name))
		{
			data.put(name, new JSONArray());
		}
		return data.getJSONArray(name);
	}

	/** The objects of list name whose key holds value. */
	List<JSONObject> all(String name, String key, String value) throws Exception
	{
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray a = list(name);
		for (int i = 0; i < a.length(); i++)
		{
			if (a.getJSONObject(i).optString(key, "").equals(value))
			{
				found.add(a.getJSONObject(i));
			}
		}
		return found;
	}

	JSONObject find(String name, String key, String value) throws Exception
	{
		List<JSONObject> found = all(name, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	void remove(String name, JSONObject o) throws Exception
	{
		JSONArray a = list(name);
		for (int i = a.length() - 1; i >= 0; i--)
		{
			if (a.get(i) == o)
			{
				a.remove(i);
			}
		}
	}

	/**
	 * The seller a call is for: its manId, or the session of a token given in its place, or the
	 * session of the call's token.
	 */
	JSONObject account(Req r) throws Exception
	{
		JSONObject a = find("accounts", "manId", r.get("manId"));
		String byToken = sessions.get(r.get("manId"));
		if (a == null && byToken == null)
		{
			byToken = sessions.get(r.get("token"));
		}
		a = a == null && byToken != null ? find("accounts", "manId", byToken) : a;
		if (a == null)
		{
			throw fail("100009", "该销售不存在");
		}
		return a;
	}

	String login(JSONObject account) throws Exception
	{
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, account.getString("manId"));
		expired.remove(account.getString("manId"));
		return token;
	}

	/** Stores uploaded bytes and gives the address they are served at. */
	String store(byte[] bytes, String extension)
	{
		String path = "/upload/" + newId() + "." + extension;
		files.put(path, bytes);
		return HOST + path.substring(1);
	}

	static String path(String url)
	{
		return url.replaceFirst("^http://[^/]+", "");
	}

	/** A plain picture for catalogue and seller images. */
	private byte[] picture() throws Exception
	{
		if (picture == null)
		{
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(150, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = img.getGraphics();
			g.setColor(new java.awt.Color(0xB0C4DE));
			g.fillRect(0, 0, 150, 100);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			javax.imageio.ImageIO.write(img, "png", bytes);
			picture = bytes.toByteArray();
		}
		return picture;
	}

	// ---- catalogue and seed ----

	/** The flat names and ids of a trim (car style): brand, series (car type) and trim. */
	JSONObject style(String carStyleId)
	{
		return styles.get(carStyleId);
	}

	private void indexCatalogue() throws Exception
	{
		JSONArray brands = data.getJSONArray("brands");
		for (int b = 0; b < brands.length(); b++)
		{
			JSONObject brand = brands.getJSONObject(b);
			JSONArray corps = brand.getJSONArray("corps");
			for (int c = 0; c < corps.length(); c++)
			{
				JSONObject corp = corps.getJSONObject(c);
				JSONArray ms = corp.getJSONArray("models");
				for (int m = 0; m < ms.length(); m++)
				{
					JSONObject model = ms.getJSONObject(m);
					model.put("masterUrl", HOST + "img/model" + model.getString("id"));
					JSONObject flat = new JSONObject().put("brandId", brand.getString("id"))
							.put("brandName", brand.getString("nameCn")).put("corpId", corp.getString("id"))
							.put("corpName", corp.getString("nameCn")).put("carTypeId", model.getString("id"))
							.put("carTypeName", model.getString("nameCn"));
					models.put(model.getString("id"), new JSONObject(flat.toString()).put("model", model));
					JSONArray trims = model.getJSONArray("trims");
					for (int t = 0; t < trims.length(); t++)
					{
						JSONObject trim = trims.getJSONObject(t);
						styles.put(trim.getString("id"), new JSONObject(flat.toString()).put("carStyleId", trim.getString("id"))
								.put("carStyleName", trim.getString("nameCn")).put("guidePrice", trim.getString("priceRef")));
					}
				}
			}
		}
	}

	/** A selected car of a client or buyer. */
	JSONObject car(String carStyleId) throws Exception
	{
		JSONObject s = style(carStyleId);
		return pick(s == null ? new JSONObject() : s, "brandId brandName carTypeId carTypeName carStyleId carStyleName", "");
	}

	/**
	 * Turns the seed's relative times into dates: ageMinutes gives created/createTime, calls (minutes
	 * ago) gives callRecords and contactTime; carIds gives the selected cars; a carStyleId brings its
	 * catalogue names.
	 */
	private void seed(Object node) throws Exception
	{
		if (node instanceof JSONArray)
		{
			for (int i = 0; i < ((JSONArray) node).length(); i++)
			{
				seed(((JSONArray) node).get(i));
			}
			return;
		}
		if (!(node instanceof JSONObject))
		{
			return;
		}
		JSONObject o = (JSONObject) node;
		List<String> keys = new ArrayList<String>();
		for (Iterator<String> it = o.keys(); it.hasNext();)
		{
			keys.add(it.next());
		}
		for (String k : keys)
		{
			if (!"brands".equals(k))
			{
				seed(o.get(k));
			}
		}
		if (o.has("ageMinutes"))
		{
			long created = started - o.getLong("ageMinutes") * 60000L;
			o.put("created", created).put("createTime", time(created)).put("modifyTime", time(created));
			o.remove("ageMinutes");
		}
		if (o.has("calls"))
		{
			JSONArray calls = o.getJSONArray("calls");
			JSONArray records = new JSONArray();
			for (int i = 0; i < calls.length(); i++)
			{
				records.put(time(started - calls.getLong(i) * 60000L));
			}
			o.put("callRecords", records).put("contactTime", records.length() > 0 ? records.getString(0) : "");
			o.remove("calls");
		}
		if (o.has("carIds"))
		{
			JSONArray cars = new JSONArray();
			for (String id : o.getString("carIds").split(","))
			{
				cars.put(car(id));
			}
			o.put("cars", cars);
			o.remove("carIds");
		}
		if (o.has("carStyleId") && style(o.getString("carStyleId")) != null && !o.has("carStyleName"))
		{
			JSONObject s = style(o.getString("carStyleId"));
			for (String k : "brandId brandName carTypeId carTypeName carStyleName".split(" "))
			{
				o.put(k, s.getString(k));
			}
		}
	}
}
