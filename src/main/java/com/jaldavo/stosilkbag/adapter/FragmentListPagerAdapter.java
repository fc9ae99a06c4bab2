/*
 * Serves one page per entry of a supplied fragment list, using the default FragmentPagerAdapter
 * attach and detach handling.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> fragments;
	
	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Called when the fragment manager holds no fragment for this position yet.
		return fragments.get(position);
	}
}
