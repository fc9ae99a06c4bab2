/*
 * Shows express bill entries in a RecyclerView and opens a details screen when a row or its send
 * button is tapped. Each row is inflated from one layout and its holder is wired by ButterKnife.
 * Binding copies the site name, material name, audited quantity and the date part of the apply
 * time into labelled text views. The entry is stored as the tag of both clickable views, so one
 * shared listener reads it back and hands it to the details activity as an extra.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.otherapp.expressbill.ExpressBillDetailsActivity;
import com.jaldavo.stosilkbag.retrofit.resp.ExpressBillListResp;

import java.util.ArrayList;

public class ExpressBillListAdapter extends RecyclerView.Adapter<ExpressBillListAdapter.ExpressBillHolde> {
    private Context context;
    private ArrayList<ExpressBillListResp.ListBean> beans;

    /**
     * The list is kept by reference, not copied, so changes the caller makes appear once the
     * adapter is notified.
     */
    public ExpressBillListAdapter(Context context, ArrayList<ExpressBillListResp.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ExpressBillHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_express_bill, parent, false);
        return new ExpressBillHolde(inflate);
    }

    @Override
    public void onBindViewHolder(ExpressBillHolde holder, int position) {
        // For a null entry no view is touched, so a recycled row keeps whatever its previous
        // binding showed.
        ExpressBillListResp.ListBean listBean = beans.get(position);
        if (listBean != null) {
            holder.department.setText("" + (TextUtils.isEmpty(listBean.getSiteName()) ? "" : listBean.getSiteName()));
            holder.name.setText("申领品名：" + (TextUtils.isEmpty(listBean.getMaterialName()) ? "" : listBean.getMaterialName()));
            holder.count.setText("审核数量：" + (TextUtils.isEmpty(listBean.getAuditTotalQty()+"") ? "" : listBean.getAuditTotalQty()+""));

            String applyTimes = "";
            if (!TextUtils.isEmpty(listBean.getApplyTime())) {
                try {
                    // Keeps only the text before the first space, e.g. "A B" gives "A". A value
                    // without a space is kept whole.
                    applyTimes = listBean.getApplyTime().split(" ")[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.date.setText("申领日期：" + applyTimes);
            // Tagging both the button and the whole row with the entry lets the shared
            // clickListener recover which entry was tapped.
            holder.doSend.setTag(listBean);
            holder.doSend.setOnClickListener(clickListener);
            holder.itemView.setTag(listBean);
            holder.itemView.setOnClickListener(clickListener);
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return beans == null ? 0 : beans.size();
    }

    class ExpressBillHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.department)
        TextView department;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.doSend)
        TextView doSend;

        public ExpressBillHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * One instance serves every row. It reads the entry from the clicked view's tag rather than
     * from a position, so it still matches after rows are recycled and rebound.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExpressBillListResp.ListBean listBean = (ExpressBillListResp.ListBean) v.getTag();
            if (listBean != null) {
                Intent intent = new Intent(context, ExpressBillDetailsActivity.class);
                // The entry travels under "KEY_SHOW_DETAILS", so the details screen must read it
                // with the same key. The entry type must be Serializable or Parcelable for this
                // putExtra call to compile.
                intent.putExtra("KEY_SHOW_DETAILS", listBean);
                // NEW_TASK lets the start succeed when the launching context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            }
        }
    };
}
