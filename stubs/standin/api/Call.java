/*
 * Part of the API stand-in (see ApiServer): one request's parameters, its `body` read leniently,
 * the user its token stands for, and one page of a list as the request asks.
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Call {
    /** Thrown where a call needs a user and its token stands for none: the app gets code 100. */
    static final class NotLoggedIn extends RuntimeException {
    }

    final Map<String, String> params;
    final Store store;
    private JsonObject body;

    Call(Map<String, String> params, Store store) {
        this.params = params;
        this.store = store;
    }

    public String param(String name) {
        return params.get(name);
    }

    /** The raw `body` parameter. */
    public String bodyText() {
        String text = params.get("body");
        return text == null ? "" : text.trim();
    }

    /**
     * The `body` parameter as an object. The app sends JSON, and also its beans' toString() forms
     * such as {@code {siteId='x', userId='y'}}, {@code {cids="a,b"}} or {@code Name{a='1', b=2}};
     * all are read here.
     * Anything else gives an empty object (see bodyText for a bare value).
     */
    public JsonObject body() {
        if (body == null) {
            body = parseBody(bodyText());
        }
        return body;
    }

    /** A field of the body, as text; null when absent or JSON null. */
    public String field(String name) {
        JsonElement value = body().get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public int intField(String name, int fallback) {
        String value = field(name);
        try {
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One page of the rows: body pageField (from 0) and sizeField (rows a page, default size). */
    public JsonArray page(List<? extends JsonElement> rows, String pageField, String sizeField, int size) {
        int count = Math.max(1, intField(sizeField, size));
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, intField(pageField, 0)) * count; i < rows.size() && page.size() < count; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** The user the call's token stands for, or null when it has no valid token. */
    public JsonObject user() {
        String token = params.get("token");
        return token == null ? null : store.userByToken(token);
    }

    /** The call's user; a call without a valid token ends here with code 100. */
    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw new NotLoggedIn();
        }
        return user;
    }

    static JsonObject parseBody(String text) {
        if (text.startsWith("{") && text.endsWith("}")) {
            try {
                JsonElement json = new JsonParser().parse(text);
                if (json.isJsonObject()) {
                    return json.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON: try the toString() form
            }
        }
        int open = text.indexOf('{');
        if (open >= 0 && text.endsWith("}") && text.substring(0, open).matches("\\w*")) {
            JsonObject object = new JsonObject();
            for (String pair : splitTopLevel(text.substring(open + 1, text.length() - 1))) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    object.add(pair.substring(0, eq).trim(), new JsonPrimitive(unquote(pair.substring(eq + 1).trim())));
                }
            }
            return object;
        }
        return new JsonObject();
    }

    private static List<String> splitTopLevel(String text) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        char quote = 0;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean quoted = quote != 0;
            if (c == quote || !quoted && (c == '\'' || c == '"')) {
                quote = quoted ? 0 : c;
            } else if (!quoted && (c == '{' || c == '[')) {
                depth++;
            } else if (!quoted && (c == '}' || c == ']')) {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    private static String unquote(String value) {
        if (value.length() >= 2 && (value.startsWith("'") && value.endsWith("'")
                || value.startsWith("\"") && value.endsWith("\""))) {
            return value.substring(1, value.length() - 1);
        }
        return "null".equals(value) ? "" : value;
    }
}
