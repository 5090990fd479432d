/*
 * Part of the API stand-in (see ApiServer): banners, the news columns, a
 * column's news in pages and one article (each read counts as a view).
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class News {
    /** News rows per page. */
    private static final int PAGE_SIZE = 10;

    private final Store store;

    private News(Store store) {
        this.store = store;
    }

    static void register(ApiServer server) {
        News news = new News(server.store());
        server.route("channel/getIndexBanner", news::banners);
        server.route("cms/jmhgCmsColumns", news::columns);
        server.route("jm/getNewsList", news::newsList);
        server.route("channel/newsinfo", news::article);
    }

    /** The banners of one place (body type: lbt_app_index on the home page, lbt_app_zx on news). */
    private ApiServer.Reply banners(Call call) {
        JsonArray banners = new JsonArray();
        for (JsonObject banner : where("banners", "type", call.field("type"))) {
            JsonObject out = new JsonObject();
            out.add("id", banner.get("newsId"));
            out.add("imgurl", banner.get("imgurl"));
            banners.add(out);
        }
        return ApiServer.Reply.ok(banners);
    }

    /** The news columns of one place (body type). */
    private ApiServer.Reply columns(Call call) {
        JsonArray columns = new JsonArray();
        for (JsonObject column : where("newsColumns", "type", call.field("type"))) {
            JsonObject out = new JsonObject();
            out.add("id", column.get("id"));
            out.add("name", column.get("name"));
            columns.add(out);
        }
        return ApiServer.Reply.ok(columns);
    }

    /** One page (body pager={page=N}, from 0) of a column's news (body id), newest first. */
    private ApiServer.Reply newsList(Call call) {
        JsonObject pager = Call.parseBody(call.field("pager") == null ? "" : call.field("pager"));
        int page = Math.max(0, pager.has("page") ? pager.get("page").getAsInt() : 0);
        List<JsonObject> news = where("news", "columnId", call.field("id"));
        news.sort((a, b) -> b.get("createtime").getAsString().compareTo(a.get("createtime").getAsString()));
        JsonArray rows = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(news.size(), (page + 1) * PAGE_SIZE); i++) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "title", "createtime", "viewcount", "imgurl"}) {
                row.add(field, news.get(i).get(field));
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("newslist", rows);
        return ApiServer.Reply.ok(data);
    }

    /** One article (body: its id); the read adds one to its view count. */
    private ApiServer.Reply article(Call call) {
        JsonObject news = store.find("news", "id", call.bodyText());
        if (news == null) {
            return ApiServer.Reply.fail("400", "资讯不存在");
        }
        news.addProperty("viewcount", news.get("viewcount").getAsInt() + 1);
        JsonObject info = new JsonObject();
        for (String field : new String[]{"title", "createtime", "author", "content"}) {
            info.add(field, news.get(field));
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        return ApiServer.Reply.ok(data);
    }

    private List<JsonObject> where(String collection, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list(collection)) {
            JsonElement v = element.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }
}
