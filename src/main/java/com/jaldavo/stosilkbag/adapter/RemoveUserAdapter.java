/*
 * Shows team members as rows with checkboxes so that several can be chosen, and keeps the choice
 * in selectedMembers across scrolling and rebinding. Ticking or unticking a checkbox updates that
 * list, reports the new count to an optional SelectionListener and redraws every row.
 * bindViewHolder then sets each checkbox from the list by matching accounts. Tapping elsewhere on
 * a row opens that member's personal card. getSelectedMembers returns the adapter's own list, so
 * later taps keep changing it.
 */
package com.jaldavo.stosilkbag.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.team.model.TeamMember;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.uikit.business.team.helper.TeamDisplayNames;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RemoveUserAdapter extends RecyclerView.Adapter {

    private Activity activity;
    List<TeamMember> members;
    /**
     * Entries are the TeamMember objects taken from row tags when their checkbox is ticked.
     */
    private ArrayList<TeamMember> selectedMembers = new ArrayList<>();

    public RemoveUserAdapter(Activity activity, List<TeamMember> deleteMembers) {
        this.activity = activity;
        this.members = deleteMembers;
        // 清空已选择成员
        selectedMembers.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    public RmvUserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(activity).inflate(R.layout.item_select_remove_user, parent, false);
        RmvUserViewHolder holder = new RmvUserViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RmvUserViewHolder) holder, position);
    }

    public void bindViewHolder(RmvUserViewHolder holder, int position) {
        // A null entry returns before any view is touched, leaving the row's views as last bound.
        TeamMember user = members.get(position);
        if (user == null) {
            return;
        }
        holder.department.setVisibility(View.GONE);
        // The display name comes from TeamDisplayNames for the member's team id and account; an
        // empty result is shown as empty text.
        String name = TextUtils.isEmpty(TeamDisplayNames.getDisplayName(user.getTid(), user.getAccount())) ? ""
                : TeamDisplayNames.getDisplayName(user.getTid(), user.getAccount());

        //头像图标

        if (TextUtils.isEmpty(name)) {
            holder.shortName.setText("");
        } else if (name.length() == 1) {
            holder.shortName.setText(name);
        } else {
            // Last two characters for the avatar text, so "Alice" gives "ce".
            holder.shortName.setText(name.substring(name.length() - 2, name.length()));
        }

        //人员姓名
        holder.name.setText(name);
        // Unticked first because rows are recycled, then ticked if any selected member has the
        // same account.
        holder.checkBox.setChecked(false);
        for (TeamMember sele : selectedMembers) {
            if (sele.getAccount().equals(user.getAccount())) {
                holder.checkBox.setChecked(true);
            }
        }
        // The member is stored in both views' tags so the two shared listeners know which row was
        // tapped.
        holder.checkBox.setTag(user);
        holder.checkBox.setOnClickListener(checkBoxClickListener);
        holder.userLayout.setTag(user);
        holder.userLayout.setOnClickListener(avatarClickListener);
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    class RmvUserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.department)
        TextView department;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.userLayout)
        AutoLinearLayout userLayout;


        public RmvUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TeamMember member = (TeamMember) v.getTag();
            PersonalCardActivity.start(activity, member.getAccount());
        }
    };

    private View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            TeamMember member = (TeamMember) checkBox.getTag();
            // The checkbox has already toggled when onClick runs, so isChecked() is the new state:
            // ticked adds the member, unticked removes it.
            if (checkBox.isChecked()) {
                selectedMembers.add(member);
            } else {
                selectedMembers.remove(member);
            }

            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selectedMembers.size());
            }

            // Redraws all rows so every checkbox matches the updated selection.
            notifyDataSetChanged();

        }
    };


    private SelectionListener selectionListener;

    /**
     * Called with the number of selected members after each checkbox tap.
     */
    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public ArrayList<TeamMember> getSelectedMembers() {
        return selectedMembers;
    }
}
