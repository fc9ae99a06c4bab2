/*
 * Lists stored logins in a popup, with each row showing the employee's name and a delete icon. Row
 * taps go to the caller's listener with the row's LoginBean as the tag. Delete taps go to
 * deleteClickListener, which removes the matching login from the AllUserBean returned by
 * STOApplication.getAllUserBean and hands the bean back through setAllUserBean. It then drops the
 * entry from this adapter's list and redraws. The list is kept by reference, so removals here also
 * change the caller's list.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.AllUserBean;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.module.LoginBean;

import java.util.ArrayList;
import java.util.List;

public class PopLoginLayoutAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LoginBean> items;
    private View.OnClickListener itemClickListener;

    public PopLoginLayoutAdapter(Context context, List<LoginBean> list, View.OnClickListener itemClickListener) {
        this.context = context;
        this.items = list;
        this.itemClickListener = itemClickListener;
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
        View view = LayoutInflater.from(context).inflate(R.layout.pop_item_login, parent, false);
        return new AddItemViewHolde(view);
    }

    public void bindHolder(@NonNull AddItemViewHolde holde, int position) {
        // A null entry is skipped, and its holder keeps the contents it had before.
        LoginBean moduleName = items.get(position);
        if (moduleName != null) {
            // Any exception in the login, employee or name chain is printed and swallowed. That
            // row then keeps its recycled holder's earlier text and listeners.
            try {
                String realName = moduleName.getLoginResp().getEmployee().getRealName();
                holde.name.setText(TextUtils.isEmpty(realName) ? "" : realName);
                // short name shows the last two characters of the name
                if (TextUtils.isEmpty(realName)) {
                    holde.shortName.setText("");
                } else {
                    // Single-character names are used whole, because substring(length - 2) would
                    // start at -1. A name of length 4 gives substring(2, 4).
                    if (realName.length() == 1) {
                        holde.shortName.setText(realName);
                    } else {
                        holde.shortName.setText(realName.substring(realName.length() - 2, realName.length()));
                    }
                }
                // The badge text is computed but then hidden, so only the full name shows in this
                // layout.
                holde.shortName.setVisibility(View.GONE);
                // The delete icon and the row carry the same LoginBean, which is how each listener
                // finds its entry.
                holde.delUser.setTag(moduleName);
                holde.delUser.setOnClickListener(deleteClickListener);
                holde.itemView.setTag(moduleName);
                holde.itemView.setOnClickListener(itemClickListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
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
        @BindView(R.id.delUser)
        ImageView delUser;


        public AddItemViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The icon's tag is the LoginBean set in bindHolder for this row.
            LoginBean loginBean = (LoginBean) v.getTag();
            AllUserBean allUserBean = STOApplication.getAllUserBean();
            ArrayList<LoginBean> loginBeans = allUserBean.getLoginBeans();
            // find the last stored login of the same employee
            LoginBean deleteBC = null;
            for (LoginBean login : loginBeans) {
                try {
                    // Stored logins are matched by employee id rather than by object identity. If
                    // the id chain fails for one stored entry, the exception is printed and that
                    // entry is skipped.
                    if (login.getLoginResp().getEmployee().getId().equals(loginBean.getLoginResp().getEmployee().getId())) {
                        deleteBC = login;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // When no stored login matches, neither the store nor the popup list changes.
            if (deleteBC != null) {
                loginBeans.remove(deleteBC);
                // The shortened list is written back into the bean, and the bean is then handed to
                // STOApplication.setAllUserBean.
                allUserBean.setLoginBeans(loginBeans);
                // The tagged bean came from items, so this removes exactly the tapped row from the
                // popup list.
                items.remove(loginBean);
                STOApplication.setAllUserBean(allUserBean);
                // Every row is redrawn, because the positions after the removed row shift down by
                // one.
                notifyDataSetChanged();
            }
        }
    };
}
