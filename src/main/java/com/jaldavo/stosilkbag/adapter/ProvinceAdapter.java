/*
 * Shows a list of provinces in a RecyclerView, one row per list entry, with each row showing the
 * province's full name. All rows come from one layout with a single view type. Binding attaches
 * the entry as the row's tag plus the shared click listener, so that listener reads the clicked
 * ProvinceBean from the tag.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProvinceBean> provinces;
    private View.OnClickListener clickListener;

    public ProvinceAdapter(Context context, List<ProvinceBean> provinces, View.OnClickListener clickListener) {
        this.context = context;
        this.provinces = provinces;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindProvince((OrganizationTreeHolder) holder, position);
    }

    public OrganizationTreeHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
        return new OrganizationTreeHolder(itemView);
    }

    public void bindProvince(final OrganizationTreeHolder holder, int position) {
        ProvinceBean provinceBean = provinces.get(position);
        // A null entry leaves the recycled row with whatever text, tag and listener it had from
        // its previous position.
        if (provinceBean != null) {
            holder.provinceName.setText(provinceBean.getFullName());
            holder.itemView.setTag(provinceBean);
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        return provinces == null ? 0 : provinces.size();
    }

    class OrganizationTreeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.provinceName)
        TextView provinceName;
        @BindView(R.id.provinceLayout)
        AutoRelativeLayout provinceLayout;

        public OrganizationTreeHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the item view through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);

        }
    }
}
