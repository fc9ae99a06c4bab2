// Stand-in for the company backend's automatic waybill-grant bills and claim audits (purchase,
// finance first/second, operation first/second), their handling flow and the organisation search
// they use, served by the local Backend. Not the vendor's code.
//
// Tables: grantMaterials, autoGrantBills (state "0" to grant, "1" granted), audits (status = the
// stage it waits in, see STAGES; "30" passed every stage, "-1" refused), orderHandles (flow steps
// keyed by a bill's orderId or an audit's id). Audit and flow rows seeded with "daysAgo": n have
// only a time of day in orderDate / createTime; the date n days before today is put in front of it
// when the server starts, so the seeded audits fall in the app's default last-30-days range.
package com.jaldavo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrantBillRoutes implements Routes {

    /** Audit stages by status code, and the stage an approval moves to (none: passed). */
    private static final Map<String, String> STAGES = new HashMap<>();
    private static final Map<String, String> NEXT = new HashMap<>();

    static {
        STAGES.put("10", "采购审核");
        STAGES.put("1", "财务初审");
        STAGES.put("11", "财务复审");
        STAGES.put("20", "运营初审");
        STAGES.put("22", "运营复审");
        NEXT.put("1", "11");
        NEXT.put("20", "22");
    }

    @Override
    public void register(Backend b) {
        dateSeeds("audits", "orderDate");
        dateSeeds("audits", "payTime");
        dateSeeds("orderHandles", "createTime");

        // [{id, name}]
        b.get("/face-jn/wayBill/getAutoGrantMaterial", true, req -> Backend.ok(Backend.table("grantMaterials")));

        // {list: [{id, siteName, materialName, auditTotalQty, applyTime}], recordCount}, newest first
        b.get("/face-jn/wayBill/getAutoGrantList", true, req -> {
            String materialId = req.param("materialId");
            String siteCode = req.param("siteCode");
            List<JsonObject> bills = Backend.filter("autoGrantBills",
                    o -> (empty(materialId) || materialId.equals(Backend.str(o, "materialId")))
                            && (empty(siteCode) || siteCode.equals(Backend.str(o, "siteCode"))));
            bills.sort(Comparator.comparing((JsonObject o) -> Backend.str(o, "applyTime")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject bill : page(bills, req.param("pageNo"), req.param("pageSize"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Backend.str(bill, "id"));
                row.addProperty("siteName", siteName(bill));
                row.addProperty("materialName", materialName(bill));
                row.add("auditTotalQty", bill.get("auditQty"));
                row.addProperty("applyTime", Backend.str(bill, "applyTime"));
                list.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply.addProperty("recordCount", bills.size());
            return Backend.ok(reply);
        });

        b.get("/face-jn/wayBill/getAutoGrantInfo", true, req -> {
            JsonObject bill = Backend.find("autoGrantBills", "id", req.param("id"));
            if (bill == null) return Backend.fail("1", "申领单不存在");
            JsonObject info = new JsonObject();
            for (String key : new String[] {"id", "orderId", "orderNo", "contactPhone"}) {
                info.addProperty(key, Backend.str(bill, key));
            }
            info.addProperty("siteName", siteName(bill));
            info.addProperty("materialName", materialName(bill));
            info.add("qty", bill.get("qty"));
            info.add("auditQty", bill.get("auditQty"));
            info.addProperty("applyDate", Backend.str(bill, "applyTime").split(" ")[0]);
            return Backend.ok(info);
        });

        // the lines the user confirms before the grant is submitted
        b.get("/face-jn/wayBill/getAutoGrantConfirm", true, req -> {
            JsonObject bill = Backend.find("autoGrantBills", "id", req.param("id"));
            if (bill == null) return Backend.fail("1", "申领单不存在");
            if ("1".equals(Backend.str(bill, "state"))) return Backend.fail("1", "该申领单已发放");
            return Backend.ok(Arrays.asList("发放网点：" + siteName(bill), "发放物料：" + materialName(bill),
                    "发放数量：" + Backend.str(bill, "auditQty")));
        });

        b.get("/face-jn/wayBill/submitAutoGrant", true, req -> {
            JsonObject bill = Backend.find("autoGrantBills", "id", req.param("id"));
            if (bill == null) return Backend.fail("1", "申领单不存在");
            if ("1".equals(Backend.str(bill, "state"))) return Backend.fail("1", "该申领单已发放");
            JsonObject employee = Backend.find("employees", "userName", req.param("userName"));
            bill.addProperty("state", "1");
            addStep(Backend.str(bill, "orderId"), employee != null ? Backend.str(employee, "realName") : req.param("userName"),
                    "发放提交", "发放数量：" + Backend.str(bill, "auditQty"));
            return Backend.ok("");
        });

        // audits waiting in stage status, ordered between beginTime and endTime (yyyy-MM-dd, both
        // days included), of the site siteCode when given; newest first
        b.get("/face-jn/audit/getAuditList", true, req -> {
            String status = String.valueOf(req.param("status"));
            String begin = req.param("beginTime");
            String end = req.param("endTime");
            String siteCode = req.param("siteCode");
            List<JsonObject> audits = Backend.filter("audits", o -> {
                String day = Backend.str(o, "orderDate").substring(0, 10);
                return status.equals(Backend.str(o, "status"))
                        && (empty(begin) || day.compareTo(begin) >= 0) && (empty(end) || day.compareTo(end) <= 0)
                        && (empty(siteCode) || siteCode.equals(Backend.str(o, "siteCode")));
            });
            audits.sort(Comparator.comparing((JsonObject o) -> Backend.str(o, "orderDate")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject audit : page(audits, req.param("pageNo"), req.param("pageSize"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Backend.str(audit, "id"));
                row.addProperty("orderNo", Backend.str(audit, "orderNo"));
                row.addProperty("siteName", siteName(audit));
                JsonArray details = new JsonArray();
                for (JsonElement e : audit.getAsJsonArray("details")) {
                    JsonObject d = new JsonObject();
                    for (String key : new String[] {"itemName", "buyQty", "amount", "url"}) {
                        d.add(key, e.getAsJsonObject().get(key));
                    }
                    details.add(d);
                }
                row.add("details", details);
                list.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return Backend.ok(reply);
        });

        // {info: header fields, details: goods lines}
        b.get("/face-jn/audit/getAuditInfo", true, req -> {
            JsonObject audit = Backend.find("audits", "id", req.param("id"));
            if (audit == null) return Backend.fail("1", "审核单不存在");
            JsonObject info = audit.deepCopy();
            info.remove("details");
            info.addProperty("siteName", siteName(audit));
            JsonObject reply = new JsonObject();
            reply.add("info", info);
            reply.add("details", audit.get("details"));
            return Backend.ok(reply);
        });

        // isBy "1" approves (on to the next stage, or passed), "2" refuses; only in the stage the
        // audit waits in
        b.get("/face-jn/audit/submitAudit", true, req -> {
            JsonObject audit = Backend.find("audits", "id", req.param("id"));
            if (audit == null) return Backend.fail("1", "审核单不存在");
            String status = Backend.str(audit, "status");
            if (!status.equals(req.param("status")) || !STAGES.containsKey(status)) return Backend.fail("1", "该申领单已审核");
            String isBy = req.param("isBy");
            if (!"1".equals(isBy) && !"2".equals(isBy)) return Backend.fail("1", "审核结果有误");
            String remark = req.param("remark") == null ? "" : req.param("remark");
            audit.addProperty("status", "2".equals(isBy) ? "-1" : NEXT.getOrDefault(status, "30"));
            audit.addProperty("auditRemark", remark);
            addStep(Backend.str(audit, "id"), req.param("userName"), STAGES.get(status) + ("1".equals(isBy) ? "通过" : "驳回"), remark);
            return Backend.ok("");
        });

        // flow steps of a bill (its orderId) or an audit (its id), newest first
        b.get("/face-jn/audit/getOrderHandle", true, req -> {
            List<JsonObject> steps = Backend.where("orderHandles", "id", req.param("id"));
            steps.sort(Comparator.comparing((JsonObject o) -> Backend.str(o, "createTime")).reversed());
            return Backend.ok(steps);
        });
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static void dateSeeds(String table, String field) {
        for (JsonObject o : Backend.filter(table, r -> r.has("daysAgo"))) {
            o.addProperty(field, LocalDate.now().minusDays(o.get("daysAgo").getAsInt()) + " " + Backend.str(o, field));
        }
    }

    /** Page pageNo (1-based) of pageSize rows. */
    private static List<JsonObject> page(List<JsonObject> rows, String pageNo, String pageSize) {
        return Backend.page(rows, Integer.parseInt(pageNo), Integer.parseInt(pageSize));
    }

    private static String siteName(JsonObject row) {
        JsonObject site = Backend.find("organizations", "code", Backend.str(row, "siteCode"));
        return site == null ? "" : Backend.str(site, "fullName");
    }

    private static String materialName(JsonObject bill) {
        JsonObject material = Backend.find("grantMaterials", "id", Backend.str(bill, "materialId"));
        return material == null ? "" : Backend.str(material, "name");
    }

    private static void addStep(String id, String createBy, String handleType, String remark) {
        JsonObject step = new JsonObject();
        step.addProperty("id", id);
        step.addProperty("createBy", createBy);
        step.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        step.addProperty("handleType", handleType);
        step.addProperty("remark", remark);
        Backend.table("orderHandles").add(step);
    }
}
