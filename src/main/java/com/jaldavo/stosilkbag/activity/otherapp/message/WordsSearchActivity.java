/*
 * Looks up messages by waybill code. The user types or scans a code, search() checks its length
 * and requests the matching messages, and resultCallback fills messageList, which the adapter
 * draws with MessageStyles. initViews builds messageList, the adapter and the listeners and
 * registers for scanner results on EventBus, so it must run before any search; onDestroy
 * unregisters. Tapping a row opens WordsMsgDetailActivity with that message's ID.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.scanner.CameraScannerActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.eventbus.ScannerResultBean;
import com.jaldavo.stosilkbag.module.words.MsgInfoBean;
import com.jaldavo.stosilkbag.retrofit.ApiService;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WordsSearchActivity extends BaseActivity {
    @BindView(R.id.top_search_layout)
    LinearLayout topSearchLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.dataView)
    RecyclerView dataView;
    @BindView(R.id.clearAction)
    RelativeLayout clearAction;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.keywordTips)
    TextView keywordTips;
    private BaseQuickAdapter<MsgInfoBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter; resultCallback replaces its contents in place, so the
     * adapter keeps the same reference.
     */
    private List<MsgInfoBean> messageList;
    LoginBean loginBean;
    LoginResp loginResp;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_words_search;
    }

    @OnClick({R.id.cancel_action, R.id.scanAction, R.id.clearAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_action:
                onBackPressed();
                break;
            case R.id.scanAction:
                if (!ViewClickUtils.isFastClick())
                    ActivityUtils.startActivity(CameraScannerActivity.class);
                break;
            case R.id.clearAction:
                etSearch.setText("");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBusCome(ScannerResultBean resultBean) {
        if (resultBean != null && !TextUtils.isEmpty(resultBean.getResult())) {
            etSearch.setText(resultBean.getResult());
            search();
        }
    }

    @Override
    public void initViews() {
        loginBean = STOApplication.getLoginBean();
        // Without a logged-in employee, setup stops here: the list, adapter and listeners are not
        // built and EventBus is not registered.
        if (loginBean == null || loginBean.getLoginResp() == null)
            return;
        loginResp = loginBean.getLoginResp();
        messageList = new ArrayList<>();
        dataView.setLayoutManager(new LinearLayoutManager(this));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Runs the search on the keyboard's search key; returning false leaves the
                // editor's default handling of the action in place.
                if (i == EditorInfo.IME_ACTION_SEARCH)
                    search();
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is visible only while the field holds text.
                clearAction.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Refresh and auto load-more are off, so rows come only from explicit searches.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        adapter = new BaseQuickAdapter<MsgInfoBean, BaseViewHolder>(dataView, R.layout.item_words_layout, messageList) {

            @Override
            protected void convert(BaseViewHolder holder, MsgInfoBean bean, int position, boolean isScrolling) {
                holder.setImageResource(R.id.iv_typeImg, MessageStyles.getMessageIcon(bean.getMessageType()));
                holder.setText(R.id.tv_typeAndNo, bean.getMessageType() + "（" + bean.getBillCode() + "）");
                // Status compares the message's creating site with the logged-in employee's
                // company id.
                MessageStyles.bindStatus((TextView) holder.getView(R.id.tv_status), bean.getDealUserId(), bean.getCreateSiteId(), loginResp.getEmployee().getCompanyId());
                holder.setText(R.id.tv_wordsTime, DateUtils.formatDateStr2Desc(bean.getModifiedOn(), "yyyy-MM-dd HH:mm"));
                // Preview text is the first entry of contents when that list is non-empty,
                // otherwise the describe field.
                holder.setText(R.id.tv_wordsAlert, bean.getContents() != null && !bean.getContents().isEmpty() ? bean.getContents().get(0).getContent() : bean.getDescribe());
                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(WordsSearchActivity.this.context, WordsMsgDetailActivity.class);
                        // Reads the adapter's data at the bound position and passes its ID as
                        // message_id to the detail screen.
                        intent.putExtra("message_id", data.get(position).getID());
                        ActivityUtils.startActivity(intent);
                    }
                });

            }
        };
        dataView.setAdapter(adapter);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.words_empty_view, null));
        // Guarded because EventBus rejects registering the same subscriber twice. Since the
        // subscriber is sticky, registering at once delivers any pending scanner result.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * A non-empty result replaces messageList and hides the no-data layout. An empty or null
     * result shows the no-data layout with the searched keyword instead.
     */
    SubscriberResultCallback resultCallback = new SubscriberResultCallback<BaseBean<List<MsgInfoBean>>>() {
        @Override
        public void onSuccess(Object result) {
            List<MsgInfoBean> data = (List<MsgInfoBean>) result;
            if (data != null && !data.isEmpty()) {
                messageList.clear();
                messageList.addAll(data);
                adapter.notifyDataSetChanged();
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                keywordTips.setText("找不到关于" + etSearch.getText().toString() + "的相关信息");
            }
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            // Errors surface as a warning toast carrying the server message.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Accepts only codes of 12 to 15 characters: a 13-character code is sent, while an 11- or
     * 16-character one gets the error toast and no request. The request is subscribed on the io
     * scheduler and observed on the main thread, so resultCallback may update views. It also
     * passes through the activity's bindToLifecycle transformer.
     */
    private void search() {
        if (TextUtils.isEmpty(etSearch.getText()) || etSearch.getText().toString().length() < 12 || etSearch.getText().toString().length() > 15) {
            MyToastUtils.showErrorToast("请输入正确运单号");
            return;
        }
        ((ApiService) RetrofitFactory.getInstance(ApiService.class))
                .getMessagesByBillCode("jinnangApp", etSearch.getText().toString())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(resultCallback);
    }
}
