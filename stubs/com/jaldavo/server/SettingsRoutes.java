// Stand-in for the company backend's settings-area calls (share info, version history, news,
// feedback with uploaded pictures) and its picture upload server, served by the local Backend.
// Not the vendor's code.
//
// Uploaded pictures are kept in memory and served back under /files/feedback/<name>, the path a
// fileLink names below the "fastdfs.url.prefix" config ("${base}/files/").
package com.jaldavo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SettingsRoutes implements Routes {

    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        // code -> {code, content} of that config
        b.get("/face-app/config/getConfigs/code", false, req -> {
            JsonObject config = Backend.find("configs", "code", req.param("code"));
            return config == null ? Backend.fail("1", "配置不存在") : Backend.ok(config);
        });

        // pageNum, pageSize -> {pageNum, pages, list} of versions, newest first
        b.get("/face-app/system_version/list", false, req -> page(newestFirst("versions", "updateTime"), req));

        // pageNum, pageSize -> {pageNum, pages, total, list} of news, newest first
        b.get("/face-app/news/getNewsList", true, req -> {
            JsonObject page = page(newestFirst("news", "createTime"), req);
            page.getAsJsonObject("data").addProperty("total", Backend.table("news").size());
            return page;
        });

        // id -> {theme, newsContent}
        b.get("/face-app/news/getById/{id}", true, req -> {
            JsonObject news = Backend.find("news", "id", req.param("id"));
            return news == null ? Backend.fail("1", "消息不存在") : Backend.ok(news);
        });

        // multipart "file" parts -> [{fileLink}], one a stored picture, in order
        b.post("/upload/pictures", false, req -> {
            List<JsonObject> links = new ArrayList<>();
            for (Request.Part part : req.parts()) {
                if (part.filename == null || !"file".equals(part.name) || part.bytes.length == 0) continue;
                String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                pictures.put(name, part.bytes);
                JsonObject link = new JsonObject();
                link.addProperty("fileLink", "feedback/" + name);
                links.add(link);
            }
            return links.isEmpty() ? Backend.fail("1", "没有上传的图片") : Backend.ok(links);
        });

        // a stored picture's bytes
        b.get("/files/feedback/{name}", false, req -> {
            byte[] bytes = pictures.get(req.param("name"));
            return bytes != null ? bytes : Backend.fail("404", "文件不存在");
        });

        // itemName, feedbackType, feedbackContent, imgUrls ("a|b"), phoneModel, phoneName, sysVersion
        // -> kept in table "feedbacks" for the employee, not yet handled
        b.post("/face-app/feedback/addFeedback", true, req -> {
            if (isEmpty(req.param("feedbackType"))) return Backend.fail("1", "请选择反馈类型");
            if (isEmpty(req.param("feedbackContent"))) return Backend.fail("1", "反馈内容不能为空");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("employeeId", Backend.str(req.employee(), "id"));
            for (String key : new String[] {"itemName", "feedbackType", "feedbackContent", "imgUrls", "phoneModel", "phoneName", "sysVersion"}) {
                feedback.addProperty(key, req.param(key));
            }
            feedback.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            feedback.addProperty("isDispose", "0");
            Backend.table("feedbacks").add(feedback);
            return Backend.ok(new JsonObject());
        });

        // itemName, pageNum, pageSize (JSON) -> {pages, list} of the employee's feedback for the item, newest first
        b.post("/face-app/feedback/getFeedbackList", true, req -> {
            String employeeId = Backend.str(req.employee(), "id");
            List<JsonObject> own = Backend.filter("feedbacks", f -> employeeId.equals(Backend.str(f, "employeeId"))
                    && String.valueOf(req.param("itemName")).equals(Backend.str(f, "itemName")));
            Collections.reverse(own);
            return page(own, req);
        });
    }

    /** All rows of the table, the latest time first. */
    private static List<JsonObject> newestFirst(String table, String timeField) {
        List<JsonObject> rows = Backend.filter(table, r -> true);
        rows.sort(Comparator.comparing((JsonObject r) -> Backend.str(r, timeField)).reversed());
        return rows;
    }

    /** One page (pageNum from 1) of rows as {pageNum, pages, list}. */
    private static JsonObject page(List<JsonObject> rows, Request req) {
        int num = Math.max(1, Integer.parseInt(req.param("pageNum")));
        int size = Math.max(1, Integer.parseInt(req.param("pageSize")));
        JsonArray list = new JsonArray();
        for (JsonObject r : Backend.page(rows, num, size)) {
            list.add(r);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", num);
        page.addProperty("pages", (rows.size() + size - 1) / size);
        page.add("list", list);
        return Backend.ok(page);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
