/*
 * Part of the API stand-in (see ApiServer): the server's data, kept in memory as JSON collections
 * (users, courses, news, orders, ...), seeded from seed.json, plus the tokens issued at login.
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Store {
    private final JsonObject root;
    private final Map<String, String> tokens = new HashMap<>();
    private int sequence = 1000;

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is missing beside " + Store.class.getName());
            }
            return new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** A collection by name; an absent one starts empty. */
    public synchronized JsonArray list(String name) {
        JsonElement list = root.get(name);
        if (list == null) {
            list = new JsonArray();
            root.add(name, list);
        }
        return list.getAsJsonArray();
    }

    /** The first item of a collection whose field equals the value, or null. */
    public synchronized JsonObject find(String collection, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement item : list(collection)) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new id, unique within this server's run. */
    public synchronized String nextId() {
        return String.valueOf(++sequence);
    }

    synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    synchronized JsonObject userByToken(String token) {
        return find("users", "id", tokens.get(token));
    }
}
