/*
 * Shows organization search results as a drop-down under an anchor view. The constructor inflates
 * the list layout and binds PopOriAdapter to the organizations list this window owns. setData
 * refills that same list in place and then notifies the adapter. showBelow sizes the window to the
 * anchor before showing it.
 */
package com.jaldavo.stosilkbag.views.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.adapter.PopOriAdapter;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点搜索结果下拉框：每行“名称 | 编号”，点击的行把 SearchOrganizationResp 作为 tag 交给监听
 */
public class OrganizationPopupWindow extends PopupWindow {

    /**
     * Handed to the adapter in the constructor and refilled by setData. It is never replaced, so
     * the adapter and this window keep working on one list.
     */
    private final ArrayList<SearchOrganizationResp> organizations = new ArrayList<>();
    private final PopOriAdapter adapter;

    public OrganizationPopupWindow(Activity activity, View.OnClickListener clickListener) {
        super(activity);
        View contentView = activity.getLayoutInflater().inflate(R.layout.pop_organization, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PopOriAdapter(activity, organizations, clickListener);
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so typing goes on in the search field under it.
        setFocusable(false);
        setOutsideTouchable(true);
        // Outside touches dismiss a PopupWindow only when it has a background, so a transparent
        // one is set. It adds no colour of its own over the layout.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Replaces the rows; the caller's list is copied.
     */
    public void setData(List<SearchOrganizationResp> data) {
        organizations.clear();
        if (data != null) {
            organizations.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void showBelow(View anchor) {
        // Before the anchor is laid out its width is 0, so the popup falls back to full width. For
        // example, a search field 480 px wide gives a popup 480 px wide.
        setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
        showAsDropDown(anchor, 0, 0);
    }
}
