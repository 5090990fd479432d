/*
 * Part of the API stand-in (see ApiServer): the home page's course sections, the course
 * categories, the course catalogue (filter, sort, pages) and the user's own courses by study
 * status.
 */
package standin.api;

import static standin.api.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    /** userCourses statuses of a course the user has bought: bought, studying, finished, frozen. */
    private static final List<String> BOUGHT = Arrays.asList("04", "05", "06", "07");

    private final Store store;

    private Catalog(Store store) {
        this.store = store;
    }

    static void register(ApiServer server) {
        Catalog catalog = new Catalog(server.store());
        server.route("sys/config", catalog::config);
        server.route("course/coursetype", catalog::courseTypes);
        server.route("gdxxw/course/list", catalog::courseList);
        server.route("course/getUserCourse", catalog::userCourses);
    }

    /** A site setting by name (body); view_app_course: the home sections, as JSON text. */
    private ApiServer.Reply config(Call call) {
        if (!"view_app_course".equals(call.bodyText())) {
            return ApiServer.Reply.fail("400", "没有该配置项");
        }
        JsonArray sections = new JsonArray();
        for (JsonElement element : store.list("homeSections")) {
            JsonObject section = element.getAsJsonObject();
            JsonArray courselist = new JsonArray();
            for (JsonElement id : section.getAsJsonArray("courseIds")) {
                JsonObject course = store.find("courses", "id", id.getAsString());
                if (course != null && listed(course)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("courseid", text(course, "id"));
                    item.addProperty("cname", text(course, "cname"));
                    item.addProperty("image", text(course, "cimage"));
                    item.addProperty("teacher", text(course, "teachername"));
                    item.addProperty("credit", text(course, "creditnum"));
                    item.addProperty("salesCount", String.valueOf(buyers(text(course, "id"))));
                    item.addProperty("money", String.format(Locale.ROOT, "%.2f", course.get("saleprice").getAsDouble()));
                    courselist.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("ctype", text(section, "ctype"));
            out.add("courselist", courselist);
            sections.add(out);
        }
        return ApiServer.Reply.ok(ApiServer.GSON.toJson(sections));
    }

    /** Categories under a parent (body: "0" for the top level, else the parent's id). */
    private ApiServer.Reply courseTypes(Call call) {
        String parent = call.bodyText();
        if (!"0".equals(parent) && store.find("courseTypes", "id", parent) == null) {
            return ApiServer.Reply.ok(null);
        }
        JsonArray children = new JsonArray();
        for (JsonElement element : store.list("courseTypes")) {
            JsonObject type = element.getAsJsonObject();
            if (parent.equals(text(type, "parentId"))) {
                JsonObject out = new JsonObject();
                out.addProperty("id", text(type, "id"));
                out.addProperty("name", text(type, "name"));
                out.addProperty("desc", text(type, "desc"));
                children.add(out);
            }
        }
        return ApiServer.Reply.ok(children);
    }

    /**
     * The listed courses of a category (coursetype: a top category or a sub-category; empty for
     * all), in the order asked for (orderStatus), one page (page from 0, rows).
     */
    private ApiServer.Reply courseList(Call call) {
        String type = call.field("coursetype");
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement element : store.list("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (listed(course) && (type == null || type.isEmpty()
                    || type.equals(text(course, "coursetype")) || type.equals(text(course, "baseCourseType")))) {
                courses.add(course);
            }
        }
        courses.sort(order(call.field("orderStatus")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : courses) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "cname", "baseCourseTypeName", "creditnum", "saleprice",
                    "teachingForm", "cimage"}) {
                row.add(field, course.get(field));
            }
            rows.add(row);
        }
        return ApiServer.Reply.ok(call.page(rows, "page", "rows", 10));
    }

    /**
     * orderStatus: 8/7 rating (the mean satisfaction of the course's comments) high/low, 4/3
     * hours, 6/5 price; else ("2") newest first.
     */
    private Comparator<JsonObject> order(String orderStatus) {
        String code = orderStatus == null ? "2" : orderStatus;
        Comparator<JsonObject> ascending;
        switch (code) {
            case "8": case "7":
                Map<String, Double> ratings = ratings();
                ascending = Comparator.comparingDouble((JsonObject c) -> ratings.getOrDefault(text(c, "id"), 0.0));
                break;
            case "4": case "3":
                ascending = Comparator.comparingDouble((JsonObject c) -> c.get("creditnum").getAsDouble());
                break;
            case "6": case "5":
                ascending = Comparator.comparingDouble((JsonObject c) -> c.get("saleprice").getAsDouble());
                break;
            default:
                return (a, b) -> text(b, "createtime").compareTo(text(a, "createtime"));
        }
        return "8".equals(code) || "4".equals(code) || "6".equals(code) ? ascending.reversed() : ascending;
    }

    private Map<String, Double> ratings() {
        Map<String, double[]> sums = new HashMap<>();
        for (JsonElement element : store.list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            double[] sum = sums.computeIfAbsent(text(comment, "courseId"), id -> new double[2]);
            sum[0] += comment.get("satisfaction").getAsDouble();
            sum[1]++;
        }
        Map<String, Double> ratings = new HashMap<>();
        for (Map.Entry<String, double[]> sum : sums.entrySet()) {
            ratings.put(sum.getKey(), sum.getValue()[0] / sum.getValue()[1]);
        }
        return ratings;
    }

    /**
     * The user's bought courses whose study status is in studystatusList, latest first, one page
     * (page from 0, row).
     */
    private ApiServer.Reply userCourses(Call call) {
        JsonObject user = call.requireUser();
        String statuses = call.field("studystatusList");
        List<String> wanted = new ArrayList<>();
        for (String status : (statuses == null ? "" : statuses.replaceAll("[\\[\\]\"'\\s]", "")).split(",")) {
            if (!status.isEmpty()) {
                wanted.add(status);
            }
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : store.list("userCourses")) {
            JsonObject record = element.getAsJsonObject();
            JsonObject course = store.find("courses", "id", text(record, "courseId"));
            if (course != null && text(user, "id").equals(text(record, "userId"))
                    && BOUGHT.contains(text(record, "status")) && wanted.contains(studyStatus(record))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "cname", "baseCourseTypeName", "creditnum", "teachingForm"}) {
                    row.add(field, course.get(field));
                }
                row.addProperty("cimage", Store.coverPath(course));
                row.addProperty("studystatus", studyStatus(record));
                row.addProperty("promiseFlag", listed(course) ? 1 : 0);
                mine.add(0, row);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", mine.size());
        result.add("rows", call.page(mine, "page", "row", 10));
        JsonObject data = new JsonObject();
        data.add("result", result);
        return ApiServer.Reply.ok(data);
    }

    /** A bought course not yet studied has no study status of its own: 01. */
    private static String studyStatus(JsonObject record) {
        String status = text(record, "studystatus");
        return status.isEmpty() ? "01" : status;
    }

    private int buyers(String courseId) {
        int count = 0;
        for (JsonElement element : store.list("userCourses")) {
            JsonObject record = element.getAsJsonObject();
            if (courseId.equals(text(record, "courseId")) && BOUGHT.contains(text(record, "status"))) {
                count++;
            }
        }
        return count;
    }

    private static boolean listed(JsonObject course) {
        return course.get("isShow").getAsBoolean();
    }
}
