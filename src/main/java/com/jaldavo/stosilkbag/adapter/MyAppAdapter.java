/*
 * Shows a list of app entries with a name and an icon, and hands taps to whoever registered an
 * OnAppClickListener. Each bound row carries its AppMenuBean as the view tag and shares one
 * clickListener. That listener forwards the tapped View itself, so the receiver reads the bean
 * from v.getTag().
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

public class MyAppAdapter extends RecyclerView.Adapter<MyAppAdapter.AppViewHolde> {


    private Context context;
    private ArrayList<AppMenuBean> apps;
    /**
     * Optional; while none is set, taps on rows do nothing.
     */
    private OnAppClickListener listener;

    public MyAppAdapter(Context context, ArrayList<AppMenuBean> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_menu_app, parent, false);
        AppViewHolde viewHolde = new AppViewHolde(rootView);
        return viewHolde;
    }

    public OnAppClickListener getListener() {
        return listener;
    }

    public void setListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AppViewHolde holde, int position) {
        AppMenuBean bean = apps.get(position);
        // A null bean leaves the row as it was when recycled, with its previous text, icon, tag
        // and click listener still in place.
        if (bean != null) {
            holde.appName.setText(TextUtils.isEmpty(bean.getAppName()) ? "" : bean.getAppName());
            BitmapUtils.disPlayImgByAppMenu(holde.icon, bean.getIcoUrl());
            holde.itemView.setTag(bean);
            holde.itemView.setOnClickListener(clickListener);
        }
    }


    /**
     * getListener is read at tap time, so a listener set after binding still receives the click.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getListener() != null)
                getListener().onAppClick(v);
        }
    };


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return apps == null ? 0 : apps.size();
    }

    /**
     * Receives the row view that was tapped, not a position.
     */
    public interface OnAppClickListener {
        public void onAppClick(View v);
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
