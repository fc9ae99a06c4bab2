/*
 * A search form finds orders by sender phone or name within a date range of a chosen time type,
 * and hands the filled-in values to SearchResultActivity. The user must pick the time type from a
 * bottom list dialog before the date range dialog will open. Each type choice updates both a
 * visible label and a field that later becomes a search parameter. A single TextWatcher on all
 * four inputs enables the search button only while the time label, the type label and at least one
 * of phone or name are non-empty. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.views.dialog.BottomListDialog;
import com.jaldavo.stosilkbag.views.dialog.DateRangeDialog;

import java.util.HashMap;

public class OrderInfoSearchFragment extends BaseFragment {
  @BindView(R.id.tvChoseType)
  TextView tvChoseType;
  @BindView(R.id.tvChoseTime)
  TextView tvChoseTime;
  @BindView(R.id.etPerPhone)
  EditText etPerPhone;
  @BindView(R.id.etPerName)
  EditText etPerName;
  @BindView(R.id.searchAction)
  TextView searchAction;
  private Unbinder unbinder;
  private View rootView;
  /**
   * Stays empty until a type is picked: the first dialog item sets "0" and the second sets "1",
   * and the value is sent as searchTimeType.
   */
  private String searchTimeType = "";
  /**
   * Both dates start as today in yyyy-MM-dd form and are replaced only by the date range dialog,
   * so a search always sends a begin and an end date.
   */
  private String beginDate,endDate;
  private BottomListDialog typeDialog;

  public static OrderInfoSearchFragment newInstance(boolean isOperatChild) {
    Bundle bundle = new Bundle();
    // The flag is read back on search and passed to SearchResultActivity.
    bundle.putBoolean("isOperatChild", isOperatChild);
    OrderInfoSearchFragment fragment = new OrderInfoSearchFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout
        .fragment_dispatch_search_orderinfo, container, false);

    unbinder = ButterKnife.bind(this, rootView);

    // Done per view creation, so a freshly inflated form, whose time label starts empty again,
    // also starts again from today's dates.
    initDefaultDates();

    // All inputs share one watcher, so a change to any of them re-checks the whole rule for the
    // search button.
    tvChoseTime.addTextChangedListener(inputWatcher);
    tvChoseType.addTextChangedListener(inputWatcher);
    etPerPhone.addTextChangedListener(inputWatcher);
    etPerName.addTextChangedListener(inputWatcher);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  private void initDefaultDates(){
    beginDate = endDate =  DateUtils.getCurrentDate("yyyy-MM-dd");
  }

  TextWatcher inputWatcher=new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Phone and name are alternatives: either one, together with both chosen labels, is enough
      // to enable search.
      if (!TextUtils.isEmpty(tvChoseTime.getText())
          && !TextUtils.isEmpty(tvChoseType.getText())
          && (!TextUtils.isEmpty(etPerPhone.getText())
          ||!TextUtils.isEmpty(etPerName.getText())) ) {
        searchAction.setEnabled(true);
      } else {
        searchAction.setEnabled(false);
      }
    }
  };
  @OnClick({R.id.choseTimeAction, R.id.choseTypeAction, R.id.searchAction})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.choseTimeAction:
        // A date range is offered only once a time type has been chosen; otherwise a warning toast
        // asks for the time type.
        if (TextUtils.isEmpty(tvChoseType.getText())) {
          MyToastUtils.showWarnToast("请选择时间类型！");
        } else {
          showDatePicker(beginDate,endDate);
        }
        break;
      case R.id.choseTypeAction:
        showTypeDialog();
        break;
      case R.id.searchAction:
        // Phone and name are added only when non-empty, so a blank field sends no key rather than
        // an empty value; the last argument to start is the isOperatChild flag, and it is true
        // when the fragment has no arguments.
        HashMap<String, String> searchParams = new HashMap<>();
        searchParams.put("beginTime",beginDate);
        searchParams.put("endTime",endDate);
        searchParams.put("searchTimeType",searchTimeType);
        if(!TextUtils.isEmpty(etPerPhone.getText())){
          searchParams.put("senderTelephone",etPerPhone.getText().toString());
        }
        if(!TextUtils.isEmpty(etPerName.getText())){
          searchParams.put("senderName",etPerName.getText().toString());
        }
        //跳转查询结果页
        SearchResultActivity.start(getActivity(), searchParams
            ,getArguments() == null || getArguments().getBoolean("isOperatChild"));
        break;
    }
  }

  DateRangeDialog dateDialog;
  private void showDatePicker(String start, String end) {
    String maxEndDate = DateUtils.getCurrentDate("yyyy-MM-dd");
    // A new dialog is made on each click, opened on the current begin and end dates and capped so
    // the range cannot end after today.
    dateDialog = new DateRangeDialog(getActivity(), start, end, maxEndDate);
    dateDialog.setListener(dateListener);
    dateDialog.show();
  }

  /**
   * Stores the chosen range and shows it with dots for dashes, so two yyyy-MM-dd dates become
   * yyyy.MM.dd-yyyy.MM.dd; setting the label also fires the input watcher.
   */
  DateRangeDialog.OnDateRangeSelectedListener dateListener = (beginDate, endDate) -> {
    OrderInfoSearchFragment.this.beginDate = beginDate;
    OrderInfoSearchFragment.this.endDate = endDate;
    tvChoseTime.setText(OrderInfoSearchFragment.this.beginDate.replace("-",".") + "-" +
        OrderInfoSearchFragment.this.endDate.replace("-","."));
  };

  private void showTypeDialog(){
    // Built on first use and reused; each item sets the visible label and the searchTimeType code
    // together, which keeps the two in step.
    if(typeDialog == null){
      typeDialog = new BottomListDialog.BottomDialogBuilder(getActivity())
          .addItem("取件时间查询", () -> {
            tvChoseType.setText("取件时间查询");
            searchTimeType = "0";
          })
          .addItem("下单时间查询", () -> {
            tvChoseType.setText("下单时间查询");
            searchTimeType = "1";
          })
          .create();
    }
    typeDialog.show();
  }
}
