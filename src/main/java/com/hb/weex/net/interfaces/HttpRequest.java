/*
 * Builds a GET URL from a host, a path and name/value pairs, then fetches it on a new thread and
 * posts the parsed ResultObject to the handler, whose looper decides where the answer is handled.
 * HTTP errors and thrown exceptions become a ResultObject with a non-200 head code instead of
 * reaching the caller.
 */
package com.hb.weex.net.interfaces;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.hb.weex.net.model.ResultObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 在后台线程发送 GET 请求，结果发给 handler：what 为动作 id，obj 为 ResultObject。
 * 请求失败时也发送一个非 200 的 ResultObject，带失败信息。
 */
class HttpRequest {

    /**
     * @param params 依次为参数名和参数值
     */
    static void send(final Handler handler, final int actionId, String host, String path, String... params) {
        // The path is appended directly, so the host is expected to end with "/", as
        // getExamServerHost's does.
        StringBuilder url = new StringBuilder(host).append(path);
        try {
            // Walks params two at a time; a trailing name with no value is skipped, and a null
            // value is sent empty, so ("a","1","b",null) gives "?a=1&b=". Only values are
            // URL-encoded.
            for (int i = 0; i + 1 < params.length; i += 2) {
                url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Cannot happen in practice, since every Java platform must support UTF-8.
            throw new RuntimeException(e);
        }
        final String requestUrl = url.toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; the message is delivered on the handler's looper.
                Message.obtain(handler, actionId, request(requestUrl)).sendToTarget();
            }
        }).start();
    }

    private static ResultObject request(String requestUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // A non-200 HTTP status becomes the head code, so a 404 response gives code 404.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return failure(conn.getResponseCode(), conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return JSON.parseObject(out.toString("UTF-8"), ResultObject.class);
        } catch (Exception e) {
            // Any exception, such as a 10-second timeout or unparsable JSON, maps to code -1.
            return failure(-1, "网络连接失败");
        }
    }

    private static ResultObject failure(int code, String message) {
        ResultObject.Head head = new ResultObject.Head();
        head.setCode(code);
        head.setMessage(message);
        ResultObject result = new ResultObject();
        result.setHead(head);
        return result;
    }
}
