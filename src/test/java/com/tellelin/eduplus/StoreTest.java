/*
 * Drives the store: browsing, search and filtering, book details, the cart, and buying by balance
 * or with a WeChat or Alipay code, all against the in-process server. Tests seed the server's
 * carts, balances, book prices and shelf directly. They then click through the activities and
 * assert both the screen and the server's state. Static helpers lay out RecyclerViews so rows
 * exist, read the private pay popup by reflection, and wait for OkGo's dispatcher to empty. The
 * reset hook clears what purchases leave behind, because the server lives for the whole class.
 */
package com.tellelin.eduplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.tellelin.eduplus.activities.bookdetails.BookDetailsActivity;
import com.tellelin.eduplus.activities.filterbook.FilterBookActivity;
import com.tellelin.eduplus.activities.login.LoginActivity;
import com.tellelin.eduplus.activities.main.MainActivity;
import com.tellelin.eduplus.activities.myshoppingcar.MyshoppingcarActivity;
import com.tellelin.eduplus.activities.recharge.RechargeActivity;
import com.tellelin.eduplus.fragments.mainbook.MainFragment;
import com.tellelin.eduplus.fragments.mainbooklist.TypeFragment;
import com.tellelin.eduplus.utils.SP4Obj;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import eduserver.State;
import okhttp3.Dispatcher;

public class StoreTest extends ServerTestBase {
    /**
     * Key under which the tests seed and read the server's cart, shelf and balance.
     */
    static final String ME = "1001";

    @Before
    public void resetStore() throws Exception {
        // Carts, balances and consumption records are cleared, and the shelf is cut back to books
        // 1, 4 and 9, so a book bought in one test is not already owned in the next.
        server.state.carts.clear();
        server.state.balances.clear();
        server.state.consumptionRecords.clear();
        server.state.shelf(ME).removeIf(r -> !List.of("1", "4", "9").contains(r.getString("bookId")));
        SP4Obj.saveLoginInfo(serverLogin());
    }

    /** Runs what is left on the main looper, among it ButterKnife's re-enabling of clicks (a static flag). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    static List<String> ids(List<JSONObject> rows) {
        List<String> out = new ArrayList<>();
        rows.forEach(r -> out.add(r.getString("bookId")));
        return out;
    }

    /**
     * Adds cart rows straight into the server's state, each with a fresh scId, without going
     * through the app.
     */
    static void putInCart(String... bookIds) {
        for (String id : bookIds) {
            JSONObject row = new JSONObject();
            row.put("scId", server.state.newId());
            row.put("bookId", id);
            server.state.cart(ME).add(row);
        }
    }

    static int count(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static View row(RecyclerView rv, int i) {
        // Measures and lays out the list at a fixed 1080 by 4000 so that view holders exist.
        // Without a layout, findViewHolderForAdapterPosition returns null, and rows beyond 4000
        // pixels would too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static TypeFragment storeTab(MainActivity a) {
        // Relies on the store's MainFragment being MainActivity's first fragment and its first
        // child being the TypeFragment that holds the book list.
        MainFragment mf = (MainFragment) a.getSupportFragmentManager().getFragments().get(0);
        return (TypeFragment) mf.getChildFragmentManager().getFragments().get(0);
    }

    static BookDetailsActivity details(String bookId) {
        BookDetailsActivity a = Robolectric.buildActivity(BookDetailsActivity.class,
                new Intent().putExtra("bookId", bookId)).setup().get();
        // The name view fills only when the book's details have arrived, so a non-empty name means
        // the page has loaded.
        waitUntil(() -> ((TextView) a.findViewById(R.id.m_tv_name)).length() > 0);
        return a;
    }

    /** The pay-way popup that a buy click shows (a later click replaces the one before). */
    static PopupWindow payWays(BookDetailsActivity a) {
        // popupWindow is a private field, read by reflection; waiting for isShowing covers the
        // popup being created before it is shown.
        waitUntil(() -> ReflectionHelpers.getField(a, "popupWindow") != null
                && ReflectionHelpers.<PopupWindow>getField(a, "popupWindow").isShowing());
        return ReflectionHelpers.getField(a, "popupWindow");
    }

    /** The text of the latest toast (ToastUtils puts it in a view of its own). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView m = t == null || t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        // A custom toast view's message text is read first; otherwise ShadowToast's own text,
        // which is null when no toast was shown.
        return m != null ? m.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits until OkGo has no call left and its answers have reached the screen. */
    static void idleCalls() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Running plus queued calls of OkHttp's dispatcher reach zero only when no request is in
        // flight. The extra idle then runs callbacks posted after the last check.
        waitUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    static void choose(MaterialDialog list, int item) {
        // row lays out the dialog's list first, so item can be any position inside the 4000-pixel
        // height.
        row(list.getRecyclerView(), item).performClick();
    }

    static MaterialDialog materialDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void browseTheStoreAndSearch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TypeFragment tab = storeTab(a);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // The first store tab lists three books; the keyword 英语 narrows it to one.
        waitUntil(() -> count(list) == 3);
        ((TextView) tab.getView().findViewById(R.id.m_et_keyword)).setText("英语");
        tab.getView().findViewById(R.id.m_tv_search).performClick();
        waitUntil(() -> count(list) == 1);
        assertEquals("初一英语语法专练", ((TextView) row(list, 0).findViewById(R.id.m_tv_name)).getText());
    }

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            out.add(((TextView) row(rv, i).findViewById(R.id.m_tv_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void storeMagnifierOpensASearchOfEveryType() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.m_btn_seach).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(FilterBookActivity.class.getName(), search.getComponent().getClassName());

        FilterBookActivity a = Robolectric.buildActivity(FilterBookActivity.class, search).setup().get();
        TextView word = a.findViewById(R.id.m_et_search);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        word.setText("数学");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 数学 returns three books in the order asserted below.
        waitUntil(() -> count(list) == 3);
        assertEquals(List.of("初一数学同步练习", "初中数学知识清单", "高考数学真题精编"), names(list));
        word.setText("英语");
        // Pulling down runs the search again with the field's current text, 英语.
        a.onRefresh(); // pulled down
        waitUntil(() -> count(list) == 1);
        assertEquals(List.of("初一英语语法专练"), names(list));
        word.setText("天文");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(list) == 0);
        assertEquals(1, list.getAdapter().getItemCount()); // the empty view
        // An empty result also ends the refreshing indicator.
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) a.findViewById(R.id.m_swipeLayout)).isRefreshing());

        word.setText("英语");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(list) == 1);
        row(list, 0).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The one 英语 result is book 2, which the details intent carries as bookId.
        assertEquals("2", details.getStringExtra("bookId"));
        a.findViewById(R.id.m_btn_cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void detailsTooLittleBalanceOffersRecharge() {
        // Book 3 with no seeded balance: paying by balance shows the 余额不足 alert, and its positive
        // button starts RechargeActivity.
        BookDetailsActivity a = details("3");
        a.findViewById(R.id.m_tv_buy).performClick();
        payWays(a).getContentView().findViewById(R.id.ll_ye_pay).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("余额不足", shadowOf(alert).getTitle());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsWeChatAndAlipayShowThePayCodeOfAnUnpaidOrder() {
        BookDetailsActivity a = details("3");
        int before = server.state.orders.size();
        // Each pair is a paymentType code and the title of the pay-code dialog it leads to: 20 for
        // 微信支付, 10 for 支付宝支付.
        String[][] ways = {{"20", "微信支付"}, {"10", "支付宝支付"}};
        for (String[] way : ways) {
            a.findViewById(R.id.m_tv_buy).performClick();
            payWays(a).getContentView().findViewById(way[0].equals("20") ? R.id.ll_weixin_pay : R.id.ll_zfb_pay).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && way[1].equals(materialDialog().getTitleView().getText()));
            // Takes the last entry in the orders map's iteration order as the order just made.
            JSONObject order = new ArrayList<>(server.state.orders.values()).get(server.state.orders.size() - 1);
            assertEquals(way[0], order.getString("paymentType"));
            assertFalse(order.getBooleanValue("paid"));
            // The dialog's custom view is an ImageView, which holds a drawable, the pay code, once
            // the order exists.
            assertNotNull(((ImageView) materialDialog().getCustomView()).getDrawable());
            materialDialog().dismiss();
            ShadowLooper.idleMainLooper();
        }
        // Two payment choices make two new unpaid orders, and book 3 is still not on the shelf.
        assertEquals(before + 2, server.state.orders.size());
        assertFalse(ids(server.state.shelf(ME)).contains("3"));
    }

    @Test
    public void bookDetailsShowTheBookAndOpenTheCart() {
        BookDetailsActivity a = details("2");
        assertEquals("初一英语语法专练", ((TextView) a.findViewById(R.id.m_tv_name)).getText());
        // Book 2's price 12.5 is shown as "¥ 12.5", with no second decimal.
        assertEquals("¥ 12.5", ((TextView) a.findViewById(R.id.m_tv_price)).getText());
        assertEquals(2, count(a.findViewById(R.id.m_recycler_view)));
        a.findViewById(R.id.m_right_layout).performClick();
        assertEquals(MyshoppingcarActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addToCartFromDetails() {
        BookDetailsActivity a = details("3");
        a.findViewById(R.id.m_btn_join_shopping).performClick();
        waitUntil(() -> !server.state.cart(ME).isEmpty());
        assertEquals(List.of("3"), ids(server.state.cart(ME)));
        waitUntil(() -> "成功添加到购物车".equals(toast()));
        // Adding to the cart only shows the toast; no activity is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void addToCartBeforeTheDetailsHaveLoaded() {
        // The server answers each request while holding this lock, so the details request cannot
        // be answered while the button is clicked. The add is sent before the details have loaded.
        // Once the lock is released, book 3 still reaches the cart, and idleCalls keeps a leftover
        // call from running into the next test.
        synchronized (server.state) { // the stand-in answers nothing yet
            BookDetailsActivity a = Robolectric.buildActivity(BookDetailsActivity.class,
                    new Intent().putExtra("bookId", "3")).setup().get();
            a.findViewById(R.id.m_btn_join_shopping).performClick();
        }
        waitUntil(() -> ids(server.state.cart(ME)).equals(List.of("3")));
        idleCalls();
    }

    @Test
    public void cartSumsDecimalPricesAndForgetsWhatItSettled() {
        server.state.balances.put(ME, new BigDecimal("20"));
        Object price2 = server.state.book("2").get("price"), price5 = server.state.book("5").get("price");
        // With these prices, the two books add up to 0.3. As binary doubles, 0.1 + 0.2 is
        // 0.30000000000000004, so "0.3元" shows the sum is not printed from a plain double
        // addition.
        server.state.book("2").put("price", new BigDecimal("0.1"));
        server.state.book("5").put("price", new BigDecimal("0.2"));
        // The finally restores the prices, because the server's books outlive this test and others
        // expect book 2 at 12.5.
        try {
            putInCart("2", "5", "8");
            MyshoppingcarActivity a = Robolectric.buildActivity(MyshoppingcarActivity.class).setup().get();
            ListView list = a.findViewById(R.id.list_shopping_cart);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
            // Each checkbox is clicked on a row built by getView for that position; the 0.3元 sum
            // shows both checks reached the cart.
            list.getAdapter().getView(0, null, list).findViewById(R.id.ck_chose).performClick();
            list.getAdapter().getView(1, null, list).findViewById(R.id.ck_chose).performClick();
            assertEquals("0.3元", ((TextView) a.findViewById(R.id.tv_sum_money)).getText());
            a.findViewById(R.id.tv_settlement).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && materialDialog().getRecyclerView() != null);
            // Item 0 of the pay-way list is balance, which asks for the password. Worked through:
            // 20 − 0.3 leaves 19.70, and only book 8 stays in the cart.
            choose(materialDialog(), 0);
            materialDialog().getInputEditText().setText("abc123");
            materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
            waitUntil(() -> ids(server.state.cart(ME)).equals(List.of("8")));
            waitUntil(() -> list.getAdapter().getCount() == 1);
            assertEquals("19.70", State.money(server.state.balance(ME)));

            // Five seconds of looper time let 购买成功 go away, so the next message read is the one
            // the second click raises.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // 购买成功 goes away
            int orders = server.state.orders.size();
            // The reloaded cart has nothing checked, so settling only shows a message and creates
            // no order.
            a.findViewById(R.id.tv_settlement).performClick(); // nothing chosen in the reloaded cart
            assertEquals("请选择需要结算的商品", HomeworkTest.topMessage(a));
            idleCalls();
            assertEquals(orders, server.state.orders.size());
        } finally {
            server.state.book("2").put("price", price2);
            server.state.book("5").put("price", price5);
        }
    }

    @Test
    public void cartSettlesFreeBooksToTheShelfAndDeletesRows() {
        putInCart("7", "2");
        MyshoppingcarActivity a = Robolectric.buildActivity(MyshoppingcarActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list_shopping_cart);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Checking all gives 12.5元: book 2 costs 12.5 and book 7 nothing. Unchecking all before
        // picking the free row leaves only that row checked.
        a.findViewById(R.id.ck_all).performClick();
        assertEquals("12.5元", ((TextView) a.findViewById(R.id.tv_sum_money)).getText());
        a.findViewById(R.id.ck_all).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.ck_chose).performClick(); // the free one
        assertEquals("0.0元", ((TextView) a.findViewById(R.id.tv_sum_money)).getText());
        a.findViewById(R.id.tv_settlement).performClick();
        // The free book is settled with no pay dialog; it goes to the shelf and then out of the
        // cart.
        waitUntil(() -> ids(server.state.shelf(ME)).contains("7"));
        idleCalls(); // the stand-in shelves the book before it takes it out of the cart
        assertEquals(List.of("2"), ids(server.state.cart(ME)));
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // The delete button asks for confirmation; its positive button removes the last row on the
        // server.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_commodity_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> server.state.cart(ME).isEmpty());
    }

    @Test
    public void buyFromDetailsByBalance() {
        server.state.balances.put(ME, new BigDecimal("20"));
        BookDetailsActivity a = details("3");
        a.findViewById(R.id.m_tv_buy).performClick();
        PopupWindow pay = payWays(a);
        assertTrue(pay.isShowing());
        assertEquals("余额：20.00元", ((TextView) pay.getContentView().findViewById(R.id.tv_mycar_balance)).getText());
        pay.getContentView().findViewById(R.id.ll_ye_pay).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((TextView) pwd.findViewById(R.id.ed_password)).setText("abc123");
        pwd.findViewById(R.id.btn_pay_ok).performClick();
        waitUntil(() -> ids(server.state.shelf(ME)).contains("3"));
        // Balance 20.00 after buying book 3 leaves 5.00, so book 3 costs 15.00.
        assertEquals("5.00", State.money(server.state.balance(ME)));
        waitUntil(() -> HomeworkTest.topMessage(a).equals("购买成功"));
    }

    @Test
    public void filterDrawerResetGridAndLoadMorePastTheEnd() {
        // Built first so the subject list is stored before the store's filter drawer is used.
        Robolectric.buildActivity(com.tellelin.eduplus.activities.mainpage.MainpageActivity.class).setup();
        waitUntil(() -> SP4Obj.getSubjectList() != null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TypeFragment tab = storeTab(a);
        View v = tab.getView();
        RecyclerView list = v.findViewById(R.id.recyclerView);
        waitUntil(() -> count(list) == 3);
        // The three books are all there is, so loading more adds nothing.
        tab.loadMore();
        idleCalls();
        assertEquals(3, count(list));

        v.findViewById(R.id.m_btn_seach).performClick();
        RecyclerView subjects = v.findViewById(R.id.sc_recyclerView);
        // Subject row 2 is 英语, which filters the list to one book; reset then clears the choice
        // and submit shows all three again.
        row(subjects, 2).findViewById(R.id.btn_subject).performClick(); // 英语
        v.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> count(list) == 1);
        v.findViewById(R.id.btn_reset).performClick();
        v.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> count(list) == 3);

        // Switching to the grid changes only the layout manager, not the data.
        v.findViewById(R.id.m_iv_Switch_view).performClick();
        assertEquals(3, count(list));
        assertTrue(list.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager);
    }

    @Test
    public void loggedOutAddToCartLeadsToLogin() {
        SP4Obj.removeLoginInfo();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = storeTab(a).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> count(list) == 3);
        // Logged out, adding to the cart shows a dialog; its positive button starts LoginActivity
        // and finishes the main screen.
        row(list, 0).findViewById(R.id.m_btn_join_shopping).performClick();
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void detailsBuyChecksPasswordAndShowsTheRefusal() {
        server.state.balances.put(ME, new BigDecimal("20"));
        BookDetailsActivity a = details("3");
        a.findViewById(R.id.m_tv_buy).performClick();
        PopupWindow pay = payWays(a);
        // The popup showed 20.00, but the server now holds nothing, so paying is refused after the
        // password is accepted.
        server.state.balances.put(ME, BigDecimal.ZERO); // spent elsewhere since the popup opened
        pay.getContentView().findViewById(R.id.ll_ye_pay).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((TextView) pwd.findViewById(R.id.ed_password)).setText("wrong1");
        // The wrong password is refused before the balance matters, and the dialog stays open for
        // a second try.
        pwd.findViewById(R.id.btn_pay_ok).performClick();
        assertEquals("密码错误,请重试", toast());
        ((TextView) pwd.findViewById(R.id.ed_password)).setText("abc123");
        pwd.findViewById(R.id.btn_pay_ok).performClick();
        waitUntil(() -> "余额不足，请先充值".equals(toast()));
        assertFalse(ids(server.state.shelf(ME)).contains("3"));
    }

    @Test
    public void cartPaysByBalanceOrLeavesAWeChatOrderUnpaid() {
        server.state.balances.put(ME, new BigDecimal("20"));
        putInCart("2", "8");
        MyshoppingcarActivity a = Robolectric.buildActivity(MyshoppingcarActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list_shopping_cart);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        a.findViewById(R.id.ck_all).performClick();
        // Books 2 and 8 add up to 42.5, so book 8 costs 30; with 20 in the balance, choosing
        // balance (item 0) gives 余额不足.
        assertEquals("42.5元", ((TextView) a.findViewById(R.id.tv_sum_money)).getText());
        a.findViewById(R.id.tv_settlement).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && materialDialog().getRecyclerView() != null);
        choose(materialDialog(), 0);
        assertEquals("余额不足", materialDialog().getTitleView().getText());

        a.findViewById(R.id.tv_settlement).performClick();
        waitUntil(() -> materialDialog().getRecyclerView() != null);
        // Item 2 is WeChat: it makes an unpaid order with paymentType 20 and leaves both rows in
        // the cart.
        choose(materialDialog(), 2);
        waitUntil(() -> "微信支付".equals(materialDialog().getTitleView().getText()));
        JSONObject order = new ArrayList<>(server.state.orders.values()).get(server.state.orders.size() - 1);
        assertEquals(20, order.getIntValue("paymentType"));
        assertFalse(order.getBooleanValue("paid"));
        assertEquals(2, server.state.cart(ME).size());

        materialDialog().dismiss(); // reloads the cart, unchecked
        idleCalls();
        // Row 0 is book 2 at 12.5; paying it by balance leaves 20 − 12.5 = 7.50, with only book 8
        // left in the cart.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ck_chose).performClick(); // 12.5 only
        a.findViewById(R.id.tv_settlement).performClick();
        waitUntil(() -> materialDialog().getRecyclerView() != null);
        choose(materialDialog(), 0);
        materialDialog().getInputEditText().setText("abc123");
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> ids(server.state.shelf(ME)).contains("2"));
        idleCalls(); // the stand-in shelves the book before it takes it out of the cart
        assertEquals("7.50", State.money(server.state.balance(ME)));
        assertEquals(List.of("8"), ids(server.state.cart(ME)));
    }
}
