/*
 * Routes course-detail responses to the detail view by request code. Detail fetches, for online
 * and face-to-face courses alike, are parsed into a CourseData wrapper. Fields kept beside the
 * course on that wrapper are copied onto the CourseDetailEntity, so the view receives a single
 * object. Cart, comment, keep-alive and play-progress responses are only acknowledged, and request
 * code 0 is handled before any of them.
 */
package com.renvarix.edu.mobile.presenter.course;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.mobile.bean.course.CourseData;
import com.renvarix.edu.mobile.bean.course.CourseDetailEntity;
import com.renvarix.edu.mobile.bean.course.CoursewareEntity;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.viewinterface.course.CourseDetailView;
import com.wyj.common.dataparse.BaseJsonBeanDeserializer;
import com.wyj.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class CourseDetailPresenter extends BasePresenter<CourseDetailView> {//見VideoPlayingPresenter類
    @Override
    protected void processData(String result, int requestCode) {
        CourseDetailView view = getView();
        // Code 0 is checked first and returns at once, so no Constant code below can take this
        // branch even if its value were 0.
        if (requestCode == 0) {
            view.onSubmitMsgOk();
            return;
        }
        if (requestCode == Constant.GET_COURSE_DETAILS_CODE ||
                requestCode == Constant.GET_FACE_TO_FACE_COURSE_DETAILS_CODE) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Both detail request codes share one response shape, so one CourseData-typed parser
            // serves either.
            gsonBuilder.registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer(CourseData.class));
            Gson gson = gsonBuilder.create();
            BaseJsonBean<CourseData> baseJsonBean = gson.fromJson(result,
                    new TypeToken<BaseJsonBean<CourseData>>() {
                    }.getType());
            CourseData courseData = baseJsonBean.getData();
            if (courseData == null) {
                view.onDataEmpty(requestCode);
                return;
            }
            CourseDetailEntity entity = courseData.getCourse();
            // A wrapper without a course object counts as empty data, the same as a missing
            // wrapper.
            if (entity == null) {
                view.onDataEmpty(requestCode);
                return;
            }
            // The description, memo, comment flag and comment list come from the wrapper, not the
            // course object, so they are merged in here before the entity is handed on.
            entity.setDescStr(courseData.getDescStr());
            entity.setMemo(courseData.getMemo());
            entity.setCommented(courseData.isCommentFlag());
            entity.setCommentList(courseData.getCommentList());
            List<CoursewareEntity> list = entity.getList();
            // Each courseware item inherits the course's promise flag, so item-level code can read
            // it without a reference back to the course; a null list is skipped.
            if (list != null) {
                for (CoursewareEntity coursewareEntity : list) {
                    coursewareEntity.setPromiseFlag(entity.getPromiseFlag());
                }
            }
            view.onGetCourseDetails(entity);
        } else if (requestCode == Constant.ADD_SHOPPING_CART_CODE) {
            // These branches ignore the body; arriving here is treated as success for that
            // request.
            view.onAddCourseInShoppingCartOk();
        } else if (requestCode == Constant.COURSE_COMMENT_CODE) {
            view.onCourseCommentOk();
        } else if (requestCode == Constant.KEEP_CONNECTION_WITH_SERVER_CODE) {
            view.onKeepConnectionWithServer();
        } else if (requestCode == Constant.SUBMIT_VIDEO_PLAY_PROGRESS_CODE) {
            view.onSubmitPlayProgressOk();
        }
    }
}
