// Stand-in for the company backend's pick-up order dispatch (face-order schedule and sxz order
// services, plus the employee search the courier picker uses), served by the local Backend. Not
// the vendor's code.
//
// Data: "dispatchSites" (the order system's sites: level 总部 / 中心网点 / 接单网点, parent, whether a
// site may operate on its children), "pickupOrders" (one row an order, in the detail's field
// names, with "at" = the level that holds it now, "scheduleRecordList" = its hand-overs, newest
// first, and "log" = its operation log, newest first), "orderSources", "opReasons". Dates in
// pickupOrders may be written "${today}" or "${today-N}": they become real dates at each start.
package com.jaldavo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DispatchRoutes implements Routes {

    private static final String ORDERS = "pickupOrders";
    private static final String SITES = "dispatchSites";
    /** States an order may still be acted on in (assigned, transferred, sent back, cancelled). */
    private static final List<String> OPEN = Arrays.asList("未调派", "已调派", "未分配", "已分配", "打回");
    /** States of an order nobody has given to a courier yet (the 未处理 tab). */
    private static final List<String> UNHANDLED = Arrays.asList("未调派", "已调派", "未分配", "打回");
    private static final List<String> CLOSED = Arrays.asList("取消", "完成");
    private static final Pattern DAY = Pattern.compile("\\$\\{today([+-]\\d+)?\\}");

    @Override
    public void register(Backend b) {
        resolveDates();

        // [{key, value}]
        b.get("/face-order/schedule/queryOrderSource", true, req -> Backend.ok(Backend.table("orderSources")));

        // {value: 总部 | 管理区 | 中心网点 | 接单网点} of the employee's site
        b.get("/face-order/schedule/getOrgLevelByEmpCode", true, req -> {
            JsonObject employee = Backend.find("employees", "code", req.param("empCode"));
            JsonObject site = employee == null ? null : site(Backend.str(employee, "companyId"));
            if (site == null) return Backend.fail("1", "未配置组织级别");
            Map<String, String> level = new LinkedHashMap<>();
            level.put("value", Backend.str(site, "level"));
            return Backend.ok(level);
        });

        // {operateChild, parentName} of a site
        b.get("/face-order/schedule/getOrderMsOrganizeInfo", true, req -> {
            JsonObject site = site(req.param("siteId"));
            if (site == null) return Backend.fail("1", "未找到机构");
            JsonObject parent = site(Backend.str(site, "parentId"));
            Map<String, String> info = new LinkedHashMap<>();
            info.put("operateChild", Backend.str(site, "operateChild"));
            info.put("parentName", parent == null ? "" : Backend.str(parent, "fullName"));
            return Backend.ok(info);
        });

        // the viewer's orders in one tab: menuTab, role, companyId, companyCode, dates, orderSource, paged
        b.get("/face-order/schedule/getScheduleOrderList", true, req -> {
            String role = req.param("role");
            String companyId = req.param("companyId");
            String companyCode = req.param("companyCode");
            String tab = String.valueOf(req.param("menuTab"));
            return page(req, o -> inTab(o, tab, role, companyId, companyCode) && matches(req, o));
        });

        // orders found by a search (site, source, month customer, sender) within the role's reach
        b.get("/face-order/schedule/getScheduleOrderListByPageByKefu", true, req -> {
            String role = req.param("role");
            String companyId = req.param("companyId");
            String tab = req.param("menuTab");
            return page(req, o -> reaches(o, role, companyId)
                    && (tab == null || inStateTab(o, tab))
                    && same(req.param("assignCenterId"), o, "assignCenterId")
                    && same(req.param("assignCompanyId"), o, "assignSiteId")
                    && same(req.param("monthCustomer"), o, "monthCustomer")
                    && contains(req.param("senderTelephone"), o, "sendMobile")
                    && contains(req.param("senderName"), o, "sendName")
                    && matches(req, o));
        });

        // [{id, fullName, orderCount}]: the centres under the management area named provinceArea
        b.get("/face-order/schedule/getCenterOrderCountByProvinceArea", true, req -> {
            JsonObject area = firstSite(s -> String.valueOf(req.param("provinceArea")).equals(Backend.str(s, "fullName")));
            if (area == null) return Backend.fail("1", "未找到管理区");
            return Backend.ok(counts(Backend.str(area, "id"), "assignCenterId", req.param("menuTab")));
        });

        // [{id, fullName, orderCount}]: the sites under a centre
        b.get("/face-order/schedule/getSiteOrderCountByParent", true, req ->
                Backend.ok(counts(req.param("parentId"), "assignSiteId", req.param("menuTab"))));

        // DispatchSiteBean: sites of a category ("1" centres, "2" pick-up sites) the role may hand to, by name or code
        b.get("/face-order/schedule/searchOrganizeByOrderMsByKey", true, req -> {
            String key = req.param("key") == null ? "" : req.param("key");
            String level = "1".equals(req.param("category")) ? "中心网点" : "2".equals(req.param("category")) ? "接单网点" : "总部";
            JsonObject employee = Backend.find("employees", "code", req.param("userCode"));
            String own = employee == null ? "" : Backend.str(employee, "companyId");
            String role = req.param("role");
            List<JsonObject> sites = Backend.filter(SITES, s -> level.equals(Backend.str(s, "level"))
                    && !own.equals(Backend.str(s, "id"))
                    && (Backend.str(s, "fullName").contains(key) || Backend.str(s, "code").contains(key))
                    && mayHandTo(role, own, s));
            JsonArray list = new JsonArray();
            for (JsonObject s : sites) {
                JsonObject org = Backend.find("organizations", "id", Backend.str(s, "id"));
                JsonObject row = new JsonObject();
                row.addProperty("Id", Backend.str(s, "id"));
                row.addProperty("Code", Backend.str(s, "code"));
                row.addProperty("FullName", Backend.str(s, "fullName"));
                row.addProperty("BaseCategory", org == null ? Backend.str(s, "level") : Backend.str(org, "categoryCode"));
                row.addProperty("OrderMsCategory", Backend.str(s, "level"));
                row.addProperty("Province", Backend.str(s, "province"));
                row.addProperty("City", Backend.str(s, "city"));
                row.addProperty("District", Backend.str(s, "district"));
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", String.valueOf(list.size()));
            result.add("list", list);
            return Backend.ok(result);
        });

        // [{key}] for a category and scene
        b.get("/face-order/schedule/queryOptReason", true, req -> Backend.ok(Backend.filter("opReasons",
                r -> String.valueOf(req.param("categoryCode")).equals(Backend.str(r, "categoryCode"))
                        && String.valueOf(req.param("sceneCode")).equals(Backend.str(r, "sceneCode")))));

        // the detail of an order by id
        b.get("/face-order/schedule/getOrderDetailByIdAndEmpCode", true, req -> {
            JsonObject order = Backend.find(ORDERS, "orderId", req.param("orderId"));
            return order == null ? Backend.fail("1", "订单不存在") : Backend.ok(detail(order));
        });

        // the detail of an order by its id or its waybill number
        b.get("/face-order/schedule/queryOrderDetailByBillCodeOrOrderId", true, req -> {
            String code = req.param("orderCode");
            JsonObject order = Backend.find(ORDERS, "orderId", code);
            if (order == null) order = Backend.find(ORDERS, "billCode", code);
            return order == null ? Backend.fail("1", "未查询到订单") : Backend.ok(detail(order));
        });

        // [{status, content, createBy, createCompany, createOn}], newest first
        b.get("/face-order/schedule/getOrderLog", true, req -> {
            JsonObject order = Backend.find(ORDERS, "orderId", req.param("orderId"));
            return order == null ? Backend.fail("1", "订单不存在") : Backend.ok(order.get("log"));
        });

        // userCode, orderId (comma list), targetCode, level ("0" centre, "1" pick-up site, "2" courier)
        b.post("/face-order/schedule/orderAssign", true, req -> {
            String level = req.param("level");
            JsonObject target = "2".equals(level) ? Backend.find("employees", "code", req.param("targetCode"))
                    : firstSite(s -> String.valueOf(req.param("targetCode")).equals(Backend.str(s, "code")));
            if (target == null) return Backend.fail("1", "指派对象不存在");
            return act(req, req.param("orderId"), OPEN, (order, actor) -> {
                if ("2".equals(level)) {
                    order.addProperty("status", "已分配");
                    order.addProperty("at", "业务员");
                    order.addProperty("assignManCode", Backend.str(target, "code"));
                    order.addProperty("assignMan", Backend.str(target, "realName"));
                    order.addProperty("assignManPhone", Backend.str(target, "mobile"));
                    order.addProperty("assignSiteId", Backend.str(target, "companyId"));
                    record(order, actor, "assign", Backend.str(target, "companyName"), "业务员", Backend.str(target, "realName"), "");
                    return log(order, actor, "已分配", "指派给业务员 " + Backend.str(target, "realName") + "（" + Backend.str(target, "code") + "）");
                }
                handTo(order, target);
                record(order, actor, "assign", Backend.str(target, "fullName"), Backend.str(target, "level"), "", "");
                return log(order, actor, Backend.str(order, "status"), "指派到" + Backend.str(target, "level") + " " + Backend.str(target, "fullName"));
            }, ids(req));
        });

        // userCode, orderId, targetCode (a site of the same level), reason
        b.post("/face-order/schedule/transferOrder", true, req -> {
            String reason = req.param("reason");
            if (empty(reason)) return Backend.fail("1", "请选择转单原因");
            JsonObject target = firstSite(s -> String.valueOf(req.param("targetCode")).equals(Backend.str(s, "code")));
            if (target == null) return Backend.fail("1", "转单网点不存在");
            return act(req, req.param("orderId"), OPEN, (order, actor) -> {
                handTo(order, target);
                record(order, actor, "transfer", Backend.str(target, "fullName"), Backend.str(target, "level"), "", reason);
                return log(order, actor, "转单", "转单到 " + Backend.str(target, "fullName") + "，原因：" + reason);
            }, ids(req));
        });

        // orderId (comma list), empCode, reason, level ("1" to the parent site, "2" to headquarters)
        b.get("/face-order/schedule/returnOrder", true, req -> {
            String reason = req.param("reason");
            if (empty(reason)) return Backend.fail("1", "请选择打回原因");
            boolean toHeadquarters = "2".equals(req.param("level"));
            return act(req, req.param("orderId"), OPEN, (order, actor) -> {
                JsonObject own = site(Backend.str(actor, "companyId"));
                JsonObject parent = own == null ? null : site(Backend.str(own, "parentId"));
                boolean up = !toHeadquarters && parent != null && "中心网点".equals(Backend.str(parent, "level"));
                if (!up) {
                    order.addProperty("at", "总部");
                    record(order, actor, "return", "总部", "总部", "", reason);
                } else {
                    order.addProperty("at", "中心网点");
                    order.addProperty("assignCenterId", Backend.str(parent, "id"));
                    order.addProperty("assignCenterName", Backend.str(parent, "fullName"));
                    record(order, actor, "return", Backend.str(parent, "fullName"), "中心网点", "", reason);
                }
                order.addProperty("status", "打回");
                return log(order, actor, "打回", "打回到" + (up ? "上级网点" : "总部") + "，原因：" + reason);
            });
        });

        // orderId, empCode, reason, type
        b.get("/face-order/schedule/cancelOrder", true, req -> {
            String reason = req.param("reason");
            if (empty(reason)) return Backend.fail("1", "请选择取消原因");
            return act(req, req.param("orderId"), OPEN, (order, actor) -> {
                order.addProperty("status", "取消");
                order.addProperty("at", "");
                order.addProperty("cancelReason", reason);
                order.addProperty("cancelCause", reason);
                record(order, actor, "cancel", "", "", "", reason);
                return log(order, actor, "取消", "取消订单，原因：" + reason);
            });
        });

        // orderId, empCode, idCard (15 or 18 characters): the sender is then real-name checked
        b.get("/face-order/schedule/addIdCardInfo", true, req -> {
            String idCard = req.param("idCard");
            if (idCard == null || !idCard.matches("\\d{15}|\\d{17}[\\dXx]")) return Backend.fail("1", "身份证号格式错误");
            return act(req, req.param("orderId"), null, (order, actor) -> {
                order.addProperty("idCard", idCard);
                order.addProperty("isAuth", "1");
                return log(order, actor, "实名认证", "补录寄件人身份证 " + idCard.substring(0, 6) + "********" + idCard.substring(idCard.length() - 4));
            });
        });

        // orderId, userCode, beginTime, endTime ("yyyy-MM-dd HH:mm:ss")
        b.get("/face-order/sxz/order/updateFetchDate", true, req -> {
            String begin = req.param("beginTime");
            String end = req.param("endTime");
            if (empty(begin) || empty(end)) return Backend.fail("1", "请选择预约取件时间");
            if (begin.compareTo(end) > 0) return Backend.fail("1", "开始时间不能晚于结束时间");
            return act(req, req.param("orderId"), OPEN, (order, actor) -> {
                order.addProperty("fetchStartDate", begin);
                order.addProperty("fetchEndDate", end);
                return log(order, actor, "修改取件时间", "预约取件时间改为 " + begin + " 至 " + end);
            });
        });

        // orderId, empCode, senderName, senderMobile, senderAddress, senderProv/City/Area and their codes
        b.post("/face-order/sxz/order/update", true, req -> act(req, req.param("orderId"), OPEN, (order, actor) -> {
            String[][] fields = {{"senderName", "sendName"}, {"senderMobile", "sendMobile"}, {"senderAddress", "sendAddress"},
                    {"senderProv", "sendProv"}, {"senderProvCode", "sendProvId"}, {"senderCity", "sendCity"},
                    {"senderCityCode", "sendCityId"}, {"senderArea", "sendArea"}, {"senderAreaCode", "sendAreaId"}};
            for (String[] f : fields) {
                if (req.param(f[0]) != null) order.addProperty(f[1], req.param(f[0]));
            }
            return log(order, actor, "修改订单", "寄件信息改为 " + Backend.str(order, "sendName") + " " + Backend.str(order, "sendMobile") + " "
                    + Backend.str(order, "sendProv") + Backend.str(order, "sendCity") + Backend.str(order, "sendArea") + Backend.str(order, "sendAddress"));
        }));

        // orderId, empCode, waybillNo: the order is picked up under that waybill
        b.get("/face-order/sxz/order/bind", true, req -> {
            String waybillNo = req.param("waybillNo");
            if (empty(waybillNo)) return Backend.fail("1", "请输入运单号");
            JsonObject other = Backend.find(ORDERS, "billCode", waybillNo);
            if (other != null && !Backend.str(other, "orderId").equals(req.param("orderId"))) return Backend.fail("1", "该运单号已绑定其他订单");
            return act(req, req.param("orderId"), OPEN, (order, actor) -> {
                order.addProperty("billCode", waybillNo);
                order.addProperty("bindBillCodeDate", now());
                order.addProperty("status", "完成");
                order.addProperty("at", "");
                return log(order, actor, "完成", "绑定运单号 " + waybillNo);
            });
        });

        // the pick-up (hand-over) photo as an image URL, "" when none
        b.get("/face-order/sxz/order/getPickUpImage", true, req -> {
            JsonObject order = Backend.find(ORDERS, "orderId", req.param("orderId"));
            return order == null ? Backend.fail("1", "订单不存在") : Backend.ok(Backend.str(order, "pickUpImage"));
        });

        // orderId, empCode, imgBase64, fileExtension: kept as the order's photo (a data URL)
        b.post("/face-order/sxz/order/uploadPickUpImage", true, req -> {
            String image = req.param("imgBase64");
            if (empty(image)) return Backend.fail("1", "图片为空");
            String extension = empty(req.param("fileExtension")) ? "jpg" : req.param("fileExtension");
            return act(req, req.param("orderId"), null, (order, actor) -> {
                order.addProperty("pickUpImage", "data:image/" + ("jpg".equals(extension) ? "jpeg" : extension) + ";base64," + image);
                return log(order, actor, "上传交接单", "上传揽收交接单照片");
            });
        });
    }

    // ---- orders

    private interface Action {
        /** Changes one order done by actor; returns the order. */
        JsonObject apply(JsonObject order, JsonObject actor);
    }

    /** Runs the action on each of the comma-joined orders; all must exist and (if states given) be in them. */
    private static Object act(Request req, String orderIds, List<String> states, Action action) {
        return act(req, orderIds, states, action, "");
    }

    /** The same, replying with data on success. */
    private static Object act(Request req, String orderIds, List<String> states, Action action, Object data) {
        JsonObject actor = req.employee();
        List<JsonObject> orders = new ArrayList<>();
        for (String id : String.valueOf(orderIds).split(",")) {
            JsonObject order = Backend.find(ORDERS, "orderId", id.trim());
            if (order == null) return Backend.fail("1", "订单 " + id + " 不存在");
            if (states != null && !states.contains(Backend.str(order, "status"))) {
                return Backend.fail("1", "订单 " + id + " 已" + Backend.str(order, "status") + "，不能操作");
            }
            orders.add(order);
        }
        for (JsonObject order : orders) {
            action.apply(order, actor);
        }
        return Backend.ok(data);
    }

    /** Gives the order to a centre or pick-up site. */
    private static void handTo(JsonObject order, JsonObject site) {
        if ("中心网点".equals(Backend.str(site, "level"))) {
            order.addProperty("status", "未调派");
            order.addProperty("at", "中心网点");
            order.addProperty("assignCenterId", Backend.str(site, "id"));
            order.addProperty("assignCenterName", Backend.str(site, "fullName"));
            order.addProperty("assignSiteId", "");
            order.addProperty("assignSiteName", "");
        } else {
            order.addProperty("status", "已调派");
            order.addProperty("at", "接单网点");
            order.addProperty("assignSiteId", Backend.str(site, "id"));
            order.addProperty("assignSiteName", Backend.str(site, "fullName"));
            order.addProperty("assignSiteCode", Backend.str(site, "code"));
            JsonObject centre = site(Backend.str(site, "parentId"));
            if (centre != null && "中心网点".equals(Backend.str(centre, "level"))) {
                order.addProperty("assignCenterId", Backend.str(centre, "id"));
                order.addProperty("assignCenterName", Backend.str(centre, "fullName"));
            }
        }
        order.addProperty("assignManCode", "");
        order.addProperty("assignMan", "");
        order.addProperty("assignManPhone", "");
    }

    /** Adds a hand-over record (newest first); earlier records count as handled by the one acting now. */
    private static void record(JsonObject order, JsonObject actor, String action, String nextSite, String nextType,
                               String nextUser, String remark) {
        JsonArray records = order.getAsJsonArray("scheduleRecordList");
        for (JsonElement r : records) {
            r.getAsJsonObject().addProperty("opFlag", "1");
        }
        JsonObject site = site(Backend.str(actor, "companyId"));
        JsonObject r = new JsonObject();
        r.addProperty("action", action);
        r.addProperty("createBy", Backend.str(actor, "realName"));
        r.addProperty("createCompany", Backend.str(actor, "companyName"));
        r.addProperty("prevSiteCode", Backend.str(actor, "companyCode"));
        r.addProperty("prevSiteName", Backend.str(actor, "companyName"));
        r.addProperty("prevSiteType", site == null ? "" : Backend.str(site, "level"));
        r.addProperty("prevSiteUserName", Backend.str(actor, "realName"));
        r.addProperty("nextSiteName", nextSite);
        r.addProperty("nextSiteType", nextType);
        r.addProperty("nextSiteUserName", nextUser);
        r.addProperty("nextOrderRemark", remark);
        r.addProperty("opFlag", "0");
        JsonArray updated = new JsonArray();
        updated.add(r);
        updated.addAll(records);
        order.add("scheduleRecordList", updated);
    }

    /** Adds a log line (newest first); returns the order. */
    private static JsonObject log(JsonObject order, JsonObject actor, String status, String content) {
        JsonObject line = new JsonObject();
        line.addProperty("status", status);
        line.addProperty("content", content);
        line.addProperty("createBy", Backend.str(actor, "realName"));
        line.addProperty("createCompany", Backend.str(actor, "companyName"));
        line.addProperty("createOn", now());
        JsonArray updated = new JsonArray();
        updated.add(line);
        updated.addAll(order.getAsJsonArray("log"));
        order.add("log", updated);
        return order;
    }

    /** The detail as the app reads it (the row without the stand-in's own fields). */
    private static JsonObject detail(JsonObject order) {
        JsonObject detail = order.deepCopy();
        detail.remove("log");
        detail.remove("scheduleRecordList");
        detail.remove("pickUpImage");
        detail.remove("at");
        return detail;
    }

    /** A list row (OrderDispatchBean.ListBean) of an order. */
    private static JsonObject listRow(JsonObject order) {
        JsonObject row = new JsonObject();
        String[][] fields = {{"orderId", "orderId"}, {"status", "status"}, {"orderSource", "orderSource"},
                {"orderDate", "orderDate"}, {"fetchStartDate", "fetchStartDate"}, {"bindBillCodeDate", "bindBillCodeDate"},
                {"cancelReason", "cancelReason"}, {"isAuth", "isAuth"}, {"assignCenterId", "assignCenterId"},
                {"assignSiteId", "assignSiteId"}, {"sendMobile", "sendMobile"}, {"senderName", "sendName"},
                {"senderProvince", "sendProv"}, {"senderCity", "sendCity"}, {"senderDistrict", "sendArea"},
                {"senderAddress", "sendAddress"}};
        for (String[] f : fields) {
            row.addProperty(f[0], Backend.str(order, f[1]));
        }
        row.add("scheduleRecordList", order.get("scheduleRecordList"));
        return row;
    }

    /** OrderDispatchBean {list, total} of the matching orders, newest first, paged by pageNo / pageSize. */
    private static Object page(Request req, Predicate<JsonObject> test) {
        List<JsonObject> found = Backend.filter(ORDERS, test);
        found.sort((a, b) -> Backend.str(b, "orderDate").compareTo(Backend.str(a, "orderDate")));
        int size = Math.max(1, number(req.param("pageSize"), 10));
        int pageNo = Math.max(1, number(req.param("pageNo"), 1));
        JsonArray list = new JsonArray();
        for (JsonObject o : Backend.page(found, pageNo, size)) {
            list.add(listRow(o));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", found.size());
        return Backend.ok(result);
    }

    /** The date range (on order time, or pick-up time for searchTimeType / isOrderDate "0") and the order sources. */
    private static boolean matches(Request req, JsonObject order) {
        String type = req.param("searchTimeType") != null ? req.param("searchTimeType") : req.param("isOrderDate");
        String date = Backend.str(order, "0".equals(type) ? "fetchStartDate" : "orderDate");
        String begin = req.param("beginTime");
        String end = req.param("endTime");
        if (!empty(begin) && date.compareTo(begin.length() == 10 ? begin + " 00:00:00" : begin) < 0) return false;
        if (!empty(end) && date.compareTo(end.length() == 10 ? end + " 23:59:59" : end) > 0) return false;
        String sources = req.param("orderSource");
        return empty(sources) || Arrays.asList(sources.split(",")).contains(Backend.str(order, "orderSource"));
    }

    /** Whether the viewer (role at its company) holds the order now. */
    private static boolean held(JsonObject order, String role, String companyId) {
        String at = Backend.str(order, "at");
        if ("总部".equals(role)) return "总部".equals(at);
        if ("中心网点".equals(role)) return "中心网点".equals(at) && String.valueOf(companyId).equals(Backend.str(order, "assignCenterId"));
        return "接单网点".equals(role) && "接单网点".equals(at) && String.valueOf(companyId).equals(Backend.str(order, "assignSiteId"));
    }

    /** Whether a hand-over record was made by the viewer. */
    private static boolean byViewer(JsonObject record, String role, String companyCode) {
        return "总部".equals(role) ? "总部".equals(Backend.str(record, "prevSiteType"))
                : String.valueOf(companyCode).equals(Backend.str(record, "prevSiteCode"));
    }

    private static boolean handedOn(JsonObject order, String role, String companyCode, List<String> actions) {
        for (JsonElement e : order.getAsJsonArray("scheduleRecordList")) {
            JsonObject r = e.getAsJsonObject();
            if (actions.contains(Backend.str(r, "action")) && byViewer(r, role, companyCode)) return true;
        }
        return false;
    }

    /**
     * The viewer's tabs: 0 未处理 (held, not given to a courier), 1 已处理 (assigned on by the viewer),
     * 2 未揽收 (given to a courier of the site), 4 已完成, 6 已取消, 7 打回/转单 (sent back or transferred by the viewer).
     */
    private static boolean inTab(JsonObject order, String tab, String role, String companyId, String companyCode) {
        if ("管理区".equals(role)) return reaches(order, role, companyId) && inStateTab(order, tab);
        String status = Backend.str(order, "status");
        boolean held = held(order, role, companyId);
        switch (tab) {
            case "0":
                return held && UNHANDLED.contains(status);
            case "1":
                return !held && !CLOSED.contains(status) && handedOn(order, role, companyCode, Arrays.asList("assign"));
            case "2":
                return "已分配".equals(status) && reaches(order, role, companyId);
            case "4":
                return "完成".equals(status) && reaches(order, role, companyId);
            case "6":
                return "取消".equals(status) && reaches(order, role, companyId);
            case "7":
                return !held && !CLOSED.contains(status) && handedOn(order, role, companyCode, Arrays.asList("return", "transfer"));
            default:
                return false;
        }
    }

    /** Tabs by state alone (management view): 0 not yet with a courier, 2 with a courier, 4 done, 6 cancelled. */
    private static boolean inStateTab(JsonObject order, String tab) {
        String status = Backend.str(order, "status");
        switch (tab) {
            case "0":
                return UNHANDLED.contains(status);
            case "2":
                return "已分配".equals(status);
            case "4":
                return "完成".equals(status);
            case "6":
                return "取消".equals(status);
            default:
                return false;
        }
    }

    /** Whether an order lies within the role's reach: headquarters all, a management area its centres' orders, a site its own. */
    private static boolean reaches(JsonObject order, String role, String companyId) {
        if ("总部".equals(role)) return true;
        if ("管理区".equals(role)) {
            JsonObject centre = site(Backend.str(order, "assignCenterId"));
            return centre != null && String.valueOf(companyId).equals(Backend.str(centre, "parentId"));
        }
        String company = String.valueOf(companyId);
        return company.equals(Backend.str(order, "assignCenterId")) || company.equals(Backend.str(order, "assignSiteId"));
    }

    /** Whether a site of the role's company may hand orders to site s: a centre to its own sites, a site to its siblings. */
    private static boolean mayHandTo(String role, String own, JsonObject s) {
        String parent = Backend.str(s, "parentId");
        if ("中心网点".equals(role) && "接单网点".equals(Backend.str(s, "level"))) return own.equals(parent);
        if ("接单网点".equals(role)) {
            JsonObject mine = site(own);
            return mine != null && Backend.str(mine, "parentId").equals(parent);
        }
        if ("管理区".equals(role)) {
            JsonObject up = site(parent);
            return own.equals(parent) || (up != null && own.equals(Backend.str(up, "parentId")));
        }
        return true;
    }

    /** [{id, fullName, orderCount}] of the sites under parentId, counting orders whose field names them. */
    private static List<Map<String, String>> counts(String parentId, String field, String tab) {
        List<Map<String, String>> result = new ArrayList<>();
        for (JsonObject s : Backend.where(SITES, "parentId", parentId)) {
            String id = Backend.str(s, "id");
            int n = Backend.filter(ORDERS, o -> id.equals(Backend.str(o, field)) && inStateTab(o, String.valueOf(tab))).size();
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("fullName", Backend.str(s, "fullName"));
            row.put("orderCount", String.valueOf(n));
            result.add(row);
        }
        return result;
    }

    // ---- helpers

    /** {orderId}: the reply of a hand-over. */
    private static Map<String, String> ids(Request req) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("orderId", req.param("orderId"));
        return reply;
    }

    private static JsonObject site(String id) {
        return id == null ? null : Backend.find(SITES, "id", id);
    }

    private static JsonObject firstSite(Predicate<JsonObject> test) {
        List<JsonObject> sites = Backend.filter(SITES, test);
        return sites.isEmpty() ? null : sites.get(0);
    }

    private static boolean same(String wanted, JsonObject order, String field) {
        return empty(wanted) || wanted.equals(Backend.str(order, field));
    }

    private static boolean contains(String wanted, JsonObject order, String field) {
        return empty(wanted) || String.valueOf(Backend.str(order, field)).contains(wanted);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Turns "${today}" / "${today-N}" in the seeded orders into dates (yyyy-MM-dd). */
    private static void resolveDates() {
        Matcher m = DAY.matcher(Backend.table(ORDERS).toString());
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Calendar day = Calendar.getInstance();
            if (m.group(1) != null) day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
            m.appendReplacement(out, new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        }
        m.appendTail(out);
        Backend.data().add(ORDERS, new JsonParser().parse(out.toString()));
    }
}
