/*
 * Payload of the enter-test reply; the exam objects are untyped, so fastjson leaves each element
 * as generic JSON data.
 */
package com.hb.weex.net.model.practice;

import java.io.Serializable;
import java.util.List;

/**
 * 进入测验的结果
 */
public class EnterTestModel implements Serializable {
    private List<Object> examObjectDtos;//考试对象

    public List<Object> getExamObjectDtos() {
        return examObjectDtos;
    }

    public void setExamObjectDtos(List<Object> examObjectDtos) {
        this.examObjectDtos = examObjectDtos;
    }
}
