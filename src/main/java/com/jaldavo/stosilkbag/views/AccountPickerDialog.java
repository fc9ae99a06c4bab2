/*
 * Wraps a RecyclerView of LoginBean rows in a PopupWindow. The adapter is built once over the
 * accounts list, and showAtView refills that same list from STOApplication before every showing,
 * so the adapter always sees the current stored accounts.
 */
package com.jaldavo.stosilkbag.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.adapter.PopLoginLayoutAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.AllUserBean;
import com.jaldavo.stosilkbag.module.LoginBean;

import java.util.ArrayList;

/**
 * 登录页的最近账号选择框：列出本机登录过的账号（STOApplication 的 ALL_USER_INFO），点击一行把该行的
 * LoginBean 作为 tag 交给调用方的监听，行内删除图标把账号从本机列表中删除。
 */
public class AccountPickerDialog extends PopupWindow {

    /**
     * Shared with the adapter, so it is cleared and refilled in place and never replaced.
     */
    private final ArrayList<LoginBean> accounts = new ArrayList<>();
    private final PopLoginLayoutAdapter adapter;

    public AccountPickerDialog(Activity activity, View.OnClickListener itemClickListener) {
        super(activity);
        View contentView = activity.getLayoutInflater().inflate(R.layout.pop_account_picker, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PopLoginLayoutAdapter(activity, accounts, itemClickListener);
        recyclerView.setAdapter(adapter);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable: the employee field keeps focus (and its keyboard) while the list shows.
        setFocusable(false);
        setOutsideTouchable(true);
        // A transparent background; PopupWindow needs some background for outside touches to
        // dismiss it on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Shows the stored accounts under anchor, as wide as anchor. Nothing is shown while no account
     * is stored.
     */
    public void showAtView(View anchor) {
        accounts.clear();
        AllUserBean allUserBean = STOApplication.getAllUserBean();
        if (allUserBean != null && allUserBean.getLoginBeans() != null) {
            // A copy, so deleting a row removes the stored entry and the row independently.
            accounts.addAll(allUserBean.getLoginBeans());
        }
        // The adapter is notified before the empty check, so an already open list also loses its
        // rows when nothing is stored.
        adapter.notifyDataSetChanged();
        if (accounts.isEmpty()) {
            return;
        }
        // Before the anchor is laid out its width is 0, so the popup falls back to full width.
        setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
        showAsDropDown(anchor, 0, 0);
    }
}
