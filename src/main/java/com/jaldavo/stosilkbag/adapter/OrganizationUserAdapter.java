/*
 * Lists organization users, one row per user. Each row shows a star for favourites, a short badge
 * taken from the end of the real name, the full name, and a company and duty line. The row view
 * carries its user bean as a tag, and the single click listener given at construction is attached
 * to every row, so that listener reads the tag to learn which user was chosen.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;

import java.util.ArrayList;

public class OrganizationUserAdapter extends BaseAdapter {
    private ArrayList<OrganizationUserBean> users;
    private Context context;
    private View.OnClickListener clickListener;

    public OrganizationUserAdapter(Context context, ArrayList<OrganizationUserBean> users, View.OnClickListener clickListener) {
        this.context = context;
        this.users = users;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, while getItem and getView expect a non-null list.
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
        OrganizationUserBean userBean = users.get(position);
        // A new row is inflated on every call, so no state from an earlier row carries into this
        // one.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comm_user, parent, false);
        // A null entry returns the bare inflated layout with no tag and no click listener.
        if (userBean != null) {
            TextView tvName = view.findViewById(R.id.name);
            TextView tvShortName = view.findViewById(R.id.shortName);
            TextView tvDepartment = view.findViewById(R.id.department);
            ImageView starView = view.findViewById(R.id.star);
            // Only the value 1 shows the star; any other value removes it from the layout.
            if (userBean.getIsCollection() == 1) {
                starView.setVisibility(View.VISIBLE);
            } else {
                starView.setVisibility(View.GONE);
            }

            String realName = TextUtils.isEmpty(userBean.getRealName()) ? "" : userBean.getRealName();
            if (TextUtils.isEmpty(realName)) {
                tvShortName.setText("");
            } else {
                // The badge is the last two characters of the name, so "ABCD" gives "CD". A
                // one-character name is shown whole, and an empty name leaves the badge blank.
                if (realName.length() == 1) {
                    tvShortName.setText(realName);
                } else {
                    String shortName = realName.substring(realName.length() - 2, realName.length());
                    tvShortName.setText(shortName);
                }
            }
            tvName.setText(realName);
            String department = TextUtils.isEmpty(userBean.getDuty()) ? "" : userBean.getDuty();
            String company = userBean.getCompanyName();
            // With no duty, the line is just the company name; otherwise company and duty are
            // joined by "--", as in "Co--Manager".
            tvDepartment.setText(TextUtils.isEmpty(department) ? company : company + "--" + department);
            view.setTag(userBean);
            view.setOnClickListener(clickListener);
        }
        return view;
    }
}
