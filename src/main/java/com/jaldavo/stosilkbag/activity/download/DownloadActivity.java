/*
 * Screen that downloads one file from a URL passed in the intent, shows its progress and then lets
 * the user open the result with another app. initViews checks the URL and fills in the name and
 * type from its last path segment. A click on doDownload or start begins a Downloader whose
 * callbacks move the progress bar, keep the cancel handle in task and store the finished File in
 * downloadedFile. The downloading flag and task together decide whether start cancels or starts
 * again, and leaving the screen cancels any task.
 */
package com.jaldavo.stosilkbag.activity.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.config.AppConfig;
import com.jaldavo.stosilkbag.uikit.common.util.file.FileTypeUtils;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.utils.OpenFilesUtil;
import com.jaldavo.stosilkbag.utils.OpenUtils;
import com.jaldavo.stosilkbag.utils.http.download.Downloader;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;

public class DownloadActivity extends BaseActivity {
    /**
     * Intent extra key under which callers put the download URL; if it is absent, the activity
     * finishes at once.
     */
    public static final String EXTRA_DOWNLOAD_URL = "DOWNLOAD_URL";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.fileSize)
    TextView fileSize;
    @BindView(R.id.fileName)
    TextView fileName;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.openWithOtherApp)
    Button openWithOtherApp;
    @BindView(R.id.doDownload)
    Button doDownload;
    @BindView(R.id.fileType)
    TextView fileType;
    @BindView(R.id.progressLayout)
    AutoRelativeLayout progressLayout;

    /**
     * Cancel handle the Downloader hands over through controller; it stays null until a download
     * has reported it.
     */
    private org.xutils.common.Callback.Cancelable task;
    /**
     * True from a download click until onFinished; together with task it makes start cancel the
     * download instead of starting a new one.
     */
    private boolean downloading = false;
    private String downloadUrl = "";
    /**
     * Set only by a successful download; openWithOtherAppClicked checks it for null before using
     * it.
     */
    private File downloadedFile; //已下载的文件

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_download;
    }

    @Override
    public void initViews() {
        title.setText("文件传输");
        progressLayout.setVisibility(View.GONE); //开始是隐藏,点开始才能显示
        // 获取下载地址,检查是标准的地址
        if (!getIntent().hasExtra(EXTRA_DOWNLOAD_URL)) {
            finish();
        } else {
            downloadUrl = getIntent().getStringExtra(EXTRA_DOWNLOAD_URL);
            if (TextUtils.isEmpty(downloadUrl)) {
                finish();
            } else if (!KeywordHighlighter.isUrl(downloadUrl)) {
                MyToastUtils.showInfoToast("下载地址不是一个网址");
                finish();
            } else {
                // The file name is the text after the last slash, e.g. a URL ending in
                // /docs/report.pdf gives the name report.pdf, and FileTypeUtils.getExtension
                // derives the type from it.
                String[] split = downloadUrl.split("/");
                if (split == null || split.length == 0) {
                    MyToastUtils.showInfoToast("下载地址格式错误");
                    finish();
                } else {
                    //显示文件信息
                    String name = split[split.length - 1];
                    fileName.setText(TextUtils.isEmpty(name) ? "" : name); //文件名称
                    fileType.setText(TextUtils.isEmpty(name) ? "" : FileTypeUtils.getExtension(name)); // 文件类型
                }
            }
        }
    }

    /**
     * Marks the download as running, shows the progress area and starts a GET download into
     * AppConfig.storageDirPath joined with the shown file name. All later UI changes come through
     * the anonymous callback.
     */
    @OnClick(R.id.doDownload)
    public void doDonwnloadClick() {
        downloading = true;
        progressLayout.setVisibility(View.VISIBLE); // 显示进度条
        Downloader downloader = new Downloader(new Downloader.DownloaderInterface() {


            @Override
            public void onSuccess(Object result) {
                showDownloaded((File) result);
            }

            // Hides the progress area, reveals the open-with button and keeps the file for
            // openWithOtherAppClicked.
            public void showDownloaded(File result) {
                Log.e("download", result.getAbsolutePath());
                progressLayout.setVisibility(View.GONE);
                openWithOtherApp.setVisibility(View.VISIBLE); // 显示用其它app打开文件的按钮
                downloadedFile = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                MyToastUtils.showInfoToast("下载失败，请重新再试!");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                downloading = false;
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, final long current, boolean isUploading) {
                Log.e("download", "total:" + total + "----current:" + current);
                // Percent done is current divided by total, scaled to 0–100, e.g. 2,500 of 10,000
                // bytes gives 25. The float division keeps the fraction before the cast to int.
                int x = (int) Math.abs((float) current / total * 100.0F);
                progressBar.setProgress(x);
                // The size label is filled only once, on the first progress call, while its text
                // is still empty.
                if (TextUtils.isEmpty(fileSize.getText())) {
                    fileSize.setVisibility(View.VISIBLE);
                    // 显示数据总大小
                    String fileSizeString = KeywordHighlighter.formatFileSize(total);
                    fileSize.setText(fileSizeString);
                }
            }

            @Override
            public void controller(org.xutils.common.Callback.Cancelable taskHandle) {
                task = taskHandle;
            }
        });

        // The target path joins the storage directory with the name shown in fileName, so the name
        // set in initViews decides where the file is written.
        downloader.downloadWithGet(downloadUrl, false, true, AppConfig.storageDirPath + fileName.getText().toString());
        progressLayout.setVisibility(View.VISIBLE);
        // Hiding the button means this button cannot start a second download.
        doDownload.setVisibility(View.GONE);
    }

    @OnClick(R.id.start)
    public void startClicked() {
        // With a running download and a task handle, calls task.cancel() only while task.isCancelled() is false;
        // otherwise a new download is started.
        if (downloading && task != null) {
            if (!task.isCancelled()) {
                task.cancel();
            }
        } else {
            doDonwnloadClick();
        }
        // The icon is refreshed after each click so it follows the current task.isCancelled() value.
        initToolbar();
    }

    /**
     * Shows filling_timeout while task exists and is not cancelled, and filling_start otherwise.
     */
    private void initToolbar() {
        start.setImageResource((task != null && !task.isCancelled()) ? R.mipmap.filling_timeout : R.mipmap.filling_start);
    }


    @OnClick(R.id.openWithOtherApp)
    public void openWithOtherAppClicked() {
        //  用其它的app打开文件
        if (downloadedFile == null) {
            MyToastUtils.showInfoToast("文件已损坏");
            return;
        }
        String filePath = downloadedFile.getAbsolutePath();
        // 取得扩展名
        String end = FileTypeUtils.getExtension(downloadedFile.getName()).toLowerCase();

        try {
            // 依扩展名的类型决定MimeType
            if ("ppt".equals(end)) {
                startActivity(OpenFilesUtil.getPPTFileIntent(filePath));
            } else if ("xls".equals(end)) {
                startActivity(OpenFilesUtil.getExcelFileIntent(filePath));
            } else if ("doc".equals(end)) {
                startActivity(OpenFilesUtil.getWordFileIntent(filePath));
            } else if ("xlsx".equals(end)) {
                startActivity(OpenFilesUtil.getExcelFileIntent(filePath));
            } else if ("pptx".equals(end)) {
                startActivity(OpenFilesUtil.getPPTFileIntent(filePath));
            } else if ("docx".equals(end)) {
                startActivity(OpenFilesUtil.getWordFileIntent(filePath));
            } else if ("pdf".equals(end)) {
                startActivity(OpenFilesUtil.getPdfFileIntent(filePath));
            } else if ("html".equals(end)) {
                startActivity(OpenFilesUtil.getHtmlFileIntent(filePath));
            } else if ("htm".equals(end)) {
                startActivity(OpenFilesUtil.getHtmlFileIntent(filePath));
            } else if ("txt".equals(end)) {
                startActivity(OpenFilesUtil.getTextFileIntent(filePath));
            } else if ("mp4".equals(end)) {
                startActivity(OpenFilesUtil.getVideoFileIntent(filePath));
            } else if ("mp3".equals(end)) {
                startActivity(OpenFilesUtil.getAudioFileIntent(filePath));
            } else if ("png".equals(end)) {
                startActivity(OpenFilesUtil.getImageFileIntent(filePath));
            } else if ("gif".equals(end)) {
                startActivity(OpenFilesUtil.getImageFileIntent(filePath));
            } else if ("jpg".equals(end)) {
                startActivity(OpenFilesUtil.getImageFileIntent(filePath));
            } else if ("jpeg".equals(end)) {
                startActivity(OpenFilesUtil.getImageFileIntent(filePath));
            } else if ("apk".equals(end)) {
                // apk files alone are opened through OpenUtils and ActivityUtils instead of this
                // activity's startActivity.
                ActivityUtils.startActivity(OpenUtils.getApkFileIntent(filePath));
            } else {
                startActivity(OpenFilesUtil.getAllFileIntent(filePath));// 其他类型尝试调用其他应用
            }

        } catch (Exception e) {
            // startActivity throws when no app can handle the intent; that case ends here, and the
            // user gets a toast instead of a crash.
            e.printStackTrace();
            MyToastUtils.showInfoToast("没有找到打开该文件的应用程序");
        }
    }


    @OnClick(R.id.backLayout)
    public void backPressed() {
        // finish only schedules the close, so the running download is still cancelled right after
        // it.
        finish();
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a download that would otherwise keep calling back into this
        // destroyed screen's views.
        super.onDestroy();
        if (task != null) {
            task.cancel();
        }
    }
}
