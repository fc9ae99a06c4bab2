// Stand-in for the company backend's waybill messages (face-app/message/...): message types and
// their themes, messages about a waybill from one site to another with their thread (text and
// photos), their assignment to a contract area or a courier, the contract areas of a site, and a
// waybill's trace, served by the local Backend. Not the vendor's code.
//
// Tables: messageTypes {id, name}, messageThemes, waybillMessages (one row a message, dealt with by
// its target site until assigned to a courier or another site, a contract area), messageContents
// (the thread: the first entry is the message's own text and photos, then the replies; Type 1
// text, 2 photos). Photos come as Base64 and are kept in memory, served under
// /files/message/<name>. A waybill's trace is its rows of the "scans" table, oldest first. Times
// are "yyyy-MM-dd HH:mm:ss"; lists are newest first.
package com.jaldavo.server;

import static com.jaldavo.server.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class WordsRoutes implements Routes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        b.get("/face-app/message/getMessageType", true, req -> Backend.ok(Backend.table("messageTypes")));

        // the themes of a type, those holding messageTheme when it is given
        b.get("/face-app/message/getMessageThemeByType", true, req -> {
            String theme = text(req.param("messageTheme"));
            return Backend.ok(Backend.filter("messageThemes", t -> Backend.str(t, "MessageTypeId").equals(req.param("messageTypeId"))
                    && Backend.str(t, "MessageTheme").contains(theme)));
        });

        // type 0: received by siteId, distribution 0 unassigned / 1 assigned; type 1: sent from
        // siteId by userId; paged (pageNo from 1)
        b.get("/face-app/message/getMessageInfoByType", true, req -> {
            String site = req.param("siteId");
            String user = text(req.param("userId"));
            Predicate<JsonObject> test = "1".equals(req.param("type"))
                    ? m -> site.equals(Backend.str(m, "CreateSiteId")) && (user.isEmpty() || user.equals(Backend.str(m, "CreateUserId")))
                    : m -> site.equals(Backend.str(m, "TargetSiteId")) && "1".equals(req.param("distribution")) == assigned(m);
            List<JsonObject> found = messages(test);
            int pageNo = Math.max(1, Integer.parseInt(req.param("pageNo")));
            int pageSize = Math.max(1, Integer.parseInt(req.param("pageSize")));
            return Backend.ok(Backend.page(found, pageNo, pageSize));
        });

        // the messages about one waybill
        b.get("/face-app/message/getMessageInfo", true, req ->
                Backend.ok(messages(m -> Backend.str(m, "BillCode").equals(req.param("billCode")))));

        // {Message, Content}: the message and its thread
        b.get("/face-app/message/getMessageDetail", true, req -> {
            JsonObject m = Backend.find("waybillMessages", "ID", req.param("messageId"));
            if (m == null) return Backend.fail("1", "留言不存在");
            JsonArray contents = new JsonArray();
            for (JsonObject c : Backend.where("messageContents", "MessageId", Backend.str(m, "ID"))) {
                contents.add(withId(c));
            }
            JsonObject detail = new JsonObject();
            detail.add("Message", withId(m));
            detail.add("Content", contents);
            return Backend.ok(detail);
        });

        // {billCode, targetSiteId, messageTypeId, messageType, theme, describe, attachments}: a new
        // message from the caller's site to the target site
        b.post("/face-app/message/addMessage", true, req -> {
            JsonObject in = req.json().getAsJsonObject();
            JsonObject target = Backend.find("organizations", "id", Backend.str(in, "targetSiteId"));
            JsonObject type = Backend.find("messageTypes", "id", Backend.str(in, "messageTypeId"));
            if (text(Backend.str(in, "billCode")).isEmpty()) return Backend.fail("1", "运单号不能为空");
            if (target == null) return Backend.fail("1", "网点不存在");
            if (type == null) return Backend.fail("1", "留言类型不存在");
            JsonObject e = req.employee();
            String now = now();
            JsonObject m = new JsonObject();
            m.addProperty("ID", "M" + (Backend.table("waybillMessages").size() + 1));
            m.addProperty("BillCode", Backend.str(in, "billCode"));
            m.addProperty("MessageTypeId", Backend.str(type, "id"));
            m.addProperty("MessageType", Backend.str(type, "name"));
            m.addProperty("Theme", Backend.str(in, "theme"));
            m.addProperty("Describe", Backend.str(in, "describe"));
            m.addProperty("CreateUserId", Backend.str(e, "id"));
            m.addProperty("CreateBy", Backend.str(e, "realName"));
            m.addProperty("CreateSiteId", Backend.str(e, "companyId"));
            m.addProperty("CreateSite", Backend.str(e, "companyName"));
            m.addProperty("TargetSiteId", Backend.str(target, "id"));
            m.addProperty("TargetSite", Backend.str(target, "fullName"));
            m.addProperty("DealSiteId", Backend.str(target, "id"));
            m.addProperty("DealSite", Backend.str(target, "fullName"));
            m.addProperty("DealUserId", "");
            m.addProperty("DealUserName", "");
            m.addProperty("Status", 0);
            m.addProperty("CreateOn", now);
            m.addProperty("ModifiedOn", now);
            Backend.table("waybillMessages").add(m);
            addContent(m, e, Backend.str(in, "describe"), in.getAsJsonArray("attachments"), now);
            return Backend.ok(null);
        });

        // {messageId, content, attachments}: the caller's reply in the thread
        b.post("/face-app/message/replyMessage", true, req -> {
            JsonObject in = req.json().getAsJsonObject();
            JsonObject m = Backend.find("waybillMessages", "ID", Backend.str(in, "messageId"));
            if (m == null) return Backend.fail("1", "留言不存在");
            String now = now();
            addContent(m, req.employee(), Backend.str(in, "content"), in.getAsJsonArray("attachments"), now);
            m.addProperty("ModifiedOn", now);
            return Backend.ok(null);
        });

        // {messageId (comma list), dealSiteId, dealUserId, dealUser}: received messages of the
        // caller's site go to a contract area (no user) or a courier
        b.post("/face-app/message/messageDistribution", true, req -> {
            JsonObject in = req.json().getAsJsonObject();
            JsonObject site = Backend.find("organizations", "id", Backend.str(in, "dealSiteId"));
            if (site == null) return Backend.fail("1", "网点不存在");
            List<JsonObject> list = new ArrayList<>();
            for (String id : text(Backend.str(in, "messageId")).split(",")) {
                JsonObject m = Backend.find("waybillMessages", "ID", id);
                if (m == null || !Backend.str(m, "TargetSiteId").equals(Backend.str(req.employee(), "companyId"))) {
                    return Backend.fail("1", "留言不存在");
                }
                list.add(m);
            }
            for (JsonObject m : list) {
                m.addProperty("DealSiteId", Backend.str(site, "id"));
                m.addProperty("DealSite", Backend.str(site, "fullName"));
                m.addProperty("DealUserId", text(Backend.str(in, "dealUserId")));
                m.addProperty("DealUserName", text(Backend.str(in, "dealUser")));
                m.addProperty("ModifiedOn", now());
            }
            return Backend.ok(null);
        });

        // the organisations of categoryCode directly below the one with parentCode, paged:
        // {pageNum, pages, list: [{id, code, shortName}]}
        b.get("/face-app/basicInfo/searchOrganizeByCondition", true, req -> {
            JsonObject parent = Backend.find("organizations", "code", req.param("parentCode"));
            List<JsonObject> found = Backend.filter("organizations", o -> parent != null
                    && Backend.str(parent, "id").equals(Backend.str(o, "parentId"))
                    && Backend.str(o, "categoryCode").equals(req.param("categoryCode")));
            int pageNum = Math.max(1, Integer.parseInt(req.param("pageNum")));
            int pageSize = Math.max(1, Integer.parseInt(req.param("pageSize")));
            JsonArray list = new JsonArray();
            for (JsonObject org : Backend.page(found, pageNum, pageSize)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Backend.str(org, "id"));
                o.addProperty("code", Backend.str(org, "code"));
                o.addProperty("shortName", Backend.str(org, "fullName"));
                list.add(o);
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageNum", pageNum);
            page.addProperty("pages", (found.size() + pageSize - 1) / pageSize);
            page.add("list", list);
            return Backend.ok(page);
        });

        // a waybill's scans, oldest first: [{scanDate, scanType, uploadSiteId, uploadSiteName}]
        b.get("/face-kdzs/order/getTraceListByWaybillNo", true, req -> {
            List<JsonObject> scans = Backend.where("scans", "billCode", req.param("waybillNo"));
            scans.sort(Comparator.comparing((JsonObject s) -> Integer.parseInt(Backend.str(s, "daysAgo"))).reversed());
            List<JsonObject> traces = new ArrayList<>();
            for (JsonObject s : scans) {
                JsonObject site = Backend.find("organizations", "id", Backend.str(s, "siteId"));
                JsonObject t = new JsonObject();
                t.addProperty("scanDate", LocalDate.now().minusDays(Integer.parseInt(Backend.str(s, "daysAgo"))).toString());
                t.addProperty("scanType", Backend.str(s, "scanType"));
                t.addProperty("uploadSiteId", Backend.str(s, "siteId"));
                t.addProperty("uploadSiteName", site == null ? "" : Backend.str(site, "fullName"));
                traces.add(t);
            }
            return Backend.ok(traces);
        });

        b.get("/files/message/{name}", false, req -> {
            byte[] bytes = photos.get(req.param("name"));
            return bytes == null ? Backend.fail("404", "no file") : bytes;
        });
    }

    /** Handed on by the receiving site: to a courier, or to another site (a contract area). */
    private static boolean assigned(JsonObject m) {
        return !text(Backend.str(m, "DealUserId")).isEmpty() || !Backend.str(m, "DealSiteId").equals(Backend.str(m, "TargetSiteId"));
    }

    /** The messages passing test, newest first, each with its thread as Contents. */
    private static List<JsonObject> messages(Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : Backend.filter("waybillMessages", test)) {
            JsonObject row = m.deepCopy();
            JsonArray contents = new JsonArray();
            for (JsonObject c : Backend.where("messageContents", "MessageId", Backend.str(m, "ID"))) {
                contents.add(c);
            }
            row.add("Contents", contents);
            list.add(row);
        }
        list.sort(Comparator.comparing((JsonObject m) -> Backend.str(m, "ModifiedOn")).reversed());
        return list;
    }

    /** A copy of a row with its ID under the name the detail reply gives it (Id). */
    private static JsonObject withId(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.add("Id", copy.remove("ID"));
        return copy;
    }

    /** Adds an entry by employee e to the thread of m: its text, or its photos when there are any. */
    private void addContent(JsonObject m, JsonObject e, String content, JsonArray attachments, String now) {
        JsonArray files = new JsonArray();
        if (attachments != null) {
            for (JsonElement a : attachments) {
                String name = Backend.str(a.getAsJsonObject(), "fileUrl");
                photos.put(name, Base64.getDecoder().decode(Backend.str(a.getAsJsonObject(), "content")));
                JsonObject file = new JsonObject();
                file.addProperty("filePath", "${base}/files/message/" + name);
                files.add(file);
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("ID", "C" + (Backend.table("messageContents").size() + 1));
        c.addProperty("MessageId", Backend.str(m, "ID"));
        c.addProperty("Type", files.size() == 0 ? 1 : 2);
        c.addProperty("Content", content);
        c.add("Files", files);
        c.addProperty("CreateUserId", Backend.str(e, "id"));
        c.addProperty("CreateBy", Backend.str(e, "realName"));
        c.addProperty("CreateSiteId", Backend.str(e, "companyId"));
        c.addProperty("CreateSite", Backend.str(e, "companyName"));
        c.addProperty("CreateOn", now);
        Backend.table("messageContents").add(c);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
