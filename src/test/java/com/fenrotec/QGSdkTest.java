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

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Does the game's part first: the backend stand-in, init and login as a new guest. */
@RunWith(RobolectricTestRunner.class)
public class QGSdkTest implements QGCallback {
    private final BackendServer server = new BackendServer();
    private final Activity game = Robolectric.setupActivity(Activity.class);
    private final List<String> results = new ArrayList<>();
    private QGActivity page;

    public QGSdkTest() throws Exception {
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void open(int row) {
        QGManager.openUserCenter(game);
        page = Robolectric.buildActivity(QGActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        tap(row);
    }

    private void tap(int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and waits for the page that it opened to close again. */
    private void submit(int id) throws Exception {
        tap(id);
        await(() -> page.getFragmentManager().getBackStackEntryCount() == 0);
    }

    private TextView text(int id) {
        return page.findViewById(id);
    }

    private int drawable(int id) {
        return shadowOf(page.<ImageView>findViewById(id).getDrawable()).getCreatedFromResId();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.isShown() && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The start example: prints what the user center shows. */
    @Test
    public void showUserCenter() {
        open(R.id.qg_txt_sdk_version_name);
        List<String> texts = texts(page.getWindow().getDecorView(), new ArrayList<>());
        System.out.println(texts);
        assertEquals(List.of("guest1", "V4.0.0", "", "绑定手机", "未实名认证", "设置用户名", "用户协议", "退出登录", "用户中心"),
                texts);
        QGConfig.setSupportPhone(false);
        open(R.id.qg_txt_sdk_version_name);
        QGConfig.setSupportPhone(true);
        assertFalse(text(R.id.qg_user_center_bind_phone_state).isShown());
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
        text(R.id.qg_username).setText("player_1");
        submit(R.id.qg_submit);
        assertEquals("用户名设置成功", getTextOfLatestToast());
        assertTrue(text(R.id.qg_user_center_modify_password).isShown());
        assertEquals("player_1", game.getSharedPreferences("qg_credentials", 0).getString("account", ""));
    }

    @Test
    public void usernameIconShowsValidity() {
        open(R.id.qg_setup_username);
        for (String name : new String[] {"abc", "a23456789012345678901", "ab-cd", "ab_9"}) {
            text(R.id.qg_username).setText(name);
            assertEquals(name.equals("ab_9") ? R.drawable.qg_check_ok : R.drawable.qg_error_deleate,
                    drawable(R.id.qg_username_check));
        }
    }

    @Test
    public void bindPhone() throws Exception {
        open(R.id.qg_user_center_bind_phone_state);
        text(R.id.qg_phone).setText("138");
        submit(R.id.qg_submit);
        assertEquals("138", text(R.id.qg_user_center_bind_phone_num).getText().toString());
        assertEquals("解绑手机", text(R.id.qg_user_center_bind_phone_state).getText().toString());
    }

    @Test
    public void unbindPhone() throws Exception {
        QGUserExtraInfo extraInfo = (QGUserExtraInfo) DataCache.getInstance().get("userExtraInfo");
        extraInfo.setPhone("138");
        extraInfo.setIsBindPhone(1);
        open(R.id.qg_user_center_bind_phone_state);
        assertEquals("138", text(R.id.qg_phone).getText().toString());
        submit(R.id.qg_submit);
        assertEquals("绑定手机", text(R.id.qg_user_center_bind_phone_state).getText().toString());
    }

    @Test
    public void modifyPassword() throws Exception {
        ((QGUserInfo) DataCache.getInstance().get("userInfo")).getUserdata().setIsGuest("0");
        open(R.id.qg_user_center_modify_password);
        text(R.id.qg_password).setText("new");
        tap(R.id.qg_submit);
        await(page::isFinishing);
        QGManager.login(game, this);
        await(() -> results.size() == 3);
        assertEquals("ok 1", results.get(2));
    }

    @Test
    public void certify() throws Exception {
        open(R.id.qg_user_center_certification);
        submit(R.id.qg_submit);
        tap(R.id.qg_user_center_certification);
        assertEquals("已实名认证", text(R.id.qg_user_center_certification).getText().toString());
        assertEquals("您已完成实名认证", getTextOfLatestToast());
        assertEquals(0, page.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void showAgreement() {
        open(R.id.qg_user_center_agreement);
        assertTrue(texts(page.getWindow().getDecorView(), new ArrayList<>())
                .contains(page.getString(R.string.qg_agreement_text)));
    }

    private Intent pay() {
        QGManager.pay(game, new QGOrderInfo("宝石", "P1", "6.00", "x=1"), new QGRoleInfo("一区", "勇者", 9), this);
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void payIsUnpaid() throws Exception {
        DataCache.getInstance().put("initData", new InitData(new JSONObject("{paytypes:[{paytypeid:1},{paytypeid:7}]}")));
        page = Robolectric.buildActivity(QGActivity.class, pay()).setup().get();
        tap(R.id.qg_pay_way_choosWechat);
        assertEquals(List.of("宝石", "6.00", "支付宝", "微信支付", "开始支付", "核对订单信息"),
                texts(page.getWindow().getDecorView(), new ArrayList<>()));
        assertEquals(R.drawable.qg_choose_pay_way_selected, drawable(R.id.qg_pay_way_choosWechat));
        assertEquals(R.drawable.qg_choose_pay_way_null, drawable(R.id.qg_pay_way_choosAli));
        tap(R.id.qg_btn_startPay);
        await(() -> results.contains("支付失败"));
        assertEquals(Map.of("uid", "1", "orderSubject", "宝石", "productOrderNo", "P1", "amount", "6.00", "payType", "7",
                "extrasParams", "x=1", "serverName", "一区", "roleName", "勇者", "roleLevel", "9"), server.orders.get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void closingPayCancels() {
        ActivityController<QGActivity> pay = Robolectric.buildActivity(QGActivity.class, pay()).setup();
        pay.get().onBackPressed();
        pay.destroy();
        assertEquals("取消支付", results.get(2));
        assertNull(GameSession.instance);
    }

    @Test
    public void wxEntryStarts() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().isFinishing());
    }
}
