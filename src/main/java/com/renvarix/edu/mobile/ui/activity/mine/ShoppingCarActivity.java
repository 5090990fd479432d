/*
 * Shows the user's course cart as a swipeable list where rows can be selected, deleted and turned
 * into an order. The list comes from a POST to the cart endpoint into dataBean, while the
 * selection lives in inCartMap keyed by row id. notifyCheckedChanged turns that selection into the
 * count, total and comma-joined course ids held in cids. Delete and order requests send cids to
 * the server and then reload the list, and EventBus events let other screens follow the cart size.
 * The check-all boxes, the row checkboxes and the adapter all share the same map, and most changes
 * to it are followed by notifyCheckedChanged.
 */
package com.renvarix.edu.mobile.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.MessageDataEvent;
import com.renvarix.edu.mobile.bean.ShoppingCarListBean;
import com.renvarix.edu.mobile.bean.course.CourseDataChangeEvent;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.BaseActivity;
import com.renvarix.edu.mobile.ui.activity.PayActivity;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.mobile.ui.activity.course.CourseDetailsActivity2;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.utils.LoginUtils;
import com.renvarix.edu.mobile.utils.Utils;
import com.squareup.picasso.Picasso;
import com.wyj.common.utlil.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs in pay mode or edit mode, toggled by the edit button; the mode decides whether
 * layout_pay_bar or layout_edit_bar is shown.
 */
public class ShoppingCarActivity extends BaseActivity {

    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_delete)
    LinearLayout edit_delete;
    @BindView(R.id.add_course_re)
    RelativeLayout add_course_re;
    @BindView(R.id.shopping_car_layout)
    RelativeLayout shoppingcar_layout;
    @BindView(R.id.btn_check_all_deit)
    CheckBox btn_check_all_deit;
    @BindView(R.id.btn_check_all)
    CheckBox btn_check_all;
    @BindView(R.id.shopping_car_list)
    SwipeMenuListView shoppingCarList;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.edit_delete_text)
    TextView edit_delete_text;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.layout_edit_bar)
    RelativeLayout layout_edit_bar;
    @BindView(R.id.layout_pay_bar)
    RelativeLayout layout_pay_bar;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_add_all)
    TextView tv_add_all;
    @BindView(R.id.tv_choose_course)
    TextView tvChooseCourse;
    @BindView(R.id.btn_pay)
    RelativeLayout pay;
    @BindView(R.id.progressbars)
    ProgressBar progressbar;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;

    /**
     * Comma-joined course ids of the selected rows, rebuilt by notifyCheckedChanged; deleteItem
     * briefly overwrites it with a single id for its own request.
     */
    String cids;

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    String siteId = Constant.SITEID;

    String token;
    String userId;
    /**
     * True while the edit bar is shown; the adapter resets it to false whenever the list becomes
     * empty.
     */
    private boolean isEdit;
    List<ShoppingCarListBean.DataBean> dataBean = new ArrayList<>();
    ShoppingCarAdapter shoppingCarAdapter;
    /**
     * Selected-row count and summed price, both set only by notifyCheckedChanged; pay refuses to
     * submit while num is 0.
     */
    private int num;
    private double price;
    /**
     * Holds only selected rows, keyed by row id rather than course id, and every stored value is
     * true because unselected rows are removed instead of set to false.
     */
    Map<String, Boolean> inCartMap = new HashMap<>();

    //选择全部的监听
    private CompoundButton.OnCheckedChangeListener checkAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Mirrors the new state onto both check-all boxes; setChecked notifies only on an
            // actual change, so the nested call this triggers on the other box stops after one
            // round.
            btn_check_all.setChecked(isChecked);
            btn_check_all_deit.setChecked(isChecked);
            if (isChecked) {
                checkAll();
            } else {
                // Unchecking either box drops every selection at once.
                inCartMap.clear();
            }
            notifyCheckedChanged();
            shoppingCarAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Values for the "scene" extra; the row click listener ignores taps when the screen was opened
     * with SCENE_COURSE_DETAIL.
     */
    public static final int SCENE_OTHER = 1;//其他场景
    public static final int SCENE_COURSE_DETAIL = 0;//课程详情界面调用

    /**
     * Callers pass one of the SCENE constants so that later row taps know whether to open course
     * details.
     */
    public static void toShoppingCart(Context context, int scene) {
        Intent intent = new Intent(context, ShoppingCarActivity.class);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shopping_car_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        more_back.setVisibility(View.VISIBLE);
        EventBus.getDefault().register(this);//添加订阅者
        title.setVisibility(View.VISIBLE);

        title.setText("购物车");
        edit_delete.setVisibility(View.VISIBLE);
        // The progress bar stays visible until the cart request answers.
        progressbar.setVisibility(View.VISIBLE);

        getShoppingCarData();

        btn_check_all.setOnCheckedChangeListener(checkAllListener);
        btn_check_all_deit.setOnCheckedChangeListener(checkAllListener);
        // Gives the choose-course button a 0.5 dp theme-colored outline sized 70 by 25 dp, and the
        // delete button the same outline without a fixed size.
        GradientDrawable shape = new GradientDrawable();
        int mWidth = CommonUtils.dp2px(mContext, 0.5f);
        shape.setStroke(mWidth, ContextCompat.getColor(mContext, R.color.theme_color));
        shape.setSize(CommonUtils.dp2px(mContext, 70), CommonUtils.dp2px(mContext, 25));
        tvChooseCourse.setBackground(shape);
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setStroke(mWidth, ContextCompat.getColor(mContext, R.color.theme_color));
        tvDelete.setBackground(shape1);
    }

    /**
     * Both message codes reload the cart; the delete and order callbacks call handleMessage
     * directly, so the reload starts at once instead of going through the message queue.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getShoppingCarData();

            }
            if (msg.what == 2) {
                getShoppingCarData();
            }
        }
    };

    /**
     * Another screen posting "addshopping" makes this list reload so it shows the new item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//声明订阅者响应事件方法
    public void onEventMainThread(MessageDataEvent event) {

        if ("addshopping".equals(event.message)) {
            getShoppingCarData();
        }

    }

    /**
     * With siteId s and userId u this yields {siteId='s', userId='u'}, sent as the "body"
     * parameter of the list request.
     */
    public String getBodyParams() {
        return "{siteId='" + siteId + '\'' + ", userId='" + userId + '\'' + '}';
    }


    @OnClick({R.id.btn_pay, R.id.edit_delete, R.id.tv_choose_course, R.id.tv_delete})
    public void SweatOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                pay();
                break;
            case R.id.edit_delete:
                editInCart();
                break;
            case R.id.tv_choose_course:
                // Posts "去选购" for whichever subscriber handles it, then closes the cart.
                EventBus.getDefault().post(new MessageDataEvent("去选购"));
                finish();
                break;
            case R.id.tv_delete:
                deleteInCart();
                break;

        }
    }


    /**
     * 选择全部
     */
    private void checkAll() {
        // Selects every row currently loaded; rows that arrive later are covered only by the
        // re-check after a reload.
        for (int i = 0; i < dataBean.size(); i++) {
            inCartMap.put(dataBean.get(i).getId(), true);

        }
    }

    /**
     * 每点击一次选择，重新计算事件
     */
    private void notifyCheckedChanged() {
        // Recomputes count, total and cids from scratch on every change. Example: three items,
        // with the first (courseid 7, price 12.5) and the third (courseid 9, price 30) selected,
        // give num 2, price 42.5 and cids "7,9". When nothing is selected, cids is empty.
        price = 0.0;
        num = 0;
        StringBuilder courseIds = new StringBuilder();
        for (int i = 0; i < dataBean.size(); i++) {
            Boolean checked = inCartMap.get(dataBean.get(i).getId());
            if (checked != null && checked) {
                ShoppingCarListBean.DataBean item = dataBean.get(i);
                num = num + 1;
                // The price goes through its string form before parsing, so a price that is not
                // numeric text would throw NumberFormatException here.
                price = price + Double.valueOf(String.valueOf(item.getCprice()));
                // A comma is added only before the second and later ids, so there is no leading
                // separator.
                courseIds.append(courseIds.length() > 0 ? "," : "").append(dataBean.get(i).getCourseid());
            }
        }
        cids = courseIds.toString();
        // Updates the total on both bars, so switching modes shows the same figure.
        tv_add_all.setText("合计:" + Utils.formatPrice(price));
        tv_total.setText(Utils.formatPrice(price));
        tv_count.setText("(" + num + ")");
    }

    /**
     * 网络请求购物车列表
     **/
    public void getShoppingCarData() {
        // uid and token are read again on every load, so the request uses the current login.
        userId = PreferencesUtils.getString(mContext, "uid");
        token = PreferencesUtils.getString(mContext, "token");
        Map<String, String> params = new HashMap<>();
        params.put("body", getBodyParams());
        params.put("token", token);
        OkHttpUtils.post().url(Constant.SHOPPINGCARLIST)
                .params(params)
                .build()
                .execute(new GenericsCallback<ShoppingCarListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(ShoppingCarListBean response, int id) {
                        // A session-expired code opens the login screen and leaves the list as it
                        // was.
                        if (Constant.EXTRUSION.equals(response.getCode())) {
                            LoginActivity.openLogin(ShoppingCarActivity.this);
                        } else {
                            progressbar.setVisibility(View.GONE);
                            add_course_re.setVisibility(View.GONE);
                            shoppingcar_layout.setVisibility(View.VISIBLE);
                            // Announces the new cart size and stores it under "shoppingNum" so
                            // other screens can show the count.
                            EventBus.getDefault().post(new MessageDataEvent("updateshopping", response.getData().size()));
                            PreferencesUtils.putInt(ShoppingCarActivity.this, "shoppingNum", response.getData().size());
                            // A fresh adapter and swipe menu are created on every successful load.
                            dataLoad();
                            dataBean.clear();
                            dataBean.addAll(response.getData());
                            // When check-all is on, the newly loaded rows are all selected too;
                            // the totals are not recomputed at this point.
                            if (btn_check_all.isChecked()) {
                                checkAll();
                            }
                            shoppingCarAdapter.notifyDataSetChanged();
                            // An empty cart shows edit_delete_text and hides the cart layout.
                            if (dataBean.size() == 0) {
                                edit_delete_text.setVisibility(View.VISIBLE);
                                shoppingcar_layout.setVisibility(View.GONE);
                            } else {
                                shoppingcar_layout.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });


    }

    /**
     * 购物车数据绑定
     **/

    public void dataLoad() {

        shoppingCarAdapter = new ShoppingCarAdapter();
        shoppingCarList.setAdapter(shoppingCarAdapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        ShoppingCarActivity.this);
                // The delete action is red, takes one third of the screen width and shows the
                // title "删除".
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(Utils.getScreenWidth(ShoppingCarActivity.this) / 3);
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);


            }
        };
        // set creator
        shoppingCarList.setMenuCreator(creator);
        shoppingCarList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            //左滑删除
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item created above, so it always means delete.
                switch (index) {
                    case 0:
                        // delete
                        deleteItem(position);
                        break;

                }
                return false;
            }
        });

        shoppingCarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without the extra, the scene defaults to SCENE_OTHER, so taps open course
                // details.
                int scene = getIntent().getIntExtra("scene", SCENE_OTHER);
                if (scene == SCENE_COURSE_DETAIL)//如果是从课程详情点击跳转过来的
                {
                    return;
                }

                Bundle bundle = new Bundle();
                ShoppingCarListBean.DataBean dataBean1 = dataBean.get(position);

                String teachingForm = dataBean1.getTeachingForm();
                if (TextUtils.isEmpty(teachingForm))
                    return;
                String courseId = dataBean1.getCourseid();
                if (TextUtils.isEmpty(courseId))
                    return;

                // Teaching form "01" opens the first detail screen with 0 as its third argument,
                // "02" opens the second screen, and any other value does nothing.
                switch (teachingForm) {
                    case "01":
                        CourseDetailsActivity.openCourseDetail(mContext, courseId, 0);
                        break;
                    case "02":
                        CourseDetailsActivity2.openCourseDetails(mContext, courseId);
                        break;
                }

            }
        });

    }

    /**
     * 购物车编辑
     */
    private void editInCart() {
        // Each tap flips the mode and swaps the button label and the visible bar.
        isEdit = !isEdit;
        if (isEdit) {
            edit_delete_text.setText("完成");
            layout_pay_bar.setVisibility(View.GONE);
            layout_edit_bar.setVisibility(View.VISIBLE);


        } else {
            edit_delete_text.setText("编辑");
            layout_pay_bar.setVisibility(View.VISIBLE);
            layout_edit_bar.setVisibility(View.GONE);

        }
    }

    /**
     * 左滑删除
     **/
    private void deleteItem(int position) {

        ShoppingCarListBean.DataBean dataBean1 = dataBean.get(position);
        // The single row's course id is put in cids first because deleteShoppingCar builds its
        // body from cids; notifyCheckedChanged then restores cids from the remaining selection.
        cids = dataBean1.getCourseid();
        inCartMap.remove(dataBean1.getId());
        // The row is removed locally before the server answers, so the list updates right away.
        dataBean.remove(position);
        deleteShoppingCar();
        notifyCheckedChanged();
        shoppingCarAdapter.notifyDataSetChanged();
    }

    /**
     * 删除商品
     */
    private void deleteInCart() {
        // Deleting with nothing selected shows "您还没有选择商品哦！" and sends no request.
        if (inCartMap.size() == 0) {
            ToastUtils.toastS(this, "您还没有选择商品哦！");
            return;
        }
        // The server call sends the cids built by the last notifyCheckedChanged, so it goes before
        // the selection is cleared and the totals are recomputed.
        deleteShoppingCar();
        inCartMap.clear();
        // Unchecking check-all while it is on fires checkAllListener with false, which clears the
        // map again and recomputes the totals.
        btn_check_all.setChecked(false);
        btn_check_all_deit.setChecked(false);
        notifyCheckedChanged();
        shoppingCarAdapter.notifyDataSetChanged();
       // Reloads the cart once more, on top of the reload the delete callback starts.
       getShoppingCarData();
    }

    /**
     * Response of the delete endpoint, filled by JsonGenericsSerializator.
     */
    class DeleteShoppingCarBean {
        /**
         * code : 000
         * data : SUCCESS
         */

        private String code;
        private String data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * Delete body with the ids under key "cids" and double-quoted values, for example {userId="u",
     * siteId="s", cids="7,9"}.
     */
    public String toStrings() {
        return "{userId=\"" + userId + "\", siteId=\"" + siteId + "\", cids=\"" + cids + "\"}";
    }

    /**
     * 删除购物车数据--Post
     */
    private void deleteShoppingCar() {
        Map<String, String> params = new HashMap<>();
        params.put("body", toStrings());
        params.put("token", token);
        OkHttpUtils.post().url(Constant.DELETESHOPPINGCAR)
                .params(params)
                .build()
                .execute(new GenericsCallback<DeleteShoppingCarBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed delete reloads the list, so the rows match the server again.
                        getShoppingCarData();
                    }

                    @Override
                    public void onResponse(DeleteShoppingCarBean response, int id) {
                        // Success needs both the success code and the literal data "SUCCESS"; any
                        // other response only leaves the locally removed rows as they are.
                        if (Constant.EXTRUSION.equals(response.getCode())) {
                            LoginUtils.toLogin(ShoppingCarActivity.this);
                        } else if (Constant.SUCCESS.equals(response.getCode())) {
                            if ("SUCCESS".equals(response.getData())) {
                                Message msg = new Message();
                                msg.what = 2;
                                handler.handleMessage(msg);
                                ToastUtils.toastS(ShoppingCarActivity.this, "删除成功");
                                shoppingCarAdapter.notifyDataSetChanged();
                                // CourseDataChangeEvent tells other screens that the cart content
                                // changed.
                                EventBus.getDefault().post(new CourseDataChangeEvent());

                            }

                        }

                    }
                });
    }

    /**
     * Same as toStrings except that the ids go under key "cidStr", which the order endpoint reads.
     */
    public String toStringss() {
        return "{userId=\"" + userId + "\", siteId=\"" + siteId + "\", cidStr=\"" + cids + "\"}";
    }

    //支付订单
    private void pay() {
        // The selection check comes first, then the login check, and only then is the order
        // posted.
        if (num == 0) {
            ToastUtils.toastS(this, "您还没有选择商品哦！");
        } else {

            Map<String, String> params = new HashMap<>();
            // A null or empty token stops the order with "请登录".
            if (token == null || "".equals(token)) {
                ToastUtils.toastS(this, "请登录");
                return;
            }
            params.put("body", toStringss());
            params.put("token", token);
            // siteId is sent both inside the body and as a separate parameter.
            params.put("siteId", Constant.SITEID);
            progressbar.setVisibility(View.VISIBLE);
            OkHttpUtils.post().url(Constant.SUBMITOREDER)
                    .params(params)
                    .build()
                    .execute(new GenericsCallback<SubmitBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            progressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(SubmitBean response, int id) {
                            if (Constant.EXTRUSION.equals(response.getCode())) {
                                LoginUtils.toLogin(ShoppingCarActivity.this);
                            } else if (Constant.SUCCESS.equals(response.getCode())) {
                                progressbar.setVisibility(View.GONE);
                                Message msg = new Message();
                                msg.what = 1;
                                handler.handleMessage(msg);
                                // The response data is the order id handed to PayActivity; this
                                // screen then finishes right after starting it.
                                startActivityForResult(new Intent(ShoppingCarActivity.this, PayActivity.class).putExtra("orderId", response.getData()), 1);
                                EventBus.getDefault().post(new CourseDataChangeEvent());
                                finish();
                            } else if ("400".equals(response.getCode())) {
                                ToastUtils.toastS(ShoppingCarActivity.this, response.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the PayActivity request started in pay.
        if (requestCode == 1) {
            finish();
        }
    }

    /**
     * Response of the order endpoint; data holds the order id and message holds the text shown for
     * code "400".
     */
    class SubmitBean {

        private String code;
        private String data;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }


    /**
     * 购物车商品列表
     **/

    class ShoppingCarAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Besides returning the count, this switches the screen between the empty state and
            // the list each time the adapter is queried.
            if (dataBean.size() == 0) {
                shoppingCarList.setVisibility(View.GONE);
                edit_delete.setVisibility(View.GONE);
                layout_edit_bar.setVisibility(View.GONE);
                layout_pay_bar.setVisibility(View.GONE);
                add_course_re.setVisibility(View.VISIBLE);
                // An empty list leaves edit mode, so the pay bar shows once items return.
                isEdit = false;
            } else {
                shoppingCarList.setVisibility(View.VISIBLE);
                edit_delete.setVisibility(View.VISIBLE);
                add_course_re.setVisibility(View.GONE);
                // Only the bar for the current mode is made visible here; editInCart is what hides
                // the other one.
                if (isEdit) {
                    layout_edit_bar.setVisibility(View.VISIBLE);
                } else {
                    layout_pay_bar.setVisibility(View.VISIBLE);
                }
            }
            return dataBean.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // A new row view is inflated only when there is no recycled view; its holder is
                // stored in the tag so that reuse skips the view lookups.
                convertView = getLayoutInflater().inflate(R.layout.shopping_car_itme, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // 首先移除listener来防止出现以前的listener答应出错数据
            viewHolder.btnCheck.setOnCheckedChangeListener(null);
            // The checkbox state comes from inCartMap rather than from the recycled view, so a
            // reused row never shows the previous row's selection.
            Boolean isCheck = inCartMap.get(dataBean.get(position).getId());
            if (isCheck != null && isCheck) {
                viewHolder.btnCheck.setChecked(true);
            } else {
                viewHolder.btnCheck.setChecked(false);
            }

            // The image path is appended to BASE_URL; the price is prefixed with "￥" and the hours
            // suffixed with "学时".
            Picasso.with(ShoppingCarActivity.this)
                    .load(Constant.BASE_URL + dataBean.get(position).getCimage())
                    .into(viewHolder.imgGoods);
            viewHolder.tvGoodsName.setText(dataBean.get(position).getCoursename());
            viewHolder.tvGoodsPrice.setText("￥" + dataBean.get(position).getCprice());
            viewHolder.tvGoodsType.setText(dataBean.get(position).getCnoName());
            viewHolder.tvGoodsTime.setText(dataBean.get(position).getCreditnum() + "学时");

            // The listener captures this row's position, so a tap updates the selection of the row
            // currently bound to this view.
            viewHolder.btnCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        inCartMap.put(dataBean.get(position).getId(), isChecked);
                        // Once the map holds as many entries as there are rows, both check-all
                        // boxes turn on, which fires checkAllListener and selects every row.
                        if (inCartMap.size() == dataBean.size()) {
                            btn_check_all.setChecked(true);
                            btn_check_all_deit.setChecked(true);
                        }
                    } else {
                        // If every row was selected, the check-all boxes are unchecked with their
                        // listener removed, because checkAllListener would otherwise clear the
                        // whole selection instead of just this row.
                        if (inCartMap.size() == dataBean.size()) {
                            btn_check_all.setOnCheckedChangeListener(null);
                            btn_check_all_deit.setOnCheckedChangeListener(null);
                            btn_check_all.setChecked(false);
                            btn_check_all_deit.setChecked(false);
                            btn_check_all.setOnCheckedChangeListener(checkAllListener);
                            btn_check_all_deit.setOnCheckedChangeListener(checkAllListener);

                        }
                        inCartMap.remove(dataBean.get(position).getId());

                    }

                    // Only the totals are refreshed here; the list itself is not redrawn.
                    notifyCheckedChanged();
                }
            });

            return convertView;
        }
    }

    class ViewHolder {
        @BindView(R.id.btn_check)
        CheckBox btnCheck;
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_goods_time)
        TextView tvGoodsTime;

        /**
         * Filled through the generated ShoppingCarActivity$ViewHolder_ViewBinding, which looks up
         * the six views in the row view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
