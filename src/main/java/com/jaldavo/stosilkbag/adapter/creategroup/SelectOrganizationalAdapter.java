/*
 * Shows organizations from a search as "full name(staff count)" rows in a RecyclerView. A tap
 * clears the static BaseStatisticsOrganizationActivity.organizations list, then chooses the next
 * screen from the organization's type: SelectChildeActivity for types "1" and "2", and
 * SelectProvinceActivity for "3" and "4". The chosen organization travels as an intent extra, and
 * the current activity is finished after the next one starts.
 */
package com.jaldavo.stosilkbag.adapter.creategroup;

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
import com.jaldavo.stosilkbag.activity.base.BaseStatisticsOrganizationActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectChildeActivity;
import com.jaldavo.stosilkbag.activity.contacts.newgroup.SelectProvinceActivity;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class SelectOrganizationalAdapter extends RecyclerView.Adapter<SelectOrganizationalAdapter.OrganizationalHolder> {

    private Activity activity;
    private List<SearchOrganizationResp> organizations;

    public SelectOrganizationalAdapter(Activity activity, List<SearchOrganizationResp> organizations) {
        this.activity = activity;
        this.organizations = organizations;
    }

    @Override
    public OrganizationalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creating and binding are delegated to the public createHolder and bindItem.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OrganizationalHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return organizations == null ? 0 : organizations.size();
    }

    public OrganizationalHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_organizational, parent, false);
        return new OrganizationalHolder(view);
    }

    public void bindItem(OrganizationalHolder holder, int pos) {
        SearchOrganizationResp organizationResp = organizations.get(pos);
        if (organizationResp != null) {
            // An organization with full name "Head Office" and staff number 12 is shown as "Head
            // Office(12)".
            holder.organizationalName.setText(organizationResp.getFullName() + "(" + organizationResp.getStaffNumber() + ")");
            // The organization is stored as the row's tag; itemClickListener reads it back to know
            // which row was tapped.
            holder.organizationalLayout.setTag(organizationResp);
            holder.organizationalLayout.setOnClickListener(itemClickListener);
        }
    }

    /**
     * 注册监听事件
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                // Rows bound from a null entry get no tag or listener from bindItem, so the null
                // check guards any view without a tag.
                SearchOrganizationResp organizationResp = (SearchOrganizationResp) view.getTag();
                if (organizationResp != null) {
                    // The shared list is cleared on every tap with a tag, even if the type below
                    // matches none of the four branches, in which case no screen opens and this
                    // activity stays.
                    BaseStatisticsOrganizationActivity.organizations.clear();
                    if (organizationResp.getOrganizeType().equals("1")){
                        Intent intent = new Intent(activity, SelectChildeActivity.class);
                        // Types "1" and "2" pass the organization under "KEY_ORAGNIZATION", so
                        // SearchOrganizationResp must be Serializable or Parcelable for putExtra
                        // to accept it.
                        intent.putExtra("KEY_ORAGNIZATION", organizationResp);
                        ActivityUtils.startActivity(intent);
                        activity.finish();
                    }else if (organizationResp.getOrganizeType().equals("2")){
                        Intent intent = new Intent(activity, SelectChildeActivity.class);
                        intent.putExtra("KEY_ORAGNIZATION", organizationResp);
                        ActivityUtils.startActivity(intent);
                        activity.finish();
                    }else if (organizationResp.getOrganizeType().equals("3")){
                        Intent intent = new Intent(activity, SelectProvinceActivity.class);
                        // Types "3" and "4" use the extra key "FROM" instead, so the receiving
                        // screen reads a different key than in the branches above.
                        intent.putExtra("FROM", organizationResp);
                        ActivityUtils.startActivity(intent);
                        activity.finish();
                    }else if (organizationResp.getOrganizeType().equals("4")){
                        Intent intent = new Intent(activity, SelectProvinceActivity.class);
                        intent.putExtra("FROM", organizationResp);
                        ActivityUtils.startActivity(intent);
                        activity.finish();
                    }
                }
            }
    };

    class OrganizationalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.organizationalLayout)
        AutoRelativeLayout organizationalLayout;
        @BindView(R.id.organizationalName)
        TextView organizationalName;

        public OrganizationalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
