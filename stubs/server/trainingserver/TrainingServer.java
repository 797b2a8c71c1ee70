/**
 * Stand-in for the training platform's HTTP server. It answers every request the app's Api
 * classes send, on loopback, from training-data.json: each reply is computed from the request
 * (account and password checked, ids looked up) as {"head": {"code", "message"}, "data"}, with a
 * non-200 code and a message when the request is refused.
 */
package trainingserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class TrainingServer {
    private final JSONObject data;
    private final HttpServer server;

    public TrainingServer(int port) throws IOException {
        InputStream in = TrainingServer.class.getResourceAsStream("/training-data.json");
        data = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject reply = answer(exchange.getRequestURI().getPath().substring(1),
                        query(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders().getFirst("Host"));
                byte[] body = (reply == null ? "" : reply.toJSONString()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
    }

    public TrainingServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's own HTTP server, for tests that serve a file beside the platform's API. */
    public HttpServer getHttpServer() {
        return server;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return params;
    }

    private JSONObject answer(String path, Map<String, String> q, String host) {
        JSONObject user = findUser(q.get("account"), q.get("userId"));
        JSONObject course = data.getJSONObject("courses").getJSONObject(q.get("lessonId"));
        if (course != null && !course.getString("trainingClassId").equals(q.get("trainingClassId"))) {
            course = null;
        }
        switch (path) {
            case "account/login":
            case "account/userInfo":
                if (user == null || !user.getString("password").equals(q.get("password"))) {
                    return reply(501, "账号或密码错误", null);
                }
                JSONObject info = new JSONObject();
                info.put("userId", user.get("userId"));
                info.put("userName", user.get("userName"));
                info.put("account", user.get("account"));
                return reply(200, "", path.equals("account/login") ? null : info);
            case "basicdata/applicationContext":
                JSONObject context = (JSONObject) data.getJSONObject("applicationContext").clone();
                context.put("examServeDomain", host);
                context.put("studyServeDomain", host);
                return reply(200, "", context);
            case "basicdata/cityList":
                JSONArray provinces = new JSONArray();
                for (Object province : data.getJSONArray("provinces")) {
                    String code = q.get("provinceCode");
                    if (code == null || code.isEmpty() || code.equals(((JSONObject) province).getString("provinceCode"))) {
                        provinces.add(province);
                    }
                }
                JSONObject cities = new JSONObject();
                cities.put("provinces", provinces);
                return reply(200, "", cities);
            case "course/detail":
                return course == null ? reply(404, "课程不存在", null) : reply(200, "", course.get("detail"));
            case "course/chapterList":
                if (course == null) {
                    return reply(404, "课程不存在", null);
                }
                JSONObject chapters = new JSONObject();
                chapters.put("chapterList", course.get("chapters"));
                return reply(200, "", chapters);
            case "course/testDetail":
                return course == null ? reply(404, "课程不存在", null) : reply(200, "", course.get("test"));
            case "course/enterTest":
                if (course == null) {
                    return reply(404, "课程不存在", null);
                }
                JSONObject enter = course.getJSONObject("enterTest");
                return enter.getBooleanValue("allowed") ? reply(200, "", enter) : reply(500, enter.getString("message"), null);
            case "exam/login":
                return user != null && user.getBooleanValue("examAllowed") ? reply(200, "", null) : reply(501, "没有考试权限", null);
            case "exam/paperResult":
                JSONObject result = data.getJSONObject("examResults").getJSONObject(q.get("trainingClassId"));
                return result == null ? reply(404, "没有考试结果", null) : reply(200, "", result);
            default:
                return null;
        }
    }

    private JSONObject findUser(String account, String userId) {
        for (Object o : data.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (user.getString("account").equals(account) || user.getString("userId").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject reply(int code, String message, Object body) {
        JSONObject head = new JSONObject();
        head.put("code", code);
        head.put("message", message);
        JSONObject reply = new JSONObject();
        reply.put("head", head);
        reply.put("data", body);
        return reply;
    }
}
