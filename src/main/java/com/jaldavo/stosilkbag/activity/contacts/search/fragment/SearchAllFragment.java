/*
 * Builds a combined contact search result from three sources that run one after another. A
 * non-empty keyword first fetches the starred users and marks each as collected. Those users are
 * matched against the common users stored in shared preferences, and names that start with the
 * keyword are kept. Each step's onFinish starts the next step, so a failed step does not stop the
 * chain. Next come the first three employee matches from the server, then a local
 * ContactSearchProvider query. The three lists then go to SearchAutoLayout, and the no-data tip is
 * updated. An empty keyword clears all lists without any request.
 */
package com.jaldavo.stosilkbag.activity.contacts.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseSearchFragment;
import com.jaldavo.stosilkbag.listener.ActionListener;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.OrganizationApi;
import com.jaldavo.stosilkbag.uikit.business.contact.core.item.ContactDataItem;
import com.jaldavo.stosilkbag.uikit.business.contact.core.provider.ContactSearchProvider;
import com.jaldavo.stosilkbag.uikit.business.contact.core.query.ContactSearchQuery;
import com.jaldavo.stosilkbag.utils.SharedPreferencesUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.creategroup.StarUserUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.SearchAutoLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录整体检索搜索
 */
public class SearchAllFragment extends BaseSearchFragment {
    private View rootView;
    @BindView(R.id.noDataLayout)
    AutoRelativeLayout noDataLayout;
    @BindView(R.id.keywordTips)
    TextView keywordTips;
    SearchAutoLayout searchLayout;
    /**
     * The three result lists are reused: each step clears and refills its own list, and the same
     * instances are passed to searchLayout every time.
     */
    private ArrayList<OrganizationUserBean> filteredUsers = new ArrayList<>();
    private ArrayList<OrganizationUserBean> searchUsers = new ArrayList<>();
    private ArrayList<ContactDataItem> contactItems = new ArrayList<>();
    private String keyword;
    private String department;
    /**
     * Notified after each complete non-empty search; it may be null if setResultListener was not
     * called.
     */
    private ActionListener resultListener;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, null);
        bindSearchLayout();
        return rootView;
    }

    /**
     * 已有视图绑定到SearchAutoLayout
     */
    private void bindSearchLayout() {
        searchLayout = rootView.findViewById(R.id.searchAutoLayout);
        // Runs at view creation, when keyword is still unset and all lists are empty. The listener
        // passed here is whatever resultListener holds at that time.
        searchLayout.showSearchResults(keyword, filteredUsers, searchUsers, contactItems, resultListener);
        searchLayout.setActivity(activity);
    }

    @Override
    public void onSearch(String keyword, String department) {
        this.keyword = keyword;
        this.department = department;
        // The keyword and department stored above are read by every later step in the chain.
        if (TextUtils.isEmpty(keyword)) {
            filteredUsers.clear();
            searchUsers.clear();
            contactItems.clear();
            // The empty-keyword path redraws with emptied lists but leaves noDataLayout and
            // resultListener untouched.
            searchLayout.showSearchResults(keyword, filteredUsers, searchUsers, contactItems, resultListener);
        } else {
            loadStarUsers();
        }
    }

    /**
     * 检索星标用户
     */
    private void loadStarUsers() {
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        api.selectAsterisk()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(starListCallback);
    }

    SubscriberResultCallback starListCallback = new SubscriberResultCallback<BaseBean<ArrayList<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object object) {
            if (object != null) {
                // Cleared only when a reply arrives, so after an error the previous matches are
                // kept.
                filteredUsers.clear();
                ArrayList<OrganizationUserBean> starUsers = (ArrayList<OrganizationUserBean>) object;
                for (OrganizationUserBean bean : starUsers) {
                    bean.setIsCollection(1);
                }
                ArrayList<OrganizationUserBean> commUsers = SharedPreferencesUtils.getCommUser(getContext());
                StarUserUtils starUserUtils = StarUserUtils.getInstance();
                // The prefix filter runs over what matchList returns for the stored common users
                // and the starred users, not over starUsers directly.
                List<OrganizationUserBean> resultList = starUserUtils.matchList(commUsers, starUsers);
                for (OrganizationUserBean bean : resultList) {
                    String realName = bean.getRealName();
                    // Case-sensitive prefix test: keyword "An" keeps "Anna" but not "Hanna", and
                    // users without a real name are skipped.
                    if (!TextUtils.isEmpty(realName) && realName.startsWith(keyword)) {
                        filteredUsers.add(bean);
                    }
                }
            }
        }

        @Override
        public void onErr(String errorCode, String errorMsg, Object baseBean) {
            MyToastUtils.showWarnToast(errorMsg);
        }

        @Override
        public void onFinish() {
            // Runs after this request ends, so the employee search follows even when the
            // starred-user request fails.
            loadSearchUsers();
        }
    };

    /**
     * 加载搜索到的结果用户信息
     */
    private void loadSearchUsers() {
        OrganizationApi api = RetrofitFactory.getInstance(OrganizationApi.class);
        // Page "1" with size "3" returns at most the first three employee matches.
        api.searchEmployee("1", "3", department, keyword).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(userSearchCallback);
    }

    SubscriberResultCallback userSearchCallback = new SubscriberResultCallback<BaseBean<BasePageBean<OrganizationUserBean>>>() {
        @Override
        public void onSuccess(Object object) {
            if (object != null) {
                // Cleared only on a non-null reply; on error the previous employee matches remain.
                searchUsers.clear();
                BasePageBean<OrganizationUserBean> data = (BasePageBean<OrganizationUserBean>) object;
                if (data.getList() != null) {
                    searchUsers.addAll(data.getList());
                }
            }
        }

        @Override
        public void onErr(String errorCode, String errorMsg, Object baseBean) {
            MyToastUtils.showWarnToast(errorMsg);
        }

        @Override
        public void onFinish() {
            updateResults();
        }
    };

    /**
     * 网络数据检索完成，更新检索结果
     */
    private void updateResults() {
        contactItems.clear();
        // The local search is synchronous and runs after both network steps, so all three lists
        // are ready when the layout is updated.
        ContactSearchProvider csp = new ContactSearchProvider(2);
        List<ContactDataItem> list = csp.search(new ContactSearchQuery(keyword));
        contactItems.addAll(list);
        searchLayout.showSearchResults(keyword, filteredUsers, searchUsers, contactItems, resultListener);
        // The no-data tip shows only when all three sources are empty; any single match hides it.
        if (filteredUsers.size() == 0 && searchUsers.size() == 0 && contactItems.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            keywordTips.setText("找不到关于“" + keyword + "”的相关信息");
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
        if (resultListener != null) {
            resultListener.onRefresh();
        }
    }

    public void setResultListener(ActionListener listener) {
        this.resultListener = listener;
    }
}
