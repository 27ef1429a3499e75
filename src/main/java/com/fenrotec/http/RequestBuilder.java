/*
 * Builds a URL-encoded form body: each put appends key=value, with '&' between pairs, e.g.
 * put("a","x y").put("b","1") gives "a=x%20y&b=1".
 */
package com.fenrotec.http;

import android.app.Activity;
import android.net.Uri;

public final class RequestBuilder {
	private final StringBuilder body = new StringBuilder();

	public RequestBuilder(Activity activity) {
	}

	public RequestBuilder put(String key, String value) {
		if (body.length() > 0) {
			body.append('&');
		}
		body.append(Uri.encode(key)).append('=').append(Uri.encode(value));
		return this;
	}

	public String build() {
		return body.toString();
	}
}
