/*
 * Holds one submitted attempt of a course practice test: the answer paper id, the submission time,
 * the score, the id of its stored answer info, and a flag telling whether to show the record.
 * CourseTestModel keeps these in its record list. This class has no logic beyond getters and
 * setters.
 */
package com.hb.weex.net.model.course;

import java.io.Serializable;

public class CourseRecordModel implements Serializable {

    //练习答卷id
    private String practiseAnswerExamPaperId;
    //交卷时间
    private String submitPaperTime;
    //交卷成绩
    private double score;
    //历史答卷信息id
    private String historyAnswerInfoId;
    //是否显示考试记录  true显示
    private boolean hasShowRecord;

    public String getHistoryAnswerInfoId() {
        return historyAnswerInfoId;
    }

    public String getPractiseAnswerExamPaperId() {
        return practiseAnswerExamPaperId;
    }

    public double getScore() {
        return score;
    }

    public String getSubmitPaperTime() {
        return submitPaperTime;
    }

    /**
     * This is a primitive boolean, so a record reads as hidden until setHasShowRecord(true) is
     * called.
     */
    public boolean isHasShowRecord() {
        return hasShowRecord;
    }

    public void setHasShowRecord(boolean hasShowRecord) {
        this.hasShowRecord = hasShowRecord;
    }

    public void setHistoryAnswerInfoId(String historyAnswerInfoId) {
        this.historyAnswerInfoId = historyAnswerInfoId;
    }

    public void setPractiseAnswerExamPaperId(String practiseAnswerExamPaperId) {
        this.practiseAnswerExamPaperId = practiseAnswerExamPaperId;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSubmitPaperTime(String submitPaperTime) {
        this.submitPaperTime = submitPaperTime;
    }
}
