/*
 * Shows a course's description, its teacher's name and the teacher's introduction in one tab of
 * the course details page. The host must call setCourseDetailsEntity before the view is created,
 * because onViewCreated calls init, which reads the entity at once. Text that is present is
 * rendered as HTML, and a null description or memo shows a placeholder. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.CourseDetailEntity;
import com.wyj.common.ui.widget.ExpandableTextView;

/**
 * 课程详情页   简介
 */
public class CoureDetailsBriefFragment extends Fragment {
    private View rootView;
    private Unbinder unbinder;
    /**
     * init dereferences this without a null check, so it has to be set before onViewCreated.
     */
    private CourseDetailEntity courseDetailsEntity;

    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_introduce)
    TextView tvTeacherIntroduce;
    @BindView(R.id.etv_course_introduce)
    ExpandableTextView etvDigest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coure_details_brief_fragment, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public void setCourseDetailsEntity(CourseDetailEntity courseDetailsEntity) {
        this.courseDetailsEntity = courseDetailsEntity;
    }

    private void init() {
        String descStr = courseDetailsEntity.getDescStr();
        // Only null gets the placeholder; an empty string renders as empty text.
        if (descStr != null) {
            etvDigest.setText(Html.fromHtml(descStr));
        } else {
            etvDigest.setText("暂无介绍");
        }
        // The teacher's name is set as it comes, with no placeholder.
        tvTeacherName.setText(courseDetailsEntity.getTeachername());
        String memo = courseDetailsEntity.getMemo();
        if (memo != null) {
            tvTeacherIntroduce.setText(Html.fromHtml(memo));
        } else {
            tvTeacherIntroduce.setText("暂无介绍");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the binding throws if this runs twice.
        unbinder.unbind();
    }

}
