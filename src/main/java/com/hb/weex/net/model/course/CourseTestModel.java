/*
 * Summarizes the practice-test state of one course. It holds how many attempts were made and how
 * many remain, the highest and final scores, pass status, ids of an answer paper and exam, and a
 * list of CourseRecordModel entries for single attempts. All values are set from outside, and no
 * method derives one field from another. The record list getter never returns null.
 */
package com.hb.weex.net.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseTestModel implements Serializable {
    //courseID
    private String courseId;

    //已测试次数
    private int alreadyTestCount;

    //剩余可测试次数
    private int remainderTestCount;

    //最高分数
    private double highScore;

    //最终分数
    private double score;

    private String historyAnswerInfoId;

    private boolean passStatus;

    private List<CourseRecordModel> testRecordList;

    private String practiseAnswerExamPaperId;

    private String practiseExamId;



    //交卷时间
    private String submitPaperTime;

    public String getSubmitPaperTime() {
        return submitPaperTime;
    }

    /**
     * Taken and remaining counts are separate fields and nothing here keeps them consistent, so 3
     * taken and 2 remaining must both be set by the caller.
     */
    public int getAlreadyTestCount() {
        return alreadyTestCount;
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * highScore and score are likewise independent, and each reads 0.0 if it was never set.
     */
    public double getHighScore() {
        return highScore;
    }

    public String getHistoryAnswerInfoId() {
        return historyAnswerInfoId;
    }

    public String getPractiseAnswerExamPaperId() {
        return practiseAnswerExamPaperId;
    }

    public String getPractiseExamId() {
        return practiseExamId;
    }

    public int getRemainderTestCount() {

        return remainderTestCount;
    }

    public double getScore() {
        return score;
    }

    /**
     * Creates an empty ArrayList on first read and keeps it, so callers may iterate or add without
     * a null check, and records added this way stay in this model.
     */
    public List<CourseRecordModel> getTestRecordList() {
        if (testRecordList == null) {
            testRecordList = new ArrayList<>();
        }
        return testRecordList;
    }

    public boolean isPassStatus() {
        return passStatus;
    }

    public void setAlreadyTestCount(int alreadyTestCount) {
        this.alreadyTestCount = alreadyTestCount;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setHighScore(double highScore) {
        this.highScore = highScore;
    }

    public void setHistoryAnswerInfoId(String historyAnswerInfoId) {
        this.historyAnswerInfoId = historyAnswerInfoId;
    }

    public void setPassStatus(boolean passStatus) {
        this.passStatus = passStatus;
    }

    public void setPractiseAnswerExamPaperId(String practiseAnswerExamPaperId) {
        this.practiseAnswerExamPaperId = practiseAnswerExamPaperId;
    }

    public void setPractiseExamId(String practiseExamId) {
        this.practiseExamId = practiseExamId;
    }

    public void setRemainderTestCount(int remainderTestCount) {
        this.remainderTestCount = remainderTestCount;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSubmitPaperTime(String submitPaperTime) {
        this.submitPaperTime = submitPaperTime;
    }

    public void setTestRecordList(List<CourseRecordModel> testRecordList) {
        this.testRecordList = testRecordList;
    }
}
