/*
 * Parses the init reply's paytypes array into a list in array order, e.g.
 * [{paytypeid:1},{paytypeid:7}] gives ids 1 and 7.
 */
package com.fenrotec.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class InitData {
	private final List<Paytypes> paytypes = new ArrayList<>();

	public InitData(JSONObject data) {
		// A reply without a paytypes array gives null here, and the loop then throws
		// NullPointerException.
		JSONArray array = data.optJSONArray("paytypes");
		for (int i = 0; i < array.length(); i++) {
			// A missing paytypeid reads as 0.
			paytypes.add(new Paytypes(array.optJSONObject(i).optInt("paytypeid")));
		}
	}

	public List<Paytypes> getPaytypes() {
		return paytypes;
	}

	public static final class Paytypes {
		private final int paytypeid;

		Paytypes(int paytypeid) {
			this.paytypeid = paytypeid;
		}

		public int getPaytypeid() {
			return paytypeid;
		}
	}
}
