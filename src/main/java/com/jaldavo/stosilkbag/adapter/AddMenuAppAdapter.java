/*
 * Builds one list row per app menu entry, showing its name, its icon loaded through BitmapUtils,
 * and a red delete or green add button chosen by the entry's isAdd flag. The caller supplies one
 * click listener for every button. Each button carries its entry as its tag, so that listener can
 * tell which app was tapped.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;

import java.util.ArrayList;

/**
 * 添加menu App
 *
 */

public class AddMenuAppAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AppMenuBean> menuApps;
    private View.OnClickListener addClickListener;

    public AddMenuAppAdapter(Context context, ArrayList<AppMenuBean> menuApps, View.OnClickListener addClickListener) {
        this.context = context;
        this.menuApps = menuApps;
        this.addClickListener = addClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return menuApps == null ? 0 : menuApps.size();
    }

    @Override
    public Object getItem(int position) {
        return menuApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        AppMenuBean app = menuApps.get(position);
        // The row is inflated before the null check, so a null entry still yields a blank row
        // instead of null.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_menu_app,parent,false);
        if(app == null) return view;

        TextView appName = (TextView)view.findViewById(R.id.appName);
        ImageView addIcon = (ImageView)view.findViewById(R.id.addIcon);
        ImageView icon = (ImageView)view.findViewById(R.id.icon);

        // A null or empty name shows as empty text.
        String textContent = TextUtils.isEmpty(app.getAppName()) ? "" : app.getAppName();
        appName.setText(textContent);
        BitmapUtils.disPlayImgByAppMenu(icon,app.getIcoUrl());

        if(app.isAdd()) {
            addIcon.setImageResource(R.mipmap.delete_red);
        } else {
            addIcon.setImageResource(R.mipmap.add_green);
        }

        // The tag is the only link from the shared listener back to this entry.
        addIcon.setTag(app);
        addIcon.setOnClickListener(addClickListener);


        return view;
    }
}
