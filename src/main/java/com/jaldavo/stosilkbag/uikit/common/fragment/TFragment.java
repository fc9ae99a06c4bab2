/*
 * Base fragment that keeps the container id it was placed into, one main-thread Handler shared by
 * all fragments, and status-bar spacing for layouts with a spacer. postRunnable defers work to the
 * main loop and drops it if the fragment is no longer added when it runs.
 */
package com.jaldavo.stosilkbag.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.commlibrary.util.BarUtils;
import com.jaldavo.stosilkbag.R;

/**
 * UI 组件的 Fragment 基类：放入界面时所用的容器 id，以及主线程的 Handler。
 */
public abstract class TFragment extends Fragment {

    /**
     * Static and therefore shared by every fragment. Instead of removing pending callbacks,
     * postRunnable checks isAdded at run time.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Zero until setContainerId is called.
     */
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * 把布局里的状态栏占位（spaceTitleHeight）设为状态栏高度，同其他首页标签页；没有占位的布局不变。
     */
    protected void initView(View view) {
        View spacer = view.findViewById(R.id.spaceTitleHeight);
        // Layouts without the spacer, or whose spacer has no layout params yet, are left
        // unchanged.
        if (spacer != null && spacer.getLayoutParams() != null) {
            spacer.getLayoutParams().height = BarUtils.getStatusBarHeight();
        }
    }

    protected final Handler getHandler() {
        return handler;
    }

    /**
     * 在主线程稍后执行；那时 Fragment 已不在界面上则不执行。
     */
    protected final void postRunnable(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is posted, so work queued just
                // before the fragment is removed is skipped.
                if (isAdded()) {
                    runnable.run();
                }
            }
        });
    }
}
