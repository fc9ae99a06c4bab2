/*
 * Shows search results as selectable user rows, optionally highlighting the search keyword in each
 * name. Each row's checkbox starts from whether the user's code is in the CreateGroupUtils
 * selection. The checkbox and check layout are tagged with the user's bean, and clicks on either
 * are reported to the CompoundButtonListener. Rows show company and duty together and have no
 * row-wide click handler. setSearchKeyword only stores the keyword; rows use it on their next
 * bind.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.listener.CompoundButtonListener;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.jaldavo.stosilkbag.views.UserSelectCheckBox;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class SelectSearchUserAdapter extends RecyclerView.Adapter{
    /**
     * Null or empty means names are shown without highlighting.
     */
    private String searchKeyword;//搜索内容
    private ArrayList<OrganizationUserBean>users;
    private Context context;
    private CompoundButtonListener selectionListener;

    public SelectSearchUserAdapter(Context context, ArrayList<OrganizationUserBean> users, CompoundButtonListener listener) {
        this.context = context;
        this.users = users;
        this.selectionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    public UserViewHolde createUserViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_comm_user, parent, false);
        return new UserViewHolde(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUserViewHolder((UserViewHolde)holder, position);
    }

    public void bindUserViewHolder(UserViewHolde holder, int position) {
        OrganizationUserBean bean = users.get(position);
        if (bean != null) {
            String name;
            name = bean.getRealName();
            if (TextUtils.isEmpty(name)){
                holder.shortName.setText("");
            }else {
                // One-character names are shown whole, because substring(length-2) would start at
                // -1. Longer names keep the last two characters, e.g. length 3 gives substring(1,
                // 3).
                if (name.length() == 1) {
                    holder.shortName.setText(name);//简称
                }else {
                    holder.shortName.setText(name.substring(name.length()-2, name.length()));//简称
                }
            }
            // The name and the stored keyword go to KeywordHighlighter.highlight with a fixed
            // colour string, and the returned CharSequence replaces the plain name.
            if (!TextUtils.isEmpty(searchKeyword)) {
                CharSequence nameText = KeywordHighlighter.highlight("#FE7621", name, searchKeyword);
                holder.name.setText(nameText);
            }else {
                holder.name.setText(name);
            }
            String duty = "";
            duty = (TextUtils.isEmpty(bean.getDuty()) ? "" : bean.getDuty());//职位
            String department = bean.getCompanyName();
            // Duty is appended only when present: company "Sales" with duty "Lead" shows
            // "Sales--Lead", and with no duty just "Sales".
            String comText = TextUtils.isEmpty(duty)? department: department + "--" + duty;
            holder.department.setText(comText);
            // Recycled holders would otherwise keep the previous user's check state. The loop
            // below re-checks the box if any selected user shares this code.
            holder.checkBox.setChecked(false);
            ArrayList<OrganizationUserBean>userBeanArrayList = CreateGroupUtils.getInstance().count().getUsers();
            for (OrganizationUserBean bean1:userBeanArrayList) {
                if (bean1.getCode().equals(bean.getCode())) {
                    holder.checkBox.setChecked(true);
                }
            }
            // Tags let the shared listeners recover the clicked user.
            holder.checkBox.setTag(bean);
            holder.checkBox.setOnClickListener(checkBoxClickListener);
            holder.checkLayout.setTag(bean);
            holder.checkLayout.setOnClickListener(checkLayoutClickListener);
        }
    }

    private View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            Object empInfo = cb.getTag();
            if (selectionListener != null) {
                // The state read here is the box's state when the click reaches this listener:
                // checked reports onChecked, unchecked reports onUnchecked.
                if (cb.isChecked()){
                    selectionListener.onChecked(cb, empInfo);
                }else {
                    selectionListener.onUnchecked(cb, empInfo);
                }
            }
        }
    };

    //linearLater点击选中选项
    private View.OnClickListener checkLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v.findViewById(R.id.checkBox);
            Object empInfo = v.getTag();
            if (selectionListener != null) {
                // The layout click leaves the box untouched, so an unchecked box means select and
                // a checked one means deselect.
                if (!cb.isChecked()) {
                    selectionListener.onChecked(cb, empInfo);
                }else {
                    selectionListener.onUnchecked(cb, empInfo);
                }
                // Rebinds all rows so each checkbox reflects the CreateGroupUtils selection after
                // the listener has handled the change.
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return users==null?0:users.size();
    }

    /**
     * Does not refresh rows; existing rows show the new keyword only after the adapter is notified
     * and rebinds them.
     */
    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }


    /**
     * Holds one row's views, filled by id when ButterKnife.bind runs in the constructor.
     */
    class UserViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.department)
        TextView department;
        @BindView(R.id.checkBox)
        UserSelectCheckBox checkBox;
        @BindView(R.id.checkLayout)
        AutoLinearLayout checkLayout;

        public UserViewHolde(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
