/*
 * Envelope for every server reply: a head with a status code and a message, plus an untyped data
 * payload. getData converts the payload to a requested class by serialising it back to JSON with
 * fastjson and parsing it as that type.
 */
package com.hb.weex.net.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 服务器返回结果：{"head": {"code": 200, "message": ""}, "data": {...}}
 */
public class ResultObject implements Serializable {
    private Head head;
    private Object data;

    public static class Head implements Serializable {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * 将 data 转为指定类型，无数据时返回 null
     */
    public static <T> T getData(ResultObject result, Class<T> cls) {
        if (result == null || result.data == null) {
            return null;
        }
        // The round trip is needed because fastjson first parses an Object field as generic JSON
        // data, such as a JSONObject, which this turns into, for example, a UserModel.
        return JSON.parseObject(JSON.toJSONString(result.data), cls);
    }
}
