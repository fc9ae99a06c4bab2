/*
 * Lists the login devices bound to the account and lets the user unbind one by long-pressing its
 * row. Each refresh calls initToolbar, which fetches the list on an IO thread and hands it to
 * loadCallback on the main thread. loadCallback replaces the contents of devices and redraws the
 * adapter. A long press stores the row's code in pendingDeviceCode and opens a confirm dialog, and
 * a matching activity result sends the unbind request. A successful unbind starts another refresh
 * so the list reloads, and both requests are disposed when the activity reaches DESTROY.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BindDeviceBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.DeviceIdHelper;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class CommonDeviceManageActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Request body for unbindDevice; a new map is built for every delete.
     */
    WeakHashMap<String, String> params;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<BindDeviceBean> devices;
    private BaseRecyclerAdapter<BindDeviceBean, RecyclerViewHolder> adapter;

    /*删除的 deviceCode*/
    private String pendingDeviceCode;


    /**
     * Handles the device list response; onSuccess receives the unwrapped payload, which is cast
     * here to a list of devices.
     */
    SubscriberResultCallback loadCallback = new SubscriberResultCallback<BaseBean<List<BindDeviceBean>>>() {
        @Override
        public void onSuccess(Object resObj) {
            // A null payload leaves the previous list on screen unchanged.
            if (resObj == null) {
                return;
            }
            List<BindDeviceBean> devicesSrc = (List<BindDeviceBean>) resObj;
            devices.clear();
            devices.addAll(devicesSrc);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onErr(String retStatus, String retMsg, Object resp) {
            super.onErr(retStatus, retMsg, resp);
        }

        @Override
        public void onFinish() {
            refreshLayout.finishRefresh();
            // Runs after both success and error, so the empty view matches whatever the list
            // holds: with 0 devices the no-data layout shows, and with 3 it is hidden.
            noDataLayout.setVisibility(devices.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Handles the unbind response; on error the server message is shown in a toast.
     */
    SubscriberResultCallback deleteCallback = new SubscriberResultCallback<BaseBean<List<BindDeviceBean>>>() {
        @Override
        public void onSuccess(Object resObj) {
            // Fires the refresh listener, which reloads the list so the removed device disappears.
            refreshLayout.autoRefresh();
        }

        @Override
        public void onErr(String retStatus, String retMsg, Object resp) {
            MyToastUtils.showErrorToast(retMsg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
            // Clears the stored code whether the unbind succeeded or failed, so a later dialog
            // result cannot reuse it.
            pendingDeviceCode="";
        }
    };


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_device_manage;
    }

    @Override
    public void initViews() {
        toolbarTitle.setText("登录设备管理");
        // Must exist before the adapter is built, because the adapter is handed this list.
        devices = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new BaseRecyclerAdapter<BindDeviceBean, RecyclerViewHolder>(recyclerView, R.layout.item_common_device_layout, devices) {

            @Override
            protected void convert(RecyclerViewHolder holder, BindDeviceBean item, int position, boolean isScrolling) {
                // The row whose code matches this handset's device id is marked as current and its
                // item view is disabled; other rows are explicitly re-enabled because recycled
                // holders may carry the disabled state.
                if (DeviceIdHelper.getInstance().getDeviceId().equals(item.getDeviceCode())) {
                    holder.setVisible(R.id.tipIsCurrent, true);
                    holder.getView(R.id.item_view).setEnabled(false);

                } else {
                    holder.setVisible(R.id.tipIsCurrent, false);
                    holder.getView(R.id.item_view).setEnabled(true);
                }
                holder.setText(R.id.tipDeviceName, item.getDeviceName());
                holder.setText(R.id.tipLoginTime, item.getLastLoginTime());
                holder.getView(R.id.item_view).setOnLongClickListener(v -> {
                    showDeleteDialog(item.getDeviceName(), item.getDeviceCode());
                    // Returns false, so the long press is not reported as consumed.
                    return false;
                });

            }
        });
        refreshLayout.autoRefresh();
        // Every refresh, whether pulled by the user or started by autoRefresh, reloads the device
        // list through initToolbar.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            initToolbar();
        });
    }





    private void showDeleteDialog(String deviceName,String deviceCode) {
        // Saved here because the dialog's answer arrives later in onActivityResult, which carries
        // no device data of its own.
        pendingDeviceCode=deviceCode;
        startConformDialog("提示", "是否删除该设备【" + deviceName + "】", 1101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 54 triggers the delete; any other result leaves the stored code until
        // the next long press overwrites it.
        if(resultCode == 54){
            deleteDevice(pendingDeviceCode);
        }
    }

    /**
     * Fetches the bound device list; the response goes to loadCallback, which updates the list and
     * ends the refresh animation.
     */
    private void initToolbar() {
        ((AccountApi) RetrofitFactory.getInstance(AccountApi.class)).getBindDevices()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(loadCallback);
    }


    /**
     * Sends the unbind request for one device code behind a loading indicator, which
     * deleteCallback hides when the call ends.
     */
    private void deleteDevice(String deviceCode) {
        params = new WeakHashMap<String, String>();
        params.put("deviceCode", deviceCode);
        showDefaultLoading();
        ((AccountApi) RetrofitFactory.getInstance(AccountApi.class)).unbindDevice(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(deleteCallback);

    }
}
