/*
 * Serializable bean for a pop-up question, its title and option texts, which LeakPopDialog shows;
 * getOptions returns null when nothing was set.
 */
package com.hb.weex.net.model.course;

import java.io.Serializable;
import java.util.List;

/**
 * 弹题：题目及其选项
 */
public class LeakPopQuestionData implements Serializable {
    private String title;//题目
    private List<String> options;//选项

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
