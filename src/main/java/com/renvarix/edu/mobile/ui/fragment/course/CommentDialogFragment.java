/*
 * Shows a dialog at the bottom of the screen where the user picks a star rating and types a
 * comment, then hands both to a callback registered by the caller. Typing switches the send button
 * between enabled and disabled colors. A click checks that the trimmed text is 6 to 100 characters
 * before calling OnSendCommentCallback. The dialog closes itself when a CourseCommentOkEvent
 * arrives on EventBus; it registers in onCreate and unregisters in onDestroy.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.course.CourseCommentOkEvent;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.wyj.common.utlil.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentDialogFragment extends DialogFragment implements View.OnClickListener, TextWatcher {

    private EditText etComment;
    private ScaleRatingBar srb;
    private TextView tvCommentLevel;
    private TextView tvSend;
    private InputMethodManager inputMethodManager;
    private Context mContext;
    /**
     * Stays null until setOnSendCommentCallback is called; clicks do nothing while it is null.
     */
    private OnSendCommentCallback mCallback;

    /**
     * Receives the whole-number rating and the trimmed comment text once both pass the checks in
     * onClick.
     */
    public interface OnSendCommentCallback{
        void onSendComment(int grade, String content);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the color and toast lookups in the text and click handlers.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comment);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity plus MATCH_PARENT width makes the window span the screen at its lower
            // edge.
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        etComment = (EditText) dialog.findViewById(R.id.et_comment);
        srb = (ScaleRatingBar) dialog.findViewById(R.id.srb);
        tvCommentLevel = (TextView) dialog.findViewById(R.id.tv_comment_level);
        tvSend = (TextView) dialog.findViewById(R.id.tv_send);

        etComment.addTextChangedListener(this);
        tvSend.setOnClickListener(this);
        srb.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating)
            {
                // Keeps the rating at one star or more: any value below 1, such as 0.5, truncates
                // to 0 and is set back to 1.
                if ((int) rating == 0) {
                    ratingBar.setRating(1f);
                }
            }
        });
        fillEditText();
        setSoftKeyboard();
        return dialog;
    }

    private void fillEditText() {

    }

    private void setSoftKeyboard() {
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
        //打开软键盘
        etComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // showSoftInput can fail before the field is laid out and focused, so the listener
                // retries on each layout pass and removes itself only after the first call that
                // returns true.
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.showSoftInput(etComment, 0)){
                    etComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text enables the button with theme colors; emptying the field disables it and
        // restores the gray look.
        if (s.length() > 0) {
            tvSend.setEnabled(true);
            tvSend.setClickable(true);
            tvSend.setBackgroundColor(ContextCompat.getColor(mContext,R.color.theme_color));
            tvSend.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }
        else
        {
            tvSend.setEnabled(false);
            tvSend.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_ddd));
            tvSend.setTextColor(ContextCompat.getColor(mContext,R.color.black_333));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onClick(View view) {
        // Without a registered callback a click does nothing at all, not even validation.
        if (mCallback != null)
        {
            String content = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(content))
            {
                ToastUtils.showToast(mContext, "请输入评论内容，内容长度为6-100个字符");
                return;
            }

            // Length is counted after trimming, so " abcde " (five letters) fails and "abcdef"
            // passes.
            if (content.length()<6 || content.length() > 100)
            {
                ToastUtils.showToast(mContext, "评论内容长度不合要求，长度须是6-100个字符");
                return;
            }

            // The cast drops any fraction, e.g. 3.5 stars becomes 3.
            int rate = (int) srb.getRating();
            mCallback.onSendComment(rate,content);
        }
    }

    public void setOnSendCommentCallback(OnSendCommentCallback callback)
    {
        mCallback = callback;
    }

    /**
     * CoureCommentFragment posts this event after a successful send, and that is what closes the
     * dialog.
     */
    @Subscribe
    public void onCourseCommentOk(CourseCommentOkEvent event)
    {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
