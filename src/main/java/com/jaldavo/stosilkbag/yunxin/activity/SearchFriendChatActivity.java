/*
 * Searches one chat's recent text messages by keyword and lists the matches. initViews works out
 * whether the id is a team and wires the search box to filter. It then asks the SDK for the newest
 * messages before now; the callback keeps the text ones in history and runs filter once. After
 * that, each edit of the box runs filter again over the same history, which is loaded only once
 * per screen.
 */
package com.jaldavo.stosilkbag.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;
import com.jaldavo.stosilkbag.yunxin.attachment.ChatSessionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Searches the text messages of one chat (a team's when the id is a team, else the one-to-one
 * chat with that account), newest first. A tap opens the chat.
 */
public class SearchFriendChatActivity extends BaseActivity {

    private static final String EXTRA_SESSION_ID = "EXTRA_SESSION_ID";

    /**
     * How many of the chat's newest messages are searched.
     */
    private static final int MESSAGE_LIMIT = 1000;

    private final List<IMMessage> history = new ArrayList<>();
    /**
     * Formats each match's time in its row heading as year-month-day hour:minute.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private String sessionId;
    private SessionTypeEnum sessionType;
    private ArrayAdapter<String> adapter;
    private TextView emptyView;
    private EditText searchEdit;

    public static void start(Context context, String sessionId) {
        Intent intent = new Intent(context, SearchFriendChatActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.yx_activity_list;
    }

    @Override
    public void initViews() {
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        // The type is chosen by whether TeamDataCache holds a team with this id, and an id it does
        // not hold is treated as a one-to-one account. The same type then decides the title, the
        // query and which chat a tap opens.
        sessionType = TeamDataCache.getInstance().getTeamById(sessionId) != null ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
        ((TextView) findViewById(R.id.yx_title)).setText("查找聊天记录：" + UserDisplayNames.getDisplayName(sessionId, sessionType));
        emptyView = (TextView) findViewById(R.id.yx_empty);
        searchEdit = (EditText) findViewById(R.id.yx_search_edit);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.setHint("搜索");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs the whole search, so each keystroke scans all of history.
                filter();
            }
        });
        ListView listView = (ListView) findViewById(R.id.yx_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (sessionType == SessionTypeEnum.Team) {
                    ChatSessionUtils.startTeamSession(SearchFriendChatActivity.this, sessionId);
                } else {
                    ChatSessionUtils.startChat(SearchFriendChatActivity.this, sessionId);
                }
            }
        });
        // An empty message stamped with the current time serves as the anchor, so QUERY_OLD
        // returns the chat's messages from now backwards, at most MESSAGE_LIMIT of them.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, MESSAGE_LIMIT, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        // On a failed query or a null list, history stays empty, and every keyword
                        // then shows the not-found text.
                        if (code == ResponseCode.RES_SUCCESS && messages != null) {
                            for (IMMessage message : messages) {
                                // Only text messages are kept, since filter searches getContent.
                                if (message.getMsgType() == MsgTypeEnum.text) {
                                    history.add(message);
                                }
                            }
                        }
                        // Runs filter even when nothing came back, so a keyword typed while the
                        // query was pending is applied as soon as the results arrive.
                        filter();
                    }
                });
    }

    /**
     * An empty keyword shows nothing; otherwise the messages that contain it, in any case.
     */
    private void filter() {
        // Trimmed and lower-cased, and each content is lower-cased too, so " Hello " matches "say
        // HELLO there".
        String keyword = searchEdit.getText().toString().trim().toLowerCase();
        adapter.clear();
        if (TextUtils.isEmpty(keyword)) {
            // With no keyword the list stays empty and the not-found text is hidden, so a blank
            // screen means no search yet rather than no match.
            emptyView.setVisibility(View.GONE);
            return;
        }
        for (IMMessage message : history) {
            if (message.getContent() != null && message.getContent().toLowerCase().contains(keyword)) {
                // A row is the sender's display name, two spaces and the time, then the message
                // text on its own line; matches keep the order of history.
                adapter.add(UserDisplayNames.getDisplayName(message.getFromAccount()) + "  "
                        + timeFormat.format(new Date(message.getTime())) + "\n" + message.getContent());
            }
        }
        emptyView.setText("没有找到相关聊天记录");
        // The not-found text shows only when a keyword was given and nothing matched.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
