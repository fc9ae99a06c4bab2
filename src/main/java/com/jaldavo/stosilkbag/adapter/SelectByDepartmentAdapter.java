/*
 * Shows organization users as selectable rows and marks each user already in the shared selection
 * held by CreateGroupUtils. onCreateViewHolder inflates a row and binds its views through
 * ButterKnife. onBindViewHolder fills name, short name and duty, then tags the checkbox, the check
 * layout and the whole row with the user's bean. Shared click listeners read that tag: the
 * checkbox and the layout report selection changes to the CompoundButtonListener, and the row
 * opens PersonalCardActivity for that user.
 */
package com.jaldavo.stosilkbag.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.listener.CompoundButtonListener;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class SelectByDepartmentAdapter extends RecyclerView.Adapter{
    private Activity activity;
    /**
     * Read directly by bind and by the item count; a null list shows as zero rows, so bind is
     * never reached.
     */
    ArrayList<OrganizationUserBean>users;
    /**
     * Receives onChecked or onUnchecked for each selection change; when null, checkbox and layout
     * clicks are not reported.
     */
    private CompoundButtonListener selectionListener;

    public SelectByDepartmentAdapter(Activity activity, ArrayList<OrganizationUserBean> users,
                                     CompoundButtonListener selectionListener) {
        this.activity = activity;
        this.users = users;
        this.selectionListener = selectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        viewHolder = createDepartmentViewHolder(parent,viewType);
        return viewHolder;
    }

    public DepartmentViewHolder createDepartmentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_comm_select_user, parent, false);
        return new DepartmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDepartmentViewHolder((DepartmentViewHolder)holder, position);
    }

    /**
     * One instance serves every row, because the bean comes from the tag put on the itemView
     * during bind.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrganizationUserBean bean = (OrganizationUserBean) v.getTag();
            PersonalCardActivity.start(activity, bean);
        }
    };

    public void bindDepartmentViewHolder(DepartmentViewHolder holder, int position) {
        OrganizationUserBean bean = users.get(position);
        if (bean != null) {
            String name = bean.getRealName();
            holder.name.setText(TextUtils.isEmpty(name) ? "" : name);//姓名
            if (TextUtils.isEmpty(name)) {
                holder.shortName.setText("");//简称
            }else {
                // A one-character name is shown whole, since substring(length-2) would start at -1
                // and throw. Longer names show their last two characters, e.g. a four-character
                // name gives substring(2, 4).
                if (name.length() == 1) {
                    holder.shortName.setText(name);//简称
                }else {
                    holder.shortName.setText(name.substring(name.length()-2, name.length()));//简称
                }
            }
            holder.department.setText(TextUtils.isEmpty(bean.getDuty()) ? "" : bean.getDuty());//部门
            // Reset first because holders are recycled; without it a row could keep the checked
            // state of the user it showed before. The loop then checks the box if any selected
            // user has the same code.
            holder.checkBox.setChecked(false);
            ArrayList<OrganizationUserBean>userBeanArrayList = CreateGroupUtils.getInstance().count().getUsers();
            for (OrganizationUserBean bean1:userBeanArrayList) {
                if (bean1.getCode().equals(bean.getCode())) {
                    holder.checkBox.setChecked(true);
                }
            }
            // The bean goes on each clickable view so the shared listeners can tell which user was
            // clicked.
            holder.checkBox.setTag(bean);
            holder.checkBox.setOnClickListener(checkBoxClickListener);
            holder.checkLayout.setTag(bean);
            holder.checkLayout.setOnClickListener(checkLayoutClickListener);
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    private View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            Object empInfo = cb.getTag();
            if (selectionListener != null) {
                // A CheckBox toggles itself before onClick runs, so isChecked is already the new
                // state and maps straight to onChecked or onUnchecked.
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
                // A click on the layout does not toggle the checkbox, so an unchecked box means
                // the user is being added and a checked one means removed.
                if (!cb.isChecked()) {
                    selectionListener.onChecked(cb, empInfo);
                }else {
                    selectionListener.onUnchecked(cb, empInfo);
                }
                // Rebinds every row, so each checkbox is re-read from the CreateGroupUtils
                // selection instead of being set here.
                notifyDataSetChanged();
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Object empInfo = buttonView.getTag();
            if (selectionListener != null) {
                if (isChecked){
                    selectionListener.onChecked(buttonView, empInfo);
                }else {
                    selectionListener.onUnchecked(buttonView, empInfo);
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return users==null?0:users.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills these fields by id.
     */
    class DepartmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shortName)
        TextView shortName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.department)
        TextView department;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.checkLayout)
        AutoLinearLayout checkLayout;

        public DepartmentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
