/*
 * Builds a vertical stack of cards from a mixed list of beans, one inflated layout per recognised
 * bean type, in list order. setItems is the single entry point: it replaces the held list, drops
 * old children, prepares the inflater and dispatches each item by its runtime type to a builder
 * that appends its view. Items of any other type add nothing.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.adapter.DateTaskAdapter;
import com.jaldavo.stosilkbag.module.BusinessDataBean;
import com.jaldavo.stosilkbag.module.DateTaskBean;
import com.jaldavo.stosilkbag.module.OrderDateBean;
import com.jaldavo.stosilkbag.module.PrescriptionDataBean;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class MenuBottomView extends AutoLinearLayout {

    /**
     * Holds a copy of the last list passed to setItems; the loop that builds the views iterates
     * the argument, not this field.
     */
    private ArrayList<Object> items = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    public MenuBottomView(Context context) {
        super(context);
        this.context = context;
    }

    public MenuBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MenuBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public MenuBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public void setItems(ArrayList<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        removeAllViews();
        // Must be set before the add methods run, since each of them inflates through this field.
        this.inflater = LayoutInflater.from(getContext());
        for (Object item : items) {
            if (item instanceof DateTaskBean) {
                addDateTaskView((DateTaskBean) item);
            } else if (item instanceof OrderDateBean) {
                addOrderView((OrderDateBean) item);
            } else if (item instanceof BusinessDataBean) {
                addBusinessView((BusinessDataBean) item);
            } else if (item instanceof PrescriptionDataBean) {
                addPrescriptionView((PrescriptionDataBean) item);
            }
        }
    }

    private void addDateTaskView(DateTaskBean item) {
        View view = inflater.inflate(R.layout.item_data_task, null);
        // Only a non-empty task list gets a RecyclerView set up; otherwise the card is still added
        // with its list left empty.
        if (item != null && item.getDataList() != null && item.getDataList().size() > 0) {
            RecyclerView taskRecyclerView = (RecyclerView) view.findViewById(R.id.timeDateRecyclerView);
            // Sizes the list to show every row at once at 71dp per row: three tasks give 213dp,
            // converted to pixels for the layout height.
            int listHeight = ViewUtils.Dp2Px(context, 71.0F * item.getDataList().size());
            taskRecyclerView.getLayoutParams().height = listHeight;
            DateTaskAdapter dateTaskAdapter = new DateTaskAdapter(context, item.getDataList());
            taskRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            taskRecyclerView.setItemAnimator(new DefaultItemAnimator());
            taskRecyclerView.setAdapter(dateTaskAdapter);
        }
        addView(view);
    }

    private void addOrderView(OrderDateBean item) {
        View view = inflater.inflate(R.layout.item_order_view, null);
        addView(view);
    }

    private void addBusinessView(BusinessDataBean item) {
        View view = inflater.inflate(R.layout.item_business_data, null);
        addView(view);
    }

    private void addPrescriptionView(PrescriptionDataBean item) {
        View view = inflater.inflate(R.layout.item_prescription_data, null);
        addView(view);
    }

}
