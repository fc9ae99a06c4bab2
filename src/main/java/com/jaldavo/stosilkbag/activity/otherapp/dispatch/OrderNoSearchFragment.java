/*
 * A search form finds orders by one typed number within a date range of a chosen time type, and
 * hands the values to SearchResultActivity. The time type must be picked from a bottom list dialog
 * before the date range dialog opens, and the picked dates replace the default of today. One
 * TextWatcher on the time label, the type label and the number field enables the search button
 * only while all three are non-empty. Views are bound with ButterKnife in onCreateView and
 * released in onDestroyView.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.annotation.SuppressLint;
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

public class OrderNoSearchFragment extends BaseFragment {


  private Unbinder unbinder;
  private View rootView;
  @BindView(R.id.tvChoseTime)
  TextView tvChoseTime;
  @BindView(R.id.etOrderNo)
  EditText etOrderNo;
  @BindView(R.id.tvChoseType)
  TextView tvChoseType;
  @BindView(R.id.searchAction)
  TextView searchAction;
  /**
   * Begin and end of the range in yyyy-MM-dd form; both start as today and change only through the
   * date dialog.
   */
  private String beginDate,endDate;
  /**
   * Set to "0" by the first type item and to "1" by the second; stays empty until then.
   */
  private String searchTimeType = "";
  private BottomListDialog typeDialog;
  /**
   * The isOperatChild argument is stored here and forwarded to the result screen on search.
   */
  public static OrderNoSearchFragment newInstance(boolean isOperatChild) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isOperatChild", isOperatChild);
    OrderNoSearchFragment fragment = new OrderNoSearchFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout
        .fragment_dispatch_search_orderno, container, false);

    unbinder = ButterKnife.bind(this, rootView);

    // The watchers are attached before the default dates are set, which does not matter because
    // the dates live in fields, not in the watched views.
    tvChoseTime.addTextChangedListener(inputWatcher);
    tvChoseType.addTextChangedListener(inputWatcher);
    etOrderNo.addTextChangedListener(inputWatcher);
    initDefaultDates();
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
      // All three inputs are required: the chosen time label, the chosen type label and the typed
      // number.
      if (!TextUtils.isEmpty(tvChoseTime.getText())
          && !TextUtils.isEmpty(tvChoseType.getText())
          && !TextUtils.isEmpty(etOrderNo.getText())) {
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
        // Choosing dates before a time type only shows a warning toast.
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
        HashMap<String, String> searchParams = new HashMap<>();
        // The typed number is sent under the key monthCustomer. The last argument to start is the
        // isOperatChild flag, and it is true when the fragment has no arguments.
        searchParams.put("searchTimeType", searchTimeType);
        searchParams.put("beginTime",beginDate);
        searchParams.put("endTime",endDate);
        searchParams.put("monthCustomer",etOrderNo.getText().toString());
        //跳转查询结果页
        SearchResultActivity.start(getActivity(), searchParams
            ,getArguments() == null || getArguments().getBoolean("isOperatChild"));
        break;
    }
  }

  DateRangeDialog dateDialog;
  private void showDatePicker(String start, String end) {
    String maxEndDate = DateUtils.getCurrentDate("yyyy-MM-dd");
    // A new dialog is made on each click, opened on the current range and capped so it cannot end
    // after today.
    dateDialog = new DateRangeDialog(getActivity(), start, end, maxEndDate);
    dateDialog.setListener(dateListener);
    dateDialog.show();
  }

  /**
   * Stores the range and shows it with dots for dashes, as yyyy.MM.dd-yyyy.MM.dd; the label change
   * also fires the input watcher.
   */
  @SuppressLint("SetTextI18n")
  DateRangeDialog.OnDateRangeSelectedListener dateListener = (beginDate, endDate) -> {
    OrderNoSearchFragment.this.beginDate = beginDate;
    OrderNoSearchFragment.this.endDate = endDate;
    tvChoseTime.setText(OrderNoSearchFragment.this.beginDate.replace("-",".") + "-" +
        OrderNoSearchFragment.this.endDate.replace("-","."));
  };

  private void showTypeDialog(){
    // Created on first use and reused; each item updates the label and the type code together.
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
