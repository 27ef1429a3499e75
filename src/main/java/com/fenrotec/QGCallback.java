/*
 * Results for the game: onSuccess gets a text result, onFailed a message.
 */
package com.fenrotec;

public interface QGCallback {
	void onSuccess(String data);

	void onFailed(String msg);
}
