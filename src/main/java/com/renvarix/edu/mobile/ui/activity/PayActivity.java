/*
 * Shows one order, lets the user pay it from the account balance, Alipay or WeChat Pay, and then
 * switches to a result screen. onCreate reads the order id and init loads the order details into
 * the waiting layout. The pay button posts a pay request whose body carries the current payType,
 * and the reply's type picks the Alipay SDK, the WeChat SDK or the balance path. Alipay results
 * return through mHandler and WeChat success arrives as an EventBus message. All three success
 * paths end in balancePay, which re-reads the order and shows the result layout. A single
 * PayAdapter over the listBeen field backs both the waiting list and the result list.
 */
package com.renvarix.edu.mobile.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renvarix.edu.mobile.R;
import com.renvarix.edu.mobile.bean.MessageDataEvent;
import com.renvarix.edu.mobile.bean.OrderDetailsBean;
import com.renvarix.edu.mobile.bean.PayBean;
import com.renvarix.edu.mobile.bean.course.CourseDataChangeEvent;
import com.renvarix.edu.mobile.callback.JsonGenericsSerializator;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.okHttp.builder.PostFormBuilder;
import com.renvarix.edu.mobile.okHttp.callback.GenericsCallback;
import com.renvarix.edu.mobile.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.mobile.ui.activity.mine.MyCourseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wyj.common.ui.dialog.CommProgressDialog;
import com.wyj.common.utlil.CommonUtils;

import java.io.StringReader;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class PayActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.alreadypaid)
    TextView alredy;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.alipayCheckbox)
    CheckBox alipayCheckbox;
    @BindView(R.id.weChatCheckbox)
    CheckBox weChatCheckbox;
    @BindView(R.id.weChat)
    LinearLayout weChat;
    @BindView(R.id.alipay)
    LinearLayout alipay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.linea_already_paid)
    LinearLayout lineaAlreadyPaid;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.result_order_number)
    TextView result_order_number;//等待支付中的订单编号
    @BindView(R.id.pay_state)
    TextView pay_state;//订单状态
    @BindView(R.id.course_number)
    TextView course_number;//课程数量
    @BindView(R.id.course_price)
    TextView course_price;//课程总价
    @BindView(R.id.wait_pay_layout)
    RelativeLayout wait_pay_layout;//等待支付时的页面
    @BindView(R.id.pay_result_layout)
    RelativeLayout pay_result_layout;//支付结果页面
    @BindView(R.id.result_order_list)
    RecyclerView result_order_list;//购买结果页面的列表
    @BindView(R.id.tv_choose_course)
    TextView tvChooseCourse;//去选课
    @BindView(R.id.tv_start_study)
    TextView tvStartStudy;//开始学习

    /**
     * Read from the launching Intent's extras and sent in every request body built by
     * getBodyParams and toStrings.
     */
    String orderId;
    /**
     * Sent as bankId. It stays "account" (balance) unless a checkbox sets "ALIPAY" or "WXPAY", and
     * unchecking either box sets it back to "account".
     */
    String payType = "account";
    /**
     * Order total and account balance, both filled by getDataInfo. They stay 0.0 until that reply
     * arrives, so a pay click before then passes the balance check, because 0 > 0 is false.
     */
    double tatals, balances;
    /**
     * Rows shown by PayAdapter. Each order reply replaces this reference instead of filling the
     * list; the adapter reads the field on every call, so the new list shows after
     * notifyDataSetChanged.
     */
    List<OrderDetailsBean.DataBean.OrderDetailListBean> listBeen;
    PayAdapter payAdapter;

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    /**
     * WeChat SDK handle. It is created and registered in onCreate, before any pay reply uses it to
     * check the client and send the request.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field; all view access below depends on this call.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("确定并支付");
        more_back.setVisibility(View.VISIBLE);
        // Needed so onEventMainThread receives the WeChat result; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // One outline drawable, with a 0.5dp stroke in the theme colour, serves as the background
        // of both result-screen buttons.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(CommonUtils.dp2px(mContext, 0.5f), ContextCompat.getColor(mContext, R.color.theme_color));
        tvChooseCourse.setBackground(gradientDrawable);
        tvStartStudy.setBackground(gradientDrawable);
        Bundle bundle = getIntent().getExtras();
        // Precondition: the Intent carries extras containing "orderId". Without extras, bundle is
        // null and getString throws.
        orderId = bundle.getString("orderId");
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        init();

    }

    /**
     * Builds the body as a brace-wrapped list of key='value' pairs. Example: uid "7", orderId "A1"
     * and payType "ALIPAY" give {userId='7', siteId=<Constant.SITEID>, orderId='A1',
     * bankId='ALIPAY'}.
     */
    public String getBodyParams() {
        return "{userId='" + PreferencesUtils.getString(mContext, "uid") + "', siteId='" + Constant.SITEID + "', orderId='" + orderId + "', bankId='" + payType + "'}";

    }

    /**
     * Sets up the waiting list, starts the details request, then installs the checkbox and
     * pay-button listeners. getDataInfo only starts the request, so the listeners are in place
     * before its reply arrives.
     */
    public void init() {
        payAdapter = new PayAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        orderList.setLayoutManager(manager);
        orderList.setAdapter(payAdapter);
        //获取订单详情
        getDataInfo();
        // Checking Alipay unchecks WeChat first. If WeChat was checked, its listener sets payType
        // to "account", and the next line then overwrites that with "ALIPAY". Swapping these two
        // lines would leave "account" as the pay type.
        alipayCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weChatCheckbox.setChecked(false);
                    payType = "ALIPAY";
                } else {
                    payType = "account";
                }
            }
        });

        // Mirrors the Alipay listener with "WXPAY". Unchecking the other box before assigning is
        // again what keeps the new type.
        weChatCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    alipayCheckbox.setChecked(false);
                    payType = "WXPAY";
                } else {
                    payType = "account";
                }
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only balance payment is checked locally. For example, a total of 120.0 and a
                // balance of 80.0 with payType "account" shows the top-up toast and sends nothing;
                // the same numbers with "ALIPAY" go on to the request.
                if (tatals > balances && "account".equals(payType)) {
                    ToastUtils.toastS(PayActivity.this, "余额不足,请充值或者选择其他方式支付");
                } else {
                    // The progress dialog is created once and reused; each reply path hides it
                    // first.
                    if (cpd == null) {
                        cpd = CommProgressDialog.createDialog(mContext);
                        cpd.setMessage("支付中...");
                    }
                    cpd.show();

                    Map<String, String> params = new HashMap<>();
                    params.put("body", getBodyParams());
                    params.put("token", PreferencesUtils.getString(mContext, "token"));

                    // Sends the same body as the details request, now carrying the bankId chosen
                    // by the checkboxes.
                    OkHttpUtils.post().url(Constant.PAY).params(params).build().execute(new GenericsCallback<PayBean>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideCommonProgressDialog();
                            ToastUtils.toastL(mContext, "请求失败");
                        }

                        @Override
                        public void onResponse(PayBean response, int id) {
                            hideCommonProgressDialog();
                            // Code "100" opens login and "000" is success. Any other code shows
                            // the server's message, or a generic failure text when that message is
                            // empty.
                            if ("100".equals(response.getCode())) {
                                LoginActivity.openLogin(PayActivity.this);
                            } else if ("000".equals(response.getCode())) {
                                String type = response.getData().getType();
                                // The server's type string chooses the path; it is lower case,
                                // unlike the ALIPAY/WXPAY that was sent. A type matching no case
                                // does nothing.
                                switch (type) {
                                    case "alipay"://支付宝支付
                                        aliPay(response.getData().getUrl());
                                        break;
                                    case "wxpay"://微信支付
                                        // WeChat is launched only when flag is "success", the
                                        // client is installed and its supported API level reaches
                                        // the fixed threshold. Each failed check shows its own
                                        // toast, except a non-success flag, which shows nothing.
                                        if ("success".equals(response.getData().getFlag())) {//微信支付
                                            if (api.isWXAppInstalled()) {
                                                //微信支付
                                                if (api.getWXAppSupportAPI() >= 570425345) {
                                                    wxPay(response.getData().getPayInfo());
                                                } else {
                                                    ToastUtils.toastS(PayActivity.this, "您的微信版本过低,请更新到最新版本");
                                                }
                                            } else {
                                                ToastUtils.toastS(PayActivity.this, "请先安装微信客户端");
                                            }
                                        }
                                        break;
                                    case "account"://账户支付
                                        // Balance payment needs no SDK step, so the result screen
                                        // is loaded straight away.
                                        balancePay();
                                        break;
                                }
                            } else {
                                String msg = response.getMessage();
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "请求失败";
                                }
                                ToastUtils.toastL(mContext, msg);
                            }

                        }
                    });

                }
            }
        });
    }

    //订单已支付请求参数
    public String toStrings() {
        // Uses the same pair format as getBodyParams but without bankId, e.g.
        // {siteId=<Constant.SITEID>, userId='7', orderId='A1'}. balancePay uses it to read the
        // order back.
        String uid = PreferencesUtils.getString(mContext, "uid");
        return "{siteId='" + Constant.SITEID + "', userId='" + uid + "', orderId='" + orderId + "'}";
    }


    @OnClick({R.id.tv_start_study, R.id.tv_choose_course})
    public void payResult(View v) {
        // Start study opens the course list and closes this screen. Choose course posts a "去选购"
        // event, returns result code 1 with an empty Intent and closes.
        switch (v.getId()) {
            case R.id.tv_start_study://开始学习
                startActivity(new Intent(PayActivity.this, MyCourseActivity.class));
                finish();
                break;
            case R.id.tv_choose_course://去选课
                EventBus.getDefault().post(new MessageDataEvent("去选购"));
                setResult(1, new Intent());
                finish();
                break;
        }
    }

    /**
     * Fills the waiting layout with the order number, the total, the already-paid row and the
     * balance, then refreshes the list. Called from init, so bankId in the body is still
     * "account". onError leaves the screen unchanged.
     */
    public void getDataInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("body", getBodyParams());
        params.put("token", PreferencesUtils.getString(mContext, "token"));
        OkHttpUtils.post().url(Constant.ORDERSDETAILS).params(params).build().execute(new GenericsCallback<OrderDetailsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(OrderDetailsBean response, int id) {
                if ("100".equals(response.getCode())) {
                    LoginActivity.openLogin(PayActivity.this);
                } else {
                    if (response.getData() == null) {
                        ToastUtils.toastS(PayActivity.this, "系统异常");
                        finish();
                    } else {
                        orderNumber.setText(response.getData().getOrder().getOrdno() + "");
                        total.setText("￥" + response.getData().getOrder().getOrdmoneysum());
                        tatals = response.getData().getOrder().getOrdmoneysum();
                        if (listBeen == null) {
                            listBeen = new ArrayList<>();
                        } else {
                            listBeen.clear();
                        }
                        listBeen = response.getData().getOrderDetailList();
                        // Only status "30" changes the view here, showing the amount paid so far.
                        // Every other code, including the empty string, leaves the already-paid
                        // row as the layout defines it.
                        switch (response.getData().getOrder().getOrdstatus()) {
                            case "":
                                break;
                            //保存
                            case "01":
                                break;
                            case "20":
                                break;
                            //等待支付
                            case "30":
                                lineaAlreadyPaid.setVisibility(View.VISIBLE);
                                alredy.setText("￥" + response.getData().getHasPayedMoney());
                                break;
                            //已取消
                            case "40":
                                break;
                            case "50":
                                break;
                        }
                        balance.setText("￥" + response.getData().getAccountBalance());
                        // Together with tatals, this value drives the balance check in the pay
                        // button.
                        balances = response.getData().getAccountBalance();
                        payAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //余额支付部分
    public void balancePay() {
        // Reached after every successful payment path. It reuses payAdapter on the result list, so
        // both lists show the same listBeen.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        result_order_list.setLayoutManager(manager);
        result_order_list.setAdapter(payAdapter);
        //余额支付情况
        Map<String, String> paymap = new HashMap<>();
        paymap.put("body", toStrings());
        paymap.put("token", PreferencesUtils.getString(mContext, "token"));
        // Posts to the order-details endpoint with the toStrings body, so it reads the order's
        // state back rather than paying again.
        OkHttpUtils.post().url(Constant.ORDERSDETAILS).params(paymap).build().execute(new GenericsCallback<OrderDetailsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(OrderDetailsBean response, int id) {
                if ("100".equals(response.getCode())) {
                    LoginActivity.openLogin(PayActivity.this);
                } else if (response.getData() == null) {
                    ToastUtils.toastS(PayActivity.this, "系统异常");
                    finish();
                } else {
                    if (listBeen == null) {
                        listBeen = new ArrayList<>();
                    } else {
                        listBeen.clear();
                    }
                    result_order_number.setText("订单编号:" + response.getData().getOrder().getOrdno());
                    //订单状态
                    switch (response.getData().getOrder().getOrdstatus()) {
                        case ""://保存
                            pay_state.setText("未支付");
                            break;
                        case "01"://保存
                            pay_state.setText("未支付");
                            break;
                        // Only a paid order ("20") tells course screens to refresh. A status
                        // matching no case leaves pay_state with its previous text.
                        case "20":
                            pay_state.setText("已支付");
                            //等待我的界面刷新数据
                            EventBus.getDefault().post(new CourseDataChangeEvent());
                            break;
                        case "30"://等待支付
                            pay_state.setText("等待支付");
                            break;
                        case "40"://已取消
                            pay_state.setText("已取消");
                            break;
                        case "50":
                            pay_state.setText("待审核");
                            break;
                    }
                    //课程数量
                    course_number.setText("共" + response.getData().getOrderDetailSize() + "门");
                    //订单总价
                    course_price.setText(response.getData().getNeedPayMoney() + "");
                    listBeen = response.getData().getOrderDetailList();

                    payAdapter.notifyDataSetChanged();

                    // Every reply with non-null data swaps to the result screen, whatever its
                    // status.
                    wait_pay_layout.setVisibility(View.GONE);
                    pay_result_layout.setVisibility(View.VISIBLE);
                    //支付完成后消息的更新
                    EventBus.getDefault().post(new MessageDataEvent("updatebalance", response.getData().getAccountBalance()));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.toastL(mContext, "请求失败");
            }
        });
    }

    //微信支付逻辑

    public void wxPay(final String xml) {
        // Parses the server's XML on a worker thread and sends the WeChat request from there. A
        // null map means parsing failed, and the error toast is passed to runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = decodeXml(xml);
                if (map == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.toastS(PayActivity.this, "微信支付异常");
                        }
                    });
                    return;
                }
                PayReq pay = new PayReq();
                try {
                    pay.appId = "YOUR_WECHAT_APP_ID";
                    pay.partnerId = "YOUR_WECHAT_PARTNER_ID";
                    // Values come from the decoded map; a key missing from the XML leaves that
                    // field null. appId and partnerId are fixed strings.
                    pay.prepayId = map.get("prepayid");
                    pay.nonceStr = map.get("noncestr");
                    pay.timeStamp = map.get("timestamp");
                    pay.packageValue = "Sign=WXPay";
                    pay.sign = map.get("sign");
                } catch (Exception e) {
                }
                api.sendReq(pay);//调用微信客户端进行支付

            }
        }).start();

    }

    //接受微信支付结果的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event) {
        // Runs on the main thread. Only a message whose text equals "微信支付成功" counts as WeChat
        // success and loads the result screen; other MessageDataEvents are ignored.
        if ("微信支付成功".equals(event.message)) {
            balancePay();
        }
    }

    /**
     * 支付宝支付
     *
     * @param url 支付宝订单信息
     */
    public void aliPay(String url) {
        final String orderInfo = url;   // 订单信息

        // payV2 blocks until the user finishes, so the SDK call runs on a new thread. Each outcome
        // is handed to mHandler as a Message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Message msg = new Message();
                // When the Alipay client is not found, PACKAE_INSTALL_FLAG is sent instead of
                // calling payV2.
                if (isZfbAvilible(PayActivity.this)) {
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                } else {
                    msg.what = PACKAE_INSTALL_FLAG;
                }
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * What codes mean to mHandler: SDK_PAY_FLAG carries the payV2 result map, PACKAE_INSTALL_FLAG
     * means no Alipay client, and SDK_CHECK_FLAG has its own login toast.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    private static final int PACKAE_INSTALL_FLAG = 3;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may update views and start balancePay.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    String resultStatus = "";
                    String resultInfo = "";
                    String memo = "";

                    try {
                        // A missing key makes getString throw. The catch then leaves the later
                        // strings empty, so a map without resultStatus ends in the unknown-error
                        // toast.
                        JSONObject jsonObject = new JSONObject((Map) msg.obj);
                        resultStatus = jsonObject.getString("resultStatus");
                        resultInfo = jsonObject.getString("result");
                        memo = jsonObject.getString("memo");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.toastS(PayActivity.this, "支付成功");
                        // Extracts the text between &body=" and the next "&. The +7 skips the
                        // seven characters of &body=". Example: ...&body="abc@123"&... gives
                        // ordString "abc@123" and orderNumber "123". Without the marker or an @
                        // they stay empty.
                        int index = resultInfo.indexOf("&body=\"");
                        int last = resultInfo.indexOf("\"&", index + 1);
                        String ordString = index >= 0 && last >= index + 7 ? resultInfo.substring(index + 7, last) : "";
                        String[] ordParts = ordString.split("@");
                        String orderNumber = ordParts.length > 1 ? ordParts[1] : "";
                        // On success, course screens are told to refresh and the order is reloaded
                        // for the result screen. Every other status only shows a toast.
                        EventBus.getDefault().post(new CourseDataChangeEvent());
                        balancePay();


                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.toastS(PayActivity.this, "支付结果确认中");

                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.toastS(PayActivity.this, "支付失败");

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.toastS(PayActivity.this, "支付取消");

                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.toastS(PayActivity.this, "网络连接失败，支付未完成");

                    } else {
                        ToastUtils.toastS(PayActivity.this, "未知错误，支付失败");

                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastUtils.toastS(PayActivity.this, "请先登陆支付宝客户端！");
                    break;
                }
                case PACKAE_INSTALL_FLAG: {
                    ToastUtils.toastS(PayActivity.this, "未检测到支付宝客户端，请先下载！");
                    break;
                }
            }
        }
    };

    /**
     * 判断是否安装支付宝
     *
     * @param context
     * @return true 为已安装
     */
    private boolean isZfbAvilible(Context context) {
        // Walks every installed package looking for the Alipay client's package name and prints
        // each name it checks. A null list counts as not installed.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                System.out.println(pinfo.get(i).packageName);
                if (pn.equals("com.eg.android.AlipayGphone")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断微信是否安装
     *
     * @param context
     * @return true 为已安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Same scan as isZfbAvilible, but for the WeChat client and without printing. Being
        // static, it needs only a Context.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns a one-level XML reply into a map. Each start tag other than the root "xml" maps its
     * name to its text, and a repeated tag keeps its last value. Any exception returns null.
     * Example: <xml><prepayid>p1</prepayid><sign>s9</sign></xml> gives {prepayid=p1, sign=s9}.
     */
    public Map<String, String> decodeXml(String content) {

        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        if ("xml".equals(nodeName) == false) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the following next() moves on. A child element inside makes
                            // nextText throw, so nested XML yields null.
                            xml.put(nodeName, parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * Row holder for both lists; its two TextViews are filled by the ButterKnife binding in the
     * constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.googs_price)
        TextView googsPrice;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Serves both RecyclerViews, inflating pay_itme rows and reading listBeen on each call.
     */
    class PayAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PayActivity.this).inflate(R.layout.pay_itme, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // position is always below getItemCount, so listBeen is non-null here.
            holder.courseName.setText(listBeen.get(position).getCoursename());
            holder.googsPrice.setText("￥" + listBeen.get(position).getPrice());
        }

        @Override
        public int getItemCount() {
            // Before the first order reply, listBeen is null, so the lists show no rows.
            if (null != listBeen) {
                return listBeen.size();
            } else {
                return 0;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so a closed screen stops receiving payment events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        // Layout resource that holds every view bound by the @BindView fields above.
        return R.layout.pay_activity;
    }

}
