/*
 * Shows team search results in a RecyclerView, one row per ContactDataItem, each cast to
 * TeamContactItem. onCreateViewHolder and onBindViewHolder hand off to createUserViewHolder and
 * bindViewHolder, which fill the shared item_comm_user layout: a two-character avatar text, the
 * team name with its member count, keyword highlighting, and a click that opens the team's chat
 * session. The keyword is held as state and read on every bind, so setKeyword changes later binds
 * only.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.business.contact.core.item.ContactDataItem;
import com.jaldavo.stosilkbag.uikit.business.contact.core.item.TeamContactItem;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.yunxin.attachment.ChatSessionUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class SearchGrpAdapter extends RecyclerView.Adapter {

    private ArrayList<ContactDataItem> items;
    private Context  context;
    private String keyword;

    public SearchGrpAdapter(Context context, ArrayList<ContactDataItem> items, String keyword) {
        this.context = context;
        this.items = items;
        this.keyword = keyword;
    }

    public UserViewHolde createUserViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comm_user, parent, false);
        return new UserViewHolde(view);
    }

    public void bindViewHolder(UserViewHolde holder, int position) {
        ContactDataItem contactDataItem = items.get(position);
        if (contactDataItem != null) {
            // Every item is treated as a team, and the member count comes from TeamDataCache by
            // contact id rather than from the item itself.
            TeamContactItem data = (TeamContactItem)contactDataItem;
            String teamName = data.getContact().getDisplayName();
            final String teamId = data.getContact().getContactId();
            int memberCount = TeamDataCache.getInstance().getTeamById(teamId).getMemberCount();
            holder.department.setVisibility(View.GONE);
            // the avatar text is the last two characters of the team name
            if (TextUtils.isEmpty(teamName)) {
                holder.shortName.setText("");
            } else if (teamName.length() == 1) {
                holder.shortName.setText(teamName);
            } else {
                // For the name "Design" this yields "gn"; names of one character are shown whole,
                // since substring(length - 2) would start before index 0.
                holder.shortName.setText(teamName.substring(teamName.length() - 2, teamName.length()));
            }
            // With a member count of 12 the text is "Design(12)", and the keyword is matched
            // against that whole string, count included.
            if(!TextUtils.isEmpty(keyword)){
                holder.name.setText(KeywordHighlighter.highlightKeyword("#FE7621",teamName+"("+memberCount+")",keyword));
            }
            else {
                holder.name.setText(teamName+"("+memberCount+")");
            }

            // A fresh listener is set on each bind, so a recycled row opens the team captured in
            // teamId for its current position.
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatSessionUtils.startTeamSession(context,teamId);
                }
            });
        }

    }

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
        // A null list counts as empty, giving zero rows.
        int itemCount = this.items == null ? 0 : this.items.size();
        return itemCount;
    }


    class UserViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.department)
        TextView department;
        @BindView(R.id.llContent)
        AutoLinearLayout llContent;

        public UserViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Nothing here notifies the adapter, so rows already on screen keep their old highlighting
     * until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
