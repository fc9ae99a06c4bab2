/*
 * Shows the app's local storage size and offers two clean-ups, chosen from a bottom-sheet dialog.
 * Type "1" clears the messaging SDK's message database on a worker thread. Type "2" clears
 * application data through CleanupCache and then, via initToolbar, deletes content under the SDK
 * storage directory on another thread. Each worker posts a message to handler, which runs on the
 * main thread, hides the matching progress bar and toasts completion. The size label is computed
 * once, when the views are set up, from the files and cache directories.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.MyToastClear;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.utils.CleanupCache;
import com.jaldavo.stosilkbag.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 清除缓存页
 */
public class ClearCacheActivity extends BaseActivity {
    @BindView(R.id.ivClearLocalChatCache)
    ProgressBar ivClearLocalChatCache;
    @BindView(R.id.ivClearAllCache)
    ProgressBar ivClearAllCache;
    @BindView(R.id.tvCacheSize)
    TextView tvCacheSize;
    /**
     * Message codes that the worker tasks send to handler; each one selects which progress bar to
     * hide.
     */
    private static final int MSG_CLEAR_CHAT = 1;
    private static final int MSG_CLEAR_ALL = 2;
    private BottomSheetDialog dialog;
    private String cacheType;
    private String lastCacheType;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_clear_cache;
    }

    @Override
    public void initViews() {
        calculateCacheSize();
    }

    @OnClick({R.id.rlClearLocalChatCache, R.id.llClearAllCache})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.rlClearLocalChatCache:
                cacheType = "1";
                showClearDialog(cacheType);
                break;
            case R.id.llClearAllCache:
                cacheType = "2";
                showClearDialog(cacheType);
                break;
        }
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it uses that thread's looper and handleMessage may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CLEAR_CHAT:
                    MyToastUtils.showInfoToast("清理完成");
                    ivClearLocalChatCache.setVisibility(View.GONE);
                    break;
                case MSG_CLEAR_ALL:
                    MyToastUtils.showInfoToast("清理完成");
                    ivClearAllCache.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Runs on its own thread and passes the SDK storage directory to FileUtil.deleteAllChildeFile,
     * then signals MSG_CLEAR_ALL so the UI update happens on the main thread.
     */
    private Runnable clearAllCacheTask = new Runnable() {
        public void run() {
            final String nimCacheDir = NIMClient.getSdkStorageDirPath();
            File nimCache = new File(nimCacheDir);
            FileUtil.deleteAllChildeFile(nimCache);
            Message m = Message.obtain();
            m.what = MSG_CLEAR_ALL;
            handler.sendMessage(m);
        }
    };

    private Runnable clearChatCacheTask = new Runnable() {
        public void run() {
            // This SDK call runs on the worker thread; once it returns, MSG_CLEAR_CHAT is posted
            // so the progress bar is hidden on the main thread.
            NIMClient.getService(MsgService.class).clearMsgDatabase(true);
            Message m = Message.obtain();
            m.what = MSG_CLEAR_CHAT;
            handler.sendMessage(m);
        }
    };

    /**
     * 显示底部窗口
     * type 1：清空聊天缓存，2：清空所有缓存
     * @param type
     */
    public void showClearDialog(String type) {
        // A new dialog replaces the field on each call; the cancel and clear listeners read the
        // field, so they act on the most recent dialog.
        dialog = new BottomSheetDialog(this, R.style.over_dialog_style);
        // A transparent window background lets the inflated layout's own background show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear_cache, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvClear = (TextView) view.findViewById(R.id.tvClear);
        // For any type other than "1" or "2", the label keeps its layout default and the clear
        // button only dismisses the dialog.
        if ("1".equals(type)) {
            tvClear.setText("清空本地聊天缓存");
        } else if ("2".equals(type)) {
            tvClear.setText("清空本地所有缓存数据");
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(type)) {
                    // The progress bar is shown right after the worker starts and is hidden by
                    // handler when MSG_CLEAR_CHAT arrives.
                    new Thread(clearChatCacheTask).start();
                    ivClearLocalChatCache.setVisibility(View.VISIBLE);
                } else if ("2".equals(type)) {
                    // Called on the main thread, before initToolbar starts the SDK directory
                    // deletion.
                    CleanupCache.cleanApplicationDataNoSP(ClearCacheActivity.this);
                    tvCacheSize.setText("0.00 MB");
                    ivClearAllCache.setVisibility(View.VISIBLE);
                    // Any exception from initToolbar is caught and printed so the dialog is still
                    // dismissed below.
                    try {
                        initToolbar();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // initToolbar may already have dismissed the dialog; the isShowing check turns
                // this second dismissal into a no-op.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void initToolbar() {
        // The label reset and the success toast happen at once, without waiting for the worker;
        // handler later hides the progress bar and shows a second completion toast.
        new Thread(clearAllCacheTask).start();
        tvCacheSize.setText("0.00 MB");
        ivClearAllCache.setVisibility(View.VISIBLE);
        MyToastClear.success(this, "清理完成", Toast.LENGTH_SHORT, true).show();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void calculateCacheSize() {
        // Reset first because the field is built up with += and would otherwise keep totals from
        // earlier calls.
        cacheSize = 0;
        File filesDir = getFilesDir();
        File cacheDir = getCacheDir();
        // The total is the sum of what CleanupCache.getDirSize reports for the app's internal
        // files directory and its cache directory.
        cacheSize += CleanupCache.getDirSize(filesDir);
        cacheSize += CleanupCache.getDirSize(cacheDir);
        // Approximate.
        String cacheSizeText = String.format("%.2f MB", (float) cacheSize
                / (1024 * 1024));
        // Bytes are divided by 1024*1024 and shown with two decimals, so 5,767,168 bytes reads
        // "5.50 MB"; the local cacheSizeText shadows the field of the same name, which stays
        // empty.
        tvCacheSize.setText(cacheSizeText);
    }

    /**
     * Running byte total that calculateCacheSize fills in.
     */
    long cacheSize = 0;
    String cacheSizeText = "";

    private void fetchCacheSize() {
        // Asks the SDK for the combined size of its audio, thumbnail, image, video and other cache
        // directories, reported asynchronously to the callback.
        List<DirCacheFileType> typeList = new ArrayList<DirCacheFileType>();
        typeList.add(DirCacheFileType.AUDIO);
        typeList.add(DirCacheFileType.THUMB);
        typeList.add(DirCacheFileType.IMAGE);
        typeList.add(DirCacheFileType.VIDEO);
        typeList.add(DirCacheFileType.OTHER);
        NIMClient.getService(MiscService.class)
                .getSizeOfDirCache(typeList, 0L, 0L)
                .setCallback(
                        new RequestCallbackWrapper<Long>() {
                            @Override
                            public void onResult(int code, Long size,
                                                 Throwable exception) {
                                // Uses the same megabyte formatting as calculateCacheSize and
                                // writes the result to the same label.
                                String sizeText = String.format("%.2f MB",
                                        (float) size / (1024 * 1024));
                                tvCacheSize.setText(sizeText);
                            }
                        });
    }
}
