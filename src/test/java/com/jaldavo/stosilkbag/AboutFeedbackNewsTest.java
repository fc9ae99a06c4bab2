package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.example.commlibrary.util.SPUtils;
import com.google.gson.JsonObject;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.activity.LauncherActivity;
import com.jaldavo.stosilkbag.activity.user.AboutDetailActivity;
import com.jaldavo.stosilkbag.activity.user.FeedBackActivity;
import com.jaldavo.stosilkbag.activity.user.MessageCenterActivity;
import com.jaldavo.stosilkbag.activity.user.NewFeedBackActivity;
import com.jaldavo.stosilkbag.activity.user.usercenter.AboutAppActivity;
import com.jaldavo.stosilkbag.activity.web.LoadTextWebViewActivity;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Version history, feedback with a picture and its history, the message centre. */
public class AboutFeedbackNewsTest extends AppTest {

    /** Taps are debounced through static state that outlives a test: start each test with no earlier tap. */
    @Before
    public void forgetEarlierTaps() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ViewClickUtils.class, "lastClickTime", -1L);
    }

    /** SPUtils keeps its preferences in a static map that outlives this test's app: let the next test open its own. */
    @After
    public void dropCachedPreferences() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "INSTANCES").clear();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** The list row at position (rows are laid out by the looper). */
    private static View row(Activity a, int position) {
        waitFor(() -> list(a).findViewHolderForAdapterPosition(position) != null);
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen's list gets the next page, as when pulled up at its end. */
    private static boolean loadMore(Activity a, int id) {
        return ((SmartRefreshLayout) a.findViewById(id)).autoLoadMore();
    }

    @Test
    public void aboutListsTheVersionsPageByPageAndOpensOne() throws Exception {
        storedLogin("10001");
        for (int i = 1; i <= 20; i++) {
            JsonObject version = new JsonObject();
            version.addProperty("version", "0.1." + i);
            version.addProperty("updateTime", String.format("2022-%02d-%02d", (i + 1) / 2, i));
            version.addProperty("updateContent", "修复已知问题");
            Backend.table("versions").add(version);
        }
        AboutAppActivity about = start(AboutAppActivity.class);
        waitFor(() -> list(about).getAdapter().getItemCount() == 20);
        assertEquals("示例1.0.0", text(row(about, 0), R.id.tvVersion));
        assertEquals("2023-01-10", text(row(about, 0), R.id.tvTime));
        assertTrue(loadMore(about, R.id.smartrefreshlayout));
        waitFor(() -> list(about).getAdapter().getItemCount() == 22);
        assertFalse(loadMore(about, R.id.smartrefreshlayout));

        row(about, 0).performClick();
        AboutDetailActivity detail = open(nextStarted(1000));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.ll_container)).getChildCount());
    }

    /** A moment later, as a person taps again (the screen ignores taps within half a second). */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The feedback screen of a user who has allowed the camera and storage. */
    private static NewFeedBackActivity openFeedback() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(NewFeedBackActivity.class);
    }

    private static void chooseType(NewFeedBackActivity screen, int position) {
        pause();
        screen.findViewById(R.id.rlFeedbackType).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor(() -> types.findViewHolderForAdapterPosition(position) != null);
        types.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvType).performClick();
    }

    private static byte[] fetch(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** Native graphics: uCrop decodes and crops a real picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithTypeTextAndPictureIsUploadedAndListed() throws Exception {
        storedLogin("10001");
        // the upload address is one of the server's configs, fetched as at start
        LauncherActivity.fetchConfig();
        waitFor(() -> backend.baseUrl().equals(SPUtils.getInstance(LauncherActivity.CONFIG_FILE_NAME).getString("img.upload.url") + "/"));
        NewFeedBackActivity screen = openFeedback();
        chooseType(screen, 1);
        assertEquals("功能问题", text(screen.getWindow().getDecorView(), R.id.tvFeedbackType));
        ((EditText) screen.findViewById(R.id.etFeedbackContent)).setText("扫描后列表不刷新");

        // a picture from the gallery, cropped
        GridView grid = screen.findViewById(R.id.photoGrid);
        grid.getChildAt(0).findViewById(R.id.no_img).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.select).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(30, 120, 200));
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // uCrop's screen: the user takes the crop as offered
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        UCropActivity cropper = open(crop.intent);
        waitFor(() -> ((ImageView) cropper.findViewById(com.yalantis.ucrop.R.id.image_view_crop)).getDrawable() != null);
        shadowOf(cropper).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        waitFor(cropper::isFinishing);
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        File cropped = new File(UCrop.getOutput(shadowOf(cropper).getResultIntent()).getPath());
        assertEquals(2, grid.getAdapter().getCount());
        while (nextStarted(0) != null) {
            // the gallery and crop screens asked for above
        }

        pause();
        screen.findViewById(R.id.tvFeedback).performClick();
        FeedBackActivity history = open(nextStarted(5000));
        assertTrue(screen.isFinishing());
        waitFor(() -> list(history).getAdapter().getItemCount() == 1);
        View entry = row(history, 0);
        assertEquals("反馈类型：功能问题", text(entry, R.id.tvFeedbackType));
        assertEquals("反馈内容：扫描后列表不刷新", text(entry, R.id.tvFeedbackContent));
        assertEquals(1, ((LinearLayout) entry.findViewById(R.id.photoll)).getChildCount());
        entry.findViewById(R.id.llPackUpDetails).performClick();
        waitFor(() -> row(history, 0).findViewById(R.id.llShowDetails).getVisibility() == View.VISIBLE);
        assertEquals("未处理", text(row(history, 0), R.id.tvDispose));

        // the server serves the picture under the link it gave
        String link = Backend.str(Backend.find("feedbacks", "employeeId", "10001"), "imgUrls");
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), fetch(backend.baseUrl() + "files/" + link));
    }

    @Test
    public void feedbackNeedsATypeAndText() {
        storedLogin("10001");
        NewFeedBackActivity screen = openFeedback();
        pause();
        screen.findViewById(R.id.tvFeedback).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        chooseType(screen, 4);
        pause();
        screen.findViewById(R.id.tvFeedback).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(300));
        assertEquals(0, Backend.table("feedbacks").size());
    }

    @Test
    public void messageCentrePagesTheNewsAndOpensOneAsRichText() throws Exception {
        storedLogin("10001");
        for (int i = 1; i <= 20; i++) {
            JsonObject news = new JsonObject();
            news.addProperty("id", "w" + i);
            news.addProperty("theme", "第" + i + "周安全提示");
            news.addProperty("newsContent", "<p>注意行车安全</p>");
            news.addProperty("createTime", String.format("2023-01-%02d 08:00:00", i));
            Backend.table("news").add(news);
        }
        MessageCenterActivity centre = start(MessageCenterActivity.class);
        waitFor(() -> list(centre).getAdapter().getItemCount() == 20);
        assertEquals("端午节放假安排", text(row(centre, 0), R.id.tvTitle));
        assertEquals("2023-06-15 09:30:00", text(row(centre, 0), R.id.tvTime));
        assertTrue(text(row(centre, 0), R.id.tvContent).startsWith("端午节放假时间为6月22日至6月24日，共3天。"));
        assertTrue(loadMore(centre, R.id.smartrefreshlayout));
        waitFor(() -> list(centre).getAdapter().getItemCount() == 23);
        assertFalse(loadMore(centre, R.id.smartrefreshlayout));

        row(centre, 0).performClick();
        LoadTextWebViewActivity page = open(nextStarted(1000));
        assertEquals("端午节放假安排", text(page.getWindow().getDecorView(), R.id.title));
        assertEquals(Backend.str(Backend.find("news", "id", "n3"), "newsContent"),
                shadowOf(page.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void newsOpenedByIdComesFromTheServer() throws Exception {
        storedLogin("10001");
        LoadTextWebViewActivity page = open(new Intent(RuntimeEnvironment.getApplication(), LoadTextWebViewActivity.class)
                .putExtra(LoadTextWebViewActivity.KEY_ID_EXTRA, "n1"));
        waitFor(() -> !text(page.getWindow().getDecorView(), R.id.title).isEmpty());
        assertEquals("关于规范派件签收扫描的通...", text(page.getWindow().getDecorView(), R.id.title));

        open(new Intent(RuntimeEnvironment.getApplication(), LoadTextWebViewActivity.class)
                .putExtra(LoadTextWebViewActivity.KEY_ID_EXTRA, "n9"));
        waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void messageCentreWithoutNewsSaysSo() {
        storedLogin("10001");
        Backend.data().add("news", new com.google.gson.JsonArray());
        MessageCenterActivity centre = start(MessageCenterActivity.class);
        waitFor(() -> centre.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, centre.findViewById(R.id.smartrefreshlayout).getVisibility());
    }
}
