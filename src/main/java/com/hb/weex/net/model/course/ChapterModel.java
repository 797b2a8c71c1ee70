/*
 * Serializable bean for one chapter of a course catalogue and the coursewares in it.
 */
package com.hb.weex.net.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程章节
 */
public class ChapterModel implements Serializable {
    private String chapterName;//章节名称
    private List<CourseWareModel> coursewareList;//章节下的课件

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    /**
     * Replaces a missing list with a new empty one and keeps it, so an empty chapter reads as zero
     * coursewares rather than null.
     */
    public List<CourseWareModel> getCoursewareList() {
        if (coursewareList == null) {
            coursewareList = new ArrayList<CourseWareModel>();
        }
        return coursewareList;
    }

    public void setCoursewareList(List<CourseWareModel> coursewareList) {
        this.coursewareList = coursewareList;
    }
}
