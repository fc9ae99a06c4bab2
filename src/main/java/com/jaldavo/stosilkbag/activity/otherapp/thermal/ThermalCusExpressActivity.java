/*
 * Runs a two-tab screen of customer waybill lists scoped to a company site, with a slide-down
 * filter panel for choosing a date range, a site and a customer keyword. initViews builds the
 * tabs, date range, time picker, suggestion list and search listeners, but only when a logged-in
 * employee is present. Filter changes flow through refreshAllFragments or refreshFragment into
 * ThermalCusExpressFragment.applyFilter. Those calls pass the site id, the keyword text and the
 * two yyyy-MM-dd labels. Typed keywords query a site-scoped customer search and fill a suggestion
 * list; closing the keyboard pushes the keyword to every tab through setCusName.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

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
import com.jaldavo.stosilkbag.activity.otherapp.cainiao.SearchLowerSiteActivity;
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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Holds the filter state in fields shared by the click handler, the time picker and the search
 * listeners: selectedSite, startDate and endDate, isFilterShown, searchEnabled and focusState.
 */
public class ThermalCusExpressActivity extends BaseActivity {

    @BindView(R.id.tv_rightBtn)
    TextView tvRightIcon;
    @BindView(R.id.toolbar_right)
    RelativeLayout toolbarRight;
    @BindView(R.id.tv_selCompany)
    TextView tvSelCompany;


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.container)
    ViewPager container;

    /**
     * Its length sets the navigator's tab count, so it must stay in step with the two fragments
     * built in initTabs.
     */
    String[] tabTitles={"客户面单发放","客户面单库存"};
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.editWordsAction)
    ImageView editWordsAction;
    private List<Fragment> fragments;


LoginBean loginBean;
LoginResp loginResp;
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_customer_express;
    }

    /**
     * Every setup call below is skipped when no login response exists, leaving the tabs, picker
     * and listeners unset.
     */
    @Override
    public void initViews() {
        // Assigned before initTabs because tab selection reads filterView's visibility.
        filterView = findViewById(R.id.filterLayout);
        loginBean = STOApplication.getLoginBean();
        if (loginBean != null && loginBean.getLoginResp() != null) {
            loginResp = loginBean.getLoginResp();
            tvSelCompany.setText(loginResp.getEmployee().getCompanyName());
            tvRightIcon.setText("筛选");
            tvRightIcon.setVisibility(View.VISIBLE);
            // For either of these two company category codes the grant entry point is hidden.
            if ("总公司".equals(loginResp.getEmployee().getCompanyCategoryCode()) || "部门".equals(loginResp.getEmployee().getCompanyCategoryCode())) {
                editWordsAction.setVisibility(View.GONE);
            }

            // The cursor stays hidden until the search box is touched; the keyboard listener hides
            // it again when the keyboard closes.
            etTipSearch.setCursorVisible(false);
            // Animations come before the tabs because selecting the second tab may call
            // initToolbar, which needs collapseAnimation. resetDateRange comes before the picker
            // so the clicks have start and end dates to preset the wheels.
            initAnimations();
            initTabs();
            resetDateRange();
            initTimePicker();

            // Built before the search listeners because requestSites' callback writes into
            // siteAdapter.
            initSiteList();

            initSearchListeners();
        }
    }

    /**
     * Creates one fragment per tab, both given the login response, and links a MagicIndicator
     * navigator to the ViewPager. Each title view is inflated from a layout and its parts are
     * found by tag.
     */
    private void initTabs() {
        fragments = new ArrayList<>();
        // The string argument tells the two fragments apart; index 0 is the tab the filter panel
        // and the grant return refresh.
        fragments.add(ThermalCusExpressFragment.newInstance("1", loginResp));
        fragments.add(ThermalCusExpressFragment.newInstance("2", loginResp));
        container.setAdapter(new CommitSafePagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView titleView= new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.layout_home_tab_item);
                // The tab layout must contain views tagged TAB_ICON and LABEL_NAME, or these
                // lookups return null.
                View imageView = titleView.findViewWithTag("TAB_ICON");
                imageView.setBackgroundResource(R.drawable.selector_btm_customer_express);
                TextView mTvMain = (TextView) titleView.findViewWithTag("LABEL_NAME");
                mTvMain.setText(tabTitles[index]);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.findViewWithTag("TAB_ICON").setSelected(true);
                        titleView.findViewWithTag("LABEL_NAME").setSelected(true);
                        if(index==0) {
                            toolbarRight.setVisibility(View.VISIBLE);
                        }else{
                            toolbarRight.setVisibility(View.GONE);
                            // Leaving the first tab with the panel open collapses it and resets
                            // the toggle label and flag, so the toolbar stays consistent when the
                            // user returns.
                            if(filterView.getVisibility()==View.VISIBLE){
                                tvRightIcon.setText("筛选");
                                isFilterShown = false;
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
                // Tapping a title pages the ViewPager; the ViewPagerHelper binding then reports
                // the selection back to these title listeners.
                titleView.setOnClickListener(view -> container.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected tab shows only through the selected state
                // set in onSelected.
                return null;
            }


        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, container);
    }
    private View filterView;
    @OnClick({
            R.id.toolbar_right, R.id.resetAction,
            R.id.filter_shade,
            R.id.tv_startTime, R.id.tv_endTime,R.id.confirmAction,R.id.selCompanyAction,R.id.editWordsAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right:
                if (isFilterShown) {
                    tvRightIcon.setText("筛选");
                    isFilterShown = false;
                    initToolbar();
                } else {
                    tvRightIcon.setText("取消筛选");
                    isFilterShown = true;
                    showFilterPanel();
                }

                break;
            case R.id.resetAction:
                resetDateRange();
                break;
            case R.id.filter_shade:
                // The shade and the confirm button ignore a click that ViewClickUtils treats as
                // too fast after the previous one.
                if (!ViewClickUtils.isFastClick()) {
                    tvRightIcon.setText("筛选");
                    isFilterShown = false;
                    initToolbar();
                }
                break;
            case R.id.tv_startTime:
                // pickerTarget tells the selection-change listener which bound is being edited.
                // The wheel is preset from the current field date, and the view passed to show
                // comes back in the picker callback to pick the label.
                pickerTarget = 1;
                calendar = Calendar.getInstance();
                calendar.setTime(startDate); //通过date 设置时间
                timePicker.setDate(calendar); //设置时间选择器滚轮为date对应的时间
                timePicker.show(tvStartTime);
                break;
            case R.id.tv_endTime:
                pickerTarget = 2;
                calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                timePicker.setDate(calendar);
                timePicker.show(tvEndTime);
                break;
            case R.id.confirmAction:
                // The confirm rejects a range whose DateUtils.getOffectDay offset has an absolute
                // value above 31 and leaves the panel open. It is checked in both directions
                // because the start may lie after the end.
                if (startDate != null && endDate != null &&
                        Math.abs(DateUtils.getOffectDay(endDate.getTime(), startDate.getTime())) > 31) {
                    MyToastUtils.showWarnToast("账单选择跨度最多为1个月");
                    return;
                }
                if (!ViewClickUtils.isFastClick()) {
                    tvRightIcon.setText("筛选");
                    isFilterShown = false;
                    initToolbar();
                    // Only the first tab is refreshed here; the second tab gets the new range on
                    // the next site or keyword change.
                    if(container.isAttachedToWindow()) {
                        refreshFragment(0);
                    }
                }

                break;
            case R.id.selCompanyAction:
                // Passes the current site name, falling back to the employee's company name, so
                // the search screen can show what is selected now.
                Intent siteIntent = new Intent(this, SearchLowerSiteActivity.class);
                siteIntent.putExtra("loginResp", loginResp);
                if(  selectedSite != null) {
                    siteIntent.putExtra("currentSite", selectedSite.getName());
                }else{
                    siteIntent.putExtra("currentSite", loginResp.getEmployee().getCompanyName());
                }
                siteIntent.putExtra("searchType", "thermal_site");
                startActivityForResult(siteIntent, REQUEST_SELECT_SITE);
                break;
            case R.id.editWordsAction:
                Intent intent = new Intent(this, ThermalCusGrantActivity.class);
                intent.putExtra("loginResp",loginResp);
                startActivityForResult(intent, REQUEST_GRANT);
                break;
            default:
                break;
        }
    }

    /**
     * Pushes the whole filter to every tab. The site is the chosen site's id, or the employee's
     * company code when none is chosen; the dates are the displayed yyyy-MM-dd label texts, not
     * the Date fields.
     */
    private void refreshAllFragments() {
        // Skipped while the pager is off-window, so results arriving in the background do not
        // reach the fragments.
        if(container.isAttachedToWindow()) {
            for (Fragment fragment : fragments) {
                ((ThermalCusExpressFragment) fragment).applyFilter(
                        selectedSite == null ? loginResp.getEmployee().getCompanyCode() : selectedSite.getId()
                        , etTipSearch.getText().toString(), tvStartTime.getText().toString(),
                        tvEndTime.getText().toString());
            }
        }
    }

    /**
     * Same filter values as refreshAllFragments, applied to one tab by index.
     */
    private void refreshFragment(int i) {
        if(i<=fragments.size()) {

            ((ThermalCusExpressFragment) fragments.get(i)).applyFilter(
                    selectedSite == null ? loginResp.getEmployee().getCompanyCode() : selectedSite.getId()
                    , etTipSearch.getText().toString(), tvStartTime.getText().toString(),
                    tvEndTime.getText().toString());
        }
    }
    /**
     * Sends only the keyword to every tab without changing site or dates; the keyboard-closing
     * listener calls it.
     */
    private void filterFragmentsByKeyword(){
        if(container.isAttachedToWindow()) {
            for (Fragment fragment : fragments) {
                ((ThermalCusExpressFragment) fragment).setCusName(etTipSearch.getText().toString());
            }
        }
    }


    /**
     * The two request codes differ, so onActivityResult can tell site selection from a return from
     * the grant screen.
     */
    private static final int REQUEST_SELECT_SITE = 0x01;
    private static final int REQUEST_GRANT=10001;
    /**
     * Null means no site was chosen. Searches and filters then fall back to the employee's own
     * company code.
     */
    private SearchInfo.ListBean selectedSite;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_SITE:
                    if (data != null) {
                        selectedSite = data.getParcelableExtra("searchInfo");
                        tvSelCompany.setText(selectedSite.getName());
                        refreshAllFragments();
                    }
                    break;
                case REQUEST_GRANT:
                    if(container.isAttachedToWindow()) {
                        container.setCurrentItem(0);
                        refreshFragment(0);
                    }
                    break;
            }
        }
    }

    /**
     * Sets the range to one calendar month before now up to now. Calendar.add moves the month and
     * clamps the day, so the 31st becomes the last day of a shorter previous month, which keeps
     * the span near the 31-day limit.
     */
    private void resetDateRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        startDate = calendar.getTime();
        endDate = new Date();
        tvStartTime.setText(DateUtils.getStringByFormat(startDate, "yyyy-MM-dd"));
        tvEndTime.setText(DateUtils.getStringByFormat(endDate, "yyyy-MM-dd"));
    }

    @BindView(R.id.et_tipSearch)
    EditText etTipSearch;
    @BindView(R.id.rl_selpersonPoint)
    LinearLayout rlSelpersonPoint;
    @BindView(R.id.subRecycView)
    RecyclerView subRecycView;

    @SuppressLint("ClickableViewAccessibility")
    private void initSearchListeners() {

        etTipSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false keeps the IME's default handling for the action after the
                // refresh.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (rlSelpersonPoint.getVisibility() == View.VISIBLE) {
                        rlSelpersonPoint.setVisibility(View.GONE);
                    }
                    KeyboardUtils.hideSoftInput(ThermalCusExpressActivity.this);
                    refreshAllFragments();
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
                // Keeps the cursor at the end after each change, including text set from a
                // suggestion.
                etTipSearch.setSelection(etTipSearch.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the suggestions. One character does nothing; at two, as in
                // typing "ab", a request runs, but only while searchEnabled is true.
                if (TextUtils.isEmpty(etTipSearch.getText())) {
                    if (rlSelpersonPoint.getVisibility() == View.VISIBLE) {
                        rlSelpersonPoint.setVisibility(View.GONE);
                    }
                } else if (etTipSearch.getText().toString().length() >= 2 && searchEnabled) {

                    onSearchTextChanged(etTipSearch.getText().toString());
                }
            }
        });
        // Returns false so the touch still reaches the EditText for focus and keyboard handling.
        etTipSearch.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                //打开光标
                etTipSearch.setCursorVisible(true);
            }
            return false;
        });
        etTipSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    focusState = 1;
                } else {
                    focusState = -1;

                }
            }
        });

        // A height below 1 is read as the keyboard closing. If the box had focus, suggestions and
        // cursor are hidden and further queries stop until the keyboard reopens with focus, when
        // searchEnabled turns true again.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {

            if (height < 1 && focusState == 1) {
                if (rlSelpersonPoint != null && rlSelpersonPoint.getVisibility() == View.VISIBLE) {
                    rlSelpersonPoint.setVisibility(View.GONE);
                }
                etTipSearch.setCursorVisible(false);
                searchEnabled = false;
                filterFragmentsByKeyword();

            } else if (focusState == 1) {
                searchEnabled = true;
            }
        });
    }

    private int pickerTarget = -1; //1表示开始时间，2表示结束时间
    /**
     * The chosen bounds; the confirm check and the selection-change warnings compare them, while
     * the fragments receive the label text instead.
     */
    private Date startDate;
    private Date endDate;
    private Calendar calendar;
    TimePickerView timePicker;

    /**
     * Shows the suggestion panel if hidden, then always queries; both branches end in
     * requestSites.
     */
    private void onSearchTextChanged(String query) {
        if (rlSelpersonPoint.getVisibility() == View.GONE) {
            rlSelpersonPoint.setVisibility(View.VISIBLE);
            requestSites(query);
        } else {

            requestSites(query);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -5);
        Calendar endDate = Calendar.getInstance();


        String label_year = "";
        String label_month = "";
        String label_day = "";
        String label_hours = "";
        String label_minutes = "";
        String label_seconds = "";
        // Chooses which label and field to update from the view passed to show(), written as
        // yyyy-MM-dd.
        timePicker = new TimePickerBuilder(this, (date, v) -> {

            switch (v.getId()) {
                case R.id.tv_startTime:
                    tvStartTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    ThermalCusExpressActivity.this.startDate = date;
                    break;
                case R.id.tv_endTime:
                    tvEndTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                    ThermalCusExpressActivity.this.endDate = date;
                    break;
            }

        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(label_year, label_month, label_day, label_hours, label_minutes, label_seconds)
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentTextSize(21)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xff_ffffff)
                .setDecorView((ViewGroup) null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // Warns while the wheels move if the new date is more than 31 days from the
                    // other bound; it only warns, and the confirm button enforces the limit.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (pickerTarget == 1) {
                            if (ThermalCusExpressActivity.this.endDate != null && Math.abs(DateUtils.getOffectDay(ThermalCusExpressActivity.this.endDate.getTime(), date.getTime())) > 31) {
                                MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                            }
                        } else {
                            if (ThermalCusExpressActivity.this.startDate != null && Math.abs(DateUtils.getOffectDay(ThermalCusExpressActivity.this.startDate.getTime(), date.getTime())) > 31) {
                                MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                            }
                        }


                    }
                }).build();
    }

    /**
     * Gates suggestion queries from the text watcher; the keyboard listener turns it off on close
     * and on again on open.
     */
    private boolean searchEnabled = true;

    private int focusState = -1; //1表示搜索框获得焦点，-1表示失去焦点

    /**
     * True while the filter panel is open or opening; every toggle path sets it together with the
     * toolbar label.
     */
    private boolean isFilterShown = false;

    private Animation expandAnimation;
    private Animation collapseAnimation;

    /**
     * The expand animation makes the panel visible as it starts, and the collapse animation hides
     * it only when it ends, so both motions are seen.
     */
    private void initAnimations() {
        expandAnimation = AnimationUtils.loadAnimation(this, R.anim.expand);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                filterView.setVisibility(View.VISIBLE);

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
                filterView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /**
     * Collapses the filter panel; clearAnimation first drops any running expand so its listener
     * cannot fight the collapse.
     */
    public void initToolbar() {
        filterView.clearAnimation();
        filterView.startAnimation(collapseAnimation);
    }

    /**
     * Expands the filter panel, cancelling any collapse still in progress first.
     */
    public void showFilterPanel() {
        filterView.clearAnimation();
        filterView.startAnimation(expandAnimation);
    }

    BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder> siteAdapter;

    /**
     * Starts the suggestion list empty; searchCallback later replaces its contents.
     */
    private void initSiteList() {
        List<SearchInfo.ListBean> list = new ArrayList<>();
        subRecycView.setLayoutManager(new LinearLayoutManager(this));
        siteAdapter = new BaseRecyclerAdapter<SearchInfo.ListBean, RecyclerViewHolder>(subRecycView, android.R.layout.simple_list_item_1, list) {
            @Override
            protected void convert(RecyclerViewHolder holder, SearchInfo.ListBean item, int position, boolean isScrolling) {
                TextView textView = (TextView) holder.getView(android.R.id.text1);
                textView.setTextSize(14);
                holder.setTextColor(android.R.id.text1, Color.BLACK);
                // Each row shows the customer name and id separated by a vertical bar.
                holder.setText(android.R.id.text1, item.getName() + " | " + item.getId());
                // Tapping a row copies the name into the search box, closes the keyboard and
                // refreshes every tab with that keyword.
                holder.getView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        etTipSearch.setText(item.getName());
                        KeyboardUtils.hideSoftInput(ThermalCusExpressActivity.this);
                        refreshAllFragments();
                    }
                });
            }
        };

        subRecycView.setAdapter(siteAdapter);
    }

    /**
     * Replaces the suggestions with the returned list. A null result or list leaves the previous
     * rows, and an error only shows the server message.
     */
    SubscriberResultCallback<BaseBean<SearchInfo>> searchCallback = new SubscriberResultCallback<BaseBean<SearchInfo>>() {
        @Override
        public void onSuccess(Object result) {
            if (result != null) {
                SearchInfo searchInfo = (SearchInfo) result;
                if (searchInfo.getList() != null) {
                    siteAdapter.setNewData(searchInfo.getList());
                }
            }
        }

        @Override
        public void onErr(String retCode, String retMsg, Object result) {
            MyToastUtils.showWarnToast(retMsg);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Queries customers within the chosen site, or the employee's company when none is chosen. The
     * request runs on the IO scheduler and is delivered on the main thread, and bindToLifecycle
     * ends it with the activity.
     */
    private void requestSites(String query) {
        RetrofitFactory.getInstance(StosilkApi.class)
                .getCustomerSearch(selectedSite == null ? loginResp.getEmployee().getCompanyCode() : selectedSite.getId(),
                        query)  .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(searchCallback);
    }
}
