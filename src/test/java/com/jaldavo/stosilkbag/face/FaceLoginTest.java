package com.jaldavo.stosilkbag.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.user.face.FaceLoginActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginByFaceActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.FaceLoginReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Job B3: face login, tried from behind the face SDK's licence check, which refuses. */
public class FaceLoginTest extends FaceTest {

    @Test
    public void licenceIsRefusedAtStartAndTheAppGoesOn() {
        // the Application checked the licence when the host created it
        assertFalse(FaceSDKManager.getInstance().isInitialized());
        assertTrue(ShadowLog.getLogsForTag("FaceSDK").get(0).msg.contains("not found in assets"));
        storedLogin("10001");
        show(LauncherActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void faceLoginIsOfferedAfterAPasswordLoginAndItsDetectorReportsTheRefusal() throws Exception {
        LoginActivity login = show(LoginActivity.class);
        type(login, R.id.etNetNo, "000101");
        type(login, R.id.etEmployeeNo, "1002");
        type(login, R.id.etPassword, "pass456");
        click(login, R.id.loginButton);
        assertEquals(MainActivity.class.getName(), nextStarted(5000).getComponent().getClassName());
        // 1002 has a face and keeps face login on in its settings
        assertEquals("1", SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "FACE_OPEN", "0"));

        LoginActivity again = show(LoginActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.loginByface).getVisibility());
        click(again, R.id.loginByface);
        Activity byFace = follow();
        assertTrue(byFace instanceof LoginByFaceActivity);
        assertEquals("用户名：1002", text(byFace, R.id.userName));
        click(byFace, R.id.loginButton);
        Activity face = follow();
        assertTrue(face instanceof FaceLoginActivity);
        assertEquals(licenceRefusal(), text(face, R.id.faceTips));
        assertNull(nextStarted(300));
    }

    /** A face picture as the SDK crops it (base64 JPEG): a grey oval on a light ground. */
    private static String face(int grey, int ovalWidth) {
        int[] pixels = new int[64 * 64];
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                double dx = (x - 32) / (double) ovalWidth, dy = (y - 32) / 26.0;
                pixels[y * 64 + x] = dx * dx + dy * dy <= 1 ? Color.rgb(grey, grey, grey) : Color.rgb(235, 235, 235);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static FaceLoginReq request(String userId, String image) {
        FaceLoginReq req = new FaceLoginReq();
        req.setUserId(userId);
        req.setImage(image);
        return req;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEnrolledFaceLogsInAndAnotherFaceIsRefused() {
        // the calls FaceInputActivity and FaceLoginActivity make with the SDK's picture
        storedLogin("10001");
        AccountApi api = RetrofitFactory.getInstance(AccountApi.class);
        String mine = face(170, 20);
        assertEquals("000", api.inputFace(request("10001", mine)).blockingFirst().getRespCode());
        assertEquals("1", Backend.str(Backend.find("employees", "id", "10001"), "faceset"));

        assertTrue(api.faceLogin(request("10001", mine)).blockingFirst().getData().isLoginCompleted());
        BaseBean<LoginResp> other = api.faceLogin(request("10001", face(120, 26))).blockingFirst();
        assertEquals("人脸比对不通过", other.getResMessage());
        assertNull(other.getData());
        assertEquals("未录入人脸，请使用密码登录", api.faceLogin(request("10005", mine)).blockingFirst().getResMessage());
    }
}
