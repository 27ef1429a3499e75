/*
 * Entry points the game calls: init and login post to the backend and cache what comes back in
 * DataCache, while openUserCenter and pay start QGActivity. Every request goes through send, which
 * runs it on a background thread and answers the game's QGCallback on the main thread. onSuccess
 * gets the text that the reply function derives from the data. pay stores its arguments in
 * GameSession before the activity starts, so the pay page can read them from there.
 */
package com.fenrotec;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenrotec.entity.InitData;
import com.fenrotec.entity.QGOrderInfo;
import com.fenrotec.entity.QGRoleInfo;
import com.fenrotec.entity.QGUserExtraInfo;
import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.http.HttpCallback;
import com.fenrotec.http.RequestBuilder;
import com.fenrotec.manager.DataCache;
import com.fenrotec.manager.GameSession;

import org.json.JSONObject;

import java.util.function.Function;

public final class QGManager {
	public static void init(Activity activity, QGCallback callback) {
		send("/v1/auth/init", new RequestBuilder(activity), callback, data -> {
			DataCache.getInstance().put("initData", new InitData(data));
			return "";
		});
	}

	public static void login(Activity activity, QGCallback callback) {
		// With no saved credentials both values are empty strings.
		SharedPreferences prefs = activity.getSharedPreferences(BaseFragment.CREDENTIALS, 0);
		RequestBuilder params = new RequestBuilder(activity).put("username", prefs.getString("account", ""))
				.put("password", prefs.getString("password", ""));
		send("/v1/auth/login", params, callback, data -> {
			DataCache.getInstance().put("userInfo", new QGUserInfo(data));
			DataCache.getInstance().put("userExtraInfo", new QGUserExtraInfo(data));
			// The game gets the uid; getUID works here because userInfo was cached two lines
			// above.
			return getUID();
		});
	}

	public static void openUserCenter(Activity activity) {
		activity.startActivity(new Intent(activity, QGActivity.class));
	}

	public static void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, QGCallback callback) {
		GameSession session = GameSession.getInstance();
		session.orderInfo = orderInfo;
		session.roleInfo = roleInfo;
		session.callback = callback;
		activity.startActivity(new Intent(activity, QGActivity.class).putExtra("page", "pay"));
	}

	public static String getUID() {
		// Throws NullPointerException while no userInfo is cached, that is before login succeeds
		// or after SessionManager.logout.
		return ((QGUserInfo) DataCache.getInstance().get("userInfo")).getUserdata().getUid();
	}

	private static void send(String path, RequestBuilder params, QGCallback callback, Function<JSONObject, String> reply) {
		DataCache.getInstance().enqueue(new HttpCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject data) {
				callback.onSuccess(reply.apply(data));
			}

			@Override
			public void onFailed(String msg) {
				callback.onFailed(msg);
			}
		}.setParams(params.build()).post().setUrl(QGConfig.HOST + path));
	}
}
