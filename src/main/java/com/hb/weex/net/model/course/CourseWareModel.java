/*
 * Serializable bean for one courseware item in a chapter: its id, name, type, length and the
 * learner's progress.
 */
package com.hb.weex.net.model.course;

import java.io.Serializable;

/**
 * 课件
 */
public class CourseWareModel implements Serializable {
    private String coursewareId;//课件id
    private String coursewareName;//课件名称
    private int type;//课件类型(1:文档 2、3:视频)
    /**
     * Seconds held as text, e.g. "90" for a minute and a half, so the value must be parsed before
     * any arithmetic.
     */
    private String coursewareLength;//课件时长(秒)
    /**
     * A percentage, not a fraction: 50 means half done and 100 means finished.
     */
    private float schedule;//学习进度(0到100之间)

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoursewareLength() {
        return coursewareLength;
    }

    public void setCoursewareLength(String coursewareLength) {
        this.coursewareLength = coursewareLength;
    }

    public float getSchedule() {
        return schedule;
    }

    public void setSchedule(float schedule) {
        this.schedule = schedule;
    }
}
