/*
 * Supplies date-task rows to a RecyclerView by inflating item_item_date_task for each holder and
 * reporting the list size as the item count, treating a null list as empty. The holder binds
 * ButterKnife fields to its item view when it is created.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.DateTaskItemBean;

import java.util.ArrayList;

/**
 * @Description: 日程任务
 */

public class DateTaskMenuAdapter extends RecyclerView.Adapter<DateTaskMenuAdapter.DateTaskViewHolde>
{
    private Context context;
    private ArrayList< DateTaskItemBean > dataList;

    public DateTaskMenuAdapter( Context context, ArrayList< DateTaskItemBean > dataList )
    {
        this.context = context;
        this.dataList = dataList;
    }

    @Override public DateTaskViewHolde onCreateViewHolder( ViewGroup parent, int viewType )
    {
        View view = LayoutInflater.from( context ).inflate( R.layout.item_item_date_task, parent, false );
        return new DateTaskViewHolde( view );
    }

    @Override public void onBindViewHolder( DateTaskViewHolde holder, int position )
    {

    }

    @Override public int getItemCount()
    {
        // A null list gives zero items, so no holders are created or bound.
        return dataList == null ? 0 : dataList.size();
    }

    class DateTaskViewHolde extends RecyclerView.ViewHolder
    {

        public DateTaskViewHolde( View itemView )
        {
            super( itemView );
            // Binding in the constructor ties any annotated fields to the row view once per
            // holder, not on each bind.
            ButterKnife.bind( this, itemView );
        }
    }
}
