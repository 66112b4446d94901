/*
 * Robolectric tests of the wallet screens, run against a server whose state (balances, recharge
 * records, withdrawals, orders) the tests read and set directly. Before each test, resetWallet
 * clears that state and saves a login. The helpers build MywalletActivity, then follow each screen
 * it starts by taking the shadow's next started intent and building the activity it names. fill
 * drives the withdrawal form and submits it. Any check that depends on a server answer first waits
 * on a condition, so the answer is in before the assertion runs.
 */
package com.tellelin.eduplus;

import static com.tellelin.eduplus.StoreTest.ME;
import static com.tellelin.eduplus.StoreTest.materialDialog;
import static com.tellelin.eduplus.StoreTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tellelin.eduplus.activities.mywallet.MywalletActivity;
import com.tellelin.eduplus.activities.mywalletrecord.RechargeExpensesActivity;
import com.tellelin.eduplus.activities.mywalletwithdrawal.WithdrawalActivity;
import com.tellelin.eduplus.activities.recharge.RechargeActivity;
import com.tellelin.eduplus.educonstant.StaticConstant;
import com.tellelin.eduplus.utils.SP4Obj;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;

import eduserver.State;
import java.util.ArrayList;

public class WalletTest extends ServerTestBase {

    @Before
    public void resetWallet() throws Exception {
        // After clearing, balance(ME) is zero, as the recharge test asserts, and the wallet shows
        // it as "0.00".
        server.state.balances.clear();
        server.state.rechargeRecords.clear();
        server.state.withdrawals.clear();
        // The login is stored before any activity is built in the test.
        SP4Obj.saveLoginInfo(serverLogin());
    }

    /** Runs what is left on the main looper, among it ButterKnife's re-enabling of clicks (a static flag). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Callers that change server.state.balances must do so before calling this, because the
     * balance is read once while the activity is set up.
     */
    static MywalletActivity wallet() {
        MywalletActivity a = Robolectric.buildActivity(MywalletActivity.class).setup().get();
        // the layout already shows "0.00"; the records list is set by the same answer as the balance
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(a, "rechlist") != null);
        return a;
    }

    /** Chooses a toolbar menu item as a tap on it does, and opens the records screen it starts. */
    static RechargeExpensesActivity records(MywalletActivity a, int item) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        // The menu action only starts an intent. This takes that intent from the shadow and builds
        // the records screen from it, so the screen gets the same extras.
        Intent next = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity(RechargeExpensesActivity.class, next).setup().get();
    }

    /**
     * The balance is put on the server before the wallet loads, so the withdrawal screen opens
     * from a wallet that read that amount.
     */
    static WithdrawalActivity withdrawal(BigDecimal serverBalance) {
        server.state.balances.put(ME, serverBalance);
        MywalletActivity w = wallet();
        w.findViewById(R.id.btn_withdraw).performClick();
        return Robolectric.buildActivity(WithdrawalActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
    }

    /**
     * way is the id of a payment-method button, clicked before the fields are filled. An empty
     * holder leaves the name field blank. The last click submits the form.
     */
    static void fill(WithdrawalActivity a, int way, String money, String account, String again, String holder, String pwd) {
        a.findViewById(way).performClick();
        ((TextView) a.findViewById(R.id.m_et_menoy)).setText(money);
        ((TextView) a.findViewById(R.id.m_ed_account)).setText(account);
        ((TextView) a.findViewById(R.id.m_ed_account_s)).setText(again);
        ((TextView) a.findViewById(R.id.m_ed_account_holder_name)).setText(holder);
        ((TextView) a.findViewById(R.id.m_ed_pwd)).setText(pwd);
        a.findViewById(R.id.m_btn_pay_ok).performClick();
    }

    @Test
    public void walletShowsBalanceAndEmptyRecords() {
        MywalletActivity a = wallet();
        assertEquals("0.00", ((TextView) a.findViewById(R.id.tv_balance)).getText());
        RechargeExpensesActivity r = records(a, R.id.menu_recharge_record);
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void walletShowsAPaymentNoticeAfterComingBackFromRecharge() {
        ActivityController<MywalletActivity> c = Robolectric.buildActivity(MywalletActivity.class).setup();
        c.get().findViewById(R.id.btn_recharge).performClick();
        c.pause().resume();
        LocalBroadcastManager.getInstance(c.get()).sendBroadcast(
                new Intent(StaticConstant.ACTION_PAYMENT_NOTICE).putExtra("data", "充值成功"));
        ShadowLooper.idleMainLooper();
        assertEquals("充值成功", materialDialog().getContentView().getText().toString());
        StoreTest.idleCalls();
    }

    @Test
    public void rechargeShowsTheQrCodeAndStaysUnpaidUntilMarkedPaid() {
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.recharge_amount_et)).setText("12.5");
        a.findViewById(R.id.next).performClick();
        StoreTest.choose(materialDialog(), 0); // 支付宝
        waitUntil(() -> "支付宝支付".equals(materialDialog().getTitleView().getText()));
        ImageView qr = (ImageView) materialDialog().getCustomView();
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        JSONObject order = new ArrayList<>(server.state.orders.values()).get(server.state.orders.size() - 1);
        assertEquals(11, order.getIntValue("paymentType"));
        assertFalse(order.getBooleanValue("paid"));
        assertEquals(0, server.state.balance(ME).signum());

        // Marking the order paid credits its amount: 12.5 is shown as "12.50" by a wallet that is
        // loaded afresh after the payment.
        server.state.markPaid(order.getString("orderNo"));
        MywalletActivity w = wallet();
        assertEquals("12.50", ((TextView) w.findViewById(R.id.tv_balance)).getText());
        ListView list = records(w, R.id.menu_recharge_record).findViewById(R.id.lv_record);
        // The one paid order appears as the only recharge record.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void withdrawalTakesMoneyOffTheBalance() {
        WithdrawalActivity a = withdrawal(new BigDecimal("20"));
        // The holder name is left empty with this method, unlike the bank-card case below. 20
        // minus 5 gives "15.00" on the server.
        fill(a, R.id.m_rb_zfb, "5", "alice@example.com", "alice@example.com", "", "abc123");
        waitUntil(() -> server.state.withdrawals.size() == 1);
        assertEquals("15.00", State.money(server.state.balance(ME)));
        // The screen finishes after a successful withdrawal; the toast is checked once it has
        // finished.
        waitUntil(a::isFinishing);
        assertEquals("提现成功", toast());
    }

    @Test
    public void withdrawalChecksAndRefusal() {
        WithdrawalActivity a = withdrawal(new BigDecimal("20"));
        // A bank card with an empty holder name is stopped by the name check, before any request
        // is made.
        fill(a, R.id.m_rb_bank_card, "5", "6222", "6222", "", "abc123");
        assertEquals("请检查账户姓名", toast());
        // The account and its repeat differ (6222 and 6223).
        fill(a, R.id.m_rb_zfb, "5", "6222", "6223", "", "abc123");
        assertEquals("提现账户不一致", toast());
        // Only the password differs from the case that succeeds elsewhere (abc123).
        fill(a, R.id.m_rb_zfb, "5", "6222", "6222", "", "abc124");
        assertEquals("密码错误,请重试", toast());
        ((TextView) a.findViewById(R.id.m_et_menoy)).setText("."); // the decimal point typed first
        assertEquals(".", ((TextView) a.findViewById(R.id.m_et_menoy)).getText().toString());
        ((TextView) a.findViewById(R.id.m_et_menoy)).setText("25");
        assertEquals("20.00", ((TextView) a.findViewById(R.id.m_et_menoy)).getText().toString());

        server.state.balances.put(ME, new BigDecimal("3")); // spent since the wallet showed 20.00
        // The form now passes every local check, but the server holds only 3, so it refuses 5. No
        // withdrawal is stored, and the screen stays open for another try.
        fill(a, R.id.m_rb_bank_card, "5", "6222", "6222", "张小明", "abc123");
        waitUntil(() -> "余额不足".equals(toast()));
        assertTrue(server.state.withdrawals.isEmpty());
        assertFalse(a.isFinishing());
    }
}
