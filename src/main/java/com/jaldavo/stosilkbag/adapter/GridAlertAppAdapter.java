/*
 * Shows a grid of AppMenuBean apps, each with a name, an icon loaded through BitmapUtils from the
 * bean's icon URL, and a toggle icon. The toggle shows a red delete image for apps already added
 * and a green add image otherwise. The bean is stored in the toggle's tag so the single
 * onAddClickListener from construction can tell which app was tapped.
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
 * 添加应用
 */

public class GridAlertAppAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList<AppMenuBean> userList;
    private View.OnClickListener onAddClickListener;

    public GridAlertAppAdapter( Context context, ArrayList<AppMenuBean> userList, View.OnClickListener onAddClickListener )
    {
        this.context = context;
        this.userList = userList;
        this.onAddClickListener = onAddClickListener;
    }

    @Override public int getCount()
    {
        // A null list counts as empty.
        return userList == null ? 0 : userList.size();
    }

    @Override public Object getItem( int position )
    {
        return userList.get( position );
    }

    @Override public long getItemId( int position )
    {
        return position;
    }

    @Override public View getView( int position, View convertView, ViewGroup parent )
    {
        AppMenuBean appMenuBean = userList.get( position );

        // A new cell is inflated on every call; convertView is not reused, so no state leaks
        // between cells.
        View view = LayoutInflater.from( context ).inflate( R.layout.item_add_menu_app, parent, false );

        // A null entry gives an empty cell with no click handling.
        if ( appMenuBean != null )
        {
            TextView appName = ( TextView ) view.findViewById( R.id.appName );
            ImageView addIcon = ( ImageView ) view.findViewById( R.id.addIcon );
            ImageView icon = ( ImageView ) view.findViewById( R.id.icon );

            appName.setText( TextUtils.isEmpty( appMenuBean.getAppName() ) ? "" :appMenuBean.getAppName());
            BitmapUtils.disPlayImgByAppMenu( icon, appMenuBean.getIcoUrl() );

            // The icon reflects isAdd at bind time only, so after the listener changes a bean the
            // grid must be redrawn for the icon to follow.
            if ( appMenuBean.isAdd() )
            {
                addIcon.setImageResource( R.mipmap.delete_red );
            }else
            {
                addIcon.setImageResource( R.mipmap.add_green );
            }

            // The tag lets the shared listener reach this cell's bean.
            addIcon.setTag(appMenuBean);
            addIcon.setOnClickListener( onAddClickListener );
        }

        return view;
    }
}
