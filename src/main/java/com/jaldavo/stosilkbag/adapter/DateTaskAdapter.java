/*
 * Inflates one item_item_date_task row per date task bean and binds the row's views with
 * ButterKnife when its holder is created. The row count follows the list, and a null list counts
 * as empty.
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

public class DateTaskAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<DateTaskItemBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DateTaskViewHolder
        // instances.
        bindViewHolder((DateTaskViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public DateTaskAdapter(Context context, ArrayList<DateTaskItemBean> items) {
        this.context = context;
        this.items = items;
    }


    public DateTaskViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself and throws if the
        // view already has a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_date_task,parent,false);
        DateTaskViewHolder dateTaskViewHolder = new DateTaskViewHolder(view);
        return dateTaskViewHolder;
    }

    public void bindViewHolder(DateTaskViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class DateTaskViewHolder extends RecyclerView.ViewHolder {
        public DateTaskViewHolder(View itemView) {
            super(itemView);
            // Fills any annotated view fields of this holder from the row view.
            ButterKnife.bind(this, itemView);
        }
    }

}
