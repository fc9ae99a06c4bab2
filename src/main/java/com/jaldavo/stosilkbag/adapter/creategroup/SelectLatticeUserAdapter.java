/*
 * Backs a list of users for group creation, using the item_select_lattice_details_user layout and
 * no star. Each checkbox's state comes from the users list reached through
 * CreateGroupUtils.getInstance().count(), matched by user code. Clicks on the box or the row are
 * passed to the CompoundButtonListener as onChecked or onUnchecked, and a row click then redraws
 * the list so the boxes reflect that shared selection.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.listener.CompoundButtonListener;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class SelectLatticeUserAdapter extends BaseAdapter {
    private ArrayList<OrganizationUserBean> users;
    private Context context;
    private CompoundButtonListener listener;

    /**
     * This is the only constructor, so the listener is always supplied by the caller, though the
     * click handlers still check it for null.
     */
    public SelectLatticeUserAdapter(Context context, ArrayList<OrganizationUserBean> users, CompoundButtonListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrganizationUserBean user = users.get(position);
        // A fresh row is inflated every time instead of reusing convertView, so each row starts
        // from the layout's defaults.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_select_lattice_details_user, parent, false);

        if (user != null){
            TextView name = (TextView)convertView. findViewById(R.id.name);
            TextView shortName = (TextView)convertView. findViewById(R.id.shortName);
            TextView department = (TextView)convertView. findViewById(R.id.department);
            CheckBox userSelectBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            AutoLinearLayout checkLayout = (AutoLinearLayout) convertView.findViewById(R.id.checkLayout);

            // Reset, then tick the box if any selected user has the same code as this row's user.
            userSelectBox.setChecked(false);
            for (OrganizationUserBean userBean : CreateGroupUtils.getInstance().count().getUsers()){
                if (userBean.getCode().equals(user.getCode())){
                    userSelectBox.setChecked(true);
                }
            }
            // The user is kept as the box's tag so the box listener can hand it to the
            // CompoundButtonListener.
            userSelectBox.setTag(user);
            userSelectBox.setOnClickListener(boxClickListener);
            checkLayout.setOnClickListener(rowClickListener);
            String realName = user.getRealName();
            name.setText(TextUtils.isEmpty(realName) ? "":realName);
            // The badge holds the last two characters, so "ABCD" shows "CD"; a single character is
            // shown as is, and an empty name leaves the badge blank.
            if (TextUtils.isEmpty(realName)){
                shortName.setText("");
            }else if (realName.length() == 1){
                shortName.setText(realName);
            }else{
                shortName.setText(realName.substring(realName.length()-2,realName.length()));
            }

            department.setText(TextUtils.isEmpty(user.getDuty()) ? "":user.getDuty());
            convertView.setTag(user);
        }

        return convertView;
    }


    /**
     * 复选框，点击
     */
    private View.OnClickListener boxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // By the time onClick fires the CheckBox has already toggled, so isChecked gives the
            // state the user just chose.
            CheckBox checkBox = (CheckBox) v;
            Object tag = v.getTag();
            if (listener != null){
                if (checkBox.isChecked()){
                    // 选中
                    listener.onChecked(checkBox, tag);
                }else{
                    // 取消
                    listener.onUnchecked(checkBox, tag);
                }
            }
        }
    };

    /**
     * 整行，点击
     */
    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The row does not change the box itself; it reports the opposite of the box's current
            // state and leaves the change to the listener.
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            Object tag = view.getTag();
            if (listener != null){
                if (!checkBox.isChecked()){
                    // 未选中 -> 选中
                    listener.onChecked(checkBox, tag);
                }else{
                    // 已选中 -> 取消
                    listener.onUnchecked(checkBox, tag);
                }
                // Rebuilding the rows rereads the shared selection, which updates the box after
                // the listener has run.
                notifyDataSetChanged();
            }
        }
    };
}
