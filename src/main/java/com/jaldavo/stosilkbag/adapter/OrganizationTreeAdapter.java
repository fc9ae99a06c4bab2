/*
 * Shows an organization path as a list of rows, one SearchOrganizationResp per row, in the order
 * of the list passed in. RecyclerView calls onCreateViewHolder, which inflates
 * item_organization_view into a holder whose views ButterKnife binds. It then calls
 * onBindViewHolder, which fills in the name and styles the row by its position. The list and the
 * click listener are kept by reference. The caller's listener receives the tapped row view, whose
 * tag carries that row's SearchOrganizationResp.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;

import java.util.List;

public class OrganizationTreeAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<SearchOrganizationResp> items;
    private View.OnClickListener itemClickListener;

    public OrganizationTreeAdapter(Context context, List<SearchOrganizationResp> items, View.OnClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OrganizationTreeHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return items == null ? 0 : items.size();
    }

    public OrganizationTreeHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_organization_view, parent, false);
        return new OrganizationTreeHolder(view);
    }

    public void bindHolder(OrganizationTreeHolder holder, int position) {
        SearchOrganizationResp organizationResp = items.get(position);
        if (organizationResp != null) {
            holder.organizationName.setText(organizationResp.getFullName());
            // the last entry is the current level: highlighted and without the arrow
            if (position == items.size() - 1) {
                holder.moreView.setVisibility(View.GONE);
                holder.organizationName.setTextColor(Color.parseColor("#FE7621"));
            } else {
                // Both the colour and the arrow are set again for other rows, because a recycled
                // holder may still carry the last-row styling. For example, with three items only
                // position 2 hides the arrow.
                holder.organizationName.setTextColor(Color.parseColor("#999999"));
                holder.moreView.setVisibility(View.VISIBLE);
            }
            // The tag lets the one shared listener tell which organization was tapped without
            // knowing the position.
            holder.itemView.setTag(organizationResp);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }


    /**
     * Holds the row's name text and arrow image. ButterKnife.bind fills both fields in the
     * constructor through the matching _ViewBinding class.
     */
    class OrganizationTreeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.organizationName)
        TextView organizationName;
        @BindView(R.id.moreView)
        ImageView moreView;

        public OrganizationTreeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
