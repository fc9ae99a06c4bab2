/*
 * Supplies a fixed list of pre-built views as ViewPager pages, using each view itself as its page
 * key.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * <p>描述：ViewPager适配器</p>
 */
public class ViewPagerAdapter extends PagerAdapter {
    // 界面列表
    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in the list, so the same instance is added back if the page returns.
        container.removeView(views.get(position));// 删除页卡
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        container.addView(views.get(position));// 添加页卡
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();  // 返回页卡的数量
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }
}
