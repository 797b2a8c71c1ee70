/** Stand-in for the maker's practice module: the exam server's addresses the paper screens use. */
package com.hb.practice.net.model.exam;

public class PracticeExamInterfaceParams {
    private String examLogin;
    private String fetchForExam;
    private String lookForExam;
    private String submitSigleQuestionAnswer;
    private String submitAllQuestionAnswer;
    private String serverHotExamDomain;

    public void setExamLogin(String examLogin) {
        this.examLogin = examLogin;
    }

    public void setFetchForExam(String fetchForExam) {
        this.fetchForExam = fetchForExam;
    }

    public void setLookForExam(String lookForExam) {
        this.lookForExam = lookForExam;
    }

    public void setSubmitSigleQuestionAnswer(String submitSigleQuestionAnswer) {
        this.submitSigleQuestionAnswer = submitSigleQuestionAnswer;
    }

    public void setSubmitAllQuestionAnswer(String submitAllQuestionAnswer) {
        this.submitAllQuestionAnswer = submitAllQuestionAnswer;
    }

    public void setServerHotExamDomain(String serverHotExamDomain) {
        this.serverHotExamDomain = serverHotExamDomain;
    }
}
