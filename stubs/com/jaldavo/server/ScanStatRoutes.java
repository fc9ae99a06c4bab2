// Stand-in for the company backend's scan statistics (outlet search, 7-day scan counts, per-day
// scan gaps, parse-failure sums), computed by the local Backend from its "scans" table. Not the
// vendor's code.
//
// A scan row is {billCode, siteId, scanType, daysAgo}: daysAgo 0 is today, so the seed stays inside
// the 7-day window. A row whose bill code is not all digits or whose scan type is not one of
// 收件/发件/到件/派件/签收 could not be parsed: it counts only in the parse-failure sums.
package com.jaldavo.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ScanStatRoutes implements Routes {

    private static final List<String> TYPES = Arrays.asList("收件", "发件", "到件", "派件", "签收");

    @Override
    public void register(Backend b) {
        // index (part of a name or code), categoryCode (comma list, empty = any), parentId (only
        // organisations below it; a department searches its whole parent), returnId -> [{id, code, fullName}]
        b.get("/face-app/basicInfo/fuzzySearchBaseOrganizeFromEs", true, req -> {
            String index = req.param("index");
            String categories = req.param("categoryCode");
            JsonObject parent = Backend.find("organizations", "id", req.param("parentId"));
            if (parent != null && "部门".equals(Backend.str(parent, "categoryCode"))) {
                parent = Backend.find("organizations", "id", Backend.str(parent, "parentId"));
            }
            String scope = parent == null ? null : Backend.str(parent, "id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : Backend.filter("organizations", o -> Backend.str(o, "fullName").contains(index)
                    || Backend.str(o, "code").contains(index))) {
                if (categories != null && !categories.isEmpty()
                        && !Arrays.asList(categories.split(",")).contains(Backend.str(o, "categoryCode"))) continue;
                if (scope != null && !below(o, scope)) continue;
                JsonObject row = new JsonObject();
                if ("true".equals(req.param("returnId"))) row.addProperty("id", Backend.str(o, "id"));
                row.addProperty("code", Backend.str(o, "code"));
                row.addProperty("fullName", Backend.str(o, "fullName"));
                found.add(row);
            }
            if (found.isEmpty()) return Backend.fail("1", "没有找到“" + index + "”相关的网点");
            return Backend.ok(found);
        });

        // siteId, dayCount -> {SiteId, SimpleData: [{SiteId, Day, RecNum, SendNum, ComeNum, DispNum, SignNum}]}, newest day first
        b.get("/face-jn/board/getRealTimeShortInfo", true, req -> {
            String siteId = req.param("siteId");
            if (Backend.find("organizations", "id", siteId) == null) return Backend.fail("1", "网点不存在");
            List<JsonObject> days = new ArrayList<>();
            for (int ago = 0; ago < Integer.parseInt(req.param("dayCount")); ago++) {
                List<JsonObject> scans = scans(siteId, ago);
                JsonObject day = new JsonObject();
                day.addProperty("SiteId", siteId);
                day.addProperty("Day", date(ago));
                String[] fields = {"RecNum", "SendNum", "ComeNum", "DispNum", "SignNum"};
                for (int i = 0; i < fields.length; i++) {
                    String type = TYPES.get(i);
                    day.addProperty(fields[i], scans.stream().filter(s -> type.equals(Backend.str(s, "scanType"))).count());
                }
                days.add(day);
            }
            JsonObject info = new JsonObject();
            info.addProperty("SiteId", siteId);
            info.add("SimpleData", Backend.GSON.toJsonTree(days));
            return Backend.ok(info);
        });

        // siteId, dayCount -> [{ScanDate, ScanSiteId, RecNotSendCount, RecNotSignCount, DispNotSignCount}], newest day first:
        // bills received there that day never sent on from there / never signed for, bills out for delivery never signed for
        b.get("/face-jn/board/getScanstatData", true, req -> {
            String siteId = req.param("siteId");
            if (Backend.find("organizations", "id", siteId) == null) return Backend.fail("1", "网点不存在");
            List<JsonObject> days = new ArrayList<>();
            for (int ago = 0; ago < Integer.parseInt(req.param("dayCount")); ago++) {
                int recNotSend = 0, recNotSign = 0, dispNotSign = 0;
                for (JsonObject s : scans(siteId, ago)) {
                    String bill = Backend.str(s, "billCode");
                    boolean signed = !Backend.filter("scans", t -> parsed(t) && bill.equals(Backend.str(t, "billCode"))
                            && "签收".equals(Backend.str(t, "scanType"))).isEmpty();
                    if ("收件".equals(Backend.str(s, "scanType"))) {
                        if (Backend.filter("scans", t -> parsed(t) && bill.equals(Backend.str(t, "billCode"))
                                && siteId.equals(Backend.str(t, "siteId")) && "发件".equals(Backend.str(t, "scanType"))).isEmpty()) recNotSend++;
                        if (!signed) recNotSign++;
                    } else if ("派件".equals(Backend.str(s, "scanType")) && !signed) {
                        dispNotSign++;
                    }
                }
                JsonObject day = new JsonObject();
                day.addProperty("ScanDate", date(ago));
                day.addProperty("ScanSiteId", siteId);
                day.addProperty("RecNotSendCount", recNotSend);
                day.addProperty("RecNotSignCount", recNotSign);
                day.addProperty("DispNotSignCount", dispNotSign);
                days.add(day);
            }
            return Backend.ok(days);
        });

        // the logged-in employee's organisation and those below it -> [{orgName, orgCode, date, count}]
        // of scans that could not be parsed, newest day first
        b.get("/face-jn/receive/fail/parserFailSum", true, req -> {
            String own = Backend.str(req.employee(), "companyId");
            Map<String, Integer> sums = new TreeMap<>();
            for (JsonObject s : Backend.filter("scans", s -> !parsed(s))) {
                JsonObject org = Backend.find("organizations", "id", Backend.str(s, "siteId"));
                if (org != null && below(org, own)) sums.merge(date(ago(s)) + "|" + Backend.str(org, "id"), 1, Integer::sum);
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : sums.entrySet()) {
                JsonObject org = Backend.find("organizations", "id", e.getKey().split("\\|")[1]);
                JsonObject row = new JsonObject();
                row.addProperty("orgName", Backend.str(org, "fullName"));
                row.addProperty("orgCode", Backend.str(org, "code"));
                row.addProperty("date", e.getKey().split("\\|")[0]);
                row.addProperty("count", String.valueOf(e.getValue()));
                list.add(0, row);
            }
            return Backend.ok(list);
        });
    }

    /** True when the organisation is the one with id scope or lies below it. */
    private static boolean below(JsonObject org, String scope) {
        for (JsonObject o = org; o != null; o = Backend.find("organizations", "id", Backend.str(o, "parentId"))) {
            if (Backend.str(o, "id").equals(scope)) return true;
        }
        return false;
    }

    private static boolean parsed(JsonObject scan) {
        String bill = Backend.str(scan, "billCode");
        return bill != null && bill.matches("\\d+") && TYPES.contains(Backend.str(scan, "scanType"));
    }

    private static int ago(JsonObject scan) {
        return Integer.parseInt(Backend.str(scan, "daysAgo"));
    }

    /** The parsed scans at the site on the day daysAgo. */
    private static List<JsonObject> scans(String siteId, int daysAgo) {
        return Backend.filter("scans", s -> parsed(s) && siteId.equals(Backend.str(s, "siteId")) && ago(s) == daysAgo);
    }

    /** yyyy-MM-dd of the day daysAgo days before today. */
    private static String date(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }
}
