/*
 * Part of the API stand-in (see ApiServer): login, captcha, the user's profile, logout and the
 * app's newest version.
 */
package standin.api;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class Accounts {
    /** Failed logins in a row before the captcha is asked for. */
    private static final int FAILS_BEFORE_CAPTCHA = 2;

    private final Store store;
    private final Map<String, Integer> failCounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Accounts(Store store) {
        this.store = store;
    }

    static void register(ApiServer server) {
        Accounts accounts = new Accounts(server.store());
        server.route("rest/auth", accounts::login);
        server.route("user/captcha", accounts::captcha);
        server.route("user/index", accounts::profile);
        server.route("user/logout", accounts::logout);
        server.route("rest/clientinfo", accounts::clientInfo);
    }

    private ApiServer.Reply login(Call call) {
        String account = call.field("account");
        String password = call.field("password");
        int fails = failCounts.containsKey(account) ? failCounts.get(account) : 0;
        if (fails > FAILS_BEFORE_CAPTCHA) {
            String mid = call.field("mid");
            JsonObject issued = store.find("captchas", "mid", mid == null ? "" : mid);
            store.list("captchas").remove(issued);
            String captcha = call.field("captcha");
            if (issued == null || captcha == null || !captcha.equalsIgnoreCase(issued.get("code").getAsString())) {
                return failure("101", "验证码错误", fails);
            }
        }
        JsonObject user = store.find("users", "account", account);
        if (user == null) {
            return failure("UL1E01", "账号不存在", remember(account, fails + 1));
        }
        if (!user.get("password").getAsString().equals(password)) {
            return failure("UL1E03", "密码不正确,请重新输入", remember(account, fails + 1));
        }
        failCounts.remove(account);
        JsonObject userinfo = new JsonObject();
        for (String field : new String[]{"id", "userName", "userPhoto", "birthday", "province", "city",
                "country", "userType", "cardNo", "realName"}) {
            userinfo.add(field, user.get(field));
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", store.issueToken(user));
        data.add("userinfo", userinfo);
        return ApiServer.Reply.ok(data);
    }

    private int remember(String account, int fails) {
        failCounts.put(account, fails);
        return fails;
    }

    private static ApiServer.Reply failure(String code, String message, int failCount) {
        JsonObject data = new JsonObject();
        data.addProperty("failCount", failCount);
        return ApiServer.Reply.envelope(code, message, data);
    }

    /** A new code for the device (query mid), replacing its last one, drawn as a PNG. */
    private ApiServer.Reply captcha(Call call) {
        String mid = call.param("mid") == null ? "" : call.param("mid");
        store.list("captchas").remove(store.find("captchas", "mid", mid));
        String code = String.format("%04d", random.nextInt(10000));
        JsonObject issued = new JsonObject();
        issued.addProperty("mid", mid);
        issued.addProperty("code", code);
        store.list("captchas").add(issued);
        return ApiServer.Reply.png(Images.captcha(code));
    }

    private ApiServer.Reply profile(Call call) {
        JsonObject user = call.requireUser();
        JsonObject info = new JsonObject();
        info.add("mobile", user.get("mobile"));
        info.add("userphoto", user.get("userPhoto"));
        info.add("realname", user.get("realName"));
        info.add("cardno", user.get("cardNo"));
        info.add("sex", user.get("sex"));
        return ApiServer.Reply.ok(info);
    }

    private ApiServer.Reply logout(Call call) {
        call.requireUser();
        store.revokeToken(call.param("token"));
        return ApiServer.Reply.ok(null);
    }

    private ApiServer.Reply clientInfo(Call call) {
        return ApiServer.Reply.ok(store.list("clientVersion").get(0));
    }
}
