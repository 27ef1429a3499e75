package backend;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the SDK's account and order backend on a free port of this machine: users in
 * memory, form-encoded POSTs, replies {"code":0,"data":...} or {"code":1,"msg":"..."}.
 */
public final class BackendServer {
	private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
	private final Map<String, Map<String, String>> users = new HashMap<>();
	private final Map<String, String> passwords = new HashMap<>();
	public final List<Map<String, String>> orders = new ArrayList<>();

	public BackendServer() throws IOException {
		server.createContext("/", exchange -> {
			Map<String, String> params = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(kv[0], URLDecoder.decode(kv[kv.length - 1], UTF_8));
			}
			byte[] body = answer(exchange.getRequestURI().getPath(), params).toString().getBytes(UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	public String origin() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private synchronized JSONObject answer(String path, Map<String, String> params) {
		String uid = params.get("uid");
		if (path.equals("/v1/auth/init")) {
			return reply(0, "data", Map.of("paytypes", List.of(Map.of("paytypeid", 1), Map.of("paytypeid", 2),
					Map.of("paytypeid", 7))));
		}
		if (path.equals("/v1/auth/login")) {
			uid = params.get("username").isEmpty() ? newGuest() : users.keySet().stream()
					.filter(id -> users.get(id).get("username").equals(params.get("username"))).findFirst().orElse("");
			return params.get("password").equals(passwords.get(uid)) ? reply(0, "data", users.get(uid))
					: reply(1, "msg", "用户名或密码错误");
		}
		Map<String, String> user = users.get(uid);
		if (user == null) {
			return reply(1, "msg", "用户不存在");
		}
		switch (path) {
			case "/v1/auth/createOrder":
				orders.add(params);
				return reply(0, "data", "QG" + orders.size());
			case "/v1/user/setUsername":
				if (users.values().stream().anyMatch(u -> u.get("username").equals(params.get("username")))) {
					return reply(1, "msg", "用户名已被占用");
				}
				user.putAll(Map.of("username", params.get("username"), "isGuest", "0"));
				passwords.put(uid, params.get("password"));
				break;
			case "/v1/user/bindPhone":
				user.putAll(Map.of("phone", params.get("phone"), "isBindPhone", "1"));
				break;
			case "/v1/user/unbindPhone":
				user.putAll(Map.of("phone", "", "isBindPhone", "0"));
				break;
			case "/v1/user/modifyPassword":
				if (!passwords.get(uid).equals(params.get("oldPassword"))) {
					return reply(1, "msg", "原密码错误");
				}
				passwords.put(uid, params.get("newPassword"));
				break;
			case "/v1/user/certify":
				user.put("checkrealname", "0");
				break;
			default:
				return reply(1, "msg", "no such path: " + path);
		}
		return reply(0, "data", "");
	}

	private String newGuest() {
		String uid = String.valueOf(users.size() + 1);
		users.put(uid, new HashMap<>(Map.of("uid", uid, "username", "guest" + uid, "isGuest", "1",
				"checkrealname", "1", "phone", "", "isBindPhone", "0")));
		passwords.put(uid, "");
		return uid;
	}

	private static JSONObject reply(int code, String key, Object value) {
		return new JSONObject(Map.of("code", code, key, value));
	}
}
