/*
 * Shows a chat contact's profile and the per-conversation settings for muting and pinning. It also
 * offers actions to open the chat picker, open the profile card, or clear the chat history.
 * initViews needs both the user id extra and a RecentContact under "RECENT_KEY", and closes the
 * screen if either is missing. It then requests the employee record, and the callback fills the
 * views before it attaches the switch listeners, so setting the initial states fires nothing.
 * Muting goes to the IM friend service, while pinning sets FLAG_TOP in the contact's tag, saves
 * the contact and posts a sticky refresh event for the conversation list.
 */
package com.jaldavo.stosilkbag.activity.neteasy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.SwitchButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.eventbus.ReflushMessage;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.uikit.business.session.helper.SessionHelper;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.yunxin.activity.SearchFriendChatActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息聊天界面
 */
public class NetEasyUserInfoActivity extends BaseActivity {
    /**
     * Intent key for the contact's account id; the RecentContact travels separately under
     * "RECENT_KEY".
     */
    public static final String EXTRA_USER_ID = "KEY_USER_ID";
    /**
     * The bit in RecentContact's tag that marks a pinned conversation; addTag and removeTag leave
     * all other bits untouched.
     */
    public static final long FLAG_TOP = 1L;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.shortName)
    TextView shortName;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.details)
    TextView details;

    @BindView(R.id.noDataTips)
    SwitchButton noDataTips;
    @BindView(R.id.switchTop)
    SwitchButton switchTop;

    @BindView(R.id.selectChatLayout)
    AutoRelativeLayout selectChatLayout;

    @BindView(R.id.clearChartLayout)
    AutoRelativeLayout clearChartLayout;

    @BindView(R.id.userInfoLayout)
    AutoRelativeLayout userInfoLayout;

    /**
     * Taken from the intent in initViews. The pin switch changes its tag, and that listener is
     * attached only in bindUserInfo, which runs only after initViews found this non-null.
     */
    private RecentContact recentContact;

    /**
     * Stays empty if initViews closes the screen early, and the click handlers check for that
     * before acting.
     */
    private String userId = "";//用户id

    // 消息免打扰
    private SwitchButton.OnCheckedChangeListener notifyChangeListener = new SwitchButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
            // A checked switch means do not disturb, so the notify flag sent is the inverse of
            // isChecked.
            NIMClient.getService(FriendService.class)
                    .setMessageNotify(userId, !isChecked)
                    .setCallback(new RequestCallback<Void>() {

                        @Override
                        public void onSuccess(Void param) {
                        }

                        @Override
                        public void onFailed(int code) {
                            // Code 408 is reported as the network being unavailable; every other
                            // failure shows a generic failure warning.
                            if (code == 408) {
                                Toast.makeText(activity, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                            } else {
                                MyToastUtils.showWarnToast("修改失败");
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
        }
    };

    private SwitchButton.OnCheckedChangeListener topChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
            // Example: a tag of 5 (binary 101) with FLAG_TOP 1 becomes 4 when the switch is
            // unchecked and 5 again when it is checked.
            if (isChecked) {
                addTag(recentContact, FLAG_TOP);
            } else {
                removeTag(recentContact, FLAG_TOP);
            }

            // The changed tag is saved to the SDK's recent contact first. The same contact is then
            // posted as a sticky event, so a conversation list that subscribes later still
            // receives it.
            NIMClient.getService(MsgService.class).updateRecent(recentContact);
            //向会话列表发送刷新
            ReflushMessage reflushMessage = new ReflushMessage();
            reflushMessage.setRecnet(recentContact);
            EventBus.getDefault().postSticky(reflushMessage);
        }
    };

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_net_easy_user_info;
    }

    @Override
    public void initViews() {
        // The screen closes if neither extra is present, and again below if the id is empty or the
        // contact is missing, so both extras are required.
        if (!getIntent().hasExtra(EXTRA_USER_ID) &&  !getIntent().hasExtra("RECENT_KEY")) {
            finish();
        } else {
            String contactId = getIntent().getStringExtra(EXTRA_USER_ID);
            recentContact = (RecentContact) getIntent().getSerializableExtra("RECENT_KEY");

            if (TextUtils.isEmpty(contactId) || recentContact == null) {
                finish();
            } else {
                userId = contactId;

                title.setText("个人资料");
                initToolbar();
            }
        }
    }

    @OnClick({R.id.backBtn})
    public void backPressed(){
        finish();
    }

    private void initToolbar() {
        // The loading indicator shown here is hidden in userInfoCallback.onFinish. The request
        // runs on the io scheduler, results are observed on the main thread where views can be
        // touched, and the stream is composed with bindToLifecycle().
        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class)
                .getEmployeeById(userId)
                .subscribeOn(Schedulers.io())//请求网络在子线程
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
     * 绑定用户信息
     */
    private OrganizationUserBean userInfo;
    /**
     * onSuccess casts the payload to OrganizationUserBean and binds it. onErr shows the server
     * message and closes the screen.
     */
    SubscriberResultCallback userInfoCallback = new SubscriberResultCallback<BaseBean<OrganizationUserBean>>() {
        @Override
        public void onSuccess(Object nEntity) {
            if (nEntity != null) {
                userInfo = (OrganizationUserBean) nEntity;
                bindUserInfo();
            }
        }

        @Override
        public void onErr(String code, String Msg, Object nEntity) {
            MyToastUtils.showWarnToast(Msg);
            finish();
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * 绑定用户信息
     */
    private void bindUserInfo() {
        // Nothing is bound when the record is null.
        if (userInfo != null) {
            String user = userInfo.getRealName();
            if (TextUtils.isEmpty(user)) {
                shortName.setText("");
            } else {
                // shortName shows the last two characters of the real name, or the whole name when
                // it has only one character; for example, "ABC" gives "BC".
                if (user.length() == 1) {
                    shortName.setText(user);
                } else {
                    shortName.setText(user.substring(user.length() - 2, user.length()));
                }
            }

            userName.setText(TextUtils.isEmpty(userInfo.getRealName()) ? "" : userInfo.getRealName());
            String jobString = TextUtils.isEmpty(userInfo.getDuty()) ? "" : userInfo.getDuty();
            String conpanyString = TextUtils.isEmpty(userInfo.getCompanyName()) ? "" : userInfo.getCompanyName();
            // A missing duty or company becomes an empty string, so the joined text is at least a
            // single space.
            details.setText(jobString + " " + conpanyString);

            // Both switches are set before their listeners are attached just below, so these
            // initial values trigger no SDK call and no event.
            switchTop.setChecked(hasTag(recentContact, FLAG_TOP)); //置顶
            boolean isNotifyOpen = NIMClient.getService(FriendService.class).isNeedMessageNotify(userId); //消息提示
            noDataTips.setChecked(!isNotifyOpen);
            //设置监听
            noDataTips.setOnCheckedChangeListener(notifyChangeListener);
            switchTop.setOnCheckedChangeListener(topChangeListener);
        }
    }

    /**
     * 选择会话
     */
    @OnClick({R.id.selectChatLayout})
    public void selectChatLayoutClicked() {

        // Opens the chat picker only when a user id is set; otherwise the
        // tap does nothing.
        if (!TextUtils.isEmpty(userId)) {  //存在
            SearchFriendChatActivity.start(activity, userId);
        }
    }

    /**
     * 自定义标记位
     */

    private boolean hasTag(RecentContact contact, long tag) {
        // True only when every bit of tag is set. removeTag clears just those bits and addTag sets
        // them, leaving the rest of the tag as it was.
        return (contact.getTag() & tag) == tag;
    }

    private void removeTag(RecentContact contact, long tag) {
        contact.setTag(contact.getTag() & (~tag));
    }

    private void addTag(RecentContact contact, long tag) {
        contact.setTag(contact.getTag()|tag);
    }

    /**
     * 点击用户资料
     */
    @OnClick({R.id.userInfoLayout})
    public void userInfoLayoutClicked() {
        // Opens the profile card only when a user id is set.
        if(!TextUtils.isEmpty(userId)){
            PersonalCardActivity.start(context,userId);
        }
    }

    /**
     * 清理聊天记录
     */
    @OnClick({R.id.clearChartLayout})
    public void clearChartLayoutClicked() {
        if(!TextUtils.isEmpty(userId)){
            // The listener is registered on the shared ViewUtils instance right after the dialog
            // is shown. Only the top button acts: it clears the P2P chat history for userId,
            // removes that recent contact and shows a toast. The bottom button and cancel do
            // nothing.
            ViewUtils.getInstance().toShowDialogDouble(activity,"是否清空聊天记录",true,false,"确定清空聊天记录","",Color.RED,Color.BLACK);
            ViewUtils.getInstance().setOnDoubleTipDialogInterface(new ViewUtils.DoubleTipDialogInterface() {
                @Override
                public void onTopClick() {
                    NIMClient.getService(MsgService.class).clearChattingHistory(userId,SessionTypeEnum.P2P);
                    SessionHelper.getInstance().deleteRecentContact(userId);
                    MyToastUtils.showWarnToast("清理完成");
                }

                @Override
                public void onBtmClick() {

                }

                @Override
                public void onCancled() {

                }
            });
        }
    }

}
