/*
 * Part of the API stand-in (see ApiServer): the cart, orders and payment (trade/...).
 *
 * A user's cart is their userCourses records with status "02". Saving an order moves its courses
 * to "03" (ordered), paying it to "04" (bought), cancelling it back to "02". Orders are kept in the
 * collection "orders" with ordstatus "01" (unpaid), "20" (paid) or "40" (cancelled).
 *
 * Paying from the balance deducts what the order still needs from users[].balance and marks the
 * order paid, or is refused when the balance is short; nothing here credits a balance. Alipay and
 * WeChat get their payment requests (an order string, a prepay XML), which only those services
 * could complete: such an order stays unpaid.
 */
package standin.api;

import static standin.api.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Trade {
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    private Trade(Store store) {
        this.store = store;
    }

    static void register(ApiServer server) {
        Trade trade = new Trade(server.store());
        server.route("trade/cartList", trade::cartList);
        server.route("trade/deleteCartCourse", trade::deleteCartCourse);
        server.route("trade/saveOrder", trade::saveOrder);
        server.route("trade/getOrderList", trade::orderList);
        server.route("trade/getOrder", trade::order);
        server.route("trade/cancelOrder", trade::cancelOrder);
        server.route("trade/delOrder", trade::deleteOrder);
        server.route("trade/toPay", trade::pay);
        // the course pictures the cart and the order details ask for
        server.route("course/cimage", call -> ApiServer.Reply.png(Images.placeholder()));
    }

    private ApiServer.Reply cartList(Call call) {
        String userId = call.requireUser().get("id").getAsString();
        JsonArray lines = new JsonArray();
        for (JsonElement item : store.list("userCourses")) {
            JsonObject record = item.getAsJsonObject();
            if (!userId.equals(text(record, "userId")) || !"02".equals(text(record, "status"))) {
                continue;
            }
            JsonObject course = store.find("courses", "id", text(record, "courseId"));
            JsonObject line = new JsonObject();
            line.addProperty("id", userId + "-" + text(course, "id"));
            line.add("courseid", course.get("id"));
            line.add("teachingForm", course.get("teachingForm"));
            line.add("cprice", course.get("saleprice"));
            line.addProperty("cimage", "/course/cimage?courseid=" + text(course, "id"));
            line.add("coursename", course.get("cname"));
            line.add("cnoName", course.get("baseCourseTypeName"));
            line.add("creditnum", course.get("creditnum"));
            lines.add(line);
        }
        return ApiServer.Reply.ok(lines);
    }

    /** Takes the courses named in cids out of the cart. */
    private ApiServer.Reply deleteCartCourse(Call call) {
        String userId = call.requireUser().get("id").getAsString();
        int removed = 0;
        for (String courseId : ids(call.field("cids"))) {
            JsonObject record = store.userCourse(userId, courseId);
            if (record != null && "02".equals(text(record, "status"))) {
                record.addProperty("status", "01");
                removed++;
            }
        }
        return removed == 0 ? ApiServer.Reply.fail("400", "购物车中没有所选课程") : ApiServer.Reply.ok("SUCCESS");
    }

    /** An unpaid order of the cart's courses named in cidStr; answers its id. */
    private ApiServer.Reply saveOrder(Call call) {
        String userId = call.requireUser().get("id").getAsString();
        List<String> courseIds = ids(call.field("cidStr"));
        if (courseIds.isEmpty()) {
            return ApiServer.Reply.fail("400", "请选择课程");
        }
        JsonArray detail = new JsonArray();
        double sum = 0;
        for (String courseId : courseIds) {
            JsonObject record = store.userCourse(userId, courseId);
            JsonObject course = store.find("courses", "id", courseId);
            if (record == null || !"02".equals(text(record, "status")) || course == null) {
                return ApiServer.Reply.fail("400", "课程不在购物车中");
            }
            if (!course.get("isShow").getAsBoolean()) {
                return ApiServer.Reply.fail("400", "课程《" + text(course, "cname") + "》已下架");
            }
            JsonObject line = new JsonObject();
            line.add("courseid", course.get("id"));
            line.add("coursename", course.get("cname"));
            line.add("price", course.get("saleprice"));
            detail.add(line);
            sum += course.get("saleprice").getAsDouble();
        }
        for (String courseId : courseIds) {
            store.userCourse(userId, courseId).addProperty("status", "03");
        }
        Date now = new Date();
        JsonObject order = new JsonObject();
        order.addProperty("id", store.nextId());
        order.addProperty("ordno", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(now) + text(order, "id"));
        order.addProperty("userId", userId);
        order.addProperty("ordstatus", "01");
        order.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now));
        order.addProperty("ordmoneysum", cents(sum));
        order.addProperty("hasPayedMoney", 0.0);
        order.add("detail", detail);
        store.list("orders").add(order);
        return ApiServer.Reply.ok(text(order, "id"));
    }

    /** The user's orders of one ordStatus ("" = all), newest first, page `index` (from 0). */
    private ApiServer.Reply orderList(Call call) {
        String userId = call.requireUser().get("id").getAsString();
        String status = call.field("ordStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : store.list("orders")) {
            JsonObject order = item.getAsJsonObject();
            if (userId.equals(text(order, "userId"))
                    && (status == null || status.isEmpty() || status.equals(text(order, "ordstatus")))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "ordno", "ordstatus", "detail"}) {
                    row.add(field, order.get(field));
                }
                row.addProperty("detailSize", order.getAsJsonArray("detail").size());
                row.add("ordSum", order.get("ordmoneysum"));
                rows.add(0, row);
            }
        }
        return ApiServer.Reply.ok(call.page(rows, "index", "pageSize", 10));
    }

    private ApiServer.Reply order(Call call) {
        JsonObject user = call.requireUser();
        JsonObject order = usersOrder(call, user);
        if (order == null) {
            return ApiServer.Reply.fail("400", "订单不存在");
        }
        JsonObject head = new JsonObject();
        for (String field : new String[]{"ordno", "createtime", "ordstatus", "ordmoneysum"}) {
            head.add(field, order.get(field));
        }
        JsonObject data = new JsonObject();
        data.add("order", head);
        data.addProperty("orderDetailSize", order.getAsJsonArray("detail").size());
        data.add("needPayMoney", order.get("ordmoneysum"));
        data.add("hasPayedMoney", order.get("hasPayedMoney"));
        data.add("accountBalance", user.get("balance"));
        data.add("orderDetailList", order.get("detail"));
        return ApiServer.Reply.ok(data);
    }

    /** An unpaid order is cancelled; its courses go back to the cart. */
    private ApiServer.Reply cancelOrder(Call call) {
        JsonObject user = call.requireUser();
        JsonObject order = usersOrder(call, user);
        if (order == null || !"01".equals(text(order, "ordstatus"))) {
            return ApiServer.Reply.fail("400", "订单不可取消");
        }
        order.addProperty("ordstatus", "40");
        setCourses(user, order, "03", "02");
        return ApiServer.Reply.ok(1);
    }

    /** Only a cancelled order can be deleted. */
    private ApiServer.Reply deleteOrder(Call call) {
        JsonObject order = usersOrder(call, call.requireUser());
        if (order == null || !"40".equals(text(order, "ordstatus"))) {
            return ApiServer.Reply.fail("400", "订单不可删除");
        }
        store.list("orders").remove(order);
        return ApiServer.Reply.ok(1);
    }

    /** Pays an unpaid order by bankId: "account" (the balance), "ALIPAY" or "WXPAY". */
    private ApiServer.Reply pay(Call call) {
        JsonObject user = call.requireUser();
        JsonObject order = usersOrder(call, user);
        if (order == null || !"01".equals(text(order, "ordstatus"))) {
            return ApiServer.Reply.fail("400", "订单不可支付");
        }
        double due = cents(order.get("ordmoneysum").getAsDouble() - order.get("hasPayedMoney").getAsDouble());
        JsonObject data = new JsonObject();
        String bank = call.field("bankId");
        if ("account".equals(bank)) {
            double balance = user.get("balance").getAsDouble();
            if (balance < due) {
                return ApiServer.Reply.fail("400", "余额不足");
            }
            user.addProperty("balance", cents(balance - due));
            order.add("hasPayedMoney", order.get("ordmoneysum"));
            order.addProperty("ordstatus", "20");
            setCourses(user, order, "03", "04");
            data.addProperty("type", "account");
        } else if ("ALIPAY".equals(bank)) {
            data.addProperty("type", "alipay");
            // The order string has no partner, seller or sign fields, which Alipay's own payment
            // requests carry, so it does no more than show the order number and the amount due.
            data.addProperty("url", "out_trade_no=\"" + text(order, "ordno") + "\"&subject=\"课程订单\"&body=\""
                    + text(user, "id") + "@" + text(order, "ordno") + "\"&total_fee=\"" + due + "\"");
        } else if ("WXPAY".equals(bank)) {
            // The prepay id is built here from the order number and never comes from WeChat Pay,
            // whose own unified order call issues real prepay ids; the sign covers only three
            // fields and no merchant key.
            String prepayId = "wx" + text(order, "ordno");
            String nonce = Long.toHexString(random.nextLong());
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = md5("noncestr=" + nonce + "&prepayid=" + prepayId + "&timestamp=" + timestamp);
            data.addProperty("type", "wxpay");
            data.addProperty("flag", "success");
            data.addProperty("payInfo", "<xml><prepayid>" + prepayId + "</prepayid><noncestr>" + nonce
                    + "</noncestr><timestamp>" + timestamp + "</timestamp><sign>" + sign + "</sign></xml>");
        } else {
            return ApiServer.Reply.fail("400", "不支持的支付方式");
        }
        return ApiServer.Reply.ok(data);
    }

    private JsonObject usersOrder(Call call, JsonObject user) {
        JsonObject order = store.find("orders", "id", call.field("orderId"));
        return order != null && text(user, "id").equals(text(order, "userId")) ? order : null;
    }

    /** The order's courses of this user in status `from` move to `to` (bought ones start unstudied). */
    private void setCourses(JsonObject user, JsonObject order, String from, String to) {
        for (JsonElement line : order.getAsJsonArray("detail")) {
            JsonObject record = store.userCourse(text(user, "id"), text(line.getAsJsonObject(), "courseid"));
            if (record != null && from.equals(text(record, "status"))) {
                record.addProperty("status", to);
                if ("04".equals(to)) {
                    record.addProperty("studystatus", "01");
                }
            }
        }
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (String id : list.split(",")) {
                if (!id.trim().isEmpty() && !ids.contains(id.trim())) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
