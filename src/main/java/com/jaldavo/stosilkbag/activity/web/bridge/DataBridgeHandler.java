/*
 * Receives JSON messages that web pages post over the JS bridge, parses each into a JSBean and
 * branches on its code string. One code opens LoginActivity. The other known codes pass the bean's
 * data string to an OpenUtils intent builder for one file kind (PDF, image, text, audio, video,
 * Word, Excel or APK) and start the resulting activity. After the start request the page is
 * answered with a serialized new JSCallBackBean. The code "999999" and any code not listed return
 * with no reply, so the page's callback is never invoked for them.
 */
package com.jaldavo.stosilkbag.activity.web.bridge;

import android.util.Log;

import com.example.commlibrary.util.ActivityUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.module.JSBean;
import com.jaldavo.stosilkbag.module.JSCallBackBean;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.OpenUtils;

public class DataBridgeHandler implements BridgeHandler {

  @Override
  public void handler(String data, CallBackFunction jsCallback) {
    Log.i("DataBridge", "handler = submitFromWeb, data from web = " + data);
    // Codes are compared as exact strings with equals, so each branch matches only that literal
    // value.
    JSBean jsBean = (JSBean) JsonUtils.str2Obj(data, JSBean.class);
    if (jsBean.getCode().equals("999999"))
      return;
    else if (jsBean.getCode().equals("100001")) {

      ActivityUtils.startActivity(LoginActivity.class);

      // The reply is sent right after the launch is requested, not when the started screen is
      // done, so the page only learns that the request was handled.
      jsCallback.onCallBack(JsonUtils.obj2Str(new JSCallBackBean()));
    } else if (jsBean.getCode().equals("100002")) {
      // getData is cast to String, so for every file code the page must send the file location as
      // a string in the data field.
      ActivityUtils.startActivity(OpenUtils.getPdfFileIntent((String)jsBean.getData()));
      jsCallback.onCallBack(JsonUtils.obj2Str(new JSCallBackBean()));
    } else if (jsBean.getCode().equals("100003")) {
      // Only the image branch catches exceptions: if building or starting the intent throws, the
      // stack trace is printed and the callback is skipped, so the page gets no reply.
      try {
        ActivityUtils.startActivity(OpenUtils.getImageFileIntent((String)jsBean.getData()));
        jsCallback.onCallBack(JsonUtils.obj2Str(new JSCallBackBean()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (jsBean.getCode().equals("100004")) {
      ActivityUtils.startActivity(OpenUtils.getTextFileIntent((String)jsBean.getData()));
      jsCallback.onCallBack(JsonUtils.obj2Str(new JSCallBackBean()));
    } else if (jsBean.getCode().equals("100005")) {
      ActivityUtils.startActivity(OpenUtils.getAudioFileIntent((String)jsBean.getData()));
      jsCallback.onCallBack(JsonUtils.obj2Str(new JSCallBackBean()));
    } else if (jsBean.getCode().equals("100006")) {
      ActivityUtils.startActivity(OpenUtils.getVideoFileIntent((String)jsBean.getData()));
      jsCallback.onCallBack(JsonUtils.obj2Str(new JSCallBackBean()));
    } else if (jsBean.getCode().equals("100007")) {
      ActivityUtils.startActivity(OpenUtils.getWordFileIntent((String)jsBean.getData()));
      jsCallback.onCallBack(JsonUtils.obj2Str(new JSCallBackBean()));
    } else if (jsBean.getCode().equals("100009")) {
      ActivityUtils.startActivity(OpenUtils.getExcelFileIntent((String)jsBean.getData()));
      jsCallback.onCallBack(JsonUtils.obj2Str(new JSCallBackBean()));
    } else if (jsBean.getCode().equals("100010")) {
      ActivityUtils.startActivity(OpenUtils.getApkFileIntent((String)jsBean.getData()));
      jsCallback.onCallBack(JsonUtils.obj2Str(new JSCallBackBean()));
    }
  }
}
