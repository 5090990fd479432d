/*
 * Shows the course catalogue to a logged-in user: a drop-down menu with a category panel and a
 * sort panel sits above a swipe-to-refresh course list, and a sign-up prompt takes its place when
 * no token is saved. Picking a category or sort option only updates coursetype or orderStatus and
 * asks the swipe layout to refresh. onRefresh and onLoadMore are the only callers of
 * curriculumRequest, which sends those fields with page and rows through getBodyParams. request
 * fills the top-level categories, and choosing a category fetches its subcategories from the same
 * endpoint into a second list. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, and login events build the menu once and reload both lists.
 */
package com.renvarix.edu.mobile.ui.fragment.course;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.adapter.ConstellationAdapter;
import com.renvarix.edu.mobile.adapter.CurriculumTitleAdapter;
import com.renvarix.edu.mobile.adapter.GirdDropDownAdapter;
import com.renvarix.edu.mobile.adapter.ListDropDownAdapter;
import com.renvarix.edu.mobile.adapter.SortItmeListAdapter;
import com.renvarix.edu.mobile.bean.CourelistsBean;
import com.renvarix.edu.mobile.bean.CurriculumListBean;
import com.renvarix.edu.mobile.bean.course.CoursePropertyChangeEvent;
import com.renvarix.edu.mobile.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity2;
import com.renvarix.edu.mobile.ui.activity.mine.SignUpActivity;
import com.renvarix.edu.mobile.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.mobile.utils.LoginUtils;
import com.renvarix.edu.mobile.utils.Utils;
import com.renvarix.edu.mobile.widget.DropDownMenu;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.OnLoadMoreListener;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.OnRefreshListener;
import com.renvarix.edu.mobile.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.wyj.common.utlil.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;
import me.xiaopan.java.lang.StringUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程
 */
public class CoursesFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Bound by ButterKnife; it holds the two filter panels and the course list built in
     * initDropDownMenu, and it stays unused while the user is logged out.
     */
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    //侧边栏列表
    private ListView lv0, lv1, lv2, lv3;
    /**
     * Adapters are created once in initDropDownMenu over the shared lists below, so callbacks
     * refresh them by clearing and refilling those lists and calling notifyDataSetChanged.
     */
    private GirdDropDownAdapter lv0Adapter;
    private ConstellationAdapter lv1Adapter;
    private ListDropDownAdapter lv2Adapter;
    /**
     * Recreated on every click of a sort item that has directions, so it always matches the
     * direction list for the current sort.
     */
    private SortItmeListAdapter itmeListAdapter;

    //分别为侧边栏的切换
    private String headers[] = {"全部分类", "智能排序"};
    /**
     * Panels for the drop-down menu, in the same order as headers: the category panel first, then
     * the sort panel.
     */
    private List<View> popupViews = new ArrayList<>();

    //init constellation
    private String[] sort = {"最新", "评分", "学时", "价格"};
    /**
     * Parallel to sort: sorts[i] lists the directions offered for sort[i]. The empty entry for
     * index 0 makes choosing it apply at once, without opening the direction list.
     */
    private String[][] sorts = {
            {},
            {"从高到低", "从低到高"},
            {"从高到低", "从低到高"},
            {"从高到低", "从低到高"},
    };

    //课程列表
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created in initDropDownMenu; onLoginStatusChange uses it being null to tell that the menu
     * has not been built yet.
     */
    private CurriculumTitleAdapter contentAdapter;
    private ListView mLvCourses;
    /**
     * Page sent in the next request: onRefresh resets it to 0, and each successful response moves
     * it past the page just loaded.
     */
    private int page = 0;
    private int rows = 10;
    /**
     * Category id sent to the course list; set to empty by the 全部 row and by a category whose
     * subcategory fetch returns no data.
     */
    private String coursetype = "";
    private String siteId = Constant.SITEID;
    /**
     * Index of the last sort item clicked, kept so the direction listener can look up the matching
     * sorts row, because its own position indexes the direction list.
     */
    private int constellationPosition = 0;
    /**
     * Sort code sent to the server; "2" is used for the default sort and whenever 最新 is chosen.
     */
    private String orderStatus = "2";

    /**
     * Course rows shown by contentAdapter: cleared on refresh and appended to on load-more.
     */
    private List<CurriculumListBean.DataBean> dataBeen = new ArrayList<>();
    /**
     * Top-level categories; request puts a synthetic 全部 entry with id Constant.SITEID at index 0.
     */
    private List<CourelistsBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Subcategories of the chosen category, with a synthetic 全部 entry at index 0 that carries the
     * parent category id.
     */
    private List<CourelistsBean.DataBean> datalist = new ArrayList<>();
    //toolbar
    @BindView(R.id.relativelayout)
    View vToolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shopping_car)
    RelativeLayout rlShoppingCart;
    // 去登录
    @BindView(R.id.ll_to_sign_up)
    LinearLayout llToSignUp;
    @BindView(R.id.tv_to_sign_up)
    TextView tvToSignUp;
    private Unbinder unbinder;

    /**
     * Layout inflated by the base fragment; the ButterKnife fields above must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dropdownmenu;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration comes before the view exists and is paired with the unregister in
        // onDestroy, so login and course events reach the fragment for its whole life.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pads the custom toolbar by the status bar height so its contents sit below the status
        // bar.
        int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity());
        vToolbar.setPadding(0, statusBarHeight, 0, 0);

        title.setVisibility(View.VISIBLE);
        title.setText("课程");
        rlShoppingCart.setVisibility(View.GONE);

        // Builds the sign-up button background in code as a filled rounded rectangle: screen width
        // minus 70dp wide, 45dp tall, 3dp corners.
        GradientDrawable drawableSignUp = new GradientDrawable();
        drawableSignUp.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
        drawableSignUp.setSize(CommonUtils.getScreenSize(mContext).x - CommonUtils.dp2px(mContext, 70), CommonUtils.dp2px(mContext, 45));
        drawableSignUp.setCornerRadius(CommonUtils.dp2px(mContext, 3));
        tvToSignUp.setBackground(drawableSignUp);
        tvToSignUp.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // Without a saved token only the sign-up prompt is shown; the menu, the adapters and
        // swipeToLoadLayout stay null until onLoginStatusChange builds them.
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "token"))) {
            llToSignUp.setVisibility(View.VISIBLE);
        } else {
            mDropDownMenu.setVisibility(View.VISIBLE);
            llToSignUp.setVisibility(View.GONE);
            //init dropdownview
            initDropDownMenu();
            request();
            // Posted so the call runs on the UI thread after the current layout pass; no list
            // request is made directly here, so loading depends on the layout's refresh listener
            // calling onRefresh.
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * 初始化侧边栏视图
     */
    private void initDropDownMenu() {
        //init dropDown view
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // First panel: two side-by-side lists, lv0 for top-level categories and lv1 for the
        // subcategories of the one chosen.
        View view1 = inflater.inflate(R.layout.dropdownmentu_itme_listview, null);
        lv0 = (ListView) view1.findViewById(R.id.itme_list);
        lv1 = (ListView) view1.findViewById(R.id.char_itme_list);

        // Second panel: lv2 for the sort names and lv3 for the high/low direction of the chosen
        // sort.
        View view2 = inflater.inflate(R.layout.sort_itme_listview, null);
        lv2 = (ListView) view2.findViewById(R.id.sort_itme_list);
        lv3 = (ListView) view2.findViewById(R.id.sort_char_itme_list);

        // Clearing first keeps the panel list at exactly two entries if this method runs again.
        popupViews.clear();
        popupViews.add(view1);
        popupViews.add(view2);

        //init content view
        View view = inflater.inflate(R.layout.curriculum_fragment, null);
        // The content view holds the course ListView inside the swipe layout; this fragment
        // receives both its refresh and load-more callbacks.
        mLvCourses = (ListView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);
        // Each adapter wraps a list field directly, so filling that field later and notifying is
        // enough; no new adapter is needed.
        lv0Adapter = new GirdDropDownAdapter(getActivity(), dataBeanList);
        lv0.setDividerHeight(0);
        lv0.setAdapter(lv0Adapter);

        lv1Adapter = new ConstellationAdapter(getActivity(), datalist);
        lv1.setDividerHeight(0);
        lv1.setAdapter(lv1Adapter);

        // Sort names are fixed, so this adapter's data never changes.
        lv2Adapter = new ListDropDownAdapter(mContext, Arrays.asList(sort));
        lv2.setDividerHeight(0);
        lv2.setAdapter(lv2Adapter);

        contentAdapter = new CurriculumTitleAdapter(getActivity(), dataBeen);
        mLvCourses.setAdapter(contentAdapter);

        // Listeners are attached last because they use the adapters and swipeToLoadLayout created
        // above.
        initAdapterListener();
    }

    /**
     * Left empty: loading starts from initView or from a login event, not here.
     */
    @Override
    protected void initData() {

    }

    private void initAdapterListener() {
        // Category click: the 全部 row applies at once, and any other row first fetches its
        // subcategories.
        lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                lv0Adapter.setCheckItem(position);

                // Same endpoint as request, but with the chosen category id as body instead of
                // "0", so the reply lists that category's children.
                Map<String, String> params = new HashMap<>();
                params.put("siteId", Constant.SITEID);
                final String typeId = dataBeanList.get(position).getId();
                params.put("body", typeId);

                // Only the synthetic 全部 row carries Constant.SITEID as its id, so this branch
                // clears the category filter, hides lv1 and refreshes without a network call.
                if (Constant.SITEID.equals(typeId)) {
                    coursetype = "";
                    lv1.setVisibility(View.GONE);
                    mDropDownMenu.setTabText(dataBeanList.get(position).getName());
                    mDropDownMenu.closeMenu();
                    swipeToLoadLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeToLoadLayout.setRefreshing(true);
                        }
                    });
                } else {
                    // Any other category: subcategories are fetched and the filter is applied only
                    // after a choice, or at once if none come back.
                    OkHttpUtils.post()
                            .url(Utils.andUrl(Constant.TYPE))
                            .params(params)
                            .build()
                            .execute(new GenericsCallback<CourelistsBean>(new JsonGenericsSerializator()) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // On failure the menu stays open and coursetype keeps its
                                    // previous value.
                                    ToastUtils.toastL(mContext, e.getMessage());
                                }

                                @Override
                                public void onResponse(CourelistsBean response, int id) {
                                    // A login-expired code sends the user to login and leaves the
                                    // subcategory list as it was.
                                    if (Constant.EXTRUSION.equals(response.getCode())) {
                                        LoginUtils.toLogin(getActivity());
                                    } else {
                                        // Cleared before checking the data, so a null reply leaves
                                        // no stale subcategories from the previous category.
                                        datalist.clear();
                                        if (response.getData() != null) {
                                            // The 全部 row is inserted into the response list itself
                                            // and takes the parent typeId, so choosing it filters
                                            // by the whole category.
                                            CourelistsBean.DataBean allDataBean = new CourelistsBean.DataBean();
                                            allDataBean.setId(typeId);
                                            allDataBean.setName("全部");
                                            response.getData().add(0, allDataBean);
                                            datalist.addAll(response.getData());
                                        }
                                        lv1Adapter.notifyDataSetChanged();
                                        // datalist is empty only when data was null, because a
                                        // non-null reply always gains the 全部 row; an empty but
                                        // non-null reply therefore still opens lv1 with just 全部.
                                        if (datalist.isEmpty()) {
                                            coursetype = "";
                                            // The tab shows the category desc when it has one,
                                            // otherwise its name.
                                            if (StringUtils.isEmpty(dataBeanList.get(position).getDesc())) {
                                                mDropDownMenu.setTabText(dataBeanList.get(position).getName());
                                            } else {
                                                mDropDownMenu.setTabText(dataBeanList.get(position).getDesc());

                                            }
                                            mDropDownMenu.closeMenu();
                                            swipeToLoadLayout.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    swipeToLoadLayout.setRefreshing(true);
                                                }
                                            });
                                        } else {
                                            // The listener is replaced on every category load. Its
                                            // position shadows the outer one and indexes datalist.
                                            lv1.setVisibility(View.VISIBLE);
                                            lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view,
                                                                        int position, long id) {
                                                    lv1Adapter.setCheckItem(position);
                                                    if (StringUtils.isEmpty(datalist.get(position).getDesc())) {
                                                        mDropDownMenu.setTabText(datalist.get(position).getName());
                                                    } else {
                                                        mDropDownMenu.setTabText(datalist.get(position).getDesc());

                                                    }
                                                    // Sets the filter to the chosen subcategory id; for
                                                    // the 全部 row this is the parent category id.
                                                    coursetype = datalist.get(position).getId();
                                                    mDropDownMenu.closeMenu();
                                                    swipeToLoadLayout.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            swipeToLoadLayout.setRefreshing(true);
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                }

            }
        });


        // Sort click: 最新 applies at once, and the other sorts open lv3 so a direction can be
        // picked.
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Stored before branching, because the lv3 listener has no other way to know which
                // sort row opened it.
                constellationPosition = position;
                lv2Adapter.setCheckItem(position);
                // Only index 0 (最新) has an empty direction array, so only it skips the direction
                // list.
                if (sorts[position].length == 0) {
                    orderStatus = "2";
                    lv3.setVisibility(View.GONE);
                    mDropDownMenu.setTabText(sort[position]);
                    mDropDownMenu.closeMenu();
                    swipeToLoadLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeToLoadLayout.setRefreshing(true);
                        }
                    });
                } else {
                    lv3.setVisibility(View.VISIBLE);
                    // A new adapter per click resets the checked direction and shows the two
                    // options of this sort.
                    itmeListAdapter = new SortItmeListAdapter(getActivity(), Arrays.asList(sorts[position]));
                    lv3.setDividerHeight(0);
                    lv3.setAdapter(itmeListAdapter);

                    lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            itmeListAdapter.setCheckItem(position);

                            // Maps the remembered sort and the chosen direction to a code. For
                            // example, 价格 then 从低到高 gives constellationPosition 3, sorts[3][1] is
                            // 从低到高, and orderStatus becomes "5". 评分 gives 8/7 and 学时 gives 4/3,
                            // high first. The default branch is reached only by 最新, which never
                            // opens this list.
                            switch (sort[constellationPosition]) {
                                case "评分":
                                    if ("从高到低".equals(sorts[constellationPosition][position])) {
                                        orderStatus = "8";
                                    } else if ("从低到高".equals(sorts[constellationPosition][position])) {
                                        orderStatus = "7";
                                    }
                                    break;
                                case "学时":
                                    if ("从高到低".equals(sorts[constellationPosition][position])) {
                                        orderStatus = "4";
                                    } else if ("从低到高".equals(sorts[constellationPosition][position])) {
                                        orderStatus = "3";
                                    }
                                    break;
                                case "价格":
                                    if ("从高到低".equals(sorts[constellationPosition][position])) {
                                        orderStatus = "6";
                                    } else if ("从低到高".equals(sorts[constellationPosition][position])) {
                                        orderStatus = "5";
                                    }
                                    break;
                                default:
                                    orderStatus = "2";
                                    break;
                            }
                            // The tab shows the direction text, not the sort name.
                            mDropDownMenu.setTabText(sorts[constellationPosition][position]);
                            mDropDownMenu.closeMenu();
                            swipeToLoadLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeToLoadLayout.setRefreshing(true);
                                }
                            });
                        }
                    });
                }

            }
        });

        // Asks for more rows only when scrolling has stopped, the last item is visible and the
        // list cannot scroll further down, so a partly visible last row does not trigger it.
        mLvCourses.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == (view.getCount() - 1)
                        && !ViewCompat.canScrollVertically(view, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Opens details by teaching form: "01" and "03" go to CourseDetailsActivity with 0, and
        // "02" goes to CourseDetailsActivity2. An empty form or id, or any other form, does
        // nothing.
        mLvCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CurriculumListBean.DataBean curriculumListBean = (CurriculumListBean.DataBean) contentAdapter.getItem(position);
                String teachingForm =  curriculumListBean.getTeachingForm();
                if (TextUtils.isEmpty(teachingForm)) {
                    return;
                }

                String courseDetailId = curriculumListBean.getId();
                if (TextUtils.isEmpty(courseDetailId)) {
                    return;
                }
                switch (teachingForm) {
                    case "01":
                        CourseDetailsActivity.openCourseDetail(mContext, courseDetailId, 0);
                        break;
                    case "02":
                        CourseDetailsActivity2.openCourseDetails(mContext, courseDetailId);
                        break;
                    case "03":
                        CourseDetailsActivity.openCourseDetail(mContext, courseDetailId, 0);
                        break;
                }
            }
        });

    }

    /**
     * The search button only shows a not-yet-available toast; the sign-up button opens
     * SignUpActivity.
     */
    @OnClick({R.id.search, R.id.tv_to_sign_up})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                ToastUtils.toastS(getActivity(), "暂未开放...");
                break;
            case R.id.tv_to_sign_up:
                mContext.startActivity(new Intent(mContext, SignUpActivity.class));
                break;
        }
    }

    /**
     * Builds the JSON body from the current filter fields. For example, right after onRefresh it
     * holds page 0, rows 10, coursetype "", orderStatus "2" and the site id. If building the JSON
     * fails it returns an empty string.
     */
    private String getBodyParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("rows", rows);
            jsonObject.put("coursetype", coursetype);
            jsonObject.put("orderStatus", orderStatus);
            jsonObject.put("siteId", Constant.SITEID);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Loads the top-level categories (body "0"). On success the list is replaced and 全部 is added
     * at index 0 even when data is null, so lv0 then has at least one row.
     */
    private void request() {
        HashMap<String, String> params = new HashMap<>();
        params.put("siteId", Constant.SITEID);
        params.put("body", "0");
        OkHttpUtils.post()
                .url(Utils.andUrl(Constant.TYPE))
                .params(params)
                .build()
                .execute(new GenericsCallback<CourelistsBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(mContext, "请求失败");
                    }

                    @Override
                    public void onResponse(CourelistsBean response, int id) {
                        if (Constant.EXTRUSION.equals(response.getCode())) {
                            LoginUtils.toLogin(getActivity());
                        } else {
                            dataBeanList.clear();
                            List<CourelistsBean.DataBean> data = response.getData();
                            if (data != null) {
                                dataBeanList.addAll(data);
                            }
                            CourelistsBean.DataBean allDataBean = new CourelistsBean.DataBean();
                            allDataBean.setName("全部");
                            allDataBean.setId(Constant.SITEID);
                            dataBeanList.add(0, allDataBean);
                            lv0Adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Posts the course list query. The token is added only when present, and the body is read from
     * the fields at call time, so callers set page first.
     */
    private void curriculumRequest(final boolean isRefresh) {

        String mid = PreferencesUtils.getString(mContext, "deviceId");
        String token = PreferencesUtils.getString(mContext, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("mid", mid);
        params.put("siteId", Constant.SITEID);
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("body", getBodyParams());

        OkHttpUtils.post()
                .url(Utils.andUrl(Constant.COURSELISTS))
                .params(params)
                .build()
                .execute(new GenericsCallback<CurriculumListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure both indicators stop, with no message; the list and page are
                        // unchanged, so the next load asks for the same page.
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }

                    @Override
                    public void onResponse(CurriculumListBean response, int id) {
                        // Code "100" sends the user to the login screen. The list and page are
                        // left untouched; the spinners stop.
                        if (Constant.EXTRUSION.equals(response.getCode())) {
                            if (swipeToLoadLayout != null) {
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            LoginUtils.toLogin(getActivity());
                        } else {
                            // Paging trace: a refresh sends page 0 and sets page to 1; each
                            // load-more then sends the current page and increments it, so page 1
                            // is followed by page 2.
                            if (isRefresh) {
                                dataBeen.clear();
                                page = 1;
                            } else {
                                page++;
                            }
                            // A null data reply still advances page on load-more, but adds no
                            // rows.
                            if (response.getData() != null) {
                                dataBeen.addAll(response.getData());
                            }

                            contentAdapter.notifyDataSetChanged();
                            // Stops whichever indicator started this request; the null check
                            // covers a reply that arrives while the list is not built.
                            if (swipeToLoadLayout != null) {
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                        }
                    }
                });
    }

    /**
     * Called by the swipe layout on reaching the bottom, including when the scroll listener sets
     * loading-more.
     */
    @Override
    public void onLoadMore() {
        curriculumRequest(false);
    }

    @Override
    public void onRefresh() {
        // Reset before the request because getBodyParams reads page when the body is built.
        page = 0;
        curriculumRequest(true);
    }

    @Subscribe
    public void onCoursePropertyChange(CoursePropertyChangeEvent coursePropertyChangeEvent) {
        // Logged out there is no list (swipeToLoadLayout stays null) to reload.
        if (swipeToLoadLayout != null) {
            // Unlike the other triggers this is called directly, not posted.
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * Reacts to login changes: logging out hides the menu and shows the prompt, but keeps the
     * loaded rows.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent loginStatusEvent) {
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "token"))) {
            mDropDownMenu.setVisibility(View.GONE);
            llToSignUp.setVisibility(View.VISIBLE);
        } else {
            mDropDownMenu.setVisibility(View.VISIBLE);
            llToSignUp.setVisibility(View.GONE);
            // Builds the menu only on the first login, so repeated events do not inflate the
            // panels or create the adapters again.
            if (contentAdapter == null) {
                initDropDownMenu();
            }
            // Categories and courses are reloaded on every login, which picks up data for the new
            // token.
            request();
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so that events stop after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty; no preparation is needed before the lazy load.
     */
    @Override
    protected void initPrepare() {

    }
}
