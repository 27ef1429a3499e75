/*
 * User data from the login reply, cached under "userInfo"; UserData reads the same top-level
 * object, not a nested one.
 */
package com.fenrotec.entity;

import org.json.JSONObject;

public final class QGUserInfo {
	/** 1 not verified, 0 verified, -1 the certification row is hidden. */
	private int checkrealname;
	private final UserData userdata;

	public QGUserInfo(JSONObject data) {
		// optInt gives 0 when the field is missing, which by the rule above reads as verified.
		checkrealname = data.optInt("checkrealname");
		userdata = new UserData(data);
	}

	public int getCheckrealname() {
		return checkrealname;
	}

	public void setCheckrealname(int checkrealname) {
		this.checkrealname = checkrealname;
	}

	public UserData getUserdata() {
		return userdata;
	}

	public static final class UserData {
		private final String uid;
		private String username;
		private String isGuest;

		UserData(JSONObject data) {
			// optString turns a number into text, so {uid:9} gives the uid "9"; the uid is the
			// only field without a setter.
			uid = data.optString("uid");
			username = data.optString("username");
			isGuest = data.optString("isGuest");
		}

		public String getUid() {
			return uid;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		/** "1" for a guest, "0" for an account with a username and password. */
		public String getIsGuest() {
			return isGuest;
		}

		public void setIsGuest(String isGuest) {
			this.isGuest = isGuest;
		}
	}
}
