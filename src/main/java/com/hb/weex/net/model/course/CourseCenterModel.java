/*
 * Describes one course: progress, scores, assessment result, praise counts, teachers and dates,
 * plus a 0/1 local-or-remote marker that is kept apart from the request fields. Identity rests on
 * the course id alone, through equals and hashCode, so collections treat two instances with the
 * same id as one course whatever their other fields hold. The course id, picture path and teacher
 * list getters never return null; each creates an empty value on first read and stores it in the
 * field.
 */
package com.hb.weex.net.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseCenterModel implements Serializable {
    // ---------------------请求数据中得到的数据-----------------------
    private int assessResult;//专业能力课程考核结果(-1:未考核  1:合格  2:不合格)

    /**
     * Stored as given; neither this setter path nor any other code here clamps it to the 0–100
     * range, and the same holds for schedule.
     */
    private double assessSchedule;//专业能力课程考核学习进度(0到100之间)

    private double assessTestScore;//专业能力课程考核分数

    private String courseAbouts;//课程简介

    private String lastStudyTime;//课程最后学习时间

    private String major;//专业名称


    private double period;//课时数

    private int praiseCount;//点赞数 | 默认0

    private int praiseStatus;//当前用户点赞状态(0:未点赞 1:已点赞)

    private double schedule;//学习进度(0到100之间)

    private String subjectName;//学科名称

    private int students;//学员数

    private double testScore;//考试分数

    private String courseId;//课程id

    private boolean hasTest;//是不是测试了(这个课程 true做过测试 false 没有做过测试)

    private String courseName;//"课程名称"

    private String coursePicPath;//课程图片

    private String courseTypeName;//课程类型名称

    private List<String> teacherList;//教师列表

    private String courseCreateTime;//课程创建时间

    private String studyCompleteTime;//学完时间

    private int year;//学年

    //-------------------自定义字段-----------------------
    //0代表本地 1远程
    private int mLocalType;



    /**
     * Compares only courseId, read through getCourseId, so a null id counts as "". Two instances
     * with no id are therefore equal, and as a side effect both fields are rewritten to "".
     * Example: A has id "c1" and schedule 20, B has id "c1" and schedule 80, and A.equals(B) is
     * true. The instanceof test also lets a subclass instance equal a plain one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj==null){
            return false;
        }else if (!(obj instanceof CourseCenterModel)){
            return false;
        }else {
            CourseCenterModel newObj = (CourseCenterModel) obj;
            return this.getCourseId().equals(newObj.getCourseId());
        }
    }

    /**
     * Must stay in step with equals: hashing the same id puts equal objects in the same bucket, so
     * adding A and then B from the example above to a HashSet keeps only A.
     */
    @Override
    public int hashCode() {
        return getCourseId().hashCode();
    }
    public int getAssessResult() {
        return assessResult;
    }

    public double getAssessSchedule() {
        return assessSchedule;
    }

    public double getAssessTestScore() {
        return assessTestScore;
    }

    public String getCourseAbouts() {
        return courseAbouts;
    }

    public String getCourseCreateTime() {
        return courseCreateTime;
    }



    /**
     * The empty-string fallback is what lets equals and hashCode run without a null check.
     */
    public String getCourseId() {
        if (courseId==null){
            courseId="";
        }
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoursePicPath() {
        if (coursePicPath==null){
            coursePicPath="";
        }
        return coursePicPath;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public String getLastStudyTime() {
        return lastStudyTime;
    }

    public String getMajor() {
        return major;
    }

    public double getPeriod() {
        return period;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public double getSchedule() {
        return schedule;
    }

    public int getStudents() {
        return students;
    }

    public String getStudyCompleteTime() {
        return studyCompleteTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * The list is created once and kept, so items a caller adds to the returned list go into this
     * model's own list.
     */
    public List<String> getTeacherList() {
        if (teacherList==null){
            teacherList=new ArrayList<>();
        }
        return teacherList;
    }

    public double getTestScore() {
        return testScore;
    }

    public int getYear() {
        return year;
    }
    /**
     * The int defaults to 0, which by the field's note means local, so every instance counts as
     * local until setmLocalType is called.
     */
    public int getmLocalType() {
        return mLocalType;
    }

    public boolean isHasTest() {
        return hasTest;
    }

    public void setHasTest(boolean hasTest) {
        this.hasTest = hasTest;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setAssessResult(int assessResult) {
        this.assessResult = assessResult;
    }

    public void setAssessSchedule(double assessSchedule) {
        this.assessSchedule = assessSchedule;
    }

    public void setAssessTestScore(double assessTestScore) {
        this.assessTestScore = assessTestScore;
    }

    public void setCourseAbouts(String courseAbouts) {
        this.courseAbouts = courseAbouts;
    }

    public void setCourseCreateTime(String courseCreateTime) {
        this.courseCreateTime = courseCreateTime;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCoursePicPath(String coursePicPath) {
        this.coursePicPath = coursePicPath;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public void setLastStudyTime(String lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public void setSchedule(double schedule) {
        this.schedule = schedule;
    }

    public void setStudents(int students) {
        this.students = students;
    }

    public void setStudyCompleteTime(String studyCompleteTime) {
        this.studyCompleteTime = studyCompleteTime;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Takes an ArrayList even though the field is a List; passing null makes the next
     * getTeacherList call create a fresh empty list.
     */
    public void setTeacherList(ArrayList<String> teacherList) {
        this.teacherList = teacherList;
    }

    public void setTestScore(double testScore) {
        this.testScore = testScore;
    }
    public void setmLocalType(int mLocalType) {
        this.mLocalType = mLocalType;
    }
}
