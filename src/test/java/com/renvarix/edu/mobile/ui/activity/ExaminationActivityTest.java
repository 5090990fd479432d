/*
 * Takes an exam in ExaminationActivity as a user would: it opens the screen with a course id and
 * exam status, pages the ViewPager to each question and taps options. The title bar action is used
 * first to submit and then to show the answers. Pages are found by tags equal to the question id
 * and options by their label prefix. Every read waits on ApiStandIn, because questions, scores and
 * answers arrive asynchronously.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.Rows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExaminationActivityTest {
    /**
     * The activity under test, set by open and read by every helper.
     */
    private ExaminationActivity activity;

    @After

    public void stopStandIn() {

        ApiStandIn.stop();

    }


    @Before
    public void setUp() {
        ApiStandIn.start();
        ApiStandIn.logIn("teacher02", "abcdef");
    }

    /** Opens the exam as MyExaminationAdapter does and waits for its questions. */
    private void open(String courseId, String examStatus, int questions) {
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseId);
        bundle.putString("examstatus", examStatus);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExaminationActivity.class).putExtras(bundle);
        activity = Robolectric.buildActivity(ExaminationActivity.class, intent).setup().get();
        // One dot per question and a hidden progress bar mean the questions are loaded and shown.
        ApiStandIn.await(() -> activity.voteSubmitLinearDot.getChildCount() == questions
                && activity.progressbar.getVisibility() == View.GONE);
    }

    /** The page of the question (ids end in its number), brought on screen. */
    private View page(String questionId) {
        // The digits after the id's first three characters give the question number: "q201" gives
        // 1 and page 0, and "q205" gives 5 and page 4.
        activity.voteSubmitViewpager.setCurrentItem(Integer.parseInt(questionId.substring(3)) - 1);
        // Lets the pager settle on the page before it is searched.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // Returns null while the pager has not created the page.
        return activity.voteSubmitViewpager.findViewWithTag(questionId);
    }

    /** The answers shown under the question, once the answers have arrived. */
    private String answerOf(String questionId) {
        View[] shown = new View[1];
        // The lambda stores the page in the array so its text can be read after the wait.
        ApiStandIn.await(() -> (shown[0] = page(questionId)) != null
                && shown[0].findViewById(R.id.tv_answer).getVisibility() == View.VISIBLE);
        return ((TextView) shown[0].findViewById(R.id.tv_answer)).getText().toString();
    }

    /**
     * Depth-first search for the option whose label starts with the key followed by "、"; returns
     * null when none matches.
     */
    private static CompoundButton option(View view, String key) {
        if (view instanceof CompoundButton && ((CompoundButton) view).getText().toString().startsWith(key + "、")) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = option(((ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the options in the order given (a second tap on a check box clears it). */
    private void choose(String questionId, String... keys) {
        View page = page(questionId);
        for (String key : keys) {
            // A key with no matching option makes this throw.
            option(page, key).performClick();
        }
    }

    /**
     * The same button submits while it reads "交卷" and shows the answers after that; the label is
     * returned once the click has been processed.
     */
    private String titleBarAction() {
        activity.edit_delete.performClick();
        ShadowLooper.idleMainLooper();
        return activity.edit_delete_text.getText().toString();
    }

    private String result() {
        TextView result = activity.findViewById(R.id.tv_exam_result);
        // Waiting for the progress bar as well means the score read is the one from the server's
        // reply.
        ApiStandIn.await(() -> result.getVisibility() == View.VISIBLE && activity.progressbar.getVisibility() == View.GONE);
        return result.getText().toString();
    }

    @Test
    public void answersEachTypeSubmitsSeesTheScoreAndTheAnswersThenTakesItAgain() {
        open("c102", "01", 5);
        assertEquals("数据分析基础", activity.title.getText().toString());
        assertEquals("交卷", activity.edit_delete_text.getText().toString());
        // Question 1 of 5, a single choice worth 20 points, followed by its four options.
        assertEquals("1/5　单选题（20分） 描述数据集中趋势的统计量是？ A、方差 B、平均数 C、极差 D、标准差", Rows.text(page("q201")));
        assertTrue(Rows.text(page("q203")).startsWith("3/5　多选题（20分）"));
        assertTrue(Rows.text(page("q205")).startsWith("5/5　判断题（20分） 相关关系一定意味着因果关系。 A、正确 B、错误"));

        choose("q201", "B");
        choose("q202", "C");
        choose("q203", "A", "B", "D");
        choose("q204", "A", "C", "D");
        choose("q205", "B");
        // Five right answers at 20 points each make 100.
        titleBarAction();
        assertEquals("得分：100分（及格分60分）　已通过", result());
        assertEquals("查看答案", activity.edit_delete_text.getText().toString());
        // Options are locked after submitting.
        assertFalse(option(page("q201"), "A").isEnabled());

        titleBarAction();
        assertEquals("正确答案：A,C,D　你的答案：A,C,D", answerOf("q204"));
        assertTrue(option(page("q204"), "D").isChecked());
        // Once the answers are shown, the title bar action is hidden.
        assertEquals(View.GONE, activity.edit_delete.getVisibility());

        // Retaking clears the choices, unlocks the options and restores the submit action.
        activity.reExamination.performClick();
        ShadowLooper.idleMainLooper();
        ApiStandIn.await(() -> activity.reExamination.getVisibility() == View.GONE && page("q204") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_exam_result).getVisibility());
        assertEquals("交卷", activity.edit_delete_text.getText().toString());
        assertFalse(option(page("q204"), "D").isChecked());
        assertTrue(option(page("q204"), "D").isEnabled());
        titleBarAction();
        // Submitting with nothing chosen scores 0.
        assertEquals("得分：0分（及格分60分）　未通过", result());
    }

    @Test
    public void eachTypeScoresOnlyWithExactlyItsKeys() {
        open("c102", "01", 5);
        choose("q201", "A", "B");        // single choice: the last tap counts, right
        choose("q202", "A");             // single choice, wrong
        choose("q203", "A", "B", "C", "D", "C"); // C cleared again: exactly A,B,D, right
        choose("q204", "A", "C");        // a key missing: wrong
        choose("q205", "A");             // true/false, wrong
        titleBarAction();
        // q201 and q203 are right, and 2 × 20 = 40 is below the pass mark of 60.
        assertEquals("得分：40分（及格分60分）　未通过", result());

        titleBarAction();
        assertEquals("正确答案：C　你的答案：A", answerOf("q202"));
        assertEquals("正确答案：B　你的答案：A", answerOf("q205"));
    }

    @Test
    public void aPassedExamOpensOnItsAnswersAndCanBeTakenAgain() {
        // Status "02" opens straight on the stored result; this exam has two questions.
        open("c108", "02", 2);
        assertEquals("得分：100分（及格分60分）　已通过", result());
        assertEquals("正确答案：A　你的答案：A", answerOf("q801"));
        assertEquals(View.VISIBLE, activity.reExamination.getVisibility());
    }
}
