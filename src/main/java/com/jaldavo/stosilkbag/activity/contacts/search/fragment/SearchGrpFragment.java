/*
 * Searches groups locally by keyword, with no network request. onSearch stores the keyword and
 * hands it to the adapter. For a non-empty keyword it refills contactItems from a
 * ContactSearchProvider query, toggles the no-data tip and notifies resultListener. An empty
 * keyword just clears the list.
 */
package com.jaldavo.stosilkbag.activity.contacts.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseSearchFragment;
import com.jaldavo.stosilkbag.adapter.SearchGrpAdapter;
import com.jaldavo.stosilkbag.listener.ActionListener;
import com.jaldavo.stosilkbag.uikit.business.contact.core.item.ContactDataItem;
import com.jaldavo.stosilkbag.uikit.business.contact.core.provider.ContactSearchProvider;
import com.jaldavo.stosilkbag.uikit.business.contact.core.query.ContactSearchQuery;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录-群组本地检索
 */
public class SearchGrpFragment extends BaseSearchFragment {
    private View rootView;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.keywordTips)
    TextView keywordTips;
    RecyclerView recyclerView;
    private SearchGrpAdapter adapter;
    private String department;
    /**
     * Shared with the adapter, so it is refilled in place and followed by notifyDataSetChanged.
     */
    private ArrayList<ContactDataItem> contactItems = new ArrayList<>();
    private String keyword = "";
    private ActionListener resultListener;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_grp, null);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // The adapter starts with keyword ""; onSearch later updates it through setKeyword.
        adapter = new SearchGrpAdapter(context, contactItems, keyword);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSearch(String keyword, String department) {
        this.keyword = keyword;
        this.department = department;
        // Set before both branches, so rows are drawn with the current keyword even when the list
        // is cleared.
        adapter.setKeyword(keyword);
        if (TextUtils.isEmpty(keyword)) {
            contactItems.clear();
            // Clearing leaves noDataLayout as it was and does not notify resultListener.
            adapter.notifyDataSetChanged();
        } else {
            searchGroups();
        }
    }

    /**
     * 本地检索群组
     */
    private void searchGroups() {
        contactItems.clear();
        ContactSearchProvider csp = new ContactSearchProvider(2);
        List<ContactDataItem> list = csp.search(new ContactSearchQuery(keyword));
        contactItems.addAll(list);
        adapter.notifyDataSetChanged();
        // Example: keyword "abc" with no group matches shows the tip with that keyword; one or
        // more matches hide it.
        if (contactItems.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            keywordTips.setText("找不到关于“" + keyword + "”的相关信息");
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
        if (resultListener != null) {
            resultListener.onRefresh();
        }
    }

    public void setResultListener(ActionListener listener) {
        this.resultListener = listener;
    }
}
