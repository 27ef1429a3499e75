/*
 * Phone binding state from the login reply: a missing phone reads as "" and a missing isBindPhone
 * as 0, and the setters let pages update the cached copy in place.
 */
package com.fenrotec.entity;

import org.json.JSONObject;

public final class QGUserExtraInfo {
	private String phone;
	private int isBindPhone;

	public QGUserExtraInfo(JSONObject data) {
		phone = data.optString("phone");
		isBindPhone = data.optInt("isBindPhone");
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getIsBindPhone() {
		return isBindPhone;
	}

	public void setIsBindPhone(int isBindPhone) {
		this.isBindPhone = isBindPhone;
	}
}
