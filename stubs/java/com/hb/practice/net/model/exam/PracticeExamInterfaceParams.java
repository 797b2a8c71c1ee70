/** Stand-in for the maker's practice module: relative paths of the exam endpoints. */
package com.hb.practice.net.model.exam;

public class PracticeExamInterfaceParams {

    private String examLogin;
    private String fetchForExam;
    private String lookForExam;
    private String submitSigleQuestionAnswer;
    private String submitAllQuestionAnswer;
    private String serverHotExamDomain;

    public String getExamLogin() {
        return examLogin;
    }

    public void setExamLogin(String examLogin) {
        this.examLogin = examLogin;
    }

    public String getFetchForExam() {
        return fetchForExam;
    }

    public void setFetchForExam(String fetchForExam) {
        this.fetchForExam = fetchForExam;
    }

    public String getLookForExam() {
        return lookForExam;
    }

    public void setLookForExam(String lookForExam) {
        this.lookForExam = lookForExam;
    }

    public String getSubmitSigleQuestionAnswer() {
        return submitSigleQuestionAnswer;
    }

    public void setSubmitSigleQuestionAnswer(String submitSigleQuestionAnswer) {
        this.submitSigleQuestionAnswer = submitSigleQuestionAnswer;
    }

    public String getSubmitAllQuestionAnswer() {
        return submitAllQuestionAnswer;
    }

    public void setSubmitAllQuestionAnswer(String submitAllQuestionAnswer) {
        this.submitAllQuestionAnswer = submitAllQuestionAnswer;
    }

    public String getServerHotExamDomain() {
        return serverHotExamDomain;
    }

    public void setServerHotExamDomain(String serverHotExamDomain) {
        this.serverHotExamDomain = serverHotExamDomain;
    }
}
