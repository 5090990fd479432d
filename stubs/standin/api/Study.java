/*
 * Part of the API stand-in (see ApiServer): exams of the user's courses (paper, grading, answers),
 * credit declarations, the study file, training classes with sign-up, and the study archives.
 *
 * Data (seed.json): exams {courseId, passScore}; questions {id, courseId, typeid, title, score,
 * options [{key, content}], answer "A" or "A,C"}; examResults {userId, courseId, score, pass,
 * highScore, answers {questionId: "A,C"}}; credits {id, userId, courseId, creditstatus "01"
 * undeclared / "02" declared / "09" refused, reportyear "2025,2026", year, realname, cardno,
 * orgname, starttime, endtime, grade}; classes {id, name, createtime, number}; signUpItems {name};
 * archives {userId, ctypeName, courses [{courseId, grade}]}. Sign-ups made are kept in trainSigns.
 */
package standin.api;

import static standin.api.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

final class Study {
    private final Store store;

    private Study(Store store) {
        this.store = store;
    }

    static void register(ApiServer server) {
        Study study = new Study(server.store());
        server.route("course/usercourse", study::myExams);
        server.route("exam/doexam", study::paper);
        server.route("jmhg/courseExam/saveAnswer", study::grade);
        server.route("exam/showanswer", study::answers);
        server.route("course/courseCredit", study::credits);
        server.route("course/applyCredit", study::applyCredit);
        server.route("jmhg/userArchive/list", study::file);
        server.route("jmhg/getPlans", study::classes);
        server.route("cms/jmhgGetTrainSigns", study::signUpItems);
        server.route("jmhg/saveTrainSign", study::signUp);
        server.route("user/studyArchives", study::studyArchives);
    }

    /** The user's bought courses (status "04" and on), in the order of userCourses. */
    private List<JsonObject> boughtCourses(String userId) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement element : store.list("userCourses")) {
            JsonObject record = element.getAsJsonObject();
            if (userId.equals(text(record, "userId")) && text(record, "status").compareTo("04") >= 0) {
                JsonObject course = store.find("courses", "id", text(record, "courseId"));
                if (course != null) {
                    JsonObject joined = course.deepCopy();
                    joined.addProperty("studystatus", text(record, "studystatus"));
                    courses.add(joined);
                }
            }
        }
        return courses;
    }

    private JsonObject examResult(String userId, String courseId) {
        return store.find("examResults", "userId", userId, "courseId", courseId);
    }

    // ---- exams

    /** Body {page=0, examstatusList=[01, 03, 02], row=10}: the exams of the bought courses. */
    private ApiServer.Reply myExams(Call call) {
        String userId = text(call.requireUser(), "id");
        String statuses = call.field("examstatusList");
        List<String> wanted = Arrays.asList(statuses == null ? new String[0]
                : statuses.replaceAll("[\\[\\]\\s\"]", "").split(","));
        List<JsonObject> exams = new ArrayList<>();
        for (JsonObject course : boughtCourses(userId)) {
            JsonObject exam = store.find("exams", "courseId", text(course, "id"));
            if (exam == null) {
                continue;
            }
            JsonObject result = examResult(userId, text(course, "id"));
            String status = result == null ? "01"
                    : result.get("highScore").getAsInt() >= exam.get("passScore").getAsInt() ? "02" : "03";
            if (!wanted.contains(status)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", text(course, "id"));
            row.addProperty("examstatus", status);
            row.addProperty("cimage", text(course, "cimage"));
            row.addProperty("cname", text(course, "cname"));
            row.addProperty("creditnum", text(course, "creditnum"));
            row.addProperty("highScore", result == null ? "" : text(result, "highScore"));
            row.addProperty("promiseFlag", course.get("isShow").getAsBoolean() ? 1 : 0);
            exams.add(row);
        }
        return ApiServer.Reply.ok(call.page(exams, "page", "row", 10));
    }

    /** The exam of a course the user has bought, or null. */
    private JsonObject ownedExam(String userId, String courseId) {
        for (JsonObject course : boughtCourses(userId)) {
            if (text(course, "id").equals(courseId)) {
                return store.find("exams", "courseId", courseId);
            }
        }
        return null;
    }

    private JsonObject paperOf(JsonObject exam, boolean withAnswers, JsonObject answers) {
        String courseId = text(exam, "courseId");
        JsonArray questions = new JsonArray();
        for (JsonElement element : store.list("questions")) {
            JsonObject question = element.getAsJsonObject();
            if (courseId.equals(text(question, "courseId"))) {
                JsonObject shown = question.deepCopy();
                shown.remove("courseId");
                if (withAnswers) {
                    JsonElement given = answers == null ? null : answers.get(text(question, "id"));
                    shown.addProperty("useranswer", given == null ? "" : given.getAsString());
                } else {
                    shown.remove("answer");
                }
                questions.add(shown);
            }
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("courseid", courseId);
        paper.addProperty("cname", text(store.find("courses", "id", courseId), "cname"));
        paper.add("passScore", exam.get("passScore"));
        paper.add("questions", questions);
        return paper;
    }

    private ApiServer.Reply paper(Call call) {
        JsonObject exam = ownedExam(text(call.requireUser(), "id"), call.field("courseid"));
        if (exam == null) {
            return ApiServer.Reply.fail("400", "未购买该课程，不能考试");
        }
        return ApiServer.Reply.ok(paperOf(exam, false, null));
    }

    /**
     * Body {courseid, answers: [{id, answer: "A,C"}]}: a question scores when the keys given are
     * exactly its answer's keys (any order); the score and pass are kept with the highest score.
     */
    private ApiServer.Reply grade(Call call) {
        String userId = text(call.requireUser(), "id");
        String courseId = call.field("courseid");
        JsonObject exam = ownedExam(userId, courseId);
        if (exam == null) {
            return ApiServer.Reply.fail("400", "未购买该课程，不能考试");
        }
        JsonObject given = new JsonObject();
        JsonElement answers = call.body().get("answers");
        if (answers != null && answers.isJsonArray()) {
            for (JsonElement element : answers.getAsJsonArray()) {
                JsonObject answer = element.getAsJsonObject();
                given.addProperty(text(answer, "id"), text(answer, "answer"));
            }
        }
        int score = 0;
        for (JsonElement element : store.list("questions")) {
            JsonObject question = element.getAsJsonObject();
            JsonElement answer = given.get(text(question, "id"));
            if (courseId.equals(text(question, "courseId")) && answer != null
                    && keys(answer.getAsString()).equals(keys(text(question, "answer")))) {
                score += question.get("score").getAsInt();
            }
        }
        int passScore = exam.get("passScore").getAsInt();
        JsonObject result = examResult(userId, courseId);
        if (result == null) {
            result = new JsonObject();
            result.addProperty("userId", userId);
            result.addProperty("courseId", courseId);
            result.addProperty("highScore", score);
            store.list("examResults").add(result);
        }
        result.addProperty("score", score);
        result.addProperty("pass", score >= passScore);
        result.addProperty("highScore", Math.max(score, result.get("highScore").getAsInt()));
        result.add("answers", given);
        return ApiServer.Reply.ok(outcome(result, passScore));
    }

    private static JsonObject outcome(JsonObject result, int passScore) {
        JsonObject data = new JsonObject();
        data.add("score", result.get("score"));
        data.add("pass", result.get("pass"));
        data.addProperty("passScore", passScore);
        return data;
    }

    private static TreeSet<String> keys(String answer) {
        TreeSet<String> keys = new TreeSet<>();
        for (String key : answer == null ? new String[0] : answer.split(",")) {
            if (!key.trim().isEmpty()) {
                keys.add(key.trim());
            }
        }
        return keys;
    }

    /** Body {courseid}: the paper with its answers and the user's last ones, after a sitting. */
    private ApiServer.Reply answers(Call call) {
        String userId = text(call.requireUser(), "id");
        JsonObject exam = ownedExam(userId, call.field("courseid"));
        JsonObject result = exam == null ? null : examResult(userId, text(exam, "courseId"));
        if (result == null) {
            return ApiServer.Reply.fail("400", "尚未参加该考试");
        }
        JsonObject data = paperOf(exam, true, result.getAsJsonObject("answers"));
        for (java.util.Map.Entry<String, JsonElement> entry : outcome(result, exam.get("passScore").getAsInt()).entrySet()) {
            data.add(entry.getKey(), entry.getValue());
        }
        return ApiServer.Reply.ok(data);
    }

    // ---- credit declarations

    /** Body {"credit": {creditstatus, year}, "rows", "page"}: the user's credits; null or "" = all. */
    private ApiServer.Reply credits(Call call) {
        String userId = text(call.requireUser(), "id");
        JsonElement filter = call.body().get("credit");
        JsonObject credit = filter != null && filter.isJsonObject() ? filter.getAsJsonObject() : new JsonObject();
        String status = text(credit, "creditstatus");
        String year = text(credit, "year");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.list("credits")) {
            JsonObject record = element.getAsJsonObject();
            if (!userId.equals(text(record, "userId"))
                    || !status.isEmpty() && !status.equals(text(record, "creditstatus"))
                    || !year.isEmpty() && !year.equals(text(record, "year"))
                    && !Arrays.asList(text(record, "reportyear").split(",")).contains(year)) {
                continue;
            }
            JsonObject course = store.find("courses", "id", text(record, "courseId"));
            JsonObject row = record.deepCopy();
            row.remove("userId");
            row.remove("courseId");
            row.addProperty("courseid", text(course, "id"));
            row.addProperty("coursename", text(course, "cname"));
            row.addProperty("coursemode", Store.coverPath(course));
            row.addProperty("credit", text(course, "creditnum"));
            row.addProperty("codeno", text(course, "baseCourseTypeName"));
            row.addProperty("typeid", text(course, "baseCourseType"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("creditList", call.page(list, "page", "rows", 10));
        return ApiServer.Reply.ok(data);
    }

    /**
     * Body {id, realname, cardno, orgname, year, ...}: declares the credit for one of the report
     * years. A name and ID number other than the account's refuse it (status "09").
     */
    private ApiServer.Reply applyCredit(Call call) {
        JsonObject user = call.requireUser();
        JsonObject record = store.find("credits", "id", call.field("id"));
        if (record == null || !text(user, "id").equals(text(record, "userId"))) {
            return ApiServer.Reply.fail("400", "申报记录不存在");
        }
        if ("02".equals(text(record, "creditstatus"))) {
            return declared(false, "该课程已申报成功");
        }
        String year = call.field("year");
        if (!Arrays.asList(text(record, "reportyear").split(",")).contains(year)) {
            return declared(false, "所选年度不可申报");
        }
        for (String field : new String[]{"realname", "cardno", "orgname"}) {
            record.addProperty(field, call.field(field));
        }
        record.addProperty("year", year);
        if (!text(user, "realName").equals(call.field("realname")) || !text(user, "cardNo").equals(call.field("cardno"))) {
            record.addProperty("creditstatus", "09");
            return declared(false, "姓名或身份证号与账号不符，申报失败");
        }
        record.addProperty("creditstatus", "02");
        return declared(true, "申报成功");
    }

    private static ApiServer.Reply declared(boolean result, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        data.addProperty("message", message);
        return ApiServer.Reply.ok(data);
    }

    // ---- study file, classes, sign-up, archives

    /** The user's file: per class its courses with hours (cperiod) and grade (the best exam score, else the archive's). */
    private ApiServer.Reply file(Call call) {
        String userId = text(call.requireUser(), "id");
        JsonArray classes = new JsonArray();
        for (JsonElement element : store.list("archives")) {
            JsonObject archive = element.getAsJsonObject();
            if (!userId.equals(text(archive, "userId"))) {
                continue;
            }
            JsonArray courses = new JsonArray();
            for (JsonElement entry : archive.getAsJsonArray("courses")) {
                JsonObject course = store.find("courses", "id", text(entry.getAsJsonObject(), "courseId"));
                JsonObject row = new JsonObject();
                row.addProperty("cname", text(course, "cname"));
                row.addProperty("period", text(course, "cperiod"));
                JsonObject result = examResult(userId, text(course, "id"));
                row.addProperty("grade", result != null ? text(result, "highScore") : text(entry.getAsJsonObject(), "grade"));
                courses.add(row);
            }
            JsonObject row = new JsonObject();
            row.addProperty("ctypeName", text(archive, "ctypeName"));
            row.add("courseExamInfos", courses);
            classes.add(row);
        }
        return ApiServer.Reply.ok(classes);
    }

    private ApiServer.Reply classes(Call call) {
        return ApiServer.Reply.ok(store.list("classes"));
    }

    private ApiServer.Reply signUpItems(Call call) {
        return ApiServer.Reply.ok(store.list("signUpItems"));
    }

    /**
     * Body {linkUserName, userType, sourceType (ID number), linkUserMobile, demand (class id,
     * optional), address}: one sign-up per mobile and class; the class counts it.
     */
    private ApiServer.Reply signUp(Call call) {
        String name = call.field("linkUserName");
        String mobile = call.field("linkUserMobile");
        String classId = call.field("demand");
        if (name == null || name.trim().isEmpty() || mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return ApiServer.Reply.fail("400", "请填写姓名和正确的手机号");
        }
        JsonObject plan = classId == null ? null : store.find("classes", "id", classId);
        if (classId != null && plan == null) {
            return ApiServer.Reply.fail("400", "报名的班级不存在");
        }
        for (JsonElement element : store.list("trainSigns")) {
            JsonObject sign = element.getAsJsonObject();
            if (mobile.equals(text(sign, "linkUserMobile")) && String.valueOf(classId).equals(text(sign, "demand"))) {
                return ApiServer.Reply.fail("400", "该手机号已报名");
            }
        }
        JsonObject sign = call.body().deepCopy();
        sign.addProperty("id", store.nextId());
        JsonObject user = call.user();
        sign.addProperty("userId", user == null ? "" : text(user, "id"));
        store.list("trainSigns").add(sign);
        if (plan != null) {
            plan.addProperty("number", plan.get("number").getAsInt() + 1);
        }
        return ApiServer.Reply.ok(sign.get("id"));
    }

    /** Body {Rows='5', pageNum='0'}: the user's bought courses with type, hours, year and study status. */
    private ApiServer.Reply studyArchives(Call call) {
        List<JsonObject> archives = new ArrayList<>();
        for (JsonObject course : boughtCourses(text(call.requireUser(), "id"))) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"cname", "baseCourseTypeName", "creditnum", "creditYear", "studystatus"}) {
                row.addProperty(field, text(course, field));
            }
            archives.add(row);
        }
        return ApiServer.Reply.ok(call.page(archives, "pageNum", "Rows", 5));
    }
}
