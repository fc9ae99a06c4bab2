/*
 * Inflates item_main_message rows, each with a holder whose views ButterKnife binds when it is
 * created. The row count is the constant five and does not depend on the messages list.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.MainMessageBean;

import java.util.List;

public class MainMessageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MainMessageBean> messages;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only source of holders here.
        bindViewHolder((MainMessageViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public MainMessageAdapter(Context context, List<MainMessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }


    public MainMessageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so its layout params apply and
        // RecyclerView can attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_message,parent,false);
        MainMessageViewHolder mainMessageViewHolder = new MainMessageViewHolder(view);
        return mainMessageViewHolder;
    }

    public void bindViewHolder(MainMessageViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 5;
    }

    class MainMessageViewHolder extends RecyclerView.ViewHolder {
        public MainMessageViewHolder(View itemView) {
            super(itemView);
            // Fills any annotated view fields of this holder from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
