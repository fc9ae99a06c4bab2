/*
 * Presents organization search results as one flat list: all organizations first, then a single
 * member-count header, then the users. getItemViewType derives each row's type from its position
 * against organizations.size(), onCreateViewHolder inflates a matching layout, and
 * onBindViewHolder branches on the holder class. Both lists must be non-null, because the count
 * and type lookups call size() on them directly. onItemClickListener reads a
 * SearchOrganizationResp from a view's tag, opens ChildeActivity with it and finishes the hosting
 * activity.
 */
package com.jaldavo.stosilkbag.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.contacts.organizational.ChildeActivity;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<SearchOrganizationResp> organizations;
    private List<OrganizationUserBean> users;
    /**
     * The organization whose staff number the header row shows.
     */
    private SearchOrganizationResp organization;

    public static final int TYPE_ORGANIZATIONAL = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_USER_HEADER = 2;

    public SearchListAdapter(Activity activity, List<SearchOrganizationResp> organizations, List<OrganizationUserBean> users, SearchOrganizationResp organization) {
        this.activity = activity;
        this.organizations = organizations;
        this.users = users;
        this.organization = organization;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, and the header may have been set GONE for an empty user list, so
        // visibility is restored before each bind.
        holder.itemView.setVisibility(View.VISIBLE);
        if (holder instanceof OrganizationalHolder) {
            OrganizationalHolder holder1 = (OrganizationalHolder) holder;
            // Organization rows come first, so the adapter position is the index into
            // organizations directly.
            SearchOrganizationResp organizationResp = organizations.get(position);
            if (organizationResp == null) {
                return;
            }
        }

        if (holder instanceof OrganizationalUserHeaderHolder) {
            OrganizationalUserHeaderHolder headerHolder = (OrganizationalUserHeaderHolder) holder;
            // The count comes from organization.getStaffNumber(), not from users.size(), so it can
            // differ from the number of user rows below.
            headerHolder.userCount.setText("成员(" + organization.getStaffNumber() + "人)");
            // The header row is always counted, so with no users it is hidden rather than removed.
            if (users == null || users.size() == 0) {
                headerHolder.itemView.setVisibility(View.GONE);
            }
        }

        if (holder instanceof OrganizationalUserHolder) {
            // Skips the organization rows and the header: with 3 organizations, position 4 becomes
            // user index 0 and position 5 becomes 1.
            position = position - 1 - organizations.size();
            OrganizationalUserHolder holder2 = (OrganizationalUserHolder) holder;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With 3 organizations, positions 0 to 2 are organizations, 3 is the header and 4 onward
        // are users.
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
        // The extra one is the header row, present even when users is empty; 3 organizations and 2
        // users give 6 rows.
        return organizations.size() + users.size() + 1;
    }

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

    class OrganizationalUserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.department)
        TextView department;

        public OrganizationalUserHolder(View itemView) {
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

    View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is expected to be a SearchOrganizationResp or null; null makes the click do
            // nothing.
            SearchOrganizationResp organization = (SearchOrganizationResp) v.getTag();
            if (organization != null) {
                Intent intent = new Intent(activity, ChildeActivity.class);
                // The organization travels to ChildeActivity under the extra key
                // "KEY_ORAGNIZATION", which the receiver has to read with exactly that spelling.
                intent.putExtra("KEY_ORAGNIZATION", organization);
                ActivityUtils.startActivity(intent);
                activity.finish();
            }
        }
    };
}
