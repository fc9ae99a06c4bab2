// Stand-in for the company backend's face calls (face enrolment and its removal, the password check
// before removal) and the face match behind face login, served by the local Backend. Not the
// vendor's code.
//
// There is no face-recognition engine: a face is its picture (the base64 JPEG the face SDK crops),
// kept as a feature of 8x8 mean grey levels in "faces", one row per employee; a login picture
// matches when its feature differs from the enrolled one by at most MATCH_LIMIT grey levels on
// average. The employee's "faceset" is 1 while a face is enrolled.
package com.jaldavo.server;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

public class FaceRoutes implements Routes {

    private static final int GRID = 8;
    private static final int MATCH_LIMIT = 12;

    @Override
    public void register(Backend b) {
        // image, userId (the logged-in employee), deviceCode, deviceName
        b.post("/face-jn/faceset/add", true, req -> {
            JsonObject employee = req.employee();
            String id = Backend.str(employee, "id");
            if (!id.equals(req.param("userId"))) return Backend.fail("1", "只能录入本人的人脸");
            String feature = feature(req.param("image"));
            if (feature == null) return Backend.fail("1", "未检测到人脸");
            Backend.table("faces").remove(Backend.find("faces", "employeeId", id));
            JsonObject face = new JsonObject();
            face.addProperty("employeeId", id);
            face.addProperty("feature", feature);
            Backend.table("faces").add(face);
            employee.addProperty("faceset", 1);
            return Backend.ok(new JsonObject());
        });

        // userId (the logged-in employee)
        b.get("/face-jn/faceset/empty", true, req -> {
            JsonObject employee = req.employee();
            String id = Backend.str(employee, "id");
            if (!id.equals(req.param("userId"))) return Backend.fail("1", "只能删除本人的人脸");
            JsonObject face = Backend.find("faces", "employeeId", id);
            if (face == null) return Backend.fail("1", "未录入人脸");
            Backend.table("faces").remove(face);
            employee.addProperty("faceset", 0);
            return Backend.ok(new JsonObject());
        });

        // password of the logged-in employee
        b.post("/face-jn/employee/password/validate", true, req -> {
            String password = req.param("password");
            if (password == null || !password.equals(Backend.str(req.employee(), "password"))) return Backend.fail("1002", "密码错误");
            return Backend.ok(new JsonObject());
        });
    }

    /** Why the picture does not log the employee in, or null when it matches the enrolled face. */
    static String refusal(JsonObject employee, String image) {
        JsonObject face = Backend.find("faces", "employeeId", Backend.str(employee, "id"));
        if (face == null) return "未录入人脸，请使用密码登录";
        String feature = feature(image);
        if (feature == null) return "未检测到人脸";
        String enrolled = Backend.str(face, "feature");
        int difference = 0;
        for (int i = 0; i < GRID * GRID; i++) {
            difference += Math.abs(Integer.parseInt(feature.substring(2 * i, 2 * i + 2), 16)
                    - Integer.parseInt(enrolled.substring(2 * i, 2 * i + 2), 16));
        }
        return difference <= MATCH_LIMIT * GRID * GRID ? null : "人脸比对不通过";
    }

    /** The picture's mean grey level in each cell of an 8x8 grid, as hex; null when it is no picture. */
    private static String feature(String base64) {
        BufferedImage image;
        try {
            image = base64 == null ? null : ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
        } catch (Exception e) {
            image = null;
        }
        if (image == null || image.getWidth() < GRID || image.getHeight() < GRID) return null;
        StringBuilder feature = new StringBuilder();
        for (int cy = 0; cy < GRID; cy++) {
            for (int cx = 0; cx < GRID; cx++) {
                long sum = 0;
                int count = 0;
                for (int y = cy * image.getHeight() / GRID; y < (cy + 1) * image.getHeight() / GRID; y++) {
                    for (int x = cx * image.getWidth() / GRID; x < (cx + 1) * image.getWidth() / GRID; x++) {
                        int rgb = image.getRGB(x, y);
                        sum += (299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000;
                        count++;
                    }
                }
                feature.append(String.format("%02x", sum / count));
            }
        }
        return feature.toString();
    }
}
