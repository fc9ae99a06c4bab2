/*
 * Registers the signed-in employee's face by running a liveness capture and uploading the first
 * cropped image with the employee id and device details. The login data comes from the launching
 * intent or from the application's stored login. The screen closes at once if that data has no
 * login response. After a successful upload, the face flag is set on the employee record and in
 * the FACE_OPEN preference, and a success screen opens. Any upload error shows the server message
 * and closes the screen.
 */
package com.jaldavo.stosilkbag.activity.user.face;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.activity.user.login.LoginNavigator;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.FaceLoginReq;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.utils.DeviceIdHelper;
import com.jaldavo.stosilkbag.utils.DeviceUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Set;

public class FaceInputActivity extends FaceLivenessActivity {

    LoginBean loginBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBean = getLoginBean();
        // Only the bean and its login response are checked here, but uploadFace and the success
        // callback also call getEmployee() on that response.
        if (loginBean == null || loginBean.getLoginResp() == null) {
            MyToastUtils.showWarnToast("用户信息不全");
            finish();
        }
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageCropMap) {
        super.onLivenessCompletion(status, message, base64ImageCropMap);
        // Upload needs both an OK status and the inherited isCompleted flag. Timeout statuses only
        // show a toast and leave the screen open, and any other status does nothing here.
        if (status == FaceStatusEnum.OK && isCompleted) {
            showInfoToast("活体检测", "检测成功");
            uploadFace(base64ImageCropMap);
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            showInfoToast("活体检测", "采集超时");
        }
    }

    private void showInfoToast(String action, String text) {
        MyToastUtils.showInfoToast(text);
    }

    private void uploadFace(HashMap<String, String> base64ImageCropMap) {
        // HashMap iteration order is not insertion order, so the image taken is whichever entry
        // the key set yields first.
        Set<String> keys = base64ImageCropMap.keySet();
        String imageBase64 = null;
        // only the first captured image is uploaded
        for (String key : keys) {
            imageBase64 = base64ImageCropMap.get(key);
            break;
        }
        // An empty map leaves imageBase64 null, and an empty string value counts the same way, so
        // the screen just closes without sending a request.
        if (TextUtils.isEmpty(imageBase64)) {
            finish();
        } else {
            showLoading();
            FaceLoginReq req = new FaceLoginReq();
            req.setImage(imageBase64);
            req.setUserId(loginBean.getLoginResp().getEmployee().getId());
            req.setDeviceCode(DeviceIdHelper.getInstance().getDeviceId());
            // The device name is the brand, a space, then the model: brand "X" with model "Y"
            // gives "X Y".
            req.setDeviceName(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
            RetrofitFactory.getInstance(AccountApi.class)
                    .inputFace(req)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(faceInputCallback);
        }
    }

    SubscriberResultCallback faceInputCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object t) {
            // When opened from settings, the flag is set on the in-memory bean and in FACE_OPEN.
            // The success screen receives only the FROM_SETTINGS marker, not the bean.
            if (getIntent().hasExtra("FROM_SETTINGS")) {
                loginBean.getLoginResp().getEmployee().setFaceset(1);
                SharedPreferencesUtils.saveString(STOApplication.getInstance(), "FACE_OPEN", "1");
                Intent intent = new Intent(FaceInputActivity.this, InputFaceSuccessNumberActivity.class);
                intent.putExtra("FROM_SETTINGS", "FROM_SETTINGS");
                ActivityUtils.startActivity(intent);
            } else {
                // An incomplete login hands control to LoginNavigator and returns before the
                // finish() call, so this screen is not closed here.
                if (!loginBean.getLoginResp().isLoginCompleted()) {
                    LoginNavigator.redirectIfIncomplete(loginBean);
                    return;
                } else {
                    // For a complete login, the updated bean is persisted before being passed on
                    // under KEY_MODIFY_USER, the same key getLoginBean reads.
                    loginBean.getLoginResp().getEmployee().setFaceset(1);
                    STOApplication.getInstance().saveLoginUser(loginBean);
                    SharedPreferencesUtils.saveString(STOApplication.getInstance(), "FACE_OPEN", "1");
                    Intent intent = new Intent(FaceInputActivity.this, InputFaceSuccessNumberActivity.class);
                    intent.putExtra("KEY_MODIFY_USER", loginBean);
                    ActivityUtils.startActivity(intent);
                }
            }
            finish();
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
            finish();
        }

        @Override
        public void onFinish() {
            hideLoading();
        }
    };

    @Override
    public void finish() {
        super.finish();
    }

    protected void showLoading() {
        ViewUtils.getInstance().showLoading(this);
    }

    protected void hideLoading() {
        ViewUtils.getInstance().hideLoading();
    }

    protected LoginBean getLoginBean() {
        // A KEY_MODIFY_USER extra takes priority. Without it, the application-wide login bean is
        // used, and onCreate handles it being null.
        return getIntent().hasExtra("KEY_MODIFY_USER") ? (LoginBean) getIntent().getSerializableExtra("KEY_MODIFY_USER") : STOApplication.getLoginBean();
    }
}
