/*
 * Holds a course-detail response as nested plain objects. A top-level code string carries a
 * DataBean, the DataBean carries two strings and one CourseBean, and the CourseBean carries the
 * course's fields plus a list of ListBean rows. None of the classes validates, copies or computes
 * anything. Each object-typed field stays null, and each number or flag stays zero or false, until
 * its setter is called.
 */
package com.renvarix.edu.mobile.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Has only the default constructor, so a new instance has code and data both null; a chain such as
 * getData().getCourse() must expect null at either step.
 */
public class CourseDeatilsBean {

    /**
     * Kept as a String, so any check on it is a text comparison, not a numeric one.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be created without an outer CourseDeatilsBean instance; each
     * of its three fields is null on a new instance.
     */
    public static class DataBean {

        /**
         * Null until setCourse is called, which is the usual case on a new instance.
         */
        private CourseBean course;
        private String descStr;
        private String memo;

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public String getDescStr() {
            return descStr;
        }

        public void setDescStr(String descStr) {
            this.descStr = descStr;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        /**
         * Mixes String, int, float, double, boolean, BigDecimal and List fields. Unset primitives
         * read 0, 0.0 or false, while unset String, BigDecimal and List fields read null.
         */
        public static class CourseBean {
            private String id;
            /**
             * Stored as text, not a number, so any arithmetic on it needs a parse first, which
             * fails on null or non-numeric input.
             */
            private String coursePercent;
            private String cno;
            private String cname;
            /**
             * The underscore in the name carries into its accessors, getClient_flg and
             * setClient_flg; ListBean has a field with the same name and type.
             */
            private int client_flg;
            private String canTry;
            private String courseTypeName;
            private String cimage;
            /**
             * A float here, while ListBean.creditnum is a double, so copying a row's value into
             * this field needs a cast and can lose precision.
             */
            private float creditnum;
            private int degree;
            private int comments;
            private String creditYear;
            private String isShow;
            private String pkgFlag;
            /**
             * Its accessors keep the is prefix, isIsIncludePackage and setIsIncludePackage, so
             * under JavaBeans naming the property is isIncludePackage.
             */
            private boolean isIncludePackage;
            private String courseStatus;
            private String teachername;
            /**
             * BigDecimal keeps an exact decimal value. getCcost returns null until setCcost is
             * called, so arithmetic on it needs a null check, unlike saleprice, a primitive double
             * that defaults to 0.0.
             */
            private BigDecimal ccost;
            private String coursetype;
            private String baseCourseType;
            private String baseCourseTypeName;
            /**
             * An int that reads 0 when never set, so an unset value cannot be told apart from a
             * real 0.
             */
            private int parameters;
            private String teacherid;
            /**
             * An int, so it holds whole numbers only; ListBean.period is an int as well.
             */
            private int cperiod;
            private boolean isCommen;//是否点评
            /**
             * The explicit false matches the default every boolean field gets, so this reads false
             * until setTrainCourse(true) is called.
             */
            private boolean isTrainCourse = false; //是否培训课程

            /**
             * The getter has the field's own name, isTrainCourse, and the setter is
             * setTrainCourse, so the JavaBeans property here is trainCourse.
             */
            public boolean isTrainCourse() {
                return isTrainCourse;
            }

            public void setTrainCourse(boolean trainCourse) {
                isTrainCourse = trainCourse;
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

            public float getCreditnum() {
                return creditnum;
            }

            public void setCreditnum(float creditnum) {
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

            public BigDecimal getCcost() {
                return ccost;
            }

            public void setCcost(BigDecimal ccost) {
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

            public String getTeacherid() {
                return teacherid;
            }

            public void setTeacherid(String teacherid) {
                this.teacherid = teacherid;
            }

            public int getCperiod() {
                return cperiod;
            }

            public void setCperiod(int cperiod) {
                this.cperiod = cperiod;
            }

            public boolean isIsCommen() {
                return isCommen;
            }

            public void setIsCommen(boolean isCommen) {
                this.isCommen = isCommen;
            }

            /**
             * The field it returns is declared further down with other late fields; Java resolves
             * a field anywhere in its class, so the order does not change behavior.
             */
            public boolean isCommenEnable() {
                return commenEnable;
            }

            public void setCommenEnable(boolean commenEnable) {
                this.commenEnable = commenEnable;
            }

            /**
             * Keeps the doubled prefix like isIsIncludePackage, so its property name is
             * isExamOnline; isIsApplyTrain and isIsCommen follow the same pattern.
             */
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

            private boolean commenEnable;//是否显示点评
            private boolean isExamOnline;//否考试上线
            private boolean isApplyTrain;//是否提交过培训申请了
            /**
             * Unlike the flags just above, this is a String, so it is null rather than false when
             * unset.
             */
            private String eduType;//是否基础课程

            public String getEduType() {
                return eduType;
            }

            public void setEduType(String eduType) {
                this.eduType = eduType;
            }

            /**
             * Reads false until setExcludeCw is called, since the field declared below has no
             * initializer.
             */
            public boolean isExcludeCw() {
                return excludeCw;
            }

            public void setExcludeCw(boolean excludeCw) {
                this.excludeCw = excludeCw;
            }

            private boolean excludeCw;//是否是不排除课程

            public boolean isNoWaterMark() {
                return noWaterMark;
            }

            public void setNoWaterMark(boolean noWaterMark) {
                this.noWaterMark = noWaterMark;
            }

            private boolean noWaterMark;//是否是和谐文库，不带水印

            public String getClassify() {
                return classify;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            /**
             * Returns a primitive, so an unset price reads 0.0, and a caller cannot tell it apart
             * from a price actually set to 0.0.
             */
            public double getSaleprice() {
                return saleprice;
            }

            public void setSaleprice(double saleprice) {
                this.saleprice = saleprice;
            }

            /**
             * Returns the stored list itself, so a caller's changes to it show up in this bean. It
             * is null until setCdesc is called, and unboxing a null Integer element to int throws
             * NullPointerException.
             */
            public List<Integer> getCdesc() {
                return cdesc;
            }

            public void setCdesc(List<Integer> cdesc) {
                this.cdesc = cdesc;
            }

            /**
             * Also returns the stored list directly and is null when never set. Check it for null
             * before iterating; each element is one ListBean row.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * These four fields, like the ones above them, are declared after the accessors that
             * use them.
             */
            private String classify;
            private double saleprice;
            private List<Integer> cdesc;
            private List<ListBean> list;

            /**
             * One entry of CourseBean's list. Like its parents it only stores values and holds no
             * reference to the CourseBean object that contains it.
             */
            public static class ListBean {

                private String id;
                private String cwname;
                /**
                 * An int, so it holds whole numbers only and reads 0 when unset.
                 */
                private int period;
                private String moduldtype;
                private String cwno;
                private String createtype;
                /**
                 * A double, unlike CourseBean's float creditnum.
                 */
                private double creditnum;
                private String courseid;
                private String teacherid;
                private String cwreleasedir;
                private String cwscorm;
                /**
                 * time and zboStartTime are plain Strings; nothing here parses them, so each keeps
                 * whatever form its setter was given.
                 */
                private String time;
                private int client_flg;
                /**
                 * zbostate, ismultiBit and studystatus are Strings even where they look like
                 * flags, so checks on them compare text and must allow for null.
                 */
                private String zbostate;
                private String ismultiBit;
                private String studystatus;
                /**
                 * lessonlocation and lessonprocess are ints that read 0 when unset, so 0 cannot be
                 * told apart from a missing value here.
                 */
                private int lessonlocation;
                private int lessonprocess;
                private String cwimage;
                private String zboStartTime;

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

                public String getStudystatus() {
                    return studystatus;
                }

                public void setStudystatus(String studystatus) {
                    this.studystatus = studystatus;
                }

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

                public String getCwimage() {
                    return cwimage;
                }

                public void setCwimage(String cwimage) {
                    this.cwimage = cwimage;
                }

                /**
                 * Returns the raw string as stored, or null if setZboStartTime was never called.
                 */
                public String getZboStartTime() {
                    return zboStartTime;
                }

                public void setZboStartTime(String zboStartTime) {
                    this.zboStartTime = zboStartTime;
                }
            }
        }
    }
}
