/*
 * Lets the user pick one assignee for messages whose IDs arrive in an intent extra, either a
 * contract area (selectType 1) or a courier (selectType 2), and submits the assignment. Both
 * choices share one RecyclerView, one SmartRefreshLayout and one pageNo; each tab click resets
 * paging and loads page 1 through loadConditions or loadUsers, whose callbacks hand the page to
 * showResults, which swaps in the matching adapter. Rows are single-select and the pick is stored
 * in selectedCondition or selectedUser. submitAssign builds a DisturbMsgReq from that pick, and
 * assignCallback either reopens the message list or returns the chosen name as an activity result,
 * depending on the source extra.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizaCondition;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.utils.event.Event;
import com.jaldavo.stosilkbag.module.words.DisturbMsgReq;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.decoration.DividerItemDecoration2;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DisturbMsgStieActivity extends BaseActivity {
    @BindView(R.id.dataView)
    RecyclerView dataView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_netSelBox)
    ImageView ivNetSelBox;
    @BindView(R.id.iv_personSelBox)
    ImageView ivPersonSelBox;
    @BindView(R.id.tv_selTip)
    TextView tvSelTip;
    @BindView(R.id.disctrip_layout)
    RelativeLayout disctripLayout;
    @BindView(R.id.top_search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.doSubMitActoin)
    TextView doSubMitActoin;
    /**
     * Read once from the launching intent in initViews; messageId may hold several IDs joined by
     * commas.
     */
    private String companyCode, messageId, fromSource;
    /**
     * Backing lists for the two adapters, filled in place so each adapter keeps reading the same
     * list object.
     */
    private List<OrganizationUserBean> userList;
    private List<OrganizaCondition> conditionList;
    /**
     * Set by row taps and read by the submit check and submitAssign.
     */
    private OrganizationUserBean selectedUser;
    private OrganizaCondition selectedCondition;
    private BaseRecyclerAdapter<OrganizationUserBean, RecyclerViewHolder> userAdapter;
    private BaseRecyclerAdapter<OrganizaCondition, RecyclerViewHolder> conditionAdapter;
    /**
     * Shared by both lists: a tab switch or a new search sets it to 1, and load-more increments it
     * before each request.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int selectType = -1;// -1未选择，1为承包区，2为快递员
    public static final String EXTRA_COMPANY_CODE = "companyCode";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_FROM_SOURCE = "from_souce";
    private DisturbMsgReq assignRequest;

    @OnClick({R.id.netSelAction, R.id.personSelAction, R.id.doSubMitActoin, R.id.clearAction})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.netSelAction:// 网点选取
                // Tapping the tab that is already selected does nothing, so the list is not
                // reloaded.
                if (!ivNetSelBox.isSelected()) {
                    selectType = 1;
                    ivNetSelBox.setSelected(true);
                    ivPersonSelBox.setSelected(false);
                    pageNo = 1;
                    tvSelTip.setText("请选择要分配的承包区");
                    etSearch.setHint("输入承包区名称或编号");
                    disctripLayout.setVisibility(View.VISIBLE);
                    doSubMitActoin.setVisibility(View.VISIBLE);
                    // The submit button shows its pale style until a row is picked, which switches
                    // it to the solid style.
                    doSubMitActoin.setBackgroundResource(R.drawable.shape_radius4_ffb383);
                    // The contract area list has no search box here; only the courier tab shows
                    // it.
                    searchLayout.setVisibility(View.GONE);
                    loadConditions(pageNo, pageSize);
                }
                break;
            case R.id.personSelAction:// 快递员选取
                if (!ivPersonSelBox.isSelected()) {
                    selectType = 2;
                    ivNetSelBox.setSelected(false);
                    ivPersonSelBox.setSelected(true);
                    pageNo = 1;
                    tvSelTip.setText("请选择要分配的快递员");
                    etSearch.setHint("输入快递员名称");
                    disctripLayout.setVisibility(View.VISIBLE);
                    doSubMitActoin.setVisibility(View.VISIBLE);
                    doSubMitActoin.setBackgroundResource(R.drawable.shape_radius4_ffb383);
                    searchLayout.setVisibility(View.VISIBLE);
                    // The search text is cleared so the first page matches the empty condition
                    // passed to loadUsers below.
                    etSearch.setText("");
                    loadUsers(pageNo, pageSize, "");
                }
                break;
            case R.id.doSubMitActoin:// 确定提交
                // Each type needs its own pick before submitting; a missing pick only shows a
                // warning and nothing is sent.
                if (selectType == 1 && null == selectedCondition) {
                    MyToastUtils.showWarnToast("请选择要分配的承包区");
                } else if (selectType == 2 && null == selectedUser) {
                    MyToastUtils.showWarnToast("请选择要分配的快递员");
                } else {
                    submitAssign();
                }

                break;
            case R.id.clearAction:
                // Only clears the text; the list is not reloaded until the next search action.
                etSearch.setText("");
                break;
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_disturb_msg_stie;
    }

    @Override
    public void initViews() {
        companyCode = getIntent().getStringExtra(EXTRA_COMPANY_CODE);
        messageId = getIntent().getStringExtra(EXTRA_MESSAGE_ID);
        fromSource = getIntent().getStringExtra(EXTRA_FROM_SOURCE);
        userList = new ArrayList<>();
        conditionList = new ArrayList<>();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false lets the
                // editor carry on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(DisturbMsgStieActivity.this);
                    // 新的搜索从第一页开始
                    pageNo = 1;
                    loadUsers(pageNo, pageSize, etSearch.getText().toString());
                }
                return false;
            }
        });
        setupLists();
    }

    private void setupLists() {
        dataView.setLayoutManager(new LinearLayoutManager(this));
        dataView.addItemDecoration(new DividerItemDecoration2(this, 0));
        userAdapter = new BaseRecyclerAdapter<OrganizationUserBean, RecyclerViewHolder>(dataView, R.layout.item_disturb_layout, userList) {
            @Override
            protected void convert(RecyclerViewHolder helper, OrganizationUserBean item, int position, boolean isScrolling) {
                helper.setText(R.id.text, item.getRealName() + " | " + item.getCode());
                helper.setVisible(R.id.imageView, item.isSel());
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pick is read by the position captured at bind time, then every flag
                        // is cleared and the tapped one set, so only one row shows the check mark.
                        selectedUser = userList.get(position);
                        for (OrganizationUserBean bean : userList){
                            bean.setSel(false);
                        }
                        item.setSel(true);
                        doSubMitActoin.setBackgroundResource(R.drawable.shape_radius4_fe7621);
                        userAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        conditionAdapter = new BaseRecyclerAdapter<OrganizaCondition, RecyclerViewHolder>(dataView, R.layout.item_disturb_layout, conditionList) {
            @Override
            protected void convert(RecyclerViewHolder helper, OrganizaCondition item, int position, boolean isScrolling) {
                helper.setText(R.id.text, item.getShortName() + " | " + item.getCode());
                helper.setVisible(R.id.imageView, item.isSel());
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same single-select steps as the courier list, applied to conditionList.
                        selectedCondition = conditionList.get(position);
                        for (OrganizaCondition bean : conditionList){
                            bean.setSel(false);
                        }
                        item.setSel(true);
                        doSubMitActoin.setBackgroundResource(R.drawable.shape_radius4_fe7621);
                        conditionAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshLayout) {
                                // Any selectType other than 1 pages couriers. A further page is
                                // requested only when the list size is a whole multiple of
                                // pageSize, e.g. 20 rows fetch page 2, while 13 rows just stop the
                                // spinner.
                                if (selectType == 1){
                                    if (conditionList.size() != 0 && conditionList.size() % Integer.valueOf(pageSize) == 0) {
                                        loadConditions(++pageNo, pageSize);
                                    } else {
                                        finishRefresh();
                                    }
                                } else {
                                    if (userList.size() != 0 && userList.size() % Integer.valueOf(pageSize) == 0) {
                                        loadUsers(++pageNo, pageSize, etSearch.getText().toString());
                                    } else {
                                        finishRefresh();
                                    }
                                }

                            }
                        }
        );
    }

    /**
     * 根据条件搜索快递员
     */
    private void loadUsers(int pageNo, int pageSize, String conditin) {
        OrganizationApi dataApi = RetrofitFactory.getInstance(OrganizationApi.class);
        // Page and size go as strings here; the condition text filters couriers within
        // companyCode, and an empty string applies no text filter.
        dataApi.searchEmployee(pageNo + "", pageSize + "", companyCode, conditin).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<BasePageBean<OrganizationUserBean>>>bindToLifecycle())
                .subscribe(userCallback);
    }

    /**
     * 加载承包区
     */
    private void loadConditions(int pageNo, int pageSize) {
        OrganizationApi dataApi = RetrofitFactory.getInstance(OrganizationApi.class);
        // Page and size go as ints, with a fixed organisation-type string as the filter within
        // companyCode.
        dataApi.searchOrganizeByCondition(pageNo, pageSize, companyCode, "承包区").subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<BasePageBean<OrganizaCondition>>>bindToLifecycle())
                .subscribe(conditionCallback);
    }

    /**
     * Only the load-more spinner is stopped here.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
    }

    SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>> userCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object result) {
            // A null payload leaves the list unchanged; onFinish still stops the spinner.
            if (null != result) {
                BasePageBean<OrganizationUserBean> bean = (BasePageBean<OrganizationUserBean>) result;
                showResults(bean.getList(), null);
            }
        }

        @Override
        public void onErr(String code, String msg, Object result) {
            MyToastUtils.showWarnToast(msg);
            // Rolls back a failed later page so the next load-more asks for the same page again.
            if (pageNo > 1) {
                pageNo--;
            }
            // Reattaching the courier adapter makes the shared RecyclerView show courier rows
            // after an error, even when the failed call was the first after a tab switch.
            dataView.setAdapter(userAdapter);
        }

        @Override
        public void onFinish() {
            finishRefresh();
        }
    };
    SubscriberResultCallback<BaseBean<BasePageBean<OrganizaCondition>>> conditionCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizaCondition>>>() {
        @Override
        public void onSuccess(Object result) {
            if (null != result) {
                BasePageBean<OrganizaCondition> bean = (BasePageBean<OrganizaCondition>) result;
                showResults(null, bean.getList());
            }
        }

        @Override
        public void onErr(String code, String msg, Object result) {
            MyToastUtils.showWarnToast(msg);
            if (pageNo > 1) {
                pageNo--;
            }
            // Same reattach for the contract area adapter, so the list shown matches the tab whose
            // load failed.
            dataView.setAdapter(conditionAdapter);
        }

        @Override
        public void onFinish() {
            finishRefresh();
        }
    };

    /**
     * One of the two lists is passed as null and the other decides which list and adapter change.
     * On page 1 the list is replaced and its adapter attached to the shared RecyclerView, which
     * redraws it; on later pages rows are appended and the adapter notified. A later page shorter
     * than pageSize, e.g. 7 of 20, ends paging.
     */
    public void showResults(List<OrganizationUserBean> userBeans, List<OrganizaCondition> conditions) {
        if (pageNo == 1){
            if (null != userBeans) {//查询用户
                userList.clear();
                userList.addAll(userBeans);
                // setNoMoreData(true) is called only for a page shorter than pageSize, e.g. 12 of 20 rows. A
                // full page clears it.
                refreshLayout.setNoMoreData(userList.size() < pageSize);
                dataView.setAdapter(userAdapter);
            } else if (null != conditions) {//查询站点
                conditionList.clear();
                conditionList.addAll(conditions);
                refreshLayout.setNoMoreData(conditionList.size() < pageSize);
                dataView.setAdapter(conditionAdapter);
            } else {
                // With neither list on page 1, both lists are left as they are and paging is
                // marked finished.
                refreshLayout.setNoMoreData(true);
            }
        } else {
            if (null != userBeans && !userBeans.isEmpty()){
                userList.addAll(userBeans);

                if (userBeans.size() < pageSize){
                    refreshLayout.finishLoadMoreWithNoMoreData();

                    userAdapter.notifyDataSetChanged();
                } else {
                    refreshLayout.finishLoadMore();
                    userAdapter.notifyDataSetChanged();
                }
            } else if (null != conditions && !conditions.isEmpty()){
                conditionList.addAll(conditions);

                if (conditions.size() < pageSize){
                    refreshLayout.finishLoadMoreWithNoMoreData();

                    conditionAdapter.notifyDataSetChanged();
                } else {
                    refreshLayout.finishLoadMore();
                    conditionAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty or missing later page ends paging without touching either list.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 提交分配请求
     */
    private void submitAssign(){
        // A new request is built on each submit; source and message IDs are the same for both
        // types.
        assignRequest = new DisturbMsgReq();
        assignRequest.setSource("jinnangApp");
        assignRequest.setMessageId(messageId);
        if (selectType == 1){
            // A contract area assignment sends only that area's ID as the site.
            assignRequest.setDealSiteId(selectedCondition.getId());
        } else {
            // A courier assignment sends the user's ID and name, and the user's company ID as the
            // site.
            assignRequest.setDealUserId(selectedUser.getId());
            assignRequest.setDealUser(selectedUser.getRealName());
            assignRequest.setDealSiteId(selectedUser.getCompanyId());
        }
        StosilkApi api = RetrofitFactory.getInstance(StosilkApi.class);
        api.distributeMessage(assignRequest).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<String>>bindToLifecycle())
                .subscribe(assignCallback);
    }

    SubscriberResultCallback assignCallback = new SubscriberResultCallback<BaseBean<String>>() {
        @Override
        public void onSuccess(Object result) {
            MyToastUtils.showSucessToast("分配成功");
            // The message list screen passes its simple class name as the source; in that case the
            // list is reopened, an Event is posted on the default EventBus and this screen closes.
            if (fromSource.equals(DisturbMsgActivity.class.getSimpleName())){
                ActivityUtils.startActivity(WordsMessageActivity.class);
                org.greenrobot.eventbus.EventBus.getDefault().post(new Event(2236962));
                finish();
            } else {
                // Any other caller gets RESULT_OK with the chosen name under resultName, taken
                // from the pick that matches selectType.
                Intent intent = new Intent();
                if (selectType == 1){
                    intent.putExtra("resultName", selectedCondition.getShortName());
                }else {
                    intent.putExtra("resultName", selectedUser.getRealName());
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }

        @Override
        public void onErr(String code, String msg, Object result) {
            // On failure the screen stays open with the same pick, so the user can submit again.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
        }
    };
}
