/*
 * Drives a RecyclerView home screen as one flat list built from grouped course sections: position
 * 0 is the banner, position 1 is the course-entry row, and each section then adds a title row
 * followed by one row per course. setList copies the sections and precomputes the list position of
 * every title row in mGroupPositions. getItemViewType, getItemCount and the bind methods all read
 * that table, so it must be rebuilt whenever mSections changes. The banner and notice bind methods
 * fetch their content over HTTP. Clicks on the course-entry areas become ACTION_* codes for an
 * OnOperateCallback.
 */
package com.renvarix.edu.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.HomeAdBean;
import com.renvarix.edu.mobile.bean.HomeConfig;
import com.renvarix.edu.mobile.bean.StringBackBean;
import com.renvarix.edu.mobile.bean.index.BannerEntity;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.ui.viewholder.BannerViewHolder;
import com.renvarix.edu.mobile.utils.LoginUtils;
import com.wyj.common.utlil.GlideUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Action codes passed to OnOperateCallback.onExecuteSomeAction. ACTION_ZB is also the result
     * for any clicked view other than rl_zy and rl_px.
     */
    public static final int ACTION_ZB = 10;
    public static final int ACTION_ZY = 11;
    public static final int ACTION_PX = 12;
    /**
     * View-type ids that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * switch on.
     */
    private static final int TYPE_VIEWPAGER = 0;
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;
    private static final int TYPE_NOTICE = 3;
    private static final int TYPE_COURSE = 4;
    /**
     * Section data copied into the adapter's own list by setList, so later additions to or
     * removals from the caller's list do not show up here.
     */
    private final List<HomeConfig.DataBean> mSections;
    /**
     * Adapter position of each section's title row, indexed by section. The positions are in
     * ascending order, which getGroupPosition relies on when it scans backwards.
     */
    private final List<Integer> mGroupPositions;
    /**
     * Receiver of click actions. It is null until setOnOperateCallback is called, and onClick does
     * nothing while it is null.
     */
    private OnOperateCallback mCallback;
    public Context context;

    public HomeAdapter(Context context) {
        this.context = context;
        mSections = new ArrayList<>();
        mGroupPositions = new ArrayList<>();
    }

    /**
     * Replaces all sections, then rebuilds the title-row table before notifying. The order matters
     * because the refresh calls getItemCount and getItemViewType, which read that table. A null
     * list throws from addAll.
     */
    public void setList(List<HomeConfig.DataBean> list) {
        mSections.clear();
        mSections.addAll(list);
        initGroupPositions();
        notifyDataSetChanged();
    }

    /**
     * Each title row sits after the previous title and its children, shifted by the two fixed
     * rows. Example with sections of 3 and 2 courses: section 0 gets 0+2=2. Section 1 gets
     * count=0+3+1=4, so 4+2=6. Rows 3 to 5 are then the children of section 0, and rows 7 and 8
     * the children of section 1.
     */
    private void initGroupPositions() {
        mGroupPositions.clear();
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            if (i == 0) {
                count = 0;
            } else {
                count = count + getChildCount(i - 1) + 1;
            }
            mGroupPositions.add(count + 2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_VIEWPAGER;
        }
        if (position == 1) {
            return TYPE_COURSE;
        }
        if (mGroupPositions.contains(position)) {
            return TYPE_GROUP;
        } else {
            return TYPE_CHILD;
        }
    }

    @Override
    public int getItemCount() {
        // The count is two fixed rows plus one title per section plus every course. For sections
        // of 3 and 2 courses that gives 2+5+2=9, which matches the last child at position 8 in
        // initGroupPositions.
        int count = 2;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getChildCount(i);
        }
        return count + getGroupCount();
    }

    /**
     * 课程分组子类的数量
     */
    public int getChildCount(int groupPosition) {
        // A section whose course list is null counts as having no children, but it still gets its
        // title row.
        List<HomeConfig.DataBean.CourselistBean> courselist = mSections.get(groupPosition).getCourselist();
        if (courselist != null) {
            return courselist.size();
        }
        return 0;
    }

    private int getGroupCount() {
        return mSections.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) manager;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (isFullSpanType(adapter.getItemViewType(position))) {
                        return layoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        int type = getItemViewType(position);
        if (isFullSpanType(type)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
                params.setFullSpan(true);
            }
        }
    }

    private boolean isFullSpanType(int type) {
        // TYPE_NOTICE is the only view type not listed, so in a grid it takes a single cell.
        return type == TYPE_VIEWPAGER || type == TYPE_GROUP || type == TYPE_COURSE || type == TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_COURSE:
                view = inflate(parent, R.layout.item_index_course);
                return new CourseHolder(view);
            case TYPE_CHILD:
                view = inflate(parent, R.layout.item_index_fine_course_body);
                return new ChildHolder(view);
            case TYPE_VIEWPAGER:
                view = inflate(parent, R.layout.home_head);
                return new ViewPagerHolder(view);
            case TYPE_GROUP:
                view = inflate(parent, R.layout.home_list_itme);
                return new GroupHolder(view);
            case TYPE_NOTICE:
                view = inflate(parent, R.layout.home_notice);
               return new NoticeHolder(view);
            default:
                throw new IllegalArgumentException("Wrong type!");
        }
    }

    private View inflate(ViewGroup parent, int layoutId) {
        // Passes the parent so the layout params are resolved, but with attachToRoot false because
        // RecyclerView adds the view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_VIEWPAGER:
                onBindViewPagerHolder((ViewPagerHolder) holder);
                break;
            case TYPE_GROUP:
                // Title rows get their section index. Course rows get both the section index and
                // their index within that section, and both are derived from mGroupPositions.
                onBindGroupHolder((GroupHolder) holder, getGroupPosition(position));
                break;
            case TYPE_CHILD:
                onBindChildHolder((ChildHolder) holder, getGroupPosition(position), getChildPosition(position));
                break;
            case TYPE_NOTICE:
                onBindNoticeHolder((NoticeHolder) holder);
            case TYPE_COURSE:
                onBindCourseHolder((CourseHolder) holder);
                break;
        }
    }

    private void onBindNoticeHolder(final NoticeHolder holder) {
        // Each bind posts the site id and fills the notice asynchronously. A network error or a
        // non-success code hides the TextView, and a success code shows the returned text.
        Map<String,String>params=new HashMap<>();
        params.put("siteId", Constant.SITEID);
        OkHttpUtils.post().url(Constant.getEmergencyNotice).params(params).build().execute(new GenericsCallback<StringBackBean>(new JsonGenericsSerializator()) {
            @Override
            public StringBackBean parseNetworkResponse(Response response, int id) throws IOException {
                return super.parseNetworkResponse(response, id);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
   holder.homeNotice.setVisibility(View.GONE);
            }
            @Override
            public void onResponse(StringBackBean response, int id) {
                try {
                    if (Constant.SUCCESS.equals(response.getCode())) {
                      holder.homeNotice.setVisibility(View.VISIBLE);
                      holder.homeNotice.setText(response.getData());
                    }else {
                        holder.homeNotice.setVisibility(View.GONE);
                    }
                }catch (Exception e){
         }
            }
        });
    }

    private void onBindViewPagerHolder(final ViewPagerHolder holder) {
        // Each bind of the banner row requests the banner list. The body parameter is this
        // adapter's toString output, which is a fixed type descriptor.
        Map<String, String> params = new HashMap<>();
        params.put("siteId", Constant.SITEID);
        params.put("body", toString());

        OkHttpUtils.post().url(Constant.BASE_URL + "/channel/getIndexBanner").params(params).build().execute(new GenericsCallback<HomeAdBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(HomeAdBean response, int id) {
                // An EXTRUSION code sends the user to login. This casts context to Activity, so
                // the adapter must have been built with an Activity for that path to work.
                if (Constant.EXTRUSION.equals(response.getCode())) {
                    // 服务端要求重新登录
                    LoginUtils.toLogin((Activity) context);
                } else {
                    List<BannerEntity> heroes = response.getData();
                    // A null or empty banner list leaves the banner view as it was.
                    if (heroes != null && !heroes.isEmpty()) {
                        holder.bannerView.setPages(heroes, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        // Autoplay starts only with three or more banners; with one or two, the
                        // pages are set but not cycled.
                        if (heroes.size() > 2) {
                            holder.bannerView.start();
                        }
                    }
                }
            }
        });
    }

    private void onBindGroupHolder(GroupHolder holder, int groupPosition) {
        holder.courseType.setText(mSections.get(groupPosition).getCtype());
    }

    private void onBindChildHolder(ChildHolder holder, final int parentPosition, final int childPosition) {

        // This reads the section's course list directly. getChildCount counts a null list as zero,
        // so no course row is ever bound for such a section.
        HomeConfig.DataBean.CourselistBean courselistBean = mSections.get(parentPosition).getCourselist().get(childPosition);
        String cname = courselistBean.getCname();
        holder.tvCourseName.setText(cname);

        String img = courselistBean.getImage();
        if (!TextUtils.isEmpty(img)) {
            GlideUtils.loadImageAsBitmap(context, img, holder.rivImg);
        }
        String teacher = courselistBean.getTeacher();
        if (teacher != null) {
            holder.tvTeacherName.setText(teacher);
        }
        // A present credit gets the 课时 suffix; a null credit is passed to setText unchanged.
        String credit = courselistBean.getCredit();
        if (credit != null) {
            credit += "课时";
        }
        holder.tvTime.setText(credit);
        String salesCount = courselistBean.getSalesCount();
        // A missing sales count or price is shown as 0.
        if (salesCount == null) {
            salesCount = "0";
        }
        holder.tvBuyNum.setText(salesCount + "人购买");
        String money = courselistBean.getMoney();
        if (money == null) {
            money = "0";
        }
        holder.tvPrice.setText(money);
        // The listener looks the course up again by section and child index when clicked, so it
        // reads whatever the sections hold at that moment. An empty course id does nothing, and
        // any lookup failure is caught and printed.
        holder.llCourseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String courseid = mSections.get(parentPosition).getCourselist().get(childPosition).getCourseid();
                    if (TextUtils.isEmpty(courseid)) {
                        return;
                    }
                    CourseDetailsActivity.openCourseDetail(context,courseid,0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onBindCourseHolder(CourseHolder holder) {
        // All three areas share this adapter as their listener, and onClick tells them apart by
        // view id.
        holder.rlZb.setOnClickListener(this);
        holder.rlZy.setOnClickListener(this);
        holder.rlPx.setOnClickListener(this);
    }

    /**
     * Scans the title positions from the last section backwards and returns the first section
     * whose title is at or before position. Example with titles at 2 and 6: position 7 stops at
     * index 1, and position 4 falls through to index 0.
     */
    private int getGroupPosition(int position) {
        for (int i = mGroupPositions.size() - 1; i >= 0; i--) {
            if (position >= mGroupPositions.get(i)) {
                return i;
            }
        }
        return 1;
    }

    private int getChildPosition(int position) {
        // The child index is the distance past its section's title, minus one. With the title at
        // 6, position 7 gives 7-6-1=0.
        int groupPosition = getGroupPosition(position);
        return position - mGroupPositions.get(groupPosition) - 1;
    }

    @Override
    public void onClick(View v) {
        if (mCallback == null) {
            return;
        }

        int id = v.getId();
        int action = ACTION_ZB;
        switch (id) {
            case R.id.rl_zy:
                action = ACTION_ZY;
                break;
            case R.id.rl_px:
                action = ACTION_PX;
                break;
            default:
                break;
        }

        mCallback.onExecuteSomeAction(action);
    }

    public void setOnOperateCallback(OnOperateCallback mCallback) {
        this.mCallback = mCallback;
    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * Holder for the course-entry row. ButterKnife.bind fills its fields through the matching
     * binding class, so the layout ids and widget classes must agree with the annotations.
     */
    static class CourseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_zb)
        RelativeLayout rlZb;
        @BindView(R.id.rl_zy)
        RelativeLayout rlZy;
        @BindView(R.id.rl_px)
        LinearLayout rlPx;

        public CourseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one course row. Its constructor is private, but HomeAdapter can still call it
     * because HomeAdapter is the enclosing class.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_img)
        RoundedImageView rivImg;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_buy_num)
        TextView tvBuyNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_course_container)
        LinearLayout llCourseContainer;

        private ChildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_type)
        TextView courseType;

        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds the banner and sets up its centred indicator once, when the holder is created, not on
     * every bind.
     */
    static class ViewPagerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        MZBannerView bannerView;

        public ViewPagerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            bannerView.setIndicatorVisible(true);
            bannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        }
    }

    static class NoticeHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.home_notice)
        TextView homeNotice;
        public NoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives one ACTION_* code for each click on an area of the course-entry row.
     */
    public interface OnOperateCallback {
        void onExecuteSomeAction(int action);
    }


    @Override
    public String toString() {
        return "{type='lbt_app_index'}";
    }
}
