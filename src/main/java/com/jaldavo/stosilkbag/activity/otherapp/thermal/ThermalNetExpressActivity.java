/*
 * Shows two ThermalNetExpressFragment tabs, created with "1" and "2", in a ViewPager under a
 * MagicIndicator tab strip, plus a date filter panel that the toolbar folds open and closed.
 * initViews builds everything only when a login response exists, in this order: animations, pager,
 * default date range, then the date picker. The panel state lives in three places that must stay
 * in step: filterExpanded, the toolbar text ("筛选" or "取消筛选") and filterLayout's visibility.
 * Confirming a range of at most 31 days sends the date text to the first fragment only. Returning
 * with RESULT_OK from ThermalNetGrantActivity sends it to both fragments.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ThermalNetExpressActivity extends BaseActivity {

    /**
     * Index 0 is the tab created with "1", and the only one the filter applies to. Index 1 is the
     * tab created with "2".
     */
    private List<Fragment> fragments;
    @BindView(R.id.toolbar_right)
    RelativeLayout toolbarRight;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.tv_rightBtn)
    TextView tvRightIcon;
    @BindView(R.id.editWordsAction)
    ImageView editWordsAction;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    View filterLayout;
    String[] tabTitles = {"网点面单发放", "网点面单库存"};
    /**
     * Matched in onActivityResult to recognise a return from ThermalNetGrantActivity.
     */
    private static final int REQUEST_CODE_EDIT_GRANT = 1002;
    LoginBean loginBean;
    LoginResp loginResp;
    /**
     * The dates last chosen for the range. The text views show the same values as yyyy-MM-dd, and
     * that text, not these Date objects, is what the fragments receive.
     */
    private Date startDate;
    private Date endDate;
    private Animation expandAnimation;
    private Animation collapseAnimation;
    TimePickerView timePicker;
    private Calendar calendar;
    /**
     * Set to 1 when the start field opens the picker and 2 for the end field. The scroll listener
     * reads it to know which end is being edited. Any value other than 1, including the initial
     * -1, is treated as the end field.
     */
    private int selectedTimeType = -1;

    /**
     * Mirrors the toolbar text: true while it reads "取消筛选" and the panel is open or opening.
     */
    private boolean filterExpanded = false;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_customer_express;
    }

    @Override
    public void initViews() {
        filterLayout = findViewById(R.id.filterLayout);
        loginBean = STOApplication.getLoginBean();
        // Every setup step below needs loginResp, so without a login response the screen stays
        // unconfigured.
        if (loginBean != null && loginBean.getLoginResp() != null) {
            loginResp = loginBean.getLoginResp();

            headLayout.setVisibility(View.GONE);
            tvRightIcon.setText("筛选");
            tvRightIcon.setVisibility(View.VISIBLE);
            // Employees whose category is "总公司" or "部门" get no edit button, so they cannot open
            // ThermalNetGrantActivity from here.
            if ("总公司".equals(
                    loginResp.getEmployee().getCompanyCategoryCode()) ||
                    "部门".equals(
                    loginResp.getEmployee().getCompanyCategoryCode())) {
                editWordsAction.setVisibility(View.GONE);
            }
            // resetDateRange must run before any picker click, because the click handlers seed the
            // picker from startDate and endDate.
            initAnimations();
            setupViewPager();
            resetDateRange();
            initTimePicker();
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(ThermalNetExpressFragment.newInstance("1", loginResp));
        fragments.add(ThermalNetExpressFragment.newInstance("2", loginResp));
        container.setAdapter(new CommitSafePagerAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width of the strip instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView iconIndicator = new CommonPagerTitleView(context);
                iconIndicator.setContentView(R.layout.layout_home_tab_item);
                // The tab item layout marks its icon and label with the tags "TAB_ICON" and
                // "LABEL_NAME". Their selected state drives the selector drawable and the label
                // appearance.
                View imgTabIcon = iconIndicator.findViewWithTag("TAB_ICON");
                TextView title = (TextView) iconIndicator.findViewWithTag("LABEL_NAME");
                imgTabIcon.setBackgroundResource(R.drawable.selector_btm_net_express);
                title.setText(tabTitles[index]);

                iconIndicator.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        iconIndicator.findViewWithTag("TAB_ICON").setSelected(true);
                        iconIndicator.findViewWithTag("LABEL_NAME").setSelected(true);
                        // The filter applies only to tab 0, so switching to tab 1 hides the
                        // toolbar button. If the panel was showing, it is also folded and its
                        // state reset, so the panel does not stay open on a tab where it cannot be
                        // closed.
                        if (index == 0) {
                            toolbarRight.setVisibility(View.VISIBLE);
                        } else {
                            toolbarRight.setVisibility(View.GONE);
                            if(filterLayout.getVisibility() == View.VISIBLE){
                                tvRightIcon.setText("筛选");
                                filterExpanded = false;
                                initToolbar();
                            }
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        iconIndicator.findViewWithTag("TAB_ICON").setSelected(false);
                        iconIndicator.findViewWithTag("LABEL_NAME").setSelected(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });

                // A tap on a title moves the pager. ViewPagerHelper.bind below feeds page changes
                // back so the strip follows swipes too.
                iconIndicator.setOnClickListener(view -> container.setCurrentItem(index));
                return iconIndicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn; selection shows only through
                // the title views' selected state.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, container);
    }

    @OnClick({
            R.id.tv_startTime,
            R.id.tv_endTime,
            R.id.toolbar_right,
            R.id.confirmAction,
            R.id.resetAction,
            R.id.editWordsAction,
            R.id.filter_shade
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The picker opens on the current start date. The view passed to show is handed back
            // to the select callback, which uses its id to decide which field to update.
            case R.id.tv_startTime: {
                selectedTimeType = 1;
                calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                timePicker.setDate(calendar);
                timePicker.show(tvStartTime);
                break;
            }
            case R.id.tv_endTime: {
                selectedTimeType = 2;
                calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                timePicker.setDate(calendar);
                timePicker.show(tvEndTime);
                break;
            }
            case R.id.toolbar_right: {
                // Toggles the panel. The text and the flag change together so the next tap takes
                // the other branch.
                if (filterExpanded) {
                    tvRightIcon.setText("筛选");
                    filterExpanded = false;
                    initToolbar();
                } else {
                    tvRightIcon.setText("取消筛选");
                    filterExpanded = true;
                    showFilterPanel();
                }
                break;
            }
            case R.id.confirmAction:{
                if(startDate != null && endDate != null){
                    // Rejects ranges wider than 31 days in either order, since the absolute value
                    // is used. An offset of 31 passes, while 32 or -32 shows the warning and
                    // leaves the panel open with nothing applied.
                    if(Math.abs(DateUtils.getOffectDay(endDate.getTime(), startDate.getTime()))> 31){
                        MyToastUtils.showWarnToast("账单选择跨度最多为1个月");
                        break;
                    }
                }
                // A tap that ViewClickUtils counts as too fast is ignored, so the panel stays open
                // and no filter is sent.
                if(!ViewClickUtils.isFastClick()) {
                    tvRightIcon.setText("筛选");
                    filterExpanded = false;
                    initToolbar();
                    applyFilter();
                }
                break;
            }
            case R.id.resetAction:{
                // Resetting only restores the default dates and their text; the fragment sees them
                // only after confirm.
                resetDateRange();
                break;
            }
            case R.id.editWordsAction:{
                Intent intent = new Intent(ThermalNetExpressActivity.this, ThermalNetGrantActivity.class);
                // The login response goes to the edit screen. Its result is handled in
                // onActivityResult.
                intent.putExtra("loginResp", loginResp);
                startActivityForResult(intent, REQUEST_CODE_EDIT_GRANT);
                break;
            }
            case R.id.filter_shade:{
                // Tapping the shade behind the panel closes it without applying the dates.
                if(!ViewClickUtils.isFastClick()) {
                    tvRightIcon.setText("筛选");
                    filterExpanded = false;
                    initToolbar();
                }
                break;
            }
            default:
        }
    }

    private void applyFilter(){
        // Only fragments.get(0) receives the range, as the displayed yyyy-MM-dd text.
        if (container.isAttachedToWindow())
            ((ThermalNetExpressFragment) fragments.get(0))
                    .setDateRange(tvStartTime.getText().toString(),
                    tvEndTime.getText().toString());
    }

    private void resetDateRange(){
        // The default range runs from one month ago to now. Calendar.add clamps the day, so the
        // 31st of a month that follows a 30-day month becomes the 30th.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        Date date = calendar.getTime();
        startDate = date;
        endDate = new Date();
        tvStartTime.setText(DateUtils.getStringByFormat(startDate, "yyyy-MM-dd"));
        tvEndTime.setText(DateUtils.getStringByFormat(endDate, "yyyy-MM-dd"));
    }

    @SuppressLint("SetTextI18n")
    private void initTimePicker() {
        // These locals shadow the Date fields and limit the picker to the last five years up to
        // today. The callback reaches the fields through this.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -5);
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        timePicker = new TimePickerBuilder(ThermalNetExpressActivity.this, (date, v) -> {
            // Each selection updates both the text and the matching Date field, so the two stay in
            // step.
            switch (v.getId()) {
                case R.id.tv_endTime: {
                    tvEndTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    this.endDate = date;
                    break;
                }
                case R.id.tv_startTime: {
                    tvStartTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    this.startDate = date;
                    break;
                }
                default:
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "").isCenterLabel(false)
                .setDividerColor(0xFF444444).setContentTextSize(21)
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView((ViewGroup) null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if(selectedTimeType == 1) {
                            if (ThermalNetExpressActivity.this.endDate != null &&
                                    Math.abs(DateUtils.getOffectDay(ThermalNetExpressActivity.this.endDate.getTime(),
                                            date.getTime())) > 31)
                                MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                        } else {
                            if (ThermalNetExpressActivity.this.startDate != null &&
                                    Math.abs(DateUtils.getOffectDay(ThermalNetExpressActivity.this.startDate.getTime(),
                                            date.getTime())) > 31)
                                MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                        }
                    }
                })
                .build();
    }

    /**
     * Expanding shows the panel when the animation starts, and collapsing hides it when the
     * animation ends, so the panel is visible for the whole of either animation.
     */
    private void initAnimations() {
        expandAnimation = AnimationUtils.loadAnimation(this, R.anim.expand);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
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

    public void initToolbar() {
        // clearAnimation stops any running panel animation before the collapse starts. The
        // collapse listener then sets the panel to GONE when it ends. Callers reset the toolbar
        // text and filterExpanded themselves.
        filterLayout.clearAnimation();
        filterLayout.startAnimation(collapseAnimation);
    }

    public void showFilterPanel() {
        // Starting the expand animation makes the panel visible at once through its start
        // listener.
        filterLayout.clearAnimation();
        filterLayout.startAnimation(expandAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen refreshes the lists. Both fragments then reload
        // with the range currently shown, not just the filtered tab.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUEST_CODE_EDIT_GRANT:{
                    if (container.isAttachedToWindow())
                        for(Fragment fragment: fragments) {
                            ((ThermalNetExpressFragment) fragment)
                                    .setDateRange(tvStartTime.getText().toString(),
                                            tvEndTime.getText().toString());
                        }
                    break;
                }
                default:
            }
        }
    }
}
