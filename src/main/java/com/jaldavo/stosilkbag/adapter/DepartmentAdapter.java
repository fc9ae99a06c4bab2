/*
 * Lists OrganizationUserBean people of a department in a RecyclerView and reacts to taps on them.
 * onCreateViewHolder inflates item_comm_user into a DepartmentViewHolder. onBindViewHolder fills
 * it with the person's full name, a short name cut from the end of that name, and the duty. The
 * bean is stored as the row's tag and one shared click listener is attached. On a tap, the
 * listener reads the tag back and either returns the person to the screen that asked for a
 * selection or opens the person's card.
 */
package com.jaldavo.stosilkbag.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;

import java.util.ArrayList;
import java.util.LinkedList;

public class DepartmentAdapter extends RecyclerView.Adapter {

    private Activity activity;

    public DepartmentAdapter(Activity activity, ArrayList<OrganizationUserBean> organizationUsers) {
        this.activity = activity;
        this.organizationUsers = organizationUsers;
    }

    /**
     * Held by reference from the constructor. A null list yields zero rows.
     */
    ArrayList<OrganizationUserBean> organizationUsers;

    /**
     * This reuses the same row layout as CommUserAdapter.
     */
    public DepartmentViewHolder createDepartmentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_comm_user, parent, false);
        return new DepartmentViewHolder(view);
    }


    public void bindViewHolder(DepartmentViewHolder holder, final int position) {
        OrganizationUserBean organizationUser = organizationUsers.get(position);
        if (organizationUser == null) {
            return;
        }
        String realName = organizationUser.getRealName();
        holder.name.setText(TextUtils.isEmpty(realName) ? "" : realName);

        // For an empty name the short label is cleared explicitly, so a recycled row does not keep
        // the previous person's initials.
        if(TextUtils.isEmpty(realName)){
            holder.shortName.setText("");
        }else {
            String substring = "";
            // The last two characters are taken, or the whole name if it has one character. For
            // example, "abcd" gives "cd" from substring(2, 4), and "x" gives "x".
            if(realName.length() == 1){
                substring = realName;
            }else {
                substring = realName.substring(realName.length() - 2, realName.length());
            }
            holder.shortName.setText(substring);
        }
        holder.department.setText(TextUtils.isEmpty(organizationUser.getDuty()) ? "" : organizationUser.getDuty());
        // The tag is how the shared listener learns which person was tapped. It must be set before
        // any click can arrive.
        holder.itemView.setTag(organizationUser);
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * One listener instance serves every row. It gets the row's data only from the view tag set in
     * bindViewHolder.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            OrganizationUserBean organizationUserBean = (OrganizationUserBean) view.getTag();
            // A non-empty selectMode means the screen was opened to pick someone. Contact
            // activities are finished, the bean goes to org.greenrobot.eventbus.EventBus.getDefault().postSticky, and
            // BaseStatisticsOrganizationActivity.selectMode is emptied. Otherwise the person's
            // card opens.
            if(!TextUtils.isEmpty(BaseOrganizationActivity.selectMode)){
                LinkedList<Activity> activities = STOActivityStack.getInstance().getActivities();
                STOActivityStack.getInstance().finishContactActivities(activities);
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(organizationUserBean);
                BaseStatisticsOrganizationActivity.selectMode = "";
                // The hosting activity is also finished after the contact stack is closed.
                activity.finish();
            }else {
                PersonalCardActivity.start(activity,organizationUserBean);
            }


        }
    };


    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return organizationUsers == null ? 0 : organizationUsers.size();

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast, since every holder comes from createDepartmentViewHolder.
        bindViewHolder((DepartmentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createDepartmentViewHolder(parent, viewType);
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.department)
        TextView department;

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
