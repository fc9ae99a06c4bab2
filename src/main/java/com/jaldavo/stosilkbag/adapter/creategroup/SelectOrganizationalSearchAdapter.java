/*
 * Shows a search result as one list: organization rows first, then a member-count header, then
 * member rows. Users can select rows or open an organization. getItemViewType maps each position
 * to one of the three types, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it, reading the current selection from CreateGroupUtils.getInstance().count() to set check
 * states. The click listeners pass the row's tagged bean to the CompoundButtonListener and then
 * call notifyDataSetChanged, so the re-bind shows whatever selection the listener stored. Opening
 * an organization starts SelectChildeActivity and finishes the hosting activity.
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
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectChildeActivity;
import com.jaldavo.stosilkbag.listener.CompoundButtonListener;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * @Description 选择群通讯录联系人适配器
 */
public class SelectOrganizationalSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Organization rows; their count also decides where the header and the member rows start.
     */
    private List<SearchOrganizationResp> organizations;
    //成员
    private List<OrganizationUserBean> users;
    //部门
    private SearchOrganizationResp organization;
    /**
     * Used to inflate rows and as the context of the navigation intent, and finished after
     * navigating.
     */
    private Activity activity;
    /**
     * View type ids returned by getItemViewType; any value other than 0 or 2 inflates a member
     * row.
     */
    public static final int TYPE_ORGANIZATIONAL = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_USER_HEADER = 2;
    //监听事件
    private CompoundButtonListener checkChangedListener;

    public SelectOrganizationalSearchAdapter(Activity activity,
                                             List<SearchOrganizationResp> organizations,
                                             List<OrganizationUserBean> users,
                                             SearchOrganizationResp organization,
                                             CompoundButtonListener checkChangedListener) {
        this.activity = activity;
        this.organizations = organizations;
        this.users = users;
        this.organization = organization;
        this.checkChangedListener = checkChangedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ORGANIZATIONAL) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_select_organizational, parent, false);
            viewHolder = new OrganizationalHolder(view);
        } else if (viewType == TYPE_USER_HEADER) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_organizational_user_header, parent, false);
            viewHolder = new OrganizationalUserHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_select_organizational_user, parent, false);
            viewHolder = new OrganizationalUserHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Visibility is reset first because a recycled header holder may have been hidden when the
        // member list was empty.
        holder.itemView.setVisibility(View.VISIBLE);
        if (holder instanceof OrganizationalHolder) {
            OrganizationalHolder organizationalHolder = (OrganizationalHolder) holder;
            SearchOrganizationResp organization = organizations.get(position);
            // A null entry returns early, leaving the row showing whatever a recycled holder last
            // displayed.
            if (organization == null) {
                return;
            }
            if (!TextUtils.isEmpty(organization.getCategoryCode())) {
                organizationalHolder.organizationalCode.setVisibility(View.VISIBLE);
                organizationalHolder.organizationalCode.setText(organization.getCategoryCode());
            } else {
                organizationalHolder.organizationalCode.setVisibility(View.GONE);
                organizationalHolder.organizationalCode.setText("");
            }

            organizationalHolder.organizationalCode.setVisibility(View.GONE);
            // The name is shown with the staff count; for example, a full name "Sales" with 12
            // staff gives "Sales(12)".
            organizationalHolder.organizationalName.setText(organization.getFullName() + "(" + organization.getStaffNumber() + ")");
            organizationalHolder.nextSite.setTag(organization);
            organizationalHolder.nextSite.setOnClickListener(onOrganizationClickListener);
            // Reset to unselected and full alpha before the loop, since recycled holders keep the
            // previous row's check state and alpha.
            organizationalHolder.checkBox.setChecked(false);
            organizationalHolder.nextSite.setAlpha(1.0f);
            // Matches by code against the stored selected organizations; a match checks the box
            // and dims the next-level area to 0.6 alpha.
            for (SearchOrganizationResp item : CreateGroupUtils.getInstance().count().getOrganizations()) {
                if (item.getCode().equals(organization.getCode())) {
                    organizationalHolder.checkBox.setChecked(true);
                    organizationalHolder.nextSite.setAlpha(0.6f);
                }
            }
            organizationalHolder.checkLayout.setTag(organization);
            organizationalHolder.checkLayout.setOnClickListener(onCheckLayoutClickListener);

            organizationalHolder.checkBox.setTag(organization);
            organizationalHolder.checkBox.setOnClickListener(onCheckBoxClickListener);

            // In this mode the checkbox is hidden, and tapping the name opens the organization the
            // same way the next-level area does.
            if (BaseStatisticsOrganizationActivity.selectMode.equals("SELECT_MORE")) {
                organizationalHolder.checkBox.setVisibility(View.GONE);
                organizationalHolder.organizationalName.setTag(organization);
                organizationalHolder.organizationalName.setOnClickListener(onOrganizationClickListener);
            }

        }
        if (holder instanceof OrganizationalUserHeaderHolder) {
            OrganizationalUserHeaderHolder userHeaderHolder = (OrganizationalUserHeaderHolder) holder;
            // The header count comes from the parent organization's staff number, not from the
            // size of users.
            userHeaderHolder.userCount.setText("成员(" + this.organization.getStaffNumber() + "人)");
            // Hidden rather than removed: the header still occupies position organizations.size()
            // and is counted in getItemCount.
            if (users == null || users.size() == 0) {
                userHeaderHolder.itemView.setVisibility(View.GONE);
            }
        }
        if (holder instanceof OrganizationalUserHolder) {
            OrganizationalUserHolder userHolder = (OrganizationalUserHolder) holder;
            // Skips the organization rows and the header; with 3 organizations, position 4 gives 4
            // - 1 - 3 = 0, the first member.
            int realPosition = position - 1 - organizations.size();
            OrganizationUserBean bean = users.get(realPosition);
            String name = bean.getRealName();
            if (TextUtils.isEmpty(name)) {
                userHolder.shortName.setText("");
            } else {
                // Keeps the last two characters, so "ABCD" gives "CD"; a one-character name gives
                // max(0, -1) = 0 and is shown whole.
                String shortName = name.substring(Math.max(0, name.length() - 2), name.length());
                userHolder.shortName.setText(shortName);
            }
            userHolder.name.setText(name);
            userHolder.department.setText(TextUtils.isEmpty(bean.getDuty()) ? "" : bean.getDuty());
            // Cleared before matching codes against the selected members, so a recycled holder
            // does not keep a stale tick.
            userHolder.checkBox.setChecked(false);
            for (OrganizationUserBean userBean : CreateGroupUtils.getInstance().count().getUsers()) {
                if (userBean.getCode().equals(bean.getCode())) {
                    userHolder.checkBox.setChecked(true);
                }
            }
            // Both views carry the bean as their tag, and the click listeners pass it to
            // checkChangedListener.
            userHolder.checkBox.setTag(bean);
            userHolder.checkBox.setOnClickListener(onCheckBoxClickListener);
            userHolder.checkLayout.setTag(bean);
            userHolder.checkLayout.setOnClickListener(onCheckLayoutClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below organizations.size() are organizations, position organizations.size() is
        // the header, and every later position is a member.
        if (position < organizations.size()) {
            return TYPE_ORGANIZATIONAL;
        }
        if (position == organizations.size()) {
            return TYPE_USER_HEADER;
        }
        return TYPE_USER;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row, counted whether or not it is visible; 3 organizations and
        // 2 members give 6.
        return organizations.size() + users.size() + 1;
    }

    /**
     * Holder for an organization row; ButterKnife fills the annotated fields through the matching
     * ViewBinding class.
     */
    class OrganizationalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.organizationalName)
        TextView organizationalName;
        @BindView(R.id.organizationalCode)
        TextView organizationalCode;
        @BindView(R.id.nextSite)
        AutoLinearLayout nextSite;
        @BindView(R.id.checkLayout)
        AutoLinearLayout checkLayout;

        public OrganizationalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class OrganizationalUserHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userCount)
        TextView userCount;

        public OrganizationalUserHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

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

        public OrganizationalUserHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //选择多个事件
    private View.OnClickListener onCheckBoxClickListener = new View.OnClickListener() {

        // This listener is attached to the checkbox itself, so findViewById returns v. A CheckBox
        // toggles before its click listener runs, so isChecked already holds the new state and
        // decides between onChecked and onUnchecked.
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox);
            Object tag = v.getTag();
            if (checkChangedListener != null) {
                if (checkBox.isChecked()) {
                    checkChangedListener.onChecked(checkBox, tag);
                } else {
                    checkChangedListener.onUnchecked(checkBox, tag);
                }
                // Re-binds every row so check marks and dimming follow the selection the listener
                // has just stored.
                notifyDataSetChanged();
            }
        }
    };


    /**
     * Attached to the row area around the checkbox.
     */
    private View.OnClickListener onCheckLayoutClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox);
            Object tag = v.getTag();
            // Without a listener the click does nothing and no refresh happens.
            if (checkChangedListener != null) {
                // Tapping the layout does not toggle the checkbox, so the current state is
                // inverted: an unchecked box means the tap selects.
                if (!checkBox.isChecked()) {
                    checkChangedListener.onChecked(checkBox, tag);
                } else {
                    checkChangedListener.onUnchecked(checkBox, tag);
                }
                notifyDataSetChanged();
            }
        }
    };

    //选择部门事件
    View.OnClickListener onOrganizationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SearchOrganizationResp organization = (SearchOrganizationResp) v.getTag();
            if (organization == null) {
                return;
            }
            // An organization that is already selected is not opened; the click just returns.
            for (SearchOrganizationResp item : CreateGroupUtils.getInstance().count().getOrganizations()) {
                if (item.getCode().equals(organization.getCode())) {
                    return;
                }
            }
            Intent intent = new Intent(activity, SelectChildeActivity.class);
            // The organization is passed to the next screen under this key, and the current
            // activity is then finished, which closes this list.
            intent.putExtra("KEY_ORAGNIZATION", organization);
            ActivityUtils.startActivity(intent);
            activity.finish();
        }
    };


}
