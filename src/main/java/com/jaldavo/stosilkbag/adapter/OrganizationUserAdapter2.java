/*
 * Lists organization users as rows showing the full name, a two-character short name and the duty,
 * each row tagged with its user. A tap either hands the user back as a selection or opens the
 * user's card. When BaseOrganizationActivity.selectMode is non-empty, the contact activities on
 * the stack are finished, the user is posted as a sticky EventBus event, a select mode is cleared
 * and the host activity finishes. Otherwise PersonalCardActivity starts for that user.
 */
package com.jaldavo.stosilkbag.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.app.STOActivityStack;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;

import java.util.ArrayList;
import java.util.LinkedList;

public class OrganizationUserAdapter2 extends BaseAdapter {

    private Activity activity;
    private ArrayList<OrganizationUserBean> users;

    public OrganizationUserAdapter2(Activity activity, ArrayList<OrganizationUserBean> users) {
        this.activity = activity;
        this.users = users;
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
        View view = LayoutInflater.from(activity).inflate(R.layout.item_lattice_user,parent,false);

        // A null user gets the inflated but empty row.
        if(user == null) return view;
        TextView name = (TextView)view.findViewById(R.id.name);
        TextView shortName2 = (TextView)view.findViewById(R.id.shortName);
        TextView department = (TextView)view.findViewById(R.id.department);

        String nameValue = user.getRealName();
        name.setText(TextUtils.isEmpty(nameValue) ? "" : nameValue);

        //截取后两个字
        if(TextUtils.isEmpty(nameValue)){
            shortName2.setText("");
        } else if(nameValue.length() == 1) {//特殊处理
            shortName2.setText(nameValue);
        }else {
            shortName2.setText(nameValue.substring(nameValue.length() - 2, nameValue.length()));
        }
        department.setText(TextUtils.isEmpty(user.getDuty()) ? "" : user.getDuty());
        view.setTag(user);
        view.setOnClickListener(itemClickListener);
        return view;
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrganizationUserBean item = (OrganizationUserBean)v.getTag();

            if(!TextUtils.isEmpty(BaseOrganizationActivity.selectMode)) {

                LinkedList<Activity> linkedList =  STOActivityStack.getInstance().getActivities();
                STOActivityStack.getInstance().finishContactActivities(linkedList);

                // Posted as sticky, so EventBus keeps the user and also delivers it to a
                // subscriber that registers later.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(item);
                BaseStatisticsOrganizationActivity.selectMode = "";

                activity.finish();
            } else {
                PersonalCardActivity.start(activity,item);
            }
        }
    };

}
