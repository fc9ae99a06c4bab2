/*
 * Binds app menu entries into a draggable list in which each row shows the entry's name and a
 * delete icon. A click on that icon passes the row's bean to the OnMenuItemClickListener given at
 * construction. The icon carries its bean as its tag, so one shared click listener serves every
 * row.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.views.draglist.DragListAdapter;

import java.util.List;

public class AppMenuAdapter extends DragListAdapter<AppMenuBean> {
    /**
     * The same list reference is handed to the superclass, and getItemView indexes into it
     * directly by position.
     */
    private List<AppMenuBean> menus;
    private Context context;
    private OnMenuItemClickListener listener;

    public AppMenuAdapter(Context context, List<AppMenuBean> menus, OnMenuItemClickListener listener) {
        super(context, menus);
        this.context = context;
        this.menus = menus;
        this.listener = listener;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        AppMenuBean bean = menus.get(position);
        AppMenuViewHolder viewHolder;
        // Only a new row is inflated, and its view holder is cached in the row's tag; a recycled
        // row reuses the holder stored there.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alert_menu, parent, false);
            viewHolder = new AppMenuViewHolder();
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AppMenuViewHolder) convertView.getTag();
        }
        // A null or empty app name is shown as an empty string.
        viewHolder.nameText.setText(TextUtils.isEmpty(bean.getAppName()) ? "" : bean.getAppName());
        // Only the exact string "0" hides the icon, and INVISIBLE keeps its space so names stay
        // aligned; any other value, null included, shows it.
        if ("0".equals(bean.getCanDelete())) {
            viewHolder.deleteIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
        }
        // The tag is reset on every bind, because a recycled row may still carry the previous
        // bean.
        viewHolder.deleteIcon.setTag(bean);
        viewHolder.deleteIcon.setOnClickListener(clickListener);
        return convertView;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AppMenuBean model = (AppMenuBean) v.getTag();
            // A click is dropped when no listener was supplied.
            if (listener != null) {
                listener.onItemClick(model);
            }
        }
    };

    public interface OnMenuItemClickListener {
        void onItemClick(AppMenuBean model);
    }

    class AppMenuViewHolder {
        ImageView deleteIcon;
        TextView nameText;
    }
}
