/** Stand-in for the maker's practice module: the platform and user the exam runs for. */
package com.hb.practice.net.model.exam;

public class PracticeExamPlatformInfo {
    private String examServeDomain;
    private String userId;

    public String getExamServeDomain() {
        return examServeDomain;
    }

    public void setExamServeDomain(String examServeDomain) {
        this.examServeDomain = examServeDomain;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
