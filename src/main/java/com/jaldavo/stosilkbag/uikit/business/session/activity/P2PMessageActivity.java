/*
 * Hosts a one-to-one chat screen. The static launchers put the contact account, the customization,
 * an optional anchor message and an optional recent contact into the intent, and createFragment
 * passes those extras to a MessageFragment marked as a P2P session. Lifecycle callbacks keep the
 * title in step with the contact's display name. Listeners registered in onCreate are removed in
 * onDestroy by the same methods called with false. The second call button fetches the contact's
 * employee record, then shows a picker that either opens the phone dialer after a permission check
 * or starts an audio call; the fetched record stays in user for those paths.
 */
package com.jaldavo.stosilkbag.uikit.business.session.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.neteasy.NetEasyUserInfoActivity;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.api.model.online.OnlineStateListener;
import com.jaldavo.stosilkbag.uikit.api.model.session.SessionCustomization;
import com.jaldavo.stosilkbag.uikit.api.model.team.TeamChangeListener;
import com.jaldavo.stosilkbag.uikit.api.model.user.UserInfoListener;
import com.jaldavo.stosilkbag.uikit.api.toolbar.ToolBarOptions;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;
import com.jaldavo.stosilkbag.uikit.business.session.fragment.MessageFragment;
import com.jaldavo.stosilkbag.uikit.common.util.net.NetworkUtils2;
import com.jaldavo.stosilkbag.uikit.impl.UIKitImpl;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 单聊界面
 */
public class P2PMessageActivity extends BaseMessageActivity {
    /**
     * Assigned in initViews; onCreate dereferences phoneButton, so these must be set before that
     * point.
     */
    public ImageView backButton;
    public TextView titleView;
    public ImageView phoneButton;
    public ImageView newsPhoneButton;
    /**
     * True from onResume until onStop, so a paused but still visible screen still counts;
     * handleCustomNotification returns early while it is false.
     */
    private boolean resumed = false;    // 是否可见状态
    /**
     * Null when the screen was opened through start rather than startWithRecent; in that case the
     * phone button is hidden. Otherwise it is forwarded to the user info screen.
     */
    private RecentContact recentContact;
    /**
     * Set only in userInfoCallback.onSuccess; callPhone and the permission result read its mobile,
     * and both are reached only after a successful fetch.
     */
    private OrganizationUserBean user;
    /**
     * Created once and kept so that removeMemberListener can unregister the same instance that was
     * registered.
     */
    private UserInfoListener memberListener;    // 用户信息变化
    /**
     * Used both to read the launch extra and to forward the same object to the user info screen.
     */
    public static final String RECENT_KEY_EXTRA = "RECENT_KEY";

    /**
     * Opens a chat without a recent contact, so the phone button will be hidden; the anchor extra
     * is added only when an anchor is given.
     */
    public static void start(Context context, String contactId, SessionCustomization
            customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already on top of the task and clears
        // activities above it, instead of stacking a second chat.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same extras as start plus the recent contact, which keeps the phone button visible.
     */
    public static void startWithRecent(Context context, String contactId, SessionCustomization
            customization, IMMessage anchor, RecentContact recentContact) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra(RECENT_KEY_EXTRA, recentContact);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra gives null when the extra is absent, which is the case for start.
        recentContact = (RecentContact) getIntent().getSerializableExtra(RECENT_KEY_EXTRA);
        if (null == recentContact)
            phoneButton.setVisibility(View.GONE);

        // The picker receives this list, so it holds exactly one label after this step.
        callTypes.clear();
        callTypes.add("普通电话");
        setDefaultTitle();
        refreshOnlineState();
        // Both registrations are undone in onDestroy with the same calls and false.
        registerObservers(true);
        registerOnlineListener(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        registerOnlineListener(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Re-read on every resume so a name change made while the screen was away is shown.
        String mobile = UserDisplayNames.getSessionTitle(sessionId, SessionTypeEnum.P2P);
        titleView.setText(mobile);
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    // 标题栏
    private void setDefaultTitle() {
        setTitle(UserDisplayNames.getSessionTitle(sessionId, SessionTypeEnum.P2P));
    }

    /**
     * A single flag drives all three subscriptions, so registering and removing stay symmetric as
     * long as callers pair true with false.
     */
    private void registerObservers(boolean register) {
        if (register) {
            addMemberListener();
        } else {
            removeMemberListener();
        }
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver,
                register);
        TeamDataCache.getTeamChangedObservable().registerTeamChangeListener(titleChangeListener, register);
    }

    /**
     * 注册/注销在线状态变化监听
     */
    private void registerOnlineListener(boolean register) {
        if (UIKitImpl.isOnlineStateEnabled()) {
            UIKitImpl.getOnlineStateObservable().registerOnlineStateListener(onlineStateListener, register);
        }
    }

    /**
     * All four callbacks ignore the team list and just recompute the same P2P session title.
     */
    TeamChangeListener titleChangeListener = new TeamChangeListener() {
        @Override
        public void onTeamsAdded(List<String> teams) {
            // 更新标题栏
            setTitle(UserDisplayNames.getSessionTitle(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onTeamsRemoved(List<String> teams) {
            // 更新标题栏
            setTitle(UserDisplayNames.getSessionTitle(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onTeamsUpdated(List<String> teams) {
            // 更新标题栏
            setTitle(UserDisplayNames.getSessionTitle(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onTeamMembersChanged(List<String> teams) {
            // 更新标题栏
            setTitle(UserDisplayNames.getSessionTitle(sessionId, SessionTypeEnum.P2P));
        }
    };

    OnlineStateListener onlineStateListener = new OnlineStateListener() {
        @Override
        public void onOnlineStateChanged(Set<String> accounts) {
            // Only reacts when the changed accounts include this chat's contact.
            if (accounts.contains(sessionId)) {
                refreshOnlineState();
            }
        }
    };

    /**
     * 在线状态
     */
    private void refreshOnlineState() {
        if (UIKitImpl.isOnlineStateEnabled()) {
            boolean isOnline = UIKitImpl.getOnlineStateProvider().isOnline(sessionId);
            registerOnlineListener(isOnline);
        }
    }

    /**
     * 用户信息变化
     */
    private void addMemberListener() {
        // Lazy creation means repeated add calls reuse one instance rather than leaving an
        // orphaned listener registered.
        if (memberListener == null) {
            memberListener = new UserInfoListener() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    if (accounts.contains(sessionId))
                        setDefaultTitle();
                }
            };
        }
        TeamDataCache.getUserInfoObservable().registerUserInfoListener(memberListener, true);
    }

    private void removeMemberListener() {
        // If the listener was never created there is nothing to unregister.
        if (memberListener != null)
            TeamDataCache.getUserInfoObservable().registerUserInfoListener(memberListener, false);
    }

    /**
     * 处理自定义通知
     */
    protected void handleCustomNotification(CustomNotification msg) {
        // Notifications that arrive while the screen is not resumed are dropped, not queued.
        if (!resumed) {
            return;
        }
        String json = msg.getContent();
        try {
            com.alibaba.fastjson.JSON.parseObject(json).getIntValue("id");
        } catch (Exception e) {
        }
    }

    Observer<CustomNotification> customNotificationObserver =
            new Observer<CustomNotification>() {
                @Override
                public void onEvent(CustomNotification message) {
                    // Notifications for other sessions, or for this id under a non-P2P session
                    // type, are ignored.
                    if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum
                            .P2P) {
                        return;
                    }
                    handleCustomNotification(message);
                }
            };

    @Override
    protected MessageFragment createFragment() {
        // Both launchers put extras, so the bundle is non-null on those paths; it carries account,
        // customization, anchor and recent contact, and the fragment also gets type P2P.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_activity;
    }

    @Override
    protected void initViews() {
        setToolBar(R.id.toolbar, new ToolBarOptions());
        backButton = findViewById(R.id.ivBack);
        titleView = findViewById(R.id.titleName);
        phoneButton = findViewById(R.id.ivPhone);
        newsPhoneButton = findViewById(R.id.newsIphone);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        phoneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The account is read from the launch intent on each click rather than cached.
                String account = getIntent().getStringExtra("account");
                Intent intent = new Intent(P2PMessageActivity.this,
                        NetEasyUserInfoActivity.class);
                intent.putExtra("KEY_USER_ID", account);
                intent.putExtra(RECENT_KEY_EXTRA, recentContact);
                ActivityUtils.startActivity(intent);
            }
        });

        newsPhoneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String account = getIntent().getStringExtra("account");
                // A null or empty account does nothing, so no dialog or request is started.
                if (!TextUtils.isEmpty(account))
                    requestUserInfo(account);
            }
        });
    }

    public List<String> callTypes = new ArrayList<>();

    private void requestUserInfo(String contacter) {
        // The loading dialog opened here is closed in userInfoCallback.onFinish.
        showLoadingDialog();
        // The io subscribeOn is nearest the source, so the request runs there; the later
        // mainThread subscribeOn does not move it. observeOn delivers results on the main thread,
        // where the callback touches views and shows toasts.
        RetrofitFactory.getInstance(AccountApi.class)
                .getEmployeeById(contacter)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(userInfoCallback);
    }

    /**
     * Declared with a raw type, so onSuccess gets an Object and casts it to OrganizationUserBean.
     */
    SubscriberResultCallback userInfoCallback = new SubscriberResultCallback<BaseBean<OrganizationUserBean>>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                user = (OrganizationUserBean) data;
                // Compares the fetched employee id with the logged-in employee's id; a match means
                // the user tried to call themselves and only a warning toast is shown.
                String myId = STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
                if (user.getId().equals(myId)) {
                    MyToastUtils.showWarnToast("无法支持，自己语音聊天的功能");
                } else {
                    // Shows the picker built from callTypes and then installs the click handler;
                    // the index values passed back come from ViewUtils.
                    ViewUtils.getInstance().toPhone(P2PMessageActivity.this, callTypes);
                    ViewUtils.getInstance().setViewClick(new ViewUtils.OnViewClickLister() {
                        @Override
                        public void viewClick(int index) {
                            // Index 1 dials the contact's mobile; an empty or null mobile gives a
                            // toast instead of opening the dialer.
                            if (index == 1) {
                                if (TextUtils.isEmpty(user.getMobile())) {
                                    MyToastUtils.showInfoToast("手机号为空");
                                } else {
                                    callPhone();
                                }
                            } else if (index == 2) {
                                // Index 2 starts an audio call, but only when the network is
                                // available. It first logs the click event, then passes the user
                                // id, display name and AUDIO type value to AVChatKit.outgoingCall.
                                if (!NetworkUtils2.isNetworkAvailable(P2PMessageActivity.this)) {
                                    MyToastUtils.showInfoToast(getString(R.string.network_is_not_available));
                                } else {
                                    UmengStats.logEvent(ClickEvent.cardf_bot_onlphone_ck);
                                    AVChatKit.outgoingCall(P2PMessageActivity.this, user.getId(),
                                            UserDisplayNames.getUserDisplayName(user.getId()), AVChatType.AUDIO.getValue(), 1);
                                }

                            }
                        }

                    });
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            // Only the server message is shown; user keeps its previous value.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            // Pairs with showLoadingDialog in requestUserInfo.
            hideLoadingDialog();
        }
    };

    private void callPhone() {
        // This value must match the literal case 6 in onRequestPermissionsResult, or the grant
        // result will fall through to super.
        final int REQUEST_PERMISSIONS_CALL_PHONE = 6;

        // Both permissions are needed to open the dialer directly; if either is missing, both are
        // requested together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // ACTION_DIAL opens the dialer with the number filled in, for example "tel:" followed
            // by the mobile, and leaves placing the call to the user.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.getMobile())));
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS_CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 6: {
                // Only the first result is checked, which is CALL_PHONE because of its position in
                // the request array. Example: results [GRANTED, DENIED] still open the dialer. An
                // empty array, as when the request is interrupted, gives the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user
                            .getMobile())));
                } else {
                    MyToastUtils.showInfoToast("请允许打开电话！！！");
                }
                break;
            }
            default:
                // Other request codes, such as those from the base class or fragments, go to the
                // default handling.
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }
    }

    /**
     * Both loading helpers go through the ViewUtils singleton, so showing and hiding act on the
     * dialog it holds.
     */
    protected void showLoadingDialog() {
        ViewUtils.getInstance().showLoading(P2PMessageActivity.this);
    }

    protected void hideLoadingDialog() {
        ViewUtils.getInstance().hideLoading();
    }
}
