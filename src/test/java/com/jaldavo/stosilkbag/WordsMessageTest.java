/*
 * Drives the waybill message screens against a test Backend seeded with messages, from the Apps
 * entry through the editor, a thread, assignment and search. Lists are read as texts, and titles
 * keeps only the "type（number）" entries so that assertions compare message order. Backend lookups
 * check what the app stored after each action. The @After step waits for the app's Retrofit client
 * to finish its running calls and clears the login, so one test's requests do not land in the
 * next.
 */
package com.jaldavo.stosilkbag;

import static com.jaldavo.stosilkbag.OrderDispatchTest.all;
import static com.jaldavo.stosilkbag.OrderDispatchTest.clickable;
import static com.jaldavo.stosilkbag.OrderDispatchTest.page;
import static com.jaldavo.stosilkbag.OrderDispatchTest.pickWhenOffered;
import static com.jaldavo.stosilkbag.OrderDispatchTest.row;
import static com.jaldavo.stosilkbag.OrderDispatchTest.settle;
import static com.jaldavo.stosilkbag.OrderDispatchTest.tap;
import static com.jaldavo.stosilkbag.OrderDispatchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldavo.device.scanner.ScanEngine;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.activity.otherapp.message.DisturbMsgStieActivity;
import com.jaldavo.stosilkbag.activity.otherapp.message.EditMessageActivity;
import com.jaldavo.stosilkbag.activity.otherapp.message.PinchImgActivity;
import com.jaldavo.stosilkbag.activity.otherapp.message.WaybillDetailsActivity;
import com.jaldavo.stosilkbag.activity.otherapp.message.WordsMessageActivity;
import com.jaldavo.stosilkbag.activity.otherapp.message.WordsMsgDetailActivity;
import com.jaldavo.stosilkbag.activity.otherapp.message.WordsSearchActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.utils.JumpUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

/** Waybill messages, from the Apps entry through creating, replying, assigning and searching. */
@Config(qualifiers = "w360dp-h1000dp")
public class WordsMessageTest extends AppTest {

    /** Lets the requests still running end within this test and leaves no one logged in. */
    @After
    public void letRequestsEnd() throws Exception {
        // Three wait-and-sleep rounds rather than one, so a call started while a response was
        // being handled is also waited for before the test ends.
        for (int i = 0; i < 3; i++) {
            waitFor(() -> {
                // RetrofitFactory keeps its instance in a static field named retrofit, read here
                // by reflection. A null value means no client was built, so no call can be
                // running.
                Retrofit retrofit = ReflectionHelpers.getStaticField(RetrofitFactory.class, "retrofit");
                // The dispatcher's running count covers calls still in flight on the client's
                // threads.
                return retrofit == null || ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() == 0;
            });
            Thread.sleep(50);
        }
        // The login is static, so clearing it here keeps the next test from starting logged in.
        STOApplication.loginBean = null;
    }

    /** The message screen opened from its Apps entry by a user logged in before. */
    private static WordsMessageActivity openFromApps(String employeeId) throws Exception {
        storedLogin(employeeId);
        AppMenuBean app = new AppMenuBean();
        // The same native URL the Apps entry carries; openWithNativeApp must report that it
        // handled the URL itself.
        app.setAppUrl("native://words_message");
        assertTrue(JumpUtils.openWithNativeApp(app));
        // Waits up to 1000 ms for the screen that the jump started.
        return open(nextStarted(1000));
    }

    /** The type-and-waybill titles the shown tab lists, in order. */
    private static List<String> titles(WordsMessageActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.container);
        // Switching the pager here, inside a helper that waitFor calls repeatedly, re-selects the
        // tab on every retry.
        pager.setCurrentItem(tab);
        // The condition is already true; it only gives the tab change a turn before page() reads
        // the shown page.
        waitFor(() -> true);
        return titles(page(pager));
    }

    private static List<String> titles(View list) {
        List<String> out = new ArrayList<>();
        for (String t : texts(list)) {
            // The whole text must match: any prefix, then 12 to 15 digits in full-width brackets.
            // "服务质量（773100000001）" matches with 12 digits, while status labels such as "【未分配】" are
            // skipped.
            if (t.matches(".+（\\d{12,15}）")) out.add(t);
        }
        return out;
    }

    /** The photo grid of a thread's message. */
    private static GridView photos(WordsMsgDetailActivity thread) {
        // The first grid that has an adapter is taken as the photo grid. Null means it has not
        // loaded yet, which the callers' waits allow for.
        for (GridView grid : all(thread.findViewById(R.id.dataView), GridView.class)) {
            if (grid.getAdapter() != null) return grid;
        }
        return null;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // Lets the text change take effect before the next step reads or acts on the screen.
        waitFor(() -> true);
    }

    @Test
    public void appsEntryListsReceivedAndSentMessages() throws Exception {
        WordsMessageActivity screen = openFromApps("10001");
        // Tab 0 holds the two received messages not yet assigned; tabs 1 and 2 below hold the
        // assigned one and the one this user sent.
        waitFor(() -> titles(screen, 0).equals(Arrays.asList("服务质量（773100000001）", "改收件信息（773100000002）")));
        assertTrue(texts(page(screen.findViewById(R.id.container))).contains("【未分配】"));
        waitFor(() -> titles(screen, 1).equals(Arrays.asList("疑难件（773100000004）")));
        assertTrue(texts(page(screen.findViewById(R.id.container))).contains("【已分配】"));
        waitFor(() -> titles(screen, 2).equals(Arrays.asList("拦截件（773100000003）")));
        assertTrue(texts(page(screen.findViewById(R.id.container))).contains("【由我发起】"));
    }

    /** Native graphics: the photos are decoded and compressed for the upload. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedWaybillMessageWithPhotosIsSent() throws Exception {
        WordsMessageActivity screen = openFromApps("10001");
        tap(screen.findViewById(R.id.editWordsAction));
        // Camera and storage permissions are granted before the editor opens, so its scan and
        // photo actions are not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditMessageActivity edit = open(nextStarted(1000));
        // The sender's name is filled from the logged-in user 10001.
        assertEquals("阿伟", ((TextView) edit.findViewById(R.id.tv_personName)).getText().toString());

        // the number is scanned; its trace names the site it was last scanned at
        ScanEngine.clear();
        // Opens the scan screen; ScanEngine.feed then delivers the number as a scan.
        tap(edit.findViewById(R.id.scanAction));
        open(nextStarted(1000));
        ScanEngine.feed("773100000005");
        // The net point is filled from the trace of the scanned number; the wait covers that
        // lookup.
        waitFor(() -> "上海转运中心".equals(((EditText) edit.findViewById(R.id.et_netPoint)).getText().toString()));
        assertEquals("773100000005", ((EditText) edit.findViewById(R.id.et_billNo)).getText().toString());
        // pickWhenOffered chooses the type once the picker offers it.
        pickWhenOffered(edit.findViewById(R.id.wordsTypeAction), "疑难件");
        settle();
        type(edit, R.id.et_wordsTheme, "地址不详");
        type(edit, R.id.et_words, "收件地址缺少门牌号，请联系寄件人");

        // six photos picked, five taken (the limit); the add tile is gone
        GridView grid = edit.findViewById(R.id.photoGrid);
        // The first tile's no_img view is the add tile that opens the gallery.
        tap(grid.getChildAt(0).findViewById(R.id.no_img));
        // The gallery request is captured so that a result can be delivered to it by hand.
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        ClipData clip = null;
        // Six different 400x300 JPEGs at quality 90, their red channel set to 30*i (0 to 150), are
        // written to the cache directory.
        for (int i = 0; i < 6; i++) {
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picked)) {
                Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
                photo.eraseColor(Color.rgb(30 * i, 120, 200));
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(picked));
            // ClipData needs its first item in the constructor; the rest are appended.
            if (clip == null) clip = new ClipData("photos", new String[] {"image/jpeg"}, item);
            else clip.addItem(item);
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, result);
        waitFor(() -> true);
        // Six were offered but only five are kept, the limit.
        assertEquals(5, grid.getAdapter().getCount());
        // With the grid full, the fifth tile shows no add tile.
        assertEquals(View.GONE, grid.getChildAt(4).findViewById(R.id.no_img).getVisibility());

        tap(edit.findViewById(R.id.toolbar_right));
        waitFor(edit::isFinishing);
        // After sending, the new message appears first, above the one this user sent earlier.
        waitFor(() -> titles(page(screen.findViewById(R.id.container))).equals(
                Arrays.asList("疑难件（773100000005）", "拦截件（773100000003）")));
        // The screen switches to tab 2, the sent tab.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.container)).getCurrentItem());
        JsonObject sent = Backend.find("waybillMessages", "BillCode", "773100000005");
        // The target site id comes from the site resolved from the scan.
        assertEquals("o3", Backend.str(sent, "TargetSiteId"));
        assertEquals("地址不详", Backend.str(sent, "Theme"));
        // All five photos are attached to the message's content record.
        assertEquals(5, Backend.find("messageContents", "MessageId", Backend.str(sent, "ID")).getAsJsonArray("Files").size());

        // its thread shows the photos; one opens large from the server
        tap(row(page(screen.findViewById(R.id.container)), "疑难件（773100000005）"));
        WordsMsgDetailActivity thread = open(nextStarted(1000));
        waitFor(() -> photos(thread) != null && photos(thread).getChildCount() == 5);
        // Opening the fifth photo starts the large-image screen with the photo's server URL.
        tap(photos(thread).getChildAt(4).findViewById(R.id.item_image));
        Intent big = nextStarted(1000);
        assertEquals(PinchImgActivity.class.getName(), big.getComponent().getClassName());
        String photo = big.getStringExtra(PinchImgActivity.KEY_IMAGE_URL);
        // The photo is served from the upload location under the test backend's base URL.
        assertTrue(photo.startsWith(backend.baseUrl() + "files/message/IMG_"));
        // A plain client downloads the photo to check the stored bytes themselves.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(photo).build()).execute()) {
            byte[] jpeg = response.body().bytes();
            // FF D8 is the JPEG start-of-image marker, so the server holds a real JPEG.
            assertEquals(0xFF, jpeg[0] & 0xFF);
            assertEquals(0xD8, jpeg[1] & 0xFF);
        }
    }

    @Test
    public void messageWithoutWaybillOrWithTooLittleTextIsRefused() throws Exception {
        storedLogin("10001");
        // The editor is opened directly, without the Apps entry.
        EditMessageActivity edit = open(new Intent(RuntimeEnvironment.getApplication(), EditMessageActivity.class));
        settle();
        tap(edit.findViewById(R.id.toolbar_right));
        // Sending an empty form first fails on the missing waybill number.
        assertEquals("请输入运单号码", ShadowToast.getTextOfLatestToast());

        // a net point typed but not picked is no net point
        type(edit, R.id.et_billNo, "7731");
        type(edit, R.id.et_netPoint, "上海");
        pickWhenOffered(edit.findViewById(R.id.wordsTypeAction), "服务质量");
        settle();
        type(edit, R.id.et_wordsTheme, "派件态度");
        type(edit, R.id.et_words, "收件地址缺少门牌号");
        tap(edit.findViewById(R.id.toolbar_right));
        // Everything is filled except a picked net point, and that is the only refusal.
        assertEquals("请选择网点", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_billNo, "773100000001");
        // A full number lets the net point be filled from its trace.
        waitFor(() -> "浦东张江承包区".equals(((EditText) edit.findViewById(R.id.et_netPoint)).getText().toString()));
        // Padded with spaces, the text has only two non-space characters.
        type(edit, R.id.et_words, " 太慢   ");
        tap(edit.findViewById(R.id.toolbar_right));
        assertEquals("请输入5个以上的文字，以\n帮助我们更好的沟通。", ShadowToast.getTextOfLatestToast());
        // The table keeps its four seeded messages, so none of the refused sends was stored.
        assertEquals(4, Backend.table("waybillMessages").size());
    }

    @Test
    public void threadShowsRepliesAndTheTraceAndTakesAReply() throws Exception {
        WordsMessageActivity screen = openFromApps("10001");
        ViewPager pager = screen.findViewById(R.id.container);
        waitFor(() -> titles(screen, 1).size() == 1);
        tap(row(page(pager), "疑难件（773100000004）"));
        WordsMsgDetailActivity thread = open(nextStarted(1000));
        View list = thread.findViewById(R.id.dataView);
        // The thread waits until a reply text is shown, so its replies have loaded.
        waitFor(() -> texts(list).contains("已联系收件人，明天上午派送"));
        assertTrue(texts(list).containsAll(Arrays.asList("发起人：王强", "发起网点：上海转运中心", "类型：疑难件",
                "主题：地址不详", "留言内容：收件地址只写到小区，电话无人接听", "请尽快联系收件人")));
        assertEquals("留言分配：赵敏", ((TextView) thread.findViewById(R.id.tv_distribution)).getText().toString());

        type(thread, R.id.et_sendWords, "已改约明天下午");
        tap(thread.findViewById(R.id.sendWordsAction));
        // The reply is stored as M2's fourth content.
        waitFor(() -> Backend.where("messageContents", "MessageId", "M2").size() == 4);
        assertEquals("已改约明天下午", Backend.str(Backend.find("messageContents", "ID", "C7"), "Content"));
        // The reply's author is the logged-in user's name, not the id used to log in.
        assertEquals("张伟", Backend.str(Backend.find("messageContents", "ID", "C7"), "CreateBy"));
        // A second instance opened from the same intent must load the reply from the server.
        WordsMsgDetailActivity again = open(new Intent(thread.getIntent()));
        waitFor(() -> texts(again.findViewById(R.id.dataView)).contains("已改约明天下午"));

        tap(thread.findViewById(R.id.orderFollowAction));
        WaybillDetailsActivity trace = open(nextStarted(1000));
        // The trace screen lists the waybill's scans as "type  site".
        waitFor(() -> texts(trace.findViewById(R.id.recyclerView)).contains("派件  上海浦东网点"));
        assertTrue(texts(trace.findViewById(R.id.recyclerView)).contains("到件  上海浦东网点"));
    }

    @Test
    public void messagesAssignedToAContractAreaMoveToTheAssignedTab() throws Exception {
        WordsMessageActivity screen = openFromApps("10001");
        waitFor(() -> titles(screen, 0).size() == 2);
        // Opens the screen for choosing messages to assign.
        tap(screen.findViewById(R.id.toolbar_right));
        Activity choose = open(nextStarted(1000));
        View list = choose.findViewById(R.id.dataView);
        waitFor(() -> titles(list).size() == 2);
        tap(row(list, "服务质量（773100000001）"));
        tap(row(list, "改收件信息（773100000002）"));
        // The confirm button counts the selected messages.
        assertEquals("确定（2）", ((TextView) choose.findViewById(R.id.confirmAction)).getText().toString());
        tap(choose.findViewById(R.id.confirmAction));

        DisturbMsgStieActivity assign = open(nextStarted(1000));
        tap(assign.findViewById(R.id.netSelAction));
        // Sites are listed as "name | code".
        waitFor(() -> texts(assign.findViewById(R.id.dataView)).contains("浦东张江承包区 | 310101001"));
        tap(clickable(assign.findViewById(R.id.dataView), "浦东张江承包区 | 310101001"));
        tap(assign.findViewById(R.id.doSubMitActoin));
        waitFor(assign::isFinishing);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        // After a successful assignment the message screen is started again.
        assertEquals(WordsMessageActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        // Both assigned messages now appear on the assigned tab, above the one already there.
        waitFor(() -> titles(page(screen.findViewById(R.id.container))).equals(Arrays.asList(
                "改收件信息（773100000002）", "服务质量（773100000001）", "疑难件（773100000004）")));
        // The reopened screen shows tab 1, the assigned tab.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.container)).getCurrentItem());
        assertEquals("浦东张江承包区", Backend.str(Backend.find("waybillMessages", "ID", "M1"), "DealSite"));
    }

    @Test
    public void aMessageIsAssignedToACourierFromItsThread() throws Exception {
        storedLogin("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsMsgDetailActivity.class);
        // The thread is opened directly for the seeded message M1.
        intent.putExtra(WordsMsgDetailActivity.MESSAGE_ID, "M1");
        WordsMsgDetailActivity thread = open(intent);
        waitFor(() -> "留言分配：未分配".equals(((TextView) thread.findViewById(R.id.tv_distribution)).getText().toString()));
        tap(thread.findViewById(R.id.distributionAction));
        // Assignment is started for a result, captured so it can be returned below.
        ShadowActivity.IntentForResult started = shadowOf(thread).getNextStartedActivityForResult();
        DisturbMsgStieActivity assign = open(started.intent);
        tap(assign.findViewById(R.id.personSelAction));
        waitFor(() -> texts(assign.findViewById(R.id.dataView)).contains("孙杰 | 3101013005"));
        tap(clickable(assign.findViewById(R.id.dataView), "孙杰 | 3101013005"));
        tap(assign.findViewById(R.id.doSubMitActoin));
        waitFor(assign::isFinishing);
        // The assignment screen's result is delivered to the thread by hand, and the thread then
        // shows the chosen courier.
        shadowOf(thread).receiveResult(started.intent, shadowOf(assign).getResultCode(), shadowOf(assign).getResultIntent());
        assertEquals("孙杰", ((TextView) thread.findViewById(R.id.tv_distribution)).getText().toString());
        JsonObject m1 = Backend.find("waybillMessages", "ID", "M1");
        assertEquals("13005", Backend.str(m1, "DealUserId"));
        // Choosing a courier also stores that courier's site on the message.
        assertEquals("o4", Backend.str(m1, "DealSiteId"));
    }

    @Test
    public void searchByWaybillNumberFindsItsMessages() throws Exception {
        WordsMessageActivity screen = openFromApps("10001");
        tap(screen.findViewById(R.id.searchAction));
        WordsSearchActivity search = open(nextStarted(1000));
        EditText box = search.findViewById(R.id.et_search);
        box.setText("773100000002");
        // The keyboard's search action runs the search; no button is involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> titles(search.findViewById(R.id.dataView)).equals(Arrays.asList("改收件信息（773100000002）")));
        assertTrue(texts(search.findViewById(R.id.dataView)).contains("【未分配】"));
        tap(row(search.findViewById(R.id.dataView), "改收件信息（773100000002）"));
        WordsMsgDetailActivity thread = open(nextStarted(1000));
        waitFor(() -> "运单号：773100000002".equals(((TextView) thread.findViewById(R.id.tv_billNo)).getText().toString()));
    }

    @Test
    public void searchWantsAWaybillNumberAndSaysWhenNothingIsFound() throws Exception {
        storedLogin("10001");
        WordsSearchActivity search = open(new Intent(RuntimeEnvironment.getApplication(), WordsSearchActivity.class));
        EditText box = search.findViewById(R.id.et_search);
        box.setText("7731");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The short number is refused with a toast before any list is shown.
        assertEquals("请输入正确运单号", ShadowToast.getTextOfLatestToast());
        box.setText("773199999999");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A well-formed number with no messages shows the empty layout and a tip that names the
        // number.
        waitFor(() -> search.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        assertEquals("找不到关于773199999999的相关信息", ((TextView) search.findViewById(R.id.keywordTips)).getText().toString());
    }

    @Test
    public void followingTheWaybillOfAMessageThatDidNotLoadOpensNothing() throws Exception {
        storedLogin("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsMsgDetailActivity.class);
        // M404 is not in the seeded data, so the thread fails to load.
        intent.putExtra(WordsMsgDetailActivity.MESSAGE_ID, "M404");
        WordsMsgDetailActivity thread = open(intent);
        // String.valueOf keeps the comparison working while no toast has been shown yet.
        waitFor(() -> "留言不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        tap(thread.findViewById(R.id.orderFollowAction));
        // With no message loaded, following the waybill starts no activity.
        assertEquals(null, shadowOf(thread).getNextStartedActivity());
    }
}
