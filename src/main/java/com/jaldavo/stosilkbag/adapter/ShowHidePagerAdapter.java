/*
 * Titled pager over a list of fragments that shows each instantiated page and hides pages leaving
 * the window, so the fragments keep their views. After notifyDataSetChanged it reports the next
 * getCount() items as POSITION_NONE, which makes ViewPager drop and re-create those pages. Its
 * transactions use commit, which throws if run after the activity state has been saved.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class ShowHidePagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * Number of upcoming getItemPosition calls still to answer with POSITION_NONE.
     */
    private int pendingHideCount = 0;

    public ShowHidePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Remembers the current page count so that the following
     * {@link #getItemPosition(Object)} calls report the pages as changed.
     */
    @Override
    public void notifyDataSetChanged() {
        pendingHideCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * Returns {@link #POSITION_NONE} for as many calls as pages were counted at the
     * last {@link #notifyDataSetChanged()}, then falls back to the default.
     */
    @Override
    public int getItemPosition(Object object) {

        // With 3 pages, the first three calls after the notify return POSITION_NONE, and the
        // fourth gets the default answer, which keeps the page where it is.
        if(pendingHideCount > 0) {
            pendingHideCount--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return this.showFragment(container, position);
    }

    public Fragment showFragment(ViewGroup container, int position) {
        Fragment f = (Fragment)super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(f).commit();
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    //这里用来隐藏当前的fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions past the end of the current list, left over from before it shrank, are skipped
        // because fragments.get would throw for them.
        if (position < getCount()) {
            Fragment f =  fragments.get(position);
            fragmentManager.beginTransaction().hide(f).commit();
        }
    }
}
