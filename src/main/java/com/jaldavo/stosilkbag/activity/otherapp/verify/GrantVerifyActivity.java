/*
 * Shows a list screen whose rows come from a fixed array of three strings, with a search icon in
 * the toolbar. initViews, run after the views are bound, makes the icon visible and attaches an
 * adapter over that array; the toolbar click handler and the per-row click listener have empty
 * bodies.
 */
package com.jaldavo.stosilkbag.activity.otherapp.verify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Arrays;

public class GrantVerifyActivity extends BaseActivity {

    @BindView(R.id.iv_rightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * These three fixed entries are the only rows the list ever shows.
     */
    private String[] demoItems = new String[]{"\u6d4b\u8bd51", "\u6d4b\u8bd52", "\u6d4b\u8bd53"};
    private BaseRecyclerAdapter<String, RecyclerViewHolder> adapter;

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.activity_grant_verify;
    }

    @Override
    public void initViews() {
        // The toolbar's right icon is hidden by default and shown here with the search image.
        ivRightIcon.setImageResource(R.mipmap.nav_search);
        ivRightIcon.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Arrays.asList gives a fixed-size view of the array, so rows cannot be added to or
        // removed from this list.
        adapter = new BaseRecyclerAdapter<String, RecyclerViewHolder>(recyclerView, R.layout.item_grant_verify_layout, Arrays.asList(demoItems)) {
            @Override
            protected void convert(RecyclerViewHolder holder, String item, int position, boolean isScrolling) {
                // Each bind sets a fresh listener on the row's content layout.
                holder.getView(R.id.content_layout).setOnClickListener(view -> {
                });//点击
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Bound to the toolbar's right area through the generated binding.
     */
    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {
    }
}
