/*
 * Shows two NetExpressFragment pages in a ViewPager under a tab strip, plus a collapsible
 * date-range filter panel that only the first tab offers. initViews builds the pager, animations,
 * dates and time picker only when the application holds a login response. The panel opens and
 * closes through the toolbar button, the shade and the confirm action, each driven by the expand
 * and collapse animations. The chosen range is kept twice: as Date fields and as yyyy-MM-dd text
 * in two TextViews. The picker writes both, and the text is what gets pushed to the fragments on
 * confirm or after an OK return from DotGrantActivity.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.CommitSafePagerAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 网点面单发放与库存
 */
public class NetExpressActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult to recognise a return from DotGrantActivity.
     */
    private static final int REQUEST_DOT_GRANT = 1002;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.container)
    ViewPager container;
    /**
     * Its length sets the navigator's tab count and entry i labels page i, so it must stay in step
     * with the fragments list built in setupViewPager.
     */
    String[] tabTitles = {"网点面单发放", "网点面单库存"};
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    /**
     * Looked up by hand in initViews rather than bound; the animation listeners are what switch
     * its visibility.
     */
    View filterLayout;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.tv_rightBtn)
    TextView tvRightIcon;
    @BindView(R.id.toolbar_right)
    RelativeLayout toolbarRight;
    @BindView(R.id.editWordsAction)
    ImageView editWordsAction;
    LoginBean loginBean;
    LoginResp loginResp;
    private List<Fragment> fragments;
    TimePickerView timePicker;
    /**
     * Feed the picker's initial selection and the span checks, while the two TextViews hold the
     * same days as text.
     */
    private Date startDate;
    private Date endDate;
    private Calendar calendar;
    /**
     * Which bound the picker is editing: 1 for start, 2 for end, -1 before any picker opens; the
     * selection-change listener reads it to pick the other bound to compare with.
     */
    private int pickerType = -1;
    /**
     * Lets the toolbar button toggle; every path that closes the panel resets it together with the
     * button label.
     */
    private boolean filterExpanded = false;

    private Animation expandAnimation;
    private Animation collapseAnimation;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_customer_express;
    }

    @Override
    public void initViews() {
        filterLayout = findViewById(R.id.filterLayout);

        loginBean = STOApplication.getLoginBean();
        // Everything below depends on loginResp; without it the pager stays empty and timePicker
        // and the animations stay null, so later clicks that use them would fail.
        if (loginBean != null && loginBean.getLoginResp() != null) {
            loginResp = loginBean.getLoginResp();

            headLayout.setVisibility(View.GONE);

            tvRightIcon.setText("筛选");
            tvRightIcon.setVisibility(View.VISIBLE);
            // For these two company categories the edit button is hidden, so DotGrantActivity
            // cannot be opened from this screen.
            if (TextUtils.equals(loginResp.getEmployee().getCompanyCategoryCode(),"部门") || TextUtils.equals(loginResp.getEmployee().getCompanyCategoryCode(),"总公司")){
                editWordsAction.setVisibility(View.GONE);
            }
            // Animations must exist before any click opens or closes the panel, and resetDateRange
            // fills the Date fields that the picker is opened with.
            initAnimations();
            setupViewPager();

            resetDateRange();
            initTimePicker();
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        // The two pages differ only in the first argument, "1" or "2"; both get the same login
        // response.
        fragments.add(NetExpressFragment.newInstance("1", loginResp));
        fragments.add(NetExpressFragment.newInstance("2", loginResp));
        CommitSafePagerAdapter fragmentPagerAdapter = new CommitSafePagerAdapter(getSupportFragmentManager(), fragments);
        container.setAdapter(fragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.layout_home_tab_item);
                // Views are found by tag, so layout_home_tab_item must carry views tagged TAB_ICON
                // and LABEL_NAME, the second being a TextView or the cast fails.
                View iconView = titleView.findViewWithTag("TAB_ICON");
                iconView.setBackgroundResource(R.drawable.selector_btm_net_express);
                TextView labelView = (TextView) titleView.findViewWithTag("LABEL_NAME");
                labelView.setText(tabTitles[index]);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.findViewWithTag("TAB_ICON").setSelected(true);
                        titleView.findViewWithTag("LABEL_NAME").setSelected(true);

                        // Only the first tab shows the filter button; moving to the second tab
                        // while the panel is visible collapses it and resets label and flag, so
                        // tab 0 is shown with a closed filter on return.
                        if (index == 0) {
                            toolbarRight.setVisibility(View.VISIBLE);
                        } else {
                            toolbarRight.setVisibility(View.GONE);
                            if (filterLayout.getVisibility() == View.VISIBLE) {
                                tvRightIcon.setText("筛选");
                                filterExpanded = false;
                                initToolbar();
                            }
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleView.findViewWithTag("TAB_ICON").setSelected(false);
                        titleView.findViewWithTag("LABEL_NAME").setSelected(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                // Clicking a title moves the pager; ViewPagerHelper below feeds pager scrolling
                // back to the navigator, which is what fires onSelected and onDeselected.
                titleView.setOnClickListener(view -> container.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; selection shows only through the selected state of icon
                // and label.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, container);
    }

    @OnClick({R.id.confirmAction, R.id.resetAction, R.id.filter_shade, R.id.toolbar_right,
            R.id.editWordsAction, R.id.tv_startTime, R.id.tv_endTime})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.confirmAction:
                // Span check on confirm: when the magnitude from getOffectDay for the two times
                // exceeds 31, a warning is shown and the method returns, leaving the panel open
                // and the fragments untouched. Taking the absolute value measures a start placed
                // after the end the same way.
                if (startDate != null && endDate != null) {
                    long offectDay = com.example.commlibrary.util.DateUtils.getOffectDay(endDate.getTime(), startDate.getTime());
                    if (Math.abs(offectDay) > 31) {
                        MyToastUtils.showWarnToast("账单选择跨度最多为1个月");
                        return;
                    }
                }
                // isFastClick debounces taps; a tap judged too fast does nothing, neither closing
                // the panel nor refreshing.
                if (!ViewClickUtils.isFastClick()) {
                    tvRightIcon.setText("筛选");
                    filterExpanded = false;
                    initToolbar();
                    // Only the first fragment receives the new range; see refreshFragments.
                    refreshFragments();
                }
                break;
            case R.id.editWordsAction://修改文字
                //发放及库存的修改文字
                Intent intent = new Intent(NetExpressActivity.this, DotGrantActivity.class);
                // The login response travels as an Intent extra to the editing screen.
                intent.putExtra("loginResp", loginResp);
                startActivityForResult(intent,REQUEST_DOT_GRANT);
                break;
            // Tapping the shade closes the panel without applying the dates.
            case R.id.filter_shade:
                if (!ViewClickUtils.isFastClick()) {
                    tvRightIcon.setText("筛选");
                    filterExpanded = false;
                    initToolbar();
                }
                break;
            case R.id.resetAction:
                // Reset only rewrites the fields and labels; fragments keep their old range until
                // confirm is tapped.
                resetDateRange();
                break;
            case R.id.toolbar_right:
                if (filterExpanded) {
                    tvRightIcon.setText("筛选");
                    filterExpanded = false;
                    initToolbar();
                } else {
                    tvRightIcon.setText("取消筛选");
                    filterExpanded = true;
                    expandFilter();
                }
                break;
            case R.id.tv_startTime:
                // pickerType is set before show so the change listener compares against the
                // correct bound; startDate was filled by resetDateRange in initViews.
                pickerType = 1;
                calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                timePicker.setDate(calendar);
                // The TextView passed to show comes back as v in the select callback and decides
                // which label and field are written.
                timePicker.show(tvStartTime);
                break;
            case R.id.tv_endTime:
                pickerType = 2;
                calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                timePicker.setDate(calendar);
                timePicker.show(tvEndTime);
                break;
            default:
                break;
        }
    }

    private void refreshFragments() {
        // When the pager is not attached, confirm still closes the panel but pushes no range.
        if (container.isAttachedToWindow()) {
            // The cast relies on every entry being a NetExpressFragment, as setupViewPager builds
            // them.
            NetExpressFragment expressFragment = (NetExpressFragment) fragments.get(0);
            // The range is sent as the displayed yyyy-MM-dd strings, not the Date fields.
            expressFragment.setDateRange(tvStartTime.getText().toString(), tvEndTime.getText().toString());
        }
    }

    private void resetDateRange() {
        Calendar cal = Calendar.getInstance();
        // Start is one calendar month back from now and end is now; run on the 15th of a month,
        // the labels show the 15th of the previous month up to today.
        cal.add(Calendar.MONTH, -1);
        startDate = cal.getTime();
        endDate = new Date();
        tvStartTime.setText(DateUtils.getStringByFormat(startDate, "yyyy-MM-dd"));
        tvEndTime.setText(DateUtils.getStringByFormat(endDate, "yyyy-MM-dd"));
    }

    @SuppressLint("SetTextI18n")
    private void initTimePicker() {
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from five years before the picker is built up to that moment.
        // These locals shadow the fields, so the fields are reached through
        // NetExpressActivity.this.
        startDate.add(Calendar.YEAR, -5);
        Calendar endDate = Calendar.getInstance();
        timePicker = new TimePickerBuilder(this, (date, v) -> {
            // Views other than the two date labels are ignored, so the picked date is dropped for
            // them.
            switch (v.getId()) {
                case R.id.tv_startTime:
                    tvStartTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    NetExpressActivity.this.startDate = date;
                    break;
                case R.id.tv_endTime:
                    tvEndTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    NetExpressActivity.this.endDate = date;
                    break;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")//分别对应年月日时分秒
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentTextSize(21)
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView((ViewGroup)null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        //时间验证
                        if (pickerType == 1) {
                            if (NetExpressActivity.this.endDate != null) {
                                long offectDay = com.example.commlibrary.util.DateUtils.getOffectDay(NetExpressActivity.this.endDate.getTime(), date.getTime());
                                if (Math.abs(offectDay) > 31) {
                                    MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                                }
                            }
                        } else {
                            if (NetExpressActivity.this.startDate != null) {
                                long offectDay = com.example.commlibrary.util.DateUtils.getOffectDay(NetExpressActivity.this.startDate.getTime(), date.getTime());
                                if (Math.abs(offectDay) > 31) {
                                    MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                                }
                            }
                        }
                    }
                })
                .build();
    }

    private void initAnimations() {
        expandAnimation = AnimationUtils.loadAnimation(this, R.anim.expand);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Showing the panel when expand starts makes the animation visible; collapse hides
                // it only when it ends, so the collapse plays out first.
                filterLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        collapseAnimation = AnimationUtils.loadAnimation(this, R.anim.collapse);
        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                filterLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Only collapses the filter panel; the confirm, shade, toolbar and tab-change paths all call
     * it.
     */
    public void initToolbar() {
        //动画收缩
        filterLayout.clearAnimation();
        filterLayout.startAnimation(collapseAnimation);
    }

    public void expandFilter() {
        //动画展开
        filterLayout.clearAnimation();
        filterLayout.startAnimation(expandAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result refreshes; a cancelled edit leaves both lists as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DOT_GRANT:
                    //刷新列表
                    if (container.isAttachedToWindow()) {
                        // Unlike confirm, which only updates the first page, this pushes the
                        // current range to both fragments.
                        for (Fragment fragment : fragments) {
                            NetExpressFragment expressFragment = (NetExpressFragment) fragment;
                            expressFragment.setDateRange(tvStartTime.getText().toString(), tvEndTime.getText().toString());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
