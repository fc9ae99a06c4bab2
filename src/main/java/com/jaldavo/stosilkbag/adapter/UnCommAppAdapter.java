/*
 * Lists app menu entries in a RecyclerView, one row layout per entry. onCreateViewHolder and
 * onBindViewHolder pass their work to the public createAppViewHolder and bindViewHolder methods. A
 * tap on a row goes to an optional ItemClickListener as the tapped view, whose tag holds that
 * row's AppMenuBean.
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

public class UnCommAppAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<AppMenuBean> apps;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAppViewHolder is the only place holders are made, so every
        // holder is an AppViewHolde.
        bindViewHolder((AppViewHolde)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent,viewType);
    }

    public UnCommAppAdapter(Context context, ArrayList<AppMenuBean> apps ) {
        this.context = context;
        this.apps = apps;
    }

    /**
     * Receives the tapped row view; callers read the AppMenuBean from its tag.
     */
    public interface ItemClickListener{
        public void onItemClick(View view);
    }

    private ItemClickListener itemClickListener;

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AppViewHolde createAppViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because RecyclerView adds the view itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_menu_app,parent,false);
        return new AppViewHolde(view);
    }


    /**
     * One listener is shared by all rows; taps are dropped while no ItemClickListener is set.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view);
            }
        }
    };

    public void bindViewHolder(AppViewHolde viewHolder, int position) {
        final AppMenuBean bean = apps.get(position);

        // A null entry sets nothing, so the row keeps whatever a recycled holder showed before.
        if (bean != null) {
            viewHolder.appName.setText(TextUtils.isEmpty(bean.getAppName()) ? "" : bean.getAppName());
            BitmapUtils.disPlayImgByAppMenu(viewHolder.icon, bean.getIcoUrl());

            viewHolder.itemView.setTag(bean);
            viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return apps==null?0:apps.size();
    }

    class AppViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.appName)
        TextView appName;

        public AppViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
