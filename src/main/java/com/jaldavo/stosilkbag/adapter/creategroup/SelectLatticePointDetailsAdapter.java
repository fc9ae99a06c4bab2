/*
 * Shows user beans as rows with a name, a short name, a duty line and a check box, for picking
 * users from one detail list. A box is checked only when the shared selection at
 * CreateGroupUtils.getInstance().count().getUsers() holds a user whose code equals the row's code.
 * That shared list is read again on every getView, so it is the only record of what is selected.
 * Clicks on the box or on its layout send the row's bean to the required StatisticsListener as add
 * or remove. A layout click then refreshes the list so the boxes are redrawn from the shared
 * selection.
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
import com.jaldavo.stosilkbag.interfaces.StatisticsListener;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class SelectLatticePointDetailsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<OrganizationUserBean> userList;
    private StatisticsListener statisticsListener;

    public SelectLatticePointDetailsAdapter(Context context, ArrayList<OrganizationUserBean> userList, StatisticsListener statisticsListener) {
        this.context = context;
        this.userList = userList;
        this.statisticsListener = statisticsListener;
    }

    @Override
    public int getCount() {

        // A null list yields zero rows.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public Object getItem(int i) {

        return userList.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(final int i, final View convertView, final ViewGroup viewGroup) {

        final OrganizationUserBean userBean = userList.get(i);

        // A fresh row is inflated on every call and convertView is never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_lattice_details_user, viewGroup, false);

        if (userBean != null) {

            TextView name = (TextView) view.findViewById(R.id.name);
            TextView shortName = (TextView) view.findViewById(R.id.shortName);
            TextView department = (TextView) view.findViewById(R.id.department);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            AutoLinearLayout checkLayout = (AutoLinearLayout) view.findViewById(R.id.checkLayout);

            // The box is cleared before the scan so a recycled state can never leave it checked.
            // getCode() is called on each selected user, so selected users must have a code.
            checkBox.setChecked(false);

            ArrayList<OrganizationUserBean> organizationUserBeans = CreateGroupUtils.getInstance().count().getUsers();

            for (OrganizationUserBean tempOrganizationUserBean : organizationUserBeans) {
                if (tempOrganizationUserBean.getCode().equals(userBean.getCode())) {
                    checkBox.setChecked(true);
                }
            }

            // The bean is stored on both the box and the layout so either click handler can pass
            // it to the listener directly.
            checkBox.setTag(userBean);
            checkBox.setOnClickListener(onCBXClickListener);
            checkLayout.setTag(userBean);
            checkLayout.setOnClickListener(onCBXLayoutClickListener);

            String realName = userBean.getRealName();
            name.setText(TextUtils.isEmpty(realName) ? "" : realName);

            // The short name keeps the last two characters: "ABCD" gives "CD", a single character
            // is kept whole, and an empty or null name gives an empty badge.
            if (TextUtils.isEmpty(realName)) {

                shortName.setText("");
            } else {

                if (realName.length() == 1) {

                    shortName.setText(realName);
                } else {

                    shortName.setText(realName.substring(realName.length() - 2, realName.length()));
                }
            }

            department.setText(TextUtils.isEmpty(userBean.getDuty()) ? "" : userBean.getDuty());
            view.setTag(userBean);
        }
        return view;
    }

    /**
     * The box has already toggled when this runs, so a checked box means the user was just picked
     * and is reported with add.
     */
    private View.OnClickListener onCBXClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            final CheckBox checkBox = (CheckBox) view;
            final Object tag = checkBox.getTag();

            if (statisticsListener != null) {

                if (checkBox.isChecked()) {

                    statisticsListener.add(checkBox, tag);
                } else {

                    statisticsListener.remove(checkBox, tag);
                }
            }
        }
    };

    /**
     * The layout does not toggle the box, so its current state is reversed: unchecked means add,
     * checked means remove. The list is refreshed only when a listener exists.
     */
    private View.OnClickListener onCBXLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);

            final Object tag = view.getTag();

            if (statisticsListener != null) {

                if (!checkBox.isChecked()) {

                    statisticsListener.add(checkBox, tag);
                } else {

                    statisticsListener.remove(checkBox, tag);
                }

                notifyDataSetChanged();
            }
        }
    };
}
