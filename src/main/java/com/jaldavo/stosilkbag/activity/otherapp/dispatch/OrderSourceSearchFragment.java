/*
 * Collects three search criteria (a time type, a date range and an order source) and opens
 * SearchResultActivity with them as a string map. onCreateView binds the views, attaches one
 * watcher to all three labels, sets today as the default begin and end date, and requests the
 * source list. The response fills sourceList and sourceNames, which the source picker then shows.
 * Each dialog or picker writes its choice both into a label and into a field (searchTimeType,
 * beginDate and endDate, or sourceIndex), and the label change lets the watcher decide whether
 * searchAction is enabled. A date range can be picked only after a time type has been chosen.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.dispatch.OpReasonBean;
import com.jaldavo.stosilkbag.module.dispatch.OrderSourceBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.dialog.BottomListDialog;
import com.jaldavo.stosilkbag.views.dialog.DateRangeDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderSourceSearchFragment extends BaseFragment {


    @BindView(R.id.tvChoseTime)
    TextView tvChoseTime;
    @BindView(R.id.tvOrderSouce)
    TextView tvOrderSource;
    @BindView(R.id.tvChoseType)
    TextView tvChoseType;
    @BindView(R.id.searchAction)
    TextView searchAction;


    private View rootView;
    private Unbinder unbinder;

    /**
     * Empty until a type is chosen; the type dialog sets "0" for its first item and "1" for its
     * second, and the value is sent unchanged as searchTimeType.
     */
    private String searchTimeType = "";
    /**
     * Both are held as yyyy-MM-dd strings, seed the date dialog, and are sent as beginTime and
     * endTime.
     */
    private String beginDate, endDate;

    //输入监听器
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The same watcher is attached to all three labels, so a change to any one of them
            // re-checks all three. tvChoseTime gets text only from dateSelectListener, so search
            // stays disabled until a range is picked, even though the dates already default to
            // today.
            if (!TextUtils.isEmpty(tvChoseTime.getText().toString()) && !TextUtils.isEmpty(tvChoseType.getText().toString())
                    && !TextUtils.isEmpty(tvOrderSource.getText().toString())) {
                searchAction.setEnabled(true);
            } else {
                searchAction.setEnabled(false);
            }
        }
    };


    /**
     * The flag travels in the arguments and is read back only when searching. If the arguments are
     * missing at that point, true is used.
     */
    public static OrderSourceSearchFragment newInstance(boolean isOperatChild) {
        Bundle b = new Bundle();
        b.putBoolean("isOperatChild", isOperatChild);
        OrderSourceSearchFragment fragment = new OrderSourceSearchFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dispatch_search_source, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        tvChoseType.addTextChangedListener(inputWatcher);
        tvChoseTime.addTextChangedListener(inputWatcher);
        tvOrderSource.addTextChangedListener(inputWatcher);
        // Runs before any click can happen, so showDateRangeDialog and the search never see null
        // dates.
        initDefaultDates();

        // The load is asynchronous and sourceList stays empty until it succeeds. Until then,
        // clicks on choseResourceAction do nothing.
        loadOrderSources();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initDefaultDates() {
        // Begin and end are the same day, so the default range covers only today.
        beginDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        endDate = beginDate;
    }

    //时间选择改变
    DateRangeDialog.OnDateRangeSelectedListener dateSelectListener = new DateRangeDialog.OnDateRangeSelectedListener() {
        @Override
        public void onDateRangeSelected(String begindate, String endDate) {
            beginDate = begindate;
            // Qualified because the parameter endDate shadows the field; the parameter begindate
            // differs in case and needs no qualifier.
            OrderSourceSearchFragment.this.endDate = endDate;
            // The label format is yyyy.MM.dd-yyyy.MM.dd: dashes inside each date become dots so
            // that the single "-" separates the two dates.
            tvChoseTime.setText(beginDate.replace("-", ".") + "-" + OrderSourceSearchFragment.this.endDate.replace("-", "."));
        }
    };

    DateRangeDialog timeDialog;

    /**
     * A new dialog is built on every open, seeded with the current range and with today's date as
     * its fourth argument.
     */
    private void showDateRangeDialog(String beginDate, String endDate) {
        String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        timeDialog = new DateRangeDialog(getActivity(),
                beginDate,
                endDate, currentDate);
        timeDialog.setListener(dateSelectListener);
        timeDialog.show();
    }

    private BottomListDialog typeDialog;

    private void showTypeDialog() {
        // Built once and reused, so later opens keep the same two items and handlers.
        if (typeDialog == null) {
            typeDialog = new BottomListDialog.BottomDialogBuilder(getActivity())
                    .addItem("取件时间查询", () -> {
                        tvChoseType.setText("取件时间查询");
                        searchTimeType = "0";
                    })
                    .addItem("下单时间查询", () -> {
                        tvChoseType.setText("下单时间查询");
                        searchTimeType = "1";
                    }).create();
        }
        typeDialog.show();
    }

    /**
     * Index into sourceList. Index 0 is the "全部" entry prepended on load, so a search made without
     * opening the picker uses that entry.
     */
    private int sourceIndex = 0;

    @OnClick({R.id.choseResourceAction, R.id.choseTimeAction, R.id.choseTypeAction, R.id.searchAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choseResourceAction:
                //订单来源选择
                if (!sourceList.isEmpty()) {
                    showSourcePicker();
                }
                break;
            case R.id.choseTimeAction:
                //选择时间范围
                if (TextUtils.isEmpty(tvChoseType.getText())) {
                    MyToastUtils.showWarnToast("请选择时间类型！");
                } else {
                    showDateRangeDialog(beginDate, endDate);
                }
                break;
            case R.id.choseTypeAction:
                //查询时间类型
                showTypeDialog();
                break;
            case R.id.searchAction:
                HashMap<String, String> searchParams = new HashMap<>();
                searchParams.put("searchTimeType", searchTimeType); //查询时间类型
                searchParams.put("beginTime", beginDate);           //查询开始时间
                searchParams.put("endTime", endDate);               //查询结束时间
                // The "全部" entry is sent as an empty string and any other entry as its value. For
                // example, index 0 sends "", and index 2 sends the value of the second item the
                // server returned.
                searchParams.put("orderSource", "全部".equals(sourceList.get(sourceIndex).getValue()) ? "" : sourceList.get(sourceIndex).getValue());                 //订单来源
                SearchResultActivity.start(getActivity(), searchParams, getArguments() == null ? true : getArguments().getBoolean("isOperatChild", true));
                break;
        }
    }

    /**
     * sourceList and sourceNames run in parallel: name i is the key of list item i, so a picker
     * index maps straight into sourceList.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView sourcePicker = null;
    private ArrayList<OrderSourceBean> sourceList = new ArrayList<>();
    private List<String> sourceNames = new ArrayList<>();

    /**
     * 订单来源选择器
     */
    private void showSourcePicker() {
        if (sourcePicker == null) {
            sourcePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), (options1, option2,
                                                 options3, v) -> {
                // The stored index is reused both to reopen the picker at this row and when
                // building the search.
                sourceIndex = options1;
                tvOrderSource.setText(sourceList.get(options1).getKey());
            }).setCancelColor(Color.parseColor("#FF6868"))
                    .setSelectOptions(sourceIndex, sourceIndex, sourceIndex).build();
        }
        // Names are reapplied and the highlighted row reset on every show, so the picker always
        // opens at the last choice.
        sourcePicker.setPicker(sourceNames);
        sourcePicker.setSelectOptions(sourceIndex, sourceIndex, sourceIndex);
        sourcePicker.show();
    }


    /**
     * 加载订单来源
     */
    private void loadOrderSources() {
        // Paired with hideLoading in onFinish.
        showLoading();
        // The request runs on the io scheduler and its result arrives on the main thread. The
        // subscription is disposed when the view is destroyed, so the callback never touches views
        // that have been unbound.
        StosilkApi api = (StosilkApi) RetrofitFactory.getInstance(StosilkApi.class);
        api.getOrderSources()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(sourceCallback);

    }


    SubscriberResultCallback sourceCallback = new SubscriberResultCallback<BaseBean<List<OpReasonBean>>>() {


        @Override
        public void onSuccess(Object data) {
            if (data != null) {
                List result = (List) data;
                // Both lists are cleared first, so a repeated load does not duplicate entries.
                sourceNames.clear();
                sourceList.clear();
                // The "全部" placeholder goes first, then the server items. For example, 3 server
                // items give 4 entries, with names "全部", k1, k2, k3, and index 0 is always the
                // placeholder after a successful load.
                OrderSourceBean first = new OrderSourceBean();
                first.setKey("全部");
                first.setValue("全部");
                sourceList.add(first);
                sourceList.addAll(result);
                for (OrderSourceBean source : sourceList) {
                    sourceNames.add(source.getKey());
                }
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            // On error only a toast is shown, and both lists keep their previous contents.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading();
        }
    };
}
