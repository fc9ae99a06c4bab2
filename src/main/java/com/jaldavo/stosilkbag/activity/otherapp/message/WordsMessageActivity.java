/*
 * Shows a three-tab message screen, with a ViewPager holding three WordsMessageFragment lists and
 * a MagicIndicator tab strip bound to it. initViews registers with EventBus, shows the toolbar's
 * right button and calls initToolbar, which builds the fragments, the pager adapter and the tab
 * titles. Tapping a tab or receiving one of two event codes switches the page and makes that
 * fragment reload. The fragments list is shared by the event handler and the tab click listeners,
 * and it is null until initToolbar runs.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.CommitSafePagerAdapter;
import com.jaldavo.stosilkbag.utils.event.Event;
import com.jaldavo.stosilkbag.utils.DensityUtil;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 消息界面
 */

public class WordsMessageActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.tv_rightBtn)
    TextView tvRightBtn;

    /**
     * The order must match the fragments built in initToolbar (index 0 received unassigned, 1
     * received assigned, 2 sent), because getCount returns this array's length (3) and a tab's
     * position is also used as the fragment index.
     */
    String[] tabTitles = new String[]{"收到（未分配）", "收到（已分配）", "我发出的"};
    private List<Fragment> fragments;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message;
    }

    /**
     * Each of the three buttons opens its screen only when ViewClickUtils.isFastClick returns
     * false, so a quick repeated tap is dropped instead of starting the activity twice.
     */
    @OnClick({R.id.searchAction, R.id.toolbar_right, R.id.editWordsAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchAction:
                if (!ViewClickUtils.isFastClick()) {
                    ActivityUtils.startActivity(WordsSearchActivity.class);
                }
                break;
            case R.id.editWordsAction:
                if (!ViewClickUtils.isFastClick()) {
                    ActivityUtils.startActivity(EditMessageActivity.class);
                }
                break;
            case R.id.toolbar_right:
                if (!ViewClickUtils.isFastClick()) {
                    ActivityUtils.startActivity(DisturbMsgActivity.class);
                }
                break;
        }
    }

    @Override
    public void initViews() {
        // The subscriber below only receives events between this registration and the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        tvRightBtn.setVisibility(View.VISIBLE);
        tvRightBtn.setText("分配留言");
        tvRightBtn.setTextColor(Color.BLACK);
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which the pager and fragment view calls need.
     * Codes other than the two handled ones are ignored, and the null check covers an event that
     * arrives before initToolbar has built the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            // Code 1118481 selects index 2, the fragment built with type "1", and then reload
            // starts a fresh first-page fetch there.
            case 1118481:
                if (fragments != null) {
                    container.setCurrentItem(2);
                    ((WordsMessageFragment) fragments.get(2)).reload();
                }
                break;
            // Code 2236962 selects index 1, the fragment built with type "0" and distribution "1".
            case 2236962:
                if (fragments != null) {
                    container.setCurrentItem(1);
                    ((WordsMessageFragment) fragments.get(1)).reload();
                }
                break;
        }
    }

    private void initToolbar() {

        // The empty distribution on the third fragment makes its requests send the employee id as
        // the phone value, while the two received lists send an empty one.
        fragments = new ArrayList<>();
        fragments.add(WordsMessageFragment.newInstance("0", "0"));
        fragments.add(WordsMessageFragment.newInstance("0", "1"));
        fragments.add(WordsMessageFragment.newInstance("1", ""));

        container.setAdapter(new CommitSafePagerAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[position]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped position is used both as the page and as the fragment index,
                        // so a tap also reloads when its tab is already selected.
                        if (container.isAttachedToWindow()) {
                            container.setCurrentItem(position);
                            ((WordsMessageFragment) fragments.get(position)).reload();
                        }
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // The indicator line is 2 dp tall, converted to pixels for the current screen
                // density.
                indicator.setLineHeight(DensityUtil.dp2px(2));
                indicator.setColors(Color.parseColor("#5B8AED"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with swipes, but swiping only changes the page; only
        // tab taps and the two event codes call reload.
        ViewPagerHelper.bind(magicIndicator, container);
    }
}
