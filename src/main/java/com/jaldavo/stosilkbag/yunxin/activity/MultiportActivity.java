/*
 * Lists the account's other logged-in devices as one text row each and keeps that list current.
 * start packs the clients into the intent; initViews builds the adapter, shows that first list,
 * then registers clientsObserver with the SDK. Every later change goes through the same show
 * method, which either rebuilds the rows or closes the screen. The registration made in initViews
 * is undone in onDestroy, so the two calls must stay paired.
 */
package com.jaldavo.stosilkbag.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The other devices the account is logged in on. Follows changes; closes when none is left.
 */
public class MultiportActivity extends BaseActivity {

    private static final String EXTRA_CLIENTS = "EXTRA_CLIENTS";

    private ArrayAdapter<String> adapter;

    public static void start(Context context, List<OnlineClient> clients) {
        Intent intent = new Intent(context, MultiportActivity.class);
        // The list is copied into an ArrayList so it can travel as a Serializable extra; a null
        // list becomes an empty one, which makes show close the screen at once.
        intent.putExtra(EXTRA_CLIENTS, clients == null ? new ArrayList<OnlineClient>() : new ArrayList<>(clients));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.yx_activity_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        ((TextView) findViewById(R.id.yx_title)).setText("多端登录");
        // The adapter must exist before show runs two lines down, since show clears and fills it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.yx_list)).setAdapter(adapter);
        show((List<OnlineClient>) getIntent().getSerializableExtra(EXTRA_CLIENTS));
        // clientsObserver is set by a field initializer, so it is already non-null here even
        // though it is declared further down.
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the same observer instance stops change events from reaching a finished
        // screen.
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, false);
    }

    private final Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> clients) {
            show(clients);
        }
    };

    private void show(List<OnlineClient> clients) {
        if (clients == null || clients.isEmpty()) {
            finish();
            return;
        }
        adapter.clear();
        for (OnlineClient client : clients) {
            // One row per client, e.g. a Windows client gives "正在登录：Windows 电脑版"; two clients of
            // the same type give two equal rows.
            adapter.add("正在登录：" + clientName(client.getClientType()));
        }
    }

    private static String clientName(int clientType) {
        switch (clientType) {
            case ClientType.Android:
                return "Android 手机版";
            case ClientType.iOS:
                return "iOS 手机版";
            case ClientType.Windows:
                return "Windows 电脑版";
            case ClientType.MAC:
                return "Mac 电脑版";
            case ClientType.Web:
                return "网页版";
            default:
                // Any type value not matched above gets this generic label.
                return "其他设备";
        }
    }
}
