/*
 * Shows one conversation and keeps its in-memory list in step with the SDK. History comes from
 * queryMessageListEx: older pages of LOAD_COUNT load when the list is scrolled to the top, and an
 * anchor message also pulls everything newer. Live messages and status changes arrive through two
 * observers registered in onCreateView and removed in onDestroyView, and every insert goes through
 * addMessages, which drops duplicates by uuid. Customization actions are attached to this fragment
 * on each click or result, and onActivityResult routes results back by the index encoded in the
 * request code.
 */
package com.jaldavo.stosilkbag.uikit.business.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.api.model.session.SessionCustomization;
import com.jaldavo.stosilkbag.uikit.business.recent.RecentTeamMessageHelper;
import com.jaldavo.stosilkbag.uikit.business.session.actions.BaseAction;
import com.jaldavo.stosilkbag.uikit.business.session.viewholder.MsgViewHolderBase;
import com.jaldavo.stosilkbag.uikit.common.fragment.TFragment;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天界面的主体：消息列表（滑到顶部时加载更早的消息）、文字输入和发送、SessionCustomization 里的更多操作。
 * 参数：account（对方帐号或群 id）、type（SessionTypeEnum）、customization、anchor（从这条消息开始显示）。
 */
public class MessageFragment extends TFragment {

    /**
     * Page size for older history; a successful page shorter than this means the start of the
     * conversation was reached.
     */
    private static final int LOAD_COUNT = 20;

    private String sessionId;
    private SessionTypeEnum sessionType;
    private final List<BaseAction> actions = new ArrayList<>();
    /**
     * Oldest first: older pages are inserted at 0 and new messages appended, and addMessages keeps
     * uuids unique in it.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    private RecyclerView messageListView;
    private MsgAdapter adapter;
    private EditText messageEditText;
    /**
     * Blocks a second older-history query while one is pending.
     */
    private boolean loadingOld;
    /**
     * Set once a successful page comes back short; after that this fragment makes no more older
     * queries.
     */
    private boolean noMoreOld;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        Bundle arguments = getArguments();
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        // Optional message to open at; absent for a normal chat.
        IMMessage anchor = (IMMessage) arguments.getSerializable("anchor");

        messageListView = (RecyclerView) rootView.findViewById(R.id.nim_message_list);
        messageListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MsgAdapter(messageListView, messages);
        messageListView.setAdapter(adapter);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling stops at the very top of a non-empty list, using the
                // oldest loaded message as the anchor.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1) && !messages.isEmpty()) {
                    loadOldMessages(messages.get(0));
                }
            }
        });

        messageEditText = (EditText) rootView.findViewById(R.id.nim_message_edit);
        rootView.findViewById(R.id.nim_message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = messageEditText.getText().toString();
                // Whitespace-only input is ignored, but accepted text is sent untrimmed.
                if (!TextUtils.isEmpty(text.trim())) {
                    sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
                    messageEditText.setText("");
                }
            }
        });
        // Fills actions in display order; request codes decode against this list, so it must be
        // built before any action is clicked.
        initActions((LinearLayout) rootView.findViewById(R.id.nim_message_actions),
                (SessionCustomization) arguments.getSerializable("customization"));

        // Observers are registered before the history queries start; addMessages drops any message
        // that both paths deliver.
        registerObservers(true);
        if (anchor != null) {
            // With an anchor the list starts with that message, then newer messages are appended
            // and older ones prepended as the queries return.
            addMessages(messages.size(), Collections.singletonList(anchor));
            // QUERY_NEW uses Integer.MAX_VALUE as the limit, so everything after the anchor comes
            // in one reply.
            query(anchor, QueryDirectionEnum.QUERY_NEW);
            loadOldMessages(anchor);
        } else {
            // An empty message at Long.MAX_VALUE sits after every real message, so the first older
            // page is the latest LOAD_COUNT messages.
            loadOldMessages(MessageBuilder.createEmptyMessage(sessionId, sessionType, Long.MAX_VALUE));
        }
        return rootView;
    }

    private void initActions(LinearLayout actionsLayout, SessionCustomization customization) {
        // No customization or no action list hides the actions row entirely.
        if (customization == null || customization.actions == null) {
            actionsLayout.setVisibility(View.GONE);
            return;
        }
        for (final BaseAction action : customization.actions) {
            // The position in this list is the index later encoded into request codes.
            actions.add(action);
            TextView item = new TextView(getActivity());
            item.setGravity(Gravity.CENTER);
            item.setText(action.getTitleId());
            item.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Attached again on every click because container and index are transient and
                    // the action object may be shared.
                    attach(action).onClick();
                }
            });
            // Zero width with weight 1 gives every action an equal share of the row.
            actionsLayout.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 正在看的会话：收到的消息不计未读，并清掉已有的未读和 @ 提醒。
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        RecentTeamMessageHelper.clearAitMessage(sessionId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so messages for this session count as unread again while the screen is
        // hidden.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerObservers(true) in onCreateView; the observers reach this fragment's
        // list and views.
        registerObservers(false);
    }

    /**
     * 发送消息并显示在列表末尾；发送结果由消息状态的通知更新。
     */
    public void sendMessage(IMMessage message) {
        // Handed to MsgService, then shown at once; statusObserver later replaces this entry by
        // uuid as its status changes.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        addMessages(messages.size(), Collections.singletonList(message));
        // Scrolls to the last item, which is this message unless its uuid was already in the list.
        messageListView.scrollToPosition(messages.size() - 1);
    }

    /**
     * 由 BaseAction.makeRequestCode 编码的 requestCode 交回对应的操作。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Decodes the high part set by makeRequestCode, e.g. 773 >> 8 = 3, minus 1 gives index 2;
        // codes below 256 give -1 and are ignored.
        int index = (requestCode >> 8) - 1;
        if (resultCode == Activity.RESULT_OK && index >= 0 && index < actions.size()) {
            // Only the low 8 bits go back, so the action sees the code it passed to
            // makeRequestCode, here 773 & 0xff = 5.
            attach(actions.get(index)).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    /**
     * 操作对象可能由几个聊天界面共用（同一个 SessionCustomization），用到时才指向本界面。
     */
    private BaseAction attach(BaseAction action) {
        // A new Container each time points the action at this fragment's activity and session.
        action.setContainer(new BaseAction.Container(getActivity(), sessionId, sessionType, this));
        // The index comes from this fragment's list, matching the order set up in initActions.
        action.setIndex(actions.indexOf(action));
        return action;
    }

    private void loadOldMessages(IMMessage anchor) {
        // Skips while a query is pending or once history is exhausted.
        if (!loadingOld && !noMoreOld) {
            loadingOld = true;
            query(anchor, QueryDirectionEnum.QUERY_OLD);
        }
    }

    private void query(IMMessage anchor, final QueryDirectionEnum direction) {
        final boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        // Older pages are limited to LOAD_COUNT; newer messages are fetched without a limit.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, direction, old ? LOAD_COUNT : Integer.MAX_VALUE, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (old) {
                            // Reset before the isAdded check so the flag clears even when the
                            // reply is discarded.
                            loadingOld = false;
                            // A failed query leaves noMoreOld false so a later scroll to the top
                            // retries; a reply of 12 messages out of 20 stops further loading.
                            noMoreOld = code == ResponseCode.RES_SUCCESS && result != null && result.size() < LOAD_COUNT;
                        }
                        // Failed replies and replies after the fragment is detached change nothing
                        // in the list.
                        if (code != ResponseCode.RES_SUCCESS || result == null || !isAdded()) {
                            return;
                        }
                        // Checked before inserting: only the first batch into an empty list
                        // scrolls to the bottom, and later pages do not scroll.
                        boolean first = messages.isEmpty();
                        // Older results go before existing items, newer ones after them.
                        addMessages(old ? 0 : messages.size(), result);
                        if (first) {
                            messageListView.scrollToPosition(messages.size() - 1);
                        }
                    }
                });
    }

    private void addMessages(int position, List<IMMessage> list) {
        List<IMMessage> added = new ArrayList<>();
        for (IMMessage message : list) {
            // The uuid check skips messages already shown, e.g. a sent message that is also
            // returned by a query or an observer.
            if (indexOf(message.getUuid()) < 0) {
                added.add(message);
            }
        }
        // Remaining messages are inserted as one block in their given order.
        messages.addAll(position, added);
        // Full refresh because a block of any size may land at the start or the end.
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear scan by uuid, so its cost grows with the loaded history.
     */
    private int indexOf(String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(receiveObserver, register);
        service.observeMsgStatus(statusObserver, register);
    }

    private final Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> received) {
            List<IMMessage> mine = new ArrayList<>();
            for (IMMessage message : received) {
                // The observer receives messages for every session; only those matching this
                // chat's type and id are kept.
                if (message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), sessionId)) {
                    mine.add(message);
                }
            }
            if (!mine.isEmpty()) {
                addMessages(messages.size(), mine);
                messageListView.scrollToPosition(messages.size() - 1);
            }
        }
    };

    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Status updates for messages not in this list are ignored.
            int index = indexOf(message.getUuid());
            if (index >= 0) {
                // The entry is swapped for the notified object, so the bubble and its failure
                // alert reflect the new status.
                messages.set(index, message);
                adapter.notifyItemChanged(index);
            }
        }
    };

    /**
     * 消息列表的适配器：每条消息用 TeamDataCache 为它的附件登记的 ViewHolder 显示。
     */
    public static class MsgAdapter extends BaseRecyclerAdapter<IMMessage, RecyclerViewHolder> {

        public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
            super(recyclerView, R.layout.nim_message_item, data);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, IMMessage message, int position, boolean isScrolling) {
            // The holder class is chosen per message through TeamDataCache, so one row view may
            // show different kinds over time.
            Class<? extends MsgViewHolderBase> type = TeamDataCache.getViewHolderClass(message);
            MsgViewHolderBase viewHolder = (MsgViewHolderBase) holder.itemView.getTag();
            // A recycled row keeps its holder in the view tag; a new holder is built only when
            // there is none or its class differs.
            if (viewHolder == null || viewHolder.getClass() != type) {
                try {
                    // Holder classes need a public constructor taking BaseRecyclerAdapter;
                    // otherwise binding throws IllegalStateException.
                    viewHolder = type.getConstructor(BaseRecyclerAdapter.class).newInstance(this);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create " + type.getName(), e);
                }
                // attach replaces the bubble's content with the new holder's layout before the
                // holder is stored in the tag.
                viewHolder.attach(holder.itemView);
                holder.itemView.setTag(viewHolder);
            }
            viewHolder.bind(message);
        }

        /**
         * 附件传输的进度（0~1）。本地 IM 发送时一次传完，所以只有传完和没传两种。
         */
        public float getProgress(IMMessage message) {
            // Any other status, including a transfer still in progress, reports 0.
            return message.getAttachStatus() == AttachStatusEnum.transferred ? 1f : 0f;
        }
    }
}
