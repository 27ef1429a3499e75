/*
 * Reply handler for order creation, carrying the session filled by QGManager.pay, the chosen pay
 * type and the host activity.
 */
package com.fenrotec.manager;

import android.app.Activity;
import android.widget.Toast;

import com.fenrotec.http.HttpCallback;

import payapp.PayApps;

/** Handles the createOrder reply: the order goes to the pay app, and the result to the game. */
public final class CreateOrderRequest extends HttpCallback<String> {
	private final GameSession session;
	private final int payType;
	private final Activity activity;

	public CreateOrderRequest(GameSession session, int payType, Activity activity) {
		this.session = session;
		this.payType = payType;
		this.activity = activity;
	}

	@Override
	public void onSuccess(String orderNo) {
		// Either outcome reaches the game's callback, with the order number or a fixed failure
		// message, and the page then closes.
		if (PayApps.pay(activity, orderNo, payType)) {
			session.callback.onSuccess(orderNo);
		} else {
			session.callback.onFailed("支付失败");
		}
		FragmentNavigator.from(activity).close();
	}

	@Override
	public void onFailed(String msg) {
		// A refused order keeps the page open.
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		session.callback.onFailed(msg);
	}
}
