/*
 * Shows a list of AppMenuBean entries, each with its app name and an add button, and reports taps
 * on that button to an AddMenuListener. onBindViewHolder tags the add button with its row's bean.
 * One shared click listener reads that tag and passes the bean to onAddClick. Only the add icon is
 * clickable, not the whole row.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.AppMenuBean;

import java.util.List;

public class AddMenuMenuAdapter extends RecyclerView.Adapter<AddMenuMenuAdapter.AddItemViewHolde> {
    private Context context;
    private List<AppMenuBean> items;
    /**
     * May be null. Add taps are then ignored.
     */
    private AddMenuListener listener;
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppMenuBean item = (AppMenuBean) v.getTag();
            if(listener != null) {
                listener.onAddClick(item);
            }
        }
    };

    public AddMenuMenuAdapter(Context context, List<AppMenuBean> items, AddMenuListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AddItemViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_add_menu, parent, false);
        AddItemViewHolde holde = new AddItemViewHolde(itemView);
        return holde;
    }

    @Override
    public void onBindViewHolder(@NonNull AddItemViewHolde holde, int i) {
        AppMenuBean item = this.items.get(i);
        // A null or empty name becomes "", so a recycled row never keeps the previous item's name.
        holde.name.setText(TextUtils.isEmpty(item.getAppName()) ? "" : item.getAppName());
        holde.add.setTag(item);
        holde.add.setOnClickListener(this.itemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return this.items == null ? 0 : this.items.size();
    }

    public interface AddMenuListener {
        void onAddClick(AppMenuBean item);
    }

    class AddItemViewHolde extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.add)
        ImageView add;

        public AddItemViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
