/*
 * Lists the organizations and users chosen for a group, separated by one gray spacer row, with a
 * remove button on each entry. Positions run organizations first, then the spacer, then users, and
 * getItemViewType, getItemCount and onBindViewHolder all depend on that order. Tapping remove
 * never edits the lists here. It packs the item into an Intent and asks the BaseActivity for a
 * confirmation dialog, with request code 1 for an organization or 2 for a user.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.listener.CompoundButtonListener;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;

import java.util.List;

/**
 * 群组预览适配器
 */

public class SelectViewGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Organizations occupy positions 0 to size-1. The list is held by reference, so edits made by
     * the caller appear after a notify call.
     */
    private List<SearchOrganizationResp> organizations;
    private List<OrganizationUserBean> users;
    private CompoundButtonListener selectionListener;//选择监听器

    private BaseActivity activity;

    public static final int viewTypeOrganizational = 0;//组织
    public static final int viewTypeUser = 1;//人员
    /**
     * Despite the name, this type inflates a gray spacer row with no bound content.
     */
    public static final int viewTypeUserHeader = 2;//分割线


    public SelectViewGroupAdapter(BaseActivity activity, List<SearchOrganizationResp> organizations, List<OrganizationUserBean> users, CompoundButtonListener selectionListener) {
        this.activity = activity;
        this.organizations = organizations;
        this.users = users;
        this.selectionListener = selectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == viewTypeOrganizational) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_organizational_group_view, parent, false);
            holder = new OrganizationalHolder(view);
        } else if (viewType == viewTypeUserHeader) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_space_gray, parent, false);
            holder = new SpaceHolder(view);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_view_group_organizational_user, parent, false);
            holder = new OrganizationalUserHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        holder.itemView.setVisibility(View.VISIBLE);
        if (holder instanceof OrganizationalHolder) {
            OrganizationalHolder organizationalHolder = (OrganizationalHolder) holder;
            // Organization rows come first, so position indexes this list directly. A null entry
            // returns early and leaves the recycled row's old content.
            SearchOrganizationResp organization = organizations.get(position);
            if (organization == null) return;
            if (!TextUtils.isEmpty(organization.getCategoryCode())) {
                organizationalHolder.organizationalCode.setVisibility(View.VISIBLE);
                organizationalHolder.organizationalCode.setText(organization.getCategoryCode());
            } else {
                organizationalHolder.organizationalCode.setVisibility(View.GONE);
                organizationalHolder.organizationalCode.setText("");
            }
            // For example, full name "Hub A" with staff number 12 shows "Hub A(12)".
            organizationalHolder.organizationalName.setText(organization.getFullName() + "(" + organization.getStaffNumber() + ")");
            // The tag carries the organization to removeOrgListener, which reads it back with
            // getTag.
            organizationalHolder.remove.setTag(organization);
            organizationalHolder.remove.setOnClickListener(removeOrgListener);
        }

        if (holder instanceof SpaceHolder) {
            SpaceHolder spaceHolder = (SpaceHolder) holder;
        }

        if (holder instanceof OrganizationalUserHolder) {
            OrganizationalUserHolder organizationalUserHolder = (OrganizationalUserHolder) holder;
            // For example, with 2 organizations, position 3 gives 3 - 1 - 2 = 0, the first user.
            // The 1 skips the spacer.
            int userPos = position - 1 - organizations.size();
            OrganizationUserBean user = users.get(userPos);
            String name = user.getRealName();
            if (TextUtils.isEmpty(name)) {
                organizationalUserHolder.shortName.setText("");
            } else {
                // Keeps the last two characters, or the whole name when it is shorter: "Alex"
                // gives "ex".
                organizationalUserHolder.shortName.setText(name.substring(Math.max(0, name.length() - 2), name.length()));
            }
            organizationalUserHolder.name.setText(name);
            organizationalUserHolder.department.setText(TextUtils.isEmpty(user.getDuty()) ? "" : user.getDuty());
            organizationalUserHolder.remove.setTag(user);
            organizationalUserHolder.remove.setOnClickListener(removeUserListener);
        }


    }


    /**
     * 删除部门
     */
    View.OnClickListener removeOrgListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null tag does nothing. Otherwise the organization goes under "ORI" and the dialog
            // is requested with code 1.
            SearchOrganizationResp org = (SearchOrganizationResp) v.getTag();
            if (org != null) {
                Intent intent = new Intent();
                intent.putExtra("ORI", org);
                activity.startConformDialogWithIntent(intent, "提示", "是否删除该部门", 1);
            }
        }
    };

    /**
     * 删除人员
     */
    View.OnClickListener removeUserListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mirrors the organization handler but puts the item under "USER" and uses code 2.
            OrganizationUserBean organizationUser = (OrganizationUserBean) v.getTag();
            if (organizationUser != null) {
                Intent intent = new Intent();
                intent.putExtra("USER", organizationUser);
                activity.startConformDialogWithIntent(intent, "提示", "是否删除该人员", 2);
            }
        }
    };

    @Override
    public int getItemViewType(int position) {
        // For example, 2 organizations and 3 users give 0-1 as organizations, 2 as the spacer and
        // 3-5 as users.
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
        // The 1 is the spacer row, present even when there are no users. Both lists must be
        // non-null.
        return organizations.size() + users.size() + 1;
    }

    class OrganizationalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.organizationalName)
        TextView organizationalName;
        @BindView(R.id.organizationalCode)
        TextView organizationalCode;
        @BindView(R.id.remove)
        ImageView remove;

        public OrganizationalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The spacer holder declares no bound fields, so ButterKnife.bind has nothing to fill.
     */
    class SpaceHolder extends RecyclerView.ViewHolder {

        public SpaceHolder(View itemView) {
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
        @BindView(R.id.remove)
        ImageView remove;

        public OrganizationalUserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
