/*
 * Supplies banner pages to a looping ViewPager through BaseLoopPagerAdapter and keeps a row of dot
 * indicators in step with the selected page. setList replaces the data and calls
 * notifyDataSetChanged, which rebuilds the dots before the pager refreshes. getView loads each
 * banner image with Picasso. onPageItemSelected moves the activated state from the previous dot to
 * the newly selected one.
 */
package com.renvarix.edu.mobile.adapter;

import android.content.res.Resources;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.index.BannerEntity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPagerAdapter extends BaseLoopPagerAdapter {

    private final ViewGroup mIndicators;
    private final List<BannerEntity> mHeroes;

    /**
     * Index of the dot that is currently activated; it is reset to 0 whenever the dots are
     * rebuilt.
     */
    private int mLastPosition;

    public LoopViewPagerAdapter(ViewPager viewPager, ViewGroup indicators) {
        super(viewPager);
        mIndicators = indicators;
        mHeroes = new ArrayList<BannerEntity>();
    }


    public void setList(List<BannerEntity> heroes) {
        mHeroes.clear();
        mHeroes.addAll(heroes);
        notifyDataSetChanged();
    }

    private void initIndicators() {
        // Dots are rebuilt only when their count differs from the number of banners, and they are
        // left unchanged when there is at most one banner.
        if (mIndicators.getChildCount() == mHeroes.size()) {
            return;
        }

        if (mHeroes.size() <= 1) {
            return;
        }

        mIndicators.removeAllViews();
        mLastPosition = 0;
        final Resources resources = mIndicators.getResources();

        int indicatorSize = resources.getDimensionPixelOffset(R.dimen.indicator_size);
        int indicatorMargin = resources.getDimensionPixelOffset(R.dimen.indicator_margin);

        ImageView imageView;
        LinearLayout.LayoutParams params;
        for (int i = 0; i < getPagerCount(); i++) {
            imageView = new ImageView(mIndicators.getContext());
            imageView.setAlpha(180);
            params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            // Only a left margin is set, so each dot, including the first, is preceded by
            // indicator_margin.
            params.setMargins(indicatorMargin, 0, 0, 0);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            // The selector drawable changes its look with the activated state that
            // onPageItemSelected sets.
            imageView.setImageDrawable(resources.getDrawable(R.drawable.selector_indicator));
            mIndicators.addView(imageView);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        //需要先生成指示器
        initIndicators();
        super.notifyDataSetChanged();
    }

    @Override
    public int getPagerCount() {
        return mHeroes.size();
    }

    @Override
    public BannerEntity getItem(int position) {
        return mHeroes.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses convertView when one is given and keeps its ViewHolder in the tag, so
        // findViewById runs only when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viewpager, parent, false);
            holder = new ViewHolder();
            holder.ivBanner = (ImageView) convertView.findViewById(R.id.ivBanner);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BannerEntity hero = mHeroes.get(position);
        // The image path from BannerEntity is appended to a fixed base address before Picasso
        // loads it into the banner view.
        Picasso.with(parent.getContext()).load("http://static.example/upload/img/"+hero.getImgurl()).into(holder.ivBanner);
        return convertView;
    }

    @Override
    public void onPageItemSelected(int position) {
        // setActivated exists only from API 11. Older devices skip the dot update but still record
        // the new position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // mLastPosition starts at 0, and goes back to 0 when the dots are rebuilt, so the first
            // selection clears the first dot.
            mIndicators.getChildAt(mLastPosition).setActivated(false);
            mIndicators.getChildAt(position).setActivated(true);
        }
        mLastPosition = position;
    }

    public static class ViewHolder {
        ImageView ivBanner;
        TextView tvName;
    }
}
