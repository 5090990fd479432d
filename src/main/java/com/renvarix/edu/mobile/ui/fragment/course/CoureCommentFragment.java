/*
 * Shows a course's comment count and list and, when allowed, a button to add a comment. On first
 * data load it asks the presenter for the course's comments. The button opens
 * CommentDialogFragment, whose callback builds a JSON body and asks the presenter to post it. The
 * presenter reports back through onGetComments and onSendCommentOk; the latter hides the button,
 * posts CourseCommentOkEvent to close the dialog and reloads the list. Course id and canComment
 * travel in the arguments set by newInstance.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.course.CourseCommentsAdapter;
import com.renvarix.edu.mobile.bean.course.CourseCommentData2;
import com.renvarix.edu.mobile.bean.course.CourseCommentEntity;
import com.renvarix.edu.mobile.bean.course.CourseCommentOkEvent;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.presenter.course.CourseCommentsPresenter;
import com.renvarix.edu.mobile.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.mobile.ui.viewinterface.course.CourseCommentsView;
import com.wyj.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//课程详情-评论实现类
public class CoureCommentFragment extends BaseLazyFragment<CourseCommentsPresenter>implements CourseCommentsView {

    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;
    @BindView(R.id.srb_avarage)
    SimpleRatingBar srbAvarage;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;

    private CourseCommentsAdapter coureCommetAdapter;

    /**
     * Any value other than 0 lets the comment button open the dialog, while 0 shows a notice
     * instead; the default 9 therefore allows commenting until setPromiseFlag changes it.
     */
    private int promiseFlag = 9;

    public static CoureCommentFragment newInstance(String courseId,boolean canComment) {
        CoureCommentFragment fragment = new CoureCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putBoolean("canComment",canComment);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPromiseFlag(int promiseFlag) {
        this.promiseFlag = promiseFlag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void initView(Bundle state) {
        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));
        rcvItems.setNestedScrollingEnabled(false);

        int spaceHeight = CommonUtils.dp2px(mContext,5);
        LinerlayoutSpaceItemDecoration mDecoration = new LinerlayoutSpaceItemDecoration(0, spaceHeight);
        mDecoration.setHasHeader(true);
        rcvItems.addItemDecoration(mDecoration);

        coureCommetAdapter = new CourseCommentsAdapter(mContext, new ArrayList<>(),R.layout.item_course_comment);
        rcvItems.setAdapter(coureCommetAdapter);

        boolean canComment = getArguments().getBoolean("canComment",false);
        // canComment defaults to false when absent, which hides the button.
        tvToComment.setVisibility(canComment?View.VISIBLE:View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();

        tvToComment.setOnClickListener(view -> {
            if (promiseFlag == 0)
            {
                ToastUtils.showToast(mContext,"该课程已下架,如有疑问请联系客服");
                return;
            }

            CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
            // The callback is set right after show(); this works because the dialog reads it only
            // when send is clicked, never while it is being created.
            commentDialogFragment.show(getFragmentManager(),"commentDialogFragment");

            commentDialogFragment.setOnSendCommentCallback((grade, content) -> sendComment(grade,content));
        });
    }

    @Override
    protected void initData() {
        getCourseComments();
    }

    private void getCourseComments()
    {
        createCommProgressDialog();
        cpd.setMessage("请求中...");
        cpd.show();

        Map<String,Object> map = new HashMap<>();
        // The body of the comments request is the bare course id string, not JSON.
        map.put("body",getArguments().getString("courseId"));

        // Called before every request so that a presenter exists and is attached to this view when
        // execute2 runs.
        createPresenter();
        basePresenter.execute2("course/comment",Constant.GET_COURSE_COMMENTS_CODE,map);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Builds the presenter only once and attaches this view only if it is not already
        // attached, so repeated calls change nothing.
        if (basePresenter==null)
        {
            basePresenter = new CourseCommentsPresenter();
        }

        if (!basePresenter.isViewAttached())
        {
            basePresenter.attachView(this);
        }
    }

    private  void sendComment(int grade,String content)
    {
        createCommProgressDialog();
        cpd.setMessage("发送中...");
        cpd.show();

        createPresenter();
        try {
            Map<String,Object> map = new HashMap<>();
            JSONObject body = new JSONObject();
            // Example: grade 4, text "great course" and course id c1 give the body
            // {"satisfaction":4,"content":"great course","courseid":"c1"}.
            body.put("satisfaction",grade);
            body.put("content",content);
            body.put("courseid",getArguments().getString("courseId"));
            map.put("body",body.toString());

            basePresenter.execute2("course/addComment",Constant.SEND_COURSE_COMMENT_CODE,map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetComments(CourseCommentData2 data) {
        // Formats the total into the count label, e.g. 12 gives "（12）份评价"; the returned rows then
        // replace the adapter's list.
        tvCommentNum.setText(String.format("（%d）份评价",data.getTotal()));
        List<CourseCommentEntity> commentList = data.getRows();
        coureCommetAdapter.reloadData(commentList,true);
    }

    @Override
    public void onSendCommentOk() {
        ToastUtils.showToast(mContext,"评论成功了");
        // Hides the button so the dialog cannot be opened again on this screen; the posted event
        // closes the dialog, and the reload shows the new entry.
        tvToComment.setVisibility(View.GONE);

        EventBus.getDefault().post(new CourseCommentOkEvent());

        getCourseComments();
    }
}
