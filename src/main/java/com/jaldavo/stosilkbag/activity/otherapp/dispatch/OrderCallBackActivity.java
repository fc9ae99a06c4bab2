/*
 * Shows two tabs for a set of orders, the first built by OrderCallBackFragment and the second by
 * OrderTransferFragment, from the organisation level and order ids passed in the launch intent.
 * start builds that intent; initViews reads it back with the logged-in user and then builds the
 * pager and its title strip, which ViewPagerHelper keeps in step. Both fragments need the login
 * data, so the tabs are built only when it is present.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.CommitSafePagerAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

//订单打回转单
public class OrderCallBackActivity extends BaseActivity{

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.pager_container)
    ViewPager pagerContainer;

    LoginBean loginBean;
    LoginResp loginResp;
    private List<Fragment> fragments;
    /**
     * Both are read from the launch extras and stay null when the activity is started without
     * them.
     */
    String orgLevel;
    String orderIds;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_call_back;
    }

    @Override
    public void initViews() {
        loginBean = STOApplication.getLoginBean();
        // Without login data the method returns before initToolbar, leaving the pager without an
        // adapter and the indicator without a navigator.
        if (null == loginBean || null == loginBean.getLoginResp()) return;
        loginResp = loginBean.getLoginResp();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            orgLevel = bundle.getString("orgLevel");
            orderIds = bundle.getString("orderIds");
        }
        initToolbar();
    }

    /**
     * A null context does nothing; the extra keys must match those read in initViews.
     */
    public static void start(Activity context, String orgLevel,String orderIds) {
        if (context == null) return;
        Intent intent = new Intent(context, OrderCallBackActivity.class);
        intent.putExtra("orgLevel", orgLevel);
        intent.putExtra("orderIds",orderIds);
        // Only a launch from OrderDetailActivity requests a result, under request code 1001; other
        // callers start it plainly and get none.
        if (context instanceof OrderDetailActivity){
            context.startActivityForResult(intent,1001);
        }else {
            context.startActivity(intent);
        }

    }

    private void initToolbar() {
        fragments = new ArrayList<>();
        // Page order must match titles: index 0 pairs with the first title and index 1 with the
        // second. The two factories take org level and order ids in opposite argument order.
        fragments.add(OrderCallBackFragment.newInstance(orgLevel,orderIds,loginResp));
        fragments.add(OrderTransferFragment.newInstance(orderIds,orgLevel,loginResp.getEmployee().getCode(),loginResp.getEmployee().getCompanyCategoryCode()));
        final String[] titles = new String[]{"打回","转单"};
        pagerContainer.setAdapter(new CommitSafePagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_4A81F6));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The soft keyboard is hidden before switching so it does not stay open
                        // over the other tab.
                        KeyboardUtils.hideSoftInput(OrderCallBackActivity.this);
                        pagerContainer.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title's content rather than the
                // whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_4A81F6));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and page events so swiping moves the underline
        // and selection.
        ViewPagerHelper.bind(magicIndicator, pagerContainer);
    }
}
