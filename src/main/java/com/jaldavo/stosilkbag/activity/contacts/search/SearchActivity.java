/*
 * Hosts a three-tab search (all results, contacts, groups), each tab a BaseSearchFragment inside a
 * ViewPager with a MagicIndicator tab strip above it. Typed text goes with the department code to
 * whichever fragment is current, one search at a time. isSearching blocks new searches until the
 * fragment reports back through fragmentCallback.onRefresh, which reopens the gate and searches
 * again if the text changed meanwhile. Selecting a tab, by swipe, title tap or a fragment's
 * onItemSelected, makes that fragment current and runs the current text on it.
 */
package com.jaldavo.stosilkbag.activity.contacts.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.base.BaseSearchFragment;
import com.jaldavo.stosilkbag.activity.contacts.search.fragment.SearchAllFragment;
import com.jaldavo.stosilkbag.activity.contacts.search.fragment.SearchGrpFragment;
import com.jaldavo.stosilkbag.activity.contacts.search.fragment.SearchUserFragment;
import com.jaldavo.stosilkbag.adapter.TitledFragmentPagerAdapter;
import com.jaldavo.stosilkbag.listener.ActionListener;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.views.ClearRowEditText;

import java.util.ArrayList;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    //region 初始化控件

    public static final String DEPARTMENT_KEY = "DEPARTMENT";
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.clearEdit)
    ClearRowEditText clearEdit;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    //endregion


    private String department = "";

    /**
     * isSearching marks a search as sent and not yet answered; lastQuery holds the text of that
     * search so onRefresh can tell whether the field changed while it ran.
     */
    private boolean isSearching = false;
    private String lastQuery = "";
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private TitledFragmentPagerAdapter pagerAdapter;
    /**
     * The fragment that receives typed text; it starts as the first tab's fragment because the
     * pager opens on position 0.
     */
    private BaseSearchFragment currentFragment;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        if (getIntent().hasExtra(DEPARTMENT_KEY)) {
            department = getIntent().getStringExtra(DEPARTMENT_KEY);
        }

        fragments.clear();

        SearchAllFragment allFragment = new SearchAllFragment();
        allFragment.setResultListener(fragmentCallback);
        currentFragment = allFragment;

        SearchUserFragment userFragment = new SearchUserFragment();
        userFragment.setResultListener(fragmentCallback);

        SearchGrpFragment groupFragment = new SearchGrpFragment();
        groupFragment.setResultListener(fragmentCallback);

        // This order fixes each fragment's position and must match both title lists below, since
        // the factory, onPageSelected and the tab strip all index by position.
        fragments.add(allFragment);
        fragments.add(userFragment);
        fragments.add(groupFragment);

        fragmentManager = getSupportFragmentManager();

        tabTitles.add("全部");
        tabTitles.add("联系人");
        tabTitles.add("群组");
        // The pager gets its own title list while the tab strip reads tabTitles, so the two must
        // be kept in the same order.
        pagerAdapter = new TitledFragmentPagerAdapter(fragmentManager, Arrays.asList("全部", "联系人", "群组"), this);
        // With three pages a limit of 3 covers every page, so no fragment is torn down when the
        // user moves between tabs.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter.setFragmentFactory(new TitledFragmentPagerAdapter.FragmentFactory() {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instances built above rather than new ones, so the result listeners
                // set on them stay in place.
                return fragments.get(position);
            }
        });
        viewPager.setAdapter(pagerAdapter);

        initIndicator();

        clearEdit.addTextChangedListener(textWatcher);
    }

    private void initIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the strip's width instead of making it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the page this way also fires onPageSelected, which makes the
                        // tapped tab current and searches it.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FE7621"));
                indicator.setYOffset(ViewUtils.Dp2Px(context, 8.0F));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scrolling and selection to the tab strip,
        // while pageChangeListener handles the search side of a tab change.
        viewPager.addOnPageChangeListener(pageChangeListener);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    //region 事件处理
    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every entry of fragments must be a BaseSearchFragment for this cast; the new tab is
            // searched with the current text even when it is empty and regardless of isSearching.
            BaseSearchFragment searchFragment = (BaseSearchFragment) fragments.get(position);
            currentFragment = searchFragment;
            searchFragment.onSearch(clearEdit.getText().toString(), department);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // While a search is in flight, further typing is held back. Only the fragment's
            // onRefresh callback clears isSearching again and then searches the latest text.
            if (currentFragment == null || isSearching || TextUtils.isEmpty(s.toString())) return;
            isSearching = true;
            // Recorded before calling the fragment so onRefresh can compare it with what is typed
            // when the answer comes back.
            lastQuery = s.toString();
            currentFragment.onSearch(s.toString(), department);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    //endregion

    ActionListener fragmentCallback = new ActionListener() {
        @Override
        public void onRefresh() {
            // Reopens the gate first; for example after a search for "a", typing "ab" was held
            // back, so here "ab" differs from lastQuery and is searched at once, while an
            // unchanged or empty field leaves the gate open.
            isSearching = false;
            String text = clearEdit.getText().toString();
            if (currentFragment != null && !TextUtils.isEmpty(text) && !text.equals(lastQuery)) {
                isSearching = true;
                lastQuery = text;
                currentFragment.onSearch(text, department);
            }
        }

        @Override
        public void onItemSelected(int position) {
            // Lets a fragment switch tabs; the page change then runs onPageSelected for the chosen
            // tab.
            SearchActivity.this.viewPager.setCurrentItem(position);
        }
    };
}
