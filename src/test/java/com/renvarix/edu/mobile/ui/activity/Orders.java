/*
 * Changes the logged-in user's orders on the server through its trade endpoints, so tests start
 * from state made by real requests rather than direct store edits. Every call posts a form holding
 * the token saved in the app's preferences and a URL-encoded body wrapped in braces; any reply
 * whose code is not 000 throws, so a failing fixture stops the test at the call that caused it. A
 * login must have stored a token before the first call.
 */
package com.renvarix.edu.mobile.ui.activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvarix.edu.mobile.constant.Constant;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import me.xiaopan.android.preference.PreferencesUtils;

/** Test fixture: orders of the logged-in user made over HTTP to the stand-in, as the cart makes them. */
final class Orders {
    private Orders() {
    }

    /** A new unpaid order of these courses from the user's cart; its id. */
    static String save(String... courseIds) {
        // The reply's data field holds the new order id, which tests then pass as the orderId
        // extra.
        return call("trade/saveOrder", "cidStr=\"" + String.join(",", courseIds) + "\"").get("data").getAsString();
    }

    static void cancel(String orderId) {
        call("trade/cancelOrder", "orderId='" + orderId + "'");
    }

    static void payFromBalance(String orderId) {
        call("trade/toPay", "orderId='" + orderId + "', bankId='account'");
    }

    private static JsonObject call(String api, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Constant.BASE_URL + "/" + api).openConnection();
            connection.setDoOutput(true);
            // Read on every call, so it reflects whatever the latest login stored.
            String token = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("token=" + token + "&body=" + URLEncoder.encode("{" + body + "}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            JsonObject reply = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            // A refusal carries the whole reply in the exception message; transport errors are
            // rethrown unchecked so callers need no throws clause.
            if (!"000".equals(reply.get("code").getAsString())) {
                throw new IllegalStateException(api + ": " + reply);
            }
            return reply;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
