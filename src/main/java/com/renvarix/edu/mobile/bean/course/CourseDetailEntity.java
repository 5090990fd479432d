/*
 * Holds the detail of one course: identity, name and image, type, credits, prices, teacher, status
 * flags, its courseware list and comments, and the location used for sign-in. Every member is a
 * plain field with a getter and setter and no checks, so any value, null or value outside a listed
 * range is stored as given. Several String fields carry codes listed in their comments and must be
 * compared by content with equals, not by reference.
 */
package com.renvarix.edu.mobile.bean.course;

import java.util.List;

public class CourseDetailEntity {

    private String id;

    private String coursePercent;
    private String cno;
    private String cname;
    /**
     * 使用的行业 1：大交通 2：大金融 3：大化工
     */
    private int client_flg;
    /**
     * 是否可被试听 1:可试听 0：不可试听
     */
    private String canTry;

    private String courseTypeName;
    private String cimage;
    private int creditnum;
    private int degree;
    private int comments;

    private String creditYear;
    private String isShow;
    private String pkgFlag;

    /**
     * The getter is isIsIncludePackage and the setter setIsIncludePackage, so by JavaBeans naming
     * the property is called isIncludePackage.
     */
    private boolean isIncludePackage;

    private String courseStatus;
    private String teachername;
    /**
     * A float holds a binary approximation, so a price such as 19.9 is stored as the nearest
     * float; format or compare it with rounding rather than exact equality.
     */
    private float ccost;//课程价格（外部）--- 收费课程
    private String coursetype;
    private String baseCourseType;
    private String baseCourseTypeName;
    private int parameters;
    private String orderid;
    private String teacherid;

    /**
     * A double, so a fractional period such as 1.5 is kept, while each CoursewareEntity period is
     * an int.
     */
    private double cperiod;
    /**
     * Independent of the commented field below; the two are set by separate setters and nothing
     * keeps them in step.
     */
    private boolean isCommen;//是否评论过

    private boolean commented;
    private boolean isTrainCourse;

    private boolean isExamOnline;//是否有FTP试题包

    private boolean isApplyTrain;//是否可以报名培训班

    private String eduType;//教育类型 1：学位教育 2：非学位教育 学位教育的课程 统计到前台页面时不显示产品名和产品周期

    private boolean excludeCw;//是否弃用

    private boolean noWaterMark;//不添加水印

    /**
     * String code, so "1" and "2" must be compared with equals; null means it was never set.
     */
    private String classify;//1:必修课 2.选修课
    /**
     * Separate from ccost; neither price is derived from the other, so both must be set by the
     * caller.
     */
    private float saleprice;//课程价格（内部价格，增加属性）


    /**
     * A list of Integer, so it may hold null elements; the getter returns the stored list itself,
     * so edits through it change this object.
     */
    private List<Integer> cdesc;

    public List<Integer> getCdesc() {
        return cdesc;
    }

    public void setCdesc(List<Integer> cdesc) {
        this.cdesc = cdesc;
    }

    /**
     * The courseware entries of this course; the getter hands back the same list object the setter
     * received, so callers share it.
     */
    private List<CoursewareEntity> list;

    public List<CoursewareEntity> getList() {
        return list;
    }

    public void setList(List<CoursewareEntity> list) {
        this.list = list;
    }

    /**
     * Also present on CourseData; the two copies are separate fields.
     */
    private String descStr;

    public String getDescStr() {
        return descStr;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    /**
     * Defaults to false, the same value the comment gives for an offline course, until a setter
     * changes it.
     */
    private boolean commentFlag;//课程下线 false
    private String memo;//课程下线的原因

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    /**
     * Null until setCommentList is called; callers reading it must handle null.
     */
    private List<CourseCommentEntity> commentList;

    /**
     * Plain text; nothing here ties it to latitude and longitude.
     */
    private String signAddress;

    public String getSignAddress() {
        return signAddress;
    }

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public List<CourseCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CourseCommentEntity> commentList) {
        this.commentList = commentList;
    }

    //登陆签到需要用的经纬度
    private double latitude;
    /**
     * Both coordinates default to 0.0, a real point, so an unset location cannot be told from one
     * at 0,0 by value alone.
     */
    private double longitude;
    /**
     * An int with no unit fixed here; it is 0 if never set.
     */
    private int effectiveDistance;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getEffectiveDistance() {
        return effectiveDistance;
    }

    public void setEffectiveDistance(int effectiveDistance) {
        this.effectiveDistance = effectiveDistance;
    }

    //承诺书状态 0：承诺书已签约 1：承诺书未签约
    private int promiseFlag = 9;

    public int getPromiseFlag() {
        return promiseFlag;
    }

    public void setPromiseFlag(int promiseFlag) {
        this.promiseFlag = promiseFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoursePercent() {
        return coursePercent;
    }

    public void setCoursePercent(String coursePercent) {
        this.coursePercent = coursePercent;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public int getClient_flg() {
        return client_flg;
    }

    public void setClient_flg(int client_flg) {
        this.client_flg = client_flg;
    }

    public String getCanTry() {
        return canTry;
    }

    public void setCanTry(String canTry) {
        this.canTry = canTry;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public String getCimage() {
        return cimage;
    }

    public void setCimage(String cimage) {
        this.cimage = cimage;
    }

    public int getCreditnum() {
        return creditnum;
    }

    public void setCreditnum(int creditnum) {
        this.creditnum = creditnum;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getCreditYear() {
        return creditYear;
    }

    public void setCreditYear(String creditYear) {
        this.creditYear = creditYear;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getPkgFlag() {
        return pkgFlag;
    }

    public void setPkgFlag(String pkgFlag) {
        this.pkgFlag = pkgFlag;
    }

    public boolean isIsIncludePackage() {
        return isIncludePackage;
    }

    public void setIsIncludePackage(boolean isIncludePackage) {
        this.isIncludePackage = isIncludePackage;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public float getCcost() {
        return ccost;
    }

    public void setCcost(float ccost) {
        this.ccost = ccost;
    }

    public String getCoursetype() {
        return coursetype;
    }

    public void setCoursetype(String coursetype) {
        this.coursetype = coursetype;
    }

    public String getBaseCourseType() {
        return baseCourseType;
    }

    public void setBaseCourseType(String baseCourseType) {
        this.baseCourseType = baseCourseType;
    }

    public String getBaseCourseTypeName() {
        return baseCourseTypeName;
    }

    public void setBaseCourseTypeName(String baseCourseTypeName) {
        this.baseCourseTypeName = baseCourseTypeName;
    }

    public int getParameters() {
        return parameters;
    }

    public void setParameters(int parameters) {
        this.parameters = parameters;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public double getCperiod() {
        return cperiod;
    }

    public void setCperiod(double cperiod) {
        this.cperiod = cperiod;
    }

    /**
     * Getter isIsCommen and setter setIsCommen give the JavaBeans property name isCommen; the
     * setter assigns without this because its parameter is named commen.
     */
    public boolean isIsCommen() {
        return isCommen;
    }

    public void setIsCommen(boolean commen) {
        isCommen = commen;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public boolean isIsExamOnline() {
        return isExamOnline;
    }

    public void setIsExamOnline(boolean isExamOnline) {
        this.isExamOnline = isExamOnline;
    }

    public boolean isIsApplyTrain() {
        return isApplyTrain;
    }

    public void setIsApplyTrain(boolean isApplyTrain) {
        this.isApplyTrain = isApplyTrain;
    }

    /**
     * String code; compare with equals against "1" or "2".
     */
    public String getEduType() {
        return eduType;
    }

    public void setEduType(String eduType) {
        this.eduType = eduType;
    }

    public boolean isExcludeCw() {
        return excludeCw;
    }

    public void setExcludeCw(boolean excludeCw) {
        this.excludeCw = excludeCw;
    }

    public boolean isNoWaterMark() {
        return noWaterMark;
    }

    public void setNoWaterMark(boolean noWaterMark) {
        this.noWaterMark = noWaterMark;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public float getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(float saleprice) {
        this.saleprice = saleprice;
    }

    public boolean isTrainCourse() {
        return isTrainCourse;
    }

    /**
     * The parameter is named trainCourse, so the field is assigned directly without this.
     */
    public void setIsTrainCourse(boolean trainCourse) {
        isTrainCourse = trainCourse;
    }
}
