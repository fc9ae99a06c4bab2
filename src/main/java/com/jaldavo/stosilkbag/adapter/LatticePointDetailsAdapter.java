/*
 * Lists the outlet users returned for a tapped point, showing the name, a two-character badge and
 * the duty. Tapping a row either ends a single-pick flow or opens a personal card. When
 * BaseOrganizationActivity.selectMode is set, the pick flow's screens are removed from
 * ActivityStack, the chosen bean is posted as a sticky EventBus event, the mode is cleared and the
 * host activity finishes. Otherwise PersonalCardActivity is opened for that user.
 */
package com.jaldavo.stosilkbag.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.app.ActivityStack;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击点所获取的网点列表 适配器
 */

public class LatticePointDetailsAdapter extends BaseAdapter
{
    /**
     * Kept as an Activity, not a plain Context, because a pick must be able to finish it.
     */
    private Activity context;
    private ArrayList<OrganizationUserBean> userList;

    public LatticePointDetailsAdapter( Activity context, ArrayList<OrganizationUserBean> userList )
    {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public int getCount()
    {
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

        View view = LayoutInflater.from( context ).inflate( R.layout.item_lattice_user, parent, false );

        if ( userBean != null )
        {
            TextView name = ( TextView ) view.findViewById( R.id.name );
            TextView shortName = ( TextView ) view.findViewById( R.id.shortName );
            TextView department = ( TextView ) view.findViewById( R.id.department );
            String realName = userBean.getRealName();
            // Unlike the other user lists, this one shows no company and no collection star; the
            // second line carries only the duty.
            name.setText( TextUtils.isEmpty( realName ) ? "" : realName );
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
                    // Long names show their last two characters, so "Abcd" gives "cd".
                    shortName.setText( realName.substring( realName.length() - 2, realName.length() ) );
                }
            }
            department.setText( TextUtils.isEmpty( userBean.getDuty() ) ? "" : userBean.getDuty() );
            // The click listener reads the user back from this tag.
            view.setTag( userBean );
            view.setOnClickListener( onUserClickListener );
        }

        return view;
    }

    View.OnClickListener onUserClickListener = new View.OnClickListener()
    {
        @Override public void onClick( View view )
        {
            OrganizationUserBean checkUserBean = ( OrganizationUserBean ) view.getTag();
            // A non-empty selectMode means the list was opened to choose one user, not to browse.
            if ( !TextUtils.isEmpty( BaseOrganizationActivity.selectMode ) )
            {
                //发消息
                LinkedList< Activity > activityLinkedList = ActivityStack.getInstance().getActivitys();
                //移除跟单选有关的界面
                ActivityStack.getInstance().removeSelectOneViews( activityLinkedList );
                // A sticky post is kept by EventBus, so a subscriber that registers after these
                // screens close still receives the chosen user.
                EventBus.getDefault().postSticky( checkUserBean );
                // Clearing the mode afterwards stops later taps from being taken as further picks.
                BaseStatisticsOrganizationActivity.selectMode = "";
                // Finishing the host screen returns control to the screen that started the pick.
                context.finish();
            }
            else
            {
                // With no pick in progress, a tap only opens the tapped user's card.
                PersonalCardActivity.start( context, checkUserBean );
            }
        }
    };
}
