/*
 * Lets the user pick the outlet whose scan comparison opens in AbnormalContrastListActivity,
 * passing its name, code and id as extras. initViews reads the logged-in employee. For two
 * category labels it forwards straight to the list for the employee's own outlet and closes.
 * Otherwise it maps the employee's category to the category to search, shows the employee's own
 * outlet as a tappable row and wires the search box. Typing or the IME done action calls
 * searchNetPoint; the fuzzy-search results come back through resultCallback, which swaps the
 * adapter rows and hides the own-outlet row while matches are shown.
 */
package com.jaldavo.stosilkbag.activity.otherapp.abnormalcontrast;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.EmployeeBean;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.SpaceItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AbnormalContrastSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.et_search) EditText etNetPoint;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tv_netName) TextView tv_netName;
    @BindView(R.id.tv_netCode) TextView tv_netCode;
    @BindView(R.id.ll_currentNetPoint) LinearLayout ll_currentNetPoint;
    private BaseRecyclerAdapter<Organize, RecyclerViewHolder> adapter;
    /**
     * Backing list handed to the adapter when it is built; it is cleared and passed back to
     * setNewData each time the matches are reset.
     */
    private List<Organize> netPointList =null;
    /**
     * Stays "" when the employee has no company id; it is sent with every search and with the
     * own-outlet row.
     */
    private String companyId = "";
    /**
     * Set once in initViews from the employee's category and sent with every fuzzy search; it is
     * "" when that category matches none of the handled labels.
     */
    private String companyCategory = "";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
                return R.layout.activity_abnormal_contrast_search;
    }

    @Override
    public void initViews() {
        netPointList = new ArrayList<>();
        // Needs a logged-in session: the login bean, its response and the employee are
        // dereferenced without null checks.
        EmployeeBean employee = STOApplication.getLoginBean().getLoginResp().getEmployee();
        // This local shadows the field; the field takes it only when it is non-empty, but the
        // forwarding branch below passes the local, which may be null or empty.
        String companyId = employee.getCompanyId();
        if ( !TextUtils.isEmpty(companyId) ){
            this.companyId = companyId;
        }
        String companyName = employee.getCompanyName();
        String companyCode = employee.getCompanyCode();
        String companyCategoryCode = employee.getCompanyCategoryCode();
        // For these two labels the search screen is never used: it opens the list for the
        // employee's own outlet and finishes, so adapter and the text listener are never set.
        if (( !TextUtils.isEmpty(companyCategoryCode) && TextUtils.equals("承包区", companyCategoryCode))
                             || TextUtils.equals("转运中心", companyCategoryCode)){

            Intent intent = new Intent(AbnormalContrastSearchActivity.this, AbnormalContrastListActivity.class);
            intent.putExtra("companyName",companyName);
            intent.putExtra("companyCode",companyCode);
            intent.putExtra("companyId",companyId);
            ActivityUtils.startActivity(intent);
            finish();
        }else {

            // The employee's category decides which category the search returns; 管理区, 部门 and 总公司
            // all lead to 独立网点, and any unlisted label sends an empty category.
            if (TextUtils.equals(companyCategoryCode, "独立网点")){
                companyCategory = "承包区";
            }else if (TextUtils.equals(companyCategoryCode, "管理区")){
                companyCategory = "独立网点";
            } else if (TextUtils.equals(companyCategoryCode, "部门")
                    || TextUtils.equals(companyCategoryCode, "总公司")){
                companyCategory = "独立网点";
            }else {
                companyCategory = "";
            }

            ll_currentNetPoint.setVisibility(View.VISIBLE);

            tv_netName.setText(TextUtils.isEmpty(companyName) ? "" : companyName);
            tv_netCode.setText(TextUtils.isEmpty(companyCode) ? "" : companyCode);



            etNetPoint.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String key = s.toString();
                    // Every edit with at least two characters sends its own request, e.g. "A"
                    // clears the matches while "AB" searches; shorter text resets the list and
                    // shows the own-outlet row again.
                    if (!TextUtils.isEmpty(key) && key.length() > 1) {
                        searchNetPoint(key);
                    } else {
                        netPointList.clear();
                        adapter.setNewData(netPointList);
                        ll_currentNetPoint.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etNetPoint.setOnEditorActionListener(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(1,getResources().getColor(R.color.light_gray)));
            // Built over netPointList, which is still empty here.
            adapter = new BaseRecyclerAdapter<Organize, RecyclerViewHolder>(mRecyclerView,R.layout.rcv_item_netpoint,netPointList){

                @Override
                protected void convert(RecyclerViewHolder holder, final Organize organize, int position, boolean enabled) {

                    holder.setText(R.id.item_netName, organize.getFullName());
                    holder.setText(R.id.item_netCode, organize.getCode());
                    // The listener is set again each time a row is bound, capturing that row's
                    // Organize, so a recycled view opens the outlet it currently shows.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AbnormalContrastSearchActivity.this, AbnormalContrastListActivity.class);
                            intent.putExtra("companyName",organize.getFullName());
                            intent.putExtra("companyCode",organize.getCode());
                            intent.putExtra("companyId",organize.getId());
                            // Unlike the forwarding branch, this screen stays open, so Back
                            // returns to the results.
                            ActivityUtils.startActivity(intent);
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(adapter);
        }

    }

    /**
     * Only IME_ACTION_DONE is handled, and unlike typing it searches any non-empty text, even one
     * character; every action is reported as handled by returning true.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId){
            case EditorInfo.IME_ACTION_DONE:
                String key = etNetPoint.getText().toString();
                if (TextUtils.isEmpty(key)){
                    MyToastUtils.showInfoToast("请输入网点名称");
                }else {
                    searchNetPoint(key);
                }

                break;
        }
        return true;
    }

    /**
     * Wired to both views by the view binding; cancel only closes this screen.
     */
    @OnClick({ R.id.tv_cancel, R.id.rl_currentNetPoint})
    public void clickListener(View view) {

        switch (view.getId()) {

            case R.id.tv_cancel:
                finish();
              break;
            case R.id.rl_currentNetPoint:

                Intent intent = new Intent(AbnormalContrastSearchActivity.this, AbnormalContrastListActivity.class);
                // The own-outlet extras are read back from the header text views and trimmed,
                // while the id comes from the companyId field.
                intent.putExtra("companyName",tv_netName.getText().toString().trim());
                intent.putExtra("companyCode",tv_netCode.getText().toString().trim());
                intent.putExtra("companyId",companyId);
                ActivityUtils.startActivity(intent);

              break;
            default:
              break;
        }

    }

    /**
     * One callback serves every search; it is created with the activity and onSuccess casts result
     * to the list of outlets.
     */
    SubscriberResultCallback<BaseBean<List<Organize>>> resultCallback = new SubscriberResultCallback<BaseBean<List<Organize>>>() {
        @Override
        public void onSuccess(Object result) {
            if (result !=null){
                List<Organize> organizeList = (List<Organize>) result;
                // An empty result clears the previous matches and brings back the current-outlet row.
                if (!organizeList.isEmpty()){
                    ll_currentNetPoint.setVisibility(View.GONE);
                    adapter.setNewData(organizeList);
                } else {
                    netPointList.clear();
                    adapter.setNewData(netPointList);
                    ll_currentNetPoint.setVisibility(View.VISIBLE);
                }
                // The keyboard is hidden only when a non-null result arrives; errors leave it
                // open.
                KeyboardUtils.hideSoftInput(AbnormalContrastSearchActivity.this);
            }
        }

        @Override
        public void onErr(String code, String msg, Object result) {
            // A failed search resets to the own-outlet view, the same as an empty result, after
            // showing the message.
            MyToastUtils.showWarnToast(msg);
            netPointList.clear();
            adapter.setNewData(netPointList);
            ll_currentNetPoint.setVisibility(View.VISIBLE);

        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Sends key with the companyCategory and companyId fields; the request runs on the io
     * scheduler, the reply comes back on the main thread, and bindToLifecycle ends the stream with
     * the activity, so resultCallback touches views only on the main thread.
     */
    private void searchNetPoint(String key) {
        StosilkApi ycStosilkApi = RetrofitFactory.getInstance(StosilkApi.class);
        Observable<BaseBean<List<Organize>>> observable = ycStosilkApi.fuzzySearchOrganize(key,companyCategory,companyId,true);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                   @Override
                   public void accept(@NonNull Disposable disposable) throws Exception {
                   }
               }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(resultCallback);
    }
}
