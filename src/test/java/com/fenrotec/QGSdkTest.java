/*
 * Robolectric tests that drive the SDK as a game would, against a local BackendServer. The
 * constructor points requests at that server, runs init and login, and waits for both callbacks;
 * the test itself is the game's QGCallback and records outcomes in results. Helpers build
 * QGActivity from the intent the game recorded, tap views, pump the main looper so posted replies
 * are delivered, and read back visible texts and drawables.
 */
package com.fenrotec;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import backend.BackendServer;

import com.fenrotec.entity.*;
import com.fenrotec.manager.*;
import com.zalderix.qipai.R;
import com.zalderix.qipai.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.*;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Each test starts as the game does: the backend stand-in, init, and login as a new guest. */
@RunWith(RobolectricTestRunner.class)
public class QGSdkTest implements QGCallback {
	/**
	 * A new backend for each test, so the guest made by login gets uid "1", which later checks
	 * expect.
	 */
	final BackendServer server = new BackendServer();
	final Activity game = Robolectric.setupActivity(Activity.class);
	/**
	 * Success adds "ok " plus the data, failure the bare message; init and login fill the first
	 * two entries, so later results start at index 2.
	 */
	final List<String> results = new ArrayList<>();
	QGActivity page;

	public QGSdkTest() throws Exception {
		// Must run before any request, since each URL is resolved when its request is sent.
		QGConfig.setServer(server.origin());
		QGManager.init(game, this);
		QGManager.login(game, this);
		await(() -> results.size() == 2);
	}

	public void onSuccess(String data) {
		results.add("ok " + data);
	}

	public void onFailed(String msg) {
		results.add(msg);
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 300 rounds of 10 ms, about 3 s, idling the main looper each round so replies
		// posted by DataCache run; the final assert fails the test on timeout.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Opens the user center and taps the row. */
	void open(int row) {
		QGManager.openUserCenter(game);
		// Under Robolectric startActivity only records the intent, so the page is built from it
		// here.
		page = Robolectric.buildActivity(QGActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		tap(row);
	}

	void tap(int id) {
		page.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view and waits for the page that it opened to close again. */
	private void submit(int id) throws Exception {
		tap(id);
		await(() -> page.getFragmentManager().getBackStackEntryCount() == 0);
	}

	private TextView view(int id) {
		return page.findViewById(id);
	}

	private String text(int id) {
		return view(id).getText().toString();
	}

	private int drawable(int id) {
		// The resource id the drawable was created from, so icons are compared by resource.
		return shadowOf(page.<ImageView>findViewById(id).getDrawable()).getCreatedFromResId();
	}

	List<String> shown() {
		return texts(page.getWindow().getDecorView(), new ArrayList<>());
	}

	private static List<String> texts(View view, List<String> out) {
		// Depth-first, parent before children; buttons are TextViews too, so their labels count.
		if (view.isShown() && view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), out);
		}
		return out;
	}

	@Test
	public void showUserCenter() {
		open(R.id.qg_txt_sdk_version_name);
		assertEquals(List.of("guest1", "V4.0.0", "", "绑定手机", "未实名认证", "设置用户名", "用户协议", "退出登录", "用户中心"),
				shown());
		// The flag is static, so it is set back right after the page opens, leaving later tests
		// unaffected; the check below reads this second page.
		QGConfig.setSupportPhone(false);
		open(R.id.qg_txt_sdk_version_name);
		QGConfig.setSupportPhone(true);
		assertFalse(view(R.id.qg_user_center_bind_phone_state).isShown());
	}

	@Test
	public void exitLogsOut() {
		open(R.id.qg_user_center_exit_btn);
		assertNull(DataCache.getInstance().get("userInfo"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void setUsername() throws Exception {
		open(R.id.qg_setup_username);
		// setText runs the field's listener, which has to accept the name for submit to send.
		view(R.id.qg_username).setText("player_1");
		submit(R.id.qg_submit);
		assertEquals("用户名设置成功", getTextOfLatestToast());
		assertTrue(view(R.id.qg_user_center_modify_password).isShown());
		assertEquals("player_1", game.getSharedPreferences("qg_credentials", 0).getString("account", ""));
	}

	@Test
	public void usernameIconShowsValidity() {
		open(R.id.qg_setup_username);
		// Only "ab_9" is accepted; the icon is read right after each setText, because QGEditText
		// calls its listener synchronously.
		for (String name : new String[] {"abc", "a23456789012345678901", "ab-cd", "ab_9"}) {
			view(R.id.qg_username).setText(name);
			assertEquals(name.equals("ab_9") ? R.drawable.qg_check_ok : R.drawable.qg_error_deleate,
					drawable(R.id.qg_username_check));
		}
	}

	@Test
	public void bindPhone() throws Exception {
		open(R.id.qg_user_center_bind_phone_state);
		view(R.id.qg_phone).setText("138");
		submit(R.id.qg_submit);
		assertEquals("138", text(R.id.qg_user_center_bind_phone_num));
		assertEquals("解绑手机", text(R.id.qg_user_center_bind_phone_state));
	}

	@Test
	public void unbindPhone() throws Exception {
		// Seeds the cache only; the backend still records no phone for the guest, yet its unbind
		// request succeeds.
		QGUserExtraInfo extraInfo = (QGUserExtraInfo) DataCache.getInstance().get("userExtraInfo");
		extraInfo.setPhone("138");
		extraInfo.setIsBindPhone(1);
		open(R.id.qg_user_center_bind_phone_state);
		assertEquals("138", text(R.id.qg_phone));
		submit(R.id.qg_submit);
		assertEquals("绑定手机", text(R.id.qg_user_center_bind_phone_state));
	}

	@Test
	public void modifyPassword() throws Exception {
		((QGUserInfo) DataCache.getInstance().get("userInfo")).getUserdata().setIsGuest("0");
		open(R.id.qg_user_center_modify_password);
		view(R.id.qg_password).setText("new");
		tap(R.id.qg_submit);
		await(page::isFinishing);
		assertNull(DataCache.getInstance().get("userInfo"));
		// Logging in again with what is now saved in preferences must return the same uid.
		QGManager.login(game, this);
		await(() -> results.size() == 3);
		assertEquals("ok 1", results.get(2));
	}

	@Test
	public void certify() throws Exception {
		open(R.id.qg_user_center_certification);
		submit(R.id.qg_submit);
		// A second tap on the verified row must stay on the user center and only show a toast.
		tap(R.id.qg_user_center_certification);
		assertEquals("已实名认证", text(R.id.qg_user_center_certification));
		assertEquals("您已完成实名认证", getTextOfLatestToast());
		assertEquals(0, page.getFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void refusalsAreShownAndPagesStay() throws Exception {
		open(R.id.qg_setup_username);
		// This is the guest's own username, so the backend refuses it as taken and the page stays
		// open above the user center.
		view(R.id.qg_username).setText("guest1");
		tap(R.id.qg_submit);
		await(() -> "用户名已被占用".equals(getTextOfLatestToast()));
		assertEquals(1, page.getFragmentManager().getBackStackEntryCount());
		// A uid the backend never issued, so createOrder gets the unknown-user failure and the pay
		// page stays open.
		DataCache.getInstance().put("userInfo", new QGUserInfo(new JSONObject("{uid:9}")));
		openPay();
		tap(R.id.qg_btn_startPay);
		await(() -> results.size() == 3);
		assertEquals("用户不存在", results.get(2));
		assertFalse(page.isFinishing());
	}

	@Test
	public void showAgreement() {
		open(R.id.qg_user_center_agreement);
		assertTrue(shown().contains(page.getString(R.string.qg_agreement_text)));
	}

	ActivityController<QGActivity> openPay() {
		QGManager.pay(game, new QGOrderInfo("宝石", "P1", "6.00", "x=1"), new QGRoleInfo("一区", "勇者", 9), this);
		// The controller is returned so a test can destroy the activity.
		ActivityController<QGActivity> pay = Robolectric.buildActivity(QGActivity.class, shadowOf(game).getNextStartedActivity());
		page = pay.setup().get();
		return pay;
	}

	@Test
	public void payIsUnpaid() throws Exception {
		// Only pay types 1 and 7 are offered; the order's payType "7" ties the tapped option to id
		// 7.
		DataCache.getInstance().put("initData", new InitData(new JSONObject("{paytypes:[{paytypeid:1},{paytypeid:7}]}")));
		openPay();
		tap(R.id.qg_pay_way_choosWechat);
		assertEquals(List.of("宝石", "6.00", "支付宝", "微信支付", "开始支付", "核对订单信息"), shown());
		assertEquals(R.drawable.qg_choose_pay_way_selected, drawable(R.id.qg_pay_way_choosWechat));
		assertEquals(R.drawable.qg_choose_pay_way_null, drawable(R.id.qg_pay_way_choosAli));
		tap(R.id.qg_btn_startPay);
		// Waits for CreateOrderRequest's fixed failure text, reported when PayApps.pay gives
		// false.
		await(() -> results.contains("支付失败"));
		// The whole form the backend received: the order and role fields plus the uid added by
		// send.
		assertEquals(Map.of("uid", "1", "orderSubject", "宝石", "productOrderNo", "P1", "amount", "6.00", "payType", "7",
				"extrasParams", "x=1", "serverName", "一区", "roleName", "勇者", "roleLevel", "9"), server.orders.get(0));
		assertTrue(page.isFinishing());
	}

	@Test
	public void closingPayCancels() {
		ActivityController<QGActivity> pay = openPay();
		// Back on the only page finishes the activity; destroying it must report a cancel message
		// and clear GameSession.instance.
		page.onBackPressed();
		pay.destroy();
		assertEquals("取消支付", results.get(2));
		assertNull(GameSession.instance);
	}

	@Test
	public void wxEntryStarts() {
		// With an empty intent the activity is expected to finish at once.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().isFinishing());
	}
}
