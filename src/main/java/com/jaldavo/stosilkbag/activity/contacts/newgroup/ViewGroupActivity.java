/*
 * Reviews the members and organizations chosen for a new group and then either hands the selection
 * back or creates the group. The CreateGroupUtils singleton holds the selection; initViews copies
 * its count() snapshot into the local organizations and users lists, which the adapter draws.
 * Checkbox toggles go through selectListener into the singleton, and initToolbar re-counts it for
 * the title. Results from item screens remove a matching entry from both the singleton and the
 * local list. The yes button checks the static selectMode: in "SELECT_MORE" mode it posts the
 * selection on EventBus, and otherwise createGroup sends a CreateTeamReq whose callback opens the
 * new team's chat session.
 */
package com.jaldavo.stosilkbag.activity.contacts.newgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.adapter.creategroup.SelectViewGroupAdapter;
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
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.yunxin.attachment.ChatSessionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class ViewGroupActivity extends BaseActivity {
    /**
     * Request codes matched in onActivityResult to tell whether an organization or a user came
     * back.
     */
    public static final int REQUEST_ORGANIZATION = 1;
    public static final int REQUEST_USER = 2;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SelectViewGroupAdapter adapter;

    /**
     * Local copies taken once in initViews. The adapter draws these lists, and createGroup builds
     * its request from them.
     */
    private ArrayList<SearchOrganizationResp> organizations = new ArrayList<>();
    private ArrayList<OrganizationUserBean> users = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_view_group;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-counts the selection on every resume so the title reflects changes made in screens
        // this one launched.
        initToolbar();
    }

    @Override
    public void initViews() {
        // count() returns a snapshot, and its lists are copied so the adapter works on this
        // activity's own lists.
        CreateGroupUtils.Statistics statistics = CreateGroupUtils.getInstance().count();
        organizations.addAll(statistics.getOrganizations());
        users.addAll(statistics.getUsers());
        adapter = new SelectViewGroupAdapter(ViewGroupActivity.this, organizations, users, selectListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(ViewGroupActivity.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 刷新title显示
     */
    public void initToolbar() {
        CreateGroupUtils.Statistics statistics1 = CreateGroupUtils.getInstance().count();
        // For example, a currentCount of 3 shows "已选择3人" (3 people selected).
        title.setText("已选择" + statistics1.currentCount + "人");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (Activity.RESULT_CANCELED) is ignored. Only result code 54 is acted
        // on for either request.
        if (resultCode != 0) {
            if (requestCode == REQUEST_ORGANIZATION && resultCode == 54) {
                // The returned organization is matched by code. The first match is removed from
                // both the singleton and the local list, and the break is required: size is cached
                // before the loop, so continuing after a removal would index past the shortened
                // list.
                SearchOrganizationResp organization = (SearchOrganizationResp) data.getSerializableExtra("ORI");
                int size = organizations.size();
                for (int i = 0; i < size; ++i) {
                    if (organizations.get(i).getCode().equals(organization.getCode())) {
                        CreateGroupUtils.getInstance().remove(organizations.get(i));
                        organizations.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_USER && resultCode == 54) {
                // Same removal as for organizations, but keyed by the user's code from the "USER"
                // extra.
                OrganizationUserBean user = (OrganizationUserBean) data.getSerializableExtra("USER");
                int size = users.size();
                for (int i = 0; i < size; ++i) {
                    if (users.get(i).getCode().equals(user.getCode())) {
                        CreateGroupUtils.getInstance().remove(users.get(i));
                        users.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.yes)
    public void toCreateGroup() {
        // selectMode is a static field on the base class, shared by all screens in this flow. In
        // "SELECT_MORE" mode the selection is returned to an earlier screen instead of creating a
        // group.
        if (BaseStatisticsOrganizationActivity.selectMode.equals("SELECT_MORE")) {
            LinkedList<Activity> activities = STOActivityStack.getInstance().getActivities();
            // Closes the activities that finishGroupActivities selects from the app's activity
            // stack before the selection is posted.
            STOActivityStack.getInstance().finishGroupActivities(activities);
            SelectMoreMessages messages = new SelectMoreMessages();
            // A fresh count() supplies the counts and lists, so the message carries the
            // singleton's current selection rather than this screen's local copies.
            CreateGroupUtils.Statistics statistics = CreateGroupUtils.getInstance().count();
            messages.setCurrentCount(statistics.getCurrentCount());
            messages.setTotalCount(statistics.getTotalCount());
            messages.getUsers().addAll(statistics.getUsers());
            messages.getOrganizations().addAll(statistics.getOrganizations());
            EventBus.getDefault().post(messages);
            // Resets the shared mode so the next pass through these screens starts in create-group
            // mode.
            BaseStatisticsOrganizationActivity.selectMode = "";
            finish();
        } else {
            createGroup();
        }
    }

    protected CompoundButtonListener selectListener = new CompoundButtonListener() {
        @Override
        public void onChecked(CompoundButton button, Object object) {
            // add returns false when it refuses an item. The checkbox is then unchecked again so
            // it matches the singleton, and the title is refreshed in either case.
            Boolean resp = CreateGroupUtils.getInstance().add(object);
            if (!resp) {
                button.setChecked(false);
            }
            initToolbar();
        }

        @Override
        public void onUnchecked(CompoundButton button, Object object) {
            CreateGroupUtils.getInstance().remove(object);
            initToolbar();
        }

        @Override
        public void onReset() {
        }
    };

    public void createGroup() {
        // Ids are joined with commas and no trailing comma. For example, users with ids 5 and 7
        // give "5,7".
        StringBuffer employeeIds = new StringBuffer();
        StringBuffer companyCode = new StringBuffer();
        // 获取所有用户的id
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); ++i) {
                employeeIds.append(users.get(i).getId());
                if (i < (users.size() - 1)) {
                    employeeIds.append(",");
                }
            }
        }
        // 获取所有子组织编码
        if (organizations != null && organizations.size() > 0) {
            for (int i = 0; i < organizations.size(); ++i) {
                companyCode.append(organizations.get(i).getCode());
                if (i < (organizations.size() - 1)) {
                    companyCode.append(",");
                }
            }
        }
        // The check runs after both strings are built and rejects only the case where both lists
        // are empty. The toast says at least 2 people must be chosen.
        if ((users == null || users.size() == 0) && (organizations == null || organizations.size() == 0)) {
            MyToastUtils.showInfoToast("选择人数必须大于等于2人");
            return;
        }
        // Appends the logged-in employee's id, with a leading comma only when user ids precede it.
        // Continuing the example with login id 9, the result is "5,7,9"; with no users it is just
        // "9".
        if (users != null && users.size() != 0) {
            employeeIds.append("," + STOApplication.getLoginBean().getLoginResp().getEmployee().getId());
        } else {
            employeeIds.append(STOApplication.getLoginBean().getLoginResp().getEmployee().getId());
        }
        CreateTeamReq req = new CreateTeamReq();
        req.setEmployeeId(employeeIds.toString());
        req.setCompanyCode(companyCode.toString());
        // The group name, invitation text and mode flags are fixed values for every group created
        // from this screen.
        req.setTname("群组");
        req.setMsg("邀请您入群");
        req.setMagree(0);
        req.setJoinmode(0);
        req.setBeinvitemode(1);
        req.setInvitemode(0);
        req.setUpcustommode(0);
        req.setUptinfomode(0);
        // The loading indicator shown here is hidden in createTeamCallback.onFinish.
        showDefaultLoading();
        AccountApi accountApi = RetrofitFactory.getInstance(AccountApi.class);
        accountApi.createTeam(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(createTeamCallback);
    }

    /**
     * 创建群组
     */
    SubscriberResultCallback createTeamCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object t) {
            if (t != null) {
                // The payload is the new group's id. It opens that team's chat session and then
                // closes the group-selection activities.
                String groupId = (String) t;
                ChatSessionUtils.startTeamSession(activity, groupId);
                MyToastUtils.showSucessToast("群组创建成功");
                LinkedList<Activity> activities = STOActivityStack.getInstance().getActivities();
                STOActivityStack.getInstance().finishGroupActivities(activities);
            }
        }

        @Override
        public void onErr(String errCode, String errMsg, Object o) {
            MyToastUtils.showWarnToast(errMsg);
        }

        @Override
        public void onFinish() {
            // Matches the showDefaultLoading call in createGroup.
            hideLoading2();
        }
    };

    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }
}
