// Stand-in for the company backend's main-shell, home and Apps tab calls (apps an employee may use,
// the whole app catalogue, home board apps, saving the common-app / board settings, to-do counts,
// version check with the update package, application state), served by the local Backend. Not the
// vendor's code.
package com.jaldavo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ShellRoutes implements Routes {

    @Override
    public void register(Backend b) {
        // apps the employee may use: public ones and those granted to its organisation category
        b.get("/face-jn/authority/appWithPublic", true, req -> Backend.ok(usableApps(req.employee())));

        // the whole catalogue; the app lists those the employee may not use as apps without permission
        b.get("/face-jn/authority/app/all", true, req -> Backend.ok(Backend.table("apps")));

        // the usable apps that have a home board
        b.get("/face-jn/firstPage/getAuthorityAppWithBoard", true, req -> {
            List<JsonObject> apps = usableApps(req.employee());
            apps.removeIf(a -> !"true".equals(Backend.str(a, "board")));
            return Backend.ok(apps);
        });

        // {code, appCode, contentList:[{id, icon, iconName}]} saves the list as the setting's
        // content; {code, appCode, generalSetting:{...}} merges those keys into it. Replies with the
        // saved apps in their new order (an empty object for a generalSetting).
        b.post("/face-jn/employeeAppSetting/update", true, req -> {
            String employeeId = Backend.str(req.employee(), "id");
            String code = req.param("code");
            if (code == null || code.isEmpty()) return Backend.fail("1", "缺少设置编码");
            JsonObject body = req.json().getAsJsonObject();
            List<JsonObject> own = Backend.filter("settings",
                    s -> employeeId.equals(Backend.str(s, "employeeId")) && code.equals(Backend.str(s, "code")));
            JsonObject setting = own.isEmpty() ? new JsonObject() : own.get(0);
            String content;
            if (body.has("contentList")) {
                content = body.get("contentList").toString();
            } else if (body.has("generalSetting")) {
                String old = Backend.str(setting, "content");
                if (old == null) old = Backend.str(Backend.data().getAsJsonObject("settingDefaults"), code);
                JsonObject merged = old == null ? new JsonObject() : new JsonParser().parse(old).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("generalSetting").entrySet()) {
                    merged.add(e.getKey(), e.getValue());
                }
                content = merged.toString();
            } else {
                return Backend.fail("1", "缺少设置内容");
            }
            setting.addProperty("employeeId", employeeId);
            setting.addProperty("code", code);
            setting.addProperty("content", content);
            if (own.isEmpty()) Backend.table("settings").add(setting);
            List<JsonObject> saved = new ArrayList<>();
            if (body.has("contentList")) {
                for (JsonElement e : body.getAsJsonArray("contentList")) {
                    JsonObject app = Backend.find("apps", "appid", Backend.str(e.getAsJsonObject(), "id"));
                    if (app != null) saved.add(app);
                }
            }
            return body.has("contentList") ? Backend.ok(saved) : Backend.ok(new JsonObject());
        });

        // the employee's open to-do items by kind, as text
        b.get("/face-jn/firstPage/getUndoItemsCount", true, req -> {
            String employeeId = Backend.str(req.employee(), "id");
            JsonObject counts = new JsonObject();
            for (String[] kind : new String[][] {{"task", "taskCount"}, {"journey", "journeyCount"},
                    {"conference", "conferenceCount"}, {"note", "noteCount"}}) {
                counts.addProperty(kind[1], String.valueOf(Backend.filter("undoItems",
                        i -> employeeId.equals(Backend.str(i, "employeeId")) && kind[0].equals(Backend.str(i, "type"))
                                && !"true".equals(Backend.str(i, "done"))).size()));
            }
            return Backend.ok(counts);
        });

        // the newest version above the one the app sends in its appVersion header (none sent: the
        // newest of all); mandatory (updateType 1) when any version passed over is; data null when
        // the app is up to date
        b.get("/face-app/system_version/check", false, req -> {
            String current = req.header("appVersion");
            JsonObject newest = null;
            int updateType = 0;
            for (JsonElement e : Backend.table("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (current != null && compare(Backend.str(v, "version"), current) <= 0) continue;
                if ("1".equals(Backend.str(v, "updateType"))) updateType = 1;
                if (newest == null || compare(Backend.str(v, "version"), Backend.str(newest, "version")) > 0) newest = v;
            }
            if (newest == null) return Backend.ok(null);
            JsonObject resp = new JsonObject();
            for (String key : new String[] {"code", "version", "packageUrl", "updateContent"}) {
                resp.addProperty(key, Backend.str(newest, key));
            }
            resp.addProperty("updateType", updateType);
            return Backend.ok(resp);
        });

        // the update package of a version (packageUrl ${base}/files/app/<file>): a zip holding the
        // version name and packageSize bytes of content
        b.get("/files/app/{file}", false, req -> {
            JsonObject version = null;
            for (JsonObject v : Backend.filter("versions", v -> String.valueOf(Backend.str(v, "packageUrl"))
                    .endsWith("/files/app/" + req.pathParam("file")))) {
                version = v;
            }
            if (version == null) return Backend.fail("404", "没有这个文件");
            Request.Part file = new Request.Part();
            file.filename = req.pathParam("file");
            file.contentType = "application/vnd.android.package-archive";
            file.bytes = updatePackage(Backend.str(version, "version"), Integer.parseInt(Backend.str(version, "packageSize")));
            return file;
        });

        // {appStatus, state}: 0 in service, 1 going offline, else stopped; state is the help page
        b.post("/face-jn/app/status", true, req -> Backend.ok(Backend.data().getAsJsonObject("applicationState")));
    }

    private static List<JsonObject> usableApps(JsonObject employee) {
        String category = Backend.str(employee, "companyCategoryCode");
        return Backend.filter("apps", a -> {
            if ("true".equals(Backend.str(a, "public"))) return true;
            for (JsonElement c : a.has("categories") ? a.getAsJsonArray("categories") : new JsonArray()) {
                if (c.getAsString().equals(category)) return true;
            }
            return false;
        });
    }

    /** Compares dotted version names by their numbers: "1.10.0" is above "1.9.2". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static byte[] updatePackage(String version, int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("content.bin"));
            byte[] content = new byte[size];
            new Random(version.hashCode()).nextBytes(content);
            zip.write(content);
        }
        return out.toByteArray();
    }
}
