/*
 * Shows customer waybill issue records and stock in two tabs. Both tabs are
 * CustomerExpressFragment instances, and both are queried with one shared set of criteria: site,
 * customer keyword and a start/end date range. A sliding filter panel edits the criteria.
 * Confirming it searches the first tab, while choosing a site, submitting the keyword or tapping a
 * suggestion refreshes both tabs. Typing at least two characters fetches matching customers from
 * the server into a suggestion list. The keyboard listener toggles searchEnabled and pushes only
 * the keyword to the tabs. initViews must find a login response, or none of the wiring happens.
 */
package com.jaldavo.stosilkbag.activity.otherapp.cainiao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.cainiao.SearchInfo;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 客户面单发放/库存
 */
public class CustomerExpressActivity extends BaseActivity {
    /**
     * These request codes let onActivityResult tell the site picker's result apart from the grant
     * screen's result.
     */
    private static final int requestSelectSite = 1;
    private static final int requestCustomerGrant = 10001;
    /**
     * Only the animation listeners change this panel's visibility: it becomes VISIBLE when
     * expanding starts and GONE when collapsing ends.
     */
    View filterLayout;
    TimePickerView timePicker;
    @BindView(R.id.container)
    ViewPager container;
    LoginBean loginBean;
    LoginResp loginResp;
    @BindView(R.id.editWordsAction)
    ImageView editWordsAction;
    @BindView(R.id.et_tipSearch)
    EditText etTipSearch;
    /**
     * Backs the customer suggestion list under the search box. Its data is replaced on each
     * successful lookup.
     */
    BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder> siteAdapter;
    private List<Fragment> fragments;
    private Date startDate;
    private Date endDate;
    private Calendar calendar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Null means the employee's own company code and name stand in as the site in every search and
     * suggestion request.
     */
    private SearchInfo.ListBean selectedSite;
    @BindView(R.id.rl_selpersonPoint)
    LinearLayout rlSelpersonPoint;
    @BindView(R.id.subRecycView)
    RecyclerView subRecycView;
    private SearchInfo.ListBean lastSelectedSite;
    @BindView(R.id.toolbar_right)
    RelativeLayout toolbarRight;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_rightBtn)
    TextView tvRightIcon;
    @BindView(R.id.tv_selCompany)
    TextView tvSelCompany;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    private Animation expandAnimation;
    private Animation collapseAnimation;
    String[] tabNames = new String[]{"客户面单发放", "客户面单库存"};
    /**
     * This is read only by the picker's change listener. Any value other than 1, including the
     * initial -1, is treated as editing the end date.
     */
    private int pickerType = -1;// 1 startTime,2 endTime
    /**
     * Set to 1 while the search box has focus and -1 otherwise; the soft-keyboard listener acts
     * only when it is 1.
     */
    private int focusState = -1;
    /**
     * Gates suggestion lookups from the text watcher. It is cleared when the keyboard closes while
     * the box is focused, and set again when the keyboard opens while focused.
     */
    private boolean searchEnabled = true;
    /**
     * Mirrors the toolbar toggle. Each site that changes it also sets the button label and runs
     * the matching animation.
     */
    private boolean filterShown = false;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_customer_express;
    }

    @Override
    public void initViews() {
        filterLayout = findViewById(R.id.filterLayout);
        loginBean = STOApplication.getLoginBean();
        // Without a login response the method stops here, before the tabs, picker, suggestion list
        // and listeners are set up.
        if (loginBean == null || loginBean.getLoginResp() == null) {
            return;
        }
        loginResp = loginBean.getLoginResp();
        tvSelCompany.setText(loginResp.getEmployee().getCompanyName());
        tvRightIcon.setText("筛选");
        tvRightIcon.setVisibility(View.VISIBLE);
        // Hides the add-grant action for employees whose company category code is either of these
        // two literals.
        if (TextUtils.equals(loginResp.getEmployee().getCompanyCategoryCode(), "部门") || TextUtils.equals(loginResp.getEmployee().getCompanyCategoryCode(), "总公司")) {
            editWordsAction.setVisibility(View.GONE);
        }
        // The cursor stays hidden until the box is touched and is hidden again when the keyboard
        // closes while the box is focused.
        etTipSearch.setCursorVisible(false);

        initAnimations();
        initTabs();
        // This sets startDate and endDate, which the start and end pickers use to seed their
        // calendars when opened.
        resetDateRange();
        initTimePicker();
        initSiteAdapter();
        initListeners();
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        // Both tabs use the same fragment class, type "1" for issuing and "2" for stock, in
        // tabNames order. Index 0 is cast and searched directly from elsewhere in this class.
        fragments.add(CustomerExpressFragment.newInstance("1", loginResp));
        fragments.add(CustomerExpressFragment.newInstance("2", loginResp));
        container.setAdapter(new CommitSafePagerAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabNames.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);

                // load custom layout
                titleView.setContentView(R.layout.layout_home_tab_item);
                // The custom item layout's children are found by tag. Their selected state, set in
                // the callbacks below, drives the drawable selector and the label.
                titleView.findViewWithTag("TAB_ICON").setBackgroundResource(R.drawable.selector_btm_customer_express);
                ((TextView) titleView.findViewWithTag("LABEL_NAME")).setText(tabNames[index]);

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.findViewWithTag("TAB_ICON").setSelected(true);
                        titleView.findViewWithTag("LABEL_NAME").setSelected(true);
                        // Only the first tab offers the filter toggle. Moving to the second tab
                        // collapses an open panel and resets the label and flag, so the hidden
                        // toggle never leaves a shown panel behind.
                        if (index == 0) {
                            toolbarRight.setVisibility(View.VISIBLE);
                        } else {
                            toolbarRight.setVisibility(View.GONE);
                            if (filterLayout.getVisibility() == View.VISIBLE) {
                                tvRightIcon.setText("筛选");
                                filterShown = false;
                                initToolbar();
                            }
                        }
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        titleView.findViewWithTag("TAB_ICON").setSelected(false);
                        titleView.findViewWithTag("LABEL_NAME").setSelected(false);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                // Clicking a title only moves the pager. ViewPagerHelper.bind forwards the page
                // change back to the navigator, which then fires onSelected.
                titleView.setOnClickListener(v -> {
                    // 点击处理
                    container.setCurrentItem(index);
                });


                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; selection is shown only through the title views'
                // selected state.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, container);
    }


    @OnClick({R.id.confirmAction, R.id.selCompanyAction, R.id.tv_startTime, R.id.tv_endTime, R.id.resetAction, R.id.filter_shade, R.id.toolbar_right, R.id.editWordsAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmAction:// 筛选确定
                // The date span is checked before anything else. If DateUtils.getOffectDay returns
                // more than 31 in absolute value for the two dates (for example 32), the warning
                // shows, the panel stays open and no search runs.
                if (startDate != null && endDate != null && Math.abs(DateUtils.getOffectDay(endDate.getTime(), startDate.getTime())) > 31) {
                    MyToastUtils.showWarnToast("账单选择跨度最多为1个月");
                    return;
                }
                // A repeated tap within the fast-click window is dropped. Otherwise the panel
                // collapses and only the first tab searches. It uses the date strings shown in the
                // text views, which the picker updates together with the Date fields.
                if (!ViewClickUtils.isFastClick()) {
                    tvRightIcon.setText("筛选");
                    filterShown = false;
                    initToolbar();
                    // Before the pager is attached to a window, the search is skipped entirely.
                    if (container.isAttachedToWindow()) {
                        ((CustomerExpressFragment) fragments.get(0)).search(
                                selectedSite == null ? loginResp.getEmployee().getCompanyCode() : selectedSite.getId(),
                                selectedSite == null ? loginResp.getEmployee().getCompanyName() : selectedSite.getName(),
                                etTipSearch.getText().toString(),
                                tvStartTime.getText().toString(),
                                tvEndTime.getText().toString()
                        );
                    }
                }
                break;
            case R.id.selCompanyAction:// 筛选，去选择管辖站点
                // Passes the login and the current site name; the chosen site comes back under
                // requestSelectSite.
                Intent selSiteIntent = new Intent(this, SearchLowerSiteActivity.class);
                selSiteIntent.putExtra("loginResp", loginResp);
                selSiteIntent.putExtra("currentSite", selectedSite != null ? selectedSite.getName() : loginResp.getEmployee().getCompanyName());
                startActivityForResult(selSiteIntent, requestSelectSite);
                break;
            case R.id.tv_startTime:// 筛选，起始时间
                // The calendar is seeded from the current start date so the picker opens on it.
                // Passing tvStartTime to show() lets the selection callback tell which field to
                // write by that view's id.
                pickerType = 1;
                calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                timePicker.setDate(calendar);
                timePicker.show(tvStartTime);
                break;
            case R.id.tv_endTime:// 筛选，结束时间
                // Same flow as the start date, but seeded from endDate and targeting tvEndTime.
                pickerType = 2;
                calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                timePicker.setDate(calendar);
                timePicker.show(tvEndTime);
                break;
            case R.id.resetAction:// 筛选，重置
                // Only the dates are reset; the site and keyword are kept, and no search runs
                // until confirm.
                resetDateRange();
                break;
            case R.id.toolbar_right:
                // The toolbar button alternates the panel: the label switches between the two
                // texts while filterShown and the animation follow.
                if (filterShown) {
                    tvRightIcon.setText("筛选");
                    filterShown = false;
                    initToolbar();
                } else {
                    tvRightIcon.setText("取消筛选");
                    filterShown = true;
                    showFilter();
                }
                break;
            // Tapping the shade behind the panel closes it without searching.
            case R.id.filter_shade:// 筛选
                if (!ViewClickUtils.isFastClick()) {
                    tvRightIcon.setText("筛选");
                    filterShown = false;
                    initToolbar();
                }
                break;
            case R.id.editWordsAction:// 面单发放
                // On RESULT_OK the grant screen brings this activity back to the first tab, which
                // is searched again with the current criteria.
                Intent intent = new Intent(CustomerExpressActivity.this, CustomerGrantActivity.class);
                intent.putExtra("loginResp", loginResp);
                startActivityForResult(intent, requestCustomerGrant);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the same search on both tabs with the current site, keyword and date strings. It is
     * used after a site change, a keyboard search action and a suggestion tap.
     */
    private void refreshFragments() {
        if (container.isAttachedToWindow()) {
            for (Fragment fragment : fragments) {
                ((CustomerExpressFragment) fragment).search(
                        selectedSite == null ? loginResp.getEmployee().getCompanyCode() : selectedSite.getId(),
                        selectedSite == null ? loginResp.getEmployee().getCompanyName() : selectedSite.getName(),
                        etTipSearch.getText().toString(),
                        tvStartTime.getText().toString(),
                        tvEndTime.getText().toString()
                );
            }
        }
    }

    /**
     * Passes only the keyword to each tab, with no site or dates; it is called when the keyboard
     * closes while the search box is focused.
     */
    private void filterFragments() {
        if (container != null && container.isAttachedToWindow())
            for (Fragment fragment : fragments) {
                ((CustomerExpressFragment) fragment).setCusName(etTipSearch.getText().toString());
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestSelectSite:
                    if (data != null) {
                        // The returned site replaces the selection for every later request,
                        // updates the label and refreshes both tabs.
                        selectedSite = data.getParcelableExtra("searchInfo");
                        tvSelCompany.setText(selectedSite.getName());
                        refreshFragments();
                    }
                    break;
                case requestCustomerGrant:
                    // Switches to the first tab before searching it so the user sees the refreshed
                    // issue list.
                    if (container.isAttachedToWindow()) {
                        container.setCurrentItem(0);
                        ((CustomerExpressFragment) fragments.get(0)).search(
                                selectedSite == null ? loginResp.getEmployee().getCompanyCode() : selectedSite.getId(),
                                selectedSite == null ? loginResp.getEmployee().getCompanyName() : selectedSite.getName(),
                                etTipSearch.getText().toString(),
                                tvStartTime.getText().toString(),
                                tvEndTime.getText().toString());
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * The default range runs from one calendar month before now to now. Both Date fields and the
     * displayed yyyy-MM-dd strings are set together so they stay in step.
     */
    private void resetDateRange() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -1);
        startDate = start.getTime();
        endDate = new Date();
        tvStartTime.setText(DateUtils.getStringByFormat(startDate, "yyyy-MM-dd"));
        tvEndTime.setText(DateUtils.getStringByFormat(endDate, "yyyy-MM-dd"));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        etTipSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action hides the suggestions and keyboard and refreshes both
                // tabs. Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (rlSelpersonPoint.getVisibility() == View.VISIBLE) {
                        rlSelpersonPoint.setVisibility(View.GONE);
                    }
                    KeyboardUtils.hideSoftInput(CustomerExpressActivity.this);
                    refreshFragments();
                }
                return false;
            }
        });
        etTipSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After every edit, including text set from a suggestion, the caret is moved to
                // the end of the box.
                etTipSearch.setSelection(etTipSearch.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the suggestions. With two or more characters and searchEnabled
                // set, a lookup runs. A single character does nothing, so the list keeps whatever
                // it showed.
                if (TextUtils.isEmpty(etTipSearch.getText())) {
                    if (rlSelpersonPoint.getVisibility() == View.VISIBLE) {
                        rlSelpersonPoint.setVisibility(View.GONE);
                    }
                } else {
                    if (etTipSearch.getText().toString().length() >= 2 && searchEnabled) {
                        showSuggestions(etTipSearch.getText().toString());
                    }
                }
            }
        });
        // Returning false lets the EditText still handle the touch and take focus after the cursor
        // is shown.
        etTipSearch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                etTipSearch.setCursorVisible(true);
            }
            return false;
        });

        etTipSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusState = 1;
                } else {
                    focusState = -1;
                }
            }
        });
        // A height below 1 means the keyboard closed. While the box is focused, closing it hides
        // the suggestions and cursor, disables lookups and applies the keyword to the tabs;
        // reopening it re-enables lookups.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height < 1 && focusState == 1) {
                    if (rlSelpersonPoint != null && rlSelpersonPoint.getVisibility() == View.VISIBLE) {
                        rlSelpersonPoint.setVisibility(View.GONE);
                    }
                    etTipSearch.setCursorVisible(false);
                    searchEnabled = false;
                    filterFragments();
                } else if (focusState == 1) {
                    searchEnabled = true;
                }
            }
        });
    }

    /**
     * A new request is sent on every call; the list is only made visible first when it was hidden.
     */
    private void showSuggestions(String keyWord) {
        if (rlSelpersonPoint.getVisibility() == View.GONE) {
            rlSelpersonPoint.setVisibility(View.VISIBLE);
            requestSuggestions(keyWord);
        } else {
            requestSuggestions(keyWord);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initTimePicker() {
        // The selectable range runs from five years back to the moment the picker is built, so
        // later dates cannot be chosen.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.YEAR, -5);
        Calendar endTime = Calendar.getInstance();
        // show() receives tvStartTime or tvEndTime, and the callback uses that view's id to decide
        // which text and Date field to update together.
        timePicker = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            switch (v.getId()) {
                case R.id.tv_startTime:
                    tvStartTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    startDate = date;
                    break;
                case R.id.tv_endTime:
                    tvEndTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    endDate = date;
                    break;
                default:
                    break;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 是否显示年月日时分秒
                .setLabel("", "", "", "", "", "") // 单位
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentTextSize(21)
                .setDate(calendar)
                .setRangDate(today, endTime)// 可选日期范围
                .setBackgroundId(0xFFFFFF)
                .setDecorView((ViewGroup) null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // This only warns while the wheels move and never blocks the choice; the
                        // span is enforced only when confirm is tapped.
                        if (pickerType == 1) {  //选择了开始日期
                            if (endDate != null && Math.abs(DateUtils.getOffectDay(endDate.getTime(), date.getTime())) > 31) {
                                MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                            }
                        } else {
                            if (startDate != null && Math.abs(DateUtils.getOffectDay(startDate.getTime(), date.getTime())) > 31) {
                                MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                            }
                        }
                    }
                })
                .build();
    }

    /**
     * Expanding makes the panel visible at its start so it animates in visibly. Collapsing hides
     * it only at the end so the motion stays visible.
     */
    private void initAnimations() {
        expandAnimation = AnimationUtils.loadAnimation(CustomerExpressActivity.this, R.anim.expand);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                filterLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        collapseAnimation = AnimationUtils.loadAnimation(CustomerExpressActivity.this, R.anim.collapse);
        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                filterLayout.setVisibility(View.GONE);
            }
        });
    }

    public void initToolbar() {
        // clearAnimation cancels any running expand before collapsing, so a quick toggle starts
        // the opposite animation cleanly.
        filterLayout.clearAnimation();
        filterLayout.startAnimation(collapseAnimation);
    }

    public void showFilter() {
        filterLayout.clearAnimation();
        filterLayout.startAnimation(expandAnimation);
    }


    /**
     * The list starts empty. Each row shows the customer name and id. Tapping a row puts the name
     * in the search box, hides the keyboard and refreshes both tabs. Setting that text also runs
     * the text watcher, which may request suggestions again.
     */
    private void initSiteAdapter() {
        List<SearchInfo.ListBean> subSites = new ArrayList<>();
        subRecycView.setLayoutManager(new LinearLayoutManager(this));
        siteAdapter = new BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder>(subRecycView, android.R.layout.simple_list_item_1, subSites) {
            @Override
            protected void convert(RecyclerViewHolder helper, SearchInfo.ListBean item, int position, boolean isScrolling) {
                TextView textView = (TextView) helper.getView(android.R.id.text1);
                textView.setTextSize(14);
                helper.setTextColor(android.R.id.text1, Color.BLACK);
                helper.setText(android.R.id.text1, item.getName() + " | " + item.getId());
                helper.getView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etTipSearch.setText(item.getName());
                        KeyboardUtils.hideSoftInput(CustomerExpressActivity.this);
                        refreshFragments();
                    }
                });
            }
        };
        subRecycView.setAdapter(siteAdapter);
    }

    private void requestSuggestions(String keyWord) {
        // loginSite comes from the chosen site or the employee's own company, and cusname is the
        // typed keyword.
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("loginSite", selectedSite == null ? loginResp.getEmployee().getCompanyCode() : selectedSite.getId());
        params.put("cusname", keyWord);
        // The request is made on the io scheduler and delivered on the main thread.
        // bindToLifecycle ties it to this activity, and every reply goes to the shared
        // searchCallback.
        RetrofitFactory.getInstance(StosilkApi.class).queryCustomerList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(searchCallback);


    }

    /**
     * One callback serves every suggestion request. Each success with a non-null list replaces the
     * adapter data, and each error shows the server message as a warning toast.
     */
    SubscriberResultCallback searchCallback = new SubscriberResultCallback<BaseBean<List<SearchInfo>>>() {

        @Override
        public void onSuccess(Object response) {
            if (response != null) {
                SearchInfo moreSitesResp = (SearchInfo) response;
                if (moreSitesResp.getList() != null) {
                    siteAdapter.setNewData(moreSitesResp.getList());
                }

            }
        }

        @Override
        public void onErr(String status, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
        }
    };
}
