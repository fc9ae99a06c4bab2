/*
 * Lists user search results from the organization tree, one OrganizationUserBean per row in the
 * item_comm_user layout. onCreateViewHolder and onBindViewHolder delegate to createUserViewHolder
 * and bindViewHolder, which show a two-character avatar text, the highlighted real name and a
 * company--duty line, then store the bean as the row's tag. A single shared click listener reads
 * that tag back. Depending on the static selectMode, it either returns the user to a selecting
 * screen through EventBus or opens the personal card.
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
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;

public class SearchUserAdapter extends RecyclerView.Adapter {


    private ArrayList<OrganizationUserBean> users;
    private Activity context;
    private String keyword;

    public SearchUserAdapter(Activity context, ArrayList<OrganizationUserBean> users, String keyword) {
        this.context = context;
        this.users = users;
        this.keyword = keyword;
    }

    public UserViewHolde createUserViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comm_user, parent, false);
        return new UserViewHolde(view);
    }

    public void bindViewHolder(UserViewHolde holder, int position) {

        // A position beyond the list leaves the row as it was, with no text or listener reset.
        if (position < users.size()) {
            OrganizationUserBean data = users.get(position);
            if (data != null) {
                String realName = data.getRealName();
                if (TextUtils.isEmpty(realName)) {
                    holder.shortName.setText("");
                } else if (realName.length() == 1) {
                    holder.shortName.setText(realName);
                } else {
                    // A name "abcd" gives "cd"; a single character is used whole, since
                    // substring(length - 2) would start before index 0.
                    holder.shortName.setText(realName.substring(realName.length() - 2, realName.length()));
                }
                if (!TextUtils.isEmpty(keyword)) {
                    holder.name.setText(KeywordHighlighter.highlightKeyword("#FE7621",realName, keyword));
                } else {
                    holder.name.setText(realName);
                }
                String duty;
                if (TextUtils.isEmpty(data.getDuty())) {
                    duty = "";
                } else {
                    duty = data.getDuty();
                }

                String company = data.getCompanyName();

                // Company "Ops" with duty "Lead" gives "Ops--Lead"; with an empty duty only the
                // company is shown.
                String deptDuty = company;
                if (!TextUtils.isEmpty(duty)) {
                    deptDuty += "--" + duty;
                }

                holder.department.setText(deptDuty);
                // The tag is how the shared clickListener finds which user a tapped row holds.
                holder.itemView.setTag(data);
                holder.itemView.setOnClickListener(clickListener);
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrganizationUserBean data = (OrganizationUserBean) v.getTag();

            // in select mode the picked user is posted back instead of opening the card
            if (!TextUtils.isEmpty(BaseOrganizationActivity.selectMode) && context != null) {
                // Closes the contact screens on the activity stack, then posts the bean as a
                // sticky event so a subscriber registering afterwards still receives it.
                // BaseStatisticsOrganizationActivity.selectMode is then emptied and this activity
                // finished.
                LinkedList<Activity> activities = STOActivityStack.getInstance().getActivities();
                STOActivityStack.getInstance().finishContactActivities(activities);
                EventBus.getDefault().postSticky(data);
                BaseStatisticsOrganizationActivity.selectMode = "";
                context.finish();
            } else {
                PersonalCardActivity.start(context, data);
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((UserViewHolde) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int itemCount =  this.users == null ? 0 : this.users.size();
        return itemCount;
    }


    class UserViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.department)
        TextView department;

        public UserViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only later binds see the new keyword, since the adapter is not notified here.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
