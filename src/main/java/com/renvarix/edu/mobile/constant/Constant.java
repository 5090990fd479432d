/*
 * Holds app-wide settings: server addresses, endpoint paths, fixed codes and identifiers,
 * broadcast and message keys, request ids and a few mutable global flags. Full URLs are built by
 * concatenating BASE_URL during class initialization, while bare paths are left for callers to
 * join to a base. Several public static fields are not final, so any code can change them at run
 * time, but the final URLs derived from them keep the values seen when the class was loaded.
 */
package com.renvarix.edu.mobile.constant;

import android.os.Environment;

public class Constant {

    /**
     * Not final, so it can be reassigned, but BASE_URL copies its value once, at class
     * initialization, so a later change to HOST never reaches BASE_URL or any URL built from it.
     */
    public static String HOST = "https://api.edu-platform.example";
    public static final String APP_ID = "";
    public static final String MCH_ID = "YOUR_MCH_ID";// 商户号
    private static final String BASE_URL_RELEASE = "https://api.edu-platform.example";//生产环境接口
    private static String BASE_URL_TEST = "http://192.168.2.241:15080";//测试环境接口
    /**
     * Not final either, yet every final URL below, such as CONFIG or LOGINURL, was concatenated
     * from the value this held when the class loaded, so reassigning it later only affects code
     * that reads BASE_URL directly.
     */
    public static String BASE_URL = HOST + "/edu-gateway";//默认生产
    public static String IMG_HOST = "http://newstatic.edu-platform.example" + "/upload/img/";//默认都是生产的图片路径
    public static String SITEID = "f70e861aeae64622ba80f5c5f003d673";//默认生产站点
    public static String TYPE = "/course/coursetype"; //默认生产课程分类接口
    public static String COURSELISTS = "/gdxxw/course/list";//默认生产课程列表接口


    /**
     * Kept only in memory, so it is false again whenever the process restarts; nothing here saves
     * it.
     */
    public static boolean isLogin = false;//当前登录状态

    /**
     * Built from BASE_URL, unlike bare paths such as REGIST, so it is already a complete URL.
     */
    public static final String CONFIG = BASE_URL + "/sys/config";//获取站点
    public static final String LOGINURL = BASE_URL + "/rest/auth";//登录
    public static final String CAPTCHAURL = BASE_URL + "/user/captcha";//获取验证码
    /**
     * Bare relative path with no host and no leading slash; whoever sends it must join it to a
     * base that ends in a slash, while the password paths further down start with one.
     */
    public static final String REGIST = "user/regist";//注册
    public static final String MY_FILES = "jmhg/userArchive/list";//获取已上传的用户档案
    public static final String ADD_SHOPPING_CART = "trade/addCourses";//添加购物车
    public static final String WXAPP_ID = "YOUR_WX_APP_ID";//微信appid
    public static final String SUBMIT_MSG = "course/trainingEnroll";//课程提交
    public static final String COMMENT = "course/comment";//评论
    /**
     * Status codes are kept as strings, so they must be compared with equals against string
     * values, not with == or as numbers.
     */
    public static final String EXTRUSION = "100";
    public static final String ONEHUNDREDANDONE = "101";
    public static final String ONEHUNDREDANDTWO = "102";
    public static final String ONEHUNDREDANDTHREE = "103";
    public static final String SUCCESS = "000";

    /**
     * Opaque identifiers compared as exact strings; each must match the server's value character
     * for character.
     */
    public static final String JUDGMENTQUESTIONS = "4af04def240565d1012405e597830008";//判断题
    public static final String MULTISELECT = "4af04def240565d1012405e560a40007";//多选题
    public static final String RADIO = "4af04def240565d1012405e4ff4a0006";//单选题
    public static final String SINGLE = "rest/single";//返回用户信息

    /**
     * Key strings for a broadcast filter and an intent extra; the code that sends and the code
     * that listens must use these same values.
     */
    public static final class BROADCAST_FILTER {

        public static final String FILTER_CODE = "broadcast_filter";
        public static final String EXTRA_CODE = "broadcast_intent";
    }

    public static final class Messageabel {
        public static final String ADDSHOPPING = "addshopping";
        public static final String UPDATESHOPPING = "updateshopping";
        public static final String UPDATEBALANCE = "updatebalance";
        public static final String FILENUMBER = "filenumber";

    }

    public static final String INFORMATION_LIST = BASE_URL + "/jm/getNewsList";//获取资讯列表
    public static final String INFORMATION_DETAILS = BASE_URL + "/channel/newsinfo";//获取资讯详情
    public static final String BANNER = "channel/getIndexBanner";//获取首页banner
    public static final String SHOPPINGCARLIST = BASE_URL + "/trade/cartList";// 获取购物车的课程列表
    public static final String DELETESHOPPINGCAR = BASE_URL + "/trade/deleteCartCourse";//删除购物车
    public static final String SUBMITOREDER = BASE_URL + "/trade/saveOrder";// 提交订单
    public static final String GETORDERS = BASE_URL + "/trade/getOrderList";// 我的订单
    public static final String ORDERSDETAILS = BASE_URL + "/trade/getOrder";// 订单的详情
    public static final String CANCELOREDES = BASE_URL + "/trade/cancelOrder";// 取消该单

    public static final String MYCOURSE = BASE_URL + "/course/getUserCourse";// 已报名课程
    public static final String MYEXAMINATION = BASE_URL + "/course/usercourse";//已报名课程的考试信息
    public static final String STARTMYEXAMINATION = BASE_URL + "/exam/doexam";// 获取试卷
    public static final String ASSIGNMENT = BASE_URL + "/jmhg/courseExam/saveAnswer";// 提交试卷
    public static final String SHOWANSWER = BASE_URL + "/exam/showanswer";// 查看答案
    public static final String COURSECREDIT = BASE_URL + "/course/courseCredit";// 获取学分课程与预计获得
    public static final String SAVECOURSECREDIT = BASE_URL + "/course/applyCredit";// 申请学分
    public static final String PAY = BASE_URL + "/trade/toPay";// 立即支付
    public static final String DELORDER = BASE_URL + "/trade/delOrder";// 删除订单
    public static final String START_PLAY_COURSE = "course/startPlayCourse";//开始播放在线课程
    public static final String getEmergencyNotice = BASE_URL + "/cms/getEmergencyNotice";// 获取紧急通知

    public static final String GET_COURSE_DETAILS = "course/coursedetail";// 获取课程详情
    public static final String GET_FACE_TO_FACE_COURSE_DETAILS = "gdxxw/course/detail";// 获取面授课程详情
    public static final String FACE_TO_FACE_COURSE_PLAY_BACK = "courseware/signByPlay";// 学习回播课程
    public static final String COURSE_SIGN_BACK = "course/sign/supplement";// 面授课程回播补签

    //jmhg 开头的接口
    public static final String CLASS_LIST = "jmhg/getPlans";//获取班级列表
    public static final String SING_UP = "jmhg/saveTrainSign";//报名
    public static final String NEWS_TYPE = "cms/jmhgCmsColumns";//获取资讯分类
    public static final String GET_SIGN_UP_ITEMS = "cms/jmhgGetTrainSigns";//获取报名选项
    public static final String COURSE_SIGN = "course/sign";//学习签到

    public static final String GET_SMS="user/forgetpwd/sms";
    /**
     * These start with a slash, unlike the bare paths above, so they join directly onto a base
     * without a trailing slash, such as BASE_URL.
     */
    public static final String PHONESUBMINTVERIFICATION= "/user/findpwd/validateCode/mobile";
    public static final String RESETPASSWORDS= "/user/resetPwd";
    public static final String PHONEBACKPASSWORD= "/user/forgetpwd/sms";
    public static final String SUBMINTVERIFICATION= "/user/findpwd/validateCode/email";
    public static final String EMAILBACKPASSWORD= "/user/forgetpwd/email";

    /**
     * Not final, so these codes can be changed at run time for every reader.
     */
    public static String MAM = "02";//默认男
    public static String WOMAM = "01";//默认女
    public static String SIZE = "size";//bundle传输size


    public static int courseSize = 0;//课程
    public static boolean ONEINSTALL = true;//第一次进入app
    /**
     * Evaluated during class initialization, so the first use of a computed or non-final field of
     * this class also calls Environment.getExternalStorageDirectory().
     */
    public static final String SDCARD = Environment.getExternalStorageDirectory() + "/Edu";
    public static final String UPDATEAPP = BASE_URL + "/rest/clientinfo";//获取APP更新版本
    public static final String OUTURL = BASE_URL + "/user/logout";// 退出
    public static final String ARCHIVES = BASE_URL + "/user/studyArchives";// 学习档案

    // 基本信息
    public static final String ARCHIVERSNUM = "user/index";//档案存档数与学分数
    public static final String COURSE_COMMENT="course/addComment";//课程 留言评论
    public static final String PLAYURL="https://newmedia.edu-platform.example/key_";// 课程播放地址

    /**
     * Each id must stay unique: 0x01 to 0x09 in hex and 10 to 15 in decimal run 1 to 15 without
     * gaps, so a new one would take 16.
     */
    public static final int GET_COURSE_DETAILS_CODE = 0x01;//获取课程详情 码
    public static final int GET_FACE_TO_FACE_COURSE_DETAILS_CODE = 0x02;//获取面授课程详情 码
    public static final int COURSE_SIGN_BACK_CODE = 0x03;//面授课程回播补签 码
    public static final int ADD_SHOPPING_CART_CODE = 0x04;//添加购物车 码
    public static final int FACE_TO_FACE_COURSE_PLAY_BACK_CODE = 0x05;//学习回播课程 码
    public static final int COURSE_COMMENT_CODE = 0x06;//课程留言评论 码
    public static final int GET_COURSE_COMMENTS_CODE = 0x07;//获取课程评论 码

    public static final int SEND_COURSE_COMMENT_CODE = 0x08;//发表课程评论 码
    public static final int KEEP_CONNECTION_WITH_SERVER_CODE = 0x09;//与服务器保持连接 码
    public static final int SUBMIT_VIDEO_PLAY_PROGRESS_CODE = 10;//提交视频播放的进度

    public static final int START_PLAY_COURSE_CODE = 11;//开始播放在线课程
    public static final int NEWS_TYPE_CODE = 12;//获取学习资讯分类
    public static final int GET_SIGN_UP_ITEMS_CODE = 13;//获取报名选项
    public static final int SIGN_UP_CODE = 14;//报名
    public static final int BANNER_CODE = 15;


    /**
     * Mutable in-memory flag, false at every start until some code sets it.
     */
    public static boolean isMobile = false;
}
