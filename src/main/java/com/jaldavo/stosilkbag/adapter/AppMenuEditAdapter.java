/*
 * Shows the editable list of menu apps, each row with an icon, a name and a delete button whose
 * tag is its entry, all sharing one delete listener. Through ItemCallback it learns which row is
 * picked and where it moves. onItemSelected hides that row, and onItemRangeSelected reorders the
 * backing list in place, which is the same list the caller passed in.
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
import com.jaldavo.stosilkbag.adapter.callback.ItemCallback;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;

import java.util.Collections;
import java.util.List;

/**
 * 编辑Menu App
 */

public class AppMenuEditAdapter extends BaseAdapter implements ItemCallback {

    private List<AppMenuBean> items;
    private LayoutInflater inflater;
    /**
     * -1 means no row is selected; it matches no position, so every row is visible.
     */
    private int selectedPosition = -1;
    private View.OnClickListener deleteClickListener;
    private Context context;

    public AppMenuEditAdapter(Context context, List<AppMenuBean> items, View.OnClickListener deleteClickListener) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.deleteClickListener = deleteClickListener;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = inflater.inflate(R.layout.item_del_menu_app, null);
        AppMenuBean item = items.get(position);
        // The selected row is INVISIBLE rather than GONE, so it keeps its slot in the layout.
        if(position == selectedPosition) {
            view.setVisibility(View.INVISIBLE);
        }

        ImageView icon = (ImageView)view.findViewById(R.id.icon);
        TextView appName = (TextView)view.findViewById(R.id.appName);
        ImageView delIcon = (ImageView)view.findViewById(R.id.delIcon);

        BitmapUtils.disPlayImgByAppMenu(icon,item.getIcoUrl());
        String textContent = TextUtils.isEmpty(item.getAppName()) ? "" : item.getAppName();
        appName.setText(textContent);

        delIcon.setTag(item);
        delIcon.setOnClickListener(deleteClickListener);


        return view;
    }



    /**
     * Moves the item at oldPosition to newPosition by swapping it one step at a time, which shifts
     * the items in between by one. For [A,B,C,D] with old 1 and new 3, the swaps give A,C,B,D and
     * then A,C,D,B, and set(3, B) leaves B at index 3. Equal positions change nothing.
     */
    @Override
    public void onItemRangeSelected(int oldPosition, int newPosition) {
            AppMenuBean oldItem = items.get(oldPosition);
            if(oldPosition < newPosition) {
                for(int i=oldPosition;i<newPosition;i++) {
                    Collections.swap(items, i, i+1);
                }
            } else if (oldPosition > newPosition) {
                for(int i=oldPosition;i>newPosition;i--) {
                    Collections.swap(items, i, i-1);
                }
            }
            items.set(newPosition, oldItem);
    }

    @Override
    public void onItemSelected(int position) {
        // Redrawing every row makes the newly selected row invisible and shows the previously
        // selected one again.
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
