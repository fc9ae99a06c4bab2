/*
 * Shows the device call log as a list with one row per matched number, and opens a details screen
 * listing every call that belongs to a tapped row. loadCallLog either asks for READ_CALL_LOG or,
 * if it is held, reads up to 300 call log rows, newest first, into callRecords. It then fills
 * uniqueRecords, the adapter's list, through isNewNumber. When the permission is granted later,
 * onRequestPermissionsResult repeats the same query and dedup. A pull-to-refresh empties both
 * lists before loading again, and initToolbar separately collects up to 100 audio chat messages of
 * the logged-in account into audioMessages.
 */
package com.jaldavo.stosilkbag.activity.msg;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.contacts.search.SearchActivity;
import com.jaldavo.stosilkbag.adapter.PhoneAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.retrofit.resp.CallRecordBean;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：电话界面
 **/
public class PhoneActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlSearch)
    AutoRelativeLayout rlSearch;

    public PhoneAdapter adapter;
    /**
     * Every call log row read, in query order, and the list that onItemCall searches. Dedup copies
     * only references out of it, so both lists share the same record objects.
     */
    public List<CallRecordBean> callRecords = new ArrayList<>();
    /**
     * The adapter was given this object in initViews, so it is filled and cleared in place, and
     * each change is followed by notifyDataSetChanged.
     */
    public List<CallRecordBean> uniqueRecords = new ArrayList<>();  //去重复
    /**
     * Declared as ArrayList because putParcelableArrayListExtra takes one; the same object is
     * reused and cleared on every row tap.
     */
    public ArrayList<CallRecordBean> selectedRecords = new ArrayList<>();

    /**
     * Filled only by the success callback of the audio message query in initToolbar.
     */
    public List<IMMessage> audioMessages = new ArrayList<>();   //语音记录

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phone;
    }

    @Override
    public void initViews() {
        // The adapter is bound to uniqueRecords before any record is loaded, so the list starts
        // empty until loadCallLog calls notifyDataSetChanged.
        adapter = new PhoneAdapter(this, uniqueRecords);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // refreshListener's onRefresh callback clears both lists and loads the call log again.
        smartRefreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        // Only pull-to-refresh is enabled; onLoadMore is empty.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        // If the permission is missing, loadCallLog only sends the request, and the rows arrive
        // later through onRequestPermissionsResult.
        loadCallLog();
        initToolbar();

        adapter.setCallListener(new PhoneAdapter.CallListener() {
            @Override
            public void onItemCall(int position) {
                // Gathers every call whose matched number equals the tapped row's, in log order. A
                // row without a matched number stands for its own call only. An exception on one
                // record skips only that record.
                selectedRecords.clear();
                // position indexes uniqueRecords, the adapter's list, not callRecords.
                CallRecordBean tapped = uniqueRecords.get(position);
                if (callRecords.size() > 0) {
                    for (int i = 0; i < callRecords.size(); i++) {
                        try {
                            // The reference comparison works because uniqueRecords holds the very
                            // objects stored in callRecords.
                            if (TextUtils.isEmpty(tapped.getMatched_number()) ? callRecords.get(i) == tapped
                                    : tapped.getMatched_number().equals(callRecords.get(i).getMatched_number())) {
                                selectedRecords.add(callRecords.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                Intent intent = new Intent(PhoneActivity.this, CallDetailsActivity.class);
                // The matching records are passed under the key "intentList", so the receiving
                // screen has to read that same key.
                intent.putParcelableArrayListExtra("intentList", selectedRecords);
                ActivityUtils.startActivity(intent);
            }
        });
    }

    /**
     * 查看通话记录
     */
    @TargetApi(21)
    private void loadCallLog() {
        // Request code 100 must match the case in onRequestPermissionsResult, which is where
        // loading resumes once the user answers.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG)
                != PackageManager.PERMISSION_GRANTED) {    //判断是否用权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALL_LOG}, 100);  //申请权限
        } else {
            ContentResolver contentResolver = getContentResolver();
            // Each value is read below by column name through getColumnIndex, so the order of this
            // projection does not matter.
            String[] strings = new String[]{CallLog.Calls.CACHED_FORMATTED_NUMBER,
                    CallLog.Calls.CACHED_MATCHED_NUMBER, CallLog.Calls.CACHED_NAME,
                    CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION,
                    CallLog.Calls.GEOCODED_LOCATION};
            Log.i("---zhangsan----->", "query call log " + contentResolver);

            // DEFAULT_SORT_ORDER sorts by date descending, and the " limit 300" appended to the
            // order clause caps the result, so the newest 300 calls are read.
            Cursor cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, strings,
                    null, null, CallLog.Calls.DEFAULT_SORT_ORDER + " limit 300");
            if (cursor != null) {
                Log.i("---zhangsan----->", "cursor length is " + cursor.getCount());
                // An exception part way through keeps the records read so far, and finally closes
                // the cursor in every case.
                try {
                    while (cursor.moveToNext()) {
                        CallRecordBean callRecord = new CallRecordBean();
                        String callNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_FORMATTED_NUMBER));//set phone number
                        callRecord.setFormatted_number(callNumber);

                        String matchedNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_MATCHED_NUMBER));//set matched number
                        callRecord.setMatched_number(matchedNumber);

                        String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));//set name
                        callRecord.setName(name);

                        int callType = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));//set type
                        // Only incoming, outgoing and missed calls get a label; any other type
                        // code leaves the record's type null.
                        String inOutType = getCallTypeName(callType);//呼入、呼出、未接
                        callRecord.setType(inOutType);

                        long callDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));//set date
                        callRecord.setDate(callDate);

                        long callDuration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));//set duration
                        callRecord.setDuration(callDuration);

                        String geo = cursor.getString(cursor.getColumnIndex(CallLog.Calls.GEOCODED_LOCATION));//set geo
                        callRecord.setLocation(geo);

                        callRecords.add(callRecord);

                        Log.i("---zhangsan----->", callRecord.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();   //完毕关闭光标
                }
            }
            // Dedup keeps the first, and so newest, record of each matched number. Record 0 is
            // added directly and is not checked again by isNewNumber. Records with an
            // empty matched number are never merged, so each gets its own row.
            if (callRecords != null) {
                if (callRecords.size() > 0) {
                    // Example: matched numbers A, B, A, empty, empty give four rows A, B, empty,
                    // empty. The third record is reachable only through A's row in onItemCall.
                    for (int i = 0; i < callRecords.size(); i++) {
                        String matchedNumber = callRecords.get(i).getMatched_number();
                        if (i == 0) {
                            uniqueRecords.add(callRecords.get(i));
                        } else if (isNewNumber(uniqueRecords, matchedNumber)) {
                            uniqueRecords.add(callRecords.get(i));
                        }
                    }
                }
            }
            // This runs even when the query returned no cursor; in that case the lists are
            // unchanged.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表中没有相同号码时返回true，表示可以添加这条通话记录
     */
    public boolean isNewNumber(List<CallRecordBean> uniqueRecords, String phoneNumber) {
        // Returns false only when phoneNumber is non-empty and equals the matched number of a
        // record already in the list. An empty or null number, an empty or null list, and an
        // exception while scanning all give true. Example: with list A, B the number "B" gives
        // false, while "C" or "" gives true.
        if (uniqueRecords != null) {
            if (uniqueRecords.size() != 0) {
                try {
                    for (int i = 0; i < uniqueRecords.size(); i++) {
                        // The emptiness test sits inside the loop, so for an empty number every
                        // pass does nothing and the method falls through to true.
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            if (!phoneNumber.equals(uniqueRecords.get(i).getMatched_number())) {
                            } else {
                                return false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Maps a CallLog.Calls type code to the label for incoming, outgoing or missed; every other
     * code returns null.
     */
    private String getCallTypeName(int i) {
        String name = null;
        switch (i) {
            case CallLog.Calls.INCOMING_TYPE:
                name = "呼入";
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                name = "呼出";
                break;
            case CallLog.Calls.MISSED_TYPE:
                name = "未接";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * 秒数转化为时分秒
     */
    public String formatDuration(long seconds) {
        // Splits the seconds into hours, minutes and seconds. Hours and minutes are left out when
        // zero, but seconds always appear. Example: 3725 gives 1, 2 and 5, so "1小时2分5秒"; 3600
        // gives "1小时0秒"; 0 gives "0秒".
        long second = seconds % 60L;
        long minute = seconds / 60L % 60L;
        long hour = seconds / 60L / 60L;

        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (minute > 0) {
            sb.append(minute).append("分");
        }
        sb.append(second).append("秒");

        return sb.toString();
    }

    /**
     * 查询语音消息记录
     */
    public void initToolbar() {
        //通过时间和类型查找
        if (STOApplication.getLoginBean() != null && STOApplication.getLoginBean().getNetEasyResp() != null) {
            if (!TextUtils.isEmpty(STOApplication.getLoginBean().getNetEasyResp().getAccount())) {

                // The empty message for the logged-in account's P2P session, stamped with the
                // current time, serves as the query anchor, and at most 100 audio messages are
                // requested.
                IMMessage start = MessageBuilder.createEmptyMessage(STOApplication.getLoginBean().getNetEasyResp().getAccount(), SessionTypeEnum.P2P, System.currentTimeMillis());
                // The callback is a raw RequestCallback, so the result arrives as Object and is
                // cast to List<IMMessage> in onSuccess.
                NIMClient.getService(MsgService.class).queryMessageListByType(MsgTypeEnum.audio, start, 100).setCallback(new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        handleResult((List<IMMessage>) param);
                    }

                    public void handleResult(List<IMMessage> messages) {
                        if (messages != null && messages.size() > 0) {
                            // Results are appended and never cleared here, so each run of
                            // initToolbar adds to what earlier runs stored.
                            audioMessages.addAll(messages);
                        }
                    }

                    // Failures and exceptions are ignored, which leaves audioMessages as it was.
                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Code 100 is the call log request from loadCallLog. On a granted first result this
            // branch repeats loadCallLog's query and dedup, appending to both lists without
            // clearing them. A denial only shows a toast asking for access.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContentResolver contentResolver = getContentResolver();
                    String[] strings = new String[]{CallLog.Calls.CACHED_FORMATTED_NUMBER,
                            CallLog.Calls.CACHED_MATCHED_NUMBER, CallLog.Calls.CACHED_NAME,
                            CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION,
                            CallLog.Calls.GEOCODED_LOCATION};
                    Log.i("---zhangsan----->", "query call log " + contentResolver);

                    // The permission is checked again, so the query runs only while READ_CALL_LOG
                    // is actually held.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG)
                            == PackageManager.PERMISSION_GRANTED) {
                        Cursor cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, strings,
                                null, null, CallLog.Calls.DEFAULT_SORT_ORDER + " limit 300");
                        if (cursor != null) {
                            Log.i("---zhangsan----->", "cursor length is " + cursor.getCount());
                            try {
                                while (cursor.moveToNext()) {
                                    CallRecordBean callRecord = new CallRecordBean();
                                    String callNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_FORMATTED_NUMBER));//set phone number
                                    callRecord.setFormatted_number(callNumber);

                                    String matchedNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_MATCHED_NUMBER));//set matched number
                                    callRecord.setMatched_number(matchedNumber);

                                    String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));//set name
                                    callRecord.setName(name);

                                    int callType = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));//set type
                                    String inOutType = getCallTypeName(callType);//呼入、呼出、未接
                                    callRecord.setType(inOutType);

                                    long callDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));//set date
                                    callRecord.setDate(callDate);

                                    long callDuration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));//set duration
                                    callRecord.setDuration(callDuration);

                                    String geo = cursor.getString(cursor.getColumnIndex(CallLog.Calls.GEOCODED_LOCATION));//set geo
                                    callRecord.setLocation(geo);

                                    callRecords.add(callRecord);

                                    Log.i("---zhangsan----->", callRecord.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                cursor.close();   //完毕关闭光标
                            }
                        }
                        if (callRecords != null) {
                            if (callRecords.size() > 0) {
                                for (int i = 0; i < callRecords.size(); i++) {
                                    String matchedNumber = callRecords.get(i).getMatched_number();
                                    if (i == 0) {
                                        uniqueRecords.add(callRecords.get(i));
                                    } else if (isNewNumber(uniqueRecords, matchedNumber)) {
                                        uniqueRecords.add(callRecords.get(i));
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    MyToastUtils.showInfoToast("请允许打开通话记录！！！");
                }
                break;
            default:
                // Any other request code is handed to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Both lists are cleared first because loadCallLog only appends; without this, every
            // row would appear twice after a refresh.
            callRecords.clear();
            uniqueRecords.clear();
            loadCallLog();
            // The query in loadCallLog runs on the calling thread, so the refresh indicator can be
            // stopped as soon as it returns.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    };

    @OnClick({R.id.rlSearch})
    public void setClick(View view) {
        // Only rlSearch is handled; it opens SearchActivity, and other ids are ignored.
        switch (view.getId()) {
            case R.id.rlSearch:   //搜索
                ActivityUtils.startActivity(SearchActivity.class);
                break;
        }
    }
}
