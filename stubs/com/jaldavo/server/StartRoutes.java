// Stand-in for the company backend's app-start calls (configs, app-start report, employee
// settings query, region sync), served by the local Backend. Not the vendor's code.
package com.jaldavo.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

public class StartRoutes implements Routes {

    @Override
    public void register(Backend b) {
        // [{code, content}]
        b.get("/face-app/config/getConfigs", false, req -> Backend.ok(Backend.table("configs")));

        // app, userId, deviceId, imei -> kept in table "appStartReports"
        b.post("/face-app/appStart/report", false, req -> {
            JsonObject report = new JsonObject();
            for (String key : new String[] {"app", "userId", "deviceId", "imei"}) {
                report.addProperty(key, req.param(key));
            }
            Backend.table("appStartReports").add(report);
            return Backend.ok("");
        });

        // {code, content}: the employee's own setting, else the default for the code
        b.get("/face-jn/employeeAppSetting/query", true, req -> {
            String employeeId = Backend.str(req.employee(), "id");
            String code = req.param("code");
            List<JsonObject> own = Backend.filter("settings",
                    s -> employeeId.equals(Backend.str(s, "employeeId")) && String.valueOf(code).equals(Backend.str(s, "code")));
            JsonObject defaults = Backend.data().getAsJsonObject("settingDefaults");
            String content = !own.isEmpty() ? Backend.str(own.get(0), "content")
                    : code != null && defaults.has(code) ? Backend.str(defaults, code) : null;
            if (content == null) return Backend.fail("1", "未知的设置编码");
            JsonObject setting = new JsonObject();
            setting.addProperty("code", code);
            setting.addProperty("content", content);
            return Backend.ok(setting);
        });

        // regions modified after modifiedOn ("yyyy-MM-dd HH:mm:ss"; empty = all), oldest first
        b.get("/face-app/region/searchByModifiedOn", false, req -> {
            String since = req.param("modifiedOn");
            List<JsonObject> regions = Backend.filter("regions",
                    r -> since == null || since.isEmpty() || Backend.str(r, "modifiedOn").compareTo(since) > 0);
            regions.sort(Comparator.comparing(r -> Backend.str(r, "modifiedOn")));
            return Backend.ok(regions);
        });
    }
}
