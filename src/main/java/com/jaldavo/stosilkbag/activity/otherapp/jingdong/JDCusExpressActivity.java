/*
 * Shows a two-tab pager of JDCusExpressFragment pages, built with types "1" and "2", and lets the
 * user narrow them by site, customer and date range. A toolbar button slides a filter panel open
 * or shut. Confirming that panel reloads only the first page. Picking a site, picking a customer
 * suggestion, or submitting the search box pushes the filter into both pages through applyFilter.
 * Customer suggestions come from the remote customer-list query while the user types. The shared
 * fields organize, selectedCustomer, startDate/endDate, suggestEnabled and focusState tie these
 * handlers together. Everything is wired up in initViews, which stops early when no login data is
 * present.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.SearchLowerSiteActivity;
import com.jaldavo.stosilkbag.adapter.CommitSafePagerAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.jingdong.JDCusListBean;
import com.jaldavo.stosilkbag.module.words.Organize;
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
 * 京东客户面单
 */

public class JDCusExpressActivity extends BaseActivity {
    /**
     * Toolbar label that flips between the filter and cancel-filter texts. Every place that
     * changes it also updates filterExpanded, so the two always match.
     */
    @BindView(R.id.tv_rightBtn)
    TextView tvRightIcon;
    @BindView(R.id.tv_selCompany)
    TextView tvSelCompany;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.toolbar_right)
    RelativeLayout toolbarRight;

    /**
     * Not bound by ButterKnife; it is looked up in initViews. Its visibility is switched only by
     * the expand and collapse animation listeners.
     */
    View filterLayout;

    @BindView(R.id.editWordsAction)
    ImageView editWordsAction;

    /**
     * Gives both the tab count and the tab labels. The index order must match the order the
     * fragments are added in setupTabs.
     */
    String[] tabTitles = new String[]{"客户面单发放", "客户面单库存"};
    private List<Fragment> fragments;

    /**
     * Site returned by SearchLowerSiteActivity. While it is null, every filter and search falls
     * back to the logged-in employee's own company code or id.
     */
    private Organize organize;
    /**
     * Drive the picker's starting position and the span checks. The fragments receive the
     * formatted text of tvStartTime/tvEndTime, not these Date objects.
     */
    private Date startDate, endDate;
    /**
     * Rebuilt on each date-field click and seeded with the current start or end date, so the
     * picker opens on the value already chosen.
     */
    private Calendar calendar;
    TimePickerView timePicker;
    /**
     * 1 while the start field's picker is open, 2 for the end field. At its initial -1,
     * onTimeSelectChanged takes the else branch and compares against startDate.
     */
    private int pickerTarget = -1;
    LoginBean loginBean;
    LoginResp loginResp;

    /**
     * Request codes told apart in onActivityResult: one for the grant screen, one for the site
     * search screen.
     */
    private static final int REQUEST_GRANT = 10001;
    private static final int REQUEST_SITE = 0x01;

    @BindView(R.id.et_tipSearch)
    EditText etTipSearch;
    @BindView(R.id.rl_selpersonPoint)
    LinearLayout rlSelpersonPoint;
    @BindView(R.id.subRecycView)
    RecyclerView subRecycView;

    /**
     * Feeds the suggestion list under the search box. Its rows are replaced wholesale by each
     * search response.
     */
    BaseRecyclerAdapter<JDCusListBean.ListBean, RecyclerViewHolder> suggestAdapter;

    /**
     * Rebuilt on every search, so no keyword or site from an earlier query carries over.
     */
    WeakHashMap<String, String> searchParams;
    /**
     * Set only by tapping a suggestion row. It is cleared when the search text becomes empty while
     * the suggestion list is still showing.
     */
    private JDCusListBean.ListBean selectedCustomer;
    /**
     * 1 while the search box has focus, -1 otherwise. The soft-keyboard listener acts only in the
     * 1 state.
     */
    private int focusState = -1;
    /**
     * Gates queries in afterTextChanged. It is turned off when the keyboard hides or unmatched
     * text is submitted, and turned back on when the keyboard reappears while the box is focused.
     */
    private boolean suggestEnabled = true;
    private Animation expandAnim;
    private Animation collapseAnim;
    private boolean filterExpanded = false;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceSate) {
        return R.layout.activity_customer_express;
    }

    @Override
    public void initViews() {
        filterLayout = findViewById(R.id.filterLayout);
        loginBean = STOApplication.getLoginBean();
        // Without a login response the method returns here, so none of the tabs, picker,
        // suggestion list or listeners below are set up.
        if (loginBean == null || loginBean.getLoginResp() == null) {
            return;
        }
        loginResp = loginBean.getLoginResp();
        tvSelCompany.setText(loginResp.getEmployee().getCompanyName());
        tvRightIcon.setText("筛选");
        tvRightIcon.setVisibility(View.VISIBLE);

        // Hides the grant entry for the two company category codes compared here. All other
        // categories keep it.
        if ("总公司".equals(loginResp.getEmployee().getCompanyCategoryCode()) || "部门".equals(loginResp.getEmployee().getCompanyCategoryCode())) {
            editWordsAction.setVisibility(View.GONE);
        }

        // Cursor stays hidden until the box is touched and is hidden again when the keyboard
        // closes.
        etTipSearch.setCursorVisible(false);

        // Animations must exist before any toggle. resetDateRange fills startDate, endDate and
        // both date labels that the filters later read.
        initAnimations();
        setupTabs();
        resetDateRange();
        initTimePicker();
        initSuggestionList();
        bindSearchListeners();
    }

    /**
     * Creates one fragment per tab, both sharing loginResp, and hands them to the pager adapter.
     * It then builds a title-only navigator, one CommonPagerTitleView per entry in tabTitles, and
     * binds it to the pager so swipes and taps stay in sync.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();
        fragments.add(JDCusExpressFragment.newInstance("1", loginResp));
        fragments.add(JDCusExpressFragment.newInstance("2", loginResp));

        container.setAdapter(new CommitSafePagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true); // 自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.layout_home_tab_item);
                // layout_home_tab_item must contain views tagged TAB_ICON and LABEL_NAME. These
                // lookups, and the selected-state toggles below, rely on those tags.
                titleView.findViewWithTag("TAB_ICON").setBackgroundResource(R.drawable.selector_btm_customer_express);
                ((TextView) titleView.findViewWithTag("LABEL_NAME")).setText(tabTitles[i]);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.findViewWithTag("TAB_ICON").setSelected(true);
                        titleView.findViewWithTag("LABEL_NAME").setSelected(true);

                        // The filter button exists only on the first tab. Moving to the second tab
                        // with the panel open also collapses it and resets the label, so it cannot
                        // stay open behind a hidden button.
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
                // Tapping a title jumps the pager to that title's index.
                titleView.setOnClickListener(v -> container.setCurrentItem(i));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means the navigator draws no indicator line; only the selected
                // state of the icon and label marks the current tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, container);
    }

    @OnClick({R.id.tv_startTime, R.id.tv_endTime, R.id.toolbar_right, R.id.resetAction, R.id.confirmAction, R.id.filter_shade, R.id.editWordsAction, R.id.selCompanyAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the grant screen with the login data. A RESULT_OK reply brings the user back
            // to the first tab and reloads it.
            case R.id.editWordsAction: {
                Intent intent = new Intent(this, JDCusGrantActivity.class);
                intent.putExtra("loginResp", loginResp);
                startActivityForResult(intent, REQUEST_GRANT);
                break;
            }
            case R.id.selCompanyAction: {
                Intent intent = new Intent(this, SearchLowerSiteActivity.class);
                intent.putExtra("loginResp", loginResp);
                // Tells the site search which site is current: the chosen site's full name, or the
                // employee's company name if none has been picked.
                intent.putExtra("currentSite", organize != null ? organize.getFullName() : loginResp.getEmployee().getCompanyName());
                intent.putExtra("searchType", "jd_site");
                startActivityForResult(intent, REQUEST_SITE);
                break;
            }

            case R.id.toolbar_right:
                // Toggles the panel and keeps the label and filterExpanded in step with it.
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
            case R.id.resetAction:
                // Only restores the default month range in the fields and dates. Nothing is
                // reloaded until confirm is pressed.
                resetDateRange();
                break;
            case R.id.confirmAction:
                // Math.abs accepts the dates in either order, so only the span counts. For
                // example, a 35-day span shows the warning and breaks out, leaving the panel open.
                if (startDate != null && endDate != null) {
                    int range = Math.abs(DateUtils.getOffectDay(endDate.getTime(), startDate.getTime()));
                    if (range > 31) {
                        MyToastUtils.showWarnToast("账单选择跨度最多为1个月");
                        break;
                    }
                }
                // After the fast-click guard, the panel collapses and only the first page is
                // reloaded, since the filter button exists only on that tab.
                if (!ViewClickUtils.isFastClick()) {
                    tvRightIcon.setText("筛选");
                    filterExpanded = false;
                    initToolbar();
                    if (container.isAttachedToWindow()) {
                        loadFragmentData(0);
                    }
                }
                break;
            // Tapping the shade outside the panel closes it without applying anything.
            case R.id.filter_shade:
                if (!ViewClickUtils.isFastClick()) {
                    tvRightIcon.setText("筛选");
                    filterExpanded = false;
                    initToolbar();
                }
                break;
            case R.id.tv_startTime:
                // show(tvStartTime) passes the field as the view that the picker's select callback
                // switches on, so the chosen date lands in the right field.
                pickerTarget = 1;
                calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                timePicker.setDate(calendar);
                timePicker.show(tvStartTime);
                break;
            case R.id.tv_endTime:
                pickerTarget = 2;
                calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                timePicker.setDate(calendar);
                timePicker.show(tvEndTime);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the current filter to both pages. The first two arguments are both the site code (or
     * the company code when no site is chosen). The third is the selected customer's id, or ""
     * when none is picked. The dates are sent as the displayed yyyy-MM-dd text.
     */
    private void refreshFragments() {
        if (container.isAttachedToWindow()) {
            for (Fragment fragment : this.fragments) {
                ((JDCusExpressFragment) fragment).applyFilter(organize == null ? loginResp.getEmployee().getCompanyCode() : organize.getCode(),
                        organize == null ? loginResp.getEmployee().getCompanyCode() : organize.getCode(),
                        selectedCustomer != null ? selectedCustomer.getId() : "", tvStartTime.getText().toString(), tvEndTime.getText().toString());
            }
        }
    }

    /**
     * Applies the filter to one page only. Here the first argument is the site or company id
     * rather than the code, and the third is the raw search-box text.
     */
    private void loadFragmentData(int targetIndex) {
        if (targetIndex <= this.fragments.size()) {
            ((JDCusExpressFragment) this.fragments.get(targetIndex)).applyFilter(organize == null ? loginResp.getEmployee().getCompanyId() : organize.getId(),
                    organize == null ? loginResp.getEmployee().getCompanyCode() : organize.getCode(),
                    etTipSearch.getText().toString(), tvStartTime.getText().toString(), tvEndTime.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SITE:
                    if (data == null) return;
                    // A new site replaces the previous choice, updates the label and refreshes
                    // both pages.
                    organize = data.getParcelableExtra("searchInfo");
                    tvSelCompany.setText(organize.getFullName());
                    refreshFragments();
                    break;
                case REQUEST_GRANT:
                    // After a grant, the user returns to the first tab and that page is reloaded.
                    if (container.isAttachedToWindow()) {
                        container.setCurrentItem(0);
                        loadFragmentData(0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the range to one calendar month back through today. Calendar clamps the day, so on the
     * 31st of a month that follows a 30-day month, the start becomes the 30th.
     */
    private void resetDateRange() {
        Calendar prevMonth = Calendar.getInstance();
        prevMonth.add(Calendar.MONTH, -1);
        startDate = prevMonth.getTime();
        endDate = new Date();

        tvStartTime.setText(DateUtils.getStringByFormat(startDate, "yyyy-MM-dd"));
        tvEndTime.setText(DateUtils.getStringByFormat(endDate, "yyyy-MM-dd"));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindSearchListeners() {
        etTipSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Submitting typed text without having picked a suggestion clears the box and
                // shuts the list. Otherwise the keyboard is hidden, the picked name is restored
                // and both pages refresh; an empty box with no pick refreshes them with an empty
                // customer id.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etTipSearch.getText()) && selectedCustomer == null) {
                        etTipSearch.setText("");

                        if (rlSelpersonPoint != null && rlSelpersonPoint.getVisibility() == View.VISIBLE) {
                            rlSelpersonPoint.setVisibility(View.GONE);
                            suggestEnabled = false;
                        }
                    } else {
                        KeyboardUtils.hideSoftInput(JDCusExpressActivity.this);
                        if (selectedCustomer != null) {
                            etTipSearch.setText(selectedCustomer.getName());
                        }
                        rlSelpersonPoint.setVisibility(View.GONE);
                        refreshFragments();
                    }
                }
                // Returning false lets the default editor-action handling run as well.
                return false;
            }
        });

        etTipSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end after every change, including programmatic setText
                // calls.
                etTipSearch.setSelection(etTipSearch.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Programmatic setText also ends up here. A query fires for every change of two or
                // more characters while suggestions are enabled: "ab" searches, "a" does not.
                if (TextUtils.isEmpty(etTipSearch.getText())) {
                    if (rlSelpersonPoint.getVisibility() == View.VISIBLE) {
                        rlSelpersonPoint.setVisibility(View.GONE);
                        selectedCustomer = null;
                    }
                } else if (etTipSearch.getText().toString().length() >= 2 && suggestEnabled) {
                    showSuggestions(etTipSearch.getText().toString());
                }
            }
        });

        // Returning false lets the normal touch handling still focus the box and open the
        // keyboard.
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

        // A height below 1 means the keyboard has closed. suggestEnabled is cleared before
        // setText, so restoring the picked name or clearing the box does not start a new query
        // from afterTextChanged.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height < 1 && focusState == 1) {
                if (rlSelpersonPoint != null && rlSelpersonPoint.getVisibility() == View.VISIBLE) {
                    rlSelpersonPoint.setVisibility(View.GONE);
                }

                etTipSearch.setCursorVisible(false);
                suggestEnabled = false;

                if (selectedCustomer != null) {
                    etTipSearch.setText(selectedCustomer.getName());
                } else {
                    etTipSearch.setText("");
                }
            } else {
                // Reopening the keyboard on a focused box allows suggestions again.
                if (focusState == 1) {
                    suggestEnabled = true;
                }
            }
        });
    }

    /**
     * Makes sure the list is visible, then queries. Both branches run the same search.
     */
    private void showSuggestions(String keyword) {
        if (rlSelpersonPoint.getVisibility() == View.GONE) {
            rlSelpersonPoint.setVisibility(View.VISIBLE);
            searchCustomers(keyword);
        } else {
            searchCustomers(keyword);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initTimePicker() {
        Calendar startCal = Calendar.getInstance();
        startCal.add(Calendar.YEAR, -5);
        Calendar endCal = Calendar.getInstance();

        timePicker = new TimePickerBuilder(this, (date, v) -> {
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
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "", "", "").isCenterLabel(false).setDividerColor(0xFF444444).setContentTextSize(21).setDate(calendar).setRangDate(startCal, endCal).setBackgroundId(0xFFFFFF).setDecorView((ViewGroup) null).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Only warns while the wheels move and never changes the choice. The hard 31-day
                // limit is enforced when confirm is pressed.
                if (pickerTarget == 1) {
                    if (endDate != null) {
                        int range = Math.abs(DateUtils.getOffectDay(endDate.getTime(), date.getTime()));
                        if (range > 31) {
                            MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                        }
                    }
                } else {
                    if (startDate != null) {
                        int range = Math.abs(DateUtils.getOffectDay(startDate.getTime(), date.getTime()));
                        if (range > 31) {
                            MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                        }
                    }
                }
            }
        }).build();
    }

    /**
     * The panel becomes visible when the expand animation starts and is hidden only when the
     * collapse animation ends, so it stays on screen while it slides shut.
     */
    private void initAnimations() {
        expandAnim = AnimationUtils.loadAnimation(this, R.anim.expand);
        expandAnim.setAnimationListener(new Animation.AnimationListener() {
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
        collapseAnim = AnimationUtils.loadAnimation(this, R.anim.collapse);
        collapseAnim.setAnimationListener(new Animation.AnimationListener() {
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
     * Collapses the filter panel. clearAnimation cancels any running slide first, so a quick
     * second toggle restarts cleanly.
     */
    public void initToolbar() {
        filterLayout.clearAnimation();
        filterLayout.startAnimation(collapseAnim);
    }

    /**
     * Same pattern as initToolbar, but for opening the panel.
     */
    public void expandFilter() {
        filterLayout.clearAnimation();
        filterLayout.startAnimation(expandAnim);
    }

    /**
     * Starts empty and shows each customer as "name | id" in a plain one-line row.
     */
    private void initSuggestionList() {
        List<JDCusListBean.ListBean> data = new ArrayList<>();
        subRecycView.setLayoutManager(new LinearLayoutManager(this));

        suggestAdapter = new BaseRecyclerAdapter<JDCusListBean.ListBean, RecyclerViewHolder>(subRecycView, android.R.layout.simple_list_item_1, data) {
            @Override
            protected void convert(RecyclerViewHolder recyclerViewHolder, JDCusListBean.ListBean listBean, int position, boolean beSelected) {
                ((TextView) recyclerViewHolder.getView(android.R.id.text1)).setTextSize(14);
                recyclerViewHolder.setTextColor(android.R.id.text1, Color.BLACK);
                recyclerViewHolder.setText(android.R.id.text1, listBean.getName() + " | " + listBean.getId());
                // Tapping a row records the customer, fills the box, hides the keyboard and
                // refreshes both pages. The keyboard listener then writes the same name back.
                recyclerViewHolder.getView(android.R.id.text1).setOnClickListener(v -> {
                    selectedCustomer = listBean;
                    etTipSearch.setText(listBean.getName());
                    KeyboardUtils.hideSoftInput(JDCusExpressActivity.this);
                    refreshFragments();
                });
            }
        };
        subRecycView.setAdapter(suggestAdapter);
    }

    /**
     * Queries customers by site code (or company code) and name keyword. The request runs on the
     * IO scheduler, the result is delivered on the main thread, and the call is tied to the
     * activity lifecycle through bindToLifecycle.
     */
    private void searchCustomers(String keyword) {
        searchParams = new WeakHashMap<>();
        searchParams.put("cusiteid", organize == null ? loginResp.getEmployee().getCompanyCode() : organize.getCode());
        searchParams.put("cusname", keyword);

        RetrofitFactory.getInstance(StosilkApi.class).queryJdCustomerList(searchParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(callback);
    }

    /**
     * Shared by every search. A null payload empties the list, a payload with a list replaces the
     * rows, and a payload whose list is null leaves the previous rows in place. Errors only show
     * the server message as a warning toast.
     */
    SubscriberResultCallback callback = new SubscriberResultCallback<BaseBean<JDCusListBean>>() {
        @Override
        public void onSuccess(Object o) {
            List<JDCusListBean.ListBean> data = new ArrayList<>();
            if (o == null) {
                suggestAdapter.setNewData(data);
            } else {
                JDCusListBean temp = (JDCusListBean) o;
                if (temp.getList() != null) {
                    suggestAdapter.setNewData(temp.getList());
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };

}
