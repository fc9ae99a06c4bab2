/*
 * Acts as a static hub for the chat UI layer. init stores the app context and config, and login
 * hands credentials to the SDK's AuthService. Setters hold session customizations, the event
 * listener and attachment view-holder bindings, which chat screens read back. One eager instance
 * caches the user's teams; refreshTeams replaces that cache from the SDK, diffs it against the old
 * copy and pushes the differences through TeamChangedObservable. init must run before getContext
 * or getConfig return anything but null.
 */
package com.jaldavo.stosilkbag.uikit.api;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.jaldavo.stosilkbag.uikit.api.model.contact.ContactChangedObserver;
import com.jaldavo.stosilkbag.uikit.api.model.data.DataChangedObserver;
import com.jaldavo.stosilkbag.uikit.api.model.session.SessionChangedObserver;
import com.jaldavo.stosilkbag.uikit.api.model.session.SessionCustomization;
import com.jaldavo.stosilkbag.uikit.api.model.session.SessionEventListener;
import com.jaldavo.stosilkbag.uikit.api.model.team.TeamChangeListener;
import com.jaldavo.stosilkbag.uikit.api.model.team.TeamDataChangedObserver;
import com.jaldavo.stosilkbag.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.jaldavo.stosilkbag.uikit.api.model.user.UserInfoListener;
import com.jaldavo.stosilkbag.uikit.business.session.activity.P2PMessageActivity;
import com.jaldavo.stosilkbag.uikit.business.session.activity.TeamMessageActivity;
import com.jaldavo.stosilkbag.uikit.business.session.viewholder.MsgViewHolderBase;
import com.jaldavo.stosilkbag.uikit.business.session.viewholder.MsgViewHolderText;
import com.jaldavo.stosilkbag.uikit.cache.UserInfoCache;
import com.jaldavo.stosilkbag.uikit.common.badge.UnreadCountNotifier;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 云信 UI 组件的入口：初始化、登录、打开聊天界面、聊天界面的定制，以及群资料缓存和各种数据变化的通知。
 */
public class TeamDataCache {

    /**
     * Set only by init; stays null until then, so earlier readers get null.
     */
    private static Context context;
    private static UikitConfig config;
    /**
     * These statics hold whatever the last setter stored; a later set replaces an earlier one for
     * every chat opened after it.
     */
    private static SessionEventListener sessionListener;
    private static UnreadCountNotifier.Notifier notifier;
    private static SessionCustomization p2pCustomization;
    private static SessionCustomization teamCustomization;
    /**
     * Keyed by the exact attachment class registered; getViewHolderClass walks superclasses, so
     * registering a base class covers its subclasses.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    private static final ContactChangedObservable contactObservable = new ContactChangedObservable();
    private static final TeamChangedObservable teamObservable = new TeamChangedObservable();
    private static final SessionObservable sessionObservable = new SessionObservable();
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no lock.
     */
    private static final TeamDataCache instance = new TeamDataCache();

    /**
     * 群 id -> 群，登录后建立，之后每次刷新比较出增加、修改和解散的群。
     */
    private final Map<String, Team> teams = new LinkedHashMap<>();

    public static TeamDataCache getInstance() {
        return instance;
    }

    // ---------------------------------------------------------------- 初始化和登录

    public static void init(Context context, UikitConfig config) {
        // Storing the application context in a static field keeps no Activity alive; the given
        // context is kept only when it reports no application context.
        TeamDataCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A null config becomes a default one with a null appCacheDir, so no directory is made.
        TeamDataCache.config = config != null ? config : new UikitConfig();
        if (TeamDataCache.config.appCacheDir != null) {
            // mkdirs also creates missing parent directories and changes nothing when the
            // directory already exists.
            new File(TeamDataCache.config.appCacheDir).mkdirs();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static UikitConfig getConfig() {
        return config;
    }

    /**
     * 当前登录的帐号；未登录时为 null。SDK 创建的消息发送方就是登录的帐号。
     */
    public static String getAccount() {
        // The built message is only read for its sender and then dropped; nothing is sent.
        return MessageBuilder.createEmptyMessage("", SessionTypeEnum.None, 0).getFromAccount();
    }

    /**
     * 登录云信。成功后缓存由 DataCacheManager 根据登录状态建立（见 ContactUikitInit）。
     */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        // Login is asynchronous: the future comes back at once and the callback fires later, so
        // the caller can keep the future to abort the attempt.
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    public static void setUikitListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setNotifier(UnreadCountNotifier.Notifier notifier) {
        TeamDataCache.notifier = notifier;
    }

    public static UnreadCountNotifier.Notifier getNotifier() {
        return notifier;
    }

    public static UserInfoCache getUserInfoProvider() {
        return UserInfoCache.getInstance();
    }

    // ---------------------------------------------------------------- 聊天界面

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        p2pCustomization = customization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        teamCustomization = customization;
    }

    /**
     * 给某类附件的消息指定显示它的 ViewHolder；没有指定的消息按文本显示。
     */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> viewHolder) {
        // Registering the same attachment class again replaces the earlier view holder.
        viewHolders.put(attachment, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderClass(IMMessage message) {
        Class<? extends MsgViewHolderBase> viewHolder = null;
        if (message.getAttachment() != null) {
            // Walks from the attachment's own class up through its superclasses and stops at the
            // first registered type. For example, with only Base registered, an attachment of
            // class Sub extends Base misses on Sub and matches on Base in the second step.
            for (Class<?> type = message.getAttachment().getClass(); type != null && viewHolder == null; type = type.getSuperclass()) {
                viewHolder = viewHolders.get(type);
            }
        }
        // Messages with no attachment, or with no registered type anywhere in the chain, fall back
        // to the text view holder.
        return viewHolder != null ? viewHolder : MsgViewHolderText.class;
    }

    /**
     * 打开单聊；recent 不为 null 时聊天界面显示资料按钮。
     */
    public static void startP2PSession(Context context, String account, RecentContact recent) {
        if (recent == null) {
            // Passes whatever setCommonP2PSessionCustomization stored last, or null if it was
            // never called.
            P2PMessageActivity.start(context, account, p2pCustomization, null);
        } else {
            P2PMessageActivity.startWithRecent(context, account, p2pCustomization, null, recent);
        }
    }

    public static void startTeamSession(Context context, String teamId) {
        // Uses the shared team customization, which is null if setCommonTeamSessionCustomization
        // was never called.
        TeamMessageActivity.start(context, teamId, teamCustomization);
    }

    // ---------------------------------------------------------------- 观察者

    public static ContactChangedObservable getContactChangedObservable() {
        return contactObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamObservable;
    }

    public static SessionObservable getSessionObservable() {
        return sessionObservable;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    // ---------------------------------------------------------------- 群缓存

    /**
     * 缓存（自己所在的群）里没有时向 SDK 查询；不存在的群返回 null。
     */
    public synchronized Team getTeamById(String teamId) {
        Team team = teams.get(teamId);
        // Cached teams return without a lookup. A miss with a non-null id falls to queryTeamBlock
        // while this object's lock is held, and that result is not cached, so repeated misses call
        // it again.
        return team != null || teamId == null ? team : NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    /**
     * 自己所在的群。
     */
    public synchronized List<Team> getAllTeams() {
        // Returns a copy in insertion order, the order of the SDK's last list, so callers may
        // change it without touching the cache.
        return new ArrayList<>(teams.values());
    }

    /**
     * 向 SDK 取自己所在的群，更新缓存并通知变化。
     */
    public void refreshTeams() {
        // The cache changes only when the callback reports success with a list; a failure or a
        // null result leaves the cache and all listeners untouched.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> result, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS && result != null) {
                    updateTeams(result);
                }
            }
        });
    }

    private void updateTeams(List<Team> result) {
        List<String> added = new ArrayList<>();
        List<String> updated = new ArrayList<>();
        List<Team> removed = new ArrayList<>();
        List<String> membersChanged = new ArrayList<>();
        synchronized (this) {
            // Each team in the new list is removed from this copy as it is seen, so whatever
            // remains at the end are teams no longer in the list.
            Map<String, Team> old = new HashMap<>(teams);
            teams.clear();
            for (Team team : result) {
                Team before = old.remove(team.getId());
                if (before == null) {
                    added.add(team.getId());
                } else if (!before.getName().equals(team.getName()) || before.getMemberCount() != team.getMemberCount()) {
                    // A team counts as updated when its name or member count differs. For example,
                    // old A(name x, 5 members) and B against new A(name x, 6 members) and C give
                    // added [C], updated [A], removed [B], and A also goes to membersChanged.
                    updated.add(team.getId());
                    if (before.getMemberCount() != team.getMemberCount()) {
                        membersChanged.add(team.getId());
                    }
                }
                // Every team in the new list is stored, changed or not, so the cache ends up
                // holding exactly the new list.
                teams.put(team.getId(), team);
            }
            removed.addAll(old.values());
        }
        // Listeners are called after the lock is released, so listener code never runs under this
        // object's lock and other threads can read the cache meanwhile.
        teamObservable.notifyTeams(result, added, updated, removed);
        for (final String teamId : membersChanged) {
            // Members are fetched only for teams whose count changed, with one asynchronous query
            // per team; a failed query sends no member notification for that team.
            NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                @Override
                public void onResult(int code, List<TeamMember> members, Throwable exception) {
                    if (code == ResponseCode.RES_SUCCESS && members != null) {
                        teamObservable.notifyTeamMembers(teamId, members);
                    }
                }
            });
        }
    }

    public synchronized void clear() {
        // After clearing, the next refresh reports every team as added and none as removed.
        teams.clear();
    }

    // ---------------------------------------------------------------- 观察者列表

    public static class ContactChangedObservable {
        private final List<ContactChangedObserver> observers = new ArrayList<>();

        /**
         * Registering is remove-then-add, so a repeated register keeps one entry and moves it to
         * the end, and register false only unregisters.
         */
        public synchronized void registerContactChangedObserver(ContactChangedObserver observer, boolean register) {
            observers.remove(observer);
            if (register) {
                observers.add(observer);
            }
        }

        public void notifyUpdated(List<String> accounts) {
            // Iterates a snapshot taken under the lock, so an observer may register or unregister
            // others during the callback without a concurrent-modification error.
            for (ContactChangedObserver observer : copy()) {
                observer.onContactsUpdated(accounts);
            }
        }

        private synchronized List<ContactChangedObserver> copy() {
            return new ArrayList<>(observers);
        }
    }

    public static class TeamChangedObservable {
        private final List<TeamDataChangedObserver> dataObservers = new ArrayList<>();
        private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();
        private final List<TeamChangeListener> listeners = new ArrayList<>();

        /**
         * Same remove-then-add rule as the contact observable.
         */
        public synchronized void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
            dataObservers.remove(observer);
            if (register) {
                dataObservers.add(observer);
            }
        }

        public synchronized void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer, boolean register) {
            memberObservers.remove(observer);
            if (register) {
                memberObservers.add(observer);
            }
        }

        public synchronized void registerTeamChangeListener(TeamChangeListener listener, boolean register) {
            listeners.remove(listener);
            if (register) {
                listeners.add(listener);
            }
        }

        /**
         * Data observers go first: each gets the full list, then one onRemoveTeam per removed
         * team. Each change listener then gets only the non-empty id lists, so a refresh with no
         * changes still calls onUpdateTeams but no TeamChangeListener method.
         */
        void notifyTeams(List<Team> all, List<String> added, List<String> updated, List<Team> removed) {
            List<TeamDataChangedObserver> data;
            List<TeamChangeListener> changes;
            synchronized (this) {
                data = new ArrayList<>(dataObservers);
                changes = new ArrayList<>(listeners);
            }
            // Removed teams are turned into ids once, before the loops, since listeners take ids
            // while data observers take Team objects.
            List<String> removedIds = new ArrayList<>();
            for (Team team : removed) {
                removedIds.add(team.getId());
            }
            for (TeamDataChangedObserver observer : data) {
                observer.onUpdateTeams(all);
                for (Team team : removed) {
                    observer.onRemoveTeam(team);
                }
            }
            for (TeamChangeListener listener : changes) {
                if (!added.isEmpty()) {
                    listener.onTeamsAdded(added);
                }
                if (!updated.isEmpty()) {
                    listener.onTeamsUpdated(updated);
                }
                if (!removedIds.isEmpty()) {
                    listener.onTeamsRemoved(removedIds);
                }
            }
        }

        /**
         * Only onUpdateTeamMember reaches member observers; change listeners get a one-element
         * list holding this team id.
         */
        void notifyTeamMembers(String teamId, List<TeamMember> members) {
            List<TeamMemberDataChangedObserver> observers;
            List<TeamChangeListener> changes;
            synchronized (this) {
                observers = new ArrayList<>(memberObservers);
                changes = new ArrayList<>(listeners);
            }
            for (TeamMemberDataChangedObserver observer : observers) {
                observer.onUpdateTeamMember(members);
            }
            List<String> ids = new ArrayList<>();
            ids.add(teamId);
            for (TeamChangeListener listener : changes) {
                listener.onTeamMembersChanged(ids);
            }
        }
    }

    public static class SessionObservable {
        private final List<SessionChangedObserver> observers = new ArrayList<>();

        public synchronized void registerSessionObserver(SessionChangedObserver observer, boolean register) {
            observers.remove(observer);
            if (register) {
                observers.add(observer);
            }
        }

        /**
         * Snapshot under the lock, callbacks outside it, as in the other observables.
         */
        public void notifySessionsChanged(List<String> sessions) {
            List<SessionChangedObserver> copy;
            synchronized (this) {
                copy = new ArrayList<>(observers);
            }
            for (SessionChangedObserver observer : copy) {
                observer.onSessionsChanged(sessions);
            }
        }
    }

    /**
     * 用户资料变化：UserInfoListener 得到帐号列表，DataChangedObserver 得到帐号集合。
     */
    public static class UserInfoObservable {
        private final List<UserInfoListener> listeners = new ArrayList<>();
        private final List<DataChangedObserver> observers = new ArrayList<>();

        public synchronized void registerUserInfoListener(UserInfoListener listener, boolean register) {
            listeners.remove(listener);
            if (register) {
                listeners.add(listener);
            }
        }

        public synchronized void registerDataChangedObserver(DataChangedObserver observer, boolean register) {
            observers.remove(observer);
            if (register) {
                observers.add(observer);
            }
        }

        /**
         * Both lists are snapshotted together; listeners run first with the list as given, then
         * observers run with a set.
         */
        public void notifyUserInfoChanged(List<String> accounts) {
            List<UserInfoListener> listenerCopy;
            List<DataChangedObserver> observerCopy;
            synchronized (this) {
                listenerCopy = new ArrayList<>(listeners);
                observerCopy = new ArrayList<>(observers);
            }
            for (UserInfoListener listener : listenerCopy) {
                listener.onUserInfoChanged(accounts);
            }
            // The set drops duplicates and order; for example, accounts [a, b, a] reach listeners
            // as three entries but reach observers as {a, b}.
            Set<String> set = new HashSet<>(accounts);
            for (DataChangedObserver observer : observerCopy) {
                observer.onDataChanged(set);
            }
        }
    }
}
