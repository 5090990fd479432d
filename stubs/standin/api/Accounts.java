/*
 * Part of the API stand-in (see ApiServer): login, captcha, the user's profile, logout, the app's
 * newest version and its download, registration, and password recovery (a code issued for the
 * user's stored mobile or email, checked, then the new password set).
 */
package standin.api;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class Accounts {
    /** Once more logins than this have failed in a row, the captcha is asked for. */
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
        String downloadUrl = server.store().list("clientVersion").get(0).getAsJsonObject()
                .get("androidDownloadUrl").getAsString();
        server.route(downloadUrl.substring(downloadUrl.indexOf(ApiServer.GATEWAY) + ApiServer.GATEWAY.length()), accounts::apk);
        server.route("user/regist", accounts::regist);
        server.route("user/forgetpwd/sms", call -> accounts.sendResetCode(call, "mobile"));
        server.route("user/forgetpwd/email", call -> accounts.sendResetCode(call, "email"));
        server.route("user/findpwd/validateCode/mobile", call -> accounts.validateCode(call, "mobile"));
        server.route("user/findpwd/validateCode/email", call -> accounts.validateCode(call, "email"));
        server.route("user/resetPwd", accounts::resetPwd);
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

    /** The update file: some bytes naming the newest version. */
    private ApiServer.Reply apk(Call call) {
        String version = store.list("clientVersion").get(0).getAsJsonObject().get("mobileVersion").getAsString();
        return ApiServer.Reply.file(("app-release " + version).getBytes(StandardCharsets.UTF_8));
    }

    /** A new account from the form's username and password (twice); a taken name is refused. */
    private ApiServer.Reply regist(Call call) {
        String username = call.param("username");
        String password = call.param("userpasswd");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return ApiServer.Reply.fail("400", "用户名和密码不能为空");
        }
        if (!password.equals(call.param("userPwd2"))) {
            return ApiServer.Reply.fail("400", "两次输入的密码不一致");
        }
        if (store.find("users", "account", username) != null) {
            return ApiServer.Reply.fail("104", "用户名已存在");
        }
        JsonObject user = new JsonObject();
        String id;
        do {
            id = "u" + store.nextId();
        } while (store.find("users", "id", id) != null);
        user.addProperty("id", id);
        user.addProperty("account", username);
        user.addProperty("password", password);
        user.addProperty("userName", username);
        for (String field : new String[]{"userPhoto", "realName", "cardNo", "mobile", "email", "sex", "birthday",
                "province", "city", "country"}) {
            user.addProperty(field, "");
        }
        user.addProperty("userType", 1);
        user.addProperty("balance", 0);
        store.list("users").add(user);
        return ApiServer.Reply.ok(user.get("id"));
    }

    /** The form's value, from the JSON body or as a plain parameter (the screens send both ways). */
    private static String value(Call call, String name) {
        String value = call.field(name);
        return value != null ? value : call.param(name);
    }

    /**
     * A new code for the user, sent to the mobile or email (channel) stored for them, replacing
     * the last one: code 102 for an unknown user, 103 when the given address isn't theirs. The data
     * is the user's id.
     */
    private ApiServer.Reply sendResetCode(Call call, String channel) {
        JsonObject user = store.find("users", "account", value(call, "username"));
        if (user == null) {
            return ApiServer.Reply.fail("102", "用户不存在");
        }
        String address = user.get(channel).getAsString();
        if (address.isEmpty() || !address.equals(value(call, channel))) {
            return ApiServer.Reply.fail("103", "mobile".equals(channel) ? "用户名与手机号不匹配" : "用户名与邮箱不匹配");
        }
        String userId = user.get("id").getAsString();
        store.list("resetCodes").remove(resetCode(userId, channel));
        JsonObject issued = new JsonObject();
        issued.addProperty("userId", userId);
        issued.addProperty("channel", channel);
        issued.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        issued.addProperty("verified", false);
        store.list("resetCodes").add(issued);
        return ApiServer.Reply.ok(userId);
    }

    private JsonObject resetCode(String userId, String channel) {
        return store.find("resetCodes", "userId", userId, "channel", channel);
    }

    /** Checks the code the user received (body userId, code); a right one is marked verified. */
    private ApiServer.Reply validateCode(Call call, String channel) {
        JsonObject issued = resetCode(String.valueOf(call.field("userId")), channel);
        if (issued == null || !issued.get("code").getAsString().equals(call.field("code"))) {
            return ApiServer.Reply.fail("101", "验证码错误");
        }
        issued.addProperty("verified", true);
        return ApiServer.Reply.ok(true);
    }

    /** Sets the new password (body userId, code, password) once that code has been verified. */
    private ApiServer.Reply resetPwd(Call call) {
        String userId = String.valueOf(call.field("userId"));
        String password = call.field("password");
        for (String channel : new String[]{"mobile", "email"}) {
            JsonObject issued = resetCode(userId, channel);
            if (issued != null && issued.get("verified").getAsBoolean()
                    && issued.get("code").getAsString().equals(call.field("code"))) {
                if (password == null || password.isEmpty()) {
                    return ApiServer.Reply.fail("400", "密码不能为空");
                }
                store.list("resetCodes").remove(issued);
                store.find("users", "id", userId).addProperty("password", password);
                return ApiServer.Reply.ok(null);
            }
        }
        return ApiServer.Reply.fail("101", "验证码错误");
    }
}
