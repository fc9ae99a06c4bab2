/*
 * Handles the page's data-bridge messages by parsing the JSON string into a JSBean and switching
 * on its code. Each known code starts a screen: the login screen, or a viewer intent for the file
 * path carried in the bean's data field (PDF, image, text, audio, video, Word, Excel or APK).
 * After the activity starts, an empty JSCallBackBean is serialised and sent back through the
 * callback. Codes are compared as strings in order, and a code that matches no branch, 999999
 * included, produces no callback at all.
 */
package com.jaldavo.stosilkbag.activity.web.bridge;

import android.content.Intent;
import android.util.Log;

import com.example.commlibrary.util.ActivityUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jaldavo.stosilkbag.activity.user.LoginActivity;
import com.jaldavo.stosilkbag.module.JSBean;
import com.jaldavo.stosilkbag.module.JSCallBackBean;
import com.jaldavo.stosilkbag.utils.JsonUtils;
import com.jaldavo.stosilkbag.utils.OpenUtils;

/**
 * @Description: 当前项目的 js handler
 * 服务类接口回调
 */

public class DataBridge implements BridgeHandler
{
    @Override
    public void handler( String data, CallBackFunction function )
    {
        Log.i( "DataBridge", "handler = submitFromWeb, data from web = " + data );
        // The parse assumes the page sends a JSON object with a code field; every branch below
        // reads getCode() again rather than caching it.
        JSBean cb = ( JSBean ) JsonUtils.str2Obj(data,JSBean.class);

        if(!cb.getCode().equals("999999")){
            if(cb.getCode().equals("100001")){
                ActivityUtils.startActivity(LoginActivity.class);
                // The reply is sent only after startActivity returns, so the page hears back once
                // the navigation has been requested, not when the screen closes.
                function.onCallBack( JsonUtils.obj2Str(new JSCallBackBean()) );
            }else if(cb.getCode().equals("100002")){
                // getData() is cast to String, so for every file-opening code the page must send
                // the file path as a plain string in data.
                Intent intent = OpenUtils.getPdfFileIntent((String) cb.getData());
                ActivityUtils.startActivity(intent);
                function.onCallBack( JsonUtils.obj2Str(new JSCallBackBean()) );
            }else if(cb.getCode().equals("100003")){
                // Only the image branch is guarded: if building or starting the intent throws, the
                // trace is printed and no callback reaches the page.
                try {
                    Intent intent = OpenUtils.getImageFileIntent((String) cb.getData());
                    ActivityUtils.startActivity(intent);
                    function.onCallBack( JsonUtils.obj2Str(new JSCallBackBean()) );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }else if(cb.getCode().equals("100004")){
                Intent intent = OpenUtils.getTextFileIntent((String) cb.getData());
                ActivityUtils.startActivity(intent);
                function.onCallBack( JsonUtils.obj2Str(new JSCallBackBean()) );
            }else if(cb.getCode().equals("100005")){
                Intent intent = OpenUtils.getAudioFileIntent((String) cb.getData());
                ActivityUtils.startActivity(intent);
                function.onCallBack( JsonUtils.obj2Str(new JSCallBackBean()) );
            }else if(cb.getCode().equals("100006")){
                Intent intent = OpenUtils.getVideoFileIntent((String) cb.getData());
                ActivityUtils.startActivity(intent);
                function.onCallBack( JsonUtils.obj2Str(new JSCallBackBean()) );
            }else if(cb.getCode().equals("100007")){
                Intent intent = OpenUtils.getWordFileIntent((String) cb.getData());
                ActivityUtils.startActivity(intent);
                function.onCallBack( JsonUtils.obj2Str(new JSCallBackBean()) );
            }else if(cb.getCode().equals("100009")){
                Intent intent = OpenUtils.getExcelFileIntent((String) cb.getData());
                ActivityUtils.startActivity(intent);
                function.onCallBack( JsonUtils.obj2Str(new JSCallBackBean()) );
            }else if(cb.getCode().equals("100010")){
                Intent intent = OpenUtils.getApkFileIntent((String) cb.getData());
                ActivityUtils.startActivity(intent);
                function.onCallBack( JsonUtils.obj2Str(new JSCallBackBean()) );
            }
        }
    }

}
