/*
 * Binds customer review records to list rows through BaseQuickAdapter's convert callback. Six text
 * fields are filled with labelled values, using "--" when a value is empty. The audit status then
 * chooses between a review button, which calls the OnMyClickListener set through
 * setOnMyClickListener, and a coloured status label. The isAudit flag given at construction
 * decides which of the two a pending record gets.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.CustomersVerifyBean;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * @Description: 客户审核列表 适配器
 */

public class CustomerVerifyAdapter extends BaseQuickAdapter<CustomersVerifyBean, BaseViewHolder>
{
    private final Context context;
    /**
     * When true, pending records show the review button; when false, they show a pending label
     * instead.
     */
    private boolean isAudit = true;
    /**
     * Set after construction and read only when a button is clicked, so it may be assigned after
     * the list has been bound.
     */
    private OnMyClickListener onMyClickListener;

    public CustomerVerifyAdapter( Context context, RecyclerView recyclerView, int layoutResId, List<CustomersVerifyBean> data, boolean isAudit )
    {
        super( recyclerView, layoutResId, data );
        this.context = context;
        this.isAudit = isAudit;
    }

    @Override protected void convert( BaseViewHolder helper, final CustomersVerifyBean item, int position, boolean isScrolling )
    {
        // Labels read customer name, customer number, customer phone, outlet name, apply time and
        // customer remark, each followed by its value or "--".
        helper.setText( R.id.itemCustomersName, String.format( "客户名称：%s", TextUtils.isEmpty( item.getSellernick() ) ? "--" : item.getSellernick() ) );
        helper.setText( R.id.itemCustomersCode, String.format( "客户编号：%s", TextUtils.isEmpty( item.getSellerid() ) ? "--" : item.getSellerid() ) );
        helper.setText( R.id.itemCustomersMobile, String.format( "客户电话：%s", TextUtils.isEmpty( item.getContactphone() ) ? "--" : item.getContactphone() ) );
        helper.setText( R.id.itemNetName, String.format( "网点名称：%s", TextUtils.isEmpty( item.getSitename() ) ? "--" : item.getSitename() ) );
        helper.setText( R.id.itemTime, String.format( "申请时间：%s", TextUtils.isEmpty( item.getCreatedate() ) ? "--" : item.getCreatedate() ) );
        helper.setText( R.id.itemRemark, String.format( "客户备注：%s", TextUtils.isEmpty( item.getRemark() ) ? "--" : item.getRemark() ) );

        String status = item.getAuditidentified();
        // Both controls are hidden first because holders are recycled; each branch below turns on
        // only the one it needs, and an unknown status leaves both hidden.
        helper.setVisible( R.id.itemToVerify, false );
        helper.setVisible( R.id.itemStatus, false );
        // Status "0" is pending, "1" approved and "2" rejected; TextUtils.equals also copes with a
        // null status, which matches none of them.
        if ( TextUtils.equals( status, "0" ) )
        {
            if ( isAudit )
            {
                helper.setVisible( R.id.itemToVerify, true );
                // A new listener is attached on each bind so it captures the current row's item
                // and not one from an earlier use of the holder.
                helper.getView( R.id.itemToVerify ).setOnClickListener( new View.OnClickListener()
                {
                    @Override public void onClick( View view )
                    {
                        if ( onMyClickListener != null )
                        {
                            onMyClickListener.onClick( view, item );
                        }
                    }
                } );
            }
            else
            {
                helper.setVisible( R.id.itemStatus, true );
                // The pending label is shown in orange; approved is shown in green and rejected in
                // red below.
                helper.setText( R.id.itemStatus, "【待审核】" );
                helper.setTextColor( R.id.itemStatus, context.getResources().getColor( R.color.color_FE7621 ) );
            }
        }
        else if ( TextUtils.equals( status, "1" ) )
        {
            helper.setVisible( R.id.itemStatus, true );
            helper.setText( R.id.itemStatus, "【审核通过】" );
            helper.setTextColor( R.id.itemStatus, context.getResources().getColor( R.color.color_13BF71 ) );
        }
        else if ( TextUtils.equals( status, "2" ) )
        {
            helper.setVisible( R.id.itemStatus, true );
            helper.setText( R.id.itemStatus, "【审核不通过】" );
            helper.setTextColor( R.id.itemStatus, context.getResources().getColor( R.color.color_FF4141 ) );
        }

        // The divider is hidden only under the last item: with five records, positions 0 to 3 show
        // it and position 4 does not.
        if ( position < getData().size() - 1 )
        {
            helper.setVisible( R.id.line, true );
        }
        else
        {
            helper.setVisible( R.id.line, false );
        }
    }

    public void setOnMyClickListener( OnMyClickListener onMyClickListener )
    {
        this.onMyClickListener = onMyClickListener;
    }

    public interface OnMyClickListener
    {
        void onClick( View view, CustomersVerifyBean bean );
    }
}
