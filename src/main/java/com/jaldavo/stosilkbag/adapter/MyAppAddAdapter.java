/*
 * Shows app entries in an add/remove picker, each row a quarter of the screen width, with a name,
 * an icon and a toggle icon whose image follows bean.isAdd(). Taps are wired only on the toggle
 * icon, not the whole row. They go to the click listener the caller passed in, which gets the
 * AppMenuBean from the icon's tag.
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
import com.jaldavo.stosilkbag.utils.AppUtil;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;

import java.util.ArrayList;

public class MyAppAddAdapter extends RecyclerView.Adapter<MyAppAddAdapter.AppViewHolde> {


    private Context context;
    private ArrayList<AppMenuBean> apps;
    private View.OnClickListener clickListener;

    public MyAppAddAdapter(Context context, ArrayList<AppMenuBean> apps, View.OnClickListener clickListener) {
        this.context = context;
        this.apps = apps;
        this.clickListener = clickListener;
    }

    @Override
    public AppViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_add_menu_app_alert, parent, false);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The width is the device width less 56 dp, split four ways. If 56 dp is 168 px on a 1080
        // px screen, (1080 - 168) / 4 = 228 px. Integer division drops any remainder.
        layoutParams.width = (AppUtil.getDeviceWidth(context) - ViewUtils.Dp2Px(context, 56)) / 4;
        rootView.setLayoutParams(layoutParams);
        AppViewHolde viewHolde = new AppViewHolde(rootView);
        return viewHolde;
    }


    @Override
    public void onBindViewHolder(AppViewHolde holde, int position) {
        AppMenuBean bean = apps.get(position);
        if (bean != null) {
            holde.appName.setText(TextUtils.isEmpty(bean.getAppName()) ? "" : bean.getAppName());
            BitmapUtils.disPlayImgByAppMenu(holde.icon, bean.getIcoUrl());
            // isAdd true shows the home_redcopy_a image, otherwise home_greencopy_a; the caller's
            // listener decides what a tap changes.
            if (bean.isAdd()) {
                holde.addIcon.setImageResource(R.mipmap.home_redcopy_a);
            } else {
                holde.addIcon.setImageResource(R.mipmap.home_greencopy_a);
            }
            // The tag and the listener go on addIcon, so the caller's listener receives that
            // ImageView and reads the bean from its tag.
            holde.addIcon.setTag(bean);
            holde.addIcon.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    class AppViewHolde extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.appName)
        TextView appName;
        @BindView(R.id.addIcon)
        ImageView addIcon;

        public AppViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
