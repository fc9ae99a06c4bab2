/*
 * Runs a permission request and uses reflection to call the activity's annotated methods with the
 * outcome. Builder-style setters on an instance set the request code and the permission list, and
 * request sends only the permissions not yet held. The static onRequestPermissionsResult sorts the
 * grant results into granted, denied or never-ask. invoke then walks the activity's class
 * hierarchy and calls every method whose annotation value equals the request code. The logging
 * helpers only record grant status and do not affect this flow.
 */
package com.jaldavo.stosilkbag.uikit.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.jaldavo.stosilkbag.uikit.support.permission.annotation.PermissionGranted;
import com.jaldavo.stosilkbag.uikit.support.permission.annotation.PermissionNeverAsk;
import com.jaldavo.stosilkbag.uikit.support.permission.annotation.PermissionRationale;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求运行时权限。结果（activity 的 onRequestPermissionsResult 转给 onRequestPermissionsResult）按 requestCode
 * 调用 activity 里带相应注解的方法：全部得到 @PermissionGranted，被拒绝 @PermissionRationale，
 * 被拒绝且不再询问 @PermissionNeverAsk。请求时已全部得到则直接调用 @PermissionGranted 的方法。
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    private final Activity activity;
    private int requestCode;
    /**
     * Starts empty, so calling request without permissions finds nothing missing and calls the
     * granted methods at once.
     */
    private String[] permissions = new String[0];

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper setPermissions(String... permissions) {
        return permissions(permissions);
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When every permission is already held, the granted methods run synchronously inside
        // request and no dialog appears.
        if (missing.isEmpty()) {
            invoke(activity, PermissionGranted.class, requestCode);
        } else {
            // The system answers asynchronously; for any annotated method to run, the activity
            // must forward its callback to onRequestPermissionsResult with the same request code.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // 请求被打断时 grantResults 为空，视为都被拒绝。
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, PermissionGranted.class, requestCode);
            return;
        }
        boolean neverAsk = false;
        for (String permission : denied) {
            // A single denied permission for which the system offers no rationale switches the
            // whole outcome to never-ask; if CAMERA and READ_EXTERNAL_STORAGE are denied and only
            // the second returns false, the PermissionNeverAsk methods run.
            neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        invoke(activity, neverAsk ? PermissionNeverAsk.class : PermissionRationale.class, requestCode);
    }

    /**
     * 在日志里记下各权限是否已得到；before 为 true 表示在请求之前。
     */
    public static void checkPermissions(boolean before, Activity activity, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            // Writes one line per permission at info level under TAG.
            Log.i(TAG, (before ? "before request " : "after request ") + permission + (granted ? " granted" : " not granted"));
        }
    }

    /**
     * 请求开始（true）和结束（false）时记下各权限是否已得到，同 checkPermissions。
     */
    public static void setRequesting(boolean requesting, Activity activity, String[] permissions) {
        // Only writes to the log; it keeps no requesting state.
        checkPermissions(requesting, activity, permissions);
    }

    private static void invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        // Walks up from the runtime class to just below Object, so annotated methods declared in a
        // base activity are also found, private ones included, because getDeclaredMethods is used.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(type);
                // Every matching method is called, not just the first, and methods tagged with a
                // different request code are skipped.
                if (annotation == null || valueOf(annotation) != requestCode) {
                    continue;
                }
                try {
                    // setAccessible allows private annotated methods to be called.
                    method.setAccessible(true);
                    // A method with any parameters gets requestCode as its single argument, so
                    // annotated methods must take either nothing or one int.
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(target);
                    } else {
                        method.invoke(target, requestCode);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // The exception thrown inside the annotated method is unwrapped and rethrown
                    // unchecked, so it reaches the caller of request or
                    // onRequestPermissionsResult.
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }

    /**
     * The three annotation types share no supertype that declares value, so each type is tested in
     * turn, and the last branch casts to PermissionRationale.
     */
    private static int valueOf(Annotation annotation) {
        if (annotation instanceof PermissionGranted) {
            return ((PermissionGranted) annotation).value();
        }
        return annotation instanceof PermissionNeverAsk ? ((PermissionNeverAsk) annotation).value()
                : ((PermissionRationale) annotation).value();
    }
}
