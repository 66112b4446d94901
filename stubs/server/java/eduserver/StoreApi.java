// Stand-in for the app server's store part: the book list and details, the cart, orders (by balance, or by
// Alipay/WeChat through the billing stand-in, which leaves them unpaid), the wallet and withdrawals.
package eduserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static eduserver.EduServer.expired;
import static eduserver.EduServer.ok;
import static eduserver.EduServer.res;

class StoreApi {

    /** TypeFragment's PAGE_SIZE: a shorter page is the last one. */
    static final int PAGE_SIZE = 900;

    static void register(EduServer server) {
        State st = server.state;

        server.apis.put("/bookStore/listBook", req -> {
            if (!req.get("token").isEmpty() && st.userByToken(req.get("token")) == null) {
                return expired();
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject b : st.list("books")) {
                if (matches(b, req, true)) {
                    found.add(bookBean(b, req.host));
                }
            }
            int page = req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page"));
            int from = (page - 1) * PAGE_SIZE;
            if (page > 1 && from >= found.size()) {
                return res("207", "没有更多数据了", null);
            }
            if (found.isEmpty()) {
                return res("-4", "暂无数据", found);
            }
            return ok(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
        });

        server.apis.put("/bookStore/bookInfo", req -> {
            JSONObject b = st.book(req.get("bookid"));
            return b == null ? res("-4", "书籍不存在", null) : ok(bookBean(b, req.host));
        });

        server.apis.put("/user/shoppingCart", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : st.cart(u.getString("studentId"))) {
                JSONObject b = st.book(row.getString("bookId"));
                JSONObject bean = new JSONObject(true);
                bean.put("scId", row.getString("scId"));
                bean.put("bookId", b.getString("id"));
                bean.put("bookName", b.getString("bookName"));
                bean.put("bookAuthor", b.getString("bookAuthor"));
                bean.put("remark", b.getString("remark"));
                bean.put("coverPath", Media.url(req.host, "cover/" + b.getString("id") + ".jpg"));
                bean.put("price", b.getBigDecimal("price"));
                bean.put("count", 1);
                rows.add(bean);
            }
            return rows.isEmpty() ? res("-4", "购物车是空的", rows) : ok(rows);
        });

        server.apis.put("/user/shoppingCartUpdate", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            String studentId = u.getString("studentId");
            List<JSONObject> cart = st.cart(studentId);
            if (req.get("optType").equals("add")) {
                JSONObject b = st.book(req.get("optId"));
                if (b == null) {
                    return res("-4", "书籍不存在", null);
                }
                for (JSONObject row : st.shelf(studentId)) {
                    if (row.getString("bookId").equals(b.getString("id"))) {
                        return res("0", "该书已在书架中", null);
                    }
                }
                for (JSONObject row : cart) {
                    if (row.getString("bookId").equals(b.getString("id"))) {
                        return res("0", "该书已在购物车中", null);
                    }
                }
                JSONObject row = new JSONObject(true);
                row.put("scId", st.newId());
                row.put("bookId", b.getString("id"));
                cart.add(row);
                return ok("添加成功");
            }
            if (req.get("optType").equals("remove")) {
                List<String> ids = Arrays.asList(req.get("optId").split(","));
                if (!cart.removeIf(row -> ids.contains(row.getString("scId")))) {
                    return res("0", "购物车中没有该书", null);
                }
                return ok("删除成功");
            }
            return res("-3", "参数错误", null);
        });

        server.apis.put("/user/getBalance", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            return u == null ? expired() : ok(State.money(st.balance(u.getString("studentId"))));
        });

        server.apis.put("/user/account", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            String studentId = u.getString("studentId");
            JSONObject wallet = new JSONObject(true);
            wallet.put("name", u.getString("sName"));
            wallet.put("money", State.money(st.balance(studentId)));
            wallet.put("rechargeRecordList", st.rechargeRecords.getOrDefault(studentId, new ArrayList<>()));
            wallet.put("consumptionRecordList", st.consumptionRecords.getOrDefault(studentId, new ArrayList<>()));
            return ok(wallet);
        });

        server.apis.put("/account/orderDown", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            String studentId = u.getString("studentId");
            int paymentType = Integer.parseInt(req.get("paymentType").isEmpty() ? "-1" : req.get("paymentType"));
            String bookIdsParam = req.get("bookIds");
            List<String> bookIds = bookIdsParam.isEmpty() ? new ArrayList<>() : Arrays.asList(bookIdsParam.split(","));
            BigDecimal amount = BigDecimal.ZERO;
            for (String id : bookIds) {
                JSONObject b = st.book(id);
                if (b == null) {
                    return res("-4", "书籍不存在", null);
                }
                amount = amount.add(b.getBigDecimal("price"));
            }
            if (paymentType == 11 || paymentType == 21) {
                if (!bookIds.isEmpty()) {
                    return res("-3", "充值订单不能包含书籍", null);
                }
                try {
                    amount = new BigDecimal(req.get("totalPrice"));
                } catch (NumberFormatException e) {
                    amount = BigDecimal.ZERO;
                }
                if (amount.signum() <= 0) {
                    return res("0", "充值金额不正确", null);
                }
            } else if (bookIds.isEmpty()) {
                return res("-3", "没有选择书籍", null);
            }
            String orderNo = "E" + System.currentTimeMillis() + st.newId();
            JSONObject order = new JSONObject(true);
            order.put("orderNo", orderNo);
            order.put("studentId", studentId);
            order.put("paymentType", paymentType);
            order.put("amount", amount);
            order.put("bookIds", bookIdsParam);
            order.put("scIds", req.get("scIds"));
            order.put("paid", false);
            switch (paymentType) {
                case 0:
                    if (amount.compareTo(st.balance(studentId)) > 0) {
                        return res("0", "余额不足，请先充值", null);
                    }
                    st.balances.put(studentId, st.balance(studentId).subtract(amount));
                    if (amount.signum() > 0) {
                        st.walletItem(st.consumptionRecords.computeIfAbsent(studentId, k -> new ArrayList<>()),
                                "购书", "余额支付购书", "-" + State.money(amount));
                    }
                    st.deliverBooks(studentId, bookIds);
                    order.put("paid", true);
                    st.orders.put(orderNo, order);
                    return ok(orderNo);
                case 10:
                case 11:
                    st.orders.put(orderNo, order);
                    return ok("https://qr.alipay.example/pay?orderNo=" + orderNo + "&amount=" + State.money(amount));
                case 20:
                case 21:
                    st.orders.put(orderNo, order);
                    return ok("weixin://wxpay/bizpayurl?orderNo=" + orderNo + "&amount=" + State.money(amount));
                default:
                    return res("-3", "不支持的支付方式", null);
            }
        });

        server.apis.put("/account/cashWithdraw", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            String studentId = u.getString("studentId");
            BigDecimal money;
            try {
                money = new BigDecimal(req.get("withdrawMoney"));
            } catch (NumberFormatException e) {
                money = BigDecimal.ZERO;
            }
            if (money.signum() <= 0 || req.get("accountNo").isEmpty()) {
                return res("-3", "提现金额或账户不正确", null);
            }
            if (money.compareTo(st.balance(studentId)) > 0) {
                return res("0", "余额不足", null);
            }
            st.balances.put(studentId, st.balance(studentId).subtract(money));
            JSONObject w = new JSONObject(true);
            w.put("studentId", studentId);
            w.put("accountType", req.get("accountType"));
            w.put("withdrawMoney", money);
            w.put("accountNo", req.get("accountNo"));
            w.put("accountHolderName", req.get("accountHolderName"));
            w.put("time", State.now());
            st.withdrawals.add(w);
            st.walletItem(st.consumptionRecords.computeIfAbsent(studentId, k -> new ArrayList<>()),
                    "提现", "提现到" + req.get("accountNo"), "-" + State.money(money));
            return ok("提现成功");
        });
    }

    /** Whether a book passes the list filters (bookType, keyword, stageId, subjectId and, in the store, bookOwner). */
    static boolean matches(JSONObject b, EduServer.Req req, boolean withOwner) {
        String keyword = req.get("keyword");
        return (req.get("bookType").isEmpty() || req.get("bookType").equals(b.getString("bookType")))
                && (keyword.isEmpty() || b.getString("bookName").contains(keyword) || b.getString("bookAuthor").contains(keyword)
                || b.getString("remark").contains(keyword))
                && (req.get("stageId").isEmpty() || req.get("stageId").equals(b.getString("stageId")))
                && (req.get("subjectId").isEmpty() || req.get("subjectId").equals(b.getString("subjectId")))
                && (!withOwner || req.get("bookOwner").isEmpty() || req.get("bookOwner").equals(b.getString("bookOwner")));
    }

    static JSONObject bookBean(JSONObject b, String host) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", b.getString("id"));
        bean.put("coverPath", Media.url(host, "cover/" + b.getString("id") + ".jpg"));
        bean.put("bookName", b.getString("bookName"));
        bean.put("bookAuthor", b.getString("bookAuthor"));
        bean.put("bookVersion", b.getString("bookVersion"));
        bean.put("remark", b.getString("remark"));
        bean.put("sampleChapter", samples(b, host));
        bean.put("price", b.getBigDecimal("price"));
        return bean;
    }

    static String samples(JSONObject b, String host) {
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= b.getIntValue("samples"); i++) {
            s.append(i > 1 ? "," : "").append(Media.url(host, "sample/" + b.getString("id") + "-" + i + ".jpg"));
        }
        return s.toString();
    }
}
