/*
 * Shows app menu entries, each with an icon and a name, and decides what a tap does.
 * onBindViewHolder stores each AppMenuBean as the row's tag and gives every row the one shared
 * itemClickListener, which reads the bean back from the tag. A tap on the "全部" entry is logged and
 * posted as a sticky EventBus event. Any other tap can be stopped by the fragment's stopped-app
 * notice; otherwise it opens a native app or, when that fails, the entry's URL.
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
import com.jaldavo.stosilkbag.activity.silkbag.MainFragment;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.utils.JumpUtils;
import com.jaldavo.stosilkbag.utils.NetWorkUtils;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MainAppMenuAdapter extends RecyclerView.Adapter<MainAppMenuAdapter.MenuViewHolde> {


    private Context context;
    private ArrayList<AppMenuBean> menuItems;
    private MainFragment fragment;

    /**
     * Without a fragment, the click listener skips the stopped-app check.
     */
    public MainAppMenuAdapter(Context context, ArrayList<AppMenuBean> menuItems) {
        this(context,menuItems,null);
    }

    public MainAppMenuAdapter(Context context, ArrayList<AppMenuBean> menuItems,MainFragment fragment) {
        this.context = context;
        this.menuItems = menuItems;
        this.fragment = fragment;
    }

    @Override
    public MenuViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_home_menu_app, parent, false);
        MenuViewHolde viewHolde = new MenuViewHolde(rootView);
        return viewHolde;
    }


    @Override
    public void onBindViewHolder(MenuViewHolde holde, int position) {
        final AppMenuBean bean = menuItems.get(position);
        // The "全部" entry uses a bundled image instead of loading bean.getIcoUrl().
        if(!"全部".equals(bean.getAppName())){
            BitmapUtils.disPlayImgByAppMenu(holde.icon,bean.getIcoUrl());
        }else{
            holde.icon.setImageResource(R.mipmap.home_all);
        }
        holde.appName.setText(TextUtils.isEmpty(bean.getAppName()) ? "" : bean.getAppName());
        // The tag carries the bean to the shared listener, so it must be set on every bind;
        // otherwise a recycled row would report its old entry.
        holde.itemView.setTag(bean);
        holde.itemView.setOnClickListener(itemClickListener);

    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppMenuBean tag = (AppMenuBean) v.getTag();
            if (tag != null) {
                // Every tapped entry, "全部" included, is logged first, with its app id turned into
                // text.
                UmengStats.logEvent(""+tag.getAppid(),tag.getAppName());
                if("全部".equals(tag.getAppName())){
                    /**全部点击次数统计*/
                    UmengStats.logEvent(ClickEvent.home_app_all_ck);
                    // "全部" never opens an app. The bean goes to EventBus.getDefault().f and handling stops
                    // here.
                    EventBus.getDefault().postSticky(tag);
                    return;
                }
                // When showStoppedAppNotice returns true, the tap ends with nothing opened.
                if(fragment != null && fragment.showStoppedAppNotice(tag)){
                   return;
                }
                // When openWithNativeApp returns false, the entry's URL is opened through
                // NetWorkUtils instead.
                if (!JumpUtils.openWithNativeApp(tag)) { // 跳转应用
                    STOApplication.getLoginBean().getLoginResp().getEmployee().getId();
                    tag.getAppid();
                    NetWorkUtils.openUrl(context, tag.getAppUrl());
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return menuItems == null?0:menuItems.size();
    }


    class MenuViewHolde extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.appName)
        TextView appName;

        public MenuViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
