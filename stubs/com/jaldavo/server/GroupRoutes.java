// Stand-in for the company backend's group-chat call: it makes the team in the IM stand-in (the IM
// account of an employee is the employee id), served by the local Backend. Not the vendor's code.
package com.jaldavo.server;

import com.google.gson.JsonObject;
import com.netease.nimlib.local.ImDriver;

import java.util.ArrayList;
import java.util.List;

public class GroupRoutes implements Routes {

    @Override
    public void register(Backend b) {
        // {employeeId: "id,id,...", companyCode: "code,code,...", tname}: a team of the caller, the
        // employees named and those working in the organisations named; answers the team id
        b.post("/face-jn/neteaseIm/createTeam", true, req -> {
            List<String> members = new ArrayList<>();
            for (String id : list(req.param("employeeId"))) {
                if (Backend.find("employees", "id", id) == null) return Backend.fail("1", "员工不存在：" + id);
                members.add(id);
            }
            for (String code : list(req.param("companyCode"))) {
                if (Backend.find("organizations", "code", code) == null) return Backend.fail("1", "组织不存在：" + code);
                for (JsonObject e : Backend.where("employees", "companyCode", code)) {
                    members.add(Backend.str(e, "id"));
                }
            }
            String name = req.param("tname");
            return Backend.ok(ImDriver.createTeam(Backend.str(req.employee(), "id"), name == null ? "" : name, members).getId());
        });
    }

    private static List<String> list(String joined) {
        List<String> items = new ArrayList<>();
        if (joined != null) {
            for (String item : joined.split(",")) {
                if (!item.trim().isEmpty()) items.add(item.trim());
            }
        }
        return items;
    }
}
