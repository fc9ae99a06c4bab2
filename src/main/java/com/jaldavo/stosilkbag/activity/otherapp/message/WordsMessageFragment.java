/*
 * Shows one paged message list whose kind is fixed by the type and distribution arguments given to
 * newInstance. onCreateView binds the views, reads the login data and arguments, then initList
 * builds the adapter and the refresh listener and starts an automatic refresh. Both
 * pull-to-refresh and load-more call requestMessages. Its result goes through the callback to
 * onDataLoaded, which replaces the list on page 1 and appends to it on later pages. pageNo is
 * shared by the listener, reload and onDataLoaded, and it decides between replacing and appending.
 * If there is no login data, initList never runs.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseFragment;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.words.MsgInfoBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 消息列表fragment 包含了未分配、已分配、我发出的三种
 */

public class WordsMessageFragment extends BaseFragment {
    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    private BaseRecyclerAdapter<MsgInfoBean, RecyclerViewHolder> adapter;
    private List<MsgInfoBean> messageList;

    /**
     * Page numbers start at 1. pageSize is both the request size and the length that counts as a
     * full page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    //type=0收到的消息，=1发出的消息 distribution=0收到未分配的消息， =1收到已分配的消息
    private String type;
    private String distribution;

    LoginBean loginBean;
    LoginResp loginResp;

    public WordsMessageFragment() {
    }

    /**
     * 参数说明，
     *
     * @param type         消息类型 0->收到的消息，1-> 发出的消息
     * @param distribution 消息收件状态(type 为 0 是必填参数) 0->未分配，1->已分配
     */
    public static WordsMessageFragment newInstance(String type, String distribution) {
        // These keys are the ones loadArguments reads back after the fragment is created or
        // re-created.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("distribution", distribution);
        WordsMessageFragment fragment = new WordsMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_words_message, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Read before loadArguments because that method stops early when the login bean or its
        // LoginResp is null.
        loginBean = STOApplication.getLoginBean();
        loadArguments();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * When the arguments bundle is missing, type and distribution stay null but initList still
     * runs.
     */
    private void loadArguments() {
        if (loginBean == null) {
            return;
        }
        loginResp = loginBean.getLoginResp();
        if (loginResp == null) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
            distribution = arguments.getString("distribution");
        }
        initList();
    }


    private void initList() {
        messageList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRecyclerAdapter<MsgInfoBean, RecyclerViewHolder>(recyclerView, R.layout.item_words_layout, messageList) {

            @Override
            protected void convert(RecyclerViewHolder viewHolder, MsgInfoBean item, final int position, boolean isScrolling) {
                viewHolder.setImageResource(R.id.iv_typeImg, MessageStyles.getMessageIcon(item.getMessageType()));
                viewHolder.setText(R.id.tv_typeAndNo, item.getMessageType() + "（" + item.getBillCode() + "）");
                // Type "1" labels every row as sent by the user. Otherwise distribution "0" gives
                // the orange unassigned label and any other value gives the green assigned one.
                if (type.equals("1")) {
                    //标记为发出来的
                    viewHolder.setText(R.id.tv_status, "【由我发起】");
                    viewHolder.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                } else {
                    if ("0".equals(distribution)) {
                        //标记为未分配，对应橙色
                        viewHolder.setText(R.id.tv_status, "【未分配】");
                        viewHolder.setTextColor(R.id.tv_status, Color.parseColor("#FE7621"));
                    } else {
                        //标记为已分配，对应绿色
                        viewHolder.setText(R.id.tv_status, "【已分配】");
                        viewHolder.setTextColor(R.id.tv_status, Color.parseColor("#13BF71"));
                    }
                }

                viewHolder.setText(R.id.tv_wordsTime, DateUtils.formatDisplayTime(item.getModifiedOn(), "yyyy-MM-dd HH:mm:ss"));
                viewHolder.setText(R.id.tv_wordsAlert, item.getDescribe());

                viewHolder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent messageIntent = new Intent(WordsMessageFragment.this.context, WordsMsgDetailActivity.class);
                        // The click looks up the row from the adapter's data at the bound position
                        // and passes its ID to the detail screen under the key "message_id".
                        messageIntent.putExtra("message_id", data.get(position).getID());
                        ActivityUtils.startActivity(messageIntent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Another page is asked for only when the list holds a nonzero multiple of
                // pageSize. For example, 40 items gives 40 % 20 == 0, so pageNo = 40 / 20 + 1 = 3,
                // while 35 or 0 items just end the load-more.
                if (messageList.size() != 0 && messageList.size() % pageSize == 0) {
                    pageNo = messageList.size() / pageSize + 1;
                    requestMessages(pageNo, pageSize);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onDataLoaded replace the list instead of appending.
                pageNo = 1;
                requestMessages(pageNo, pageSize);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();
    }

    /**
     * autoRefresh triggers the onRefresh listener, which requests page 1. If initList never ran,
     * refreshLayout has no listener and nothing is fetched.
     */
    public void reload() {
        pageNo = 1;
        refreshLayout.autoRefresh();
    }

    private void requestMessages(int pageNo, int pageSize) {
        // The employee id is sent as the phone value only when distribution is null or empty, as
        // for the sent list. Received lists send an empty string.
        String phone = TextUtils.isEmpty(distribution) ? loginResp.getEmployee().getId() : "";
        // The request runs on the IO scheduler, its result is delivered on the main thread, and
        // bindToLifecycle ties the subscription to this fragment's lifecycle.
        RetrofitFactory.getInstance(StosilkApi.class).getMessageInfoByType("jinnangApp", type, loginResp.getEmployee().getCompanyId(), phone, distribution, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(callback);
    }

    /**
     * One callback serves every request. onSuccess casts the payload to the message list and onErr
     * shows the server's message as a warning toast.
     */
    SubscriberResultCallback callback = new SubscriberResultCallback<BaseBean<List<MsgInfoBean>>>() {

        @Override
        public void onSuccess(Object o) {
            List<MsgInfoBean> data = (List<MsgInfoBean>) o;
            onDataLoaded(data);
        }

        @Override
        public void onErr(String code, String msg, Object data) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            finishRefresh();
            // The empty view shows whenever the list is empty afterwards, for example after a
            // page-1 response with no items.
            noDataLayout.setVisibility(messageList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * The parameter hides the field of the same name. The page test uses the field pageNo set by
     * the listener or reload, not the argument passed to requestMessages.
     */
    public void onDataLoaded(List<MsgInfoBean> messageList) {
        if (pageNo == 1) {
            replaceMessages(messageList);
        } else {
            appendMessages(messageList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clearing first means a null or empty first page leaves the list empty, not stale.
     */
    public void replaceMessages(List<MsgInfoBean> infos) {
        messageList.clear();
        if (infos != null && !infos.isEmpty()) {
            messageList.addAll(infos);
            // A first page shorter than pageSize (for example 12 of 20), or an empty one, passes
            // true to setNoMoreData(). Only a full page passes false.
            if (infos.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        } else {
            refreshLayout.setNoMoreData(true);
        }
        refreshLayout.finishRefresh();
    }

    /**
     * This method does not notify the adapter; onDataLoaded does that after both branches.
     */
    public void appendMessages(List<MsgInfoBean> infos) {
        if (infos != null && !infos.isEmpty()) {
            messageList.addAll(infos);
            // A short or empty page calls finishLoadMoreWithNoMoreData(). A full page calls finishLoadMore(), so the next-page check in
            // the listener can fire again.
            if (infos.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
