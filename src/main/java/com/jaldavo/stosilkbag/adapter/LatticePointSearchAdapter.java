/*
 * Shows search results that mix organizations and people in one RecyclerView. Positions run as
 * every organization first, then one header row, then every user. getItemViewType maps a position
 * to one of those three kinds, and onCreateViewHolder picks a layout and holder class for it.
 * onBindViewHolder tells the kinds apart by holder class and, for users, subtracts the
 * organization count plus one from the position to index into the user list. Tapping an
 * organization opens its details screen, carrying the province, city and area given to the
 * constructor. Tapping a user either hands the user back in select mode or opens the user's card.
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
import com.jaldavo.stosilkbag.activity.contacts.organizational.LatticePointDetailsActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.LinkedList;
import java.util.List;

public class LatticePointSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type values must agree with the literals 0 and 2 tested in onCreateViewHolder.
     * Any other value gets a user row.
     */
    public final static int organizationalType = 0;
    public final static int userType = 1;
    public final static int userHeaderType = 2;
    /**
     * Both lists are used directly and must be non-null, because getItemCount and getItemViewType
     * call size() without a check.
     */
    private List<SearchOrganizationResp> organizations;
    private List<OrganizationUserBean> users;
    private Activity activity;
    /**
     * This result supplies only the staff number shown in the header row, so it must be non-null
     * before the header is bound.
     */
    private SearchOrganizationResp searchOrganization;
    /**
     * These three are not used for display. They are passed unchanged as extras when an
     * organization is opened.
     */
    private ProvinceBean province , city , area;

    public LatticePointSearchAdapter(Activity activity , List<SearchOrganizationResp> organizations,List<OrganizationUserBean> users ,
                                     SearchOrganizationResp searchOrganization,ProvinceBean province , ProvinceBean city ,ProvinceBean area) {
        this.activity = activity;
        this.organizations = organizations;
        this.users = users;
        this.searchOrganization = searchOrganization;
        this.province = province;
        this.city = city;
        this.area = area;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 inflates an organization row and type 2 inflates the header. Every other type, in
        // practice userType, inflates a person row.
        if(viewType == 0){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_organizational, parent, false);
            holder = new OrganizationalHolder(view);
        }else if(viewType == 2){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_organizational_user_header, parent, false);
            holder = new OrganizationalUserHeaderHolder(view);
        }else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_organizational_user, parent, false);
            holder = new OrganizationalUserHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Visibility is reset first because the header below may hide itself. A recycled view
        // would otherwise stay GONE.
        holder.itemView.setVisibility(View.VISIBLE);
        if(holder instanceof  OrganizationalHolder){
            OrganizationalHolder organizationalHolder = (OrganizationalHolder)holder;
            // Organization rows occupy positions 0 to organizations.size() - 1, so the position
            // indexes the organization list directly.
            SearchOrganizationResp searchOrganizationResp = organizations.get(position);
            if(searchOrganizationResp == null){
                return;
            }
            // The category code view is collapsed when the code is empty. Its text is cleared too,
            // so recycled rows don't show an old code.
            if(!TextUtils.isEmpty(searchOrganizationResp.getCategoryCode())){
                organizationalHolder.organizationalCode.setVisibility(View.VISIBLE);
                organizationalHolder.organizationalCode.setText(searchOrganizationResp.getCategoryCode());
            }else {
                organizationalHolder.organizationalCode.setVisibility(View.GONE);
                organizationalHolder.organizationalCode.setText("");
            }
            // The full name is followed by the staff count in parentheses, for example
            // "North(12)". A null name would appear as "null".
            organizationalHolder.organizationalName.setText(searchOrganizationResp.getFullName()+"("+searchOrganizationResp.getStaffNumber()+")");
            organizationalHolder.organizationalLayout.setTag(searchOrganizationResp);
            // The tag lets the shared organizationalClickListener know which result was tapped.
            organizationalHolder.organizationalLayout.setOnClickListener(organizationalClickListener);
        }

        if(holder instanceof  OrganizationalUserHeaderHolder){
            OrganizationalUserHeaderHolder userHeaderHolder = (OrganizationalUserHeaderHolder)holder;
            // The count comes from searchOrganization, not from the size of users.
            userHeaderHolder.userCount.setText("成员("+searchOrganization.getStaffNumber()+"人)");
            // Only the header's own view is hidden when no users matched. The row count still
            // includes the header.
            if(users == null || users.size() == 0){
                userHeaderHolder.itemView.setVisibility(View.GONE);
            }
        }

        if(holder instanceof  OrganizationalUserHolder){
            OrganizationalUserHolder userHolder = (OrganizationalUserHolder)holder;

            // Skips every organization row and the header. For example, with 3 organizations the
            // header sits at position 3, and position 4 gives offset 4 - 1 - 3 = 0, the first
            // user.
            int offset = position-1 - organizations.size();
            OrganizationUserBean organizationUserBean = users.get(offset);
            String realName = organizationUserBean.getRealName();
            if(TextUtils.isEmpty(realName)){
                userHolder.shortName.setText("");
            }else {
                String substring = "";
                // The short name is the last two characters, or the single character itself. For
                // example, "abcd" gives "cd" via substring(2, 4).
                if(realName.length() == 1){
                    substring = realName;
                }else {
                    substring = realName.substring(realName.length() - 2, realName.length());
                }
                userHolder.shortName.setText(substring);

            }
            userHolder.name.setText(realName);
            userHolder.department.setText(TextUtils.isEmpty(organizationUserBean.getDuty()) ? "" : organizationUserBean.getDuty());
            // The tag carries the bean to userClickListener, which has no other way to know the
            // row.
            userHolder.itemView.setTag(organizationUserBean);
            userHolder.itemView.setOnClickListener(userClickListener);
        }
    }

    View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            OrganizationUserBean organizationUserBean = (OrganizationUserBean) view.getTag();
            // In select mode contact screens close and the bean is handed to
            // org.greenrobot.eventbus.EventBus.getDefault().postSticky. Otherwise the personal card opens.
            if(!TextUtils.isEmpty(BaseOrganizationActivity.selectMode)){
                LinkedList<Activity> activities = STOActivityStack.getInstance().getActivities();
                STOActivityStack.getInstance().finishContactActivities(activities);
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(organizationUserBean);
                BaseStatisticsOrganizationActivity.selectMode = "";
                activity.finish();
            }else {
                PersonalCardActivity.start(activity,organizationUserBean);
            }
        }
    };
    /**
     * Opens LatticePointDetailsActivity for the tapped organization under the "FROM" extra, adds
     * the stored province, city and area, and finishes this activity. A row with no tag does
     * nothing.
     */
    View.OnClickListener organizationalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SearchOrganizationResp searchOrganizationResp = (SearchOrganizationResp) view.getTag();
            if(searchOrganizationResp != null){
                Intent intent = new Intent(activity, LatticePointDetailsActivity.class);
                intent.putExtra("FROM",searchOrganizationResp);
                intent.putExtra("KEY_PROVINCE",province);
                intent.putExtra("KEY_CITY",city);
                intent.putExtra("KEY_AREA",area);
                ActivityUtils.startActivity(intent);
                activity.finish();
            }
        }
    };


    @Override
    public int getItemViewType(int position) {
        // For example, with 3 organizations, positions 0 to 2 are organizations, position 3 is the
        // header and position 4 on are users.
        if(position < organizations.size()){
            return organizationalType;
        }else if(position == organizations.size()){
            return userHeaderType;
        }else {
            return userType;
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row. It is counted even when users is empty, and in that case
        // it is only hidden while binding.
        return organizations.size() +users.size() +1;
    }
    class OrganizationalUserHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.department)
        TextView department;
        public OrganizationalUserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
    class OrganizationalUserHeaderHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.userCount)
        TextView userCount;
        public OrganizationalUserHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class OrganizationalHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.organizationalLayout)
        AutoRelativeLayout organizationalLayout;
        @BindView(R.id.organizationalName)
        TextView organizationalName;
        @BindView(R.id.organizationalCode)
        TextView organizationalCode;
        public OrganizationalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
