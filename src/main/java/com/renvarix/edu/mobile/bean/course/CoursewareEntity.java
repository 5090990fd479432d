/*
 * Describes one piece of courseware within a course: its identity and credits, playback and study
 * progress, live-session times, and the sign-in window with its location and radius. It also
 * defines two families of String status codes, one for the course's study state and one for
 * sign-in state, and starts courseStatus and signStatus at one code from each. All members are
 * plain fields and accessors with no checks.
 */
package com.renvarix.edu.mobile.bean.course;

import java.io.Serializable;

/**
 * Implements Serializable; every field is a primitive or a String, so Java serialization can write
 * the whole object.
 */
public class CoursewareEntity implements Serializable {
    private String id;
    private String cwname;
    private int period;
    private String moduldtype;
    private String cwno;
    private String createtype;
    /**
     * A double here, while CourseDetailEntity keeps creditnum as an int; converting this to the
     * course value needs a cast that drops any fraction.
     */
    private double creditnum;
    private String courseid;
    private String teacherid;
    private String cwreleasedir;
    private String cwscorm;

    //课件的签到状态
    private String signStatus = CAN_NOT_STUDY;
    //课程的修读状态
    private String courseStatus = NOTINCART;

    /**
     * Course study codes run "01" to "07" as strings; compare with equals, since the leading zero
     * makes them text rather than numbers.
     */
    public static final String NOTINCART = "01";
    public static final String INCART = "02";
    public static final String NOTPAY = "03";
    public static final String NOTSTUDY = "04";
    public static final String STUDYING = "05";
    public static final String STUDYFINISH = "06";
    public static final String FROZEN = "07";//课程被冻结


    private String time;
    private int client_flg;
    private String zbostate;
    private String ismultiBit;
    private String classroomLocation;//签到的课堂地址
    private String zboStartTime;
    private String zboInvalidDate;

    /**
     * Both sign-in bounds are kept as strings; no format is enforced or parsed in this class.
     */
    private String signStartTime;
    private String signEndTime;

    private String videoUrl;
    //签到纬度
    private double latitude;
    //签到经度
    private double longitude;
    //签到半径
    private int signRadius;

    /**
     * The setter stores any int, so the 0 to 100 range is kept only by callers.
     */
    private int percent;//观看进度（0-100）
    private long signInTime;//签到时间

    public String getStudyFlag() {
        return studyFlag;
    }

    public void setStudyFlag(String studyFlag) {
        this.studyFlag = studyFlag;
    }

    private boolean isPlaying;

    /**
     * Has no default, so it is null until set, which matches none of the listed codes.
     */
    private String studyFlag;//课件可学习的类型标志位,01:未校验通过 02:tab页校验通过, 03:nanning校验通过
    private boolean reissueSignOn;//是否可补签

    public boolean isReissueSignOn() {
        return reissueSignOn;
    }

    public void setReissueSignOn(boolean reissueSignOn) {
        this.reissueSignOn = reissueSignOn;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getSignRadius() {
        return signRadius;
    }

    /**
     * Stores the radius as given; latitude, longitude and signRadius all stay 0 until set, so an
     * unset location reads as point 0,0 with zero radius.
     */
    public void setSignRadius(int signRadius) {
        this.signRadius = signRadius;
    }

    //课件的签到状态
    public final static String ATTENDECE_LACK = "00";
    public final static String ATTENDECE_INSUFFICIENT = "01";
    public final static String ATTENDECE_OK = "02";
    public final static String ATTENDECE_NOT_EXIST = "03";
    public final static String ATTENDECE_TO_SIGN = "04";
    /**
     * Not among the course study codes; used as the default of signStatus.
     */
    public final static String CAN_NOT_STUDY = "-01";
    /**
     * Null until set; the listed values are single digits, unlike the two-digit status codes
     * above.
     */
    private String studystatus;//1.报名 2. 开始学习 3.及格 4.不及格 5.考勤不足 6.作业不足 7.及格（协议） 8.不及格(协议)

    public String getStudystatus() {
        return studystatus;
    }

    public void setStudystatus(String studystatus) {
        this.studystatus = studystatus;
    }

    /**
     * Unlike percent, this is a three-state int; the setter does not reject values outside 0 to 2.
     */
    private int lessonlocation;//观看进度（0.没有看过 1.观看中 2.看完）

    public int getLessonlocation() {
        return lessonlocation;
    }

    public void setLessonlocation(int lessonlocation) {
        this.lessonlocation = lessonlocation;
    }

    public int getLessonprocess() {
        return lessonprocess;
    }

    public void setLessonprocess(int lessonprocess) {
        this.lessonprocess = lessonprocess;
    }

    /**
     * Separate from percent; the two 0-to-100 values are stored independently and nothing keeps
     * them equal.
     */
    private int lessonprocess;//课件进度（0-100）

    public long getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(long signInTime) {
        this.signInTime = signInTime;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCwname() {
        return cwname;
    }

    public void setCwname(String cwname) {
        this.cwname = cwname;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getModuldtype() {
        return moduldtype;
    }

    public void setModuldtype(String moduldtype) {
        this.moduldtype = moduldtype;
    }

    public String getCwno() {
        return cwno;
    }

    public void setCwno(String cwno) {
        this.cwno = cwno;
    }

    public String getCreatetype() {
        return createtype;
    }

    public void setCreatetype(String createtype) {
        this.createtype = createtype;
    }

    public double getCreditnum() {
        return creditnum;
    }

    public void setCreditnum(double creditnum) {
        this.creditnum = creditnum;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getCwreleasedir() {
        return cwreleasedir;
    }

    public void setCwreleasedir(String cwreleasedir) {
        this.cwreleasedir = cwreleasedir;
    }

    public String getCwscorm() {
        return cwscorm;
    }

    public void setCwscorm(String cwscorm) {
        this.cwscorm = cwscorm;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getClient_flg() {
        return client_flg;
    }

    public void setClient_flg(int client_flg) {
        this.client_flg = client_flg;
    }

    public String getZbostate() {
        return zbostate;
    }

    public void setZbostate(String zbostate) {
        this.zbostate = zbostate;
    }

    public String getIsmultiBit() {
        return ismultiBit;
    }

    public void setIsmultiBit(String ismultiBit) {
        this.ismultiBit = ismultiBit;
    }

    public String getClassroomLocation() {
        return classroomLocation;
    }

    public void setClassroomLocation(String classroomLocation) {
        this.classroomLocation = classroomLocation;
    }

    public String getZboStartTime() {
        return zboStartTime;
    }

    public void setZboStartTime(String zboStartTime) {
        this.zboStartTime = zboStartTime;
    }

    public String getZboInvalidDate() {
        return zboInvalidDate;
    }

    public void setZboInvalidDate(String zboInvalidDate) {
        this.zboInvalidDate = zboInvalidDate;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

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

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    //承诺书状态 0：承诺书已签约 1：承诺书未签约
    private int promiseFlag = 9;

    /**
     * Returns 9 until setPromiseFlag is called, a value outside the 0 and 1 the field comment
     * lists.
     */
    public int getPromiseFlag() {
        return promiseFlag;
    }

    public void setPromiseFlag(int promiseFlag) {
        this.promiseFlag = promiseFlag;
    }
}
