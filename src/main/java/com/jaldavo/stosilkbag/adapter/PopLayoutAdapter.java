/*
 * Lists stored logins, with each row showing the employee's real name and a short badge taken from
 * the end of it. onCreateViewHolder inflates item_login_layout into an AddItemViewHolde.
 * bindHolder reads the name through LoginBean, then the login response, then the employee, and
 * tags the row with its LoginBean for the caller's click listener. The list and the listener are
 * kept by reference.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.module.LoginBean;

import java.util.List;

public class PopLayoutAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LoginBean> items;
    private View.OnClickListener clickListener;

    public PopLayoutAdapter(Context context, List<LoginBean> list, View.OnClickListener clickListener) {
        this.context = context;
        this.items = list;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((AddItemViewHolde) holder, position);
    }

    @NonNull
    public AddItemViewHolde inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_login_layout, parent, false);
        return new AddItemViewHolde(view);
    }

    public void bindHolder(@NonNull AddItemViewHolde holde, int position) {
        LoginBean moduleName = items.get(position);
        if (moduleName != null) {
            // An exception anywhere in the getLoginResp().getEmployee() chain is printed and
            // swallowed. That row then keeps whatever text, tag and listener its recycled holder
            // last had.
            try {
                String realName = moduleName.getLoginResp().getEmployee().getRealName();
                holde.name.setText(TextUtils.isEmpty(realName) ? "" : realName);
                // short name shows the last two characters of the name
                if (TextUtils.isEmpty(realName)) {
                    holde.shortName.setText("");
                } else {
                    // A one-character name is shown whole, since substring(length - 2) would start
                    // at -1 and throw. A three-character name gives substring(1, 3), its second
                    // and third characters.
                    if (realName.length() == 1) {
                        holde.shortName.setText(realName);
                    } else {
                        holde.shortName.setText(realName.substring(realName.length() - 2, realName.length()));
                    }
                }
                // The tag hands the row's LoginBean to the shared click listener.
                holde.itemView.setTag(moduleName);
                holde.itemView.setOnClickListener(clickListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    public interface MenuSelectListener {
        void onMenuSelected(AppMenuBean appMenuBean);
    }

    class AddItemViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.name)
        TextView name;


        public AddItemViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
