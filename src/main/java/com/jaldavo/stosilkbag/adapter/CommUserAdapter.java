/*
 * Shows a list of UserBean entries in a RecyclerView, one item_comm_user row per entry.
 * onCreateViewHolder inflates the row and binds its views through UserViewHolde. onBindViewHolder
 * casts the holder and copies the user's name, short name and department into it. The list passed
 * to the constructor is kept directly, not copied.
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
import com.jaldavo.stosilkbag.module.UserBean;

import java.util.ArrayList;

public class CommUserAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<UserBean> users;

    public CommUserAdapter(Context context, ArrayList<UserBean> users) {
        this.context = context;
        this.users = users;
    }



    public UserViewHolde createUserViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comm_user, parent, false);
        return new UserViewHolde(view);
    }


    public void bindViewHolder(UserViewHolde holder, final int position) {
        UserBean userBean = users.get(position);
        // A null user is skipped, so the recycled row keeps the previous item's texts.
        if (userBean == null) {
            return;
        }
        // Each field falls back to an empty string when null or empty, so a recycled row never
        // keeps stale text for a blank field.
        holder.name.setText(TextUtils.isEmpty(userBean.getName()) ? "" : userBean.getName());
        holder.shortName.setText(TextUtils.isEmpty(userBean.getShortName()) ? "" : userBean.getShortName());
        holder.department.setText(TextUtils.isEmpty(userBean.getDepartment()) ? "" : userBean.getDepartment());
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bindViewHolder is never reached with a null list.
        return users == null ? 0 : users.size();

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is sound because createUserViewHolder is the only source of holders for this
        // adapter.
        bindViewHolder((UserViewHolde) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createUserViewHolder(parent, viewType);
    }

    class UserViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.department)
        TextView department;

        public UserViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
