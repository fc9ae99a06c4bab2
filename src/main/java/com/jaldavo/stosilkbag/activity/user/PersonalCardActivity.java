/*
 * Shows an employee's contact card, opened with only an employee id in the intent. The id drives a
 * chain of calls: initViews reads it, fetchUser loads the employee, its callback asks for the
 * favourite status, and that callback calls initToolbar to fill the views. Taps on the card start
 * a chat, a phone or audio call, copy a number, or add or remove the employee as a favourite. The
 * isCollected flag, the user bean and the userId and targetId strings are shared by the click
 * handlers and the network callbacks.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.CircleImageView;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.CollectionPersonBean;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.uikit.api.UikitManager;
import com.jaldavo.stosilkbag.uikit.business.user.UserInfoHelper;
import com.jaldavo.stosilkbag.uikit.common.util.net.NetworkUtils2;
import com.jaldavo.stosilkbag.utils.AppUtil;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.yunxin.attachment.ChatSessionUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PersonalCardActivity extends BaseActivity {

    /**
     * Intent extra key whose value is the employee id string read in initViews.
     */
    public static final String EXTRA_INTENT_JUMP = "intent_jump";

    @BindView(R.id.titleHeader)
    AutoRelativeLayout titleHeader;

    @BindView(R.id.ivPersonalGender)
    ImageView ivPersonalGender;

    @BindView(R.id.tvPersonalName)
    TextView tvPersonalName;

    @BindView(R.id.tvPersonalCode)
    TextView tvPersonalCode;

    @BindView(R.id.tvPersonalDepartment)
    TextView tvPersonalDepartment;

    @BindView(R.id.tvPersonalMobile)
    TextView tvPersonalMobile;

    @BindView(R.id.tvPersonalTelephone)
    TextView tvPersonalTelephone;

    @BindView(R.id.tvPersonalEmail)
    TextView tvPersonalEmail;

    @BindView(R.id.tvPersonalPosition)
    TextView tvPersonalPosition;

    @BindView(R.id.ivPersonalMobile)
    ImageView ivPersonalMobile;

    @BindView(R.id.ivPersonalTelephone)
    ImageView ivPersonalTelephone;

    @BindView(R.id.llPhone)
    AutoLinearLayout llPhone;

    @BindView(R.id.callPhoneLayout)
    AutoLinearLayout callPhoneLayout;

    @BindView(R.id.rlPersonalCollection)
    AutoRelativeLayout rlPersonalCollection;

    @BindView(R.id.ivCollection)
    ImageView ivCollection;

    @BindView(R.id.userHeader)
    CircleImageView userHeader;

    @BindView(R.id.shortName)
    TextView shortName;

    @BindView(R.id.llChat)
    AutoLinearLayout llChat;

    @BindView(R.id.telLayout)
    AutoLinearLayout telLayout;

    private String mobile;

    private OrganizationUserBean user;



    /**
     * Passes only the bean's id, so the card always reloads the employee from the server; user
     * must not be null here.
     */
    public static void start(Context context, OrganizationUserBean user) {
        Intent intent = new Intent(context, PersonalCardActivity.class);
        intent.putExtra(EXTRA_INTENT_JUMP, user.getId());
        context.startActivity(intent);
    }

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, PersonalCardActivity.class);
        intent.putExtra(EXTRA_INTENT_JUMP, userId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_personal_card;
    }

    /**
     * Closes the screen when the extra is absent or empty, because every later request and the
     * self check need targetId; otherwise it pads the header for the status bar and starts the
     * load chain.
     */
    @Override
    public void initViews() {
        if (!getIntent().hasExtra(EXTRA_INTENT_JUMP)) {
            finish();
        } else {
            targetId = getIntent().getStringExtra(EXTRA_INTENT_JUMP);
            if (TextUtils.isEmpty(targetId)) {
                finish();
            } else {
                applyStatusBarPadding(titleHeader);
                fetchUser();
            }
        }
    }

    /**
     * Fills the card from user and runs only from checkCollectionCallback.onSuccess, so if either
     * request fails the fields stay as laid out. Missing text values become empty strings rather
     * than null.
     */
    public void initToolbar() {

        if (null != user) {

            //  性别
            String gender = user.getGender();
            // Only the exact gender string compared here picks the male icon; any other value,
            // including null, shows the female icon.
            ivPersonalGender.setImageResource("男".equals(gender) ? R.mipmap.pensonal_male : R.mipmap.personal_female1);

            //  姓名
            tvPersonalName.setText(TextUtils.isEmpty(user.getRealName()) ? "" : user.getRealName());

            //  编码
            tvPersonalCode.setText(TextUtils.isEmpty(user.getCode()) ? "" : user.getCode());

            //  部门
            tvPersonalDepartment.setText(TextUtils.isEmpty(user.getCompanyName()) ? "" : user.getCompanyName());

            // Null becomes empty so the later isEmpty checks, the dial URI and the view tag never
            // see null.
            mobile = user.getMobile() != null ? user.getMobile() : "";
            tvPersonalMobile.setText(mobile);

            //  座机
            tvPersonalTelephone.setText(TextUtils.isEmpty(user.getTelephone()) ? "" : user.getTelephone());

            tvPersonalPosition.setText(TextUtils.isEmpty(user.getDuty()) ? "" : user.getDuty());

            /***** 头像设置  *****/
            NimUserInfo imUserInfo = (NimUserInfo) UikitManager.getUserInfoProvider().getUserInfo(targetId);
            // An IM profile with an avatar is drawn into the round image; otherwise the image is
            // hidden and a text badge made from the name is shown instead.
            if (imUserInfo != null && !TextUtils.isEmpty(imUserInfo.getAvatar())) {
                BitmapUtils.disPlayByYX(userHeader, imUserInfo);
            } else {
                shortName.setVisibility(View.VISIBLE);
                userHeader.setVisibility(View.GONE);
                String realName = user.getRealName();
                if (TextUtils.isEmpty(realName)) {
                    shortName.setText("");
                } else if (realName.length() == 1) {
                    shortName.setText(realName);
                } else {
                    // last two characters of the name
                    shortName.setText(realName.substring(realName.length() - 2, realName.length()));
                }
            }
            // Cleared first so a repeated call does not stack duplicate entries; the single entry
            // is what ViewUtils.toPhone shows in its menu.
            phoneMenuItems.clear();
            phoneMenuItems.add("普通电话");
            // userId stays empty until this point, so favourite taps before loading finishes are
            // ignored by the check in clickEnter.
            userId = user.getId();

            // The icons carry their numbers as tags for callPhoneClicked to read; before this runs
            // the tags are null and that handler shows its empty-number toast.
            ivPersonalMobile.setTag(mobile);
            ivPersonalTelephone.setTag(TextUtils.isEmpty(user.getTelephone()) ? "" : user.getTelephone());

            final String loginId = STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
            // On the signed-in user's own card, favourite and call controls are hidden and the
            // phone row is dimmed to half opacity; clickEnter also ignores taps on that row for
            // this case.
            if (targetId.equals(loginId)) {

                ivCollection.setVisibility(View.GONE);
                callPhoneLayout.setVisibility(View.GONE);
                telLayout.setVisibility(View.GONE);
                llPhone.setAlpha(0.5f);
                rlPersonalCollection.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a loading indicator and requests the employee by targetId; results come back on the
     * main thread, and bindToLifecycle stops delivery once the activity lifecycle ends.
     */
    private void fetchUser() {
        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class)
                .getEmployeeById(targetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(loadUserCallback);
    }

    /**
     * On success stores the bean and chains into the favourite status request. A null payload
     * stops the chain silently, leaving the card empty.
     */
    SubscriberResultCallback loadUserCallback = new SubscriberResultCallback<BaseBean<OrganizationUserBean>>() {
        @Override
        public void onSuccess(@Nullable Object data) {
            if (null != data) {
                user = (OrganizationUserBean) data;
                fetchCollectionStatus(targetId);
            }
        }

        @Override
        public void onErr(String code, String msg, @Nullable Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            // Runs after success or error and hides the loading indicator shown by fetchUser.
            hideLoading2();
        }
    };

    /**
     * Second step of the load chain, with its own loading indicator; its callback fills the card.
     */
    public void fetchCollectionStatus(String blockId) {
        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class)
                .getCollectionStatus(blockId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(checkCollectionCallback);
    }

    SubscriberResultCallback checkCollectionCallback = new SubscriberResultCallback<BaseBean<Boolean>>() {
        @Override
        public void onSuccess(@Nullable Object data) {
            // Boolean.TRUE.equals maps a null or non-Boolean payload to not collected instead of
            // throwing.
            isCollected = Boolean.TRUE.equals(data);
            if (isCollected) {
                // The collected and not collected states each set their own icon, and the add and
                // remove callbacks below reuse the same pair.
                ivCollection.setImageResource(R.mipmap.pensonal_uncollection);
            } else {
                ivCollection.setImageResource(R.mipmap.personal_uncollection);
            }
            // Filling the card is deferred to here so the favourite icon and the fields appear
            // together.
            initToolbar();
        }

        @Override
        public void onErr(String code, String msg, @Nullable Object data) {
            MyToastUtils.showErrorToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * One handler for back, favourite, chat and phone taps, dispatched by view id.
     */
    @OnClick({R.id.ivBack, R.id.ivCollection, R.id.llChat, R.id.llPhone})
    public void clickEnter(View view) {


        switch (view.getId()) {
            case R.id.ivBack:   //  返回
                finish();
                break;
            case R.id.llChat:   //  聊天
                // Each missing piece of the user bean or the IM login gets the same warning
                // instead of starting a chat that cannot be addressed.
                if (null == user) {
                    MyToastUtils.showWarnToast("用户信息错误，请联系管理员维护用户信息!");
                } else if (TextUtils.isEmpty(user.getId())) {
                    MyToastUtils.showWarnToast("用户信息错误，请联系管理员维护用户信息!");
                } else if (null == STOApplication.getLoginBean()) {
                    MyToastUtils.showWarnToast("用户信息错误，请联系管理员维护用户信息!");
                } else if (null == STOApplication.getLoginBean().getNetEasyResp()) {
                    MyToastUtils.showWarnToast("用户信息错误，请联系管理员维护用户信息!");
                } else if (TextUtils.isEmpty(STOApplication.getLoginBean().getNetEasyResp().getAccount())) {
                    MyToastUtils.showWarnToast("用户信息错误，请联系管理员维护用户信息!");
                } else {
                    // The catch covers a null in the login bean chain below, which the checks
                    // above do not test; such a failure is only printed.
                    try {
                        final String loginId = STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
                        // Chatting with oneself is refused before the analytics event is logged.
                        if (loginId.equals(user.getId())) {
                            MyToastUtils.showWarnToast("无法支持，与自己进行对话功能");
                            return;
                        }
                        UmengStats.logEvent(ClickEvent.cardf_bot_message_ck);
                        ChatSessionUtils.startChat(this, user.getId());
                        // Saved after the chat is started, recording this employee for the shared
                        // preferences helper.
                        SharedPreferencesUtils.saveCommUser(this, user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.llPhone:   //  电话
                // Tapping the dimmed row on one's own card does nothing.
                final String loginId = STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
                if (targetId.equals(loginId)) {
                    return;
                } else {
                    // Shows the phone menu, then registers the listener for the choice; the
                    // listener reads mobile and userId when the choice is made, not when it is
                    // registered.
                    ViewUtils.getInstance().toPhone(this, phoneMenuItems);
                    ViewUtils.getInstance().setViewClick(new ViewUtils.OnViewClickLister() {
                        @Override
                        public void viewClick(int type) {
                            // Type 1 dials the mobile number with the system dialer; type 2 starts
                            // an audio call through AVChatKit to userId and needs a network.
                            if (type == 1) {
                                if (TextUtils.isEmpty(mobile)) {
                                    MyToastUtils.showInfoToast("手机号为空");
                                } else {
                                    /**
                                     *  呼叫电话
                                     */
                                    dialPhone();
                                }
                            } else if (type == 2) {
                                if (!NetworkUtils2.isNetworkAvailable(context)) {
                                    MyToastUtils.showInfoToast(context.getString(R.string.network_is_not_available));
                                } else {
                                    UmengStats.logEvent(ClickEvent.cardf_bot_onlphone_ck);
                                    AVChatKit.outgoingCall(PersonalCardActivity.this, userId, UserInfoHelper.getUserDisplayName(userId), AVChatType.AUDIO.getValue(), 1);
                                }
                            }
                        }
                    });
                }
                break;


            case R.id.ivCollection:
                // isCollected decides whether this tap adds or removes, so it must match the
                // server state set by the callbacks.
                if (!TextUtils.isEmpty(userId)) {
                    if (!isCollected) {
                        addCollection(userId);
                    } else {
                        removeCollection(userId);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Copies a shown number to the clipboard under the label "sto"; empty fields are ignored with
     * no toast.
     */
    @OnClick({R.id.tvPersonalMobile, R.id.tvPersonalTelephone})
    public void phoneClicked(View view) {
        String s = ((TextView) view).getText().toString();
        if (!TextUtils.isEmpty(s)) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("sto", s));
            MyToastUtils.showInfoToast("号码复制成功");
        }
    }

    /**
     * Calls the number stored in the icon's tag by initToolbar, shared by the mobile and landline
     * icons.
     */
    @OnClick({R.id.ivPersonalMobile, R.id.ivPersonalTelephone})
    public void callPhoneClicked(View view) {
        String phone = (String) view.getTag();
        if (TextUtils.isEmpty(phone))
            MyToastUtils.showInfoToast("手机号码为空");
        else
            AppUtil.callPhone(phone, PersonalCardActivity.this);
    }

    /**
     * Opens the dialer only when both permissions are already granted; otherwise it asks for both
     * with request code 6 and the dial continues in onRequestPermissionsResult.
     */
    private void dialPhone() {
        if (ContextCompat.checkSelfPermission(PersonalCardActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(PersonalCardActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(PersonalCardActivity.this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 6:
                // Checks only the first result, which is CALL_PHONE because it comes first in the
                // request array; the storage result is not consulted here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                    startActivity(intent);
                } else {
                    MyToastUtils.showInfoToast("请允许打开电话！！！");
                }
                break;
            default:
                // Other request codes fall through to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Sends the id in the bean's asterisk id field; the icon and flag change only in the success
     * callback, so a failed request leaves the old state.
     */
    public void addCollection(String blockId) {

        CollectionPersonBean bean = new CollectionPersonBean();
        bean.setAsteriskId(blockId);
        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class)
                .addCollection(bean)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(addCollectionCallback);
    }

    SubscriberResultCallback addCollectionCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(@Nullable Object data) {
            // Sets the flag and icon to the collected state so the next tap on the icon removes
            // the favourite.
            isCollected = true;
            ivCollection.setImageResource(R.mipmap.pensonal_uncollection);
        }

        @Override
        public void onErr(String code, String msg, @Nullable Object data) {
            MyToastUtils.showErrorToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Mirror of addCollection that posts the same kind of bean to the remove endpoint.
     */
    public void removeCollection(String blockId) {
        CollectionPersonBean bean = new CollectionPersonBean();
        bean.setAsteriskId(blockId);

        showDefaultLoading();
        RetrofitFactory.getInstance(AccountApi.class)
                .removeCollection(bean)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(removeCollectionCallback);
    }

    SubscriberResultCallback removeCollectionCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(@Nullable Object data) {
            // Sets the flag and icon to the not collected state so the next tap adds the favourite
            // again.
            isCollected = false;
            ivCollection.setImageResource(R.mipmap.personal_uncollection);
        }

        @Override
        public void onErr(String code, String msg, @Nullable Object data) {
            MyToastUtils.showErrorToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };


    /**
     * Favourite state of this employee for the signed-in user, first set by the status request and
     * then by the add and remove callbacks.
     */
    public boolean isCollected;
    /**
     * Employee id copied from the loaded bean; used for favourites and the audio call, and empty
     * until the card is filled.
     */
    public String userId = "";
    /**
     * Employee id from the intent; used for loading, the avatar lookup and the self checks.
     */
    public String targetId = "";

    /**
     * Entries for the phone menu, rebuilt in initToolbar.
     */
    public List<String> phoneMenuItems = new ArrayList<>();

}
