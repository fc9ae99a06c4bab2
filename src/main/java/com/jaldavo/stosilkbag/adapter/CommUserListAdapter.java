/*
 * Renders a list of OrganizationUserBean entries as rows with the full name, a short name badge, a
 * company and duty line, and a star when the user is marked collected. A fresh row is inflated on
 * every getView call, so convertView is never reused. Each filled row carries its bean in its tag
 * and gets both the click and long-click listeners passed in, which read the tag to find the user.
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
import com.jaldavo.stosilkbag.module.OrganizationUserBean;

import java.util.ArrayList;

/**
 * 通用人员或部门列表 适配器
 */

public class CommUserListAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList<OrganizationUserBean> userList;
    private View.OnLongClickListener onLongClickListener;
    private View.OnClickListener onClickListener;

    public CommUserListAdapter( Context context, ArrayList<OrganizationUserBean> userList,
                                View.OnLongClickListener onLongClickListener, View.OnClickListener onClickListener )
    {
        this.context = context;
        this.userList = userList;
        this.onLongClickListener = onLongClickListener;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount()
    {
        // A null list is treated as empty; getItem and getView still read the list directly and
        // rely on getCount staying at zero.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public Object getItem( int position )
    {
        return userList.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        OrganizationUserBean userBean = userList.get( position );

        View view = LayoutInflater.from( context ).inflate( R.layout.item_comm_user, parent, false );

        // A null entry still yields a blank inflated row, but one with no tag or listeners.
        if ( userBean != null )
        {
            TextView name = ( TextView ) view.findViewById( R.id.name );
            TextView shortName = ( TextView ) view.findViewById( R.id.shortName );
            TextView department = ( TextView ) view.findViewById( R.id.department );
            ImageView star = ( ImageView ) view.findViewById( R.id.star );
            // Only an isCollection of exactly 1 shows the star; any other value removes it from
            // the layout.
            star.setVisibility( userBean.getIsCollection() == 1 ? View.VISIBLE : View.GONE );
            String realName = TextUtils.isEmpty( userBean.getRealName() ) ? "" : userBean.getRealName();
            if ( TextUtils.isEmpty( realName ) )
            {
                shortName.setText( "" );
            }
            else
            {
                if ( realName.length() == 1 )
                {
                    shortName.setText( realName );
                }
                else
                {
                    // Names of two or more characters show their last two characters in the badge,
                    // so "Abcd" gives "cd" while "A" gives "A".
                    shortName.setText( realName.substring( realName.length() - 2, realName.length() ) );
                }
            }
            name.setText( realName );
            String duty = TextUtils.isEmpty( userBean.getDuty() ) ? "" : userBean.getDuty();
            String company = userBean.getCompanyName();
            // With an empty duty only the company is shown; otherwise the two are joined with
            // "--", e.g. company "X" and duty "Manager" give "X--Manager".
            department.setText( TextUtils.isEmpty( duty ) ? company : ( company + "--" + duty ) );
            // The bean is put in the tag so the shared listeners can tell which user was pressed.
            view.setTag( userBean );
            view.setOnLongClickListener( onLongClickListener );
            view.setOnClickListener( onClickListener );
        }
        return view;
    }
}
