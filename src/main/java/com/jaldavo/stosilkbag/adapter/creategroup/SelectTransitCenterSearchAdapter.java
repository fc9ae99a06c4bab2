/*
 * Shows a search result of organizations, then one member header row, then that organization's
 * users, with check boxes that report selection through a CompoundButtonListener. getItemViewType
 * and getItemCount order positions as organizations, header, users, and onBindViewHolder maps a
 * position back to a list index with the same arithmetic. Rows do not store checked state. Each
 * bind recomputes it by comparing codes against the shared CreateGroupUtils.getInstance().count()
 * selection, which is why each check handler calls notifyDataSetChanged after notifying the
 * listener. Tapping an organization that is not yet selected opens SelectTransitCenterActivity for
 * it and finishes the current activity.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectTransitCenterActivity;
import com.jaldavo.stosilkbag.listener.CompoundButtonListener;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SelectTransitCenterSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Organizations occupy positions 0 to size-1. The caller's list is held by reference, so edits
     * made to it show after a notify call.
     */
    private List<SearchOrganizationResp> organizations;
    /**
     * User i sits at position organizations.size() + 1 + i, after the header row.
     */
    private List<OrganizationUserBean> users;
    /**
     * Used only for the staff number shown in the header row, so it must be non-null whenever the
     * header is bound.
     */
    private SearchOrganizationResp parentOrganization;
    private CompoundButtonListener selectionListener;//选择监听器

    private Activity activity;

    /**
     * These values are returned by getItemViewType and choose the layout in onCreateViewHolder.
     */
    public static final int viewTypeOrganizational = 0;//组织
    public static final int viewTypeUser = 1;//人员
    public static final int viewTypeUserHeader = 2;//成员标题

    /**
     * Passed on unchanged to the next SelectTransitCenterActivity under "KEY_PROVINCE".
     */
    private ProvinceBean province;


    public SelectTransitCenterSearchAdapter(Activity activity, List<SearchOrganizationResp> organizations, List<OrganizationUserBean> users, SearchOrganizationResp parentOrganization, ProvinceBean province, CompoundButtonListener selectionListener) {
        this.activity = activity;
        this.organizations = organizations;
        this.users = users;
        this.parentOrganization = parentOrganization;
        this.province = province;
        this.selectionListener = selectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == viewTypeOrganizational) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_select_organizational, parent, false);
            holder = new OrganizationalHolder(view);
        } else if (viewType == viewTypeUserHeader) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_organizational_user_header, parent, false);
            holder = new OrganizationalUserHeaderHolder(view);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_select_organizational_user, parent, false);
            holder = new OrganizationalUserHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows are recycled, so a header hidden by an earlier bind must be made visible again
        // before binding.
        holder.itemView.setVisibility(View.VISIBLE);
        if (holder instanceof OrganizationalHolder) {
            OrganizationalHolder organizationalHolder = (OrganizationalHolder) holder;
            // position indexes organizations directly because organization rows come first. A null
            // entry returns early and leaves the recycled row's old text and listeners in place.
            SearchOrganizationResp organization = organizations.get(position);
            if (organization == null) return;
            if (!TextUtils.isEmpty(organization.getCategoryCode())) {
                organizationalHolder.organizationalCode.setVisibility(View.VISIBLE);
                organizationalHolder.organizationalCode.setText(organization.getCategoryCode());
            } else {
                organizationalHolder.organizationalCode.setVisibility(View.GONE);
                organizationalHolder.organizationalCode.setText("");
            }
            organizationalHolder.organizationalCode.setVisibility(View.GONE);
            // For example, full name "Hub A" with staff number 12 shows "Hub A(12)".
            organizationalHolder.organizationalName.setText(organization.getFullName() + "(" + organization.getStaffNumber() + ")");
            organizationalHolder.nextSite.setTag(organization);
            organizationalHolder.nextSite.setOnClickListener(orgClickListener);
            // The row is reset first because it may be recycled from a checked item. The loop then
            // checks it again, and dims nextSite to 0.6, when the organization's code equals one
            // already in the selection. Selected entries need non-null codes for equals to be
            // called.
            organizationalHolder.checkBox.setChecked(false);
            organizationalHolder.nextSite.setAlpha(1f);

            for (SearchOrganizationResp orgTemp : CreateGroupUtils.getInstance().count().getOrganizations()) {
                if (orgTemp.getCode().equals(organization.getCode())) {//判断当前选择的数据是否已经存在
                    organizationalHolder.checkBox.setChecked(true);//显示为已选
                    organizationalHolder.nextSite.setAlpha(0.6f);
                }
            }
            // The tags carry the bound organization to the shared listeners, which read it back
            // with getTag instead of looking it up by position.
            organizationalHolder.checkBox.setTag(organization);
            organizationalHolder.checkBox.setOnClickListener(checkBoxClickListener);
            organizationalHolder.checkLayout.setTag(organization);
            organizationalHolder.checkLayout.setOnClickListener(checkLayoutClickListener);

            // selectMode is a static string on BaseStatisticsOrganizationActivity and must be
            // non-null here. In "SELECT_MORE" mode the check box is hidden and tapping the name
            // also opens the next level.
            if (BaseStatisticsOrganizationActivity.selectMode.equals("SELECT_MORE")) {
                organizationalHolder.checkBox.setVisibility(View.GONE);
                organizationalHolder.organizationalName.setTag(organization);
                organizationalHolder.organizationalName.setOnClickListener(orgClickListener);
            }
        }

        if (holder instanceof OrganizationalUserHeaderHolder) {
            OrganizationalUserHeaderHolder organizationalUserHeaderHolder = (OrganizationalUserHeaderHolder) holder;
            // The count comes from parentOrganization, not from users.size(). When users is null
            // or empty the header is hidden but still occupies its position.
            organizationalUserHeaderHolder.userCount.setText("成员(" + parentOrganization.getStaffNumber() + "人)");
            if (users == null || users.size() == 0) {
                organizationalUserHeaderHolder.itemView.setVisibility(View.GONE);
            }

        }

        if (holder instanceof OrganizationalUserHolder) {
            OrganizationalUserHolder organizationalUserHolder = (OrganizationalUserHolder) holder;
            // For example, with 3 organizations, position 4 is the first user: 4 - 1 - 3 = 0. The
            // 1 skips the header row.
            int userPos = position - 1 - organizations.size();
            OrganizationUserBean user = users.get(userPos);
            String name = user.getRealName();
            if (TextUtils.isEmpty(name)) {
                organizationalUserHolder.shortName.setText("");
            } else {
                // Shows the last two characters of the name, or the whole name if it is shorter:
                // "Alex" shows "ex", and a one-character name shows itself.
                organizationalUserHolder.shortName.setText(name.substring(Math.max(0, name.length() - 2), name.length()));
            }
            organizationalUserHolder.name.setText(name);
            organizationalUserHolder.department.setText(TextUtils.isEmpty(user.getDuty()) ? "" : user.getDuty());
            // Uses the same reset-then-recheck as the organization rows, matching users by code
            // against the shared selection.
            organizationalUserHolder.checkBox.setChecked(false);
            for (OrganizationUserBean userTemp : CreateGroupUtils.getInstance().count().getUsers()) {
                if (userTemp.getCode().equals(user.getCode())) {//判断当前选择的数据是否已经存在
                    organizationalUserHolder.checkBox.setChecked(true);//显示为已选
                }
            }
            organizationalUserHolder.checkBox.setTag(user);
            organizationalUserHolder.checkBox.setOnClickListener(checkBoxClickListener);
            organizationalUserHolder.checkLayout.setTag(user);
            organizationalUserHolder.checkLayout.setOnClickListener(checkLayoutClickListener);
        }


    }


    /**
     * 点击选择
     */
    private View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // By the time onClick runs the CheckBox has already toggled, so isChecked gives its
            // new state. A checked box reports onChecked and an unchecked one reports onUnchecked.
            // The refresh then redraws every row from the shared selection, so a change the
            // listener did not record shows the old state again. When selectionListener is null,
            // nothing is reported or refreshed.
            CheckBox checkBox = (CheckBox) v;
            Object data = checkBox.getTag();
            if (selectionListener != null) {
                if (checkBox.isChecked()) {
                    selectionListener.onChecked(checkBox, data);
                } else {
                    selectionListener.onUnchecked(checkBox, data);
                }
                notifyDataSetChanged();
            }

        }
    };

    /**
     * Handles taps on the surrounding layout. That tap does not toggle the box, so the current
     * state is inverted: an unchecked box reports onChecked and a checked one reports onUnchecked,
     * and the refresh then draws the box from the selection. The box is found by id inside the
     * tapped layout, so checkLayout must contain R.id.checkBox.
     */
    private View.OnClickListener checkLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = v.findViewById(R.id.checkBox);
            Object data = v.getTag();
            if (selectionListener != null) {
                if (!checkBox.isChecked()) {
                    selectionListener.onChecked(checkBox, data);
                } else {
                    selectionListener.onUnchecked(checkBox, data);
                }
                notifyDataSetChanged();
            }

        }
    };

    /**
     * If the tapped organization is already in the selection, this returns without navigating.
     * Otherwise it starts SelectTransitCenterActivity with the organization under "FROM" and the
     * province under "KEY_PROVINCE", then finishes this activity.
     */
    View.OnClickListener orgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SearchOrganizationResp org = (SearchOrganizationResp) v.getTag();
            if (org != null) {
                for (SearchOrganizationResp temp : CreateGroupUtils.getInstance().count().getOrganizations()) {
                    if (temp.getCode().equals(org.getCode())) {//已经存在的直接跳过
                        return;
                    }
                }
                Intent intent = new Intent(activity, SelectTransitCenterActivity.class);
                intent.putExtra("FROM", org);
                intent.putExtra("KEY_PROVINCE", province);
                ActivityUtils.startActivity(intent);
                activity.finish();
            }

        }
    };

    @Override
    public int getItemViewType(int position) {
        // For example, 2 organizations and 3 users give positions 0-1 as organizations, 2 as the
        // header and 3-5 as users.
        if (position < organizations.size()) {
            return viewTypeOrganizational;
        } else if (position == organizations.size()) {
            return viewTypeUserHeader;
        } else {
            return viewTypeUser;
        }
    }

    @Override
    public int getItemCount() {
        // The 1 is the header row, which is counted even when users is empty and the header is
        // hidden. Both lists must be non-null.
        return organizations.size() + users.size() + 1;
    }

    class OrganizationalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.organizationalName)
        TextView organizationalName;
        @BindView(R.id.organizationalCode)
        TextView organizationalCode;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.nextSite)
        AutoLinearLayout nextSite;
        @BindView(R.id.checkLayout)
        AutoLinearLayout checkLayout;

        public OrganizationalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the single header row between the organizations and the users.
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
     * Uses the same check box and layout ids as the organization row, so the shared check
     * listeners work for both.
     */
    class OrganizationalUserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.department)
        TextView department;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.checkLayout)
        AutoLinearLayout checkLayout;

        public OrganizationalUserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
