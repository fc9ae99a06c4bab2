/*
 * Shows two tabs, each a JDNetExpressFragment created with type "1" or "2", and gives the first
 * tab a collapsible filter panel with start and end date pickers. initViews builds everything only
 * when a login response exists, in this order: animations, tabs, default dates (one month ago to
 * today), then the picker. Picked dates go both into startDate/endDate and into the two text
 * views. Confirming pushes the text-view strings to the first fragment, and an OK result from
 * JDNetGrantActivity pushes them to both fragments.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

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
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class JDNetExpressActivity extends BaseActivity {

  /**
   * Request code for launching JDNetGrantActivity. onActivityResult reacts only to this code
   * together with RESULT_OK.
   */
  private static final int REQUEST_CODE = 1002;

  @BindView(R.id.magic_indicator)
  MagicIndicator magicIndicator;
  @BindView(R.id.container)
  ViewPager container;
  @BindView(R.id.editWordsAction)
  ImageView editWordsAction;
  @BindView(R.id.head_layout)
  RelativeLayout headLayout;
  @BindView(R.id.toolbar_right)
  RelativeLayout toolbarRight;
  @BindView(R.id.tv_rightBtn)
  TextView tvRightIcon;
  @BindView(R.id.tv_startTime)
  TextView tvStartTime;
  @BindView(R.id.tv_endTime)
  TextView tvEndTime;
  /**
   * Looked up by hand in initViews rather than bound. It is the panel the expand and collapse
   * animations show and hide, so its visibility is the real open or closed state.
   */
  View filterLayout;

  /**
   * Reused by the date clicks to hand the currently chosen date to the picker before showing it.
   */
  private Calendar calendar;
  private List<Fragment> fragments;
  private Animation expandAnimation;
  private Animation collapseAnimation;

  LoginBean loginBean;
  LoginResp loginResp;
  String[] tabTitles = {"网点面单发放", "网点面单库存"};
  TimePickerView timePicker;
  /**
   * The chosen range. resetDates and the picker callback keep it in step with
   * tvStartTime/tvEndTime, and the 31-day span checks use it.
   */
  private Date startDate;
  private Date endDate;
  /**
   * Which date the picker is editing: -1 before any pick, 1 for start, 2 for end. The change
   * listener reads it to know which other date to compare against.
   */
  private int pickerType = -1;
  /**
   * True while the toolbar button is in its cancel-filter state. Every collapse path resets this
   * together with the button text.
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
    // Without a login response nothing below runs, so the tabs, dates and picker stay
    // uninitialised.
    if (loginBean != null && loginBean.getLoginResp() != null) {
      loginResp = loginBean.getLoginResp();
      headLayout.setVisibility(View.GONE);
      tvRightIcon.setText("筛选");
      tvRightIcon.setVisibility(View.VISIBLE);
      // Users whose company category is head office or department are not shown the edit action
      // that leads to JDNetGrantActivity.
      if ("总公司".equals(loginResp.getEmployee().getCompanyCategoryCode()) || "部门".equals(loginResp.getEmployee().getCompanyCategoryCode())) {
        editWordsAction.setVisibility(View.GONE);
      }

      // resetDates has to run before a date can be clicked, because those clicks pass startDate
      // and endDate to Calendar.setTime and would fail on null.
      initAnimations();
      initTabs();
      resetDates();
      initTimePicker();
    }
  }

  private void initTabs() {
    fragments = new ArrayList<>();
    // Position matters. Index 0 is the only fragment refreshData updates and the only tab that
    // shows the filter button.
    fragments.add(JDNetExpressFragment.newInstance("1", loginResp));
    fragments.add(JDNetExpressFragment.newInstance("2", loginResp));

    container.setAdapter(new CommitSafePagerAdapter(getSupportFragmentManager(), fragments));

    CommonNavigator commonNavigator = new CommonNavigator(this);
    // Adjust mode spreads the two titles across the indicator's full width.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return tabTitles.length;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // Null means no underline indicator. Selection is shown instead through the selected state
        // of the tab icon and label.
        return null;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_home_tab_item);
        // The tab item layout must contain views tagged TAB_ICON and LABEL_NAME. The icon's
        // selector drawable responds to the setSelected calls below.
        titleView.findViewWithTag("TAB_ICON").setBackgroundResource(R.drawable.selector_btm_net_express);
        ((TextView) titleView.findViewWithTag("LABEL_NAME")).setText(tabTitles[index]);

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
          @Override
          public void onSelected(int index, int totalCount) {
            titleView.findViewWithTag("TAB_ICON").setSelected(true);
            titleView.findViewWithTag("LABEL_NAME").setSelected(true);

            // Only the first tab has the filter. Leaving it hides the toolbar button and, if the
            // panel is open, collapses it and resets the text and flag, so returning to tab 0
            // starts closed.
            if (index == 0) {
              toolbarRight.setVisibility(View.VISIBLE);
            } else {
              toolbarRight.setVisibility(View.GONE);
              // 切换时，若筛选栏已展开，则收起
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
          public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}

          @Override
          public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {}
        });

        // Tapping a title moves the pager. ViewPagerHelper.bind then relays the page change back
        // to the indicator, which fires onSelected and onDeselected.
        titleView.setOnClickListener(view -> {
          container.setCurrentItem(index);
        });

        return titleView;
      }
    });
    magicIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(magicIndicator, container);
  }

  @OnClick({R.id.confirmAction, R.id.filter_shade, R.id.editWordsAction, R.id.toolbar_right, R.id.resetAction, R.id.tv_startTime, R.id.tv_endTime})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.confirmAction:
        // 日期跨度超过31天时只提示，不刷新
        if (startDate != null && endDate != null) {
          // Abs lets the check work whichever date is later. If the offset getOffectDay reports
          // exceeds 31, only the toast shows: the panel stays open and nothing refreshes.
          if (Math.abs(DateUtils.getOffectDay(endDate.getTime(), startDate.getTime())) > 31) {
            MyToastUtils.showWarnToast("账单选择跨度最多为1个月");
            return;
          }
        }

        // isFastClick keeps a double tap from collapsing and refreshing twice.
        if (!ViewClickUtils.isFastClick()) {
          tvRightIcon.setText("筛选");
          filterExpanded = false;
          initToolbar();
          refreshData();
        }
        break;

      case R.id.editWordsAction:
        Intent intent = new Intent(this, JDNetGrantActivity.class);
        // Passing loginResp as an extra requires LoginResp to be Serializable or Parcelable.
        intent.putExtra("loginResp", loginResp);
        startActivityForResult(intent, REQUEST_CODE);
        break;

      case R.id.filter_shade: // 收起隐藏
        if (!ViewClickUtils.isFastClick()) {
          tvRightIcon.setText("筛选");
          filterExpanded = false;
          initToolbar();
        }
        break;

      case R.id.toolbar_right: // 筛选
        // The button toggles. When open it collapses the panel the same way the shade does; when
        // closed it switches to the cancel-filter text and plays the expand animation.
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
        // Resets only the dates and their text. The fragment is not refreshed until confirm.
        resetDates();
        break;

      case R.id.tv_startTime:
        // pickerType is set before showing so the change listener compares against the other date.
        // show(view) passes this view back to the select callback, which picks the date to update
        // by its ID.
        pickerType = 1;
        calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        timePicker.setDate(calendar);
        timePicker.show(tvStartTime);
        break;

      case R.id.tv_endTime:
        pickerType = 2;
        calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        timePicker.setDate(calendar);
        timePicker.show(tvEndTime);
        break;

    }
  }

  private void refreshData() {
    // Skips the update while the pager is not attached. The fragment receives the text views'
    // yyyy-MM-dd strings, not the Date fields.
    if (container.isAttachedToWindow()) {
      ((JDNetExpressFragment) fragments.get(0)).setDateRange(tvStartTime.getText().toString(), tvEndTime.getText().toString());
    }
  }

  private void resetDates() {
    Calendar calendar = Calendar.getInstance();
    // Calendar clamps month-end days: on 15 Mar the start becomes 15 Feb, while on 31 Mar it
    // becomes 28 or 29 Feb. The end is always the current moment.
    calendar.add(Calendar.MONTH, -1);
    startDate = calendar.getTime();
    endDate = new Date();
    tvStartTime.setText(DateUtils.getStringByFormat(startDate, "yyyy-MM-dd"));
    tvEndTime.setText(DateUtils.getStringByFormat(endDate, "yyyy-MM-dd"));
  }

  /**
   * 时间选择器
   */
  @SuppressLint("SetTextI18n")
  private void initTimePicker() {
    Calendar startDate = Calendar.getInstance();//起始时间
    startDate.add(Calendar.YEAR, -5);
    // These locals shadow the fields and only bound the picker from five years ago up to now, with
    // the wheel starting at today. The callback writes the fields through
    // this.startDate/this.endDate. Only the year, month and day wheels are enabled, with empty
    // unit labels.
    Calendar endDate = Calendar.getInstance();//终止时间
    //时间选择器
    timePicker = new TimePickerBuilder(this, (date, v) -> {
      // v is the view given to show, which lets one picker instance serve both date fields.
      switch (v.getId()) {
        case R.id.tv_startTime:
          tvStartTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
          this.startDate = date;
          break;
        case R.id.tv_endTime:
          tvEndTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
          this.endDate = date;
          break;
      }
    }).setType(new boolean[]{true, true, true, false, false, false})
        .setLabel("", "", "", "", "", "")
        .isCenterLabel(false)
        .setDividerColor(0xFF444444)
        .setContentTextSize(21)
        .setDate(endDate)
        .setRangDate(startDate, endDate)//起始终止年月日设定
        .setBackgroundId(0x00FFFFFF)
        .setDecorView((ViewGroup) null)
        .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
          @Override
          public void onTimeSelectChanged(Date date) {
            // Warns live while the wheels scroll if the pending date would lie more than 31 days
            // from the other chosen date. It does not block the choice; the confirm check does
            // that.
            if (pickerType == 1) {
              if (JDNetExpressActivity.this.endDate != null) {
                if (Math.abs(DateUtils.getOffectDay(JDNetExpressActivity.this.endDate.getTime(), date.getTime())) > 31) {
                  MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                }
              }
            } else {
              if (JDNetExpressActivity.this.startDate != null) {
                if (Math.abs(DateUtils.getOffectDay(JDNetExpressActivity.this.startDate.getTime(), date.getTime())) > 31) {
                  MyToastUtils.showWarnToast("自定义时间，最长间隔为30天");
                }
              }
            }
          }
        })
        .build();
  }

  private void initAnimations() {
    // The panel becomes visible at the start of expand so it can be seen growing, and is hidden
    // only at the end of collapse so that animation plays out.
    expandAnimation = AnimationUtils.loadAnimation(this, R.anim.expand);
    expandAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        filterLayout.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animation animation) {}

      @Override
      public void onAnimationRepeat(Animation animation) {}
    });

    collapseAnimation = AnimationUtils.loadAnimation(this, R.anim.collapse);
    collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {}

      @Override
      public void onAnimationEnd(Animation animation){
        filterLayout.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {}
    });
  }

  /**
   * Collapses the filter panel despite the name. clearAnimation first cancels any running expand
   * so the two animations do not overlap.
   */
  public void initToolbar() {
    filterLayout.clearAnimation();
    filterLayout.startAnimation(collapseAnimation);
  }

  public void expandFilter() {
    filterLayout.clearAnimation();
    filterLayout.startAnimation(expandAnimation);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After the grant screen reports OK, both fragments receive the current range, unlike confirm,
    // which updates only the first.
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
      if (container.isAttachedToWindow()) {
        for (Fragment f : fragments) {
          ((JDNetExpressFragment) f).setDateRange(tvStartTime.getText().toString(), tvEndTime.getText().toString());
        }
      }
    }
  }
}
