/*
 * Base for the objects that draw one message inside a reused list row. MsgAdapter creates a
 * subclass through its BaseRecyclerAdapter constructor and calls attach once to put the subclass's
 * content layout into the row's bubble and wire the clicks. It then calls bind for each message
 * shown, which sets the side, avatar, sender name, alert and background before handing off to
 * bindContentView. Subclasses supply the layout id, find their views in inflateContentView and
 * fill them in bindContentView; context, view and message are set only by attach and bind.
 */
package com.jaldavo.stosilkbag.uikit.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.business.session.fragment.MessageFragment;
import com.jaldavo.stosilkbag.uikit.business.team.helper.TeamDisplayNames;
import com.jaldavo.stosilkbag.uikit.cache.UserInfoCache;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * 聊天列表里的一条消息：头像、（群聊时）发送者名字、气泡；气泡里的内容由子类的布局和绑定决定。
 * 收到的消息靠左，发出的靠右。
 */
public abstract class MsgViewHolderBase {

    protected final BaseRecyclerAdapter adapter;
    /**
     * Taken from the row view in attach and null before that.
     */
    protected Context context;
    /**
     * 整条消息的 View（nim_message_item），内容布局在其中。
     */
    protected View view;
    /**
     * The message most recently bound; click handlers read it at click time, so they act on
     * whatever the row shows now.
     */
    protected IMMessage message;

    public MsgViewHolderBase(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Layout that attach inflates into the bubble.
     */
    protected abstract int getContentResId();

    /**
     * Called at the end of attach, after inflation, so findViewById can reach the content views.
     */
    protected abstract void inflateContentView();

    /**
     * Called last in bind, after message is set and the common parts are drawn.
     */
    protected abstract void bindContentView();

    /**
     * Subclasses may override either bubble background; received messages use the left one and
     * sent messages the right one.
     */
    protected int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

    /**
     * 点击了气泡。
     */
    protected void onItemClick() {
    }

    /**
     * Only MsgDirectionEnum.In counts as received; every other direction is drawn as sent.
     */
    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * The cast holds when the adapter given to the constructor is a MsgAdapter, as it is when
     * MsgAdapter builds the holder.
     */
    protected MessageFragment.MsgAdapter getMsgAdapter() {
        return (MessageFragment.MsgAdapter) adapter;
    }

    /**
     * 把本类的内容布局放进消息 View 的气泡里。
     */
    public void attach(View itemView) {
        view = itemView;
        context = itemView.getContext();
        FrameLayout content = (FrameLayout) findViewById(R.id.nim_message_item_content);
        // Clears the previous holder's content, since a row may switch holder class.
        content.removeAllViews();
        // attachToRoot true adds the content straight into the bubble frame.
        LayoutInflater.from(context).inflate(getContentResId(), content, true);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        // One listener serves both avatars and does nothing if no session listener is set in
        // TeamDataCache.
        View.OnClickListener avatarListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TeamDataCache.getSessionListener() != null) {
                    TeamDataCache.getSessionListener().onAvatarClicked(context, message);
                }
            }
        };
        findViewById(R.id.nim_message_item_portrait_left).setOnClickListener(avatarListener);
        findViewById(R.id.nim_message_item_portrait_right).setOnClickListener(avatarListener);
        inflateContentView();
    }

    public void bind(IMMessage message) {
        this.message = message;
        // Direction decides the layout: the row view, cast to LinearLayout, gets START gravity for
        // received and END for sent, and only that side's avatar is shown.
        boolean received = isReceivedMessage();
        ((LinearLayout) view).setGravity(received ? Gravity.START : Gravity.END);
        ImageView leftAvatar = (ImageView) findViewById(R.id.nim_message_item_portrait_left);
        ImageView rightAvatar = (ImageView) findViewById(R.id.nim_message_item_portrait_right);
        leftAvatar.setVisibility(received ? View.VISIBLE : View.GONE);
        rightAvatar.setVisibility(received ? View.GONE : View.VISIBLE);
        // Only the visible side's avatar is loaded; the hidden one keeps whatever it showed
        // before.
        loadAvatar(received ? leftAvatar : rightAvatar);

        TextView nameLabel = (TextView) findViewById(R.id.nim_message_item_name);
        // Sender names appear only on received team messages.
        boolean showName = received && message.getSessionType() == SessionTypeEnum.Team;
        nameLabel.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (showName) {
            nameLabel.setText(TeamDisplayNames.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
        }
        // The alert shows only for MsgStatusEnum.fail and hides again when a status update rebinds
        // the row.
        findViewById(R.id.nim_message_item_alert).setVisibility(message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        // The background is set on every bind because a recycled row may last have shown the other
        // side.
        findViewById(R.id.nim_message_item_content).setBackgroundResource(received ? leftBackground() : rightBackground());
        bindContentView();
    }

    private void loadAvatar(ImageView avatar) {
        // Looked up by sender account, so a sent message shows the current account's picture when
        // it is cached, else the default head.
        NimUserInfo userInfo = UserInfoCache.getInstance().getUserInfo(message.getFromAccount());
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            Glide.with(context).load(userInfo.getAvatar())
                    .apply(new RequestOptions().placeholder(R.mipmap.pensonal_head).error(R.mipmap.pensonal_head)).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.pensonal_head);
        }
    }
}
