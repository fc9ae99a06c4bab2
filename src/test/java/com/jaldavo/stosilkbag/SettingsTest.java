/*
 * Covers the settings hub: sharing to WeChat from the server's share config, rows that open their
 * screens, and notification switches and quiet hours applied to IM and push notices. It also
 * covers the per-category notify strategy, clearing the cache and the IM chat cache, and the help
 * and customer-service drawer rows. Helpers walk the view tree (texts, views, click by label),
 * install a WeChat package for the SDK to find, and open the notification screen under a patched
 * SDK level. The @Before resets the tap debouncers' static state, because it persists between
 * tests in one JVM.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.jpush.android.api.JPushInterface;

import com.example.commlibrary.view.SwitchButton;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.msg.ApplyMessageSettingsActivity;
import com.jaldavo.stosilkbag.activity.user.ClearCacheActivity;
import com.jaldavo.stosilkbag.activity.user.MessageNotificationActivity;
import com.jaldavo.stosilkbag.activity.user.SettingActivity;
import com.jaldavo.stosilkbag.activity.user.usercenter.AboutAppActivity;
import com.jaldavo.stosilkbag.activity.web.JSWebViewActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.netease.nimlib.local.ImDriver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.UnicornServiceActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The settings hub and sharing the app to WeChat, notification settings, clearing
 * the cache, help and online customer service.
 */
public class SettingsTest extends AppTest {

    /** WeChat's public signing certificate, which the WeChat SDK checks before it hands a share over. */
    private static final String WECHAT_CERTIFICATE = ""
            + "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** Taps are debounced through static state that outlives a test: start each test with no earlier tap. */
    @Before
    public void forgetEarlierTaps() {
        // If an earlier test left ButterKnife's static flag false mid-debounce, the first @OnClick
        // tap here would be swallowed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // A last click time of -1 puts any first tap outside the app's own debounce window.
        ReflectionHelpers.setStaticField(ViewClickUtils.class, "lastClickTime", -1L);
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of all text views inside a view. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Buttons and other TextView subclasses are collected too; the walk is depth-first, so
        // texts come in layout order.
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** All views of the type in root, root included, in layout order. */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Root is tested first, so a matching root comes ahead of its children.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static void click(View root, String label) {
        for (TextView view : views(root, TextView.class)) {
            // contentEquals compares the characters of the view's CharSequence whatever its type.
            // The first match in layout order is tapped, and an AssertionError names a missing
            // label.
            if (label.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static boolean isChecked(Activity a, int id) {
        return ((SwitchButton) a.findViewById(id)).isChecked();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone has WeChat installed: its package, signed with WeChat's certificate. */
    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Signature is built from the hex string of the certificate bytes.
        wechat.signatures = new Signature[] {new Signature(WECHAT_CERTIFICATE)};
        // The shadow package manager now reports the package as installed with this signature,
        // which the WeChat SDK checks before it starts WeChat's entry activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Native graphics: the share thumbnail is a real PNG, as small as WeChat wants it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsTheServersShareInfoToWeChat() {
        storedLogin("10001");
        installWeChat();
        SettingActivity settings = start(SettingActivity.class);
        // The app fetches the share info from the server's config and hands the request to the
        // WeChat SDK, which starts WeChat's entry activity.
        settings.findViewById(R.id.commonWeiXin).performClick();

        Intent toWeChat = nextStarted(3000);
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", toWeChat.getComponent().getClassName());
        // The request is rebuilt from the started intent's extras, so its fields can be compared.
        SendMessageToWX.Req share = new SendMessageToWX.Req(toWeChat.getExtras());
        // WXSceneSession: the share goes to a chat rather than to moments or favourites.
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        assertEquals("员工的移动办公助手", share.message.title);
        assertEquals("消息、通讯录、审批和常用应用都在这里，扫码下载安装。", share.message.description);
        assertEquals("https://h5.example/download/index.html", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        // A non-empty thumbnail needs the NATIVE graphics mode, so that the bitmap is really
        // encoded.
        assertTrue(share.message.thumbData.length > 0);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndShareNeedsTheShareInfo() {
        storedLogin("10001");
        installWeChat();
        SettingActivity settings = start(SettingActivity.class);
        // rows and screens are paired by index, so both arrays must keep the same order.
        int[] rows = {R.id.commonMessageNotiification, R.id.commonClearCache, R.id.commonAboutApp};
        Class<?>[] screens = {MessageNotificationActivity.class, ClearCacheActivity.class, AboutAppActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // Runs the click's posted work before the started intent is read.
            idle();
            assertEquals(screens[i].getName(), nextStarted(1000).getComponent().getClassName());
        }

        // Removing config app.jn.share.info makes the next share attempt fail on the server.
        Backend.table("configs").remove(Backend.find("configs", "code", "app.jn.share.info"));
        settings.findViewById(R.id.commonWeiXin).performClick();
        // The failure shows as a 配置不存在 toast, and no intent to WeChat is started.
        waitFor(() -> "配置不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(500));
    }

    /** Opens the screen as on an Android 7 phone, which shows the vibrate, ring and quiet-hours rows (8.0 and later hide them). */
    private static MessageNotificationActivity openNotificationSettingsOnAndroid7() {
        // Saved so the finally block restores the real level even when the visibility assertion
        // throws; otherwise later tests would run as API 25.
        int sdk = Build.VERSION.SDK_INT;
        // API 25 is Android 7.1, below the 8.0 level at which the screen hides those rows.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            MessageNotificationActivity screen = start(MessageNotificationActivity.class);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.noVoiceByTimeLayout).getVisibility());
            return screen;
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Sets the quiet-hours picker's four wheels and confirms. */
    private static void pickQuietHours(int... values) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels are taken in layout order: start hour, start minute, end hour, end minute.
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        click(picker.getWindow().getDecorView(), "确定");
    }

    /** The latest status-bar notification with this title. */
    private static Notification notice(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification found = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Later matches overwrite earlier ones, so the newest notice with that title wins;
            // null when none has it.
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) found = n;
        }
        return found;
    }

    @Test
    public void notificationSwitchesAndQuietHoursReachImAndPush() {
        storedLogin("10001");
        Application app = RuntimeEnvironment.getApplication();
        // Logs in to IM and sets the push alias, so both chat messages and pushes can produce
        // notices.
        NIMClient.getService(AuthService.class).login(new LoginInfo("10001", "10001"));
        JPushInterface.setAlias(app, 1, "10001");
        MessageNotificationActivity screen = openNotificationSettingsOnAndroid7();
        // Turns off sound (switchVoice) and message details (switchShowDetail), leaving vibration
        // on.
        screen.findViewById(R.id.switchVoice).performClick();
        screen.findViewById(R.id.switchShowDetail).performClick();

        // a chat message now only vibrates; so does a push, whose notice the app shows without the text
        ImDriver.receiveText("10002", "10001", SessionTypeEnum.P2P, "在吗");
        idle();
        // A chat notice is titled with the sender's account, here 10002; its defaults now hold
        // vibration only.
        assertEquals(Notification.DEFAULT_VIBRATE, notice("10002").defaults);
        assertTrue(JPushInterface.deliverNotification(app, "10001", "会议通知", "明天九点开会", "{}"));
        assertEquals(Notification.DEFAULT_VIBRATE, notice("会议通知").defaults);
        // The defaults are already set when deliverNotification returns, but the replaced text is
        // checked only after an idle.
        idle();
        assertEquals("收到一条新消息", notice("会议通知").extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // quiet hours all day long: pushes come silently
        screen.findViewById(R.id.switchMessagePrivacySettings).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlPrivacySetting).getVisibility());
        screen.findViewById(R.id.rlPrivacySetting).performClick();
        // 00:00 to 23:59 covers the whole day, so any push falls inside quiet hours.
        pickQuietHours(0, 0, 23, 59);
        assertEquals("00:00-23:59", text(screen, R.id.tvPrivacySetting));
        JPushInterface.deliverNotification(app, "10001", "会议取消", "明天的会取消", "{}");
        // defaults 0 means no sound, vibration or lights for the notice.
        assertEquals(0, notice("会议取消").defaults);

        // the screen reads the choices back
        MessageNotificationActivity again = openNotificationSettingsOnAndroid7();
        assertFalse(isChecked(again, R.id.switchVoice));
        assertTrue(isChecked(again, R.id.switchVibrate));
        assertFalse(isChecked(again, R.id.switchShowDetail));
        assertTrue(isChecked(again, R.id.switchMessagePrivacySettings));
        assertEquals("00:00-23:59", text(again, R.id.tvPrivacySetting));
    }

    @Test
    public void quietHoursMustNotRunPastMidnightAndNewsOffHidesTheRest() {
        storedLogin("10001");
        MessageNotificationActivity screen = openNotificationSettingsOnAndroid7();
        screen.findViewById(R.id.switchMessagePrivacySettings).performClick();
        screen.findViewById(R.id.rlPrivacySetting).performClick();
        // 22:00 to 08:00 starts later than it ends, so it is refused with a toast.
        pickQuietHours(22, 0, 8, 0);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("22:00-08:00", text(screen, R.id.tvPrivacySetting));

        // Turning off switchAcceptMessage hides every other choice (llShow) and is kept, as a
        // fresh screen shows; switchSmsNotification stays checked.
        screen.findViewById(R.id.switchAcceptMessage).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.llShow).getVisibility());
        assertTrue(isChecked(screen, R.id.switchSmsNotification));
        assertFalse(isChecked(start(MessageNotificationActivity.class), R.id.switchAcceptMessage));
    }

    @Test
    public void notifyStrategyPerCategoryIsKeptForTheEmployee() {
        storedLogin("10001");
        ApplyMessageSettingsActivity screen = start(ApplyMessageSettingsActivity.class);
        // Email notification is on by default.
        assertTrue(isChecked(screen, R.id.switchEmail));
        screen.findViewById(R.id.switchEmail).performClick();
        // The tap updates the strategy held by STOApplication at once; the second screen shows it
        // was also stored, with other categories such as calendar left unchanged.
        assertFalse(STOApplication.getInstance().getNotifyStrategy().isEmail());
        ApplyMessageSettingsActivity again = start(ApplyMessageSettingsActivity.class);
        assertFalse(isChecked(again, R.id.switchEmail));
        assertTrue(isChecked(again, R.id.switchCalendar));
    }

    private static File write(File file, int bytes) throws IOException {
        // Parent folders are created first; the file is filled with the given number of zero
        // bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void clearCacheShowsTheSizeOfTheFilesAndRemovesThem() throws Exception {
        storedLogin("10001");
        Application app = RuntimeEnvironment.getApplication();
        File report = write(new File(app.getFilesDir(), "download/report.pdf"), 1024 * 1024);
        File thumb = write(new File(app.getCacheDir(), "image_cache/thumb.jpg"), 512 * 1024);
        // Written inside the IM SDK's storage folder, which the app clears separately on a worker
        // thread.
        File sdkImage = write(new File(NIMClient.getSdkStorageDirPath(), "image/photo.jpg"), 1000);

        SettingActivity settings = start(SettingActivity.class);
        // 1024*1024 + 512*1024 bytes is 1.5 × 1048576, shown as 1.50 MB; the 1000 SDK bytes would
        // not change that two-decimal figure.
        assertTrue(texts(settings.findViewById(R.id.commonClearCache)).contains("1.50 MB"));
        settings.findViewById(R.id.commonClearCache).performClick();
        ClearCacheActivity clear = open(nextStarted(1000));
        assertEquals("1.50 MB", text(clear, R.id.tvCacheSize));

        clear.findViewById(R.id.llClearAllCache).performClick();
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tvClear);
        assertEquals("清空本地所有缓存数据", confirm.getText().toString());
        confirm.performClick();
        // The size reads 0.00 MB right after confirming, and both files are already gone, before
        // the SDK folder is cleared.
        assertEquals("0.00 MB", text(clear, R.id.tvCacheSize));
        assertFalse(report.exists());
        assertFalse(thumb.exists());
        // the IM SDK's own storage is emptied on a worker thread
        waitFor(() -> clear.findViewById(R.id.ivClearAllCache).getVisibility() == View.GONE);
        assertFalse(sdkImage.exists());
    }

    @Test
    public void clearingTheChatCacheHidesTheChatHistory() {
        storedLogin("10001");
        NIMClient.getService(AuthService.class).login(new LoginInfo("10001", "10001"));
        idle();
        IMMessage message = ImDriver.receiveText("10002", "10001", SessionTypeEnum.P2P, "在吗");
        MsgService messages = NIMClient.getService(MsgService.class);
        // The received message is found by its UUID before clearing, so the empty result later
        // proves the clearing removed it.
        assertEquals(1, messages.queryMessageListByUuidBlock(Collections.singletonList(message.getUuid())).size());

        ClearCacheActivity clear = start(ClearCacheActivity.class);
        clear.findViewById(R.id.rlClearLocalChatCache).performClick();
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tvClear);
        assertEquals("清空本地聊天缓存", confirm.getText().toString());
        confirm.performClick();
        // ivClearLocalChatCache hides only when the clearing finishes.
        waitFor(() -> clear.findViewById(R.id.ivClearLocalChatCache).getVisibility() == View.GONE);
        assertTrue(messages.queryMessageListByUuidBlock(Collections.singletonList(message.getUuid())).isEmpty());
    }

    /** Drawer rows 8 and 9 of the main screen. */
    @Test
    public void helpOpensItsPageAndCustomerServiceOpensTheServiceScreen() throws Exception {
        storedLogin("10001");
        // Stores FIRST_USED as false before the main screen is set up.
        SharedPreferencesUtils.saveBoolean(RuntimeEnvironment.getApplication(), "FIRST_USED", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Drains every screen the main screen started on setup, so the next intent read belongs to
        // the menu taps.
        while (nextStarted(300) != null) {
            // screens Main opens by itself on first use
        }

        // onMenuItemClick is static and takes the drawer position: 8 for help, 9 for online
        // customer service.
        MainActivity.onMenuItemClick(8);
        Intent help = nextStarted(1000);
        assertEquals(JSWebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://h5.example/help/index.html#", help.getStringExtra(NetWorkUtils.KEY_URL));

        MainActivity.onMenuItemClick(9);
        // open casts the started intent's screen to UnicornServiceActivity, so the assignment
        // fails if another screen was started.
        UnicornServiceActivity service = open(nextStarted(1000));
        assertEquals("在线客服", service.getTitle().toString());
        assertTrue(texts(service.getWindow().getDecorView()).get(0).contains("在线客服 http://www.company.example/"));
    }
}
