/*
 * Holds context values that are set from outside: service domains, a flag for asynchronous paper
 * handling, and ids for organization, platform, project, source, unit and user. There is no logic
 * beyond the accessors. Six String getters (the four domains, project id and source id) swap a
 * null field for "" and keep it. The seven other id getters return the field as it is, null
 * included.
 */
package com.hb.weex.net.model.basicdata;

import java.io.Serializable;

/**
 * Every field is non-transient, so default serialization writes them all, including nulls that a
 * getter has not yet replaced.
 */
public class GetApplicationContextResultData implements Serializable {
    //考试系统域名
    private String examServeDomain;

    //是否异步处理试卷
    private boolean asyncExaminePaper;

    //生成证书图片域名
    private String generateCerPicDomain;
    //帮助中心域名
    private String helpCenterDomain;
    //机构id
    private String organizationId;
    //平台id
    private String platformId;
    //平台版本id
    private String platformVersionId;
    //用户项目id
    private String projectId;
    //资源来源id
    private String sourceId;
    //培训系统域名
    private String studyServeDomain;
    //子项目id
    private String subProjectId;

    //培训来源id
    private String trainSourceId;
    //单位id
    private String unitId;

    //用户id
    private String userId;

    /**
     * Lazy default: on first read a null domain becomes "" and is stored back, so the field stays
     * non-null from then on until a setter passes null again.
     */
    public String getExamServeDomain() {
        if(examServeDomain==null){
            examServeDomain="";
        }
        return examServeDomain;
    }

    public String getGenerateCerPicDomain() {
        if(generateCerPicDomain==null){
            generateCerPicDomain="";
        }
        return generateCerPicDomain;
    }

    public String getHelpCenterDomain() {
        if(helpCenterDomain==null){
            helpCenterDomain="";
        }
        return helpCenterDomain;
    }

    /**
     * Unlike the domain getters, this one has no null guard: a model whose organization id was
     * never set returns null, so callers must check it before use.
     */
    public String getOrganizationId() {
        return organizationId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformVersionId() {
        return platformVersionId;
    }

    public String getProjectId() {
        if(projectId==null){
            projectId="";
        }
        return projectId;
    }

    public String getSourceId() {
        if(sourceId==null){
            sourceId="";
        }
        return sourceId;
    }

    public String getStudyServeDomain() {
        if(studyServeDomain==null){
            studyServeDomain="";
        }
        return studyServeDomain;
    }

    public String getSubProjectId() {
        return subProjectId;
    }

    public String getTrainSourceId() {
        return trainSourceId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The flag is primitive, so it reads false until this is called; its getter is
     * isAsyncExaminePaper at the end of the class.
     */
    public void setAsyncExaminePaper(boolean asyncExaminePaper) {
        this.asyncExaminePaper = asyncExaminePaper;
    }



    public void setExamServeDomain(String examServeDomain) {
        this.examServeDomain = examServeDomain;
    }

    public void setGenerateCerPicDomain(String generateCerPicDomain) {
        this.generateCerPicDomain = generateCerPicDomain;
    }

    public void setHelpCenterDomain(String helpCenterDomain) {
        this.helpCenterDomain = helpCenterDomain;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setPlatformVersionId(String platformVersionId) {
        this.platformVersionId = platformVersionId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStudyServeDomain(String studyServeDomain) {
        this.studyServeDomain = studyServeDomain;
    }

    public void setSubProjectId(String subProjectId) {
        this.subProjectId = subProjectId;
    }

    public void setTrainSourceId(String trainSourceId) {
        this.trainSourceId = trainSourceId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The is-prefix follows the JavaBeans rule for boolean properties, so bean tools see this as
     * the property asyncExaminePaper.
     */
    public boolean isAsyncExaminePaper() {
        return asyncExaminePaper;
    }
}
