/*
 * Binds customer verification requests into RecyclerView rows: six labelled text lines, a status
 * area and a divider. The audit flag picks the status. "0" gives a verify button when canVerify is
 * set and an orange pending label otherwise, "1" gives a green approved label, and "2" gives a red
 * rejected label. Taps on the verify button go to the listener set through setClickListener, which
 * receives the row's bean.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.CustomersVerifyBean;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.util.List;

public class CustomersVerifyAdapter extends BaseRecyclerAdapter<CustomersVerifyBean, RecyclerViewHolder> {

    /**
     * Fixed at construction; decides whether pending requests get a button or only a label.
     */
    private boolean canVerify = true;
    private final Context context;
    private CustomersVerifyClickListener clickListener;

    public CustomersVerifyAdapter(Context context, RecyclerView recyclerView, int mode, List<CustomersVerifyBean> data, boolean canVerify) {
        super(recyclerView, mode, data);
        this.context = context;
        this.canVerify = canVerify;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, final CustomersVerifyBean bean, int position, boolean isScrolling) {


        // Each line is a label plus its value, with "--" when the value is null or empty.
        holder.setText(R.id.itemCustomersName, String.format("客户名称：%s", TextUtils.isEmpty(bean.getSellernick()) ? "--" : bean.getSellernick()));
        holder.setText(R.id.itemCustomersCode, String.format("客户编号：%s", TextUtils.isEmpty(bean.getSellerid()) ? "--" : bean.getSellerid()));
        holder.setText(R.id.itemCustomersMobile, String.format("客户电话：%s", TextUtils.isEmpty(bean.getContactphone()) ? "--" : bean.getContactphone()));
        holder.setText(R.id.itemNetName, String.format("网点名称：%s", TextUtils.isEmpty(bean.getSitename()) ? "--" : bean.getSitename()));
        holder.setText(R.id.itemTime, String.format("申请时间：%s", TextUtils.isEmpty(bean.getCreatedate()) ? "--" : bean.getCreatedate()));
        holder.setText(R.id.itemRemark, String.format("客户备注：%s", TextUtils.isEmpty(bean.getRemark()) ? "--" : bean.getRemark()));

        String auditidentified = bean.getAuditidentified();
        // Both status views are hidden first because holders are reused; a flag other than "0",
        // "1" or "2" leaves both hidden.
        holder.setVisible(R.id.itemToVerify, false);
        holder.setVisible(R.id.itemStatus, false);

        if(TextUtils.equals(auditidentified, "0")) {
            if(canVerify) {
                holder.setVisible(R.id.itemToVerify, true);

                holder.getView(R.id.itemToVerify).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after binding still
                        // receives taps; with none set, the tap does nothing.
                        if(clickListener != null) {clickListener.onClick(v, bean);
                        }
                    }
                });

            } else {
                holder.setVisible(R.id.itemStatus, true);
                holder.setText(R.id.itemStatus, "【待审核】");
                holder.setTextColor(R.id.itemStatus, context.getResources().getColor(R.color.color_FE7621));
            }
        } else if(TextUtils.equals(auditidentified, "1")) {
            holder.setVisible(R.id.itemStatus, true);
            holder.setText(R.id.itemStatus, "【审核通过】");
            holder.setTextColor(R.id.itemStatus, context.getResources().getColor(R.color.color_13BF71));
        } else if(TextUtils.equals(auditidentified, "2")) {
            holder.setVisible(R.id.itemStatus, true);
            holder.setText(R.id.itemStatus, "【审核不通过】");
            holder.setTextColor(R.id.itemStatus, context.getResources().getColor(R.color.color_FF4141));
        }

        // The divider appears between rows only: with 4 items, positions 0 to 2 show the line and
        // position 3 hides it.
        if(position < getData().size()-1) {
            holder.setVisible(R.id.line,true);
        } else {
            holder.setVisible(R.id.line,false);
        }
    }

    public void setClickListener(CustomersVerifyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback for the verify button, receiving the tapped view and the request behind the row.
     */
    public interface CustomersVerifyClickListener {
        public void onClick(View view, CustomersVerifyBean bean);
    }
}
