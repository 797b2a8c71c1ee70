/*
 * Payload of the course catalogue reply; getChapterList never returns null, because it creates and
 * stores an empty list when none was set.
 */
package com.hb.weex.net.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录结果
 */
public class GetCourseChapterListResultData implements Serializable {
    private List<ChapterModel> chapterList;//章节列表

    public List<ChapterModel> getChapterList() {
        if (chapterList == null) {
            chapterList = new ArrayList<ChapterModel>();
        }
        return chapterList;
    }

    public void setChapterList(List<ChapterModel> chapterList) {
        this.chapterList = chapterList;
    }
}
