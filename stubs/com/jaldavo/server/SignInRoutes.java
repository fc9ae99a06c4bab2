// Stand-in for the company backend's sign-in calls (password, mobile and WeChat login, the login
// gates: default password, mobile confirmation, new device; SMS codes, password reset and change,
// push re-send registration), served by the local Backend. Not the vendor's code.
//
// A login checks the employee's password (as typed, or DES-encrypted the way the app stores a
// recent account's password) and then its gates, from the employee's data: needModifyPassword "1"
// -> "password", mobileValiated 0 -> "mobile", a device code not among the employee's "devices"
// (once it has any) -> "device". Each gate hands out a token that its follow-up call must bring.
// Only a completed login starts a session. There is no WeChat server: the auth code stands for
// the WeChat user, bound to an employee in "wechatBindings". A face login matches the picture
// against the employee's enrolled face (FaceRoutes) instead of checking a password.
package com.jaldavo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class SignInRoutes implements Routes {

    /** The DES key and IV the app encrypts stored passwords with (utils/DesUtils callers). */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final String DES_IV = "DES_IV_PLACEHOLDER";
    private static final int MAX_DEVICES = 5;

    /** Gate tokens -> employee id, one map per gate. */
    private final Map<String, String> passwordTokens = new ConcurrentHashMap<>();
    private final Map<String, String> mobileTokens = new ConcurrentHashMap<>();
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        // companyCode, userName, password, deviceCode, deviceName
        b.post("/face-jn/login", false, req -> {
            JsonObject employee = null;
            for (JsonObject e : Backend.where("employees", "companyCode", req.param("companyCode"))) {
                if (String.valueOf(req.param("userName")).equals(Backend.str(e, "userName"))) employee = e;
            }
            if (employee == null) return Backend.fail("1001", "网点编号或员工编号不存在");
            if (!passwordMatches(employee, req.param("password"))) return Backend.fail("1002", "密码错误");
            return gates(req, employee);
        });

        // mobile, password, deviceCode, deviceName
        b.post("/face-jn/login/mobile/v2", false, req -> {
            JsonObject employee = Backend.find("employees", "mobile", req.param("mobile"));
            if (employee == null) return Backend.fail("1001", "手机号未注册");
            if (!passwordMatches(employee, req.param("password"))) return Backend.fail("1002", "密码错误");
            return gates(req, employee);
        });

        // userId, image (the face the SDK captured), deviceCode, deviceName; the face is matched
        // against the employee's enrolled one (FaceRoutes)
        b.post("/face-jn/login/face", false, req -> {
            JsonObject employee = Backend.find("employees", "id", req.param("userId"));
            if (employee == null) return Backend.fail("1001", "员工不存在");
            String refusal = FaceRoutes.refusal(employee, req.param("image"));
            return refusal != null ? Backend.fail("1005", refusal) : gates(req, employee);
        });

        // code (WeChat auth); to bind it also userName, password, mobile, validateCode
        b.post("/face-jn/login/wechat", false, req -> {
            String code = req.param("code");
            if (code == null || code.isEmpty()) return Backend.fail("1", "缺少微信授权码");
            JsonObject binding = Backend.find("wechatBindings", "code", code);
            if (binding != null) return gates(req, Backend.find("employees", "id", Backend.str(binding, "employeeId")));
            if (req.param("userName") == null) return Backend.fail("1011", "该微信未绑定锦囊账号");
            JsonObject employee = Backend.find("employees", "mobile", req.param("mobile"));
            if (employee == null || !req.param("userName").equals(Backend.str(employee, "userName"))) {
                return Backend.fail("1001", "员工编号与手机号不匹配");
            }
            if (!passwordMatches(employee, req.param("password"))) return Backend.fail("1002", "密码错误");
            if (!codeMatches(employee, req.param("validateCode"))) return Backend.fail("1003", "验证码错误");
            JsonObject row = new JsonObject();
            row.addProperty("code", code);
            row.addProperty("employeeId", Backend.str(employee, "id"));
            Backend.table("wechatBindings").add(row);
            return gates(req, employee);
        });

        // device gate: deviceBindToken, validateCode, deviceCode, deviceName
        b.post("/face-jn/login/mobile", false, req -> {
            JsonObject employee = Backend.find("employees", "id", deviceTokens.get(String.valueOf(req.param("deviceBindToken"))));
            if (employee == null) return Backend.fail("1004", "验证已失效，请重新登录");
            if (!codeMatches(employee, req.param("validateCode"))) return Backend.fail("1003", "验证码错误");
            deviceTokens.remove(req.param("deviceBindToken"));
            List<JsonObject> devices = Backend.where("devices", "employeeId", Backend.str(employee, "id"));
            if (devices.size() >= MAX_DEVICES) Backend.table("devices").remove(oldest(devices));
            useDevice(employee, req.param("deviceCode"), req.param("deviceName"));
            return gates(req, employee);
        });

        // mobile gate: mobile, validateCode, mobileValidateToken, deviceCode, deviceName
        b.post("/face-sxz/employee/mobile/confirm", false, req -> {
            JsonObject employee = Backend.find("employees", "id", mobileTokens.get(String.valueOf(req.param("mobileValidateToken"))));
            if (employee == null) return Backend.fail("1004", "验证已失效，请重新登录");
            if (!String.valueOf(req.param("mobile")).equals(Backend.str(employee, "mobile"))) return Backend.fail("1", "手机号不一致");
            if (!codeMatches(employee, req.param("validateCode"))) return Backend.fail("1003", "验证码错误");
            mobileTokens.remove(req.param("mobileValidateToken"));
            employee.addProperty("mobileValiated", 2);
            return gates(req, employee);
        });

        // SMS codes to an employee's mobile (login confirmation, password reset, device, WeChat binding)
        Backend.Handler sendCode = req -> {
            JsonObject employee = Backend.find("employees", "mobile", req.param("mobile"));
            if (employee == null) return Backend.fail("1001", "手机号未注册");
            Backend.sendCode("SMS", Backend.str(employee, "mobile"));
            return Backend.ok(null);
        };
        b.get("/face-jn/login/mobile/verification_code", false, sendCode);
        b.post("/face-jn/employee/password/reset/verification_code", false, sendCode);
        b.get("/face-jn/employee/password/reset/verification_code/v2", false, sendCode);
        b.post("/face-jn/employee/password/reset/verification_code/v2", false, sendCode);

        // mobile, validateCode, newPassword
        b.post("/face-jn/employee/password/reset", false, req -> {
            JsonObject employee = Backend.find("employees", "mobile", req.param("mobile"));
            if (employee == null) return Backend.fail("1001", "手机号未注册");
            if (!codeMatches(employee, req.param("validateCode"))) return Backend.fail("1003", "验证码错误");
            employee.addProperty("password", req.param("newPassword"));
            return Backend.ok(null);
        });

        // userCode, oldPassword, newPassword; the employee from passwordSetToken (password gate)
        // or else from the session
        b.post("/face-jn/employee/password/change", false, req -> {
            String token = req.param("passwordSetToken");
            JsonObject employee = token != null ? Backend.find("employees", "id", passwordTokens.get(token)) : req.employee();
            if (employee == null) return token != null ? Backend.fail("1004", "验证已失效，请重新登录") : Backend.toLogin();
            if (!String.valueOf(req.param("userCode")).equals(Backend.str(employee, "code"))) return Backend.fail("1", "用户不一致");
            if (!passwordMatches(employee, req.param("oldPassword"))) return Backend.fail("1002", "原密码错误");
            String newPassword = req.param("newPassword");
            if (newPassword == null || newPassword.isEmpty()) return Backend.fail("1", "新密码不能为空");
            if (token != null) passwordTokens.remove(token);
            employee.addProperty("password", newPassword);
            employee.addProperty("needModifyPassword", "0");
            return Backend.ok(null);
        });

        // the logged-in employee's push registration id, kept for re-sending notices
        b.get("/face-push/push/notice/repush", true, req -> {
            String employeeId = Backend.str(req.employee(), "id");
            Backend.table("pushRegistrations").remove(Backend.find("pushRegistrations", "employeeId", employeeId));
            JsonObject row = new JsonObject();
            row.addProperty("employeeId", employeeId);
            row.addProperty("registrationId", req.param("registrationID"));
            Backend.table("pushRegistrations").add(row);
            return Backend.ok(null);
        });
    }

    /** The next unpassed gate as a LoginResp, or a completed login with a session. */
    private Object gates(Request req, JsonObject employee) {
        String id = Backend.str(employee, "id");
        JsonObject resp = new JsonObject();
        JsonObject shown = employee.deepCopy();
        shown.remove("password");
        resp.add("employee", shown);
        // the password as the client sent it, for the recent-account switch (UserManagerActivity)
        resp.addProperty("psw", req.param("password"));
        String deviceCode = req.param("deviceCode");
        List<JsonObject> devices = Backend.where("devices", "employeeId", id);
        if ("1".equals(Backend.str(employee, "needModifyPassword"))) {
            JsonObject check = new JsonObject();
            check.addProperty("userCode", Backend.str(employee, "code"));
            check.addProperty("passwordSetToken", token(passwordTokens, id));
            resp.add("checkPassword", check);
            resp.addProperty("loginUnpassedCheck", "password");
        } else if ("0".equals(Backend.str(employee, "mobileValiated"))) {
            JsonObject check = new JsonObject();
            check.addProperty("mobile", Backend.str(employee, "mobile"));
            check.addProperty("mobileValidateToken", token(mobileTokens, id));
            resp.add("checkMobile", check);
            resp.addProperty("loginUnpassedCheck", "mobile");
        } else if (deviceCode != null && !devices.isEmpty() && Backend.filter("devices",
                d -> id.equals(Backend.str(d, "employeeId")) && deviceCode.equals(Backend.str(d, "deviceCode"))).isEmpty()) {
            JsonObject check = new JsonObject();
            check.addProperty("mobile", Backend.str(employee, "mobile"));
            check.addProperty("deviceMaxCountReached", devices.size() >= MAX_DEVICES);
            if (devices.size() >= MAX_DEVICES) check.add("deviceRemoveCandidate", oldest(devices));
            check.addProperty("deviceBindToken", token(deviceTokens, id));
            resp.add("checkDevice", check);
            resp.addProperty("loginUnpassedCheck", "device");
        } else {
            if (deviceCode != null) useDevice(employee, deviceCode, req.param("deviceName"));
            Backend.session().start(req.exchange, id);
            resp.addProperty("loginCompleted", true);
        }
        return Backend.ok(resp);
    }

    private static String token(Map<String, String> tokens, String employeeId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, employeeId);
        return token;
    }

    private static boolean passwordMatches(JsonObject employee, String password) {
        String stored = Backend.str(employee, "password");
        return password != null && stored != null && (stored.equals(password) || stored.equals(desDecrypt(password)));
    }

    private static boolean codeMatches(JsonObject employee, String code) {
        return code != null && code.equals(Backend.lastCode(Backend.str(employee, "mobile")));
    }

    /** Adds the device to the employee's devices, or updates its last login time. */
    private static void useDevice(JsonObject employee, String deviceCode, String deviceName) {
        String id = Backend.str(employee, "id");
        List<JsonObject> known = Backend.filter("devices",
                d -> id.equals(Backend.str(d, "employeeId")) && String.valueOf(deviceCode).equals(Backend.str(d, "deviceCode")));
        JsonObject device = known.isEmpty() ? new JsonObject() : known.get(0);
        if (known.isEmpty()) {
            device.addProperty("employeeId", id);
            device.addProperty("deviceCode", deviceCode);
            device.addProperty("deviceName", deviceName);
            Backend.table("devices").add(device);
        }
        device.addProperty("lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    private static JsonElement oldest(List<JsonObject> devices) {
        JsonObject oldest = devices.get(0);
        for (JsonObject d : devices) {
            if (Backend.str(d, "lastLoginTime").compareTo(Backend.str(oldest, "lastLoginTime")) < 0) oldest = d;
        }
        return oldest;
    }

    /** The app's DES/CBC/PKCS5Padding Base64 form decrypted, or null when it is not one. */
    private static String desDecrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))),
                    new IvParameterSpec(DES_IV.getBytes(StandardCharsets.UTF_8), 0, 8));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
