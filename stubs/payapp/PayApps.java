package payapp;

import android.app.Activity;

/** Stand-in for the pay apps (Alipay app, Alipay web, WeChat pay): no payment is ever made. */
public final class PayApps {
	public static boolean pay(Activity activity, String orderNo, int payType) {
		return false;
	}
}
