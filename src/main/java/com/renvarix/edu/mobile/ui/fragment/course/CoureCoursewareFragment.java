/*
 * Shows a course's courseware list in a vertical RecyclerView and turns a tap on an entry into a
 * play request posted on EventBus. The host gives the list through setCoursewares before initData
 * builds the adapter, and the course status through the newInstance arguments, which are read at
 * tap time. A tap passes its checks in order: promise flag, playing flag, stored token, course
 * status and video directory; every check after the playing flag is set resets that flag when it
 * stops. notifySomeItemChange clears every entry's playing flag before marking one, and
 * notifyItemChanges swaps in a new list once the adapter exists.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.CoursewareAdapter;
import com.renvarix.edu.mobile.bean.course.CoursewareEntity;
import com.renvarix.edu.mobile.bean.course.CoursewareVideoPlayEvent;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.ui.fragment.BaseLazyFragment;
import com.wyj.common.ui.adapter.CommonRcyAdapter;
import com.wyj.common.ui.decoration.LinerlayoutSpaceItemDecoration;
import com.wyj.common.utlil.CommonUtils;
import com.wyj.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 课件目录Fragment
 */
public class CoureCoursewareFragment extends BaseLazyFragment {
    @BindView(R.id.recuclerview)
    RecyclerView recuclerview;
    /**
     * Null until setCoursewares runs; initData hands whatever it holds at that moment to the
     * adapter.
     */
    private List<CoursewareEntity> coursewares;
    private CoursewareAdapter mCoursewareAdapter;

    /**
     * The status is stored under the "courseStatus" key, which the click listener reads back on
     * every tap.
     */
    public static CoureCoursewareFragment newInstance(String courseStatus) {
        CoureCoursewareFragment fragment = new CoureCoursewareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseStatus", courseStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null list becomes a new empty list; a non-null list is kept by reference, not copied.
     */
    public void setCoursewares(List<CoursewareEntity> coursewares) {
        if (coursewares == null) {
            this.coursewares = new ArrayList<>();
        } else {
            this.coursewares = coursewares;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.coure_catelog_fragment;
    }

    @Override
    protected void initData() {
        mCoursewareAdapter = new CoursewareAdapter(getActivity(), coursewares, R.layout.item_couresware2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recuclerview.setLayoutManager(linearLayoutManager);
        recuclerview.setAdapter(mCoursewareAdapter);
        int lineHeight = CommonUtils.dp2px(mContext, 5);
        LinerlayoutSpaceItemDecoration linerlayoutSpaceItemDecoration = new LinerlayoutSpaceItemDecoration(0, lineHeight);
        linerlayoutSpaceItemDecoration.setHasHeader(true);
        recuclerview.addItemDecoration(linerlayoutSpaceItemDecoration);

        mCoursewareAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int position) {
                // Reads the adapter's current data rather than the coursewares field, so a list
                // loaded later through notifyItemChanges is the one indexed here.
                List<CoursewareEntity> data = mCoursewareAdapter.getData();
                CoursewareEntity coursewareEntity = data.get(position);
                // A promise flag of 0 stops the tap before the playing flag is touched.
                if (coursewareEntity.getPromiseFlag() == 0) {
                    ToastUtils.showToast(mContext, "该课程已下架,如有疑问请联系客服");
                    return;
                }
                // An entry already marked playing is marked again as the only playing entry and
                // the list is refreshed, instead of a second play event being posted.
                if (coursewareEntity.isPlaying()) {
                    notifySomeItemChange(position, true);
                    ToastUtils.showToast(mContext, "请勿重复点击");
                    return;
                } else {
                    // From here on, every exit that does not post a play event sets this flag back
                    // to false.
                    coursewareEntity.setPlaying(true);
                }
                // With no stored token the login screen opens and nothing plays.
                if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "token"))) {
                    LoginActivity.openLogin(getActivity());
                    coursewareEntity.setPlaying(false);
                    return;
                }
                // A missing or empty status ends the tap with no message.
                String courseStatus = getArguments().getString("courseStatus");
                if (TextUtils.isEmpty(courseStatus)) {
                    coursewareEntity.setPlaying(false);
                    return;
                }

                // Only "01", "02" and "03" are refused; "04" to "06" and any other value, for
                // example "07", take the play path.
                switch (courseStatus) {
//                    已经购买
                    case "04":
                    case "05":
                    case "06":
                    default:
                        if (TextUtils.isEmpty(coursewareEntity.getCwreleasedir())) {
                            ToastUtils.showToast(mContext, "该课件没有视屏");
                            coursewareEntity.setPlaying(false);
                            return;
                        }
                        // Marks only this entry as playing before the event goes out.
                        notifySomeItemChange(position, true);
                        //播放
                        CoursewareVideoPlayEvent coursewareVideoPlayEvent = new CoursewareVideoPlayEvent();
                        // The event carries just the position, so its receiver has to look the
                        // entry up itself.
                        coursewareVideoPlayEvent.setPosition(position);
                        EventBus.getDefault().post(coursewareVideoPlayEvent);
                        break;
                    case "01":
                    case "02":
                    case "03":
//                        这些状态无法播放视屏,并给出提示，
                        coursewareEntity.setPlaying(false);
                        ToastUtils.showToast(mContext, "该课程尚未购买");
                        return;
                }
            }
        });

    }

    /**
     * Clears every playing flag, sets the flag at position to issetPlaying, then refreshes the
     * whole list. If position is out of range, the flags are already cleared when the exception is
     * caught and printed, and no refresh happens.
     */
    public void notifySomeItemChange(int position, boolean issetPlaying) {
        try {
            List<CoursewareEntity> data = mCoursewareAdapter.getData();
            for (CoursewareEntity coursewareEntity : data) {
                coursewareEntity.setPlaying(false);
            }
            data.get(position).setPlaying(issetPlaying);
            mCoursewareAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing until initData has created the adapter.
     */
    public void notifyItemChanges(List<CoursewareEntity> list) {
        if (mCoursewareAdapter != null) {
            mCoursewareAdapter.reloadData(list, true);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initPrepare() {

    }
}
