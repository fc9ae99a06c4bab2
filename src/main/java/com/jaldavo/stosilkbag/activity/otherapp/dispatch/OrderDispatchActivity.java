/*
 * Shows dispatch orders as status tabs, each one a list fragment, with a filter panel for date
 * range, order type and source tags. Setup runs as a chain of requests. The employee's org level
 * decides the tabs. A "管理区" company first loads organize info and starts in management mode. Any
 * level not handled opens a warning dialog, and its result code 51 closes the screen. The panel
 * edits pending values, and confirm copies them to the confirmed ones and pushes them to each
 * DispatchCommFragment. Fragments report their counts over EventBus, and the counts are written
 * into the tab titles.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.ShowHidePagerAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.dispatch.OpReasonBean;
import com.jaldavo.stosilkbag.module.dispatch.OrderSourceBean;
import com.jaldavo.stosilkbag.module.dispatch.OrganizeInfoBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.DensityUtil;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.event.Event;
import com.jaldavo.stosilkbag.utils.event.EventBusUtil;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.dialog.DateRangeDialog;
import com.jaldavo.stosilkbag.views.dialog.DateRangeDialog.OnDateRangeSelectedListener;
import com.jaldavo.stosilkbag.views.dialog.WarnDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
 * 订单调度
 */
public class OrderDispatchActivity extends BaseActivity {
    /**
     * Request code for the WarnDialog that initToolbar opens. onActivityResult looks only at the
     * result code.
     */
    private static final int REQUEST_WARN_DIALOG = 0x0000044C;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.pager_container)
    ViewPager pagerContainer;

    @BindView(R.id.filterBtnAction)
    RelativeLayout filterBtnAction;

    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.iv_MGdown)
    ImageView ivMGdown;
    @BindView(R.id.tvProvideMG)
    TextView tvProvideMG;
    private String orgLevel = "";
    /**
     * 0 is management mode: a "管理区" company gets DispatchProvinceFragment tabs and no filter
     * button. 1 is the org-level mode picked in the mode popup, which uses DispatchCommFragment
     * tabs.
     */
    private int mode = 0;
    private ShowHidePagerAdapter pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter;

    private LinkedHashMap<String, String> statusMap;
    private List<String> tabTitles;
    private List<Fragment> tabFragments;

    private String orderType = "1";//1:揽件 0:订单

    /**
     * Stays true until the first tab count arrives. While it is true and the panel is closed,
     * initDefaultDates writes the confirmed dates. onResume refreshes fragments only once it is
     * false.
     */
    private boolean useConfirmedDates = true;

    LoginBean loginBean;
    LoginResp loginResp;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_dispatch;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            switch (event.getCode()) {
                case 1118481: {// tab count reported by a fragment
                    Map<String, Integer> data = (Map<String, Integer>) event.getData();
                    if (data != null) {
                        int num = data.get("total");
                        int index = data.get("index");
                        String title = tabTitles.get(index);
                        // Keeps the text before the full-width bracket and appends the new count.
                        // With total 5, "未处理（0）" becomes "未处理（5）", and a title without a bracket
                        // such as "已完成" becomes "已完成（5）".
                        int headIndex = title.contains("（") ? title.indexOf("（") : title.length();
                        title = title.substring(0, headIndex);
                        title += "（" + num + "）";

                        // The navigator builds its title views from tabTitles, so it has to be
                        // told to rebuild them.
                        tabTitles.set(index, title);
                        if (navigatorAdapter != null) {
                            navigatorAdapter.notifyDataSetChanged();
                        }
                        // The first count report flips this flag for good. From then on onResume
                        // refreshes the list fragments.
                        useConfirmedDates = false;
                    }
                }
                break;
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initViews() {
        // Registering comes first so that fragments created later can deliver counts. The rest of
        // setup needs a logged-in employee and is skipped without one.
        EventBusUtil.register(this);
        loginBean = STOApplication.getLoginBean();
        if (loginBean != null && loginBean.getLoginResp() != null) {
            loginResp = loginBean.getLoginResp();

            // A range picked in the dialog only updates the pending pair and the label. It reaches
            // the fragments only after confirm.
            dateSelectListener = (startDate, endDate) -> {
                pendingStartDate = startDate;
                pendingEndDate = endDate;

                showTimeAction.setText(pendingStartDate.replace("-", ".") + "-" + pendingEndDate.replace("-", "."));
            };

            // The "全部" entry goes first in tagSources and starts selected in confirmedTags, so
            // server tags loaded afterwards are appended after it.
            OrderSourceBean orderSourceBean = new OrderSourceBean();
            orderSourceBean.setKey("全部");
            orderSourceBean.setValue("全部");
            tagSources.add(orderSourceBean);
            confirmedTags.add("全部");//默认选中
            // The request is sent before tagAdapter is built further down. Its callback fills
            // tagSources and then refreshes tagAdapter.
            loadOpReasons();

            initPager();
            initAnimations();
            // Here it writes the confirmed dates, since useConfirmedDates is still true and the
            // panel is closed.
            initDefaultDates();
            initTagList();

            // Pick-up is the default order type, matching the initial orderType "1".
            pickUpAction.setSelected(true);

            // No tabs or fragments exist until this org-level request answers.
            loadOrgLevel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // just keep fragment's fresh
        if (tabFragments != null && !useConfirmedDates) {
            // Only DispatchCommFragment tabs reload. Province tabs in management mode are left
            // alone.
            for (Fragment fragment : tabFragments) {
                if (fragment instanceof DispatchCommFragment) {
                    ((DispatchCommFragment) fragment).refreshList();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded so that unregistering is skipped when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.shadeView, R.id.pickUpAction, R.id.orderAction, R.id.showTimeAction,
            R.id.resetAction, R.id.confirmAction, R.id.titleAction, R.id.filterBtnAction, R.id.searchBtnAction})
    public void onViewClicked(View view) {
        // Confirm and the filter button share one branch. Each first syncs state in its own
        // direction, and then both toggle the panel.
        switch (view.getId()) {
            case R.id.searchBtnAction: {
                // Opens the search screen through PlayTransferActivity, naming the fragment class
                // to host. It passes the current orgLevel and isOperateChild, which still hold
                // their initial values if the setup requests have not answered.
                Bundle bundle = new Bundle();
                bundle.putString("title", "订单调度查询");
                bundle.putString("fragmentClass", DispatchSearchMainFragment.class.getName());
                bundle.putBoolean("isOperatChild", isOperateChild);
                bundle.putString("orgLevel", orgLevel);
                ActivityUtils.startActivity(bundle, PlayTransferActivity.class);
            }
            break;
            case R.id.shadeView: {
                if (modePopup != null && modePopup.isShowing()) {
                    modePopup.dismiss();
                }
            }
            break;
            case R.id.filterBtnAction:
            case R.id.confirmAction:
                // Confirm commits the pending dates and the order type, pushes them with the
                // pending tags to the fragments, and then makes those tags the confirmed set.
                if (view.getId() == R.id.confirmAction) {
                    confirmedStartDate = pendingStartDate;
                    confirmedEndDate = pendingEndDate;
                    if (pickUpAction.isSelected()) {
                        orderType = "1";
                    } else {
                        orderType = "0";
                    }
                    // Runs after the confirmed dates and orderType are set, because it sends those
                    // fields.
                    applyTagFilter();
                    confirmedTags.clear();
                    confirmedTags.addAll(pendingTags);
                } else {// restore confirmed filter state
                    // Opening the panel throws away unconfirmed edits: the label, the order-type
                    // buttons and pendingTags all go back to the confirmed values.
                    restoreTimeText();

                    if ("0".equals(orderType)) {
                        // Calls itself with the button view to reuse the selection logic of the
                        // order-type case.
                        onViewClicked(orderAction);
                    } else {
                        onViewClicked(pickUpAction);
                    }

                    pendingTags.clear();
                    pendingTags.addAll(confirmedTags);
                    tagAdapter.notifyDataSetChanged();
                }

                // onKeyDown also clears filterExpanded when the back key closes the panel, so the
                // next tap here opens it again.
                if (filterExpanded) {
                    filterExpanded = false;
                    hideFilterPanel();
                } else {
                    filterExpanded = true;
                    showFilterPanel();

                    // On open, confirmedTags receives pendingTags, and the pending dates start
                    // from the confirmed pair.
                    confirmedTags.clear();
                    confirmedTags.addAll(pendingTags);

                    pendingStartDate = confirmedStartDate;
                    pendingEndDate = confirmedEndDate;
                }
                break;
            case R.id.titleAction:
                // The mode popup opens only for a "管理区" company whose org level is "接单网点" or
                // "中心网点". These are the same cases in which organizeInfoCallback keeps the
                // dropdown arrow visible.
                if ("管理区".equals(loginResp.getEmployee().getCompanyCategoryCode())
                        && !TextUtils.isEmpty(orgLevel)
                        && ("接单网点".equals(orgLevel)
                        || "中心网点".equals(orgLevel))) {
                    if (modePopup != null && modePopup.isShowing()) {
                        modePopup.dismiss();
                    } else {
                        showModePopup();
                    }
                }
                break;
            case R.id.showTimeAction:
                // While no pending range is set, the dialog opens on the confirmed range.
                if (TextUtils.isEmpty(pendingStartDate)) {
                    showDateDialog(confirmedStartDate, confirmedEndDate);
                } else {
                    showDateDialog(pendingStartDate, pendingEndDate);
                }
                break;
            case R.id.resetAction:
                pendingTags.clear();
                // Reset leaves "全部" as the only pending tag and pick-up as the order type. Nothing
                // is sent to the fragments until confirm.
                pendingTags.add("全部");
                // The panel is open here, so this resets only the pending dates.
                initDefaultDates();
                onViewClicked(pickUpAction);
                tagAdapter.notifyDataSetChanged();
                break;
            case R.id.pickUpAction:
            case R.id.orderAction:
                // Clearing both first keeps exactly one of the two order-type buttons selected.
                pickUpAction.setSelected(false);
                orderAction.setSelected(false);
                if (view.getId() == R.id.pickUpAction) {
                    pickUpAction.setSelected(true);
                } else {
                    orderAction.setSelected(true);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 51 closes the screen whatever the request code was. The warning dialog from
        // initToolbar returns here.
        switch (resultCode) {
            case 51:
                finish();
                break;
        }

    }


    @SuppressLint("SetTextI18n")
    private void initDefaultDates() {
        String today = DateUtils.getCurrentDate("yyyy-MM-dd");
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        // The confirmed pair is written only while useConfirmedDates is true and the panel is
        // closed, as during initViews. Otherwise, as on reset with the panel open, only the
        // pending pair changes.
        if (useConfirmedDates && !filterExpanded) {
            confirmedStartDate = today;
            confirmedEndDate = tomorrow;
        } else {
            pendingStartDate = today;
            pendingEndDate = tomorrow;
        }

        // The label is built from the dates just written.
        showTimeAction.setText(today.replace("-", ".") + "-" + tomorrow.replace("-", "."));
    }

    /**
     * Set in initViews. It writes the picked range into the pending dates and the label.
     */
    private OnDateRangeSelectedListener dateSelectListener;

    DateRangeDialog dateDialog;

    private void showDateDialog(String startDate, String endDate) {
        Calendar calendar = new GregorianCalendar();
        // The latest date the dialog allows is two years from today.
        calendar.add(Calendar.YEAR, 2);
        String maxDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        dateDialog = new DateRangeDialog(OrderDispatchActivity.this, startDate, endDate, maxDate);
        dateDialog.setMaxDays(3);
        dateDialog.setListener(dateSelectListener);
        dateDialog.show();
    }

    private void setupTabs(String orgLevel) {
        // Rebuilds statusMap and tabTitles for a level. Each key is a status code handed to a
        // fragment, and each value is that tab's initial title. LinkedHashMap keeps insertion
        // order, so refreshFragments gives each fragment the same index as its title.
        statusMap.clear();
        tabTitles.clear();
        switch (orgLevel) {
            case "总部":
                statusMap.put("0", "未处理（0）");
                statusMap.put("1", "已处理（0）");
                statusMap.put("6", "已取消（0）");
                break;
            case "中心网点":
                statusMap.put("0", "未处理（0）");
                statusMap.put("1", "揽收/处理（0）");
                statusMap.put("7", "打回/转单（0）");
                statusMap.put("4", "已完成（0）");
                statusMap.put("6", "已取消（0）");
                break;
            case "接单网点":
                statusMap.put("0", "未处理（0）");
                statusMap.put("2", "未揽收（0）");
                statusMap.put("7", "打回/转单（0）");
                statusMap.put("4", "已完成（0）");
                statusMap.put("6", "已取消（0）");
                break;
            case "管理区":
                // Management-mode titles start without a count. The count handler appends one when
                // a fragment reports.
                statusMap.put("0", "未处理");
                statusMap.put("2", "未揽收");
                statusMap.put("4", "已完成");
                statusMap.put("6", "已取消");
                break;
            // Any other level leaves statusMap empty, so there are no tabs.
            default:

                break;
        }
        for (String key : statusMap.keySet()) {
            tabTitles.add(statusMap.get(key));
        }

        if (magicIndicator.getNavigator() != null) {
            // Adjust mode is on for the three-tab "总部" set and the four-tab "管理区" set, and off for
            // the five-tab levels.
            if (tabTitles.size() == 3
                    || "管理区".equals(orgLevel)) {
                ((CommonNavigator) magicIndicator.getNavigator()).setAdjustMode(true);
            } else {
                ((CommonNavigator) magicIndicator.getNavigator()).setAdjustMode(false);
            }
        }

        navigatorAdapter.notifyDataSetChanged();
    }

    private void refreshFragments() {
        // Old fragments are removed and the removal is run at once, so it is finished before the
        // pager adapter is told about the new list.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!tabFragments.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : tabFragments) {
                transaction.remove(fragment);
            }

            transaction.commit();
            fragmentManager.executePendingTransactions();
        }

        tabFragments.clear();

        int i = 0;
        for (String key : statusMap.keySet()) {
            // In management mode a "管理区" company gets DispatchProvinceFragment tabs, which receive
            // no dates, order type or tags. Every other case gets DispatchCommFragment with the
            // confirmed filter.
            if ("管理区".equals(loginResp.getEmployee().getCompanyCategoryCode()) && mode == 0) {
                tabFragments.add(DispatchProvinceFragment.newInstance(i, key, loginResp, orgLevel, isOperateChild));
            } else {
                tabFragments.add(DispatchCommFragment.newInstance(i, key,
                        confirmedStartDate, confirmedEndDate, orderType, orgLevel, loginResp, isOperateChild));
            }
            i++;
        }

        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * True while the filter panel is open. The shared filter/confirm branch uses it to decide
     * whether to show or hide the panel.
     */
    private boolean filterExpanded = false;

    private String confirmedStartDate;//actual date start
    private String confirmedEndDate;//actual date end

    private String pendingStartDate;//pending date start
    private String pendingEndDate;//pending date end

    private void applyTagFilter() {
        // Joins pendingTags with commas and drops the trailing one. A set holding "A" and "B"
        // gives "A,B" or "B,A", since HashSet keeps no order. An empty set gives "", and a lone
        // "全部" is also sent as "".
        String tag = "";
        if (!pendingTags.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String s : pendingTags) {
                builder.append(s).append(",");
            }
            tag = builder.substring(0, builder.lastIndexOf(","));
        }

        if (!tabFragments.isEmpty()) {
            for (Fragment fragment : tabFragments) {
                // Only DispatchCommFragment tabs take search params. Province tabs are not touched
                // by the filter.
                if (fragment instanceof DispatchCommFragment) {
                    ((DispatchCommFragment) fragment)
                            .updateSearchParams(confirmedStartDate, confirmedEndDate, orderType,
                                    "全部".equals(tag) ? "" : tag);
                }
            }
        }
    }

    @BindView(R.id.filterView)
    RelativeLayout filterView;
    @BindView(R.id.shadeView)
    ImageView shadeView;

    @BindView(R.id.pickUpAction)
    TextView pickUpAction;
    @BindView(R.id.orderAction)
    TextView orderAction;
    @BindView(R.id.showTimeAction)
    TextView showTimeAction;

    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;

    /**
     * Tag grid over tagSources. Selection lives in pendingTags and is matched by each source's
     * value, while the key is the text shown.
     */
    private BaseRecyclerAdapter<OrderSourceBean, RecyclerViewHolder> tagAdapter;

    private Animation expandAnim;
    private Animation collapseAnim;

    private PopupWindow modePopup;

    /**
     * "全部" first, then the sources from the server.
     */
    private List<OrderSourceBean> tagSources = new ArrayList<>();
    /**
     * Tag values selected in the open panel. confirmedTags holds the set last committed.
     */
    private Set<String> pendingTags = new HashSet<>();
    private Set<String> confirmedTags = new HashSet<>();

    private void initPager() {
        // These lists start empty and are filled in place by setupTabs and refreshFragments, so no
        // tabs show until the org level loads.
        tabTitles = new ArrayList<>();
        statusMap = new LinkedHashMap<>();
        tabFragments = new ArrayList<>();

        // 管理区默认为管理模式，隐藏筛选按钮
        if ("管理区".equals(loginResp.getEmployee().getCompanyCategoryCode())) {
            ivMGdown.setVisibility(View.VISIBLE);
            tvProvideMG.setVisibility(View.VISIBLE);
            filterBtnAction.setVisibility(View.GONE);
            mode = 0;
            tvProvideMG.setText("（管理模式）");
        }
        // refreshFragments notifies this adapter after each rebuild of the title and fragment
        // lists.
        pagerAdapter = new ShowHidePagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments);
        pagerContainer.setAdapter(pagerAdapter);

        CommonNavigator navigator = new CommonNavigator(this);
        // The navigator reads tabTitles whenever it rebuilds, so setupTabs and the count handler
        // only need to call notifyDataSetChanged.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_333333));
                titleView.setSelectedColor(getResources().getColor(R.color.color_4A81F6));
                titleView.setText(tabTitles.get(index));
                // Tapping a title moves the pager. ViewPagerHelper.bind below keeps the indicator
                // in step with pager swipes.
                titleView.setOnClickListener(v -> pagerContainer.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.color_4A81F6));
                return indicator;
            }
        };
        navigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, pagerContainer);
    }

    private void initTagList() {
        // Three tags per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        tagRecyclerView.setLayoutManager(layoutManager);

        tagAdapter = new BaseRecyclerAdapter<OrderSourceBean, RecyclerViewHolder>(tagRecyclerView, R.layout.item_order_dispatch_view, tagSources) {

            @Override
            protected void convert(RecyclerViewHolder holder, OrderSourceBean data, int position, boolean isScrolling) {
                TextView tagView = (TextView) holder.getView(R.id.tagView);
                tagView.setText(data.getKey());

                // Evaluated on every bind, which is why the whole list is refreshed after each
                // tap.
                if (pendingTags.contains(data.getValue())) {
                    holder.getView(R.id.tagView).setSelected(true);
                } else {
                    holder.getView(R.id.tagView).setSelected(false);
                }

                holder.itemView.setOnClickListener(v -> {

                    // Keeps "全部" exclusive. Picking another tag drops it, picking it clears the
                    // rest, and removing the last tag brings it back. For example: {全部}, tap A
                    // gives {A}; tap B gives {A, B}; tap 全部 gives {全部}.
                    if (pendingTags.contains(data.getValue())) {//取消选中
                        pendingTags.remove(data.getValue());
                        if (pendingTags.isEmpty()) {
                            pendingTags.add("全部");
                        }

                    } else {//选中
                        pendingTags.remove("全部");
                        if ("全部".equals(data.getValue())) {
                            pendingTags.clear();
                        }
                        pendingTags.add(data.getValue());
                    }

                    tagAdapter.notifyDataSetChanged();
                });

            }
        };
        tagRecyclerView.setAdapter(tagAdapter);
    }

    private void initAnimations() {
        // The panel becomes visible when expanding starts and gone only when collapsing ends, so
        // both animations play on a visible view.
        expandAnim = AnimationUtils.loadAnimation(this, R.anim.expand);
        expandAnim.setAnimationListener(new Animation.AnimationListener() {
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

        collapseAnim = AnimationUtils.loadAnimation(this, R.anim.collapse);
        collapseAnim.setAnimationListener(new Animation.AnimationListener() {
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

    private void hideFilterPanel() {
        // Clearing any running animation first lets a quick toggle cut the other one short.
        filterView.clearAnimation();
        filterView.startAnimation(collapseAnim);
    }

    @SuppressLint("SetTextI18n")
    private void restoreTimeText() {
        // Shows the confirmed range, replacing a label set by an unconfirmed dialog pick.
        showTimeAction.setText(confirmedStartDate.replace("-", ".") + "-" + confirmedEndDate.replace("-", "."));
    }

    private void showFilterPanel() {
        filterView.clearAnimation();
        filterView.startAnimation(expandAnim);
    }

    private void showModePopup() {
        // Built once, on first use. Its second row keeps the orgLevel text from that moment.
        if (modePopup == null) {
            modePopup = new PopupWindow(this);
            LinearLayout ll_popup = new LinearLayout(this);
            // 90 dp fits the two 45 dp rows.
            ll_popup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(90.0F)));
            ll_popup.setOrientation(LinearLayout.VERTICAL);

            for (int i = 0; i < 2; i++) {
                TextView textView = new TextView(this);
                String modeString = "";
                if (i == 0) {
                    modeString = "管理模式";
                    textView.setTextColor(getResources().getColor(R.color.color_4A81F6));
                } else {
                    modeString = orgLevel;
                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                }
                textView.setBackgroundColor(Color.WHITE);
                textView.setText(modeString);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(45.0F)));
                textView.setGravity(Gravity.CENTER);
                // The row index as a string tells the shared click handler which mode was picked.
                textView.setTag(i + "");
                textView.setOnClickListener(v -> {
                    showDefaultLoading();
                    // Row 0 selects management mode with the "管理区" tabs and no filter button. Row
                    // 1 uses the orgLevel tabs and shows the filter button. Either way the
                    // fragments are rebuilt before the loading indicator is hidden.
                    if ("0".equals(v.getTag())) {
                        mode = 0;
                        filterBtnAction.setVisibility(View.GONE);
                        tvProvideMG.setText("（管理模式）");
                        ((TextView) ll_popup.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_4A81F6));
                        ((TextView) ll_popup.getChildAt(1)).setTextColor(getResources().getColor(R.color.c_333333));

                        setupTabs("管理区");
                    } else {
                        mode = 1;
                        filterBtnAction.setVisibility(View.VISIBLE);
                        tvProvideMG.setText("（" + orgLevel + "）");
                        ((TextView) ll_popup.getChildAt(0)).setTextColor(getResources().getColor(R.color.c_333333));
                        ((TextView) ll_popup.getChildAt(1)).setTextColor(getResources().getColor(R.color.color_4A81F6));

                        setupTabs(orgLevel);
                    }
                    modePopup.dismiss();
                    refreshFragments();//切换
                    hideLoading2();
                });

                ll_popup.addView(textView);
            }

            modePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            modePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            modePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66333333")));
            modePopup.setOutsideTouchable(false);
            modePopup.setTouchable(true);
            modePopup.setContentView(ll_popup);
            // This listener ties the shade shown below to the popup's lifetime.
            modePopup.setOnDismissListener(
                    () -> shadeView.setVisibility(View.GONE));
        }

        if (!modePopup.isShowing()) {
            shadeView.setVisibility(View.VISIBLE);

            // Below API 24 the popup drops down under line. From API 24 on it is placed at line's
            // screen position, 2 px lower.
            if (Build.VERSION.SDK_INT < 24) {
                modePopup.showAsDropDown((line));
            } else {
                int[] location = new int[2];
                line.getLocationOnScreen(location);
                modePopup.showAtLocation(line, Gravity.NO_GRAVITY, location[0], location[1] + 2);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back with the filter panel visible closes it and restores the confirmed date label.
        // Pending tags and order type are reset only when the panel is next opened.
        if (keyCode == KeyEvent.KEYCODE_BACK && filterView.getVisibility() == View.VISIBLE) {
            // A back press that ViewClickUtils.isFastClick flags is not consumed here and goes on
            // to the default handling.
            if (!ViewClickUtils.isFastClick()) {
                consumed = true;

                filterExpanded = false;
                hideFilterPanel();

                restoreTimeText();
            }
        }

        if (!consumed) {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    /**
     * Fetches the order sources for the tag grid, with the subscription bound to the activity
     * lifecycle.
     */
    private void loadOpReasons() {
        ((StosilkApi) RetrofitFactory.getInstance(StosilkApi.class))
                .getOrderSource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(opReasonCallback);
    }

    SubscriberResultCallback<BaseBean<List<OrderSourceBean>>> opReasonCallback = new SubscriberResultCallback<BaseBean<List<OrderSourceBean>>>() {
        @Override
        public void onSuccess(Object payload) {
            // The server list is appended after the "全部" entry already in tagSources.
            if (payload != null) {
                List data = (List) payload;
                tagSources.addAll(data);
                tagAdapter.setNewData(tagSources);
            }
        }

        @Override
        public void onErr(String httpStatus, String errCode, Object payload) {
            // Shows errCode as a warning toast. The grid then holds only "全部".
            MyToastUtils.showWarnToast(errCode);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Set from organize info: "1" gives true, and any other value or an error gives false. It is
     * passed to every fragment and to the search screen.
     */
    private boolean isOperateChild = true;//是否可操作下级

    /**
     * Loads organize info for the employee's company. Only orgLevelCallback calls it, and only for
     * "管理区" companies.
     */
    private void loadOrganizeInfo() {
        ((StosilkApi) RetrofitFactory.getInstance(StosilkApi.class)).getOrderMsOrganizeInfo(loginResp.getEmployee().getCompanyId())
                .subscribeOn(Schedulers.io()).doOnSubscribe((e) -> {
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(organizeInfoCallback);
    }

    SubscriberResultCallback<BaseBean<OrganizeInfoBean>> organizeInfoCallback = new SubscriberResultCallback<BaseBean<OrganizeInfoBean>>() {
        @Override
        public void onSuccess(Object payload) {
            if (payload != null) {
                OrganizeInfoBean organizeInfoBean = (OrganizeInfoBean) payload;
                isOperateChild = "1".equals(organizeInfoBean.getOperateChild());

                // Starts in management mode with the "管理区" tabs, whatever the org level is.
                setupTabs("管理区");
                refreshFragments();

                // The dropdown arrow stays only for "接单网点" or "中心网点", the levels for which
                // titleAction opens the mode popup.
                if (!TextUtils.isEmpty(orgLevel)
                        && ("接单网点".equals(orgLevel)
                        || "中心网点".equals(orgLevel))) {
                } else {
                    ivMGdown.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onErr(String httpStatus, String errCode, Object payload) {
            // On error the tabs are still built, with child operation turned off.
            isOperateChild = false;
            setupTabs("管理区");
            refreshFragments();
        }

        @Override
        public void onFinish() {
            // Ends the loading indicator that loadOrgLevel started for "管理区" companies.
            hideLoading2();
        }
    };

    private void loadOrgLevel() {
        // The answer to this request decides which tabs are built, and the loading indicator stays
        // up until then.
        showDefaultLoading();
        ((StosilkApi) RetrofitFactory.getInstance(StosilkApi.class)).getOrgLevelByEmpCode(loginResp.getEmployee().getCode())
                .subscribeOn(Schedulers.io()).doOnSubscribe((e) -> {
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(orgLevelCallback);
    }

    SubscriberResultCallback<BaseBean<Map<String, String>>> orgLevelCallback = new SubscriberResultCallback<BaseBean<Map<String, String>>>() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onSuccess(Object payload) {
            if (payload != null) {
                Map<String, String> data = (Map<String, String>) payload;
                // The level is read from the "value" entry of the payload map.
                orgLevel = data.get("value");

                // For "管理区" companies the tabs wait for loadOrganizeInfo. orgLevel is kept for the
                // mode popup and the search screen.
                if ("管理区".equals(loginResp.getEmployee().getCompanyCategoryCode())) {
                    loadOrganizeInfo();
                } else {
                    if ("接单网点".equals(orgLevel)
                            || "中心网点".equals(orgLevel)
                            || "总部".equals(orgLevel)) {
                        toolBarTitle.setText(orgLevel + "订单调度");
                        setupTabs(orgLevel);
                        refreshFragments();
                    } else {
                        // Any other level, or none, opens the permission warning instead of tabs.
                        initToolbar();
                    }
                }
            }
        }

        @Override
        public void onErr(String httpStatus, String errCode, Object payload) {
            initToolbar();
        }

        @Override
        public void onFinish() {
            // For "管理区" companies the loading indicator stays up until organizeInfoCallback
            // finishes.
            if (!"管理区".equals(loginResp.getEmployee().getCompanyCategoryCode())) {
                hideLoading2();
            }
        }
    };

    /**
     * Opens WarnDialog for a result, with a fixed title and a permission message. A result code of
     * 51 then finishes this activity.
     */
    public void initToolbar() {
        Intent intent = new Intent(this, WarnDialog.class);
        intent.putExtra("TITLE", "订单调度");
        intent.putExtra("MSG", "权限获取失败，请联系管理员");
        startActivityForResult(intent, REQUEST_WARN_DIALOG);
    }
}
