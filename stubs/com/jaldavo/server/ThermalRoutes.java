// Stand-in for the company backend's thermal e-waybill calls (face-jn/elecSurface/...): outlets and
// their stock, customers and their balance, customer recharges, outlet grants and customer
// applications, served by the local Backend. Not the vendor's code.
//
// Tables: thermalSites {code, name, parentCode, stockNum, warnLine}, thermalCustomers,
// thermalCustomerGrants, thermalSiteGrants, thermalAudits. A site covers itself and the sites below
// it; a head-office code (organisation category 部门/总公司) covers every site. Times are
// "yyyy-MM-dd HH:mm:ss"; a seeded time "today-N HH:mm:ss" is read as N days before the start day.
// Lists come 10 rows a page (pageNum from 1), newest first, with the row count as total.
package com.jaldavo.server;

import static com.jaldavo.server.Backend.count;
import static com.jaldavo.server.Backend.idName;
import static com.jaldavo.server.Backend.matches;
import static com.jaldavo.server.Backend.number;
import static com.jaldavo.server.Backend.onDays;
import static com.jaldavo.server.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

public class ThermalRoutes implements Routes {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Backend b) {
        Backend.seedDates("thermalCustomerGrants", "thermalSiteGrants", "thermalAudits");

        // customers of loginSite's sites whose name holds cusname: {list: [{id, name}]}
        b.get("/face-jn/elecSurface/get/customer", true, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : customers(req.param("loginSite"), req.param("cusname"))) {
                list.add(idName(Backend.str(c, "cusNo"), Backend.str(c, "cusName")));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return Backend.ok(o);
        });

        // sites below the site named loginSite whose name or code holds chars: [{id, name}]
        b.get("/face-jn/elecSurface/get/site", true, req -> {
            String scope = siteCode(req.param("loginSite"));
            String chars = text(req.param("chars"));
            JsonArray list = new JsonArray();
            for (JsonObject s : Backend.filter("thermalSites", s -> !Backend.str(s, "code").equals(scope)
                    && covers(scope, Backend.str(s, "code"))
                    && (Backend.str(s, "name").contains(chars) || Backend.str(s, "code").contains(chars)))) {
                list.add(idName(Backend.str(s, "code"), Backend.str(s, "name")));
            }
            return Backend.ok(list);
        });

        // with cusName: that customer of siteName's sites {recordNo, cusId, stockBalance, remark};
        // without: the stock of the site siteName {stockNum, warningState}
        b.get("/face-jn/elecSurface/issue/query/stock", true, req -> {
            String site = req.param("siteName");
            String cusName = req.param("cusName");
            JsonObject stock = new JsonObject();
            if (cusName != null) {
                List<JsonObject> found = Backend.filter("thermalCustomers", c -> covers(site, Backend.str(c, "siteCode"))
                        && cusName.equals(Backend.str(c, "cusName")));
                if (found.isEmpty()) return Backend.fail("1", "该网点下没有此客户");
                JsonObject c = found.get(0);
                stock.addProperty("recordNo", Backend.str(c, "recordNo"));
                stock.addProperty("cusId", Backend.str(c, "cusNo"));
                stock.addProperty("stockBalance", Backend.str(c, "stockBalance"));
                stock.addProperty("remark", Backend.str(c, "remark"));
            } else {
                JsonObject s = Backend.find("thermalSites", "code", site);
                if (s == null) return Backend.fail("1", "没有此网点");
                stock.addProperty("stockNum", Backend.str(s, "stockNum"));
                stock.addProperty("warningState", warning(s));
            }
            return Backend.ok(stock);
        });

        // recharges paynum waybills to the customer cusId of the site useSiteNetCode (a negative
        // number takes them back)
        b.post("/face-jn/elecSurface/customer/grant", true, req -> {
            JsonObject customer = Backend.find("thermalCustomers", "cusNo", req.param("cusId"));
            if (customer == null || !covers(req.param("useSiteNetCode"), Backend.str(customer, "siteCode"))) {
                return Backend.fail("1", "该网点下没有此客户");
            }
            String recordNo = text(req.param("recordNo"));
            if (!recordNo.isEmpty() && !recordNo.equals(Backend.str(customer, "recordNo"))) {
                return Backend.fail("1", "客户记录号有误");
            }
            Integer count = count(req.param("paynum"));
            if (count == null || count == 0) return Backend.fail("1", "充值数量有误");
            int balance = customer.get("stockBalance").getAsInt();
            if (balance + count < 0) return Backend.fail("1", "客户余额不足");
            customer.addProperty("stockBalance", balance + count);
            JsonObject grant = new JsonObject();
            grant.addProperty("cusNo", Backend.str(customer, "cusNo"));
            grant.addProperty("cusName", Backend.str(customer, "cusName"));
            grant.addProperty("siteCode", Backend.str(customer, "siteCode"));
            grant.addProperty("grantSite", req.param("siteName"));
            grant.addProperty("grantCount", String.valueOf(count));
            grant.addProperty("grantName", Backend.str(req.employee(), "realName"));
            grant.addProperty("grantTime", LocalDateTime.now().format(TIME));
            Backend.table("thermalCustomerGrants").add(grant);
            return Backend.ok(null);
        });

        // grants amount waybills from loginSiteCode to useSiteNetCode, a site below it (a negative
        // amount takes them back)
        b.post("/face-jn/elecSurface/site/grant", true, req -> {
            JsonObject send = Backend.find("thermalSites", "code", req.param("loginSiteCode"));
            JsonObject use = Backend.find("thermalSites", "code", req.param("useSiteNetCode"));
            if (send == null || use == null || send == use || !covers(Backend.str(send, "code"), Backend.str(use, "code"))) {
                return Backend.fail("1", "使用网点有误");
            }
            Integer count = count(req.param("amount"));
            if (count == null || count == 0) return Backend.fail("1", "发放数量有误");
            if (number(req.param("price")) <= 0) return Backend.fail("1", "单价有误");
            int sendStock = send.get("stockNum").getAsInt();
            int useStock = use.get("stockNum").getAsInt();
            if (sendStock < count || useStock < -count) return Backend.fail("1", "库存不足");
            send.addProperty("stockNum", sendStock - count);
            use.addProperty("stockNum", useStock + count);
            JsonObject grant = new JsonObject();
            grant.addProperty("grantSiteCode", Backend.str(send, "code"));
            grant.addProperty("grantSiteNet", Backend.str(send, "name"));
            grant.addProperty("useSiteCode", Backend.str(use, "code"));
            grant.addProperty("useSiteNet", Backend.str(use, "name"));
            grant.addProperty("amount", String.valueOf(count));
            grant.addProperty("price", req.param("price"));
            grant.addProperty("money", req.param("money"));
            grant.addProperty("remark", text(req.param("remark")));
            grant.addProperty("grantPerson", Backend.str(req.employee(), "realName"));
            grant.addProperty("grantDate", LocalDateTime.now().format(TIME));
            Backend.table("thermalSiteGrants").add(grant);
            return Backend.ok("");
        });

        // requestFor "site": grants made by loginSite's sites, by using site siteName and day;
        // otherwise recharges to customers of siteName's sites, by customer name and day
        b.post("/face-jn/elecSurface/issue/get/recording", true, req -> {
            String start = req.param("startDate");
            String end = req.param("endDate");
            if ("site".equals(req.param("requestFor"))) {
                return Backend.ok(page(Backend.filter("thermalSiteGrants", g -> covers(req.param("loginSite"), Backend.str(g, "grantSiteCode"))
                        && matches(req.param("siteName"), Backend.str(g, "useSiteCode"))
                        && onDays(Backend.str(g, "grantDate"), start, end)), "grantDate", req.param("pageNum")));
            }
            String cusName = text(req.param("cusName"));
            return Backend.ok(page(Backend.filter("thermalCustomerGrants", g -> covers(site(req), Backend.str(g, "siteCode"))
                    && Backend.str(g, "cusName").contains(cusName)
                    && onDays(Backend.str(g, "grantTime"), start, end)), "grantTime", req.param("pageNum")));
        });

        // requestFor "site": stock of cusite's sites (or of siteName only); otherwise the balance
        // of the customers of siteName's sites, by customer name
        b.post("/face-jn/elecSurface/query/stock", true, req -> {
            JsonArray list = new JsonArray();
            JsonObject page;
            if ("site".equals(req.param("requestFor"))) {
                page = page(Backend.filter("thermalSites", s -> covers(req.param("cusite"), Backend.str(s, "code"))
                        && matches(req.param("siteName"), Backend.str(s, "code"))), null, req.param("pageNum"));
                for (JsonElement e : page.getAsJsonArray("list")) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject stock = new JsonObject();
                    stock.addProperty("siteName", Backend.str(s, "name"));
                    stock.addProperty("stockNum", Backend.str(s, "stockNum"));
                    stock.addProperty("warningState", warning(s));
                    list.add(stock);
                }
            } else {
                page = page(customers(site(req), req.param("cusName")), null, req.param("pageNum"));
                for (JsonElement e : page.getAsJsonArray("list")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject stock = new JsonObject();
                    for (String field : new String[] {"cusName", "cusNo", "stockBalance", "siteName", "remark", "createTime"}) {
                        stock.addProperty(field, Backend.str(c, field));
                    }
                    list.add(stock);
                }
            }
            page.add("list", list);
            return Backend.ok(page);
        });

        // applications to cusite's sites by state ("3" = all), application day and customer name
        b.post("/face-jn/elecSurface/get/customerAuditQuery", true, req -> {
            String state = text(req.param("auditStatus"));
            String name = text(req.param("cusName"));
            return Backend.ok(page(Backend.filter("thermalAudits", a -> covers(req.param("cusite"), Backend.str(a, "siteCode"))
                    && (state.isEmpty() || state.equals("3") || state.equals(Backend.str(a, "auditStatus")))
                    && Backend.str(a, "cusName").contains(name)
                    && onDays(Backend.str(a, "applyTime"), req.param("startTime"), req.param("endTime"))),
                    "applyTime", req.param("pageNum")));
        });

        // passes ("1") or rejects ("2", cusComment = the reason) the pending application of the
        // customer cusName to cusite's sites
        b.get("/face-jn/elecSurface/update/auditStatus", true, req -> {
            List<JsonObject> found = Backend.filter("thermalAudits", a -> Backend.str(a, "cusName").equals(req.param("cusName"))
                    && covers(req.param("cusite"), Backend.str(a, "siteCode")));
            if (found.isEmpty()) return Backend.fail("1", "没有此申请");
            JsonObject application = found.stream().filter(a -> "0".equals(Backend.str(a, "auditStatus"))).findFirst().orElse(null);
            if (application == null) return Backend.fail("1", "该申请已审核");
            String state = text(req.param("auditStatus"));
            if (!state.equals("1") && !state.equals("2")) return Backend.fail("1", "审核状态有误");
            if (state.equals("2") && text(req.param("cusComment")).isEmpty()) return Backend.fail("1", "请选择不通过的原因");
            application.addProperty("auditStatus", state);
            application.addProperty("cusComment", text(req.param("cusComment")));
            application.addProperty("auditSite", req.param("siteName"));
            application.addProperty("auditor", Backend.str(req.employee(), "realName"));
            application.addProperty("auditTime", LocalDateTime.now().format(TIME));
            return Backend.ok(null);
        });
    }

    private static boolean covers(String scope, String site) {
        return Backend.covers("thermalSites", scope, site);
    }

    /** The code of the site or organisation with this name (the name itself when none has it). */
    private static String siteCode(String name) {
        JsonObject s = Backend.find("thermalSites", "name", name);
        JsonObject org = s == null ? Backend.find("organizations", "fullName", name) : null;
        return s != null ? Backend.str(s, "code") : org != null ? Backend.str(org, "code") : text(name);
    }

    /** The siteName parameter, the login site when empty. */
    private static String site(Request req) {
        String site = req.param("siteName");
        return site == null || site.isEmpty() ? req.param("loginSite") : site;
    }

    private static List<JsonObject> customers(String scope, String name) {
        return Backend.filter("thermalCustomers", c -> covers(scope, Backend.str(c, "siteCode"))
                && Backend.str(c, "cusName").contains(text(name)));
    }

    private static String warning(JsonObject site) {
        return site.get("stockNum").getAsInt() < site.get("warnLine").getAsInt() ? "库存不足" : "正常";
    }

    /** Page pageNum (from 1) of rows, newest first by the time field when given: {list, total}. */
    private static JsonObject page(List<JsonObject> rows, String timeField, String pageNum) {
        if (timeField != null) rows.sort(Comparator.comparing((JsonObject r) -> Backend.str(r, timeField)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : Backend.page(rows, text(pageNum).isEmpty() ? 1 : Integer.parseInt(pageNum), PAGE_SIZE)) {
            list.add(r.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", rows.size());
        return o;
    }
}
