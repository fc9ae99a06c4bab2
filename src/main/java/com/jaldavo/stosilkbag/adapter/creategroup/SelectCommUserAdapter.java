/*
 * Backs a list of organization users that can be picked for a new group, with a star shown when a
 * user's isCollection value is 1. Each row's checkbox state is read from the users list held by
 * CreateGroupUtils.getInstance().count(), so the selection lives outside the adapter. Clicks on
 * the checkbox or on the whole row become onChecked or onUnchecked calls on the optional
 * CompoundButtonListener, which is expected to update that selection.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.listener.CompoundButtonListener;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.jaldavo.stosilkbag.views.UserSelectCheckBox;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class SelectCommUserAdapter extends BaseAdapter {
    private CompoundButtonListener listener;
    private ArrayList<OrganizationUserBean> users;
    private Context context;

    public SelectCommUserAdapter(Context context, ArrayList<OrganizationUserBean> users) {
        this.context = context;
        this.users = users;
    }

    /**
     * With the two-argument constructor the listener stays null, so rows render but clicks report
     * nothing.
     */
    public SelectCommUserAdapter(Context context, ArrayList<OrganizationUserBean> users, CompoundButtonListener listener) {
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
        // A new row is inflated on every call and convertView is ignored, so no checked state or
        // tag carries over from an earlier row.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_select_comm_user, parent, false);

        if (user != null){
            TextView name = (TextView)convertView. findViewById(R.id.name);
            TextView shortName = (TextView)convertView. findViewById(R.id.shortName);
            TextView department = (TextView)convertView. findViewById(R.id.department);
            ImageView star = (ImageView)convertView. findViewById(R.id.star);
            UserSelectCheckBox userSelectBox = (UserSelectCheckBox) convertView.findViewById(R.id.checkBox);
            AutoLinearLayout checkLayout = (AutoLinearLayout) convertView.findViewById(R.id.checkLayout);

            star.setVisibility(user.getIsCollection() == 1?View.VISIBLE:View.GONE);
            String realName = TextUtils.isEmpty(user.getRealName()) ? "":user.getRealName();
            // The badge shows the last two characters of the name: "ABCD" gives "CD", a
            // one-character name is shown whole, and an empty or null name gives an empty badge.
            if (TextUtils.isEmpty(realName)){
                shortName.setText("");
            }else if (realName.length() == 1){
                shortName.setText(realName);
            }else{
                shortName.setText(realName.substring(realName.length()-2,realName.length()));
            }

            name.setText(realName);
            department.setText(TextUtils.isEmpty(user.getDuty()) ? "":user.getDuty());
            convertView.setTag(user);

            // The box is reset first and then checked if any user in the shared selection has the
            // same code, so a different object for the same user still counts as selected.
            userSelectBox.setChecked(false);
            for (OrganizationUserBean userBean : CreateGroupUtils.getInstance().count().getUsers()){
                if (user.getCode().equals(userBean.getCode())){
                    userSelectBox.setChecked(true);
                }
            }
            // Both the box and the row carry the user as tag so the click listeners can pass it to
            // the listener.
            userSelectBox.setTag(user);
            userSelectBox.setOnClickListener(boxClickListener);
            checkLayout.setTag(user);
            checkLayout.setOnClickListener(rowClickListener);
        }

        return convertView;
    }


    /**
     * 复选框，点击
     */
    private View.OnClickListener boxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A CheckBox has already toggled itself when onClick runs, so isChecked is the new
            // state: true means the user was just ticked.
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
            // A row click does not toggle the box; it reads the current state and reports the
            // opposite change to the listener.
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
                // Redrawing rebuilds every row from the shared selection, which is how the box
                // shows the listener's change; this only runs when a listener is set.
                notifyDataSetChanged();
            }
        }
    };
}
