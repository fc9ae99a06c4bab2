/*
 * A search screen over the user's teams, recent chat contacts and recent text messages. Each edit
 * calls search with the trimmed, lower-cased text. search stores that text in keyword, clears the
 * results and adds matching teams at once. It then starts two IM queries whose callbacks add
 * contacts and messages. Each callback compares the keyword it was started with against the field,
 * so answers for an older keyword are dropped. Tapping a row opens a team chat for team sessions
 * and a single chat otherwise.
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
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;
import com.jaldavo.stosilkbag.yunxin.attachment.ChatSessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the user's teams, chat contacts and text messages by a keyword (any case). A tap opens
 * the chat of the team, contact or message.
 */
public class GlobalSearchActivity extends BaseActivity {

    /**
     * How many of the newest text messages are searched.
     */
    private static final int MESSAGE_LIMIT = 500;

    /**
     * The list shows each row's toString, which is its label.
     */
    private ArrayAdapter<Result> adapter;
    private TextView emptyView;
    /**
     * The latest keyword, already lower-cased; matches and both callbacks read it.
     */
    private String keyword = "";

    /**
     * One search hit: the text shown and the session a tap opens.
     */
    private static class Result {
        final String label;
        final String sessionId;
        final SessionTypeEnum sessionType;

        Result(String label, String sessionId, SessionTypeEnum sessionType) {
            this.label = label;
            this.sessionId = sessionId;
            this.sessionType = sessionType;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GlobalSearchActivity.class));
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.yx_activity_list;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.yx_title)).setText("搜索");
        emptyView = (TextView) findViewById(R.id.yx_empty);
        EditText searchEdit = (EditText) findViewById(R.id.yx_search_edit);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.setHint("搜索群组、联系人、聊天记录");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cased once here, so matches only has to lower-case the candidate text. For
                // example, typing " Ab " searches for "ab".
                search(s.toString().trim().toLowerCase());
            }
        });
        ListView listView = (ListView) findViewById(R.id.yx_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<Result>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Result result = adapter.getItem(position);
                // A message from a team chat also has the Team type, so it opens the team session
                // just as a team result does.
                if (result.sessionType == SessionTypeEnum.Team) {
                    ChatSessionUtils.startTeamSession(GlobalSearchActivity.this, result.sessionId);
                } else {
                    ChatSessionUtils.startChat(GlobalSearchActivity.this, result.sessionId);
                }
            }
        });
    }

    private boolean matches(String text) {
        // Reads the field rather than a parameter. The callbacks call it only after checking that
        // the field equals their own keyword, so both always agree.
        return text != null && text.toLowerCase().contains(keyword);
    }

    /**
     * Teams come from the UI kit's cache at once; contacts and messages are added when the IM
     * answers, unless the keyword has changed by then.
     */
    private void search(final String keyword) {
        this.keyword = keyword;
        adapter.clear();
        emptyView.setVisibility(View.GONE);
        // An empty keyword leaves the list cleared and the empty text hidden, instead of showing
        // "no results".
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Teams come from the cache synchronously, so they are always listed before contacts and
        // messages.
        for (Team team : TeamDataCache.getInstance().getAllTeams()) {
            if (matches(team.getName())) {
                adapter.add(new Result("群组：" + team.getName(), team.getId(), SessionTypeEnum.Team));
            }
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // keyword is the parameter captured by this callback;
                // GlobalSearchActivity.this.keyword is the latest one. If the user typed on, for
                // example from "a" to "ab", the answer for "a" is dropped here.
                if (!keyword.equals(GlobalSearchActivity.this.keyword) || code != ResponseCode.RES_SUCCESS || recents == null) {
                    return;
                }
                for (RecentContact recent : recents) {
                    String name = UserDisplayNames.getDisplayName(recent.getContactId());
                    // Only single-chat contacts are kept; team sessions are covered by the cache
                    // search above.
                    if (recent.getSessionType() == SessionTypeEnum.P2P && matches(name)) {
                        adapter.add(new Result("联系人：" + name, recent.getContactId(), SessionTypeEnum.P2P));
                    }
                }
                // Each callback refreshes the empty text, so it reflects every answer that has
                // arrived so far.
                showEmpty();
            }
        });
        // An empty message stamped with the current time anchors the query, so it starts from the
        // newest messages.
        IMMessage anchor = MessageBuilder.createEmptyMessage("", SessionTypeEnum.None, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListByType(MsgTypeEnum.text, anchor, MESSAGE_LIMIT).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                if (!keyword.equals(GlobalSearchActivity.this.keyword) || code != ResponseCode.RES_SUCCESS || messages == null) {
                    return;
                }
                for (IMMessage message : messages) {
                    if (matches(message.getContent())) {
                        String session = UserDisplayNames.getDisplayName(message.getSessionId(), message.getSessionType());
                        // The label has two lines: the chat's display name, then the message text.
                        adapter.add(new Result("聊天记录：" + session + "\n" + message.getContent(), message.getSessionId(), message.getSessionType()));
                    }
                }
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        emptyView.setText("没有找到相关结果");
        // The no-results text shows only when neither the teams nor the answered queries added a
        // row.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
