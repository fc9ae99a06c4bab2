/*
 * Adapts a list of AppMenuBean items to draggable menu rows, each showing the app name and a
 * delete icon. Rows are recycled through a ViewHolder kept in the view's tag. One shared click
 * listener serves every delete icon; it finds its item from the bean stored in the icon's tag and
 * hands it to the DeleteMenuListener given at construction.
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
import com.jaldavo.stosilkbag.views.draglist.DragListViewAdapter;

import java.util.List;

/**
 * @Description: 可拖动排序的菜单列表 适配器
 */

public class AlertMenuDragerAdapter extends DragListViewAdapter<AppMenuBean>
{
    private Context context;
    /**
     * The same list is passed to the superclass, so positions read here match the order the drag
     * base class keeps.
     */
    private List<AppMenuBean> dataList;
    /**
     * May be null; clicks on delete icons are then ignored.
     */
    private DeleteMenuListener deleteMenuListener;

    public AlertMenuDragerAdapter( Context context, List<AppMenuBean> list, DeleteMenuListener deleteMenuListener )
    {
        super( context, list );
        this.context = context;
        this.dataList = list;
        this.deleteMenuListener = deleteMenuListener;
    }

    @Override public View getItemView( int position, View convertView, ViewGroup parent )
    {
        final AppMenuBean menuItemBean = dataList.get( position );

        AlertMenuDragerAdapter.ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder, so views are looked up only when a row is
        // first inflated.
        if ( convertView == null )
        {
            convertView = LayoutInflater.from( context ).inflate( R.layout.item_alert_menu, parent, false );
            viewHolder = new AlertMenuDragerAdapter.ViewHolder();
            viewHolder.delete = ( ImageView ) convertView.findViewById( R.id.delete );
            viewHolder.name = ( TextView ) convertView.findViewById( R.id.name );
            convertView.setTag( viewHolder );
        }
        else
        {
            viewHolder = ( AlertMenuDragerAdapter.ViewHolder ) convertView.getTag();
        }
        viewHolder.name.setText( TextUtils.isEmpty( menuItemBean.getAppName() ) ? "" : menuItemBean.getAppName() );
        // A canDelete of "0" hides the icon with INVISIBLE rather than GONE, so the name keeps the
        // same place in every row; any other value, null included, shows it.
        if ( "0".equals( menuItemBean.getCanDelete() ) )
        {
            viewHolder.delete.setVisibility( View.INVISIBLE );
        }
        else
        {
            viewHolder.delete.setVisibility( View.VISIBLE );
        }
        // Visibility, tag and listener are reset on every bind, because a recycled row may still
        // hold a previous item's bean.
        viewHolder.delete.setTag( menuItemBean );
        viewHolder.delete.setOnClickListener( deleteClickListener );

        return convertView;
    }

    class ViewHolder
    {
        ImageView delete;
        TextView name;
    }

    /**
     * One instance serves every row, which works only because each icon's tag identifies its own
     * bean.
     */
    View.OnClickListener deleteClickListener = new View.OnClickListener()
    {
        @Override public void onClick( View v )
        {
            AppMenuBean menuItemBean = ( AppMenuBean ) v.getTag();
            if ( deleteMenuListener != null ) deleteMenuListener.delete( menuItemBean );
        }
    };

    public interface DeleteMenuListener
    {
        void delete( AppMenuBean bean );
    }
}
