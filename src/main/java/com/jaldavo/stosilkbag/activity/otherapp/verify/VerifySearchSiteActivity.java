/*
 * Screen where the user picks a site and a date as search filters, then returns them to the
 * calling screen as an activity result. The caller passes login data, a preselected date and site,
 * and a title through the intent. initViews fills the fields from these and then builds the date
 * picker, the list adapter and the listeners, in that order. Typing two or more characters shows
 * the dropdown and runs a fuzzy search whose results replace the list; tapping a row stores it as
 * the selected site. Closing the keyboard hides the dropdown and rewrites the box to the chosen
 * site's name, with searching switched off so that the rewrite does not start a new search.
 */
package com.jaldavo.stosilkbag.activity.otherapp.verify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.retrofit.ApiService;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VerifySearchSiteActivity extends BaseActivity {
    @BindView(R.id.et_netPoint)
    EditText etNetPoint;
    @BindView(R.id.tv_selTime)
    TextView tvSelTime;
    @BindView(R.id.siteRecycView)
    RecyclerView siteRecycView;
    @BindView(R.id.ll_selSitePop)
    LinearLayout llSelSitePop;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_timeTip)
    TextView tvTimeTip;

    BaseRecyclerAdapter<Organize, RecyclerViewHolder> siteAdapter;
    TimePickerView timePicker;
    private Organize selectedSite;
    LoginResp loginResp;
    Date selDate;
    /**
     * Read by the keyboard listener so that only keyboard changes made while the site box has
     * focus hide the popup and switch searching on or off.
     */
    private int focusState = -1;//1代表获取焦点，-1代表失去焦点
    /**
     * Cleared when the keyboard closes so that text set by code does not fetch; set again when the
     * keyboard reopens while the box has focus.
     */
    private boolean searchEnabled = true;//控制输入时是否搜索站点

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_verify_search_site;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // Every extra may be absent; a null date or site simply leaves the matching field blank.
        loginResp = (LoginResp) getIntent().getSerializableExtra("loginResp");
        selDate = (Date) getIntent().getSerializableExtra("selDate");
        selectedSite = (Organize) getIntent().getParcelableExtra("selOrgSite");
        String title = getIntent().getStringExtra("title");
        toolbarTitle.setText(title + "流程");
        // Only this one title changes the time label; every other title keeps the layout's default
        // text.
        if ("财务复审".equals(title)) {
            tvTimeTip.setText("初审时间");
        }
        // The box is prefilled before bindListeners runs, so the initial name does not trigger a
        // search.
        if (selectedSite != null) etNetPoint.setText(selectedSite.getFullName());
        if (selDate != null) tvSelTime.setText(DateUtils.getStringByFormat(selDate, "yyyy-MM-dd"));
        initTimePicker();
        // The adapter must exist before the listeners are bound, because a search callback writes
        // into siteAdapter.
        initAdapter();
        bindListeners();
    }


    @OnClick({R.id.resetAction, R.id.searchAction, R.id.selTimeAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resetAction:
                // Clears both filters but keeps the screen open; the text watcher sees the empty
                // box and hides the popup.
                initToolbar();
                break;
            case R.id.searchAction:
                // Either value may be null if the user never picked one or pressed reset first.
                Intent intent = new Intent();
                intent.putExtra("selDate", this.selDate);
                intent.putExtra("selOrgSite", this.selectedSite);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.selTimeAction:
                // The picker opens on the chosen date, falling back to today.
                Calendar calendar = Calendar.getInstance();
                if (selDate != null) {
                    calendar.setTime(selDate);
                } else {
                    calendar.setTime(new Date());//没有就以当前时间为选中时间
                }
                timePicker.setDate(calendar);
                timePicker.show();
                break;
        }
    }

    private void initToolbar() {
        this.selDate = null;
        this.tvSelTime.setText("");
        this.selectedSite = null;
        this.etNetPoint.setText("");
    }

    @SuppressLint("SetTextI18n")
    private void initTimePicker() {
        // Selectable dates run from the same day one year earlier up to today.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -1);
        Calendar endDate = Calendar.getInstance();
        // Only the year, month and day wheels are shown; the callback stores the pick and shows it
        // as yyyy-MM-dd.
        timePicker = new TimePickerBuilder(this, (date, v) -> {
            selDate = date;
            tvSelTime.setText(DateUtils.getStringByFormat(selDate, "yyyy-MM-dd"));
        })
        .setType(new boolean[]{true, true, true, false, false, false})
        .setLabel("", "", "", "", "", "")
        .isCenterLabel(false)
        .setDividerColor(0xFF444444)
        .setContentTextSize(21)
        .setRangDate(startDate, endDate)
        .setBackgroundId(0x00FFFFFF)
        .setDecorView((ViewGroup) null)
        .build();
    }

    private void showSitePopup(String searchText) {
        // Both branches fetch; only the first one also makes the hidden panel visible.
        if (llSelSitePop.getVisibility() == View.GONE) {
            llSelSitePop.setVisibility(View.VISIBLE);
            fetchSites(searchText);
        } else {
            fetchSites(searchText);
        }
    }

    private void bindListeners() {
        etNetPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end, including after code replaces the text with a site
                // name.
                etNetPoint.setSelection(etNetPoint.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(etNetPoint.getText())) {//输入字符为空，则popup隐藏
                    if (llSelSitePop.getVisibility() == View.VISIBLE) {
                        llSelSitePop.setVisibility(View.GONE);
                    }
                } else if (etNetPoint.getText().toString().length() >= 2 && searchEnabled) {//输入字符不为空，则popup显示及搜索站点
                    showSitePopup(etNetPoint.getText().toString());
                }
            }
        });

        etNetPoint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    focusState = 1;
                } else {
                    focusState = -1;
                }
            }
        });

        // A height below 1 means the keyboard has closed.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height < 1 && focusState == 1) {
                if (llSelSitePop.getVisibility() == View.VISIBLE) {//键盘收起时，则popup隐藏
                    llSelSitePop.setVisibility(View.GONE);
                }
                // Searching is switched off before the text is reset, so the setText below reaches
                // the watcher but does not fetch.
                searchEnabled = false;
                if (selectedSite != null) {
                    etNetPoint.setText(selectedSite.getFullName());
                } else {
                    // With no site picked, whatever was typed is thrown away.
                    etNetPoint.setText("");
                }
            } else if (focusState == 1) {
                searchEnabled = true;
            }
        });
    }

    private void initAdapter() {
        List<Organize> datas = new ArrayList<>();
        siteRecycView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and is filled only by search results.
        siteAdapter = new BaseRecyclerAdapter<Organize, RecyclerViewHolder>(siteRecycView, android.R.layout.simple_list_item_1, datas) {
            @Override
            protected void convert(RecyclerViewHolder holder, Organize item, int position, boolean isScrolling) {
                TextView textView = (TextView) holder.getView(android.R.id.text1);
                textView.setTextSize(14);
                holder.setTextColor(android.R.id.text1, 0xFF000000);
                // Each row shows the name and the code, for example "Name | 1234".
                holder.setText(android.R.id.text1, item.getFullName() + " | " + item.getCode());
                holder.getView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting the text runs the text watcher; hiding the keyboard then lets
                        // the keyboard listener close the popup and turn searching off.
                        selectedSite = item;
                        etNetPoint.setText(selectedSite.getFullName());
                        KeyboardUtils.hideSoftInput(VerifySearchSiteActivity.this);
                    }
                });
            }
        };
        siteRecycView.setAdapter(siteAdapter);
    }


    /**
     * The request runs on the io scheduler, its result is delivered on the main thread, and
     * bindToLifecycle ties the subscription to the activity's lifecycle.
     */
    private void fetchSites(String searchText) {
        ((ApiService) RetrofitFactory.getInstance(ApiService.class))
                .fuzzySearchOrganize(searchText, "独立网点,转运中心,部门", "", true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(resultCallback);
    }

    /**
     * A single callback instance, created with the activity, handles the result of every fetch.
     */
    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<List<Organize>>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                List<Organize> list = (List<Organize>) o;
                // A null or empty result leaves the previous list on screen.
                if (!list.isEmpty()) siteAdapter.setNewData(list);
            }
        }

        @Override
        public void onErr(String errCode, String msg, Object except) {
            // Errors only show a warning toast; the list and popup stay as they were.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };
}
