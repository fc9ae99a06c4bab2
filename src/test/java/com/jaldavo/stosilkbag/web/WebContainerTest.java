/*
 * Exercises JSWebViewActivity, the H5 container, by playing the page's side of the JS bridge.
 * Before each test a user is logged in and NetWorkUtils.openUrl starts the container on a Backend
 * page; the started intent is built into the activity, which is kept in fields together with its
 * BridgeWebView. call() injects a handler call as the page would and idles the looper. answer()
 * finds the reply to a call by its callback id, and sentTo() finds the newest message to a page
 * handler. Tests read started intents with nextStarted and often open them to drive the next
 * screen. closePage destroys the container before the next test.
 */
package com.jaldavo.stosilkbag.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jaldavo.bluetoothlib.printer.BluetoothPrinterManager;
import com.jaldavo.device.scanner.ScanEngine;
import com.jaldavo.stosilkbag.AppTest;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseRegistJsActivity;
import com.jaldavo.stosilkbag.activity.bluetooth.SelectPrinterActivity;
import com.jaldavo.stosilkbag.activity.contacts.SelectOneUserActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.CreateGroupActivity;
import com.jaldavo.stosilkbag.activity.download.DownloadActivity;
import com.jaldavo.stosilkbag.activity.scanner.CameraScannerActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.activity.web.JSWebViewActivity;
import com.jaldavo.stosilkbag.activity.web.LoadTextWebViewActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.retrofit.resp.MessageBeanResp;
import com.jaldavo.device.speech.SpeechEngine;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.views.dialog.VoiceDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The H5 container and the native handlers its pages call through the bridge. */
public class WebContainerTest extends AppTest {

    /**
     * The page's address, which is also the URL the web client reports as finished.
     */
    private String page;
    private ActivityController<JSWebViewActivity> container;
    private JSWebViewActivity screen;
    private BridgeWebView web;
    /**
     * Counts call() uses so that each call gets its own callback id; it starts at 0 in every test
     * because JUnit creates a new instance for each one.
     */
    private int calls;

    /** The user logged in, the phone's storage mounted, and the container opened on a page of the server. */
    @Before
    public void openPage() throws Exception {
        storedLogin("10001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        page = backend.baseUrl() + "h5/index.html";
        // as the main shell opens its web pages (the drawer's help, the home's web apps)
        NetWorkUtils.openUrl(STOApplication.getInstance(), page);
        // Builds the container from the very intent openUrl started, so its extras are the ones
        // the shell sends.
        container = Robolectric.buildActivity(JSWebViewActivity.class, nextStarted(1000)).setup();
        screen = container.get();
        web = screen.findViewById(R.id.webView);
    }

    /** Closes the container, so it leaves EventBus before the next test. */
    @After
    public void closePage() {
        container.destroy();
    }

    /** Taps a view and lets the looper run (ButterKnife takes no second tap until it has). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The web engine reports the page loaded. */
    private void pageLoaded() {
        // Reports the title, full progress and page end in the order a WebView would; the first
        // test shows that the title and the hidden progress bar come from these callbacks.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "工作台");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
    }

    /** The page calls a handler with data, as WebViewJavascriptBridge.callHandler does; returns its callback id. */
    private String call(String handler, String data) throws Exception {
        // Ids run cb_1, cb_2 and so on within a test, so replies to different calls never collide.
        String id = "cb_" + (++calls);
        // The message has the bridge's JSON shape of handlerName, data and callbackId. data is
        // always a string, so the dataBridge calls put JSON text there.
        web.dispatchMessageFromPage(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", id).toString());
        // Idling runs the handler's main-thread work, so replies and started intents are present
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** The app's answer to a call of the page, or null. */
    private String answer(String callbackId) throws Exception {
        for (String message : web.getSentMessages()) {
            JSONObject json = new JSONObject(message);
            // A reply carries the call's id in responseId. The first match wins, and optString
            // gives an empty string when responseData is absent.
            if (callbackId.equals(json.optString("responseId"))) return json.optString("responseData");
        }
        return null;
    }

    /** The last message the app sent to a page handler, or null. */
    private JSONObject sentTo(String handler) throws Exception {
        JSONObject last = null;
        for (String message : web.getSentMessages()) {
            JSONObject json = new JSONObject(message);
            // The loop keeps overwriting, so the last message to the handler wins; tests rely on
            // this to read the newest callback after repeated calls.
            if (handler.equals(json.optString("handlerName"))) last = json;
        }
        return last;
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void mainShellOpensThePageAndTheBridgeHandsItTheLogin() throws Exception {
        // The container loads the exact URL passed to openUrl and shows its progress bar until the
        // page reports it has loaded.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.webProgress).getVisibility());
        pageLoaded();
        assertEquals("工作台", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.webProgress).getVisibility());
        // once the page is there it gets the login, and submitFromWeb answers with it
        assertEquals("张伟", new JSONObject(sentTo("functionInJs").getString("data"))
                .getJSONObject("loginResp").getJSONObject("employee").getString("realName"));
        // submitFromWeb answers with the same login JSON, whose employee part holds the id and the
        // company name.
        JSONObject employee = new JSONObject(answer(call("submitFromWeb", ""))).getJSONObject("loginResp").getJSONObject("employee");
        assertEquals("10001 上海浦东网点", employee.getString("id") + " " + employee.getString("companyName"));
    }

    @Test
    public void dataBridgeOpensEachKindOfFileItNames() throws Exception {
        // Each row is a code, a file name on the Backend and the MIME type the opening intent must
        // carry; for example 100002 with guide.pdf opens as application/pdf.
        String[][] kinds = {{"100002", "guide.pdf", "application/pdf"}, {"100003", "photo.png", "image/*"},
                {"100004", "notice.txt", "text/plain"}, {"100005", "voice.mp3", "audio/*"}, {"100006", "clip.mp4", "video/*"},
                {"100007", "plan.doc", "application/msword"}, {"100009", "stock.xls", "application/vnd.ms-excel"},
                {"100010", "app.apk", "application/vnd.android.package-archive"}};
        for (String[] kind : kinds) {
            String file = backend.baseUrl() + "files/docs/" + kind[1];
            String id = call("dataBridge", new JSONObject().put("code", kind[0]).put("data", file).toString());
            Intent view = nextStarted(1000);
            // Action, type and data are joined into one string, so a mismatch shows all three.
            assertEquals(Intent.ACTION_VIEW + " " + kind[2] + " " + file, view.getAction() + " " + view.getType() + " " + view.getData());
            // Each handled code answers the page with an empty JSON object.
            assertEquals("{}", answer(id));
        }
        // 100001 sends the user to log in again; 999999 is left to the page
        String relogin = call("dataBridge", "{\"code\":\"100001\"}");
        assertEquals(LoginActivity.class.getName(), started(nextStarted(1000)));
        assertEquals("{}", answer(relogin));
        // An unknown code gets no reply and starts nothing within 100 ms.
        assertNull(answer(call("dataBridge", "{\"code\":\"999999\"}")));
        assertNull(nextStarted(100));
    }

    @Test
    public void handlersOpenTheCardPagesAndPrinterScreenAndFinishCloses() throws Exception {
        call("openUserPage", "10002");
        Intent card = nextStarted(1000);
        // The card screen receives the user id in its jump extra.
        assertEquals(PersonalCardActivity.class.getName() + " 10002", started(card) + " " + card.getStringExtra(PersonalCardActivity.EXTRA_INTENT_JUMP));
        call("openUserPage", "");
        assertEquals("用户id为空", ShadowToast.getTextOfLatestToast());

        call("openWebView", backend.baseUrl() + "h5/other.html");
        Intent other = nextStarted(1000);
        // openWebView opens another container on the given address, passed in the same KEY_URL
        // extra.
        assertEquals(backend.baseUrl() + "h5/other.html", other.getStringExtra(NetWorkUtils.KEY_URL));
        assertEquals(JSWebViewActivity.class.getName(), started(other));

        // the printer screen, and the connected printer's name for the page
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        call("openBlueToothConnectPage", "");
        assertEquals(SelectPrinterActivity.class.getName(), started(nextStarted(1000)));
        BluetoothPrinterManager.getInstance().setConnected("KM-300S-01", "00:11:22:33:44:01");
        // The printer manager is a shared instance, so finally disconnects it even when the check
        // fails.
        try {
            call("checkBlueStatus", "");
            // checkBlueStatus sends the printer name to a page handler rather than as a reply to
            // the call.
            assertEquals("KM-300S-01", sentTo("blueToothBridgeCallBack").getString("data"));
        } finally {
            BluetoothPrinterManager.getInstance().setDisconnected();
        }

        assertFalse(screen.isFinishing());
        call("finishBridge", "");
        // finishBridge closes the container itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickersOpenInTheirModeAndHandTheChoiceBack() throws Exception {
        call("selectUserBridge", "");
        Intent one = nextStarted(1000);
        assertEquals(SelectOneUserActivity.class.getName(), started(one));
        // Single-pick mode is shown by the presence of SELECT_ONE_KEY; its value is not checked.
        assertTrue(one.hasExtra(BaseRegistJsActivity.SELECT_ONE_KEY));
        // leaving the picker hands back an empty choice
        SelectOneUserActivity picker = open(one);
        tap(picker.findViewById(R.id.backPressed));
        // Backing out sends a choice that has no id field.
        assertFalse(new JSONObject(sentTo("selectUserBridgeCallBack").getString("data")).has("id"));

        call("selectMoreUserBridge", "");
        Intent more = nextStarted(1000);
        assertEquals(CreateGroupActivity.class.getName(), started(more));
        CreateGroupActivity group = open(more);
        tap(group.findViewById(R.id.doCreateGrp));
        assertTrue(group.isFinishing());
        JSONObject chosen = new JSONObject(sentTo("selectMoreUserBridgeCallBack").getString("data"));
        // Creating the group with nobody chosen reports a count of 0 against a total of 199,
        // joined into one string for a single comparison.
        assertEquals("0/199", chosen.getInt("currentCount") + "/" + chosen.getInt("totalCount"));
    }

    @Test
    public void scannerHandsTheCodeBack() throws Exception {
        // ScanEngine is reached statically, so any earlier feed is cleared before the scanner
        // opens.
        ScanEngine.clear();
        call("openCameraScanner", "");
        CameraScannerActivity scanner = open(nextStarted(1000));
        // The fed code finishes the scanner and comes back as result to openCameraScannerCallBack.
        ScanEngine.feed("773012345678");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        assertEquals("773012345678", new JSONObject(sentTo("openCameraScannerCallBack").getString("data")).getString("result"));
    }

    /**
     * Asks the page handler for a download, checks that the URL reaches DownloadActivity
     * unchanged, and opens that screen.
     */
    private DownloadActivity download(String url) throws Exception {
        call("downloadWithOpenFile", url);
        Intent intent = nextStarted(1000);
        assertEquals(url, intent.getStringExtra(DownloadActivity.EXTRA_DOWNLOAD_URL));
        return open(intent);
    }

    @Test
    public void downloadsTheFileAndOpensItWithAnotherApp() throws Exception {
        DownloadActivity download = download(backend.baseUrl() + "files/docs/guide.pdf");
        assertEquals("guide.pdf", ((TextView) download.findViewById(R.id.fileName)).getText().toString());
        tap(download.findViewById(R.id.doDownload));
        // The download runs asynchronously, and the open button becoming visible marks that it has
        // completed.
        waitFor(() -> download.findViewById(R.id.openWithOtherApp).getVisibility() == View.VISIBLE);
        // The size is shown in bytes with a B suffix; the served guide file is 125 bytes.
        assertEquals("125B", ((TextView) download.findViewById(R.id.fileSize)).getText().toString());
        tap(download.findViewById(R.id.openWithOtherApp));
        Intent view = nextStarted(1000);
        assertEquals("application/pdf", view.getType());
        // The opening intent points at the downloaded file on disk, whose contents must begin with
        // the PDF header.
        assertTrue(new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8).startsWith("%PDF-1.4"));
    }

    @Test
    public void downloadOfAMissingFileFailsAndANonAddressIsRefused() throws Exception {
        DownloadActivity missing = download(backend.baseUrl() + "files/docs/none.pdf");
        tap(missing.findViewById(R.id.doDownload));
        // The failure toast arrives asynchronously, so the test waits for it instead of asserting
        // at once.
        waitFor(() -> "下载失败，请重新再试!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, missing.findViewById(R.id.openWithOtherApp).getVisibility());

        // A bare file name is not an address, so the screen refuses it with a toast and finishes
        // right away.
        DownloadActivity refused = download("guide.pdf");
        assertEquals("下载地址不是一个网址", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }

    /** Holds the talk button down while the user says what the speech stand-in was fed, then lets go. */
    private VoiceDialog talk(String said) throws Exception {
        call("openVoicePage", "");
        VoiceDialog voice = open(nextStarted(1000));
        // With null nothing is fed, so the recognizer hears nothing.
        if (said != null) SpeechEngine.feed(said);
        View button = voice.findViewById(R.id.mirc_action);
        // The button is pressed down and the looper idles so the press is handled; then the tip is
        // checked and the button is released 500 ms later.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("按住说话 向上滑动取消", ((TextView) voice.findViewById(R.id.micrTip)).getText().toString());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return voice;
    }

    @Test
    public void voiceInputReturnsWhatWasSaid() throws Exception {
        VoiceDialog voice = talk("明天上午九点开会");
        assertTrue(voice.isFinishing());
        assertEquals("明天上午九点开会", new JSONObject(sentTo("voiceBridgeCallBack").getString("data")).getString("voiceString"));

        // nothing heard: the panel says so and stays for another try
        voice = talk(null);
        assertEquals("没有听清，请再说一遍", ShadowToast.getTextOfLatestToast());
        assertFalse(voice.isFinishing());
        // Only the first talk sent a callback, because the failed try sent none.
        assertEquals(1, web.getSentMessages().stream().filter(m -> m.contains("voiceBridgeCallBack")).count());
    }

    @Test
    public void alipayBindingReportsTheGrantOrTheRefusal() throws Exception {
        call("openBindAliPay", "app_id=2021000100&target_id=u10001");
        waitFor(() -> sentTo("onAlipayBindCallBack") != null);
        JSONObject granted = new JSONObject(sentTo("onAlipayBindCallBack").getString("data"));
        // A grant reports success with an auth code of 32 characters.
        assertTrue(granted.getBoolean("isSucc") && granted.getString("authCode").length() == 32);

        // Without target_id the binding is refused.
        call("openBindAliPay", "app_id=2021000100");
        // Waits until the newest callback reports failure, because the earlier success is still
        // among the sent messages.
        waitFor(() -> !new JSONObject(sentTo("onAlipayBindCallBack").getString("data")).getBoolean("isSucc"));
        // A refusal carries an empty authCode.
        assertEquals("", new JSONObject(sentTo("onAlipayBindCallBack").getString("data")).getString("authCode"));
    }

    @Test
    public void backRetryAndTheErrorPage() throws Exception {
        // the page fails to load: the error page, then a retry loads it again
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", page);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errPage).getVisibility());
        tap(screen.findViewById(R.id.retry));
        assertEquals(View.GONE, screen.findViewById(R.id.errPage).getVisibility());
        // Retry hides the error page and loads the same URL again.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // the back button goes back in the page's history first, then offers to close; without history it closes
        shadowOf(web).pushEntryToHistory(page);
        // With two history entries, the first back tap goes back once instead of closing.
        shadowOf(web).pushEntryToHistory(page + "#/detail");
        tap(screen.findViewById(R.id.backBtn));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // After going back, the finish text appears and the container stays open; the second tap
        // then closes it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.finishTv).getVisibility());
        assertFalse(screen.isFinishing());
        tap(screen.findViewById(R.id.backBtn));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void phoneBackKeyAsksThePageWhichMayExit() throws Exception {
        pageLoaded();
        // The back key does not close the container directly; the app asks the page through goBack
        // and acts on the page's reply.
        screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        String goBack = sentTo("goBack").getString("callbackId");
        // The reply "back" keeps the container open, while "exit" below closes it.
        web.dispatchMessageFromPage(new JSONObject().put("responseId", goBack).put("responseData", "back").toString());
        assertFalse(screen.isFinishing());

        screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The new goBack call has its own callback id, so the id is read again.
        goBack = sentTo("goBack").getString("callbackId");
        web.dispatchMessageFromPage(new JSONObject().put("responseId", goBack).put("responseData", "exit").toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void textPageShowsAMessageWithItsTitleShortened() {
        MessageBeanResp.ListBean message = new MessageBeanResp.ListBean();
        message.setTheme("关于本周六网点盘点与面单库存核对的通知");
        message.setNewsContent("<p>请各岗位提前核对面单库存。</p>");
        LoadTextWebViewActivity text = Robolectric.buildActivity(LoadTextWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoadTextWebViewActivity.class)
                        .putExtra(LoadTextWebViewActivity.KEY_TEXT_EXTRA, message)).setup().get();
        // The 19-character theme is cut to its first 12 characters followed by "...".
        assertEquals("关于本周六网点盘点与面单...", ((TextView) text.findViewById(R.id.title)).getText().toString());
        // The news content is loaded unchanged as HTML data.
        assertEquals("<p>请各岗位提前核对面单库存。</p>", shadowOf((android.webkit.WebView) text.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        tap(text.findViewById(R.id.backBtn));
        assertTrue(text.isFinishing());
    }
}
