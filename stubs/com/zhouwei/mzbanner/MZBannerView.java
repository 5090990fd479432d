/* Stand-in for com.zhouwei.mzbanner.MZBannerView (library MZBannerView, not served): a ViewPager
 * in a FrameLayout showing one page per data item (views from the holder creator's holders), a row
 * of indicator dots, page clicks, and timed auto-paging after start(). */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView extends FrameLayout {

    public enum IndicatorAlign {
        CENTER
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final int PAGE_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<?> mDatas;
    private BannerPageClickListener mClickListener;
    private boolean mCanLoop = true;
    private boolean mPlaying;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mDatas == null ? 0 : mDatas.size();
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= count) {
                if (!mCanLoop || count == 0) {
                    mPlaying = false;
                    return;
                }
                next = 0;
            }
            mViewPager.setCurrentItem(next, next != 0);
            mHandler.postDelayed(this, PAGE_DELAY);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setVisibility(GONE);
        addView(mIndicator);
        setIndicatorAlign(IndicatorAlign.CENTER);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The align argument is ignored, so the dots always sit at the bottom centre, 8dp up; the
     * library's IndicatorAlign also has LEFT and RIGHT, which move the dots to that side.
     */
    public void setIndicatorAlign(IndicatorAlign align) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = dp(8);
        mIndicator.setLayoutParams(lp);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mClickListener = listener;
    }

    /** The list last given to setPages, or null before the first call. */
    public List<?> getDatas() {
        return mDatas;
    }

    public <T> void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        mDatas = datas;
        mViewPager.setAdapter(new Pages<T>(datas, creator));
        mIndicator.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        selectDot(0);
    }

    /** With loop on, auto-paging wraps from the last page to the first; off, it stops there. */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    public void start() {
        mPlaying = true;
        mHandler.removeCallbacks(mNextPage);
        mHandler.postDelayed(mNextPage, PAGE_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    private void selectDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Plain white circles, half see-through when not selected; the library shows indicator
            // images, which setIndicatorRes can change.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class Pages<T> extends PagerAdapter {
        private final List<T> datas;
        private final MZHolderCreator<? extends MZViewHolder<T>> creator;

        Pages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
            this.datas = datas;
            this.creator = creator;
        }

        @Override
        public int getCount() {
            // There is one page per item, so with loop on a swipe still stops at the first and
            // last page, and only auto-paging wraps, jumping back to 0 without a scroll; the
            // library, when looping, reports many times the item count, so swipes wrap too.
            return datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View page = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
