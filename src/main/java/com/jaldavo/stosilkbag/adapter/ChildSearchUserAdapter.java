/*
 * Shows organization users found by a search. Each row has a short name badge, the name with the
 * search keyword highlighted, and the company plus duty. Each row's itemView is tagged with its
 * OrganizationUserBean. One shared listener either hands the bean back to a selecting screen or
 * opens PersonalCardActivity, depending on the static selectMode string. setSearchKeyword only
 * stores the keyword, so rows already drawn keep their old highlighting until they are bound
 * again.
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

public class ChildSearchUserAdapter extends RecyclerView.Adapter<ChildSearchUserAdapter.UserViewHolde> {
    private Activity activity;
    private ArrayList<OrganizationUserBean> users;
    /**
     * A null or empty keyword turns highlighting off, and names are shown as plain text.
     */
    private String searchKeyword;
    /**
     * In select mode, a tap closes the contact screens on the stack, hands the bean to
     * EventBus.getDefault().f, resets selectMode and finishes. Otherwise it opens the user's card.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrganizationUserBean item = (OrganizationUserBean) v.getTag();
            if (!TextUtils.isEmpty(BaseOrganizationActivity.selectMode) && activity != null) {
                LinkedList<Activity> activities = STOActivityStack.getInstance().getActivities();
                STOActivityStack.getInstance().finishContactActivities(activities);
                // Posted as a sticky event, so a subscriber that registers after the contact
                // screens close still receives the chosen user.
                EventBus.getDefault().postSticky(item);
                BaseStatisticsOrganizationActivity.selectMode = "";
                activity.finish();
            } else {
                PersonalCardActivity.start(activity, item);
            }

        }
    };

    public ChildSearchUserAdapter(Activity activity, ArrayList<OrganizationUserBean> contactItems) {
        this.activity = activity;
        this.users = contactItems;
    }

    @Override
    public UserViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.item_comm_user, parent, false);
        return new UserViewHolde(itemView);
    }

    @Override
    public void onBindViewHolder(UserViewHolde holde, int i) {
        OrganizationUserBean item = this.users.get(i);
        if(item != null) {
            String departmentName = item.getCompanyName();
            String name = item.getRealName();
            // The badge shows the last two characters of the name. "abcd" gives "cd", a
            // one-character name is shown whole, and a null or empty name leaves the badge blank.
            if (TextUtils.isEmpty(name)) {
                holde.shortName.setText("");
            }else{
                if(name.length() == 1) {
                    holde.shortName.setText(name);
                }else {
                    holde.shortName.setText(name.substring(name.length() - 2, name.length()));
                }
            }

            if ( !TextUtils.isEmpty(this.searchKeyword)) {
                // Parts of the name that match the keyword are colored #FE7621.
                CharSequence spanned = KeywordHighlighter.highlight("#FE7621", name, this.searchKeyword);
                holde.name.setText(spanned);
            }else {
                holde.name.setText(name);
            }


            String duty = TextUtils.isEmpty(item.getDuty()) ? "" : item.getDuty();
            // With no duty only the company is shown. Otherwise the two are joined with "--", so
            // company "A" and duty "B" give "A--B".
            String department = TextUtils.isEmpty(duty) ?  departmentName : departmentName + "--" + duty;
            holde.department.setText(department);
            // The shared itemClickListener reads this tag to learn which user was tapped.
            holde.itemView.setTag(item);
            holde.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return this.users == null ? 0 : this.users.size();
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    class UserViewHolde extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.department)
        TextView department;

        public UserViewHolde(final View itemView) {
            super(itemView);
            // Fills the three view fields, which stay null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
