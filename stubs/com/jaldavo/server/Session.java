// Stand-in for the company backend's login sessions: a cookie SID=<random> mapped to the
// employee id it was issued for. Not the vendor's code.
package com.jaldavo.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Session {
    private final Map<String, String> employees = new ConcurrentHashMap<>();

    /** Makes a session for the employee without HTTP; returns the SID cookie value. */
    public String issue(String employeeId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        employees.put(sid, employeeId);
        return sid;
    }

    /** Makes a session and sets its cookie on the reply; returns the SID value. */
    public String start(HttpExchange ex, String employeeId) {
        String sid = issue(employeeId);
        ex.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
        return sid;
    }

    /** Ends the request's session, if any. */
    public void end(HttpExchange ex) {
        String sid = sid(ex);
        if (sid != null) employees.remove(sid);
    }

    /** The logged-in employee of the request, or null. */
    public JsonObject employee(HttpExchange ex) {
        String sid = sid(ex);
        String id = sid == null ? null : employees.get(sid);
        return id == null ? null : Backend.find("employees", "id", id);
    }

    private static String sid(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String c : header.split(";")) {
                if (c.trim().startsWith("SID=")) return c.trim().substring(4);
            }
        }
        return null;
    }
}
