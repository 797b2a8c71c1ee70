/** Stand-in for the maker's paper module: event posted after a paper is handed in. */
package com.hb.paper.net.model.exam;

public class EventSubmitQuestionAnswerResult {

    private boolean success;
    private String trainingClassId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTrainingClassId() {
        return trainingClassId;
    }

    public void setTrainingClassId(String trainingClassId) {
        this.trainingClassId = trainingClassId;
    }
}
