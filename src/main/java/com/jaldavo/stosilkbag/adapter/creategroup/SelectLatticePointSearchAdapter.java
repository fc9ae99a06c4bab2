/*
 * Feeds a RecyclerView one flat list for picking organizations and users: organization rows first,
 * then a single header row, then user rows, and getItemViewType, getItemCount and onBindViewHolder
 * all depend on that order. Checked state is not stored in the adapter; it is rebuilt on every
 * bind by matching codes against the selection held by CreateGroupUtils. Taps on a checkbox or its
 * row layout are reported to the CompoundButtonListener, and then the whole list is rebound.
 * Tapping an organization that is not yet selected opens its details screen and finishes the
 * current activity.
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
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectLatticePointDetailsActivity;
import com.jaldavo.stosilkbag.listener.CompoundButtonListener;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SelectLatticePointSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //点
    public static final int TYPE_ORGANIZATIONAL = 0;
    //成员
    public static final int TYPE_ORGANIZATIONAL_USER = 1;
    //成员头
    public static final int TYPE_ORGANIZATIONAL_USER_HEADER = 2;
    private Activity activity;
    /**
     * Organization rows at positions 0 to size-1; must be non-null because getItemCount and
     * getItemViewType read its size.
     */
    private List<SearchOrganizationResp> organizations;
    /**
     * User rows placed after the header; getItemCount calls size() on it, so it has to be
     * non-null.
     */
    private List<OrganizationUserBean> users;
    private SearchOrganizationResp parentOrganization;
    private CompoundButtonListener checkChangeListener;
    /**
     * province, city and area are not displayed; they are only forwarded as extras to the details
     * screen.
     */
    private ProvinceBean province;
    private ProvinceBean city;
    private ProvinceBean area;

    public SelectLatticePointSearchAdapter(Activity activity, List<SearchOrganizationResp> organizations, List<OrganizationUserBean> users, SearchOrganizationResp parentOrganization, ProvinceBean province, ProvinceBean city, ProvinceBean area, CompoundButtonListener checkChangeListener) {
        this.activity = activity;
        this.organizations = organizations;
        this.users = users;
        this.parentOrganization = parentOrganization;
        this.province = province;
        this.city = city;
        this.area = area;
        this.checkChangeListener = checkChangeListener;
    }

    /**
     * Reads the organization from the clicked view's tag and does nothing if the tag is null. An
     * organization whose code is already in the selection is ignored, matching the dimmed rows in
     * onBindViewHolder. Otherwise the details screen starts with the organization and the three
     * region values, and this activity finishes.
     */
    View.OnClickListener organizationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SearchOrganizationResp data= (SearchOrganizationResp) v.getTag();
            if (data != null) {
                for (SearchOrganizationResp detailData : CreateGroupUtils.getInstance().count().getOrganizations()) {
                    if (detailData.getCode().equals(data.getCode())) {
                        return;
                    }
                }
                Intent intent=new Intent(activity,SelectLatticePointDetailsActivity.class);
                intent.putExtra("FROM",data);
                intent.putExtra("KEY_PROVINCE", province);
                intent.putExtra("KEY_CITY", city);
                intent.putExtra("KEY_AREA", area);
                ActivityUtils.startActivity(intent);
                activity.finish();
            }

        }
    };

    /**
     * By the time onClick runs, the CompoundButton has already toggled itself, so isChecked gives
     * the new state: a box that just became checked reports onChecked. Nothing is reported or
     * rebound when no listener is set.
     */
    private View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            Object tag = checkBox.getTag();
            if (checkChangeListener != null) {
                if (checkBox.isChecked()) {
                    checkChangeListener.onChecked(checkBox, tag);
                } else {
                    checkChangeListener.onUnchecked(checkBox, tag);
                }
                // Rebinds every row, so each box is reset from the selection store rather than
                // kept at its own toggle.
                notifyDataSetChanged();
            }
        }
    };
    /**
     * A tap on the row layout does not toggle the box inside it, so the current state is inverted:
     * an unchecked box reports onChecked. The box is found by id within the clicked layout. The
     * tag comes from the layout, which onBindViewHolder sets to the same item as the box.
     */
    private View.OnClickListener checkLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = v.findViewById(R.id.checkBox);

            Object tag = v.getTag();
            if (checkChangeListener != null) {
                if (!checkBox.isChecked()) {
                    checkChangeListener.onChecked(checkBox, tag);
                } else {
                    checkChangeListener.onUnchecked(checkBox, tag);
                }
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Any view type other than organization or header falls through to the user row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ORGANIZATIONAL) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_select_organizational, parent, false);
            viewHolder = new OrganizationalHolder(view);
        } else if (viewType == TYPE_ORGANIZATIONAL_USER_HEADER) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_organizational_user_header, parent, false);
            viewHolder = new OrganizationalUserHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_select_organizational_user, parent, false);
            viewHolder = new OrganizationalUserHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A recycled header view may have been hidden further down, so visibility is restored
        // before each bind.
        holder.itemView.setVisibility(View.VISIBLE);
        if (holder instanceof OrganizationalHolder) {
            OrganizationalHolder organizationalHolder = (OrganizationalHolder) holder;
            SearchOrganizationResp data = organizations.get(position);
            // A null entry returns here and leaves whatever the recycled view last showed.
            if (data == null) return;
            // The code text is cleared as well as hidden, so a recycled row never shows another
            // organization's code.
            if (!TextUtils.isEmpty(data.getCategoryCode())) {
                organizationalHolder.organizationalCode.setVisibility(View.VISIBLE);
                organizationalHolder.organizationalCode.setText(data.getCategoryCode());
            } else {
                organizationalHolder.organizationalCode.setVisibility(View.GONE);
                organizationalHolder.organizationalCode.setText("");
            }
            // Shows the name with the staff count, e.g. full name North with staffNumber 12
            // becomes North(12).
            organizationalHolder.organizationalName.setText(data.getFullName() + "(" + data.getStaffNumber() + ")");
            organizationalHolder.nextSite.setTag(data);
            organizationalHolder.nextSite.setOnClickListener(organizationClickListener);
            // Reset first, then set only on a code match. Selected organizations appear checked
            // and dimmed to 0.6 alpha, and organizationClickListener ignores taps on exactly
            // those.
            organizationalHolder.checkBox.setChecked(false);
            organizationalHolder.nextSite.setAlpha(1);
            for (SearchOrganizationResp detailData : CreateGroupUtils.getInstance().count().getOrganizations()) {
                if (detailData.getCode().equals(data.getCode())) {
                    organizationalHolder.checkBox.setChecked(true);
                    organizationalHolder.nextSite.setAlpha(0.6f);
                }
            }
            organizationalHolder.checkBox.setTag(data);
            organizationalHolder.checkBox.setOnClickListener(checkBoxClickListener);

            organizationalHolder.checkLayout.setTag(data);
            organizationalHolder.checkLayout.setOnClickListener(checkLayoutClickListener);

            // In SELECT_MORE mode the checkbox is hidden and tapping the name also opens the
            // details screen.
            if (BaseStatisticsOrganizationActivity.selectMode.equals("SELECT_MORE")) {
                organizationalHolder.checkBox.setVisibility(View.GONE);
                organizationalHolder.organizationalName.setTag(data);
                organizationalHolder.organizationalName.setOnClickListener(organizationClickListener);

            }
        }
        if (holder instanceof OrganizationalUserHeaderHolder) {
            OrganizationalUserHeaderHolder organizationalUserHeaderHolder = (OrganizationalUserHeaderHolder) holder;
            // The count comes from the parent organization's staffNumber, not from users.size();
            // e.g. 8 gives 成员(8人). parentOrganization must therefore be non-null.
            organizationalUserHeaderHolder.userCount.setText("成员" + "(" + parentOrganization.getStaffNumber() + "人)");
            // The header is always counted as a row, so with no users it is hidden rather than
            // removed.
            if (users == null || users.size() == 0)
                ((OrganizationalUserHeaderHolder) holder).itemView.setVisibility(View.GONE);
        }
        if (holder instanceof OrganizationalUserHolder) {
            OrganizationalUserHolder organizationalUserHolder = (OrganizationalUserHolder) holder;
            // Converts the adapter position to a users index by skipping the organizations and the
            // header; with 3 organizations, position 5 becomes user 1.
            position = position - 1 - organizations.size();
            OrganizationUserBean bean = users.get(position);
            String realName = bean.getRealName();
            // The avatar text is the last two characters, so abc shows bc. A one-character name is
            // shown whole, and an empty or null name shows nothing.
            if (!TextUtils.isEmpty(realName)) {
                if (realName.length() == 1) {
                    organizationalUserHolder.shortName.setText(realName);
                } else {
                    organizationalUserHolder.shortName.setText(realName.substring(realName.length() - 2, realName.length()));
                }
            } else {
                organizationalUserHolder.shortName.setText("");
            }
            organizationalUserHolder.name.setText(realName);
            organizationalUserHolder.department.setText(TextUtils.isEmpty(bean.getDuty()) ? "" : bean.getDuty());
            organizationalUserHolder.checkBox.setChecked(false);
            // Checked only if this user's code is in the selection's user list. The loop does not
            // stop at the first match, so duplicates change nothing.
            for (OrganizationUserBean detailData : CreateGroupUtils.getInstance().count().getUsers()) {
                if (detailData.getCode().equals(bean.getCode())) {
                    organizationalUserHolder.checkBox.setChecked(true);
                }
            }
            organizationalUserHolder.checkBox.setTag(bean);
            organizationalUserHolder.checkBox.setOnClickListener(checkBoxClickListener);
            organizationalUserHolder.checkLayout.setTag(bean);
            organizationalUserHolder.checkLayout.setOnClickListener(checkLayoutClickListener);
        }
    }

    /**
     * With 3 organizations, positions 0-2 are organization rows, 3 is the header and 4 onward are
     * users.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < organizations.size()) {
            return TYPE_ORGANIZATIONAL;
        } else if (position == organizations.size()) {
            return TYPE_ORGANIZATIONAL_USER_HEADER;
        } else {
            return TYPE_ORGANIZATIONAL_USER;
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the header row, counted even when users is empty; 3 organizations and 2 users
        // give 6.
        return organizations.size() + users.size() + 1;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching _ViewBinding,
     * whose unbind clears them.
     */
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

    class OrganizationalUserHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userCount)
        TextView userCount;

        public OrganizationalUserHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * checkBox and checkLayout use the same listeners as organization rows, with the user bean as
     * the tag.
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
