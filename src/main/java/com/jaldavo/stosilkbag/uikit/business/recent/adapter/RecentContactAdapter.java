/*
 * Binds each RecentContact to a row with a title from UserDisplayNames, a layered digest, a
 * formatted time, an avatar and a capped unread badge. The digest asks the optional
 * RecentContactsCallback for attachments, then adds the team sender's name, the mention marker
 * kept by RecentTeamMessageHelper and the send-failure marker. The badge's touch listener drives
 * DropManager and, when released far enough away, clears the session's unread count through
 * MsgService. SystemRecentContact rows get neither the drag nor a network avatar.
 */
package com.jaldavo.stosilkbag.uikit.business.recent.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.business.recent.RecentContactsCallback;
import com.jaldavo.stosilkbag.uikit.business.recent.RecentTeamMessageHelper;
import com.jaldavo.stosilkbag.uikit.business.recent.model.SystemRecentContact;
import com.jaldavo.stosilkbag.uikit.business.team.helper.TeamDisplayNames;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;
import com.jaldavo.stosilkbag.uikit.cache.UserInfoCache;
import com.jaldavo.stosilkbag.uikit.common.ui.drop.DropManager;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.uikit.common.util.sys.TimeUtil;

import java.util.List;

/**
 * 最近联系人列表：头像、名字、最后一条消息、时间、未读数。把未读数拖开一段距离后松手即清掉未读。
 */
public class RecentContactAdapter extends BaseRecyclerAdapter<RecentContact, RecyclerViewHolder> {

    /**
     * Optional; getDigest only asks it when non-null, so rows bound before setCallback show plain
     * content for attachments.
     */
    private RecentContactsCallback callback;

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data) {
        super(recyclerView, R.layout.nim_recent_contact_item, data);
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public RecentContact getItem(int position) {
        return data.get(position);
    }

    /**
     * Removes from the shared data list and notifies just that position, so later rows shift
     * without a full rebind.
     */
    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, final RecentContact recent, int position, boolean isScrolling) {
        holder.setText(R.id.nim_recent_name, getTitle(recent));
        holder.setText(R.id.nim_recent_message, getDigest(recent));
        // A time of 0 or less means there is nothing to date, so the label is left empty rather
        // than formatted.
        holder.setText(R.id.nim_recent_time, recent.getTime() > 0 ? TimeUtil.getTimeShowString(recent.getTime()) : "");
        loadAvatar((ImageView) holder.getView(R.id.nim_recent_avatar), recent);

        TextView unread = holder.getView(R.id.nim_recent_unread);
        int count = recent.getUnreadCount();
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 show as 99+, e.g. 150 becomes 99+; a count of 0 hides the badge
        // entirely.
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        // System rows get no listener, so their badge can't be dragged; every bind makes a fresh
        // listener capturing this row's contact, so a recycled view clears its current session.
        unread.setOnTouchListener(recent instanceof SystemRecentContact ? null : new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are kept so the distance is measured on screen,
                        // independent of where the badge view sits.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        DropManager.getInstance().down(recent);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Straight-line drag length from the down point, e.g. 30 px right and 40
                        // px down gives 50.
                        float distance = (float) Math.hypot(event.getRawX() - downX, event.getRawY() - downY);
                        // Only a real release counts and a cancel never clears; with a 20 px tall
                        // badge the threshold is 40 px, so the 50 px drag above clears the count.
                        boolean explosive = event.getActionMasked() == MotionEvent.ACTION_UP && distance > v.getHeight() * 2;
                        if (explosive) {
                            // Clearing goes through MsgService for this session; the row itself is
                            // not changed here.
                            NIMClient.getService(MsgService.class).clearUnreadCount(recent.getContactId(), recent.getSessionType());
                        }
                        // Called on both release and cancel so DropManager always ends the drag
                        // begun on ACTION_DOWN, with explosive telling it whether the drop
                        // cleared.
                        DropManager.getInstance().up(explosive);
                        return true;
                    default:
                        // Every event is consumed so the moves after the down keep coming to this
                        // listener.
                        return true;
                }
            }
        });
    }

    private String getTitle(RecentContact recent) {
        // Naming is delegated by contact id and session type, so team and personal rows use the
        // same lookup.
        return UserDisplayNames.getDisplayName(recent.getContactId(), recent.getSessionType());
    }

    /**
     * Layers in a fixed order: base text, team sender prefix, mention marker, then failure marker
     * outermost, e.g. a mentioned team message from Wang becomes "[有人@你] Wang: hi".
     */
    private String getDigest(RecentContact recent) {
        String digest = null;
        if (recent.getAttachment() != null && callback != null) {
            // A null answer from the callback means no text for this attachment, and the content
            // is used instead.
            digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
        }
        if (digest == null) {
            digest = recent.getContent() == null ? "" : recent.getContent();
        }
        String account = TeamDataCache.getAccount();
        // Team messages from the current account get no name prefix; a null sender, as on
        // SystemRecentContact, also skips it.
        if (recent.getSessionType() == SessionTypeEnum.Team && recent.getFromAccount() != null && !recent.getFromAccount().equals(account)) {
            digest = TeamDisplayNames.getTeamMemberDisplayName(recent.getContactId(), recent.getFromAccount()) + ": " + digest;
        }
        // The mark stays until the team's chat clears it, independent of the unread count.
        if (recent.getSessionType() == SessionTypeEnum.Team && RecentTeamMessageHelper.hasAitMessage(recent.getContactId())) {
            digest = "[有人@你] " + digest;
        }
        if (recent.getMsgStatus() == MsgStatusEnum.fail) {
            digest = "[发送失败] " + digest;
        }
        return digest;
    }

    /**
     * System rows use their own icon resource; only P2P contacts with a cached avatar URL load an
     * image, all others show the default head.
     */
    private void loadAvatar(ImageView avatar, RecentContact recent) {
        if (recent instanceof SystemRecentContact) {
            avatar.setImageResource(((SystemRecentContact) recent).getIconRes());
            return;
        }
        NimUserInfo userInfo = recent.getSessionType() == SessionTypeEnum.P2P ? UserInfoCache.getInstance().getUserInfo(recent.getContactId()) : null;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            // The default head shows while loading and on error, replacing whatever a recycled row
            // showed before.
            Glide.with(avatar.getContext()).load(userInfo.getAvatar())
                    .apply(new RequestOptions().placeholder(R.mipmap.pensonal_head).error(R.mipmap.pensonal_head)).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.pensonal_head);
        }
    }
}
