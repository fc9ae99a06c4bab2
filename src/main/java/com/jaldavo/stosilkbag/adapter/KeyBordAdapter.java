/*
 * Renders a keypad for entering a payment password from a list of key entries, each giving a
 * number and a key label. Styling depends on the holder's layout position: positions 9 and 11 get
 * a flat grey background instead of the pressable selector. Position 11 swaps its text for an
 * icon. Presses are forwarded as the key's position to a listener installed through setListener,
 * which must be set before any key is tapped.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.retrofit.resp.PayBean;

import java.util.List;

public class KeyBordAdapter extends RecyclerView.Adapter<KeyBordAdapter.UserViewHolde> {
    private Context context;
    /**
     * Order matters. Index i is both the data for key i and the position the style rules test.
     */
    private List<PayBean> pays;

    private OnKeyClickListener listener;
    public KeyBordAdapter(Context context, List<PayBean> pays) {
        this.context = context;
        this.pays = pays;
    }

    @Override
    public UserViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.rv_setting_pay_pwd_item, parent, false);
        return new UserViewHolde(inflate);
    }

    @Override
    public void onBindViewHolder(UserViewHolde holder, final int position) {

            // keys 9 and 11 use the plain background; key 11 shows the icon instead of text
            if (holder.getLayoutPosition() == 9 || holder.getLayoutPosition() == 11) {
                holder.ll_item_text.setBackgroundResource(R.color.color_D2D5DB);
            } else {
                holder.ll_item_text.setBackgroundResource(R.drawable.selector_item_paypwd_bg);
            }

            // Both branches set the visibility of both views, so a recycled holder moved to or
            // from position 11 does not keep the wrong one.
            if (holder.getLayoutPosition() == 11) {
                holder.ll_item_text.setVisibility(View.GONE);
                holder.tv_item_icon.setVisibility(View.VISIBLE);
            } else {
                holder.ll_item_text.setVisibility(View.VISIBLE);
                holder.tv_item_icon.setVisibility(View.GONE);
            }

            // Labels are filled for every key, including position 11, where the text block is
            // hidden.
            holder.tv_item_num.setText(pays.get(position).getNum());
            holder.tv_item_key.setText(pays.get(position).getKey());


        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be installed before the keypad
                // accepts taps.
                listener.onKeyClick(position);
            }
        });
    }

    public void setListener(OnKeyClickListener listener) {
        this.listener = listener;
    }
    public interface OnKeyClickListener {
        void onKeyClick(int position);
    }



    @Override
    public int getItemCount() {
        // A null list shows no keys.
        return pays == null ? 0 : pays.size();
    }

    class UserViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_text)
        LinearLayout ll_item_text;
        @BindView(R.id.tv_item_num)
        TextView tv_item_num;
        @BindView(R.id.tv_item_key)
        TextView tv_item_key;
        @BindView(R.id.tv_item_icon)
        AppCompatImageView tv_item_icon;
        @BindView(R.id.rlContent)
        RelativeLayout rlContent;

        public UserViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
