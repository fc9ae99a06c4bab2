/*
 * Base screen for picking users and organizations to form a group chat. The current selection
 * lives in the CreateGroupUtils singleton: the checkbox listener adds and removes entries, and
 * refreshCount redraws the confirm button and note from its count. The static selectMode comes
 * from intent extras and is shared by every screen built on this class. In SELECT_MORE mode,
 * confirming posts the selection as a sticky SelectMoreMessages and closes the group screens.
 * Otherwise createGroup sends a create-team request and opens the new team session on success. A
 * static organizations list holds a placeholder head entry, and removeOrganizationsFrom cuts the
 * list back to an earlier entry.
 */
package com.jaldavo.stosilkbag.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.CreateGroupActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.ViewGroupActivity;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.listener.CompoundButtonListener;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.eventbus.SelectMoreMessages;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.CreateTeamReq;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils.Statistics;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.yunxin.attachment.ChatSessionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseStatisticsOrganizationActivity extends BaseActivity {

    /**
     * Static, so every subclass instance shares it and it outlives any one screen; it is reached
     * through getOrganizations, addOrganization and removeOrganizationsFrom.
     */
    public static ArrayList<SearchOrganizationResp> organizations = new ArrayList<SearchOrganizationResp>();

    private TextView createButton;

    private TextView noteView;

    /**
     * An empty value means direct group creation. It is set from intent extras here and cleared on
     * SELECT_MORE confirm or when CreateGroupActivity is destroyed.
     */
    public static String selectMode = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are checked in turn, so SELECT_MORE wins when both are present; with
        // neither, the previous static value is kept.
        if (getIntent().hasExtra("SELECT_ONE")) {
            selectMode = "SELECT_ONE";
        }
        if (getIntent().hasExtra("SELECT_MORE")) {
            selectMode = "SELECT_MORE";
        }

        // Layouts without these ids make findViewById return null, and the resulting exception is
        // swallowed here; the fields can then stay null, which is why refreshCount checks them.
        try {
            createButton = (TextView) findViewById(R.id.doCreateGrp);
            noteView = (TextView) findViewById(R.id.createGrpNote);
            createButton.setOnClickListener(createClickListener);
            noteView.setOnClickListener(viewGroupClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the selected user ids and organization codes with commas, then appends the logged-in
     * employee id. For example, user ids 11 and 12 with login id 5 give "11,12,5".
     */
    public void createGroup() {
        Statistics stat = CreateGroupUtils.getInstance().count();
        StringBuffer employeeIdStr = new StringBuffer();
        StringBuffer organizationIdStr = new StringBuffer();
        List<OrganizationUserBean> userList = stat.getUsers();
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                employeeIdStr.append(userList.get(i).getId());
                if (i < userList.size() - 1) {
                    employeeIdStr.append(",");
                }
            }
        }
        List<SearchOrganizationResp> orgainzationList = stat.getOrganizations();
        if (orgainzationList != null && orgainzationList.size() > 0) {
            for (int i = 0; i < orgainzationList.size(); i++) {
                if (i == orgainzationList.size() - 1) {
                    organizationIdStr.append(orgainzationList.get(i).getCode());
                }else {
                    organizationIdStr.append(orgainzationList.get(i).getCode() + ",");
                }
            }
        }
       // The minimum of 2 is checked against stat.currentCount as computed by CreateGroupUtils,
       // not against the size of userList.
       if (stat.currentCount < 2) {
            MyToastUtils.showInfoToast("选择人数必须大于等于2人");
        } else {
           // The comma is added only after existing ids, so a selection made only of organizations
           // sends just the login id.
           if (userList == null || userList.size() == 0) {
               employeeIdStr.append(STOApplication.getLoginBean().getLoginResp().getEmployee().getId());
           } else {
               employeeIdStr.append("," + STOApplication.getLoginBean().getLoginResp().getEmployee().getId());
           }
           CreateTeamReq req = new CreateTeamReq();
           req.setEmployeeId(employeeIdStr.toString());
           req.setCompanyCode(organizationIdStr.toString());
           req.setTname("群组");
           req.setMsg("邀请您入群");
           req.setMagree(0);
           req.setJoinmode(0);
           req.setBeinvitemode(1);
           req.setInvitemode(0);
           req.setUpcustommode(0);
           req.setUptinfomode(0);
           // This loading indicator is hidden in createGroupCallback.onFinish, which runs on both
           // success and error paths.
           showDefaultLoading();
           ((AccountApi) RetrofitFactory.getInstance(AccountApi.class))
                   .createTeam(req)
                   .subscribeOn(Schedulers.io())
                   .doOnSubscribe(disposable -> {
                   })
                   .subscribeOn(AndroidSchedulers.mainThread())
                   .observeOn(AndroidSchedulers.mainThread())
                   .compose(this.<BaseBean<String>>bindToLifecycle())
                   .subscribe(createGroupCallback);

        }
    }

    /**
     * In SELECT_MORE mode no group is created; the current statistics are handed back through
     * EventBus instead.
     */
    View.OnClickListener createClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseStatisticsOrganizationActivity.selectMode.equals("SELECT_MORE")) {
                LinkedList<Activity> activities = STOActivityStack.getInstance().getActivities();
                Activity wantToDelete = null;
                // The loop does not break, so if several CreateGroupActivity instances are
                // stacked, the last one found is removed.
                for (Activity activity : activities) {
                    if (activity instanceof CreateGroupActivity) {
                        wantToDelete = activity;
                    }
                }
                if (wantToDelete != null) {
                    // It is taken out of the list passed to finishGroupActivities below before
                    // being finished on its own.
                    activities.remove(wantToDelete);
                    wantToDelete.finish();
                }

                SelectMoreMessages m = new SelectMoreMessages();
                Statistics stat = CreateGroupUtils.getInstance().count();
                m.setCurrentCount(stat.getCurrentCount());
                m.setTotalCount(stat.getTotalCount());
                m.getUsers().addAll(stat.getUsers());
                m.getOrganizations().addAll(stat.getOrganizations());
                // Sticky, so a subscriber that registers after this screen closes still receives
                // the selection.
                EventBus.getDefault().postSticky(m);
                // Cleared before the finished CreateGroupActivity reaches onDestroy, so it won't
                // post an empty sticky message over this one.
                selectMode = "";
                STOActivityStack.getInstance().finishGroupActivities(activities);
                finish();
            } else {
                createGroup();
            }
        }
    };


    /**
     * The success payload is cast to String and used as the session target. A null payload does
     * nothing, with no toast and no screens closed.
     */
    SubscriberResultCallback<BaseBean<String>> createGroupCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object sid) {
            if (sid != null) {
                String tname = (String) sid;
                ChatSessionUtils.startTeamSession(BaseStatisticsOrganizationActivity.this.activity, tname);
                MyToastUtils.showSucessToast("群组创建成功");
                //删除掉相关activities
                LinkedList<Activity> activities = STOActivityStack.getInstance().getActivities();
                STOActivityStack.getInstance().finishGroupActivities(activities);

            }
        }

        @Override
        public void onErr(String retCode, String retMsg, Object t) {
            MyToastUtils.showWarnToast(retMsg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * Inserts a head entry that has only a full name set when the list is empty, so real
     * organizations start at index 1.
     */
    static public void ensurePlaceholderOrganization() {
        if (organizations.size() == 0) {
            SearchOrganizationResp helper = new SearchOrganizationResp();
            helper.setFullName("联系人");
            organizations.add(helper);
        }
    }

    protected static ArrayList<SearchOrganizationResp> getOrganizations() {
        return organizations;
    }

    protected static void addOrganization(SearchOrganizationResp s) {
        if (s != null) {
            //确认引入空机构
            ensurePlaceholderOrganization();
            organizations.add(s);
        }
    }

    /**
     * Removes s and every entry after it. Example: [placeholder, A, B, C] with s = B gives index
     * 2, so C then B are removed, leaving [placeholder, A]. If s is absent, indexOf returns -1 and
     * every entry is removed. Walking from the end keeps the lower indices valid while removing.
     */
    protected static void removeOrganizationsFrom(SearchOrganizationResp s) {
        int index = organizations.indexOf(s);
        for (int i = organizations.size() - 1; i >= 0; i--) {
            if (i >= index) {
                organizations.remove(i);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selection singleton may have changed on another screen, so the labels are rebuilt
        // each time this screen returns.
        refreshCount();
    }

    /**
     * The button is enabled from one selection upward, while createGroup itself rejects counts
     * below 2 with a toast.
     */
    public void refreshCount() {
        Statistics stat = CreateGroupUtils.getInstance().count();
        if (createButton != null) {
            createButton.setText("确定（" + stat.currentCount + "/199）");
            if (stat.currentCount > 0) {
                createButton.setEnabled(true);
            }else {
                createButton.setEnabled(false);
            }

        }
        if (noteView != null) {
            String note = "已选择：" + stat.currentCount + "人";
            if (stat.getOrganizations() != null && stat.getOrganizations().size() > 0) {
                note += "，其中包含" + stat.getOrganizations().size() + "个部门";
            }
            noteView.setText(note);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only CreateGroupActivity resets the mode. If it closes while still in SELECT_MORE, for
        // example without confirming, an empty sticky message is posted in place of a selection.
        if (this instanceof CreateGroupActivity) {
            if (selectMode.equals("SELECT_MORE")) {
                EventBus.getDefault().postSticky(new SelectMoreMessages());
            }
            selectMode = "";
        }
    }

    /**
     * CreateGroupUtils.add returns false when the selection cannot grow; the box is then unchecked
     * again and the limit toast is shown.
     */
    protected CompoundButtonListener selectionListener = new CompoundButtonListener() {
        @Override
        public void onChecked(CompoundButton v, Object tag) {
            if (!CreateGroupUtils.getInstance().add(tag)) {
                v.setChecked(false);
                Toast.makeText(context, "群组最多选择199", Toast.LENGTH_SHORT).show();
            }
            refreshCount();
        }

        @Override
        public void onUnchecked(CompoundButton v, Object tag) {
            CreateGroupUtils.getInstance().remove(tag);
            refreshCount();
        }

        @Override
        public void onReset() {

        }
    };

    View.OnClickListener viewGroupClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            ActivityUtils.startActivity(ViewGroupActivity.class);
        }
    };
}
