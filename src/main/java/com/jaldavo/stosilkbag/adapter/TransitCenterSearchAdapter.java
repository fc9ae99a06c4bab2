/*
 * Shows search results as one list made of three kinds of row: organization rows first, then a
 * single member header row, then member rows. getItemViewType splits positions by the organization
 * count, onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills it from
 * the two lists passed to the constructor. Each clickable row stores its bean as the view's tag.
 * Two shared listeners read that tag, either to open the chosen organization or to act on the
 * chosen member.
 */
package com.jaldavo.stosilkbag.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.jaldavo.stosilkbag.activity.contacts.organizational.TransitCenterActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;
import java.util.List;

public class TransitCenterSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_ORGANIZATIONAL = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_USER_HEADER = 2;

    private Activity activity;
    private List<SearchOrganizationResp> organizations;
    private List<OrganizationUserBean> users;
    /**
     * Only this organization's staff number is read, for the header text.
     */
    private SearchOrganizationResp organization;
    /**
     * Passed on unchanged as the KEY_PROVINCE extra when an organization row is tapped.
     */
    private ProvinceBean province;

    public TransitCenterSearchAdapter(Activity activity, List<SearchOrganizationResp> organizations, List<OrganizationUserBean> users, SearchOrganizationResp organization, ProvinceBean province) {
        this.activity = activity;
        this.organizations = organizations;
        this.users = users;
        this.organization = organization;
        this.province = province;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // Any type other than the organization and header codes gets the member row layout.
        if (viewType == TYPE_ORGANIZATIONAL) {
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Reset first because a recycled header row may have been hidden by an earlier bind.
        holder.itemView.setVisibility(View.VISIBLE);

        if ((holder instanceof OrganizationalHolder)) {
            //组织机构
            OrganizationalHolder organizationalHolder = (OrganizationalHolder) holder;
            // Organization rows fill positions 0 to organizations.size() - 1, so the position
            // indexes the list directly.
            SearchOrganizationResp resp = organizations.get(position);
            if (resp == null) {
                // A null entry returns early and sets nothing on this holder.
                return;
            }
            if (!TextUtils.isEmpty(resp.getCategoryCode())) {
                organizationalHolder.organizationalCode.setVisibility(View.VISIBLE);
                organizationalHolder.organizationalCode.setText(resp.getCategoryCode());
            } else {
                organizationalHolder.organizationalCode.setVisibility(View.GONE);
                organizationalHolder.organizationalCode.setText("");
            }
            organizationalHolder.organizationalCode.setVisibility(View.GONE);
            // The staff count appears in brackets after the full name; for example, name X with 12
            // staff shows "X(12)".
            organizationalHolder.organizationalName.setText(resp.getFullName() + "(" + resp.getStaffNumber() + ")");

            // The bean travels as the layout's tag so the shared organizationClickListener can
            // tell which row was tapped.
            organizationalHolder.organizationalLayout.setTag(resp);
            organizationalHolder.organizationalLayout.setOnClickListener(organizationClickListener);
        }

        if (holder instanceof OrganizationalUserHeaderHolder) {
            //成员
            OrganizationalUserHeaderHolder headerHolder = (OrganizationalUserHeaderHolder) holder;
            // The header shows the current organization's staff number, not the size of users.
            headerHolder.userCount.setText("成员(" + organization.getStaffNumber() + "人)");
            // With no members, the header row stays in the list but is hidden.
            if (users == null || users.size() == 0) {
                headerHolder.itemView.setVisibility(View.GONE);
            }
        }

        if (holder instanceof OrganizationalUserHolder) {
            //成员
            OrganizationalUserHolder userHolder = (OrganizationalUserHolder) holder;

            // Skips the organization rows and the header. With 3 organizations the header sits at
            // position 3, and position 4 maps to user 0.
            int userIndex = position - 1 - organizations.size();
            OrganizationUserBean bean = users.get(userIndex);

            String realName = bean.getRealName();
            // The short name is the last two characters of realName, or the whole name if it has
            // only one character; for example, "ABC" gives "BC".
            if (TextUtils.isEmpty(realName)) {
                userHolder.shortName.setText("");
            } else if (realName.length() == 1) {
                userHolder.shortName.setText(realName);
            } else {
                userHolder.shortName.setText(realName.substring(realName.length() - 2, realName.length()));
            }

            userHolder.name.setText(realName);
            // A null or empty duty shows as an empty string.
            userHolder.department.setText(TextUtils.isEmpty(bean.getDuty()) ? "" : bean.getDuty());
            userHolder.llOrganization.setTag(bean);
            userHolder.llOrganization.setOnClickListener(userClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the organization count are organizations, the position equal to it is
        // the single header, and all later positions are members.
        if (position < organizations.size()) {
            //组织机构
            return TYPE_ORGANIZATIONAL;
        } else if (position == organizations.size()) {
            //成员
            return TYPE_USER_HEADER;
        } else {
            return TYPE_USER;
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, which is counted even with no members; for example, 3
        // organizations and 5 users give 9 items.
        return organizations.size() + users.size() + 1;
    }

    /**
     * Opens TransitCenterActivity with the tapped organization as FROM and the province as
     * KEY_PROVINCE, then finishes the current activity. A null tag does nothing.
     */
    View.OnClickListener organizationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SearchOrganizationResp tag = (SearchOrganizationResp) view.getTag();
            if (tag == null) {
                return;
            }
            Intent i = new Intent(activity, TransitCenterActivity.class);
            i.putExtra("FROM", tag);
            i.putExtra("KEY_PROVINCE", province);
            ActivityUtils.startActivity(i);
            activity.finish();
        }
    };

    /**
     * What a tap does depends on the static BaseOrganizationActivity.selectMode. When it is set,
     * the tapped member is delivered as a selection; when it is empty, that member's personal card
     * opens.
     */
    View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            OrganizationUserBean tag = (OrganizationUserBean) view.getTag();
            if (!TextUtils.isEmpty(BaseOrganizationActivity.selectMode)) {
                LinkedList<Activity> list = STOActivityStack.getInstance().getActivities();
                // Hands the stack's current activity list to finishContactActivities before the
                // member is posted.
                STOActivityStack.getInstance().finishContactActivities(list);

                // Posted sticky, so a subscriber that registers after this point still receives
                // the chosen member.
                EventBus.getDefault().postSticky(tag);
                BaseStatisticsOrganizationActivity.selectMode = "";

                activity.finish();
            } else {
                PersonalCardActivity.start(activity,tag);
            }
        }
    };

    /**
     * Row for one organization; ButterKnife.bind fills its fields through the matching
     * _ViewBinding class.
     */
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

    /**
     * Header row holding only the member count text.
     */
    class OrganizationalUserHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userCount)
        TextView userCount;

        public OrganizationalUserHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Member row; llOrganization is the clickable container that carries the member bean as its
     * tag.
     */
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

}
