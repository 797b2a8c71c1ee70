/*
 * Serializable bean for an exam result: the paper name, score against total, time used, and the
 * attempt limits.
 */
package com.hb.weex.net.model.exam;

import java.io.Serializable;

/**
 * 考试结果
 */
public class GetExamPaperResultModel implements Serializable {
    private String name;//考试名称
    /**
     * A percentage is score / totalScore * 100, so 45 of 60 gives 75; a totalScore of 0 has no
     * percentage.
     */
    private double score;//考试得分
    private double totalScore;//总分
    private String answerPaperUseTime;//答题用时
    /**
     * Given in minutes, while answerPaperUseTime is text whose format the bean does not define.
     */
    private int examTimeLength;//考试时长(分钟)
    /**
     * Check for -1 before any arithmetic on attempt counts, since it marks no limit rather than a
     * count.
     */
    private int allowExamCount;//允许考试次数(-1:不限次数)
    private int restExamCount;//剩余考试次数

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public String getAnswerPaperUseTime() {
        return answerPaperUseTime;
    }

    public void setAnswerPaperUseTime(String answerPaperUseTime) {
        this.answerPaperUseTime = answerPaperUseTime;
    }

    public int getExamTimeLength() {
        return examTimeLength;
    }

    public void setExamTimeLength(int examTimeLength) {
        this.examTimeLength = examTimeLength;
    }

    public int getAllowExamCount() {
        return allowExamCount;
    }

    public void setAllowExamCount(int allowExamCount) {
        this.allowExamCount = allowExamCount;
    }

    public int getRestExamCount() {
        return restExamCount;
    }

    public void setRestExamCount(int restExamCount) {
        this.restExamCount = restExamCount;
    }
}
