/*
 * Lists the accounts stored on this device and lets the user switch to one, delete one or add
 * another. initViews copies the application-wide account list into loginBeans and hands it to the
 * adapter. Tapping an account that is not the current one calls changeUser with loginCallback2,
 * which then logs in again with the stored credentials. Deletion goes through a confirmation
 * screen whose result arrives in onActivityResult, which removes the account and saves the
 * shortened list back to the application. The alert and finish buttons toggle the adapter's edit
 * mode and swap which of the two is visible.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.add.AddUserForDeviceActivity;
import com.jaldavo.stosilkbag.activity.user.login.BaseLoginActivity;
import com.jaldavo.stosilkbag.activity.user.login.LoginActivity;
import com.jaldavo.stosilkbag.adapter.UserManagerAdapter;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.AllUserBean;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.req.LoginReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.DesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.manager.UserManager;

import java.util.ArrayList;

public class UserManagerActivity extends BaseLoginActivity {
    @BindView(R.id.alert)
    TextView alert;
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;

    private UserManagerAdapter adapter;
    /**
     * The adapter receives this same list object, so removals made here show up after
     * notifyDataSetChanged; reassigning the field would break that link.
     */
    private ArrayList<LoginBean> loginBeans = new ArrayList<>();

    /**
     * Set by loginCallback2 from the response to an account switch.
     */
    private LoginResp loginResp;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_manager;
    }

    @Override
    public void initViews() {
        title.setText("账号管理");
        alert.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is cleared before copying so that a repeated initViews does not duplicate
        // entries.
        loginBeans.clear();
        AllUserBean allUserBean = STOApplication.getAllUserBean();
        ArrayList<LoginBean> loginBeanArrayList = allUserBean.getLoginBeans();
        // The entries are copied into loginBeans, so removing from loginBeans leaves the
        // application's list untouched until a new AllUserBean is set.
        loginBeans.addAll(loginBeanArrayList);
        adapter = new UserManagerAdapter(context, loginBeans, userClickListener, new UserManagerAdapter.OnUserActionListener() {
            @Override
            public void onDeleteClick(LoginBean loginBean) {
                Intent intent = new Intent();
                // The account travels in the intent so that onActivityResult knows which account
                // was confirmed; the cast through getSerializableExtra below relies on LoginBean
                // being Serializable.
                intent.putExtra("loginBean",loginBean);
                startConformDialogWithIntent(intent, "提示","是否在此设备上删除此账号？", REQUEST_CODE_DELETE_USER);
            }

            @Override
            public void onAddClick() {
                ActivityUtils.startActivity(AddUserForDeviceActivity.class);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * This code is matched in onActivityResult, so it must differ from every other request code
     * this activity uses.
     */
    public final static int REQUEST_CODE_DELETE_USER = 133;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled confirmation returns RESULT_CANCELED and leaves the list unchanged.
        if(resultCode==RESULT_CANCELED) return;
        if(requestCode == REQUEST_CODE_DELETE_USER){
            if (data!=null && data.hasExtra("loginBean")){
                LoginBean loginBean = (LoginBean) data.getSerializableExtra("loginBean");
                if(loginBean!=null){
                    // the last matching account is the one removed
                    LoginBean findLogin = null;
                    // Matching is by employee id, and an empty id on either side never matches, so
                    // no entry is removed in that case even though the list is still saved and
                    // refreshed.
                    for(LoginBean bean:loginBeans){
                        String des = bean.getLoginResp().getEmployee().getId();
                        String src = loginBean.getLoginResp().getEmployee().getId();
                        if(!TextUtils.isEmpty(src)&&!TextUtils.isEmpty(des)){
                            if(src.equals(des)){
                                findLogin = bean;
                            }
                        }
                    }
                    if(findLogin!=null){
                        loginBeans.remove(findLogin);
                    }
                    // The shortened list is saved back to the application so other screens see the
                    // deletion; this also happens when no match was found.
                    AllUserBean allUserBean = new AllUserBean();
                    allUserBean.setLoginBeans(loginBeans);
                    STOApplication.setAllUserBean(allUserBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick(R.id.backBtn)
    public void backPressed(){
        finish();
    }

    @OnClick(R.id.alert)
    public void alertClicked(){
        finish.setVisibility(View.VISIBLE);
        alert.setVisibility(View.GONE);
        // Edit mode changes how every row is drawn, so the whole list is refreshed rather than a
        // single item.
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.finish)
    public void finishClicked(){
        alert.setVisibility(View.VISIBLE);
        finish.setVisibility(View.GONE);
        // Turning edit mode off mirrors alertClicked, restoring the original button and redrawing
        // all rows.
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
    }

    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each row must carry its LoginBean as the view tag or this cast fails; tapping the
            // current account does nothing.
            loginBean = (LoginBean) v.getTag();
            if(!UserManager.getInstance().isCurrentUser(loginBean)){
                // The loading indicator shown here is hidden again in loginCallback2's onFinish.
                showDefaultLoading();
                UserManager.getInstance().changeUser(UserManagerActivity.this, loginBean, loginCallback2);
            }
        }
    };

    /**
     * Receives the result of changeUser. On success it takes the company code, user name and
     * stored password from the response and calls loginByPassword to complete the login; if any of
     * them is missing, it sends the user to the login screen and closes this one.
     */
    private SubscriberResultCallback loginCallback2 = new SubscriberResultCallback<BaseBean<LoginResp>>(){
        @Override
        public void onSuccess(Object response) {
            if(response!=null){
                loginResp = (LoginResp) response;
                // Signs the previous user out of statistics before the new login is attempted;
                // this runs even when the employee check below fails.
                UmengStats.signOff();
                if(loginResp.getEmployee()==null){
                    MyToastUtils.showWarnToast("当前用户数据错误");
                    return;
                }
                String companyCode = loginResp.getEmployee().getCompanyCode();
                String userName = loginResp.getEmployee().getUserName();
                String pwd = loginResp.getPsw();
                // All three values are required; for example, an account saved without a password
                // takes the else branch and goes to the login screen.
                if(!TextUtils.isEmpty(companyCode)&&!TextUtils.isEmpty(userName)&&!TextUtils.isEmpty(pwd)){
                    LoginReq loginReq = new LoginReq();
                    loginReq.setCompanyCode(companyCode);
                    loginReq.setUserName(userName);
                    String psw = DesUtils.decrypt(pwd, "DES_KEY_PLACEHOLDER", "DES_IV_PLACEHOLDER");
                    // If decryption yields an empty result, the stored value is used unchanged, so
                    // a password that was saved without encryption still works.
                    loginReq.setPassword(TextUtils.isEmpty(psw)?pwd:psw);
                    loginByPassword(loginReq);
                }else {
                    MyToastUtils.showWarnToast("用户信息不全");
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                }
            }
        }

        @Override
        public void onErr(String s, String errerMsg, Object response) {
            MyToastUtils.showWarnToast(errerMsg);
        }

        @Override
        public void onFinish() {
            // Hides the loading indicator shown by userClickListener.
            hideLoading2();
        }
    };
}
