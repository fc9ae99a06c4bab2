/*
 * Shows feedback types as a list of labels. Types whose flag is enabled get a colored background
 * with white text; the rest are drawn in grey with dark text. The adapter does not change anything
 * itself when a label is tapped. Each label reports its position to the listener installed through
 * setListener.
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
import com.jaldavo.stosilkbag.retrofit.NamedFlag;

import java.util.List;

public class FeedBackTypeAdapter extends RecyclerView.Adapter<FeedBackTypeAdapter.FeedBackTypeHolder> {
    private Context context;
    private List<NamedFlag> types;
    /**
     * Optional. While it is null, taps on labels are ignored.
     */
    OnTypeClickListener listener;

    public FeedBackTypeAdapter(Context context, List<NamedFlag> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public FeedBackTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_goods_type_bottom, parent, false);
        return new FeedBackTypeHolder(inflate);
    }

    @Override
    public void onBindViewHolder(FeedBackTypeHolder holder, final int position) {

        holder.tvType.setText(types.get(position).getName());
        // Each branch sets both background and text color, so a recycled label never keeps the
        // other state's colors.
        if (types.get(position).isEnabled()) {
            holder.tvType.setBackgroundColor(context.getResources().getColor(R.color.c_fffe7621));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvType.setBackgroundColor(context.getResources().getColor(R.color.color_F5F5F5));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.c_333333));
        }
        
        holder.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position captured at bind time. The receiver maps it back into
                    // the types list.
                    listener.onTypeClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    class FeedBackTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;

        public FeedBackTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tapped type, given its index in the list passed to the constructor.
     */
    public interface OnTypeClickListener{
        void onTypeClick(int position);

    }


}
