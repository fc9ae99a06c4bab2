package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.config.AppConfig;
import com.jaldavo.stosilkbag.service.DownLoadService;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.views.dialog.UpLoadDialog;

import java.io.File;
import java.util.Scanner;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A newer version on the server offers the update, which downloads the served package. */
public class AppUpdateTest extends AppTest {

    /** The server publishes a version (its package is served under files/app/). */
    static void publish(String version, String updateType) {
        JsonObject v = new JsonObject();
        v.addProperty("version", version);
        v.addProperty("code", version.replace(".", ""));
        v.addProperty("updateTime", "2023-06-01");
        v.addProperty("updateContent", "修复若干问题");
        v.addProperty("packageUrl", "${base}/files/app/jinnang-" + version + ".apk");
        v.addProperty("packageSize", 262144);
        v.addProperty("updateType", updateType);
        Backend.table("versions").add(v);
    }

    /** The main screen starts and offers the update; the dialog it opens. */
    static UpLoadDialog offeredUpdate() throws Exception {
        ShellTest.openMain("10001");
        Intent offer = nextStarted(5000);
        assertEquals(UpLoadDialog.class.getName(), offer.getComponent().getClassName());
        return open(offer);
    }

    /** The next DownLoadService start the app asked for (other services skipped), or null. */
    static Intent nextDownload() {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && !DownLoadService.class.getName().equals(service.getComponent().getClassName())) {
        }
        return service;
    }

    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    @Test
    public void newerVersionIsOfferedAndTheDownloadWritesTheServedPackage() throws Exception {
        publish("1.1.0", "0");
        UpLoadDialog dialog = offeredUpdate();
        assertEquals("1.1.0版本", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancle).getVisibility());

        dialog.findViewById(R.id.yes).performClick();
        Intent download = nextDownload();
        assertEquals(backend.baseUrl() + "files/app/jinnang-1.1.0.apk", download.getStringExtra(DownLoadService.EXTRA_DOWNLOAD_URL));
        // the phone's storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);

        // progress shows in the dialog; once the package is written the dialog closes and the
        // package is handed to the installer
        waitFor(dialog::isFinishing);
        assertEquals("下载中…100%", ((TextView) dialog.findViewById(R.id.currentLoadScale)).getText().toString());
        File apk = new File(AppConfig.storageDirPath + "jinnang-1.1.0.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals(262144, zip.getEntry("content.bin").getSize());
            assertEquals("1.1.0", new Scanner(zip.getInputStream(zip.getEntry("version.txt")), "UTF-8").next());
        }
        Intent install = nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("jinnang-1.1.0.apk"));
    }

    @Test
    public void mandatoryVersionPassedOverHidesCancel() throws Exception {
        publish("1.0.5", "1");
        publish("1.1.0", "0");
        UpLoadDialog dialog = offeredUpdate();
        assertEquals("1.1.0版本", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancle).getVisibility());
    }

    @Test
    public void wifiOnlyDownloadWaitsForWifi() throws Exception {
        publish("1.1.0", "0");
        network(ConnectivityManager.TYPE_MOBILE);
        UpLoadDialog dialog = offeredUpdate();
        dialog.findViewById(R.id.wifiSwitch).performClick();
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(nextDownload());
        String url = backend.baseUrl() + "files/app/jinnang-1.1.0.apk";
        assertEquals(url, SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "KEY_DOWLOAD_WITH_WIFI", ""));

        // on Wi-Fi the network receiver starts the saved download
        network(ConnectivityManager.TYPE_WIFI);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = nextDownload();
        assertEquals(url, download.getStringExtra(DownLoadService.EXTRA_DOWNLOAD_URL));
    }
}
