/*
 * Process-wide key-value cache plus request runner; enqueue gives each request its own thread, so
 * replies can arrive in any order, but deliver always runs on the main looper.
 */
package com.fenrotec.manager;

import android.os.Handler;
import android.os.Looper;

import com.fenrotec.http.HttpCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class DataCache {
	private static final DataCache INSTANCE = new DataCache();
	private final Map<String, Object> data = new HashMap<>();

	public static DataCache getInstance() {
		return INSTANCE;
	}

	public Object get(String key) {
		return data.get(key);
	}

	public void put(String key, Object value) {
		data.put(key, value);
	}

	public void enqueue(HttpCallback<?> request) {
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			JSONObject reply = request.send();
			main.post(() -> request.deliver(reply));
		}).start();
	}
}
