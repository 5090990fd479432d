/*
 * Part of the API stand-in (see ApiServer): course detail, coursewares, comments, study progress
 * and face-to-face sign records, and the user's course status (userCourses) as it moves here:
 * 01 -> 02 on adding to the cart, 04 -> 05 when study starts, 05 -> 06 when every courseware is
 * done (02 -> 03 -> 04, ordering and paying, is the cart and order area's).
 *
 * Face-to-face sessions (studyFlag "02") are timed from the server's start: zboStartMinutes (may be
 * negative) and zboMinutes give zboStartTime and zboInvalidDate, so the seed always has a past, a
 * running and a coming session. Sign-in is open from 30 minutes before the start to the end,
 * sign-out after signing in until 30 minutes after the end. A session's sign status: 02 signed in
 * and out (or, once missed, its replay watched through after courseware/signByPlay), 03 not open
 * yet, 04 open, then 01 signed only once, 00 missed. Progress: lessonlocation (seconds) is where
 * the user left off, lessonprocess the furthest share of the courseware's period reached.
 */
package standin.api;

import static standin.api.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class CourseStudy {
    private static final long WINDOW = 30 * 60 * 1000L;
    private static final List<String> BOUGHT = Arrays.asList("04", "05", "06");

    private final Store store;
    private final long started;

    private CourseStudy(Store store) {
        this.store = store;
        started = System.currentTimeMillis() / 60000 * 60000;
    }

    static void register(ApiServer server) {
        CourseStudy study = new CourseStudy(server.store());
        server.route("course/coursedetail", call -> study.detail(call, call.bodyText()));
        server.route("gdxxw/course/detail", call -> study.detail(call, call.field("courseid")));
        server.route("course/comment", study::comments);
        server.route("course/addComment", study::addComment);
        server.route("course/trainingEnroll", study::trainingEnroll);
        server.route("trade/addCourses", study::addCourses);
        server.route("course/startPlayCourse", study::startPlay);
        server.route("rest/single", study::single);
        server.route("course/sign", study::sign);
        server.route("course/sign/supplement", study::signBack);
        server.route("courseware/signByPlay", study::signByPlay);
    }

    /** data {course: {..., courseStatus, promiseFlag, list: coursewares}, commentList, commentFlag, memo, descStr}. */
    private ApiServer.Reply detail(Call call, String courseId) {
        JsonObject course = store.find("courses", "id", courseId);
        if (course == null) {
            return ApiServer.Reply.fail("001", "课程不存在");
        }
        JsonObject user = call.user();
        String userId = user == null ? null : user.get("id").getAsString();
        String status = userId == null ? "01" : status(userId, courseId);
        JsonArray comments = commentsOf(courseId);
        boolean commented = false;
        int stars = 0;
        for (JsonElement comment : comments) {
            JsonObject c = comment.getAsJsonObject();
            stars += c.get("satisfaction").getAsInt();
            commented |= c.get("userId").getAsString().equals(userId);
        }
        JsonObject entity = course.deepCopy();
        entity.addProperty("courseStatus", status);
        entity.addProperty("promiseFlag", course.get("isShow").getAsBoolean() ? 1 : 0);
        entity.addProperty("isTrainCourse", "02".equals(text(course, "teachingForm")));
        entity.addProperty("degree", comments.size() == 0 ? 0 : Math.round((float) stars / comments.size()));
        JsonArray list = new JsonArray();
        for (JsonObject courseware : coursewaresOf(courseId)) {
            list.add(view(courseware, userId));
        }
        entity.add("list", list);
        JsonObject data = new JsonObject();
        data.add("course", entity);
        data.add("commentList", comments);
        data.addProperty("commentFlag", commented);
        data.add("memo", course.get("memo"));
        data.add("descStr", course.get("descStr"));
        return ApiServer.Reply.ok(data);
    }

    /** A courseware as the user sees it: its times, progress and, for a session, sign record. */
    private JsonObject view(JsonObject courseware, String userId) {
        JsonObject item = courseware.deepCopy();
        item.remove("zboStartMinutes");
        item.remove("zboMinutes");
        JsonObject progress = userId == null ? null : progress(userId, courseware, false);
        int process = progress == null ? 0 : progress.get("lessonprocess").getAsInt();
        item.addProperty("lessonlocation", progress == null ? 0 : progress.get("lessonlocation").getAsInt());
        item.addProperty("lessonprocess", process);
        item.addProperty("percent", process);
        item.addProperty("studystatus", process >= 100 ? "03" : progress != null ? "02" : "01");
        item.addProperty("signStatus", "");
        if (isSession(courseware)) {
            item.addProperty("zboStartTime", format(start(courseware)));
            item.addProperty("zboInvalidDate", format(end(courseware)));
            JsonObject record = userId == null ? null : signRecord(userId, courseware, false);
            item.addProperty("signStatus", signStatus(courseware, record, process));
            item.addProperty("signStartTime", record == null ? "" : text(record, "signIn"));
            item.addProperty("signEndTime", record == null ? "" : text(record, "signOut"));
            item.addProperty("reissueSignOn", record != null && record.get("reissue").getAsBoolean());
        }
        return item;
    }

    /** data {total, rows}: the course's comments, newest first. */
    private ApiServer.Reply comments(Call call) {
        JsonArray rows = commentsOf(call.bodyText());
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("rows", rows);
        return ApiServer.Reply.ok(data);
    }

    private ApiServer.Reply addComment(Call call) {
        JsonObject user = call.requireUser();
        String userId = user.get("id").getAsString();
        String courseId = call.field("courseid");
        if (store.find("courses", "id", courseId) == null) {
            return ApiServer.Reply.fail("001", "课程不存在");
        }
        if (!BOUGHT.contains(status(userId, courseId))) {
            return ApiServer.Reply.fail("002", "购买课程后才能评价");
        }
        for (JsonElement comment : commentsOf(courseId)) {
            if (userId.equals(comment.getAsJsonObject().get("userId").getAsString())) {
                return ApiServer.Reply.fail("003", "您已评价过该课程");
            }
        }
        int satisfaction = call.intField("satisfaction", 0);
        if (satisfaction < 1 || satisfaction > 5) {
            return ApiServer.Reply.fail("004", "请选择1-5星的评分");
        }
        String content = call.field("content") == null ? "" : call.field("content").trim();
        if (content.length() < 6 || content.length() > 100) {
            return ApiServer.Reply.fail("005", "评论内容长度须是6-100个字符");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("courseId", courseId);
        comment.addProperty("userId", userId);
        comment.add("username", user.get("userName"));
        comment.add("uimage", user.get("userPhoto"));
        comment.addProperty("satisfaction", satisfaction);
        comment.addProperty("content", content);
        comment.addProperty("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        store.list("comments").add(comment);
        return ApiServer.Reply.ok(null);
    }

    /** A message to a face-to-face course: the dialog's name, mobile and content. */
    private ApiServer.Reply trainingEnroll(Call call) {
        JsonObject user = call.requireUser();
        JsonObject course = store.find("courses", "id", call.field("courseId"));
        if (course == null || !"02".equals(text(course, "teachingForm")) || !course.get("isShow").getAsBoolean()) {
            return ApiServer.Reply.fail("001", "该课程不接受留言");
        }
        String mobile = call.field("mobile");
        if (isBlank(call.field("name")) || mobile == null || !mobile.matches("1\\d{10}") || isBlank(call.field("content"))) {
            return ApiServer.Reply.fail("002", "请填写姓名、手机号和留言内容");
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", store.nextId());
        message.add("userId", user.get("id"));
        message.addProperty("courseId", text(course, "id"));
        for (String field : new String[]{"name", "mobile", "content"}) {
            message.addProperty(field, call.field(field).trim());
        }
        message.addProperty("createdate", format(System.currentTimeMillis()));
        store.list("trainingMessages").add(message);
        return ApiServer.Reply.ok(null);
    }

    /** courseIds (comma separated): each listed course not yet in the cart goes in (01 -> 02). */
    private ApiServer.Reply addCourses(Call call) {
        String userId = call.requireUser().get("id").getAsString();
        String ids = call.field("courseIds");
        List<JsonObject> courses = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            JsonObject course = store.find("courses", "id", id.trim());
            if (course == null) {
                return ApiServer.Reply.fail("001", "课程不存在");
            }
            if (!course.get("isShow").getAsBoolean()) {
                return ApiServer.Reply.fail("002", "该课程已下架");
            }
            if (!"01".equals(status(userId, id.trim()))) {
                return ApiServer.Reply.fail("003", "该课程已在购物车或已购买");
            }
            courses.add(course);
        }
        for (JsonObject course : courses) {
            JsonObject record = store.userCourse(userId, text(course, "id"));
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", userId);
                record.add("courseId", course.get("id"));
                store.list("userCourses").add(record);
            }
            record.addProperty("status", "02");
        }
        return ApiServer.Reply.ok(null);
    }

    /** body {id (courseware), courseid}: the user starts a courseware; a bought course turns 05. */
    private ApiServer.Reply startPlay(Call call) {
        String userId = call.requireUser().get("id").getAsString();
        JsonObject courseware = boughtCourseware(userId, call.field("courseid"), call.field("id"));
        if (courseware == null) {
            return ApiServer.Reply.fail("002", "该课程尚未购买");
        }
        progress(userId, courseware, true);
        started(userId, text(courseware, "courseid"));
        return ApiServer.Reply.ok(null);
    }

    /** serviceName courseWareService; body {0: {courseid, coursewareid, ...}}. */
    private ApiServer.Reply single(Call call) {
        String userId = call.requireUser().get("id").getAsString();
        JsonElement args = call.body().get("0");
        if (!"courseWareService".equals(call.param("serviceName")) || args == null || !args.isJsonObject()) {
            return ApiServer.Reply.fail("001", "不支持的服务");
        }
        JsonObject arg = args.getAsJsonObject();
        JsonObject courseware = boughtCourseware(userId, text(arg, "courseid"), text(arg, "coursewareid"));
        if (courseware == null) {
            return ApiServer.Reply.fail("002", "该课程尚未购买");
        }
        JsonObject progress = progress(userId, courseware, true);
        String method = call.param("method");
        if ("updateForRefreshStudyOnlineStatus".equals(method)) {
            progress.addProperty("heartbeats", progress.get("heartbeats").getAsInt() + 1);
        } else if ("updateLocationFromPage".equals(method)) {
            int period = courseware.get("period").getAsInt();
            int location = Math.max(0, Math.min(period, arg.get("lessonlocation").getAsInt()));
            progress.addProperty("lessonlocation", location);
            progress.addProperty("lessonprocess", Math.max(progress.get("lessonprocess").getAsInt(),
                    period == 0 ? 100 : location * 100 / period));
            started(userId, text(courseware, "courseid"));
            finishIfDone(userId, text(courseware, "courseid"));
        } else {
            return ApiServer.Reply.fail("001", "不支持的方法");
        }
        return ApiServer.Reply.ok(null);
    }

    /** body {courseid, coursewareid, type 01 sign in / 02 sign out}. */
    private ApiServer.Reply sign(Call call) {
        String userId = call.requireUser().get("id").getAsString();
        JsonObject courseware = boughtCourseware(userId, call.field("courseid"), call.field("coursewareid"));
        if (courseware == null || !isSession(courseware)) {
            return ApiServer.Reply.fail("002", "该课程尚未购买");
        }
        long now = System.currentTimeMillis();
        JsonObject record = signRecord(userId, courseware, true);
        if ("01".equals(call.field("type"))) {
            if (!text(record, "signIn").isEmpty()) {
                return ApiServer.Reply.fail("003", "已签到");
            }
            if (now < start(courseware) - WINDOW || now > end(courseware)) {
                return ApiServer.Reply.fail("004", "不在签到时间内");
            }
            record.addProperty("signIn", format(now));
        } else {
            if (text(record, "signIn").isEmpty()) {
                return ApiServer.Reply.fail("005", "请先签到");
            }
            if (!text(record, "signOut").isEmpty()) {
                return ApiServer.Reply.fail("003", "已签退");
            }
            if (now > end(courseware) + WINDOW) {
                return ApiServer.Reply.fail("004", "不在签退时间内");
            }
            record.addProperty("signOut", format(now));
        }
        started(userId, text(courseware, "courseid"));
        finishIfDone(userId, text(courseware, "courseid"));
        return ApiServer.Reply.ok(null);
    }

    /** Applying for a missed session to be counted (reviewed by the platform, not here). */
    private ApiServer.Reply signBack(Call call) {
        String userId = call.requireUser().get("id").getAsString();
        JsonObject courseware = boughtCourseware(userId, call.field("courseid"), call.field("coursewareid"));
        if (courseware == null || !isSession(courseware)) {
            return ApiServer.Reply.fail("002", "该课程尚未购买");
        }
        JsonObject record = signRecord(userId, courseware, true);
        if (record.get("reissue").getAsBoolean()) {
            return ApiServer.Reply.fail("003", "已申请补签");
        }
        if (!"00".equals(signStatus(courseware, record, processOf(userId, courseware)))) {
            return ApiServer.Reply.fail("004", "该课件无需补签");
        }
        record.addProperty("reissue", true);
        return ApiServer.Reply.ok(null);
    }

    /** Making up a missed or short session by its replay: watched through, it counts as attended. */
    private ApiServer.Reply signByPlay(Call call) {
        String userId = call.requireUser().get("id").getAsString();
        JsonObject courseware = boughtCourseware(userId, call.field("courseid"), call.field("coursewareid"));
        if (courseware == null || !isSession(courseware)) {
            return ApiServer.Reply.fail("002", "该课程尚未购买");
        }
        JsonObject record = signRecord(userId, courseware, true);
        String status = signStatus(courseware, record, processOf(userId, courseware));
        if (isBlank(text(courseware, "videoUrl")) || !("00".equals(status) || "01".equals(status))) {
            return ApiServer.Reply.fail("004", "该课件暂无回播学习");
        }
        record.addProperty("byPlay", true);
        progress(userId, courseware, true);
        return ApiServer.Reply.ok(null);
    }

    private String signStatus(JsonObject courseware, JsonObject record, int process) {
        boolean in = record != null && !text(record, "signIn").isEmpty();
        boolean out = record != null && !text(record, "signOut").isEmpty();
        long now = System.currentTimeMillis();
        if (in && out) {
            return "02";
        }
        if (now < start(courseware) - WINDOW) {
            return "03";
        }
        if (now <= end(courseware) + WINDOW) {
            return "04";
        }
        if (record != null && record.get("byPlay").getAsBoolean() && process >= 100) {
            return "02";
        }
        return in || out ? "01" : "00";
    }

    /** 04 -> 05 and studystatus 02 once the user studies a bought course. */
    private void started(String userId, String courseId) {
        JsonObject record = store.userCourse(userId, courseId);
        if ("04".equals(text(record, "status"))) {
            record.addProperty("status", "05");
            record.addProperty("studystatus", "02");
        }
    }

    /** 06 and studystatus 03 once every courseware is done: watched through, or a session attended. */
    private void finishIfDone(String userId, String courseId) {
        for (JsonObject courseware : coursewaresOf(courseId)) {
            int process = processOf(userId, courseware);
            boolean done = isSession(courseware)
                    ? "02".equals(signStatus(courseware, signRecord(userId, courseware, false), process))
                    : process >= 100;
            if (!done) {
                return;
            }
        }
        JsonObject record = store.userCourse(userId, courseId);
        record.addProperty("status", "06");
        record.addProperty("studystatus", "03");
    }

    private String status(String userId, String courseId) {
        JsonObject record = store.userCourse(userId, courseId);
        return record == null || !record.has("status") ? "01" : text(record, "status");
    }

    /** The courseware if it belongs to the course and the user has bought the course, else null. */
    private JsonObject boughtCourseware(String userId, String courseId, String coursewareId) {
        JsonObject courseware = store.find("coursewares", "id", coursewareId);
        if (courseware == null || !text(courseware, "courseid").equals(courseId)
                || !BOUGHT.contains(status(userId, courseId))) {
            return null;
        }
        return courseware;
    }

    private JsonObject progress(String userId, JsonObject courseware, boolean create) {
        JsonObject progress = store.find("studyProgress", "userId", userId, "coursewareId", text(courseware, "id"));
        if (progress == null && create) {
            progress = new JsonObject();
            progress.addProperty("userId", userId);
            progress.add("coursewareId", courseware.get("id"));
            progress.addProperty("lessonlocation", 0);
            progress.addProperty("lessonprocess", 0);
            progress.addProperty("heartbeats", 0);
            store.list("studyProgress").add(progress);
        }
        return progress;
    }

    private int processOf(String userId, JsonObject courseware) {
        JsonObject progress = progress(userId, courseware, false);
        return progress == null ? 0 : progress.get("lessonprocess").getAsInt();
    }

    private JsonObject signRecord(String userId, JsonObject courseware, boolean create) {
        JsonObject record = store.find("signRecords", "userId", userId, "coursewareId", text(courseware, "id"));
        if (record == null && create) {
            record = new JsonObject();
            record.addProperty("userId", userId);
            record.add("coursewareId", courseware.get("id"));
            record.addProperty("signIn", "");
            record.addProperty("signOut", "");
            record.addProperty("reissue", false);
            record.addProperty("byPlay", false);
            store.list("signRecords").add(record);
        }
        return record;
    }

    private List<JsonObject> coursewaresOf(String courseId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement courseware : store.list("coursewares")) {
            if (text(courseware.getAsJsonObject(), "courseid").equals(courseId)) {
                list.add(courseware.getAsJsonObject());
            }
        }
        list.sort((a, b) -> text(a, "cwno").compareTo(text(b, "cwno")));
        return list;
    }

    private JsonArray commentsOf(String courseId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement comment : store.list("comments")) {
            if (text(comment.getAsJsonObject(), "courseId").equals(courseId)) {
                list.add(comment.getAsJsonObject());
            }
        }
        list.sort((a, b) -> text(b, "createdate").compareTo(text(a, "createdate")));
        JsonArray rows = new JsonArray();
        list.forEach(rows::add);
        return rows;
    }

    private static boolean isSession(JsonObject courseware) {
        return "02".equals(text(courseware, "studyFlag"));
    }

    private long start(JsonObject courseware) {
        return started + courseware.get("zboStartMinutes").getAsLong() * 60000;
    }

    private long end(JsonObject courseware) {
        return start(courseware) + courseware.get("zboMinutes").getAsLong() * 60000;
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
