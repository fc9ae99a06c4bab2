// Stand-in for the company backend's contacts calls (organisation tree, regions by parent,
// employees of an organisation and employee search, both paged, outlet details, one employee's
// card, starred colleagues), served by the local Backend. Not the vendor's code.
package com.jaldavo.server;

import static com.jaldavo.server.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class ContactsRoutes implements Routes {

    /** The employee fields a colleague's card and the contact lists show (no password). */
    private static final String[] USER_FIELDS = {"id", "code", "realName", "gender", "mobile", "telephone", "duty", "companyId", "companyName"};

    @Override
    public void register(Backend b) {
        // the top of the tree: the rows of "organizationRoots" (organizeType "1".."4")
        b.get("/face-app/basicInfo/searchOrganization", true, req -> {
            List<JsonObject> roots = new ArrayList<>();
            for (JsonElement e : Backend.table("organizationRoots")) {
                JsonObject root = e.getAsJsonObject().deepCopy();
                String code = Backend.str(root, "code");
                String category = Backend.str(root, "categoryCode");
                root.addProperty("staffNumber", isEmpty(code)
                        ? staff(Backend.filter("organizations", o -> category.equals(Backend.str(o, "categoryCode"))))
                        : staff(Backend.where("organizations", "code", code)));
                roots.add(root);
            }
            return Backend.ok(roots);
        });

        // a level of the tree: the children of parentCode; without one, the organisations of the
        // root kind organizeType, within provinceId and districtId when given
        b.get("/face-app/basicInfo/searchSimplifyBaseOrganize", true, req -> {
            String parentCode = req.param("parentCode");
            List<JsonObject> list;
            if (!isEmpty(parentCode)) {
                JsonObject parent = Backend.find("organizations", "code", parentCode);
                if (parent == null) return Backend.fail("1", "组织不存在");
                list = Backend.filter("organizations", o -> live(o) && Backend.str(parent, "id").equals(Backend.str(o, "parentId")));
            } else {
                JsonObject root = Backend.find("organizationRoots", "organizeType", req.param("organizeType"));
                if (root == null) return Backend.fail("1", "未知的组织类型");
                String province = req.param("provinceId");
                String district = req.param("districtId");
                list = Backend.filter("organizations", o -> live(o)
                        && Backend.str(root, "categoryCode").equals(Backend.str(o, "categoryCode"))
                        && (isEmpty(province) || province.equals(Backend.str(o, "provinceId")))
                        && (isEmpty(district) || district.equals(Backend.str(o, "districtId"))));
            }
            List<JsonObject> reply = new ArrayList<>();
            for (JsonObject o : list) {
                JsonObject org = new JsonObject();
                for (String key : new String[] {"code", "fullName", "organizeType", "categoryCode", "provinceId", "cityId", "districtId"}) {
                    org.addProperty(key, Backend.str(o, key));
                }
                org.addProperty("staffNumber", staff(Collections.singletonList(o)));
                reply.add(org);
            }
            return Backend.ok(reply);
        });

        // the live regions under a parent region ("86" = the provinces)
        b.get("/face-common/region/searchByParentId/{parentId}", true, req -> {
            List<JsonObject> reply = new ArrayList<>();
            for (JsonObject r : Backend.filter("regions", r -> req.param("parentId").equals(Backend.str(r, "parentId")) && live(r))) {
                JsonObject region = new JsonObject();
                for (String key : new String[] {"id", "code", "fullName"}) {
                    region.addProperty(key, Backend.str(r, key));
                }
                reply.add(region);
            }
            return Backend.ok(reply);
        });

        // the employees of one organisation (companyCode), name or mobile containing index, paged
        b.get("/face-app/basicInfo/searchOrganizeEmployee", true, req -> {
            String company = req.param("companyCode");
            return page(req, e -> !isEmpty(company) && company.equals(Backend.str(e, "companyCode")));
        });

        // all employees (or one organisation's, when companyCode is given), name or mobile
        // containing index, paged
        b.get("/face-app/basicInfo/searchEmployee", true, req -> {
            String company = req.param("companyCode");
            return page(req, e -> isEmpty(company) || company.equals(Backend.str(e, "companyCode")));
        });

        // an outlet's details: region names, address, phones, position
        b.get("/face-app/basicInfo/searchOrganizeByCode/{code}", true, req -> {
            JsonObject o = Backend.find("organizations", "code", req.param("code"));
            if (o == null) return Backend.fail("1", "组织不存在");
            JsonObject details = new JsonObject();
            details.addProperty("fullName", Backend.str(o, "fullName"));
            details.addProperty("province", regionName(Backend.str(o, "provinceId")));
            details.addProperty("city", regionName(Backend.str(o, "cityId")));
            details.addProperty("area", regionName(Backend.str(o, "districtId")));
            for (String key : new String[] {"address", "businessPhone", "complaintPhone", "outerPhone", "latitude", "longitude"}) {
                details.addProperty(key, text(Backend.str(o, key)));
            }
            return Backend.ok(details);
        });

        // one colleague's card
        b.get("/face-app/basicInfo/searchEmployeeById/{id}", true, req -> {
            JsonObject e = Backend.find("employees", "id", req.param("id"));
            return e == null ? Backend.fail("1", "员工不存在") : Backend.ok(user(e));
        });

        // the caller's starred colleagues, in the order starred
        b.get("/face-jn/employeeAsterisk/selectAsterisk", true, req -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject star : stars(req)) {
                JsonObject e = Backend.find("employees", "id", Backend.str(star, "asteriskId"));
                if (e != null) users.add(user(e));
            }
            return Backend.ok(users);
        });

        b.get("/face-jn/employeeAsterisk/whetherAsterisk/{asteriskId}", true, req ->
                Backend.ok(!star(req, req.param("asteriskId")).isEmpty()));

        // {asteriskId}: stars a colleague once
        b.post("/face-jn/employeeAsterisk/add", true, req -> {
            String id = req.param("asteriskId");
            if (Backend.find("employees", "id", id) == null) return Backend.fail("1", "员工不存在");
            if (star(req, id).isEmpty()) {
                JsonObject star = new JsonObject();
                star.addProperty("employeeId", Backend.str(req.employee(), "id"));
                star.addProperty("asteriskId", id);
                Backend.table("asterisks").add(star);
            }
            return Backend.ok(null);
        });

        // {asteriskId}: unstars a starred colleague
        b.post("/face-jn/employeeAsterisk/cancel", true, req -> {
            List<JsonObject> found = star(req, req.param("asteriskId"));
            if (found.isEmpty()) return Backend.fail("1", "该同事不是星标同事");
            Backend.table("asterisks").remove(found.get(0));
            return Backend.ok(null);
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean live(JsonObject row) {
        return "1".equals(Backend.str(row, "enabled")) && "0".equals(Backend.str(row, "deletionStateCode"));
    }

    /** The number of employees working directly in these organisations. */
    private static String staff(List<JsonObject> organizations) {
        int n = 0;
        for (JsonObject o : organizations) {
            n += Backend.where("employees", "companyCode", Backend.str(o, "code")).size();
        }
        return String.valueOf(n);
    }

    private static String regionName(String id) {
        JsonObject r = id == null ? null : Backend.find("regions", "id", id);
        return r == null ? "" : Backend.str(r, "fullName");
    }

    private static JsonObject user(JsonObject employee) {
        JsonObject user = new JsonObject();
        for (String key : USER_FIELDS) {
            user.addProperty(key, Backend.str(employee, key));
        }
        return user;
    }

    private static List<JsonObject> stars(Request req) {
        return Backend.where("asterisks", "employeeId", Backend.str(req.employee(), "id"));
    }

    private static List<JsonObject> star(Request req, String asteriskId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : stars(req)) {
            if (Backend.str(s, "asteriskId").equals(asteriskId)) list.add(s);
        }
        return list;
    }

    /** {pageNum, pages, list}: page pageNum (from 1) of pageSize employees passing test whose name or mobile contains index. */
    private static JsonObject page(Request req, Predicate<JsonObject> test) {
        String index = req.param("index");
        int pageNum = Math.max(1, Integer.parseInt(req.param("pageNum")));
        int pageSize = Math.max(1, Integer.parseInt(req.param("pageSize")));
        List<JsonObject> found = Backend.filter("employees", e -> test.test(e) && (isEmpty(index)
                || text(Backend.str(e, "realName")).contains(index) || text(Backend.str(e, "mobile")).contains(index)));
        JsonArray list = new JsonArray();
        for (JsonObject e : Backend.page(found, pageNum, pageSize)) {
            list.add(user(e));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pages", (found.size() + pageSize - 1) / pageSize);
        page.add("list", list);
        return Backend.ok(page);
    }
}
