/*
 * Turns the raw response for a course-comment request into calls on the comments view, dispatching
 * on the request code. A fetch response is parsed into a CourseCommentData2 wrapper with Gson and
 * a BaseJsonBeanDeserializer. The view gets either the wrapper or an empty-data notice. A send
 * response is only acknowledged, and any other request code is ignored.
 */
package com.renvarix.edu.mobile.presenter.course;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.mobile.bean.course.CourseCommentData2;
import com.renvarix.edu.mobile.bean.course.CourseCommentEntity;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.BasePresenter;
import com.renvarix.edu.mobile.ui.viewinterface.course.CourseCommentsView;
import com.wyj.common.dataparse.BaseJsonBeanDeserializer;
import com.wyj.common.dataparse.model.BaseJsonBean;

import java.util.List;

public class CourseCommentsPresenter extends BasePresenter<CourseCommentsView> {
    @Override
    protected void processData(String result, int requestCode) {
        CourseCommentsView view = getView();
        if (requestCode == Constant.GET_COURSE_COMMENTS_CODE) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // The deserializer is told the payload class so that the generic BaseJsonBean's data
            // field is built as CourseCommentData2 rather than a raw map.
            gsonBuilder.registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer(CourseCommentData2.class));
            Gson gson = gsonBuilder.create();
            BaseJsonBean<CourseCommentData2> baseJsonBean = gson.fromJson(result, new TypeToken<BaseJsonBean<CourseCommentData2>>() {
            }.getType());
            CourseCommentData2 commentsData = baseJsonBean.getData();
            if (commentsData == null) {
                view.onDataEmpty(requestCode);
                return;
            }
            List<CourseCommentEntity> commentList = commentsData.getRows();
            // A null rows list and an empty one are treated alike, so the view never receives a
            // wrapper with no comments.
            if (commentList == null || commentList.isEmpty()) {
                view.onDataEmpty(requestCode);//这里的逻辑是：外层的data字段存在恰不为空，才能取到rows字段
                return;
            }
            // The whole wrapper is passed rather than just the rows, so the view also gets
            // whatever else it carries besides the list.
            view.onGetComments(commentsData);
        } else if (requestCode == Constant.SEND_COURSE_COMMENT_CODE) {
            // The send result body is not read; reaching this branch is taken as success.
            view.onSendCommentOk();
        }
    }
}
