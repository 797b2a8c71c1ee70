/** Stand-in for the maker's practice module: platform and user the exam runs for. */
package com.hb.practice.net.model.exam;

public class PracticeExamPlatformInfo {

    private String examServeDomain;
    private String platformId;
    private String platformVersionId;
    private String projectId;
    private String subProjectId;
    private String unitId;
    private String organizationId;
    private String userId;

    public String getExamServeDomain() {
        return examServeDomain;
    }

    public void setExamServeDomain(String examServeDomain) {
        this.examServeDomain = examServeDomain;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformVersionId() {
        return platformVersionId;
    }

    public void setPlatformVersionId(String platformVersionId) {
        this.platformVersionId = platformVersionId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSubProjectId() {
        return subProjectId;
    }

    public void setSubProjectId(String subProjectId) {
        this.subProjectId = subProjectId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
