/*
 * Runs one exam sitting through three server calls, each tagged with a step. PAPER loads the
 * questions, RESULT submits the answers and returns the score, and ANSWERS returns the paper with
 * the correct and the given answers. showQuestions builds one page and one dot per question up
 * front and records every option button. Option clicks write into the answers map, which submit
 * reads. The submitted flag, set by the step replies, decides what the single header button does
 * next.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.ExaminationBean;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.utils.LoginUtils;
import com.renvarix.edu.mobile.widget.viewpager.ReaderViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线考试: the paper of the course ("courseid"), one question a page with a dot per question.
 * "交卷" submits the answers and shows the score, then "查看答案" shows each question's answer
 * beside the user's; reExamination starts again with a new sitting. An exam already passed
 * (examstatus "02") opens on its answers.
 */
public class ExaminationActivity extends BaseActivity {
    /**
     * Step tags given to ExamCallback, so one callback class knows which reply it is handling.
     */
    private static final int PAPER = 0;
    private static final int RESULT = 1;
    private static final int ANSWERS = 2;

    @BindView(R.id.vote_submit_viewpager)
    ReaderViewPager voteSubmitViewpager;
    @BindView(R.id.vote_submit_linear_dot)
    LinearLayout voteSubmitLinearDot;
    @BindView(R.id.vote_submit_relative)
    RelativeLayout voteSubmitRelative;
    @BindView(R.id.edit_delete_text)
    TextView edit_delete_text;
    @BindView(R.id.edit_delete)
    LinearLayout edit_delete;
    @BindView(R.id.more_back)
    LinearLayout back;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shopping_car)
    RelativeLayout shoppingcar;
    @BindView(R.id.reExamination)
    RelativeLayout reExamination;

    /**
     * Looked up directly rather than bound; it shows the score line written by showResult.
     */
    private TextView tvResult;
    /**
     * Set once from the intent and sent in every request body.
     */
    private String courseid;
    /**
     * The questions of the pages now shown. submit walks them in this order, and questionPage
     * reads their count for the page header.
     */
    private List<ExaminationBean.QuestionBean> questions = new ArrayList<>();
    /** The keys chosen per question id, kept sorted so "C,A" is sent as "A,C". */
    private final Map<String, Set<String>> answers = new HashMap<>();
    /**
     * Every option button of the current pages, so a RESULT reply can disable them all without
     * rebuilding the pages.
     */
    private final List<CompoundButton> optionButtons = new ArrayList<>();
    /**
     * False until a RESULT or ANSWERS reply arrives; it switches the header button from submitting
     * to fetching the answers.
     */
    private boolean submitted;

    @Override
    protected int getLayoutResId() {
        return R.layout.examination_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvResult = (TextView) findViewById(R.id.tv_exam_result);
        title.setVisibility(View.VISIBLE);
        title.setText("在线考试");
        back.setVisibility(View.VISIBLE);
        shoppingcar.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before submission the button submits. After the score it fetches the answers,
                // and the ANSWERS reply then hides it.
                if (submitted) {
                    request(Constant.SHOWANSWER, courseBody(), ANSWERS);
                } else {
                    submit();
                }
            }
        });
        voteSubmitViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted dot in step with swipes.
                selectDot(position);
            }
        });
        // Read before either request below, since courseBody puts it in the body.
        courseid = getIntent().getStringExtra("courseid");
        if ("02".equals(getIntent().getStringExtra("examstatus"))) {
            request(Constant.SHOWANSWER, courseBody(), ANSWERS);
        } else {
            request(Constant.STARTMYEXAMINATION, courseBody(), PAPER);
        }
    }

    /**
     * 重新考试
     */
    @OnClick(R.id.reExamination)
    public void reExamination() {
        // Old choices are cleared, or a fresh sitting would be submitted with the previous
        // answers; the new PAPER reply rebuilds the pages and buttons.
        answers.clear();
        submitted = false;
        request(Constant.STARTMYEXAMINATION, courseBody(), PAPER);
    }

    private String courseBody() {
        // The body is a JSON object holding only courseid, sent as text in the form field body.
        JSONObject body = new JSONObject();
        try {
            body.put("courseid", courseid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    /** 交卷: every question goes with its chosen keys, "" when unanswered. */
    private void submit() {
        try {
            // Answers follow question order. With keys A and C chosen, the entry's answer is
            // "A,C". An unanswered question sends an empty answer, so every question is still
            // listed.
            JSONArray list = new JSONArray();
            for (ExaminationBean.QuestionBean question : questions) {
                Set<String> keys = answers.get(question.getId());
                list.put(new JSONObject().put("id", question.getId())
                        .put("answer", keys == null ? "" : TextUtils.join(",", keys)));
            }
            request(Constant.ASSIGNMENT, new JSONObject().put("courseid", courseid).put("answers", list).toString(), RESULT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * url is a full address constant, not a path, and the token is read from preferences on every
     * call. The progress bar shown here is hidden by ExamCallback in both onError and onResponse.
     */
    private void request(String url, String body, int step) {
        Map<String, String> params = new HashMap<>();
        params.put("body", body);
        params.put("siteId", Constant.SITEID);
        params.put("token", PreferencesUtils.getString(mContext, "token"));
        progressbar.setVisibility(View.VISIBLE);
        OkHttpUtils.post().url(url).params(params).build().execute(new ExamCallback(step));
    }

    /** The paper to answer (withAnswers false) or the paper with its answers. */
    private void showQuestions(List<ExaminationBean.QuestionBean> list, boolean withAnswers) {
        // Assigned first because questionPage reads questions.size() for each header. A null list
        // gives zero pages and no dots.
        questions = list == null ? new ArrayList<ExaminationBean.QuestionBean>() : list;
        // The previous pages' buttons are dropped so a later RESULT disables only the ones on
        // screen.
        optionButtons.clear();
        // All pages are built now and held in this list. The adapter only adds and removes these
        // same views, so a page keeps its checked options while it is swiped away.
        final List<View> pages = new ArrayList<>();
        voteSubmitLinearDot.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.indicator_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.indicator_margin);
        for (int i = 0; i < questions.size(); i++) {
            pages.add(questionPage(questions.get(i), i, withAnswers));
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.selector_indicator);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            voteSubmitLinearDot.addView(dot, params);
        }
        voteSubmitViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The first dot is selected directly, since staying on position 0 need not report a page
        // change to the listener.
        voteSubmitViewpager.setCurrentItem(0);
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < voteSubmitLinearDot.getChildCount(); i++) {
            voteSubmitLinearDot.getChildAt(i).setSelected(i == position);
        }
    }

    /** One page: "1/5 单选题（20分）", the question, its options; with answers, both answers below. */
    private View questionPage(ExaminationBean.QuestionBean question, int index, boolean withAnswers) {
        View page = LayoutInflater.from(this).inflate(R.layout.item_examination_question, voteSubmitViewpager, false);
        page.setTag(question.getId());
        // Only MULTISELECT and JUDGMENTQUESTIONS are named; any other type id is labelled as
        // single choice.
        String type = Constant.MULTISELECT.equals(question.getTypeid()) ? "多选题"
                : Constant.JUDGMENTQUESTIONS.equals(question.getTypeid()) ? "判断题" : "单选题";
        ((TextView) page.findViewById(R.id.tv_question_type)).setText(
                (index + 1) + "/" + questions.size() + "　" + type + "（" + question.getScore() + "分）");
        ((TextView) page.findViewById(R.id.tv_question_title)).setText(question.getTitle());
        final String id = question.getId();
        // When answers are shown, the user's saved choice is split on commas, so "A,C" leaves A
        // and C checked. While answering, nothing starts checked.
        List<String> chosen = withAnswers && !TextUtils.isEmpty(question.getUseranswer())
                ? Arrays.asList(question.getUseranswer().split(",")) : new ArrayList<String>();
        LinearLayout options = (LinearLayout) page.findViewById(R.id.ll_options);
        RadioGroup group = null;
        // Single-choice and judgment options share one RadioGroup, so only one of them can be
        // checked. Multiple-choice options are check boxes added straight to the option list.
        if (!Constant.MULTISELECT.equals(question.getTypeid())) {
            group = new RadioGroup(this);
            options.addView(group);
        }
        List<ExaminationBean.OptionBean> optionList = question.getOptions() == null
                ? new ArrayList<ExaminationBean.OptionBean>() : question.getOptions();
        for (ExaminationBean.OptionBean option : optionList) {
            final String key = option.getKey();
            CompoundButton button = group == null ? new CheckBox(this) : new RadioButton(this);
            // A RadioGroup tracks its checked child by view id, so each button needs its own id
            // for the one-choice rule to hold.
            button.setId(View.generateViewId());
            button.setText(key + "、" + option.getContent());
            // Checked before the listener is attached, so restoring a saved answer does not write
            // into answers.
            button.setChecked(chosen.contains(key));
            // Options are read-only while the answers are shown.
            button.setEnabled(!withAnswers);
            (group == null ? options : group).addView(button);
            optionButtons.add(button);
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A radio unchecked by its group says nothing: the newly checked one replaces it.
                    Set<String> keys = answers.get(id);
                    // A checked radio starts a new set, so a single-choice question holds only its
                    // latest key. After choosing A then B it holds B, whichever order the uncheck
                    // of A and the check of B arrive in.
                    if (keys == null || buttonView instanceof RadioButton && isChecked) {
                        keys = new TreeSet<>();
                        answers.put(id, keys);
                    }
                    if (isChecked) {
                        keys.add(key);
                    } else if (buttonView instanceof CheckBox) {
                        keys.remove(key);
                    }
                }
            });
        }
        TextView tvAnswer = (TextView) page.findViewById(R.id.tv_answer);
        if (withAnswers) {
            tvAnswer.setVisibility(View.VISIBLE);
            tvAnswer.setText("正确答案：" + question.getAnswer() + "　你的答案："
                    + (TextUtils.isEmpty(question.getUseranswer()) ? "未作答" : question.getUseranswer()));
        }
        return page;
    }

    private void showResult(ExaminationBean.DataBean data) {
        tvResult.setVisibility(View.VISIBLE);
        // The pass state comes from the server's isPass, not from comparing the two scores. A
        // score of 80 with a pass score of 60 and isPass true reads 得分：80分（及格分60分） 已通过.
        tvResult.setText("得分：" + data.getScore() + "分（及格分" + data.getPassScore() + "分）　"
                + (data.isPass() ? "已通过" : "未通过"));
        // From here a new sitting can be started.
        reExamination.setVisibility(View.VISIBLE);
    }

    /** Handles the three replies; named, not anonymous, so GenericsCallback reads its type. */
    private class ExamCallback extends GenericsCallback<ExaminationBean> {
        /**
         * Fixed for each request, so replies are told apart even when two requests are in flight.
         */
        private final int step;

        ExamCallback(int step) {
            super(new JsonGenericsSerializator());
            this.step = step;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Any network or parse failure ends here, and the page keeps its current state.
            progressbar.setVisibility(View.GONE);
            ToastUtils.toastS(mContext, getString(R.string.system_error));
        }

        @Override
        public void onResponse(ExaminationBean response, int id) {
            progressbar.setVisibility(View.GONE);
            // The login code is checked before the success check, since such a reply may carry no
            // data.
            if (Constant.EXTRUSION.equals(response.getCode())) {
                LoginUtils.toLogin(ExaminationActivity.this);
                return;
            }
            // Any other non-success code, or a success without data, shows the server's message
            // and changes nothing else.
            if (!Constant.SUCCESS.equals(response.getCode()) || response.getData() == null) {
                ToastUtils.toastS(mContext, response.getMessage());
                return;
            }
            ExaminationBean.DataBean data = response.getData();
            switch (step) {
                case PAPER:
                    // A new or repeated sitting gets fresh answerable pages. The result line and
                    // re-exam button are hidden, and the header button is reset to 交卷.
                    title.setText(data.getCname());
                    showQuestions(data.getQuestions(), false);
                    tvResult.setVisibility(View.GONE);
                    reExamination.setVisibility(View.GONE);
                    edit_delete.setVisibility(View.VISIBLE);
                    edit_delete_text.setText("交卷");
                    break;
                case RESULT:
                    // The pages are kept as they are so the chosen options stay visible; their
                    // buttons are only disabled.
                    submitted = true;
                    for (CompoundButton button : optionButtons) {
                        button.setEnabled(false);
                    }
                    showResult(data);
                    edit_delete_text.setText("查看答案");
                    break;
                case ANSWERS:
                    // The pages are rebuilt with answers and disabled buttons. The header button
                    // is hidden since nothing is left to submit or fetch.
                    submitted = true;
                    title.setText(data.getCname());
                    showQuestions(data.getQuestions(), true);
                    showResult(data);
                    edit_delete.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
