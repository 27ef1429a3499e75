/*
 * Shows the current GameSession order for confirmation, offers the pay methods listed in the
 * cached "initData", and on confirmation builds a create-order request and enqueues it through
 * DataCache. initViews reveals a pay row and its divider for each pay type id 1, 2 or 7 it finds.
 * onClick either records the chosen method and swaps the check icons, or starts the request.
 * payStarted links onClick to onDestroy: if the start button was never tapped, destroying the page
 * reports a cancel to the session callback, and GameSession.instance is cleared in both cases.
 */
package com.fenrotec.pay;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrotec.QGManager;
import com.fenrotec.fragment.BaseFragment;
import com.fenrotec.manager.CreateOrderRequest;
import com.fenrotec.manager.DataCache;
import com.fenrotec.manager.GameSession;
import com.fenrotec.http.HttpCallback;
import com.fenrotec.http.RequestBuilder;
import com.fenrotec.entity.InitData;

import java.util.List;

/**
 * 这个页面在启动后会立即提醒用户核对订单信息
 * 用户有两个选择， 一个是直接开始支付， 另一个是返回修改（取消支付）
 */
public final class StartPayFragment extends BaseFragment {
	/**
	 * 默认为支付宝客户端支付
	 */
	private int payType = 1; // 支付类型(1支付宝客户端支付 2支付宝网页支付 7微信支付)
	private Button startPayButton;// 开始支付
	private ImageView wechatCheck;
	private ImageView aliCheck;
	private ImageView aliWebCheck;
	private TextView goodsDescText;
	private TextView amountText;
	private LinearLayout aliPayLayout;
	private LinearLayout wechatPayLayout;
	private LinearLayout aliPayWebLayout;
	private View lineOne;
	private View lineTwo;
	private View lineThree;
	/**
	 * Pay types from the cached init data, read once in initViews; only ids 1, 2 and 7 have rows
	 * on this page.
	 */
	private List<InitData.Paytypes> payTypes;

	/**
	 * 0 until the start button is tapped, then 1; nothing sets it back.
	 */
	private int payStarted = 0;
	
	@Override
	protected final String getLayoutName() {
		return "R.layout.qg_fragment_startpay";
	}


	@Override
	protected final String getTitle() {
		return getString(getResId("R.string.qg_startpay_check_orderinfo"));
	}

	/**
	 * 1.找到各个视图 2.设置信息
	 */
	@Override
	protected final void initViews(View root) {
		startPayButton = (Button) findView("R.id.qg_btn_startPay");
		aliCheck = (ImageView) findView("R.id.qg_pay_way_choosAli");
		aliWebCheck = (ImageView) findView("R.id.qg_pay_way_choosAliWeb");
		wechatCheck = (ImageView) findView("R.id.qg_pay_way_choosWechat");
		goodsDescText = (TextView) findView("R.id.qg_pay_goodsDesc_text");
		amountText = (TextView) findView("R.id.qg_pay_amount_text");
		aliPayLayout = (LinearLayout) findView("R.id.aliPay_layout");
		wechatPayLayout = (LinearLayout) findView("R.id.wechatPay_layout");
		aliPayWebLayout = (LinearLayout) findView("R.id.aliPayWeb_layout");
		lineOne = findView("R.id.line_one");
		lineTwo = findView("R.id.line_two");
		lineThree = findView("R.id.line_three");
		startPayButton.setOnClickListener(clickListener);
		wechatCheck.setOnClickListener(clickListener);
		aliCheck.setOnClickListener(clickListener);
		aliWebCheck.setOnClickListener(clickListener);

		//最后用户如果直接关闭了界面 我们认为是用户主动取消支付行为
		
		amountText.setText("" + GameSession.getInstance().orderInfo.getAmount());
		goodsDescText.setText(""
				+ GameSession.getInstance().orderInfo.getOrderSubject());
		// Any exception while reading initData or its list is caught and logged; rows made visible
		// before the exception stay visible, the rest keep their layout visibility.
		try{
		InitData initData = (InitData) DataCache.getInstance().get("initData");
		payTypes = initData.getPaytypes();
		// An id listed twice just sets the same views visible again, and ids other than 1, 2 and 7
		// are skipped.
		for (int i = 0; i < payTypes.size(); i++) {
			if (payTypes.get(i).getPaytypeid() == 1) {
				aliPayLayout.setVisibility(View.VISIBLE);
				lineOne.setVisibility(View.VISIBLE);
			}
			if (payTypes.get(i).getPaytypeid() == 2) {
				aliPayWebLayout.setVisibility(View.VISIBLE);
				lineTwo.setVisibility(View.VISIBLE);
			}
			if (payTypes.get(i).getPaytypeid() == 7) {
				wechatPayLayout.setVisibility(View.VISIBLE);
				lineThree.setVisibility(View.VISIBLE);
			}

		}
		}catch(Exception e)
		{
		Log.e("QGPayFragment Line 75","InitData  is  null");
		}
	}

	@Override
	public final void onClick(int id) {
		// 用户同意支付时 开始支付
		if (id == startPayButton.getId()) {
			// Set before the request is built, so destroying the page after this tap never reports
			// a cancel, whatever the request returns; each further tap builds and enqueues another
			// request.
			payStarted = 1;
			GameSession session = GameSession.getInstance();
			// The pay type is captured here, so later taps on a pay row change payType but not the
			// request built now; with no row tapped it is the default 1.
			int type = payType;
			session.activity = activity;
			// 开始创建订单
			String params = new RequestBuilder(activity).put("uid", QGManager.getUID())
					.put("orderSubject", session.orderInfo.getOrderSubject())
					.put("productOrderNo", session.orderInfo.getProductOrderId())
					.put("amount", session.orderInfo.getAmount())
					.put("payType", String.valueOf(type))
					.put("extrasParams", session.orderInfo.getExtrasParams())
					.put("serverName", session.roleInfo.getServerName())
					.put("roleName", session.roleInfo.getRoleName())
					.put("roleLevel", String.valueOf(session.roleInfo.getRoleLevel()))
					.build();
			// The request is only queued here. Its result is handled by CreateOrderRequest, using
			// the session and pay type captured above and this page's activity.
			HttpCallback<String> request = new CreateOrderRequest(session, type, activity).setParams(params).post()
					.setUrl("https://203.0.113.10/v1/auth/createOrder");
			DataCache.getInstance().enqueue(request);
		}
		if (id == wechatCheck.getId()) {
			// Each choice marks its own icon selected and the other two empty; for example tapping
			// WeChat then start sends payType "7".
			payType = 7;
			wechatCheck.setImageResource(getResId("R.drawable.qg_choose_pay_way_selected"));
			aliCheck.setImageResource(getResId("R.drawable.qg_choose_pay_way_null"));
			aliWebCheck.setImageResource(getResId("R.drawable.qg_choose_pay_way_null"));
		}
		if (id == aliCheck.getId()) {
			payType = 1;
			wechatCheck.setImageResource(getResId("R.drawable.qg_choose_pay_way_null"));
			aliCheck.setImageResource(getResId("R.drawable.qg_choose_pay_way_selected"));
			aliWebCheck.setImageResource(getResId("R.drawable.qg_choose_pay_way_null"));
		}
		if (id == aliWebCheck.getId()) {
			payType = 2;
			wechatCheck.setImageResource(getResId("R.drawable.qg_choose_pay_way_null"));
			aliCheck.setImageResource(getResId("R.drawable.qg_choose_pay_way_null"));
			aliWebCheck
					.setImageResource(getResId("R.drawable.qg_choose_pay_way_selected"));
		}
	}

	/**
	 * 页面销毁时 若未开始支付则回调取消支付 并销毁GameSession
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (payStarted != 1) {
			// Reached only if the start button was never tapped.
			GameSession.getInstance().callback.onFailed("取消支付");
		}
		// Cleared whether or not payment started, after the callback above has been used.
		GameSession.instance = null;
	}
}
