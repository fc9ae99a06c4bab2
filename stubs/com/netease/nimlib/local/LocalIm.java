// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.local;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The IM behind every service NIMClient.getService gives: one in-memory store of the messages,
 * recent contacts, teams and profiles of all accounts that use this device, like a server and its
 * clients in one. Results and observers are handed over on the main looper.
 */
public class LocalIm implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, TeamService,
        UserService, FriendService, MiscService, NosService {

    static Context context;
    public static SDKOptions options = new SDKOptions();
    public static boolean notificationOn = true;
    private static LocalIm instance = new LocalIm();

    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    /** Key of the session on screen, MSG_CHATTING_ACCOUNT_ALL, or null. */
    private String chatting;
    private MsgAttachmentParser parser;
    private int nextTeamId = 1;
    private final List<LocalMessage> messages = new ArrayList<>();
    private final Map<String, Map<String, LocalRecent>> recents = new HashMap<>();
    /** Per account, the uuids of messages it cleared from its own history. */
    private final Map<String, Set<String>> hidden = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, List<String>> teamMembers = new HashMap<>();
    private final Map<String, LocalUser> users = new HashMap<>();
    private final Map<String, Set<String>> muted = new HashMap<>();
    private final Map<String, List<Observer>> observers = new HashMap<>();

    public static LocalIm get() {
        return instance;
    }

    /** Forgets every account, message and team; init's context and options and the registered attachment parser stay. */
    static void reset() {
        MsgAttachmentParser parser = instance.parser;
        instance = new LocalIm();
        instance.parser = parser;
    }

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalIm.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LocalIm.options = options != null ? options : new SDKOptions();
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            // Signs in at once with any non-empty account and token, with no LOGINING status and
            // none of the server check that the real SDK's automatic login goes through.
            instance.signIn(info.getAccount());
        }
    }

    public static String storageDir() {
        if (!TextUtils.isEmpty(options.sdkStorageRootPath)) {
            return options.sdkStorageRootPath;
        }
        return context == null ? null : new File(context.getFilesDir(), "nim").getPath();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public synchronized String account() {
        return account;
    }

    public synchronized StatusCode status() {
        return status;
    }

    // ---------------------------------------------------------------- observers

    private synchronized void observe(String kind, Observer<?> observer, boolean register) {
        List<Observer> list = observers.get(kind);
        if (list == null) {
            observers.put(kind, list = new ArrayList<>());
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    @SuppressWarnings("unchecked")
    void fire(final String kind, final Object event) {
        post(() -> {
            List<Observer> list;
            synchronized (LocalIm.this) {
                list = observers.containsKey(kind) ? new ArrayList<>(observers.get(kind)) : Collections.<Observer>emptyList();
            }
            for (Observer observer : list) {
                observer.onEvent(event);
            }
        });
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe("status", observer, register);
    }

    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        observe("clients", observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe("receive", observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe("recent", observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe("msgStatus", observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe("recentDeleted", observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe("notification", observer, register);
    }

    // ---------------------------------------------------------------- auth

    private synchronized void setStatus(StatusCode code) {
        status = code;
        fire("status", code);
    }

    synchronized void signIn(String account) {
        this.account = account;
        chatting = null;
        if (!users.containsKey(account)) {
            users.put(account, new LocalUser(account, account, null));
        }
        setStatus(StatusCode.LOGINED);
    }

    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final LocalFuture<LoginInfo> future = new LocalFuture<>();
        post(() -> {
            if (future.isAborted()) {
                return;
            }
            // No password is checked: any non-empty account and token log in, where the real
            // server refuses a wrong token with RES_EPASSWORD.
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                setStatus(StatusCode.PWD_ERROR);
                future.complete(ResponseCode.RES_EPASSWORD, null, null);
            } else {
                signIn(info.getAccount());
                future.complete(ResponseCode.RES_SUCCESS, info, null);
            }
        });
        return future;
    }

    @Override
    public synchronized void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /** The IM drops the current login, as when the account logs in elsewhere. */
    synchronized boolean kickOut() {
        if (account == null) {
            return false;
        }
        account = null;
        setStatus(StatusCode.KICKOUT);
        return true;
    }

    // ---------------------------------------------------------------- messages

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    private Map<String, LocalRecent> recentsOf(String owner) {
        Map<String, LocalRecent> map = recents.get(owner);
        if (map == null) {
            recents.put(owner, map = new LinkedHashMap<>());
        }
        return map;
    }

    private Set<String> hiddenOf(String owner) {
        Set<String> set = hidden.get(owner);
        if (set == null) {
            hidden.put(owner, set = new HashSet<>());
        }
        return set;
    }

    private boolean visible(LocalMessage m, String owner) {
        if (owner == null || hiddenOf(owner).contains(m.uuid)) {
            return false;
        }
        if (owner.equals(m.from) || m.sessionType == SessionTypeEnum.ChatRoom) {
            return true;
        }
        if (m.sessionType == SessionTypeEnum.Team) {
            return teamMembers.containsKey(m.to) && teamMembers.get(m.to).contains(owner);
        }
        return owner.equals(m.to);
    }

    private boolean inSession(LocalMessage m, String sessionId, SessionTypeEnum type) {
        return m.sessionType == type && TextUtils.equals(m.sessionFor(account), sessionId) && visible(m, account);
    }

    synchronized IMMessage find(String uuid) {
        for (LocalMessage m : messages) {
            if (m.uuid.equals(uuid)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Keeps the message and brings the recent contacts of sender and receivers up to it. A
     * receiver's unread count grows unless it is the logged-in account with that session on screen.
     */
    synchronized void store(LocalMessage m) {
        messages.add(m);
        Set<String> owners = new LinkedHashSet<>();
        owners.add(m.from);
        if (m.sessionType == SessionTypeEnum.P2P) {
            owners.add(m.to);
        } else if (m.sessionType == SessionTypeEnum.Team) {
            owners.addAll(teamMembers.get(m.to));
        } else {
            return;
        }
        List<RecentContact> changed = new ArrayList<>();
        for (String owner : owners) {
            String sessionId = m.sessionFor(owner);
            String key = key(sessionId, m.sessionType);
            LocalRecent recent = recentsOf(owner).get(key);
            if (recent == null) {
                recentsOf(owner).put(key, recent = new LocalRecent(sessionId, m.sessionType));
            }
            recent.update(m);
            boolean onScreen = owner.equals(account) && (MSG_CHATTING_ACCOUNT_ALL.equals(chatting) || key.equals(chatting));
            if (!owner.equals(m.from) && !onScreen) {
                recent.unread++;
            }
            if (owner.equals(account)) {
                changed.add(recent);
                if (!owner.equals(m.from)) {
                    fire("receive", new ArrayList<IMMessage>(Collections.singletonList(m)));
                    if (!onScreen) {
                        showNotification(m);
                    }
                }
            }
        }
        if (!changed.isEmpty()) {
            fire("recent", changed);
        }
    }

    /** Announces an incoming message in the status bar, unless notices are off or the sender is muted. */
    private void showNotification(LocalMessage m) {
        // Of StatusBarNotificationConfig only ring and vibrate are read; the real SDK also uses
        // its icon, entrance activity and light settings, and a notice here has no intent, so
        // tapping it opens nothing.
        if (!notificationOn || context == null || (m.sessionType == SessionTypeEnum.P2P && !isNeedMessageNotify(m.from))) {
            return;
        }
        StatusBarNotificationConfig config = options.statusBarNotificationConfig;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("im", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "im");
        } else {
            builder = new Notification.Builder(context);
        }
        LocalUser sender = users.get(m.from);
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(sender != null ? sender.name : m.from)
                .setContentText(m.content)
                .setWhen(m.time)
                .setDefaults((config != null && config.ring ? Notification.DEFAULT_SOUND : 0)
                        | (config != null && config.vibrate ? Notification.DEFAULT_VIBRATE : 0));
        manager.notify(key(m.sessionFor(account), m.sessionType).hashCode(), builder.build());
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        LocalMessage m = (LocalMessage) message;
        if (m.from == null) {
            m.from = account;
        }
        int code = account == null || !account.equals(m.from) ? ResponseCode.RES_ETIMEOUT
                : m.sessionType == SessionTypeEnum.Team && !teams.containsKey(m.to) ? ResponseCode.RES_ENONEXIST
                : ResponseCode.RES_SUCCESS;
        if (code == ResponseCode.RES_SUCCESS) {
            m.status = MsgStatusEnum.success;
            if (m.attachment instanceof FileAttachment && ((FileAttachment) m.attachment).getPath() != null) {
                FileAttachment file = (FileAttachment) m.attachment;
                file.setUrl("file://" + new File(file.getPath()).getAbsolutePath());
                m.attachStatus = AttachStatusEnum.transferred;
            }
            if (find(m.uuid) == null) {
                store(m);
            }
        } else {
            m.status = MsgStatusEnum.fail;
        }
        fire("msgStatus", m);
        return LocalFuture.done(code, null);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        LocalMessage a = (LocalMessage) anchor;
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        int at = messages.indexOf(find(a.uuid));
        List<IMMessage> found = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            LocalMessage m = messages.get(i);
            boolean side = at >= 0 ? (old ? i < at : i > at) : (old ? m.time <= a.time : m.time >= a.time);
            if (side && inSession(m, a.sessionFor(account), a.sessionType)) {
                found.add(m);
            }
        }
        limit = Math.min(Math.max(limit, 0), found.size());
        List<IMMessage> result = new ArrayList<>(old ? found.subList(found.size() - limit, found.size()) : found.subList(0, limit));
        if (!asc) {
            Collections.reverse(result);
        }
        return LocalFuture.done(ResponseCode.RES_SUCCESS, result);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
        List<IMMessage> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && result.size() < limit; i--) {
            LocalMessage m = messages.get(i);
            if (m.msgType == type && m.time <= anchor.getTime() && !m.uuid.equals(anchor.getUuid()) && visible(m, account)) {
                result.add(m);
            }
        }
        return LocalFuture.done(ResponseCode.RES_SUCCESS, result);
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (LocalMessage m : messages) {
            if (uuids.contains(m.uuid) && visible(m, account)) {
                result.add(m);
            }
        }
        return result;
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<>();
        if (account != null) {
            result.addAll(recentsOf(account).values());
        }
        Collections.sort(result, (l, r) -> Long.compare(r.getTime(), l.getTime()));
        return LocalFuture.done(ResponseCode.RES_SUCCESS, result);
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        LocalRecent removed = recentsOf(account).remove(key(recent.getContactId(), recent.getSessionType()));
        if (removed != null) {
            fire("recentDeleted", removed);
        }
    }

    @Override
    public synchronized void updateRecent(RecentContact recent) {
        LocalRecent stored = recentsOf(account).get(key(recent.getContactId(), recent.getSessionType()));
        if (stored != null) {
            stored.tag = recent.getTag();
            stored.msgStatus = recent.getMsgStatus();
        }
    }

    @Override
    public synchronized void clearChattingHistory(String sessionId, SessionTypeEnum sessionType) {
        for (LocalMessage m : messages) {
            if (inSession(m, sessionId, sessionType)) {
                hiddenOf(account).add(m.uuid);
            }
        }
    }

    @Override
    public synchronized void clearMsgDatabase(boolean clearRecent) {
        for (LocalMessage m : messages) {
            if (visible(m, account)) {
                hiddenOf(account).add(m.uuid);
            }
        }
        if (clearRecent) {
            recentsOf(account).clear();
            fire("recentDeleted", null);
        }
    }

    @Override
    public synchronized void setChattingAccount(String sessionId, SessionTypeEnum sessionType) {
        chatting = sessionId == null || MSG_CHATTING_ACCOUNT_ALL.equals(sessionId) ? sessionId : key(sessionId, sessionType);
        if (sessionId != null && !MSG_CHATTING_ACCOUNT_ALL.equals(sessionId)) {
            clearUnreadCount(sessionId, sessionType);
        }
    }

    @Override
    public synchronized void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        LocalRecent recent = recentsOf(account).get(key(sessionId, sessionType));
        if (recent != null && recent.unread > 0) {
            recent.unread = 0;
            fire("recent", new ArrayList<RecentContact>(Collections.singletonList(recent)));
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int count = 0;
        for (LocalRecent recent : recentsOf(account).values()) {
            count += recent.unread;
        }
        return count;
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    synchronized MsgAttachmentParser parser() {
        return parser;
    }

    // ---------------------------------------------------------------- teams

    @Override
    public synchronized InvocationFuture<Team> createTeam(String name, List<String> members) {
        return account == null ? LocalFuture.<Team>done(ResponseCode.RES_ETIMEOUT, null)
                : LocalFuture.done(ResponseCode.RES_SUCCESS, createTeam(account, name, members));
    }

    synchronized Team createTeam(String owner, String name, List<String> members) {
        List<String> accounts = new ArrayList<>();
        accounts.add(owner);
        for (String member : members) {
            if (!accounts.contains(member)) {
                accounts.add(member);
            }
        }
        // Team ids count up from 1 for each LocalIm instance instead of being given by a server,
        // so they start over after a reset.
        Team team = new Team(String.valueOf(nextTeamId++), name, owner, accounts);
        teams.put(team.getId(), team);
        teamMembers.put(team.getId(), accounts);
        return team;
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public synchronized InvocationFuture<List<Team>> queryTeamList() {
        List<Team> result = new ArrayList<>();
        for (Team team : teams.values()) {
            if (teamMembers.get(team.getId()).contains(account)) {
                result.add(team);
            }
        }
        return LocalFuture.done(ResponseCode.RES_SUCCESS, result);
    }

    @Override
    public synchronized InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        if (!teams.containsKey(teamId)) {
            return LocalFuture.done(ResponseCode.RES_ENONEXIST, null);
        }
        List<TeamMember> result = new ArrayList<>();
        for (String member : teamMembers.get(teamId)) {
            result.add(new TeamMember(teamId, member));
        }
        return LocalFuture.done(ResponseCode.RES_SUCCESS, result);
    }

    // ---------------------------------------------------------------- users and friends

    synchronized void putUser(String account, String name, String avatar) {
        users.put(account, new LocalUser(account, name, avatar));
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    @Override
    public synchronized List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            if (users.containsKey(account)) {
                result.add(users.get(account));
            }
        }
        return result;
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        // Nothing is fetched: only accounts already known here come back, and unknown ones are
        // left out of the list rather than looked up.
        return LocalFuture.done(ResponseCode.RES_SUCCESS, getUserInfoList(accounts));
    }

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        LocalUser user = account == null ? null : users.get(account);
        if (user == null) {
            return LocalFuture.done(ResponseCode.RES_ETIMEOUT, null);
        }
        // Only NAME and AVATAR are applied; every other field the real SDK accepts, such as gender
        // or signature, is ignored.
        if (fields.containsKey(UserInfoFieldEnum.NAME)) {
            user.name = String.valueOf(fields.get(UserInfoFieldEnum.NAME));
        }
        if (fields.containsKey(UserInfoFieldEnum.AVATAR)) {
            user.avatar = String.valueOf(fields.get(UserInfoFieldEnum.AVATAR));
        }
        return LocalFuture.done(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        if (this.account == null) {
            return LocalFuture.done(ResponseCode.RES_ETIMEOUT, null);
        }
        if (!muted.containsKey(this.account)) {
            muted.put(this.account, new HashSet<String>());
        }
        if (notify) {
            muted.get(this.account).remove(account);
        } else {
            muted.get(this.account).add(account);
        }
        return LocalFuture.done(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized boolean isNeedMessageNotify(String account) {
        return !muted.containsKey(this.account) || !muted.get(this.account).contains(account);
    }

    // ---------------------------------------------------------------- files

    private static File cacheDir(DirCacheFileType type) {
        return new File(storageDir(), type.name().toLowerCase());
    }

    private static long sizeOf(File file, long startTime, long endTime) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() && (endTime <= 0 || (file.lastModified() >= startTime && file.lastModified() <= endTime)) ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child, startTime, endTime);
        }
        return size;
    }

    @Override
    public InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        long size = 0;
        for (DirCacheFileType type : types) {
            size += sizeOf(cacheDir(type), startTime, endTime);
        }
        return LocalFuture.done(ResponseCode.RES_SUCCESS, size);
    }

    @Override
    public AbortableFuture<String> upload(File file, String mimeType) {
        String type = mimeType == null ? "" : mimeType;
        DirCacheFileType dir = type.startsWith("image") ? DirCacheFileType.IMAGE : type.startsWith("audio") ? DirCacheFileType.AUDIO
                : type.startsWith("video") ? DirCacheFileType.VIDEO : DirCacheFileType.OTHER;
        try {
            File stored = new File(cacheDir(dir), UUID.randomUUID() + "-" + file.getName());
            stored.getParentFile().mkdirs();
            Files.copy(file.toPath(), stored.toPath());
            return LocalFuture.done(ResponseCode.RES_SUCCESS, "file://" + stored.getAbsolutePath());
        } catch (IOException | RuntimeException e) {
            return LocalFuture.failed(e);
        }
    }
}
