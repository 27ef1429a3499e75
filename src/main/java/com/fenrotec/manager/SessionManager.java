/*
 * Logout clears the cached user data; QGManager.getUID then throws until login runs again.
 */
package com.fenrotec.manager;

public final class SessionManager {
	private static final SessionManager INSTANCE = new SessionManager();

	public static SessionManager getInstance() {
		return INSTANCE;
	}

	public void logout() {
		DataCache.getInstance().put("userInfo", null);
		DataCache.getInstance().put("userExtraInfo", null);
	}
}
