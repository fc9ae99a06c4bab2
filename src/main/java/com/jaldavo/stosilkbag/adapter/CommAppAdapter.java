/*
 * Shows a list of AppMenuBean entries in a RecyclerView as small app items. RecyclerView first
 * calls onCreateViewHolder, which inflates item_menu_app_small and wraps it in an AppViewHolde. It
 * then calls onBindViewHolder, which casts the holder and fills it from the list entry at that
 * position. The list passed to the constructor is kept directly rather than copied, so later
 * changes to it decide what the rows show.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;

import java.util.ArrayList;

public class CommAppAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<AppMenuBean> appMenus;

    public CommAppAdapter(Context context, ArrayList<AppMenuBean> appMenus) {
        this.context = context;
        this.appMenus = appMenus;
    }

    public AppViewHolde createAppViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_app_small, parent, false);
        return new AppViewHolde(view);
    }


    public void bindViewHolder(AppViewHolde holder, final int position) {
        AppMenuBean appMenuBean = appMenus.get(position);
        // Null entries are skipped, so a recycled row keeps the text and icon of the item it
        // showed before.
        if (appMenuBean == null) {
            return;
        }
        // The name view is hidden on every bind, but its text is still set, with a null or empty
        // name becoming an empty string, so only the icon is visible.
        holder.appName.setVisibility(View.GONE);
        holder.appName.setText(TextUtils.isEmpty(appMenuBean.getAppName()) ? "" : appMenuBean.getAppName());
        BitmapUtils.disPlayImgByAppMenu(holder.icon, appMenuBean.getIcoUrl());
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never calls bindViewHolder, which would
        // otherwise dereference the list.
        return appMenus == null ? 0 : appMenus.size();

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns nothing but AppViewHolde instances.
        bindViewHolder((AppViewHolde) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createAppViewHolder(parent, viewType);
    }

    class AppViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.appName)
        TextView appName;
        @BindView(R.id.icon)
        ImageView icon;

        public AppViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
