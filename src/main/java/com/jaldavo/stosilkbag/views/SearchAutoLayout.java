/*
 * Renders search results as one vertical list of sections: suggested people, contacts and groups,
 * each with a title row followed by one row per result. showSearchResults clears the view, stores
 * the keyword the builders highlight, and adds only the sections whose lists are non-empty, in
 * that fixed order. People rows carry their bean as a tag and share one click handler, which
 * either returns the person to a selecting screen or opens the person's card; group rows open a
 * team chat. setActivity supplies the activity that the selection path finishes.
 */
package com.jaldavo.stosilkbag.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.listener.ActionListener;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.uikit.api.UIKitApi;
import com.jaldavo.stosilkbag.uikit.business.contact.core.item.ContactDataItem;
import com.jaldavo.stosilkbag.uikit.business.contact.core.item.TeamContactItem;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.yunxin.attachment.ChatSessionUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class SearchAutoLayout extends AutoLinearLayout {

    private Context context;
    /**
     * Called when the footer under the contacts section is tapped; the field is read at click
     * time.
     */
    private ActionListener selectListener;
    /**
     * Read by the add methods while building rows, so it must be assigned before they run.
     */
    private String keyword = "";
    /**
     * Needed only for the selection path of the user click; while it is null, a tap always opens
     * the person's card.
     */
    private Activity activity;

    private OnClickListener userClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the OrganizationUserBean set when the row was built.
            OrganizationUserBean organizationUserBean = (OrganizationUserBean) v.getTag();
            // A non-empty selectMode means a screen is picking a user rather than browsing.
            if (!TextUtils.isEmpty(BaseOrganizationActivity.selectMode) && activity != null) {
                LinkedList<Activity> activities = STOActivityStack.getInstance().getActivities();
                // Finishes the stacked activities before the chosen user is handed to EventBus
                // through postSticky, and then the host activity is finished too.
                STOActivityStack.getInstance().finishContactActivities(activities);
                EventBus.getDefault().postSticky(organizationUserBean);
                BaseStatisticsOrganizationActivity.selectMode = "";
                activity.finish();
            } else {
                // Browsing path: opens the person's card with the tapped bean.
                PersonalCardActivity.start(context, organizationUserBean);
            }
        }
    };

    private OnClickListener groupClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each group row is tagged with its TeamContactItem in addGroups; its contact id names
            // the team session to open.
            TeamContactItem item = (TeamContactItem) v.getTag();
            ChatSessionUtils.startTeamSession(context, item.getContact().getContactId());
        }
    };

    public SearchAutoLayout(Context context) {
        super(context);
        this.context = context;
    }

    public SearchAutoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchAutoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SearchAutoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Null and empty lists are both skipped, so a call with all three empty leaves the view with
     * no children.
     */
    public void showSearchResults(String keyword, ArrayList<OrganizationUserBean> suggestions, ArrayList<OrganizationUserBean> contacts, ArrayList<ContactDataItem> groups, ActionListener selectListener) {
        removeAllViews();
        // Set before the sections are built because each builder highlights using this field.
        this.keyword = keyword;
        if (suggestions != null && suggestions.size() > 0) {
            addSuggestions(suggestions);
        }
        if (contacts != null && contacts.size() > 0) {
            addContacts(contacts);
        }
        if (groups != null && groups.size() > 0) {
            addGroups(groups);
        }
        // Stored after building; the contacts footer reads it only when tapped, so it still sees
        // this value.
        this.selectListener = selectListener;
    }

    private void addSuggestions(ArrayList<OrganizationUserBean> suggestions) {
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.layout_title_search_list, null);
        // Only the suggestions title hides its spacer; it is the first section whenever it
        // appears.
        titleView.findViewById(R.id.space).setVisibility(GONE);
        ((TextView) titleView.findViewById(R.id.label)).setText("你可能想找");
        addView(titleView);
        for (OrganizationUserBean suggestion : suggestions) {
            View userView = LayoutInflater.from(getContext()).inflate(R.layout.item_comm_user, null);
            TextView shortName = (TextView) userView.findViewById(R.id.shortName);
            TextView name = (TextView) userView.findViewById(R.id.name);
            TextView department = (TextView) userView.findViewById(R.id.department);

            // The avatar text is the last two characters of the name: "ABCD" gives "CD", a
            // one-letter name shows itself, and an empty or null name shows nothing.
            String userName = suggestion.getRealName();
            if (TextUtils.isEmpty(userName)) {
                shortName.setText("");
            } else if (userName.length() == 1) {
                shortName.setText(userName);
            } else {
                shortName.setText(userName.substring(userName.length() - 2, userName.length()));
            }

            if (!TextUtils.isEmpty(keyword)) {
                // Matches of the keyword in the name are colored #FE7621 by KeywordHighlighter;
                // with no keyword the name is set plain.
                CharSequence formatStr = KeywordHighlighter.highlight("#FE7621", userName, keyword);
                name.setText(formatStr);
            } else {
                name.setText(userName);
            }

            String duty = "";
            if (TextUtils.isEmpty(suggestion.getDuty())) {
                duty = "";
            } else {
                duty = suggestion.getDuty();
            }
            String companyName = suggestion.getCompanyName();
            // Shows the company alone when there is no duty, otherwise "company--duty".
            department.setText(TextUtils.isEmpty(duty) ? companyName : companyName + "--" + duty);
            // The tag is what userClickListener reads back on tap.
            userView.setTag(suggestion);
            userView.setOnClickListener(userClickListener);
            addView(userView);
        }
    }

    /**
     * Builds rows the same way as addSuggestions but under the contacts title, and ends with a
     * footer row.
     */
    private void addContacts(ArrayList<OrganizationUserBean> contacts) {
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.layout_title_search_list, null);
        titleView.findViewById(R.id.space).setVisibility(VISIBLE);
        ((TextView) titleView.findViewById(R.id.label)).setText("联系人");
        addView(titleView);
        for (OrganizationUserBean contact : contacts) {
            View userView = LayoutInflater.from(getContext()).inflate(R.layout.item_comm_user, null);
            TextView shortName = (TextView) userView.findViewById(R.id.shortName);
            TextView name = (TextView) userView.findViewById(R.id.name);
            TextView department = (TextView) userView.findViewById(R.id.department);

            String userName = contact.getRealName();
            if (TextUtils.isEmpty(userName)) {
                shortName.setText("");
            } else if (userName.length() == 1) {
                shortName.setText(userName);
            } else {
                shortName.setText(userName.substring(userName.length() - 2, userName.length()));
            }

            if (!TextUtils.isEmpty(keyword)) {
                CharSequence formatStr = KeywordHighlighter.highlight("#FE7621", userName, keyword);
                name.setText(formatStr);
            } else {
                name.setText(userName);
            }

            String duty = "";
            if (TextUtils.isEmpty(contact.getDuty())) {
                duty = "";
            } else {
                duty = contact.getDuty();
            }
            String companyName = contact.getCompanyName();
            department.setText(TextUtils.isEmpty(duty) ? companyName : companyName + "--" + duty);
            userView.setTag(contact);
            userView.setOnClickListener(userClickListener);
            addView(userView);
        }
        // Added after the last contact; its tap reports selection 1 to selectListener and does
        // nothing while no listener is set.
        View netUsersView = LayoutInflater.from(getContext()).inflate(R.layout.layout_btm_net_users, null);
        netUsersView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onItemSelected(1);
                }
            }
        });
        addView(netUsersView);
    }

    private void addGroups(ArrayList<ContactDataItem> groups) {
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.layout_title_search_list, null);
        titleView.findViewById(R.id.space).setVisibility(VISIBLE);
        ((TextView) titleView.findViewById(R.id.label)).setText("我的群组");
        addView(titleView);
        for (ContactDataItem group : groups) {
            // Each entry must be a TeamContactItem, or this cast throws.
            TeamContactItem contactDataItem = (TeamContactItem) group;
            String teamName = contactDataItem.getContact().getDisplayName();
            String teamId = contactDataItem.getContact().getContactId();
            // The member count is looked up from the team provider by id and shown after the name,
            // as in "Team(12)".
            int memberCount = UIKitApi.getTeamProvider().getTeamById(teamId).getMemberCount();
            View groupView = LayoutInflater.from(getContext()).inflate(R.layout.item_comm_user, null);
            TextView shortName = (TextView) groupView.findViewById(R.id.shortName);
            TextView name = (TextView) groupView.findViewById(R.id.name);
            ((TextView) groupView.findViewById(R.id.department)).setVisibility(GONE);

            if (TextUtils.isEmpty(teamName)) {
                shortName.setText("");
            } else if (teamName.length() == 1) {
                shortName.setText(teamName);
            } else {
                shortName.setText(teamName.substring(teamName.length() - 2, teamName.length()));
            }

            if (!TextUtils.isEmpty(keyword)) {
                // The highlight runs over the name with its count appended, so a keyword of digits
                // can also match the count.
                CharSequence formatStr = KeywordHighlighter.highlight("#FE7621", teamName + "(" + memberCount + ")", keyword);
                name.setText(formatStr);
            } else {
                name.setText(teamName + "(" + memberCount + ")");
            }
            groupView.setTag(contactDataItem);
            groupView.setOnClickListener(groupClickListener);
            addView(groupView);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
