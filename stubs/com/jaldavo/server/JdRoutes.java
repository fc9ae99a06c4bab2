// Stand-in for the company backend's JD e-waybill calls (face-jn/jdExpressV2/...): JD customers
// and their stock, customer recharges, outlet stock and sends, and customer applications, served
// by the local Backend. Not the vendor's code.
//
// Tables: jdCustomers, jdRecharges, jdSites {code, name, balance, warnLine}, jdSiteSends,
// jdApplications. Outlets are the organisations: a site code covers itself and the organisations
// below it, a head-office code (category 部门/总公司) covers every site. Times are
// "yyyy-MM-dd HH:mm:ss"; a seeded time "today-N HH:mm:ss" is read as N days before the start day.
// Lists come pageSize rows a page (cPage from 1), newest first, with the total.
package com.jaldavo.server;

import static com.jaldavo.server.Backend.count;
import static com.jaldavo.server.Backend.onDays;
import static com.jaldavo.server.Backend.text;
import static com.jaldavo.server.Backend.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class JdRoutes implements Routes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Backend b) {
        Backend.seedDates("jdRecharges", "jdSiteSends", "jdApplications");

        // customers of the site cusiteid (customer screen) or siteCode (grant screen) whose name holds cusname: {list: [{id, name}]}
        b.post("/face-jn/jdExpressV2/jdSite/queryCus", true, req -> {
            String site = text(req.param("cusiteid")).isEmpty() ? req.param("siteCode") : req.param("cusiteid");
            JsonArray list = new JsonArray();
            for (JsonObject c : Backend.filter("jdCustomers", c -> covers(site, Backend.str(c, "branchCode"))
                    && Backend.str(c, "sellerName").contains(text(req.param("cusname"))))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Backend.str(c, "sellerId"));
                row.addProperty("name", Backend.str(c, "sellerName"));
                list.add(row);
            }
            return Backend.ok(wrap(list));
        });

        // recharges to customers of searchSiteCode's sites, by customer (its id, or its name as the date filter sends it) and day
        b.post("/face-jn/jdExpressV2/jdApply/queryJDRecharges", true, req -> Backend.ok(page(Backend.filter("jdRecharges",
                r -> covers(req.param("searchSiteCode"), Backend.str(r, "branchCode"))
                        && customer(req.param("cusId"), Backend.str(r, "sellerId"), Backend.str(r, "cusName"))
                        && onDays(Backend.str(r, "inputTime"), req.param("startDate"), req.param("endDate"))),
                "inputTime", req)));

        // stock of the customers of searchSiteCode's sites, by customer
        b.post("/face-jn/jdExpressV2/jdCustomerBalance/queryCustomerStock", true, req -> Backend.ok(page(Backend.filter("jdCustomers",
                c -> covers(req.param("searchSiteCode"), Backend.str(c, "branchCode"))
                        && customer(req.param("cusId"), Backend.str(c, "sellerId"), Backend.str(c, "sellerName"))),
                null, req)));

        // recharges comment waybills to a customer of branchCode's sites (a negative count takes them back)
        b.post("/face-jn/jdExpressV2/jdApply/savePay", true, req -> {
            JsonObject customer = Backend.find("jdCustomers", "sellerId", req.param("sellerid"));
            if (customer == null || !covers(req.param("branchCode"), Backend.str(customer, "branchCode"))) {
                return Backend.fail("1", "该网点下没有此客户");
            }
            Integer count = count(req.param("comment"));
            if (count == null || count == 0) return Backend.fail("1", "充值数量有误");
            int quantity = customer.get("quantity").getAsInt();
            if (quantity + count < 0) return Backend.fail("1", "客户库存不足");
            customer.addProperty("quantity", quantity + count);
            JsonObject recharge = new JsonObject();
            recharge.addProperty("cusName", Backend.str(customer, "sellerName"));
            recharge.addProperty("sellerId", Backend.str(customer, "sellerId"));
            recharge.addProperty("branchCode", Backend.str(customer, "branchCode"));
            recharge.addProperty("inputSite", req.param("entrySite"));
            recharge.addProperty("inputTime", LocalDateTime.now().format(TIME));
            recharge.addProperty("payCount", String.valueOf(count));
            recharge.addProperty("operator", req.param("operator"));
            recharge.addProperty("remark", req.param("remark"));
            Backend.table("jdRecharges").add(recharge);
            return Backend.ok("");
        });

        // sends made by sendSiteCode's sites, by using site and day
        b.post("/face-jn/jdExpressV2/jdSiteStore/querySiteSendDetail", true, req -> Backend.ok(page(Backend.filter("jdSiteSends",
                s -> covers(req.param("sendSiteCode"), Backend.str(s, "sendSiteCode"))
                        && (text(req.param("useSiteCode")).isEmpty() || req.param("useSiteCode").equals(Backend.str(s, "useSiteCode")))
                        && onDays(Backend.str(s, "grantTime"), req.param("startDate"), req.param("endDate"))),
                "grantTime", req)));

        // stock of searchSiteCode's sites: {list: [{siteName, balance, warnOrNot ("1" below the warning line)}]}
        b.post("/face-jn/jdExpressV2/jdSiteStore/queryStockInfo", true, req -> {
            JsonObject page = page(Backend.filter("jdSites", s -> covers(req.param("searchSiteCode"), Backend.str(s, "code"))), null, req);
            JsonArray list = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("list")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject stock = new JsonObject();
                stock.addProperty("siteName", Backend.str(s, "name"));
                stock.addProperty("balance", Backend.str(s, "balance"));
                stock.addProperty("warnOrNot", s.get("balance").getAsInt() < s.get("warnLine").getAsInt() ? "1" : "0");
                list.add(stock);
            }
            page.add("list", list);
            return Backend.ok(page);
        });

        // sends sendNum waybills from the employee's outlet to useSiteCode (a negative count takes them back)
        b.post("/face-jn/jdExpressV2/jdSiteStore/saveSiteStorageSendInfo", true, req -> {
            JsonObject send = Backend.find("jdSites", "code", Backend.str(req.employee(), "companyCode"));
            JsonObject use = Backend.find("jdSites", "code", req.param("useSiteCode"));
            if (send == null || use == null || send == use || !covers(Backend.str(send, "code"), Backend.str(use, "code"))) {
                return Backend.fail("1", "使用网点有误");
            }
            Integer count = count(req.param("sendNum"));
            if (count == null || count == 0) return Backend.fail("1", "发放数量有误");
            int sendBalance = send.get("balance").getAsInt();
            int useBalance = use.get("balance").getAsInt();
            if (sendBalance < count || useBalance < -count) return Backend.fail("1", "库存不足");
            send.addProperty("balance", sendBalance - count);
            use.addProperty("balance", useBalance + count);
            JsonObject row = new JsonObject();
            row.addProperty("sendSiteCode", Backend.str(send, "code"));
            row.addProperty("grantSite", Backend.str(send, "name"));
            row.addProperty("useSiteCode", Backend.str(use, "code"));
            row.addProperty("useNet", Backend.str(use, "name"));
            row.addProperty("grantCount", String.valueOf(count));
            row.addProperty("grantTime", LocalDateTime.now().format(TIME));
            row.addProperty("typeName", req.param("typeName"));
            row.addProperty("price", req.param("price"));
            row.addProperty("money", req.param("money"));
            row.addProperty("remark", req.param("remark"));
            row.addProperty("operator", req.param("operator"));
            Backend.table("jdSiteSends").add(row);
            return Backend.ok("");
        });

        // applications to siteCode's sites by state ("-1" or "3" = all), customer name and application day
        b.post("/face-jn/jdExpressV2/jdApply/getApplyInfo", true, req -> {
            String state = text(req.param("siteAuditStatus"));
            return Backend.ok(page(Backend.filter("jdApplications", a -> covers(req.param("siteCode"), Backend.str(a, "siteCode"))
                    && (state.isEmpty() || state.equals("-1") || state.equals("3") || state.equals(Backend.str(a, "siteAuditStatus")))
                    && Backend.str(a, "customerName").contains(text(req.param("customerName")))
                    && onDays(Backend.str(a, "createOn"), req.param("startTime"), req.param("endTime"))),
                    "createOn", req));
        });

        // approves ("1") or rejects ("2", siteAuditRemark = the reason) the pending applications ids of the employee's sites
        b.post("/face-jn/jdExpressV2/jdApply/updateApply", true, req -> {
            String state = text(req.param("siteAuditStatus"));
            if (!state.equals("1") && !state.equals("2")) return Backend.fail("1", "审核状态有误");
            if (state.equals("2") && text(req.param("siteAuditRemark")).isEmpty()) return Backend.fail("1", "请选择不通过的原因");
            List<String> ids = Arrays.asList(text(req.param("ids")).split(","));
            List<JsonObject> found = Backend.filter("jdApplications", a -> ids.contains(Backend.str(a, "id"))
                    && covers(Backend.str(req.employee(), "companyCode"), Backend.str(a, "siteCode")));
            if (found.size() != ids.size()) return Backend.fail("1", "没有此申请");
            for (JsonObject a : found) {
                if (!"0".equals(Backend.str(a, "siteAuditStatus"))) return Backend.fail("1", "该申请已审核");
            }
            for (JsonObject a : found) {
                a.addProperty("siteAuditStatus", state);
                if (state.equals("2")) a.addProperty("siteAuditRemark", req.param("siteAuditRemark"));
                a.addProperty("siteAuditUserId", req.param("siteAuditUserId"));
                a.addProperty("siteAuditBy", req.param("siteAuditBy"));
                a.addProperty("siteAuditTime", LocalDateTime.now().format(TIME));
            }
            return Backend.ok(null);
        });
    }

    /** Whether the site code scope covers site: the same organisation, one below it, or any for a head office. */
    private static boolean covers(String scope, String site) {
        JsonObject org = scope == null ? null : Backend.find("organizations", "code", scope);
        if (org == null || site == null) return false;
        if ("部门".equals(Backend.str(org, "categoryCode")) || "总公司".equals(Backend.str(org, "categoryCode"))) return true;
        for (JsonObject o = Backend.find("organizations", "code", site); o != null; o = Backend.find("organizations", "id", Backend.str(o, "parentId"))) {
            if (o == org) return true;
        }
        return false;
    }

    /** Whether a row of customer id/name is the wanted customer (any when empty). */
    private static boolean customer(String wanted, String id, String name) {
        return text(wanted).isEmpty() || wanted.equals(id) || wanted.equals(name);
    }

    /** Page cPage (from 1, pageSize rows) of rows, newest first by the time field when given: {list, total}. */
    private static JsonObject page(List<JsonObject> rows, String timeField, Request req) {
        if (timeField != null) rows.sort(Comparator.comparing((JsonObject r) -> Backend.str(r, timeField)).reversed());
        int page = text(req.param("cPage")).isEmpty() ? 1 : Integer.parseInt(req.param("cPage"));
        int size = text(req.param("pageSize")).isEmpty() ? 20 : Integer.parseInt(req.param("pageSize"));
        JsonArray list = new JsonArray();
        for (JsonObject r : Backend.page(rows, page, size)) {
            list.add(r.deepCopy());
        }
        JsonObject o = wrap(list);
        o.addProperty("total", String.valueOf(rows.size()));
        return o;
    }
}
