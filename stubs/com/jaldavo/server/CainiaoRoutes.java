// Stand-in for the company backend's Cainiao e-waybill calls (face-jn/cainiao/...): outlets and
// their stock, customers and their stock, customer charges, outlet issues and customer
// applications, served by the local Backend. Not the vendor's code.
//
// Tables: cainiaoSites {code, name, parentCode, balance, warnLine}, cainiaoCustomers, cainiaoCharges,
// cainiaoSiteGrants, cainiaoApplications. A site covers itself and the sites below it; a
// head-office code (organisation category 部门/总公司) covers every site. Times are
// "yyyy-MM-dd HH:mm:ss"; a seeded time "today-N HH:mm:ss" is read as N days before the start day.
// Lists come 10 rows a page (cPage from 1), newest first, with the total as queryCount.
package com.jaldavo.server;

import static com.jaldavo.server.Backend.count;
import static com.jaldavo.server.Backend.idName;
import static com.jaldavo.server.Backend.matches;
import static com.jaldavo.server.Backend.number;
import static com.jaldavo.server.Backend.onDays;
import static com.jaldavo.server.Backend.text;
import static com.jaldavo.server.Backend.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

public class CainiaoRoutes implements Routes {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Backend b) {
        Backend.seedDates("cainiaoCharges", "cainiaoSiteGrants", "cainiaoApplications");

        // sites below loginSite (all for a head office) whose name or code holds chars: {list: [{id, name}]}
        b.post("/face-jn/cainiao/customer/querySite", true, req -> {
            String loginSite = req.param("loginSite");
            String chars = text(req.param("chars"));
            JsonArray list = new JsonArray();
            for (JsonObject s : Backend.filter("cainiaoSites", s -> !Backend.str(s, "code").equals(loginSite)
                    && covers(loginSite, Backend.str(s, "code"))
                    && (Backend.str(s, "name").contains(chars) || Backend.str(s, "code").contains(chars)))) {
                list.add(idName(Backend.str(s, "code"), Backend.str(s, "name")));
            }
            return Backend.ok(wrap(list));
        });

        // customers of loginSite's sites whose name holds cusname: {list: [{id, name}]}
        b.post("/face-jn/cainiao/customer/queryCus", true, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : customers(req.param("loginSite"), req.param("cusname"), null)) {
                list.add(idName(Backend.str(c, "sellerId"), Backend.str(c, "sellerName")));
            }
            return Backend.ok(wrap(list));
        });

        // customers of the site applySite whose name holds cusName: {list: [{cusId, cusName, phone, remark}]}
        b.post("/face-jn/cainiao/customer/getCusInfo", true, req -> {
            String applySite = req.param("applySite");
            String cusName = text(req.param("cusName"));
            JsonArray list = new JsonArray();
            for (JsonObject c : Backend.filter("cainiaoCustomers", c -> Backend.str(c, "branchCode").equals(applySite)
                    && Backend.str(c, "sellerName").contains(cusName))) {
                JsonObject cus = new JsonObject();
                cus.addProperty("cusId", Backend.str(c, "sellerId"));
                cus.addProperty("cusName", Backend.str(c, "sellerName"));
                cus.addProperty("phone", Backend.str(c, "phone"));
                cus.addProperty("remark", Backend.str(c, "remark"));
                list.add(cus);
            }
            return Backend.ok(wrap(list));
        });

        // charges to customers of searchSite's sites, by customer name and input day
        Backend.Handler charges = req -> {
            String cusName = text(req.param("cusName"));
            String remark = text(req.param("remark"));
            List<JsonObject> rows = Backend.filter("cainiaoCharges", c -> covers(site(req, "searchSite"), Backend.str(c, "branchCode"))
                    && Backend.str(c, "cusName").contains(cusName) && text(Backend.str(c, "remark")).contains(remark)
                    && onDays(Backend.str(c, "inputTime"), req.param("startDate"), req.param("endDate")));
            JsonObject page = page(rows, "inputTime", req.param("cPage"));
            for (JsonElement e : page.getAsJsonArray("list")) {
                JsonObject row = e.getAsJsonObject();
                row.addProperty("inputTime", iso(Backend.str(row, "inputTime")));
            }
            return Backend.ok(page);
        };
        b.post("/face-jn/cainiao/customer/queryGrantInfo", true, charges);
        b.post("/face-jn/cainiao/admin/queryCustomerGrantInfo", true, charges);

        // stock of the customers of searchSite's sites, by customer name
        Backend.Handler customerStock = req -> {
            String remark = text(req.param("remark"));
            List<JsonObject> rows = customers(site(req, "searchSite"), req.param("cusName"), remark);
            JsonObject page = page(rows, null, req.param("cPage"));
            return Backend.ok(page);
        };
        b.post("/face-jn/cainiao/customer/queryStock", true, customerStock);
        b.post("/face-jn/cainiao/admin/queryCustomerStock", true, customerStock);

        // charges comment waybills to a customer of branchCode (a negative count takes them back)
        b.post("/face-jn/cainiao/customer/charge", true, req -> {
            JsonObject customer = Backend.find("cainiaoCustomers", "sellerId", req.param("sellerid"));
            if (customer == null || !Backend.str(customer, "branchCode").equals(req.param("branchCode"))) {
                return Backend.fail("1", "该网点下没有此客户");
            }
            Integer count = count(req.param("comment"));
            if (count == null) return Backend.fail("1", "充值数量有误");
            if (count == 0) return Backend.fail("1", "充值数量不能为0");
            int quantity = customer.get("quantity").getAsInt();
            if (quantity + count < 0) return Backend.fail("1", "客户可用余额不足");
            customer.addProperty("quantity", quantity + count);
            String moved = count > 0 ? "allocatedQuantity" : "recycledQuantity";
            customer.addProperty(moved, customer.get(moved).getAsInt() + Math.abs(count));
            JsonObject charge = new JsonObject();
            charge.addProperty("cusName", Backend.str(customer, "sellerName"));
            charge.addProperty("sellerId", Backend.str(customer, "sellerId"));
            charge.addProperty("branchCode", req.param("branchCode"));
            charge.addProperty("inputSite", req.param("loginSite"));
            charge.addProperty("inputTime", LocalDateTime.now().format(TIME));
            charge.addProperty("payCount", String.valueOf(count));
            charge.addProperty("remark", req.param("remark"));
            charge.addProperty("operator", Backend.str(req.employee(), "realName"));
            Backend.table("cainiaoCharges").add(charge);
            return Backend.ok(null);
        });

        // issues grantNum waybills from sendSiteCode to useSiteCode (a negative count takes them back)
        b.post("/face-jn/cainiao/site/grant", true, req -> {
            JsonObject send = Backend.find("cainiaoSites", "code", req.param("sendSiteCode"));
            JsonObject use = Backend.find("cainiaoSites", "code", req.param("useSiteCode"));
            if (send == null || use == null || send == use) return Backend.fail("1", "使用网点有误");
            Integer count = count(req.param("grantNum"));
            if (count == null || count == 0) return Backend.fail("1", "发放数量有误");
            if (number(req.param("price")) <= 0) return Backend.fail("1", "单价有误");
            int sendBalance = send.get("balance").getAsInt();
            int useBalance = use.get("balance").getAsInt();
            if (sendBalance < count || useBalance < -count) return Backend.fail("1", "库存不足");
            send.addProperty("balance", sendBalance - count);
            use.addProperty("balance", useBalance + count);
            JsonObject grant = new JsonObject();
            grant.addProperty("orderNo", req.param("orderNo"));
            grant.addProperty("grantTime", req.param("grantDate"));
            grant.addProperty("typename", req.param("typename"));
            grant.addProperty("sendSiteCode", Backend.str(send, "code"));
            grant.addProperty("grantSite", Backend.str(send, "name"));
            grant.addProperty("useSiteCode", Backend.str(use, "code"));
            grant.addProperty("useNet", Backend.str(use, "name"));
            grant.addProperty("grantCount", String.valueOf(count));
            grant.addProperty("price", req.param("price"));
            grant.addProperty("money", req.param("money"));
            grant.addProperty("remark", req.param("remark"));
            grant.addProperty("operator", req.param("operator"));
            Backend.table("cainiaoSiteGrants").add(grant);
            return Backend.ok("");
        });

        // issues made by cusite's sites, by using site name and day
        b.post("/face-jn/cainiao/site/queryGrantInfo", true, req -> Backend.ok(page(Backend.filter("cainiaoSiteGrants",
                g -> covers(req.param("cusite"), Backend.str(g, "sendSiteCode"))
                        && matches(req.param("useSiteNet"), Backend.str(g, "useNet"))
                        && matches(req.param("grantSiteNet"), Backend.str(g, "grantSite"))
                        && onDays(Backend.str(g, "grantTime"), req.param("start"), req.param("end"))),
                "grantTime", req.param("cPage"))));

        // head office: issues made by sendsiteCode's sites, by using site code and day
        b.post("/face-jn/cainiao/admin/querySiteGrantInfo", true, req -> Backend.ok(page(Backend.filter("cainiaoSiteGrants",
                g -> covers(req.param("sendsiteCode"), Backend.str(g, "sendSiteCode"))
                        && matches(req.param("useSiteCode"), Backend.str(g, "useSiteCode"))
                        && onDays(Backend.str(g, "grantTime"), req.param("startDate"), req.param("endDate"))),
                "grantTime", req.param("cPage"))));

        // stock of cusite's sites (or of siteCode only)
        b.post("/face-jn/cainiao/site/queryStockInfo", true, req -> Backend.ok(siteStock(req.param("cusite"), req.param("siteCode"), req.param("cPage"))));

        // head office: stock of loginSite's sites (or of sendSite only)
        b.post("/face-jn/cainiao/admin/querySiteStock", true, req -> Backend.ok(siteStock(req.param("loginSite"), req.param("sendSite"), req.param("cPage"))));

        // applications to cusite's sites by state ("3" = all), application day and customer name
        b.get("/face-jn/cainiao/auditing/query", true, req -> {
            String state = text(req.param("auditidentified"));
            String name = text(req.param("sellernick"));
            List<JsonObject> rows = Backend.filter("cainiaoApplications", a -> covers(req.param("cusite"), Backend.str(a, "branchcode"))
                    && (state.isEmpty() || state.equals("3") || state.equals(Backend.str(a, "auditidentified")))
                    && Backend.str(a, "sellernick").contains(name)
                    && onDays(Backend.str(a, "createdate"), req.param("startTime"), req.param("endTime")));
            JsonObject page = page(rows, "createdate", req.param("cPage"));
            page.addProperty("queryCount", String.valueOf(rows.size()));
            return Backend.ok(page);
        });

        // passes ("1") or rejects ("2", remark = the reason code) a pending application of siteCode's sites
        b.get("/face-jn/cainiao/auditing/updateCustomerAuditing", true, req -> {
            List<JsonObject> found = Backend.filter("cainiaoApplications", a -> Backend.str(a, "mid").equals(req.param("mid"))
                    && Backend.str(a, "serialnumber").equals(req.param("serialnumber")));
            if (found.isEmpty() || !covers(req.param("siteCode"), Backend.str(found.get(0), "branchcode"))) {
                return Backend.fail("1", "没有此申请");
            }
            JsonObject application = found.get(0);
            String state = text(req.param("auditidentified"));
            if (!"0".equals(Backend.str(application, "auditidentified"))) return Backend.fail("1", "该申请已审核");
            if (!state.equals("1") && !state.equals("2")) return Backend.fail("1", "审核状态有误");
            if (state.equals("2") && text(req.param("remark")).isEmpty()) return Backend.fail("1", "请选择不通过的原因");
            application.addProperty("auditidentified", state);
            application.addProperty("remark", text(req.param("remark")));
            application.addProperty("auditSite", req.param("siteName"));
            application.addProperty("auditor", Backend.str(req.employee(), "realName"));
            application.addProperty("auditTime", LocalDateTime.now().format(TIME));
            return Backend.ok(null);
        });
    }

    private static boolean covers(String scope, String site) {
        return Backend.covers("cainiaoSites", scope, site);
    }

    /** A site parameter, the login site when empty. */
    private static String site(Request req, String name) {
        String site = req.param(name);
        return site == null || site.isEmpty() ? req.param("loginSite") : site;
    }

    private static List<JsonObject> customers(String scope, String name, String remark) {
        return Backend.filter("cainiaoCustomers", c -> covers(scope, Backend.str(c, "branchCode"))
                && Backend.str(c, "sellerName").contains(text(name)) && text(Backend.str(c, "remark")).contains(text(remark)));
    }

    private static JsonObject siteStock(String scope, String site, String cPage) {
        List<JsonObject> rows = Backend.filter("cainiaoSites", s -> covers(scope, Backend.str(s, "code"))
                && matches(site, Backend.str(s, "code")));
        JsonObject page = page(rows, null, cPage);
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject stock = new JsonObject();
            stock.addProperty("siteName", Backend.str(s, "name"));
            stock.addProperty("balance", Backend.str(s, "balance"));
            stock.addProperty("warnOrNot", s.get("balance").getAsInt() < s.get("warnLine").getAsInt() ? "是" : "否");
            list.add(stock);
        }
        page.add("list", list);
        return page;
    }

    /** Page cPage (from 1) of rows, newest first by the time field when given: {list, queryCount}. */
    private static JsonObject page(List<JsonObject> rows, String timeField, String cPage) {
        if (timeField != null) rows.sort(Comparator.comparing((JsonObject r) -> Backend.str(r, timeField)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : Backend.page(rows, text(cPage).isEmpty() ? 1 : Integer.parseInt(cPage), PAGE_SIZE)) {
            list.add(r.deepCopy());
        }
        JsonObject o = wrap(list);
        o.addProperty("queryCount", rows.size());
        return o;
    }

    /** A local time as ISO 8601 with the zone offset, the form the app reads into a Date. */
    private static String iso(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
    }
}
