package com.fenrotec;

public final class QGConfig {
	/** The origin of every request URL; setServer replaces it at send time. */
	public static final String HOST = "https://203.0.113.10";
	private static boolean supportPhone = true;
	private static String server;

	public static boolean isSupportPhone() {
		return supportPhone;
	}

	public static void setSupportPhone(boolean support) {
		supportPhone = support;
	}

	public static void setServer(String origin) {
		server = origin;
	}

	public static String resolve(String url) {
		return server == null ? url : url.replace(HOST, server);
	}
}
