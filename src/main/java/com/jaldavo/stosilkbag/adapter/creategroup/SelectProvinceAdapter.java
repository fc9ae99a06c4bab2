/*
 * Lists provinces by full name in a RecyclerView and hands row taps to a click listener supplied
 * by the caller. Each row view carries its ProvinceBean as tag, which is how that listener learns
 * which province was chosen.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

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

public class SelectProvinceAdapter extends RecyclerView.Adapter<SelectProvinceAdapter.OrganizationTreeHolder> {

    private Context context;
    private List<ProvinceBean> provinces;
    private View.OnClickListener itemClickListener;

    /**
     * The same listener is set on every row, so it must tell rows apart by their tag.
     */
    public SelectProvinceAdapter(Context context, List<ProvinceBean> provinces, View.OnClickListener itemClickListener) {
        this.context = context;
        this.provinces = provinces;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public OrganizationTreeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OrganizationTreeHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return provinces == null ? 0 : provinces.size();
    }

    public OrganizationTreeHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
        return new OrganizationTreeHolder(view);
    }

    public void bindItem(OrganizationTreeHolder holder, int pos) {
        ProvinceBean provinceBean = provinces.get(pos);
        if (provinceBean != null) {
            holder.provinceName.setText(provinceBean.getFullName());
            // Tag and listener go on the holder's root itemView, not on provinceLayout, so getTag
            // in the listener returns the ProvinceBean.
            holder.itemView.setTag(provinceBean);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    class OrganizationTreeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.provinceName)
        TextView provinceName;
        @BindView(R.id.provinceLayout)
        AutoRelativeLayout provinceLayout;

        /**
         * ButterKnife.bind fills provinceName and provinceLayout through
         * SelectProvinceAdapter$OrganizationTreeHolder_ViewBinding.
         */
        public OrganizationTreeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
