/*
 * Shows the signed-in employee's profile and routes taps on the profile menu. On every resume,
 * refreshProfile reads the employee from STOApplication's login bean and fills in the name, a
 * short name, the company and the duty. It resolves the avatar through TeamDataCache's user info
 * provider, trying the local cache first and a remote fetch on a miss. loadAvatar then shows
 * either the avatar image loaded through Glide or the short-name text in its place. Taps reach
 * clickEnter, which passes a row index to MainActivity.onMenuItemClick or logs out. Views are
 * bound in onCreateView and released in onDestroyView.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.view.CircleImageView;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.MainActivity;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.EmployeeBean;
import com.jaldavo.stosilkbag.module.eventbus.ChangeHeaderMessage;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.cache.callback.UserInfoCallback;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 个人中心
 * @fileName PersonFragment
 **/

public class PersonFragment extends BaseFragment {

    @BindView(R.id.commQuestion)    AutoLinearLayout commQuestion;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to release the bound
     * views.
     */
    private Unbinder unbinder;

    @BindView(R.id.ivHeader)    CircleImageView ivHeader;

    @BindView(R.id.llAboutApp)    AutoLinearLayout llAboutApp;
    @BindView(R.id.llAccountSecurity)    AutoLinearLayout llAccountSecurity;
    @BindView(R.id.llClearCache)    AutoLinearLayout llClearCache;
    @BindView(R.id.llFeedback)    AutoLinearLayout llFeedback;
    @BindView(R.id.llMessageCenter)    AutoLinearLayout llMessageCenter;
    @BindView(R.id.llMessageNotice)    AutoLinearLayout llMessageNotice;
    @BindView(R.id.llPersonalDate)    AutoLinearLayout llPersonalDate;
    @BindView(R.id.llSetting)    AutoLinearLayout llSetting;

    @BindView(R.id.tvName)   TextView  tvName;

    @BindView(R.id.tvPersonalDepartment) TextView tvPersonalDepartment;
    @BindView(R.id.tvDuty)  TextView tvDuty;                                         //职位

    @BindView(R.id.shortName) TextView shortName;//短姓名

    /**
     * Pixel size computed once, when the fragment is constructed, from the dp_66 dimension
     * resource. It reads resources through TeamDataCache's context rather than the fragment's, so
     * it works before the fragment is attached. It is later passed to Glide as both override width
     * and height.
     */
    int avatarSize = (int) TeamDataCache.getContext().getResources().getDimension(R.dimen.dp_66);
    /**
     * Most recent user info, found either in the local cache or through the remote callback. It is
     * reassigned on each refresh.
     */
    private NimUserInfo userInfo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so anything that touches them must run
        // only while the view exists.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only on creation, so the screen reflects the current login
        // bean each time the fragment returns to the foreground.
        refreshProfile();
    }

    //初始化数据
    public void refreshProfile() {
        // If any link in the login bean chain is null, the method returns early and leaves every
        // view showing what it showed before.
        if(STOApplication.getLoginBean()==null || STOApplication.getLoginBean().getLoginResp()==null ||
                STOApplication.getLoginBean().getLoginResp().getEmployee()==null)
            return;

        EmployeeBean employeeBean = STOApplication.getLoginBean().getLoginResp().getEmployee();
        // The employee id serves as the account id for the user info lookup.
        String accid = employeeBean.getId();
        if (!TextUtils.isEmpty(accid)) {
            // A null result means the user is not cached locally. The remote fetch below then runs
            // asynchronously, and this method goes on to fill in the text fields without waiting
            // for it.
            userInfo = (NimUserInfo) TeamDataCache.getUserInfoProvider().getUserInfo(accid);
            if(userInfo==null) {
                TeamDataCache.getUserInfoProvider().getUserInfoFromRemote(accid, new UserInfoCallback<NimUserInfo>() {
                    @Override
                    public void onResult(boolean b, NimUserInfo nimUserInfo, int i) {
                        if (b) {
                            userInfo = nimUserInfo;
                            loadAvatar(userInfo,avatarSize);
                        } else {
                            Toast.makeText(STOApplication.getInstance(), "getUserInfoFromRemote failed:" + i, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }else{
                loadAvatar(userInfo,avatarSize);
            }
        }else{
            // With no account id there is no avatar to look up, so the short-name text is shown in
            // place of the image.
            shortName.setVisibility(View.VISIBLE);
            ivHeader.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(employeeBean.getRealName())) {
            tvName.setText(employeeBean.getRealName());

            // The short name is the last two characters, so "ABC" gives substring(1, 3) = "BC". A
            // one-character name is used whole, because length - 2 would be -1 and substring would
            // throw.
            if(employeeBean.getRealName().length() == 1){
                shortName.setText(employeeBean.getRealName());
            }else {
                shortName.setText(employeeBean.getRealName().substring(employeeBean.getRealName().length() - 2, employeeBean.getRealName().length()));
            }
        } else {
            tvName.setText("");
            shortName.setText("");
        }

        // A null company name becomes an empty string. An empty non-null name is shown as it is.
        String name="";
        if (!(employeeBean.getCompanyName() == null)) {
            name=employeeBean.getCompanyName();
        }
        tvPersonalDepartment.setText(name);
        String serialNumber = employeeBean.getDuty();
        // serialNumber holds the duty value. Null or empty clears the field instead of passing
        // null to setText.
        if (!TextUtils.isEmpty(serialNumber)) {
            tvDuty.setText(serialNumber);
        } else {
            tvDuty.setText("");
        }


    }

    /**
     * Chooses between the image and the short-name text based on whether the avatar URL is
     * non-empty. The Glide load is asynchronous, so ChangeHeaderMessage is posted before the image
     * arrives. If the fragment is detached, getContext() returns null; the resulting exception is
     * caught and printed after the visibility switch has already taken effect.
     */
    public void loadAvatar(NimUserInfo nimUserInfo,int avatarSize) {
        try {
            if(nimUserInfo!=null && !TextUtils.isEmpty(nimUserInfo.getAvatar())) {
                shortName.setVisibility(View.GONE);
                ivHeader.setVisibility(View.VISIBLE);
                // centerCrop fills the circular view. The same default head image is shown while
                // the image loads and if it fails, and override decodes the bitmap at avatarSize
                // by avatarSize.
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.pensonal_head)
                        .error(R.mipmap.pensonal_head)
                        .override(avatarSize,avatarSize);
                Glide.with(getContext().getApplicationContext()).asBitmap()
                        .load(nimUserInfo.getAvatar()).apply(options)
                        .into(ivHeader);
                EventBus.getDefault().post(new ChangeHeaderMessage());


            }else{
                shortName.setVisibility(View.VISIBLE);
                ivHeader.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.llPersonalDate,   R.id.llMessageNotice, R.id.llAccountSecurity, R.id.llAboutApp,
            R.id.llFeedback, R.id.llClearCache,R.id.llMessageCenter,R.id.llSetting,R.id.commQuestion,R.id.tvLoginOut,R.id.llOnlineService})
    public void clickEnter(View v) {
        // Rows map to indices 0 through 9 in the order of the cases below, and
        // MainActivity.onMenuItemClick decides what each index opens. Only the basic-info row also
        // logs an analytics event.
        switch (v.getId()) {
            case R.id.llPersonalDate:       //基本信息
                UmengStats.logEvent(ClickEvent.mine_informat_ck);
                MainActivity.onMenuItemClick(0);
                break;
            case R.id.llMessageNotice:      //消息提醒
                MainActivity.onMenuItemClick(1);
                break;
            case R.id.llAccountSecurity:    //账户安全
                MainActivity.onMenuItemClick(2);
                break;
            case R.id.llAboutApp:           //关于蚕联
                MainActivity.onMenuItemClick(3);
                break;
            case R.id.llFeedback:           //意见反馈
                MainActivity.onMenuItemClick(4);
                break;
            case R.id.llClearCache:         //清除缓存
                MainActivity.onMenuItemClick(5);
                break;
            case R.id.llMessageCenter:         //消息中心
                MainActivity.onMenuItemClick(6);
                break;
            case R.id.llSetting:         //设置
                MainActivity.onMenuItemClick(7);
                break;
            case R.id.commQuestion:         //常见问题
                MainActivity.onMenuItemClick(8);
                break;
            case R.id.llOnlineService:         //在线客服
                MainActivity.onMenuItemClick(9);
                break;

            // Unlike the other cases, logout does not go through MainActivity.
            case R.id.tvLoginOut:            //注销------
                logout();
                break;
        }
    }

    public void logout() {
        clearSession();
    }

    public void clearSession() {

        // Steps run in this order: save the IS_LOGOUT flag, clear the push tags and alias, finish
        // the tracked activities, then start the login screen.
        SharedPreferencesUtils.saveBoolean(getActivity(),"IS_LOGOUT", true);
        // The second argument is the sequence number that JPush returns in its result callback to
        // identify this request. Both push calls use 1.
        JPushInterface.cleanTags(getActivity(), 1);// 清除所有tag设置
        // 清除别名
        JPushInterface.deleteAlias(context, 1);

        // 关闭所有页面
        STOActivityStack.getInstance().finishAll();
        ActivityUtils.startActivity(LoginActivity.class);
    }

}
