package com.jaldavo.stosilkbag.activity.msg;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.CreateGroupActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.adapter.MainMessageAdapter;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.greendao.bean.JpushMessageBean;
import com.jaldavo.stosilkbag.greendao.dao.JpushMessageHelper;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.MainMessageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.eventbus.ReflushMessage;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.api.model.contact.ContactChangedObserver;
import com.jaldavo.stosilkbag.uikit.api.model.data.DataChangedObserver;
import com.jaldavo.stosilkbag.uikit.api.model.session.SessionChangedObserver;
import com.jaldavo.stosilkbag.uikit.api.model.team.TeamDataChangedObserver;
import com.jaldavo.stosilkbag.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.jaldavo.stosilkbag.uikit.business.recent.RecentContactsCallback;
import com.jaldavo.stosilkbag.uikit.business.recent.RecentTeamMessageHelper;
import com.jaldavo.stosilkbag.uikit.business.recent.adapter.RecentContactAdapter;
import com.jaldavo.stosilkbag.uikit.business.recent.model.SystemRecentContact;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;
import com.jaldavo.stosilkbag.uikit.cache.DataCacheManager;
import com.jaldavo.stosilkbag.uikit.common.badge.UnreadCountNotifier;
import com.jaldavo.stosilkbag.uikit.common.fragment.TFragment;
import com.jaldavo.stosilkbag.uikit.common.ui.dialog.DialogMaker;
import com.jaldavo.stosilkbag.uikit.common.ui.drop.DropCover;
import com.jaldavo.stosilkbag.uikit.common.ui.drop.DropManager;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.listener.OnItemClickListener;
import com.jaldavo.stosilkbag.uikit.common.util.log.Logger;
import com.jaldavo.stosilkbag.uikit.common.util.net.NetworkUtils2;
import com.jaldavo.stosilkbag.uikit.common.util.string.TextFormatter;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.dialog.CustomAlertDialog;
import com.jaldavo.stosilkbag.yunxin.LogoutHelper;
import com.jaldavo.stosilkbag.yunxin.NimGlobals;
import com.jaldavo.stosilkbag.yunxin.account.AccountRegisterHelper;
import com.jaldavo.stosilkbag.yunxin.activity.GlobalSearchActivity;
import com.jaldavo.stosilkbag.yunxin.activity.MultiportActivity;
import com.jaldavo.stosilkbag.yunxin.attachment.ChatSessionUtils;
import com.jaldavo.stosilkbag.yunxin.attachment.MultiRetweetAttachment;
import com.jaldavo.stosilkbag.yunxin.attachment.RTSAttachment;
import com.jaldavo.stosilkbag.yunxin.attachment.RedPacketAttachment;
import com.jaldavo.stosilkbag.yunxin.attachment.RockPaperScissorsAttachment;
import com.jaldavo.stosilkbag.yunxin.attachment.SnapChatAttachment;
import com.jaldavo.stosilkbag.yunxin.attachment.StickerAttachment;
import com.jaldavo.stosilkbag.yunxin.attachment.WorkReportAttachment;
import com.jaldavo.stosilkbag.yunxin.badge.BadgeManager;
import com.jaldavo.stosilkbag.yunxin.team.TeamCreateHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息-Fragment
 */

public class MessageFragment extends TFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.rlSearch)
    AutoRelativeLayout rlSearch;
    @BindView(R.id.status_notify_bar)
    View notifyBar;
    @BindView(R.id.status_desc_label)
    TextView notifyBarText;
    @BindView(R.id.multiport_notify_bar)
    View multiportBar;
    @BindView(R.id.emptyBg)
    View emptyBg;

    @BindView(R.id.message_list_empty_hint)
    TextView emptyHint;

    private Unbinder unbinder;

    // 置顶的tag，利用recentcontact的tag计算
    public static final long STICKY_TAG = 1;
    private static final int REQUEST_CODE = 0x02;

    // view
    private MessageContactsFragment contactsFragment;

    // data
    private boolean recentLoaded = false; // 最近联系人是否加载完成标记
    private Map<String, Set<IMMessage>> pendingMessages = new HashMap<>(); // 与最近联系人同步的在线消息。
    private List<RecentContact> recentContacts; // 界面上显示的最近联系人列表
    private List<RecentContact> queriedContacts; // SDK 返回的最近联系人列表
    private Map<String, RecentContact> pendingContactMap; // 拖拽红点时，待插入列表的最近联系人缓存
    private RecentContactAdapter recentAdapter;
    private List<OnlineClient> onlineClients;
    private AbortableFuture<LoginInfo> loginFuture;

    private RecentContactsCallback recentCallback;
    private SessionChangedObserver sessionListener;
    public MainMessageAdapter adapter;
    public List<MainMessageBean> mainMessages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.session_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView(view);
        notifyBar.setVisibility(View.GONE);
        multiportBar.setVisibility(View.GONE);
        multiportBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiportActivity.start(getActivity(), onlineClients);
            }
        });
        registerObservers(true);
        initRecentList();
        queryRecentContacts2(true);
        registerDropListener(true);
        registerDataListener(true);
        setRecentListener(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                BadgeManager.getInstance().setPrimaryCount(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                switch (recent.getSessionType()) {
                    case P2P:
                        loadUserInfo(recent.getContactId());
                        TeamDataCache.startP2PSession(getActivity(), recent.getContactId(), recent);
                        break;
                    case Team: // 联系人空会话
                        ChatSessionUtils.startTeamSession(getActivity(), recent.getContactId());
                        break;
                    case System:
                        final SystemRecentContact systemContact = (SystemRecentContact) recent;

                        //将最近联系人里的条目置为0，即全部已读
                        if (STOApplication.getLoginBean() != null
                                && STOApplication.getLoginBean().getLoginResp() != null
                                && STOApplication.getLoginBean().getLoginResp().getEmployee() != null
                                && !TextUtils.isEmpty(STOApplication.getLoginBean().getLoginResp().getEmployee().getId())) {
                            List<JpushMessageBean> datas = JpushMessageHelper.queryMessages(STOApplication.getLoginBean().getLoginResp().getEmployee().getId(), systemContact.getMsgType());
                            if (datas != null && datas.size() > 0) {
                                for (int i = 0; i < datas.size(); i++) {
                                    datas.get(i).setIsRead(true);
                                }
                                JpushMessageHelper.saveMessages(datas);
                            }
                            recentContacts.remove(systemContact);
                            systemContact.setUnreadCount(0);
                            recentContacts.add(systemContact);
                            refreshList(true);//刷新界面
                        }

                        //进入第一条消息的URL
                        List<JpushMessageBean> data = JpushMessageHelper.queryLatestMessage(STOApplication.getLoginBean().getLoginResp().getEmployee().getId(), systemContact.getMsgType());
                        if (data != null && data.size() != 0) {
                            JpushMessageBean messageBean = data.get(0);
                            if (TextUtils.isEmpty(messageBean.getUrl())) {
                                MyToastUtils.showInfoToast("消息地址为空");
                                return;
                            }
                            String url = messageBean.getUrl();
                            if (TextUtils.equals("1", systemContact.getMsgType())) {//日程
                                NetWorkUtils.openUrl(getActivity(), url);
                            } else if (TextUtils.equals("2", systemContact.getMsgType())) {//会议
                                NetWorkUtils.openUrl(getActivity(), url);
                            } else if (TextUtils.equals("3", systemContact.getMsgType())) {//任务
                                NetWorkUtils.openUrl(getActivity(), url);
                            } else if (TextUtils.equals("4", systemContact.getMsgType())) {//笔记
                                NetWorkUtils.openUrl(getActivity(), url);
                            } else {
                                MyToastUtils.showInfoToast("不支持的消息类型");
                            }
                        } else {
                            MyToastUtils.showInfoToast("");
                        }
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                String content = null;
                if (attachment instanceof RockPaperScissorsAttachment) {
                    RockPaperScissorsAttachment guessAttachment = (RockPaperScissorsAttachment) attachment;
                    content = guessAttachment.getGesture().getLabel();
                } else if (attachment instanceof StickerAttachment) {
                    content = "";
                } else if (attachment instanceof SnapChatAttachment) {
                    content = "";
                } else if (attachment instanceof RTSAttachment) {
                    content = "";
                } else if (attachment instanceof RedPacketAttachment) {
                    content = "";
                } else if (attachment instanceof MultiRetweetAttachment) {
                    MultiRetweetAttachment multiRetweetAttachment = (MultiRetweetAttachment) attachment;
                    content = multiRetweetAttachment.getDigest(recent.getSessionType(), recent.getContactId());
                } else if (attachment instanceof WorkReportAttachment) {
                    WorkReportAttachment reportAttachment = (WorkReportAttachment) attachment;
                    String userName = TextUtils.isEmpty(reportAttachment.getUserName()) ? "" : reportAttachment.getUserName();
                    if ("".equals(reportAttachment.getRespType())) {
                        content = "" + userName + "";
                    } else if ("".equals(reportAttachment.getRespType())) {
                        content = "" + userName + "";
                    } else if ("".equals(reportAttachment.getRespType())) {
                        content = "" + userName + "";
                    } else {
                        content = "";
                    }
                }
                return content;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String uuid = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(uuid);
                List<IMMessage> remote = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (remote == null || remote.isEmpty()) {
                    return null;
                }
                Map<String, Object> ext = remote.get(0).getRemoteExtension();
                if (ext == null || ext.isEmpty()) {
                    return null;
                } else {
                    return (String) ext.get("content");
                }
            }
        });

        return view;
    }

    private void loadUserInfo(final String loginid) {
        AccountApi accountApi = (AccountApi) RetrofitFactory.getInstance(AccountApi.class);
        Observable<BaseBean<OrganizationUserBean>> observable = accountApi.getEmployeeById(loginid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(userInfoCallback);
    }

    SubscriberResultCallback userInfoCallback = new SubscriberResultCallback<BaseBean<OrganizationUserBean>>() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object obj) {

            if (obj != null) {
                OrganizationUserBean bean = (OrganizationUserBean) obj;
                SharedPreferencesUtils.saveCommUser(getActivity(), bean);
            }

        }

        @Override
        public void onErr(String code, String msg, Object obj) {
            MyToastUtils.showWarnToast(msg);
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        loadSummaryMessages();
        refreshList(false);
    }

    public void setRecentListener(RecentContactsCallback recentCallback) {
        this.recentCallback = recentCallback;
    }

    private void registerDropListener(boolean register) {
        if (register) {
            DropManager.getInstance().addDropCompletedListener(dropListener);
        } else {
            DropManager.getInstance().removeDropCompletedListener(dropListener);
        }
    }

    private void registerDataListener(boolean register) {
        if (DataCacheManager.isInitialized()) {
            DataCacheManager.getUserInfoObservable().registerDataChangedObserver(dataListener, register);
        }
    }

    DataChangedObserver dataListener = new DataChangedObserver() {
        @Override
        public void onDataChanged(Set<String> categories) {
            updateEmptyView();
        }
    };

    DropCover.IDropCompletedListener dropListener = new DropCover.IDropCompletedListener() {

        @Override
        public void onCompleted(Object id, boolean hasMsgToHandle) {
            if (pendingContactMap == null || pendingContactMap.isEmpty()) {
                return;
            }
            if (hasMsgToHandle) {
                if (id instanceof RecentContact) {
                    RecentContact recentContact = (RecentContact) id;
                    pendingContactMap.remove(recentContact.getContactId());
                } else if (id instanceof String && ((String) id).contentEquals("0")) {
                    pendingContactMap.clear();
                }
            }
            if (!pendingContactMap.isEmpty()) {
                // 合并排队等待刷到界面上的消息
                List<RecentContact> recentContacts = new ArrayList<>(pendingContactMap.size());
                recentContacts.addAll(pendingContactMap.values());
                pendingContactMap.clear();
                mergeContacts(recentContacts);
            }
        }
    };

    private void loadSummaryMessages() {
        if (STOApplication.getLoginBean() != null && STOApplication.getLoginBean().getLoginResp() != null
                && STOApplication.getLoginBean().getLoginResp().getEmployee() != null &&
                !TextUtils.isEmpty(STOApplication.getLoginBean().getLoginResp().getEmployee().getId())) {
            String loginId = STOApplication.getLoginBean().getLoginResp().getEmployee().getId();

            //日程
            loadSummaryMessage(loginId, "1");
            //会议
            loadSummaryMessage(loginId, "2");
            //任务
            loadSummaryMessage(loginId, "3");
            //笔记
            loadSummaryMessage(loginId, "4");
        }
    }

    public void loadSummaryMessage(String loginId, String type) {
        List<JpushMessageBean> msgBeans = JpushMessageHelper.queryMessagesDescending(loginId, type);
        if (msgBeans != null && msgBeans.size() > 0) {

            SystemRecentContact systemUser = new SystemRecentContact();

            List<JpushMessageBean> unreadMsgs = JpushMessageHelper.queryMessages(loginId, type);
            if (unreadMsgs != null && unreadMsgs.size() > 0) {
                systemUser.setUnreadCount(unreadMsgs.size());
            } else {
                systemUser.setUnreadCount(0);
            }

            systemUser.setContent(msgBeans.get(0).getContent());
            systemUser.setMessageId(msgBeans.get(0).getId());
            systemUser.setTime(msgBeans.get(0).getTime());
            systemUser.setMsgType(type);

            if (TextUtils.equals("1", type)) {
                systemUser.setIconRes(R.mipmap.home_schedule_copy);
            } else if (TextUtils.equals("2", type)) {
                systemUser.setIconRes(R.mipmap.home_meeting_copy);
            } else if (TextUtils.equals("3", type)) {
                systemUser.setIconRes(R.mipmap.home_task_copy);
            } else if (TextUtils.equals("4", type)) {
                systemUser.setIconRes(R.mipmap.home_note_copy);
            }

            List<RecentContact> systemContact = new ArrayList<RecentContact>();
            if (recentContacts != null && recentContacts.size() > 0) {
                systemContact.addAll(recentContacts);
                for (int i = 0; i < systemContact.size(); i++) {
                    if (systemContact.get(i) instanceof SystemRecentContact) {
                        SystemRecentContact tempSystem = (SystemRecentContact) systemContact.get(i);
                        if (type.equals(tempSystem.getMsgType())) {
                            recentContacts.remove(tempSystem);
                        }
                    }
                }
            }
            recentContacts.add(systemUser);
        }
    }

    private void initRecentList() {
        // RecyclerView
        recentContacts = new ArrayList<>();
        pendingContactMap = new HashMap<>(3);
        recentAdapter = new RecentContactAdapter(recyclerView, recentContacts);
        initDefaultRecentListener();
        recentAdapter.setCallback(recentCallback);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(recentAdapter);
        recyclerView.addOnItemTouchListener(itemClickListener);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 0);
        // 拖拽红点时禁用列表点击
        DropManager.getInstance().setDropListener(new DropManager.IDropListener() {
            @Override
            public void onDropBegin() {
                itemClickListener.setTouchEnabled(false);
            }

            @Override
            public void onDropEnd() {
                itemClickListener.setTouchEnabled(true);
            }
        });
    }

    private void queryRecentContacts2(boolean clean) {
        if (recentLoaded) {
            return;
        }

        getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (recentLoaded) {
                    return;
                }

                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        if (code != ResponseCode.RES_SUCCESS || recents == null) {
                            return;
                        }

                        queriedContacts = recents;
                        for (RecentContact r : queriedContacts) {
                            if (r.getSessionType() == SessionTypeEnum.Team) {
                                queryTeamMessages(r);
                            }
                        }
                        recentLoaded = true;
                        if (isAdded()) {
                            refreshContacts();
                        }
                    }
                });
            }
        }, clean ? 250 : 0);
    }


    private void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(onlineClientObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(receiveMessageObserver, register);
        service.observeRecentContact(recentContactObserver, register);
        service.observeMsgStatus(msgStatusObserver, register);
        service.observeRecentContactDeleted(recentDeletedObserver, register);
        registerTeamUpdateObserver(register);
        registerTeamMemberObserver(register);
        TeamDataCache.getContactChangedObservable().registerContactChangedObserver(recentChangeListener, register);
        if (register) {
            addSessionListener();
        } else {
            removeSessionListener();
        }
    }

    /**
     * 多端登录状态观察者
     */
    Observer<List<OnlineClient>> onlineClientObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            MessageFragment.this.onlineClients = onlineClients;
            if (onlineClients == null || onlineClients.size() == 0) {
                if (multiportBar != null) {
                    multiportBar.setVisibility(View.GONE);
                }
            } else {
                if (multiportBar != null) {
                    multiportBar.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) multiportBar.findViewById(R.id.multiport_desc_label);
                    switch (onlineClients.get(0).getClientType()) {
                        case ClientType.Web:
                            tv.setText(getString(R.string.multiport_logging)
                                    + getString(R.string.web_version));
                            break;
                        case ClientType.Windows:
                        case ClientType.MAC:
                            tv.setText(getString(R.string.multiport_logging)
                                    + getString(R.string.computer_version));
                            break;
                        case ClientType.iOS:
                        case ClientType.Android:
                            tv.setText(getString(R.string.multiport_logging)
                                    + getString(R.string.mobile_version));
                            break;
                        default:
                            multiportBar.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }
    };

    /**
     * 用户状态变化
     */

    Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.shouldReLogin() && isAdded()) {
                handleKicked(code);
            } else if (!code.shouldReLogin() && isAdded()) {
                if (code == StatusCode.NET_BROKEN) {
                    if (notifyBar != null) {
                        notifyBar.setVisibility(View.VISIBLE);
                    }
                    if (notifyBarText != null) {
                        notifyBarText.setText(R.string.net_broken);
                    }
                } else if (code == StatusCode.UNLOGIN) {
                    if (notifyBar != null) {
                        notifyBar.setVisibility(View.VISIBLE);
                    }
                    if (notifyBarText != null) {
                        notifyBarText.setText(R.string.nim_status_unlogin);
                    }
                } else if (code == StatusCode.CONNECTING) {
                    if (notifyBar != null) {
                        notifyBar.setVisibility(View.VISIBLE);
                    }
                    if (notifyBarText != null) {
                        notifyBarText.setText(R.string.nim_status_connecting);
                    }
                } else if (code == StatusCode.LOGINING) {
                    if (notifyBar != null) {
                        notifyBar.setVisibility(View.VISIBLE);
                    }
                    if (notifyBarText != null) {
                        notifyBarText.setText(R.string.nim_status_logining);
                    }
                } else {
                    if (notifyBar != null) {
                        notifyBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    protected void refreshItem(final int position) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recentAdapter.notifyItemChanged(position);
            }
        });
    }

    ContactChangedObserver recentChangeListener = new ContactChangedObserver() {
        @Override
        public void onContactsAdded(List<String> items) {
            refreshList(false);
        }

        @Override
        public void onContactsUpdated(List<String> items) {
            refreshList(false);
        }

        @Override
        public void onContactsDeleted(List<String> items) {
            refreshList(false);
        }

        @Override
        public void onContactsRefreshed(List<String> items) {
            refreshList(false);
        }
    };


    private int indexOfMessage(String uuid) {
        for (int i = 0; i < recentContacts.size(); i++) {
            if (TextUtils.equals(recentContacts.get(i).getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }


    Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = indexOfMessage(message.getUuid());
            if (index >= 0 && index < recentContacts.size()) {
                RecentContact r = recentContacts.get(index);
                r.setMsgStatus(message.getStatus());
                refreshItem(index);
            }
        }
    };

    private void registerTeamUpdateObserver(boolean register) {
        TeamDataCache.getTeamChangedObservable().registerTeamDataChangedObserver(teamUpdateListener, register);
    }

    private void registerTeamMemberObserver(boolean register) {
        TeamDataCache.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberListener, register);
    }

    private void addSessionListener() {
        if (sessionListener == null) {
            sessionListener = new SessionChangedObserver() {
                @Override
                public void onSessionsChanged(List<String> sessions) {
                    refreshList(false);
                }
            };
        }

        TeamDataCache.getSessionObservable().registerSessionObserver(sessionListener, true);
    }

    private void removeSessionListener() {
        if (sessionListener != null) {
            TeamDataCache.getSessionObservable().registerSessionObserver(sessionListener, false);
        }
    }

    private void initDefaultRecentListener() {
        if (recentCallback == null) {
            recentCallback = new RecentContactsCallback() {
                @Override
                public void onRecentContactsLoaded() {
                }

                @Override
                public void onUnreadCountChange(int unreadCount) {
                }

                @Override
                public void onItemClick(RecentContact recent) {
                    if (recent.getSessionType() == SessionTypeEnum.Team) {
                        TeamDataCache.startTeamSession(getActivity(), recent.getContactId());
                    } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                        TeamDataCache.startP2PSession(getActivity(), recent.getContactId(), recent);
                    }
                }

                @Override
                public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                    String content = null;
                    if (attachment instanceof RockPaperScissorsAttachment) {
                        RockPaperScissorsAttachment guessAttachment = (RockPaperScissorsAttachment) attachment;
                        content = guessAttachment.getGesture().getLabel();
                    } else if (attachment instanceof StickerAttachment) {
                        content = "";
                    } else if (attachment instanceof SnapChatAttachment) {
                        content = "";
                    } else if (attachment instanceof RTSAttachment) {
                        content = "";
                    } else if (attachment instanceof RedPacketAttachment) {
                        content = "";
                    } else if (attachment instanceof MultiRetweetAttachment) {
                        MultiRetweetAttachment multiRetweetAttachment = (MultiRetweetAttachment) attachment;
                        content = multiRetweetAttachment.getDigest(recent.getSessionType(), recent.getContactId());
                    } else if (attachment instanceof WorkReportAttachment) {
                        WorkReportAttachment reportAttachment = (WorkReportAttachment) attachment;
                        String userName = TextUtils.isEmpty(reportAttachment.getUserName()) ? "" : reportAttachment.getUserName();
                        if ("".equals(reportAttachment.getRespType())) {
                            content = "" + userName + "";
                        } else if ("".equals(reportAttachment.getRespType())) {
                            content = "" + userName + "";
                        } else if ("".equals(reportAttachment.getRespType())) {
                            content = "" + userName + "";
                        } else {
                            content = "";
                        }
                    }
                    return content;
                }

                @Override
                public String getDigestOfTipMsg(RecentContact recent) {
                    return null;
                }
            };
        }
    }

    private Observer<List<IMMessage>> receiveMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages != null) {
                for (IMMessage msg : imMessages) {
                    if (!RecentTeamMessageHelper.isTargetMessage(msg)) {
                        continue;
                    }

                    Set<IMMessage> msgSet = pendingMessages.get(msg.getSessionId());
                    if (msgSet == null) {
                        msgSet = new HashSet<IMMessage>();
                        pendingMessages.put(msg.getSessionId(), msgSet);
                    }
                    msgSet.add(msg);
                }
            }
        }
    };

    TeamDataChangedObserver teamUpdateListener = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            recentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoveTeam(Team team) {
        }
    };

    TeamMemberDataChangedObserver teamMemberListener = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            recentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
        }
    };

    Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            if (!DropManager.getInstance().isTouchable()) {
                // 正在拖拽红点
                for (RecentContact recent : recentContacts) {
                    pendingContactMap.put(recent.getContactId(), recent); // 缓存
                }
            } else {
                // 直接更新
                mergeContacts(recentContacts);
            }
        }
    };

    private void mergeContacts(List<RecentContact> items) {
        for (RecentContact item : items) {
            int index = -1;
            for (int i = 0; i < recentContacts.size(); i++) {
                RecentContact old = recentContacts.get(i);
                if (item.getContactId().equals(old.getContactId())
                        && item.getSessionType() == old.getSessionType()) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                recentContacts.remove(index);
            }

            recentContacts.add(item);
            if (item.getSessionType() == SessionTypeEnum.Team
                    && pendingMessages.get(item.getContactId()) != null) {
                RecentTeamMessageHelper.attachMessages(item, pendingMessages.get(item.getContactId()));
            }
        }

        pendingMessages.clear();
        refreshList(true);
    }

    Observer<RecentContact> recentDeletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            if (recentContact != null) {
                for (RecentContact item : recentContacts) {
                    if (TextUtils.equals(item.getContactId(), recentContact.getContactId()) &&
                            item.getSessionType() == recentContact.getSessionType()) {
                        recentContacts.remove(item);
                        refreshList(true);
                        break;
                    }
                }
            } else {
                recentContacts.clear();
                loadSummaryMessages();
                refreshList(true);
            }

        }
    };

    private void refreshContacts() {
        recentContacts.clear();
        loadSummaryMessages(); // 系统消息前置， 放入会话
        if (queriedContacts != null) {
            recentContacts.addAll(queriedContacts);
            queriedContacts = null;
        }
        refreshList(true);

        if (recentCallback != null) {
            recentCallback.onRecentContactsLoaded();
        }
    }

    private void refreshList(boolean refreshUnread) {
        sortContacts(recentContacts);
        updateEmptyView();
        if (refreshUnread) {
            //计算主tab的未读数
            int count = 0;
            for (RecentContact recentContact : recentContacts) {
                count += recentContact.getUnreadCount();
            }
            if (recentCallback != null) {
                recentCallback.onUnreadCountChange(count);
            }

            UnreadCountNotifier.notifyUnreadCount(count);
        }
    }

    private static Comparator<RecentContact> recentContactComparator = new Comparator<RecentContact>() {

        @Override
        public int compare(RecentContact lhs, RecentContact rhs) {
            // 先做置顶排序
            long sticky = (lhs.getTag() & STICKY_TAG) - (rhs.getTag() & STICKY_TAG);
            if (sticky != 0) {
                return sticky > 0 ? -1 : 1;
            } else { // 再做时间排序，新的在前
                long time = lhs.getTime() - rhs.getTime();
                return time == 0 ? 0 : (time > 0 ? -1 : 1);
            }
        }
    };

    private boolean HAS_TAG(RecentContact item, long tag) {
        return (item.getTag() & tag) == tag;
    }

    private void sortContacts(List<RecentContact> items) {
        if (items.size() == 0) {
            return;
        }

        Collections.sort(items, recentContactComparator);
    }

    private void updateEmptyView() {
        recentAdapter.notifyDataSetChanged();

        boolean empty = recentContacts.isEmpty() && recentLoaded;
        if (emptyBg != null) {
            emptyBg.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (emptyHint != null) {
                emptyHint.setHint("还没有会话，在通讯录中找个人聊聊吧！");
            }
        }
    }

    private void queryTeamMessages(final RecentContact recentContact) {
        if (recentContact != null && recentContact.getSessionType() == SessionTypeEnum.Team && recentContact.getUnreadCount() > 0) {
            final String recentContactId = recentContact.getRecentMessageId();
            List<String> uuidList = new ArrayList<>(1);
            uuidList.add(recentContactId);
            List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuidList);
            if (messages != null && messages.size() >= 1) {
                final IMMessage anchor = messages.get(0);

                NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, recentContact.getUnreadCount() - 1, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        if (code != ResponseCode.RES_SUCCESS || messages == null) {
                            return;
                        }

                        messages.add(0, anchor);
                        Set<IMMessage> found = null;

                        for (IMMessage message : messages) {
                            if (!RecentTeamMessageHelper.isTargetMessage(message)) {
                                continue;
                            }

                            if (found == null) {
                                found = new HashSet<IMMessage>();
                            }

                            found.add(message);
                        }

                        if (found != null) {
                            RecentTeamMessageHelper.attachMessages(recentContact, found);
                            updateEmptyView();
                        }
                    }
                });
            }
        }
    }

    private void showContactMenu(final RecentContact recent, final int position) {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.setTitle(UserDisplayNames.getDisplayName(recent.getContactId(), recent.getSessionType()));
        alertDialog.setDeleteText(getString(R.string.main_msg_list_delete_chatting));
        alertDialog.setStickText(HAS_TAG(recent, STICKY_TAG) ? getString(R.string.main_msg_list_clear_sticky_on_top) : getString(R.string.main_msg_list_sticky_on_top));
        alertDialog.setDeleteListener(new CustomAlertDialog.OnDeleteClickListener() {
            @Override
            public void onDeleteClick() {
                if (recent instanceof SystemRecentContact) {
                    SystemRecentContact systemContact = (SystemRecentContact) recent;
                    if (STOApplication.getLoginBean() != null
                            && STOApplication.getLoginBean().getLoginResp() != null
                            && STOApplication.getLoginBean().getLoginResp().getEmployee() != null &&
                            !TextUtils.isEmpty(STOApplication.getLoginBean().getLoginResp().getEmployee().getId())) {
                        JpushMessageHelper.removeMessages(STOApplication.getLoginBean().getLoginResp().getEmployee().getId(), systemContact.getMsgType());
                    }
                }
                NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
                recentAdapter.remove(position);
                postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        refreshList(true);
                    }
                });
                alertDialog.dismiss();
            }
        });
        alertDialog.setStickListener(new CustomAlertDialog.OnStickClickListener() {
            @Override
            public void onStickClick() {
                if (HAS_TAG(recent, STICKY_TAG)) {
                    removeTag(recent, STICKY_TAG);
                } else {
                    addTag(recent, STICKY_TAG);
                }
                NIMClient.getService(MsgService.class).updateRecent(recent);
                refreshList(false);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    private void removeTag(RecentContact recent, long tag) {
        recent.setTag(recent.getTag() & ~tag);
    }

    private void addTag(RecentContact recent, long tag) {
        recent.setTag(recent.getTag() | tag);
    }

    private OnItemClickListener<RecentContactAdapter> itemClickListener = new OnItemClickListener<RecentContactAdapter>() {

        @Override
        public void onItemClick(RecentContactAdapter adapter, View view, int position) {
            if (recentCallback != null) {
                RecentContact recent = (RecentContact) adapter.getItem(position);
                recentCallback.onItemClick(recent);
            }
        }

        @Override
        public void onItemLongClick(RecentContactAdapter adapter, View view, int position) {
            RecentContact recentContact = (RecentContact) adapter.getItem(position);
            showContactMenu(recentContact, position);
        }

        @Override
        public void onItemChildClick(RecentContactAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemChildLongClick(RecentContactAdapter adapter, View view, int position) {
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        registerDropListener(false);
        registerDataListener(false);
        EventBus.getDefault().unregister(this);
    }

    private void handleKicked(StatusCode code) {
        SharedPreferencesUtils.saveString(getActivity(), "minUserToken", "");

        if (code == StatusCode.PWD_ERROR) {
            Logger.error("Auth", "user password error");
            Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
        } else {
            Logger.info("Auth", "Kicked!");
        }

        goToLogin();
    }

    private void goToLogin() {
        LogoutHelper.logout();
        ActivityUtils.startActivity(LoginActivity.class);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.ivAdd, R.id.ivIphone, R.id.rlSearch})
    public void clickEnter(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                UmengStats.logEvent(ClickEvent.message_popover_group_ck);
                CreateGroupUtils utils = CreateGroupUtils.getInstance();
                utils.clear();
                Intent intent = new Intent(getActivity(), CreateGroupActivity.class);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.ivIphone:
                UmengStats.logEvent(ClickEvent.message_linephone_ck);
                ActivityUtils.startActivity(PhoneActivity.class);
                break;
            case R.id.rlSearch:
                UmengStats.logEvent(ClickEvent.message_saerch_ck);
                GlobalSearchActivity.start(getActivity());
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        switch (result) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE:
                        final ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                        TeamCreateHelper.create(getActivity(), selected);
                        break;
                }
                break;
        }
    }

    private void loginIm() {
        DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loginFuture != null) {
                    loginFuture.abort();
                    dismissLoginDialog();
                }
            }
        };
        DialogMaker.showProgressDialog(getActivity(), null, "", true, listener).setCanceledOnTouchOutside(false);
        LoginInfo info = new LoginInfo("", "");

        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        MyToastUtils.showErrorToast("login success");
                        dismissLoginDialog();
                        NimGlobals.setAccount("");
                        SharedPreferencesUtils.saveString(getActivity(), "minUserAccount", "");
                        SharedPreferencesUtils.saveString(getActivity(), "minUserToken", "");
                    }

                    @Override
                    public void onFailed(int code) {
                        dismissLoginDialog();
                        if (code == 302 || code == 404) {
                            MyToastUtils.showErrorToast("");
                        } else {
                            MyToastUtils.showErrorToast("");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        MyToastUtils.showErrorToast("");
                        dismissLoginDialog();
                    }
                };
        loginFuture = TeamDataCache.login(info, callback);
    }

    private void dismissLoginDialog() {
        loginFuture = null;
        DialogMaker.dismissProgressDialog();
    }

    private String formatText(String origin) {
        String appKey = getAppKey(getActivity());
        boolean isDemo = "".equals(appKey) || "".equals(appKey);
        return isDemo ? TextFormatter.format(origin) : origin;
    }

    /**
     * 获取 App key
     */
    private static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info != null) {
                return info.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private boolean autoRegisterEnabled = true; // 是否允许自动注册
    private boolean autoRegisterReady = true; // 如果需要在某些情况下禁止自动注册，设置该变量为false即可

    private void autoRegister() {
        if (!autoRegisterEnabled || !autoRegisterReady) {
            return;
        }

        if (!NetworkUtils2.isNetAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }

        DialogMaker.showProgressDialog(getActivity(), "zhuce", false);
        AccountRegisterHelper.getInstance().register("", "tester", "", new AccountRegisterHelper.RegisterCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                MyToastUtils.showErrorToast("");
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                MyToastUtils.showErrorToast("" + code + errorMsg);
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReflushList(ReflushMessage message) {
        RecentContact contact = message.getRecnet();
        if (contact != null) {
            RecentContact remove = null;
            for (RecentContact tempContact : recentContacts) {
                if (tempContact.getContactId().equals(contact.getContactId())) {
                    remove = tempContact;
                }
            }
            if (remove != null) {
                recentContacts.remove(remove);
                recentContacts.add(contact);
            }
            NIMClient.getService(MsgService.class).updateRecent(contact);
            refreshList(false);
        }
    }
}
