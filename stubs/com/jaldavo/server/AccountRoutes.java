// Stand-in for the company backend's account-security and personal-data calls (WeChat binding,
// trusted devices, SMS code check, mobile change, profile fields, e-mail change by code), served by
// the local Backend. Not the vendor's code.
//
// All act on the logged-in employee. WeChat bindings and devices are SignInRoutes' tables
// ("wechatBindings", "devices"); there is no WeChat server, so the auth code stands for the WeChat
// user and its nickname is "微信用户" and the code's last four characters. Codes are the ones
// Backend.sendCode issued to the mobile or e-mail address.
package com.jaldavo.server;

import com.google.gson.JsonObject;

public class AccountRoutes implements Routes {

    private static final String[] PROFILE_FIELDS = {"gender", "birthday", "telephone", "email"};

    @Override
    public void register(Backend b) {
        // {isBind, wechatUserInfo: {nickname}}
        b.get("/face-jn/employee/wechat/bindStatus", true, req -> Backend.ok(wechatStatus(req.employee())));

        // code (WeChat auth) -> bound to the employee instead of any earlier WeChat account
        b.post("/face-jn/employee/wechat/bind", true, req -> {
            String id = Backend.str(req.employee(), "id");
            String code = req.param("code");
            if (code == null || code.isEmpty()) return Backend.fail("1", "缺少微信授权码");
            JsonObject other = Backend.find("wechatBindings", "code", code);
            if (other != null && !id.equals(Backend.str(other, "employeeId"))) return Backend.fail("1012", "该微信已绑定其他锦囊账号");
            Backend.table("wechatBindings").remove(Backend.find("wechatBindings", "employeeId", id));
            JsonObject row = new JsonObject();
            row.addProperty("code", code);
            row.addProperty("employeeId", id);
            Backend.table("wechatBindings").add(row);
            return Backend.ok(wechatStatus(req.employee()));
        });

        b.post("/face-jn/employee/wechat/unbind", true, req -> {
            JsonObject binding = Backend.find("wechatBindings", "employeeId", Backend.str(req.employee(), "id"));
            if (binding == null) return Backend.fail("1", "未绑定微信");
            Backend.table("wechatBindings").remove(binding);
            return Backend.ok(new JsonObject());
        });

        // [{deviceCode, deviceName, lastLoginTime}]
        b.get("/face-jn/employee/device/list", true, req -> Backend.ok(Backend.where("devices", "employeeId", Backend.str(req.employee(), "id"))));

        // deviceCode -> the remaining devices
        b.post("/face-jn/employee/device/unbind", true, req -> {
            String id = Backend.str(req.employee(), "id");
            String deviceCode = String.valueOf(req.param("deviceCode"));
            for (JsonObject d : Backend.where("devices", "employeeId", id)) {
                if (deviceCode.equals(Backend.str(d, "deviceCode"))) {
                    Backend.table("devices").remove(d);
                    return Backend.ok(Backend.where("devices", "employeeId", id));
                }
            }
            return Backend.fail("1", "设备不存在");
        });

        // mobile, validateCode: the code texted to that mobile
        b.get("/face-jn/login/mobile/verification_code/check", false, req -> {
            String code = req.param("validateCode");
            if (code == null || !code.equals(Backend.lastCode(String.valueOf(req.param("mobile"))))) return Backend.fail("1003", "验证码错误");
            return Backend.ok("");
        });

        // mobile (the new one), userId, companyId, companyCode
        b.post("/face-sxz/employee/mobile/verification/code", true, req -> {
            String mobile = req.param("mobile");
            if (mobile == null || mobile.isEmpty()) return Backend.fail("1", "请输入手机号");
            if (Backend.find("employees", "mobile", mobile) != null) return Backend.fail("1005", "该手机号已被绑定");
            Backend.sendCode("SMS", mobile);
            return Backend.ok(null);
        });

        // mobile, validateCode (texted to the new mobile), userCode, userId
        b.post("/face-sxz/employee/mobile/update", true, req -> {
            JsonObject employee = req.employee();
            String mobile = req.param("mobile");
            String code = req.param("validateCode");
            if (code == null || !code.equals(Backend.lastCode(String.valueOf(mobile)))) return Backend.fail("1003", "验证码错误");
            if (Backend.find("employees", "mobile", mobile) != null) return Backend.fail("1005", "该手机号已被绑定");
            employee.addProperty("mobile", mobile);
            employee.addProperty("mobileValiated", 2);
            return Backend.ok(null);
        });

        // userId, userCode and the changed fields among gender, birthday, telephone, email
        b.post("/face-jn/personalInfo/updatePersonnalInfo", true, req -> {
            JsonObject employee = req.employee();
            for (String field : PROFILE_FIELDS) {
                if (req.param(field) != null) employee.addProperty(field, req.param(field));
            }
            return Backend.ok(null);
        });

        // email: a code e-mailed to it
        b.get("/face-jn/personalInfo/getVerificationCodeByEmail", true, req -> {
            String email = req.param("email");
            if (email == null || email.isEmpty()) return Backend.fail("1", "请输入邮箱账号");
            Backend.sendCode("Email", email);
            return Backend.ok(null);
        });

        // email, verificationCode (e-mailed to it), userCode, userId
        b.post("/face-jn/personalInfo/updateEmailByVerificationCode", true, req -> {
            String email = req.param("email");
            String code = req.param("verificationCode");
            if (code == null || !code.equals(Backend.lastCode(String.valueOf(email)))) return Backend.fail("1003", "验证码错误");
            req.employee().addProperty("email", email);
            return Backend.ok(null);
        });
    }

    private static JsonObject wechatStatus(JsonObject employee) {
        JsonObject binding = Backend.find("wechatBindings", "employeeId", Backend.str(employee, "id"));
        JsonObject status = new JsonObject();
        status.addProperty("isBind", binding != null);
        if (binding != null) {
            String code = Backend.str(binding, "code");
            JsonObject user = new JsonObject();
            user.addProperty("nickname", "微信用户" + code.substring(Math.max(0, code.length() - 4)));
            status.add("wechatUserInfo", user);
        }
        return status;
    }
}
