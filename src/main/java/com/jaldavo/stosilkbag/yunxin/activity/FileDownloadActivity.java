/*
 * Shows one file message's attachment and either opens it or downloads it. initViews reads the
 * message from the intent and wires the button. localFile decides whether a copy is on the device,
 * and showState redraws the size, status and button from localFile and the downloading flag.
 * download fills in the saved copy on a worker thread and calls showState again when it ends. The
 * downloading flag changes only on the main thread and stops a second download from starting while
 * one runs.
 */
package com.jaldavo.stosilkbag.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.commlibrary.util.MyToastUtils;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.uikit.common.util.file.FileTypeUtils;
import com.jaldavo.stosilkbag.yunxin.file.FileIcons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Locale;

/**
 * A file message's file: downloads it from its url to the attachment's save path, then opens it
 * with an app that can show it. A file already on this device opens at once.
 */
public class FileDownloadActivity extends BaseActivity {

    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    private FileAttachment attachment;
    private TextView stateView;
    private Button actionButton;
    private boolean downloading;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        // The message goes in as a Serializable extra, matching the getSerializableExtra call in
        // initViews.
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.yx_activity_file_download;
    }

    @Override
    public void initViews() {
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        // The cast requires a file attachment, so start must only be given file messages.
        attachment = (FileAttachment) message.getAttachment();
        ((ImageView) findViewById(R.id.yx_file_icon)).setImageResource(FileIcons.getIconRes(attachment.getDisplayName()));
        ((TextView) findViewById(R.id.yx_file_name)).setText(attachment.getDisplayName());
        stateView = (TextView) findViewById(R.id.yx_file_state);
        actionButton = (Button) findViewById(R.id.yx_file_action);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // localFile is checked on every tap, so a download that finished since the last
                // redraw opens rather than starting again.
                if (localFile() != null) {
                    openFile(localFile());
                } else if (!downloading) {
                    download();
                }
            }
        });
        showState();
    }

    /**
     * The sender's own copy, else a finished download; null when neither is here.
     */
    private File localFile() {
        // A sender's path is returned without checking that the file still exists. Only the save
        // path is tested with isFile.
        if (attachment.getPath() != null) {
            return new File(attachment.getPath());
        }
        File saved = new File(attachment.getPathForSave());
        return saved.isFile() ? saved : null;
    }

    private void showState() {
        String size = FileTypeUtils.formatFileSize(attachment.getSize());
        boolean here = localFile() != null;
        stateView.setText(size + "  " + (downloading ? "下载中…" : here ? "已下载" : "未下载"));
        actionButton.setText(here ? "打开文件" : "下载");
        // Disabled while downloading so a tap cannot start another copy into the same part file.
        actionButton.setEnabled(!downloading);
    }

    /**
     * Copies from the url on a worker thread into a part file, renamed when complete.
     */
    private void download() {
        final String url = attachment.getUrl();
        if (TextUtils.isEmpty(url)) {
            MyToastUtils.showWarnToast("文件地址为空");
            return;
        }
        // Set on the main thread before the worker starts, so a quick second tap already sees it.
        downloading = true;
        showState();
        final File target = new File(attachment.getPathForSave());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                // Writing into a separate .part file means the save path only ever holds a
                // complete file, which is what the isFile check in localFile relies on.
                File part = new File(target.getPath() + ".part");
                try {
                    // If the folder cannot be made, opening the output stream throws and the catch
                    // below leaves ok false.
                    target.getParentFile().mkdirs();
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // Both streams are closed even when a read or a write throws; that
                        // exception then reaches the outer catch.
                        in.close();
                        out.close();
                    }
                    // ok becomes true only after a full copy and a successful rename.
                    ok = part.renameTo(target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!ok) {
                    // Deletes the partial copy, so a retry starts from an empty file.
                    part.delete();
                }
                final boolean done = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        if (!done) {
                            MyToastUtils.showErrorToast("文件下载失败");
                        }
                        // downloading is cleared even while the activity is closing; only the
                        // redraw is skipped.
                        if (!isFinishing()) {
                            showState();
                        }
                    }
                });
            }
        }).start();
    }

    private void openFile(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType != null ? mimeType : "*/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app can handle the intent, startActivity throws, and that becomes a warning
        // toast.
        try {
            startActivity(intent);
        } catch (Exception e) {
            MyToastUtils.showWarnToast("没有可以打开此文件的应用");
        }
    }
}
