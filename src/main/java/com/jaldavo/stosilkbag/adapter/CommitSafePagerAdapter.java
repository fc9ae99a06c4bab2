/*
 * Pages a fixed list of fragments and shows each page as it is instantiated. Pages that leave the
 * window are hidden instead of detached, so the fragments keep their views. Both transactions use
 * commitAllowingStateLoss, so they do not throw when run after the activity state has been saved,
 * but such a change may be lost on restore.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通过显示/隐藏ViewPager中每个Fragment实现的FragmentPagerAdapter
 **/
public class CommitSafePagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    public CommitSafePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    //显示Fragment时使用commitAllowingStateLoss()
    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return this.showFragment(container, position);
    }

    @NonNull
    public Fragment showFragment(ViewGroup container, int position) {
        // The superclass reuses the fragment this manager already holds for the position, or adds
        // the one from getItem.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(f).commitAllowingStateLoss();
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = fragments.get(position);
        // Hiding replaces the superclass detach, so the fragment stays added and keeps its view.
        fragmentManager.beginTransaction().hide(f).commitAllowingStateLoss();
    }
}
