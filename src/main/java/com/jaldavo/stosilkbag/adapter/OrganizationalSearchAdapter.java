/*
 * Shows search results as one list: organization rows, then a single member header row, then
 * member rows. getItemViewType and onBindViewHolder share one position scheme: with n
 * organizations, positions 0 to n-1 are organizations, position n is the header, and later
 * positions map to userList index position - 1 - n. The header takes its count from
 * rootOrganization, not from userList. Tapping an organization opens its child screen and closes
 * the current activity. Tapping a member either hands the member back through EventBus or opens
 * the member's card, depending on a static selection mode.
 */
package com.jaldavo.stosilkbag.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.ChildeActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;
import java.util.List;

public class OrganizationalSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder; any code other
     * than 0 and 2 builds a member row.
     */
    public final static int TYPE_ORGANIZATION = 0;
    public final static int TYPE_USER = 1;
    public final static int TYPE_USER_HEADER = 2;
    private Activity activity;
    /**
     * getItemCount calls size() on both lists without a null check, so both must be non-null when
     * the list is measured.
     */
    private List<SearchOrganizationResp> organizationList;
    private List<OrganizationUserBean> userList;
    private SearchOrganizationResp rootOrganization;

    public OrganizationalSearchAdapter(Activity activity, List<SearchOrganizationResp> organizationList, List<OrganizationUserBean> userList, SearchOrganizationResp rootOrganization) {
        this.activity = activity;
        this.organizationList = organizationList;
        this.userList = userList;
        this.rootOrganization = rootOrganization;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The layout is chosen by the type code from getItemViewType, and it is inflated without
        // being attached to parent, because RecyclerView adds the row itself.
        if (viewType == TYPE_ORGANIZATION) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_organizational, parent, false);
            holder = new OrganizationalHolder(view);
        } else if (viewType == TYPE_USER_HEADER) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_organizational_user_header, parent, false);
            holder = new OrganizationalUserHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_organizational_user, parent, false);
            holder = new OrganizationalUserHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, so a header hidden earlier for an empty member list would otherwise
        // stay hidden when it is reused.
        holder.itemView.setVisibility(View.VISIBLE);
        if (holder instanceof OrganizationalHolder) {
            final OrganizationalHolder h = (OrganizationalHolder) holder;
            // Organization rows use the position directly as the organizationList index; a null
            // entry returns early and keeps whatever the recycled row last showed.
            SearchOrganizationResp organization = organizationList.get(position);
            if (organization == null) {
                return;
            }
            if (!TextUtils.isEmpty(organization.getCategoryCode())) {
                h.organizationalCode.setVisibility(View.VISIBLE);
                h.organizationalCode.setText(organization.getCategoryCode());
            } else {
                h.organizationalCode.setVisibility(View.GONE);
                h.organizationalCode.setText("");
            }
            h.organizationalCode.setVisibility(View.GONE);//机构编号始终隐藏
            // The staff number is appended in parentheses: a full name "Sales" with staff number
            // 12 gives "Sales(12)".
            h.organizationalName.setText(organization.getFullName() + "(" + organization.getStaffNumber() + ")");
            // The organization travels to organizationClickListener as the layout's tag, so one
            // shared listener serves every row.
            h.organizationalLayout.setTag(organization);
            h.organizationalLayout.setOnClickListener(organizationClickListener);
        }

        if (holder instanceof OrganizationalUserHeaderHolder) {
            OrganizationalUserHeaderHolder h = (OrganizationalUserHeaderHolder) holder;
            // The count comes from rootOrganization rather than userList.size(), so it need not
            // match the number of member rows below.
            h.userCount.setText("成员" + "(" + rootOrganization.getStaffNumber() + "人)");
            // With no members the header keeps its position in the list but is hidden.
            if (userList == null || userList.size() == 0) {
                h.itemView.setVisibility(View.GONE);
            }

            // The spacer shows only when organization rows sit above the header.
            if (organizationList.size() == 0) {
                h.spaceView.setVisibility(View.GONE);
            } else {
                    h.spaceView.setVisibility(View.VISIBLE);

            }

        }

        if (holder instanceof OrganizationalUserHolder) {
            OrganizationalUserHolder h = (OrganizationalUserHolder) holder;
            // Skips the organization rows and the header: with 3 organizations, position 5 reads
            // userList index 1.
            int index = position - 1 - organizationList.size();
            OrganizationUserBean user = userList.get(index);
            String name = user.getRealName();
            //头像图标
            if (TextUtils.isEmpty(name)) {
                h.shortName.setText("");
            } else if (name.length() == 1) {
                h.shortName.setText(name);
            } else {
                // The avatar text is the last two characters of the name, so "Alice" gives "ce"; a
                // one-character name is shown whole.
                h.shortName.setText(name.substring(name.length() - 2, name.length()));
            }

            //人员姓名
            h.name.setText(name);

            //部门
            h.department.setText(TextUtils.isEmpty(user.getDuty()) ? "" : user.getDuty());

            h.llOrganization.setTag(user);
            h.llOrganization.setOnClickListener(userClickListener);

        }

    }


    @Override
    public int getItemViewType(int position) {
        // With 2 organizations, positions 0 and 1 are organizations, 2 is the header, and 3 onward
        // are members.
        int type = 0;
        if (position < organizationList.size()) {
            type = TYPE_ORGANIZATION;
        } else if (position == organizationList.size()) {
            type = TYPE_USER_HEADER;
        } else {
            type = TYPE_USER;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row, which is counted even when userList is empty.
        return organizationList.size() + userList.size() + 1;
    }

    class OrganizationalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.organizationalLayout)
        AutoRelativeLayout organizationalLayout;
        @BindView(R.id.organizationalName)
        TextView organizationalName;
        @BindView(R.id.organizationalCode)
        TextView organizationalCode;

        public OrganizationalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class OrganizationalUserHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userCount)
        TextView userCount;
        @BindView(R.id.spaceView)
        View spaceView;

        public OrganizationalUserHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class OrganizationalUserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.department)
        TextView department;
        @BindView(R.id.llOrganization)
        AutoLinearLayout llOrganization;

        public OrganizationalUserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Opens ChildeActivity with the tapped organization under the KEY_ORAGNIZATION extra, then
     * finishes this adapter's activity; a null tag does nothing.
     */
    View.OnClickListener organizationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SearchOrganizationResp organization = (SearchOrganizationResp) v.getTag();
            if (organization != null) {
                Intent mIntent = new Intent(activity, ChildeActivity.class);
                //将要传递的数据放进intent
                mIntent.putExtra("KEY_ORAGNIZATION", organization);
                //启动到指定activity
                ActivityUtils.startActivity(mIntent);
                activity.finish();
            }
        }
    };


    /**
     * A non-empty BaseOrganizationActivity.selectMode means a member is being picked: the contact
     * activities tracked by STOActivityStack are finished, the member is posted on the default
     * EventBus, BaseStatisticsOrganizationActivity.selectMode is reset to empty, and this activity
     * finishes. Otherwise the member's personal card opens.
     */
    View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrganizationUserBean member = (OrganizationUserBean) v.getTag();
            if (!TextUtils.isEmpty(BaseOrganizationActivity.selectMode)) {
                LinkedList<Activity> activities = STOActivityStack.getInstance().getActivities();
                STOActivityStack.getInstance().finishContactActivities(activities);
                EventBus.getDefault().post(member);
                BaseStatisticsOrganizationActivity.selectMode = "";
                activity.finish();
            } else {
                PersonalCardActivity.start(activity, member);
            }
        }
    };

}
