/*
 * Lets the user pick an organization and a material type and hands both back to the caller as the
 * activity result. Any earlier choices arrive as Serializable intent extras and are restored into
 * the form. Typing in the name field sends a server search, and the results fill a popup list.
 * Tapping the type row fetches the material list and shows it in a single-column picker. The
 * chosen organization is kept in selectedOrganization and the chosen type in the tag of the type
 * label, and doSelect reads both from there.
 */
package com.jaldavo.stosilkbag.activity.otherapp.expressbill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.WaybillGrantApi;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.retrofit.resp.WLType;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.popup.OrganizationPopupWindow;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchWLActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.netName)
    EditText netName;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.doSelect)
    TextView doSelect;

    public static final String KEY_NETNAME_EXTRA = "KEY_NETNAME";
    public static final String KEY_WLNAME_EXTRA = "KEY_WLNAME";
    public static final String RESULT_NETNAME_EXTRA = "RESULT_NETNAME";
    public static final String RESULT_WLNAME_EXTRA = "RESULT_WLNAME";

    private String keyword = "";
    ArrayList<String> wlNames = new ArrayList<>();
    private SearchOrganizationResp selectedOrganization = null;
    ArrayList<SearchOrganizationResp> organizations = new ArrayList<>();
    ArrayList<WLType> wlTypes = new ArrayList<>();
    @BindView(R.id.itemType)
    AutoRelativeLayout itemType;


    /**
     * 从Intent中恢复上次选择的网点和物料类型
     */
    private void initToolbar() {
        // Both extras may be absent, in which case the casts yield null and the form starts empty.
        SearchOrganizationResp organizationResp = (SearchOrganizationResp) getIntent().getSerializableExtra(KEY_NETNAME_EXTRA);
        WLType wlType = (WLType) getIntent().getSerializableExtra(KEY_WLNAME_EXTRA);
        // A missing type or a blank name both show as empty text, while the tag still receives
        // whatever object arrived, including null.
        String wlName = (wlType != null && !TextUtils.isEmpty(wlType.getName())) ? wlType.getName() : "";
        this.type.setTag(wlType);
        this.type.setText(wlName);
        // The organization is stored even when its code is empty; only the visible name depends on
        // a non-empty code.
        selectedOrganization = organizationResp;
        if (organizationResp != null && !TextUtils.isEmpty(organizationResp.getCode())) {
            // This runs after initViews has attached netNameWatcher, so setting the text here
            // already starts a search with the restored full name.
            netName.setText(TextUtils.isEmpty(organizationResp.getFullName()) ? "" : organizationResp.getFullName());
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_wl;
    }

    @Override
    public void initViews() {
        title.setText("面单发放查询");
        // The watcher and popup must exist before initToolbar, because its setText fires the
        // watcher, whose search result is pushed into popupWindow.
        netName.addTextChangedListener(netNameWatcher);
        netName.setOnFocusChangeListener(netNameFocusListener);
        popupWindow = new OrganizationPopupWindow(this, organizationClickListener);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initToolbar();
    }

    private void searchOrganizations() {
        // Only the keyword is sent; the other three query arguments are always empty strings. The
        // first subscribeOn decides where the request runs, so the call goes out on the io
        // scheduler, results are handled on the main thread, and the subscription is disposed on
        // DESTROY.
        RetrofitFactory.getInstance(WaybillGrantApi.class).queryOrganize(keyword, "", "", "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

                .compose(this.<BaseBean<ArrayList<SearchOrganizationResp>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(organizationCallback);
    }

    OrganizationPopupWindow popupWindow;

    @OnClick(R.id.netName)
    public void netNameClicked() {
        // Focusable-in-touch mode is turned back on here because itemTypeClicked turns it off; the
        // popup is shown directly, whatever the focus listener did.
        netName.requestFocus();
        netName.setFocusableInTouchMode(true);
        popupWindow.showBelow(netName);
    }

    @OnClick(R.id.itemType)
    public void itemTypeClicked() {
        // Touch focus on the name field is turned off while the material picker is in use, and the
        // next tap on the field turns it back on.
        netName.setFocusableInTouchMode(false);
        // The loading indicator shown here is hidden only by wlTypeCallback.onFinish.
        showDefaultLoading();
        RetrofitFactory.getInstance(WaybillGrantApi.class).getAutoGrantMaterial()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<ArrayList<WLType>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(wlTypeCallback);
    }

    @OnClick(R.id.backBtn)
    public void backPressed() {
        finish();
    }

    @OnClick(R.id.reset)
    public void resetClick() {
        // Clearing the tag makes doSelect return a null type; clearing the text also fires the
        // watcher, which sends a search with an empty keyword.
        this.type.setTag(null);
        this.selectedOrganization = null;
        this.type.setText("请选择物料类型");
        this.netName.setText("");
    }

    @OnClick(R.id.doSelect)
    public void doSelect() {
        WLType wlType = (WLType) type.getTag();
        // Results go back in the same intent that started this activity, so the incoming KEY_
        // extras travel back with them. Either result may be null, and the result code is always
        // 1.
        getIntent().putExtra(RESULT_NETNAME_EXTRA, selectedOrganization);
        getIntent().putExtra(RESULT_WLNAME_EXTRA, wlType);
        setResult(1, getIntent());
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    TextWatcher netNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every single change, including programmatic setText calls, sends a new request; no
            // delay or minimum length is applied.
            keyword = s.toString();
            searchOrganizations();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    // 首次获取焦点时不弹出网点列表
    private boolean skipFirstFocus = true;
    /**
     * Shows the popup when the field gains focus, except for the first time, and dismisses it when
     * focus is lost.
     */
    View.OnFocusChangeListener netNameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (popupWindow != null) {
                if (hasFocus) {
                    if (!popupWindow.isShowing()) {
                        if (skipFirstFocus) {
                            skipFirstFocus = false;
                        } else {
                            popupWindow.showBelow(v);
                        }
                    }
                } else {
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                }
            }
        }
    };
    View.OnClickListener organizationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each popup row is expected to carry its SearchOrganizationResp as the view tag.
            SearchOrganizationResp resp = (SearchOrganizationResp) v.getTag();
            // The selection is stored before setText, because setText fires the watcher and starts
            // a new search with the full name. Typing by hand later leaves this selection
            // unchanged.
            selectedOrganization = resp;
            netName.setText(TextUtils.isEmpty(resp.getFullName()) ? "" : resp.getFullName());
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }
    };

    SubscriberResultCallback organizationCallback = new SubscriberResultCallback<BaseBean<ArrayList<SearchOrganizationResp>>>() {
        @Override
        public void onSuccess(Object o) {
            // A null result is ignored, so the popup keeps showing the previous list.
            if (o != null) {
                ArrayList<SearchOrganizationResp> results = (ArrayList<SearchOrganizationResp>) o;
                organizations.clear();
                // The contents are replaced rather than the list object, so the popup receives the
                // same list instance on every call.
                organizations.addAll(results);
                popupWindow.setData(organizations);
            }
        }

        @Override
        public void onErr(String code, String msg, Object o) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
        }
    };

    SubscriberResultCallback wlTypeCallback = new SubscriberResultCallback<BaseBean<ArrayList<WLType>>>() {
        @Override
        public void onSuccess(Object o) {
            if (o != null) {
                // Each fetch rebuilds a new picker from the fresh list instead of reusing an older
                // one.
                ArrayList<WLType> results = (ArrayList<WLType>) o;
                wlTypes.clear();
                wlTypes.addAll(results);
                OptionsPickerView pickerView = new OptionsPickerBuilder(SearchWLActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes both lists, which line up because wlNames is rebuilt
                        // from wlTypes in the same order; for example, picking the third entry
                        // sets the label to wlTypes.get(2).getName() and the tag to
                        // wlTypes.get(2).
                        String tx = wlNames.get(options1);
                        type.setText(tx);
                        WLType wlType = wlTypes.get(options1);
                        type.setTag(wlType);
                    }
                }).setSubmitText("确定").setCancelText("取消").setTitleText("物料选择")
                        .setSubCalSize(18).setTitleSize(20).setTitleColor(0xff000000)
                        .setSubmitColor(0xff000000).setCancelColor(0xff000000).setTitleBgColor(0xffffffff).setBgColor(0xffffffff)
                        .setContentTextSize(18).setCyclic(false, false, false)
                        .setSelectOptions(1).setOutSideCancelable(true)
                        .build();
                // The names are filled after build() but before setPicker, which is the point
                // where the picker reads them.
                wlNames.clear();
                for (WLType wl : wlTypes) {
                    wlNames.add(wl.getName());
                }
                pickerView.setPicker(wlNames);
                pickerView.show();
            }
        }

        @Override
        public void onErr(String code, String msg, Object o) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            // Called after both success and error, so the loading indicator from itemTypeClicked
            // is always cleared.
            hideLoading2();
        }
    };


}
