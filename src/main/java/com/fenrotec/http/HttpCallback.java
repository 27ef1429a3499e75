/*
 * One request's state and reply handling: callers chain setParams and setUrl, DataCache.enqueue
 * runs send on a background thread, then deliver, on the main thread, turns the JSON into one
 * callback.
 */
package com.fenrotec.http;

import com.fenrotec.QGConfig;

import org.json.JSONObject;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** A request and its reply: {"code":0,"data":...} goes to onSuccess, anything else to onFailed. */
public abstract class HttpCallback<T> {
	private String params = "";
	private String url;

	public abstract void onSuccess(T data);

	public abstract void onFailed(String msg);

	public HttpCallback<T> setParams(String params) {
		this.params = params;
		return this;
	}

	/** Every request is a form POST. */
	public HttpCallback<T> post() {
		return this;
	}

	public HttpCallback<T> setUrl(String url) {
		this.url = url;
		return this;
	}

	public JSONObject send() {
		try {
			// The stored URL still carries QGConfig.HOST; resolve swaps in the configured server
			// only at this point.
			URLConnection connection = new URL(QGConfig.resolve(url)).openConnection();
			connection.setDoOutput(true);
			connection.getOutputStream().write(params.getBytes(StandardCharsets.UTF_8));
			return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			// Any failure gives a reply with a message and no code, which deliver routes to
			// onFailed.
			return new JSONObject(Map.of("msg", "网络错误"));
		}
	}

	@SuppressWarnings("unchecked")
	public void deliver(JSONObject json) {
		// A missing code defaults to -1, so only an explicit 0 counts as success.
		if (json.optInt("code", -1) == 0) {
			onSuccess((T) json.opt("data"));
		} else {
			onFailed(json.optString("msg"));
		}
	}
}
