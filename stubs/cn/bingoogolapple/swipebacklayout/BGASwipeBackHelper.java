/*
 * Stand-in for cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper (BGASwipeBackLayout, not
 * served): closes an activity by a drag from its left edge. A touch that starts within 24dp of the
 * left edge moves the window's content with the finger; let go past a third of the width and the
 * delegate is told the swipe is done, otherwise the content slides back. backward() is the plain
 * back action.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BGASwipeBackHelper {
    private final Activity activity;
    private final Delegate delegate;
    private boolean sliding;
    private float downX;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        final Window window = activity.getWindow();
        final Window.Callback callback = window.getCallback();
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if ("dispatchTouchEvent".equals(method.getName()) && onTouch((MotionEvent) args[0])) {
                            return true;
                        }
                        try {
                            return method.invoke(callback, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                }));
    }

    /** The drawable for the content's left edge while it slides (this stand-in draws no shadow). */
    public void setShadowResId(int shadowResId) {
    }

    public boolean isSliding() {
        return sliding;
    }

    /** Back without a swipe: the activity closes. */
    public void backward() {
        // Only finishes here; the library's backward also hides the soft keyboard and plays its
        // backward transition.
        activity.finish();
    }

    /** The swipe has already moved the content away: close without the exit animation. */
    public void swipeBackward() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    private boolean onTouch(MotionEvent event) {
        View content = activity.getWindow().getDecorView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float edge = 24 * activity.getResources().getDisplayMetrics().density;
                sliding = delegate.isSupportSwipeBack() && event.getX() < edge;
                downX = event.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!sliding) {
                    return false;
                }
                float dx = Math.max(0, event.getX() - downX);
                content.setTranslationX(dx);
                delegate.onSwipeBackLayoutSlide(dx / Math.max(1, content.getWidth()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!sliding) {
                    return false;
                }
                sliding = false;
                if (content.getTranslationX() > content.getWidth() / 3f) {
                    delegate.onSwipeBackLayoutExecuted();
                } else {
                    content.setTranslationX(0);
                    delegate.onSwipeBackLayoutCancel();
                }
                return true;
            default:
                return sliding;
        }
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
