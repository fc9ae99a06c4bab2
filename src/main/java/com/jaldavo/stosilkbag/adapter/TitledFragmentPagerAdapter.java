/*
 * Pager whose page count and titles come from a title list, while the fragments come from a
 * FragmentFactory. The factory is asked for a page when the manager holds no fragment for that
 * position yet. It must be set through setFragmentFactory before the pager first needs a page,
 * otherwise getItem dereferences null.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter{

    private FragmentFactory fragmentFactory;

    public void setFragmentFactory(FragmentFactory fragmentFactory) {
        this.fragmentFactory = fragmentFactory;
    }
    public interface FragmentFactory{
        public Fragment createFragment(int position);
    }

    private List<String> titles;
    private Context context;

    public TitledFragmentPagerAdapter(FragmentManager fm, List<String> titles,
                                      Context context) {
        super(fm);
        this.titles = titles;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
