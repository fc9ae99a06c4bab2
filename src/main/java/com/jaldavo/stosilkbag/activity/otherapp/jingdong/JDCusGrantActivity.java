/*
 * Screen for granting waybills to a customer picked from a search. Typing two or more characters
 * into the customer field queries matching customers and fills a popup list. Tapping a row stores
 * that customer in selectedPerson. The sure button checks the selection and the quantity, then
 * posts a grant request built from loginResp's employee data. Focus on the customer field, the
 * soft keyboard height and the isRequestPerson flag together decide when searches fire and when
 * the popup closes. On a successful grant the screen returns RESULT_OK and finishes.
 */
package com.jaldavo.stosilkbag.activity.otherapp.jingdong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.jingdong.JDCusListBean;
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
import java.util.List;
import java.util.WeakHashMap;

public class JDCusGrantActivity extends BaseActivity {
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.et_selCus)
    EditText etSelCus;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.personRecycView)
    RecyclerView personRecycView;
    //适配器
    BaseRecyclerAdapter<JDCusListBean.ListBean, RecyclerViewHolder> personAdapter;
    @BindView(R.id.ll_selpersonPop)
    LinearLayout llSelpersonPop;
    /**
     * Read from the intent extra loginResp in initViews. Both requests read the employee's company
     * code and other fields from it, so it must be set before any search or submit.
     */
    LoginResp loginResp;

    /**
     * Replaced with a new map for each request rather than cleared.
     */
    WeakHashMap<String, String> params;
    private int isBeingSelearched = -1; //客户输入框焦点状态 -1 无焦点 1有焦点

    /**
     * Gates searches from the text watcher. It is set false just before the keyboard-close handler
     * rewrites the field, so that rewrite does not start a new query, and set true again when the
     * keyboard shows with the field focused.
     */
    private boolean isRequestPerson = true;

    /**
     * Customer chosen from the popup. It stays null until a row is tapped and must be set before
     * submitting.
     */
    private JDCusListBean.ListBean selectedPerson;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_jdcus_grant;
    }

    @OnClick(R.id.tvSure)
    public void onViewClicked() {
        // Validation and submit run only when isFastClick returns false.
        if (!ViewClickUtils.isFastClick()) {
            //提交发放单之前先检查输入数据
            if (selectedPerson == null) {
                MyToastUtils.showErrorToast("请选择客户");
                return;
            } else if (TextUtils.isEmpty(etNumber.getText().toString())
                    || "-".equals(etNumber.getText().toString())
                    || parseNumber(etNumber.getText().toString()) == 0) {
                MyToastUtils.showErrorToast("请输入充值数量");
                return;
            }
            submitGrant();
        }
    }

    //无法解析的数量按0处理
    private static double parseNumber(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void initViews() {
        loginResp = (LoginResp) getIntent().getSerializableExtra("loginResp");

        initAdapter();
        initToolbar();

        // Moves the cursor to the end of the quantity text whenever focus changes.
        etNumber.setOnFocusChangeListener((view, bl) -> etNumber.setSelection(etNumber.getText().length()));

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initToolbar() {

        etSelCus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the cursor at the end after every edit, including programmatic setText
                // calls.
                etSelCus.setSelection(etSelCus.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field hides the popup and drops the selection only when the popup
                // was showing; otherwise selectedPerson is kept.
                if (TextUtils.isEmpty(etSelCus.getText())) {
                    if (llSelpersonPop.getVisibility() == View.VISIBLE) {
                        llSelpersonPop.setVisibility(View.GONE);
                        selectedPerson = null;
                    }
                } else {
                    // A search needs at least two characters and an open isRequestPerson gate,
                    // e.g. "ab" queries and "a" does not.
                    if (etSelCus.getText().toString().length() >= 2 && isRequestPerson) {
                        scanPerson(etSelCus.getText().toString());
                    }
                }
            }
        });
        etSelCus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    isBeingSelearched = 1;
                } else {
                    isBeingSelearched = -1;
                }
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // A height below 1 while the customer field has focus counts as the keyboard closing.
            // The popup is hidden and the field is reset to the chosen customer's name, or emptied
            // if none, so leftover typed text is not kept.
            if (height < 1 && isBeingSelearched == 1) {
                if (llSelpersonPop != null && llSelpersonPop.getVisibility() == View.VISIBLE) {
                    llSelpersonPop.setVisibility(View.GONE);
                }
                etSelCus.setCursorVisible(false); //隐藏光标
                // Cleared before setText so the afterTextChanged fired by that setText skips the
                // search.
                isRequestPerson = false;
                if (selectedPerson != null)
                    etSelCus.setText(selectedPerson.getName());
                else
                    etSelCus.setText("");
            } else {
                if (isBeingSelearched == 1) {
                    // The keyboard opening on the customer field turns searching back on.
                    isRequestPerson = true;
                }

            }
        });
    }

    //初始化适配器
    private void initAdapter() {
        List<JDCusListBean.ListBean> listensResults = new ArrayList<>();
        personRecycView.setLayoutManager(new LinearLayoutManager(this));
        // Rows use the platform simple_list_item_1 layout and start from an empty list that search
        // results later replace.
        personAdapter = new BaseRecyclerAdapter<JDCusListBean.ListBean, RecyclerViewHolder>(personRecycView, android.R.layout.simple_list_item_1, listensResults) {
            @Override
            protected void convert(RecyclerViewHolder holder, JDCusListBean.ListBean element, int position, boolean isScrolling) {
                TextView item = (TextView) holder.getView(android.R.id.text1);
                item.setTextSize(14);
                holder.setTextColor(android.R.id.text1, Color.BLACK);
                // Shows name and id, e.g. a customer named A with id 12 appears as "A | 12".
                holder.setText(android.R.id.text1, element.getName() + " | " + element.getId());
                holder.getView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // selectedPerson is set before setText. The resulting text change may
                        // start one more search, and hiding the keyboard then runs the
                        // keyboard-close path, which closes the popup and rewrites the name with
                        // searching turned off.
                        selectedPerson = element;
                        etSelCus.setText(element.getName());

                        KeyboardUtils.hideSoftInput(JDCusGrantActivity.this);
                    }
                });
            }
        };
        personRecycView.setAdapter(personAdapter);

    }

    /**
     * Shows the popup if it is hidden; both branches then query with the typed text.
     */
    private void scanPerson(String s) {
        if (llSelpersonPop.getVisibility() == View.GONE) {
            llSelpersonPop.setVisibility(View.VISIBLE);
            requestCustomers(s);
        } else {
            requestCustomers(s);
        }
    }

    /**
     * Searches customers by name within the employee's company code. The call runs on the io
     * scheduler and its result reaches customerListCallback on the main thread.
     */
    private void requestCustomers(String s) {
        params = new WeakHashMap<>();
        params.put("siteCode", loginResp.getEmployee().getCompanyCode());
        params.put("cusname", s);

        RetrofitFactory.getInstance(StosilkApi.class)
                .queryJdCustomers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(customerListCallback);
    }

    /**
     * Called only after onViewClicked has checked selectedPerson and the quantity. The seller id
     * and name come from the selection; the typed quantity is sent under the key comment and the
     * remark under remark.
     */
    private void submitGrant() {
        params = new WeakHashMap<>();
        params.put("companyCode", "STO");
        params.put("branchCode", loginResp.getEmployee().getCompanyCode());
        params.put("entrySite", loginResp.getEmployee().getCompanyName());
        params.put("entrySiteCode", loginResp.getEmployee().getCompanyCode());
        params.put("sellerid", selectedPerson.getId());
        params.put("sellernick", selectedPerson.getName());
        params.put("comment", etNumber.getText().toString());
        params.put("operator", loginResp.getEmployee().getRealName());
        params.put("remark", etRemark.getText().toString());

        // The loading dialog opened here is closed in grantCallback.onFinish.
        showLoadingDialog(false);
        RetrofitFactory.getInstance(StosilkApi.class)
                .grantJdWaybills(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(grantCallback);
    }

    SubscriberResultCallback customerListCallback = new SubscriberResultCallback<BaseBean<JDCusListBean>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                JDCusListBean bean = (JDCusListBean) o;
                // A null list leaves the previous rows in place; a non-null one replaces them.
                if (bean.getList() != null) {
                    personAdapter.setNewData(bean.getList());
                }
            }

        }

        @Override
        public void onErr(String code, String msg, Object o) {
            // A failure only shows the message; the popup keeps its old rows.
            MyToastUtils.showWarnToast(msg);

        }

        @Override
        public void onFinish() {

        }
    };

    SubscriberResultCallback grantCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object o) {
            MyToastUtils.showSucessToast("发放面单成功");
            // RESULT_OK tells the launching screen the grant went through before this screen
            // closes.
            JDCusGrantActivity.this.setResult(Activity.RESULT_OK);
            JDCusGrantActivity.this.finish();
        }

        @Override
        public void onErr(String code, String msg, Object o) {
            MyToastUtils.showWarnToast(msg);

        }

        @Override
        public void onFinish() {
            hideLoading2();

        }
    };

}
