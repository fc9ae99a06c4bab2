/*
 * Lists organizations in a popup as single-line rows showing the full name and code.
 * onCreateViewHolder inflates item_lw_send into an AddItemViewHolde. bindHolder hides the short
 * badge, fills in the label and tags the row with its SearchOrganizationResp, so the caller's
 * listener can tell which organization was tapped. The list and the listener are kept by
 * reference.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;

import java.util.List;

public class PopOriAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SearchOrganizationResp> items;
    private View.OnClickListener clickListener;

    public PopOriAdapter(Context context, List<SearchOrganizationResp> list, View.OnClickListener clickListener) {
        this.context = context;
        this.items = list;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((AddItemViewHolde) holder, position);
    }

    @NonNull
    public AddItemViewHolde inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lw_send, parent, false);
        return new AddItemViewHolde(view);
    }

    public void bindHolder(@NonNull AddItemViewHolde holde, int position) {
        SearchOrganizationResp moduleName = items.get(position);
        if (moduleName != null) {
            // A null or empty code becomes an empty string, so the label never shows the text
            // "null" for the code.
            String code = TextUtils.isEmpty(moduleName.getCode()) ? "" : moduleName.getCode();
            holde.shortName.setVisibility(View.GONE);
            // The ternary covers only the name. An empty full name gives an empty label even when
            // a code exists. Otherwise, "North" with code "N01" gives "North | N01", and with no
            // code it gives "North | ".
            holde.name.setText(TextUtils.isEmpty(moduleName.getFullName()) ? "" : moduleName.getFullName() + " | " + code);
            // The tag passes the tapped row's organization to the shared click listener.
            holde.itemView.setTag(moduleName);
            holde.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the popup shows no rows.
        return items == null ? 0 : items.size();
    }

    public interface MenuSelectListener {
        void onMenuSelected(AppMenuBean appMenuBean);
    }

    class AddItemViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.name)
        TextView name;


        public AddItemViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
