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

    /** The first item of a collection whose fields equal the values (field, value, ...), or null. */
    public synchronized JsonObject find(String collection, String... fieldsAndValues) {
        for (JsonElement item : list(collection)) {
            JsonObject object = item.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                match &= text(object, fieldsAndValues[i]).equals(fieldsAndValues[i + 1]);
            }
            if (match) {
                return object;
            }
        }
        return null;
    }

    /** The user's record of a course (its status in "status"), or null. */
    JsonObject userCourse(String userId, String courseId) {
        return find("userCourses", "userId", userId, "courseId", courseId);
    }

    /** A field as text; "" when absent or null. */
    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A course's cover as the path that the app joins to BASE_URL (its host dropped). */
    static String coverPath(JsonObject course) {
        return text(course, "cimage").replaceFirst("^https?://[^/]+", "");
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
