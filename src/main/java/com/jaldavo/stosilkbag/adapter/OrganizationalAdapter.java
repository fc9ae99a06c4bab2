/*
 * Lists organizations as tappable rows labelled with the name and staff count, and routes a tap to
 * the next screen. Each row's layout view carries its SearchOrganizationResp as a tag and shares
 * the single clickListener. That listener reads the tag, clears the static
 * BaseOrganizationActivity.organizations list and opens ChildeActivity or ProvinceActivity
 * according to the organize type. It then finishes the hosting activity. The activity is used both
 * to inflate rows and to start and finish screens.
 */
package com.jaldavo.stosilkbag.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.ChildeActivity;
import com.jaldavo.stosilkbag.activity.contacts.organizational.ProvinceActivity;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class OrganizationalAdapter extends RecyclerView.Adapter {
    /**
     * Organize types "1" and "2" open ChildeActivity with the organization under the extra key
     * KEY_ORAGNIZATION. Types "3" and "4" open ProvinceActivity with it under FROM.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SearchOrganizationResp orgObj = (SearchOrganizationResp) v.getTag();
            if (orgObj != null) {
                // The clear runs before any type check, so every tagged tap empties the shared
                // list. With a type other than "1" to "4", the tap only clears it and stays on
                // this screen.
                BaseOrganizationActivity.organizations.clear();
                if (orgObj.getOrganizeType().equals("1")) {
                    Intent intent = new Intent(activity, ChildeActivity.class);
                    intent.putExtra("KEY_ORAGNIZATION", orgObj);
                    ActivityUtils.startActivity(intent);
                    // Finishing right after starting replaces this screen instead of leaving it on
                    // the back stack.
                    activity.finish();
                } else if (orgObj.getOrganizeType().equals("2")) {
                    Intent intent = new Intent(activity, ChildeActivity.class);
                    intent.putExtra("KEY_ORAGNIZATION", orgObj);
                    ActivityUtils.startActivity(intent);
                    activity.finish();
                } else if (orgObj.getOrganizeType().equals("3")) {
                    Intent intent = new Intent(activity, ProvinceActivity.class);
                    intent.putExtra("FROM", orgObj);
                    ActivityUtils.startActivity(intent);
                    activity.finish();
                } else if (orgObj.getOrganizeType().equals("4")) {
                    Intent intent = new Intent(activity, ProvinceActivity.class);
                    intent.putExtra("FROM", orgObj);
                    ActivityUtils.startActivity(intent);
                    activity.finish();
                }
            }
        }
    };
    private Activity activity;
    private List<SearchOrganizationResp> items;

    public OrganizationalAdapter(Activity activity, List<SearchOrganizationResp> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OrganizationalHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView requests no rows.
        return items == null ? 0 : items.size();
    }

    public OrganizationalHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_organizational, parent, false);
        return new OrganizationalHolder(view);
    }

    public void bindHolder(OrganizationalHolder holder, int position) {
        SearchOrganizationResp organizationResp = items.get(position);
        if (organizationResp != null) {
            // The label joins the name and the staff number in brackets. For example, "Sales" with
            // 12 staff becomes "Sales(12)".
            holder.organizationalName.setText(organizationResp.getFullName()+"("+organizationResp.getStaffNumber()+")");
            // The tag and click are set on the inner layout rather than itemView, so clickListener
            // reads the organization from that layout's tag.
            holder.organizationalLayout.setTag(organizationResp);
            holder.organizationalLayout.setOnClickListener(clickListener);
        }
    }


    class OrganizationalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.organizationalName)
        TextView organizationalName;
        @BindView(R.id.organizationalLayout)
        AutoRelativeLayout organizationalLayout;

        public OrganizationalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
