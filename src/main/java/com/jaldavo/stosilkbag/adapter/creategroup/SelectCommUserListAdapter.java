/*
 * Shows user beans as rows with a name, a short name, a duty line, a star and a check box.
 * Selection state does not live in this adapter. Each getView reads it from the shared selection
 * at CreateGroupUtils.getInstance().count().getUsers() and checks a row's box only if that list
 * holds a user with the same code. Clicks on the box or on the layout around it go to the
 * StatisticsListener as add or remove. A layout click also refreshes the list, so every box is
 * redrawn from the shared selection. Built with the two-argument constructor, the listener is null
 * and clicks never reach add or remove.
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
import com.jaldavo.stosilkbag.interfaces.StatisticsListener;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.utils.creategroup.CreateGroupUtils;
import com.jaldavo.stosilkbag.views.UserSelectCheckBox;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class SelectCommUserListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<OrganizationUserBean> userList;
    private StatisticsListener statisticsListener;

    public SelectCommUserListAdapter(Context context, ArrayList<OrganizationUserBean> userList) {
        this.context = context;
        this.userList = userList;
    }

    public SelectCommUserListAdapter(Context context, ArrayList<OrganizationUserBean> userList, StatisticsListener statisticsListener) {
        this.context = context;
        this.userList = userList;
        this.statisticsListener = statisticsListener;
    }

    @Override
    public int getCount() {

        // A null list shows as an empty list instead of failing.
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

        // A new row is inflated on every call and convertView is ignored, so one row's state can
        // never carry over into another.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_comm_user, viewGroup, false);

        if (userBean != null) {

            TextView name = (TextView) view.findViewById(R.id.name);
            TextView shortName = (TextView) view.findViewById(R.id.shortName);
            TextView department = (TextView) view.findViewById(R.id.department);
            ImageView star = (ImageView) view.findViewById(R.id.star);
            UserSelectCheckBox checkBox = (UserSelectCheckBox) view.findViewById(R.id.checkBox);
            AutoLinearLayout checkLayout = (AutoLinearLayout) view.findViewById(R.id.checkLayout);

            // The star shows only when getIsCollection() returns exactly 1; any other value hides
            // it.
            star.setVisibility(userBean.getIsCollection() == 1 ? View.VISIBLE : View.GONE);

            String realName = TextUtils.isEmpty(userBean.getRealName()) ? "" : userBean.getRealName();
            // The short name is the last two characters, so "ABCD" shows "CD". A one-character
            // name is shown whole, because substring(length - 2) would start at -1 and throw. An
            // empty or null name gives a blank badge.
            if (TextUtils.isEmpty(realName)) {

                shortName.setText("");
            } else {

                if (realName.length() == 1) {

                    shortName.setText(realName);
                } else {

                    shortName.setText(realName.substring(realName.length() - 2, realName.length()));
                }
            }

            name.setText(realName);
            department.setText(TextUtils.isEmpty(userBean.getDuty()) ? "" : userBean.getDuty());
            view.setTag(userBean);

            // The box is cleared first so it ends checked only if the scan below finds a match.
            // userBean.getCode() is called for every selected user, so a row's code must not be
            // null.
            checkBox.setChecked(false);

            ArrayList<OrganizationUserBean> organizationUserBeans = CreateGroupUtils.getInstance().count().getUsers();

            for (OrganizationUserBean uBean : organizationUserBeans) {

                if (userBean.getCode().equals(uBean.getCode())) {

                    checkBox.setChecked(true);
                }
            }

            // Both the box and its layout carry the bean as their tag, so the click handlers get
            // the user without looking up a position.
            checkBox.setTag(userBean);
            checkBox.setOnClickListener(onCBXClickListener);
            checkLayout.setTag(userBean);
            checkLayout.setOnClickListener(onCBXLayoutClickListener);
        }

        return view;
    }

    /**
     * CompoundButton toggles itself before calling its click listener, so isChecked() here is the
     * new state: checked means add, unchecked means remove.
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
     * A layout click does not toggle the box, so the test is reversed: an unchecked box means add.
     * The list is then refreshed so the box shows the shared selection instead of being toggled
     * here.
     */
    private View.OnClickListener onCBXLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);

            // The tag is read from the layout rather than the box, but both hold the same bean,
            // set together in getView.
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
