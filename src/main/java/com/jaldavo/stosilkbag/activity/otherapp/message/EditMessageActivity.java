/*
 * Presents a form for leaving a message about a waybill and sends it to the server through
 * StosilkApi. The bill number is typed or arrives as a sticky ScannerResultBean from the scanner
 * screen, and a trace lookup on it can fill the network point from the last trace entry; otherwise
 * the point is chosen from fuzzy-search results. Picking a message type reloads its themes. Chosen
 * photos are compressed on an io thread before submitMessage fills and sends the shared
 * MsgInputBean. Fields such as selectedOrganize, msgTypeId, focusState and netPointSearchEnabled
 * are shared between listeners, pickers and network callbacks.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.activity.scanner.CameraScannerActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.ExpressDetail;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.utils.event.Event;
import com.jaldavo.stosilkbag.module.eventbus.ScannerResultBean;
import com.jaldavo.stosilkbag.module.words.MsgInputBean;
import com.jaldavo.stosilkbag.module.words.MsgThemeBean;
import com.jaldavo.stosilkbag.module.words.MsgTypeBean;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.util.image.ImageCompressUtils;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.KeyboardUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.UcropUtils;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.ImageGridAdapter;
import com.jaldavo.stosilkbag.views.dialog.BottomListDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in fields rather than arguments: the network callbacks below write into the
 * same lists and selections that the listeners and submit() read, and every API call here delivers
 * its callback on the main thread.
 */
public class EditMessageActivity extends BaseActivity {

    @BindView(R.id.toolbar_right)
    RelativeLayout toolbarRight;
    @BindView(R.id.tv_personName)
    TextView tvPersonName;
    @BindView(R.id.photoGrid)
    GridView photoGrid;
    @BindView(R.id.et_billNo)
    EditText etBillNo;
    @BindView(R.id.et_netPoint)
    EditText etNetPoint;
    @BindView(R.id.wordsTypeAction)
    RelativeLayout wordsTypeAction;
    @BindView(R.id.et_wordsTheme)
    TextView etWordsTheme;
    @BindView(R.id.wordsThemeAction)
    RelativeLayout wordsThemeAction;
    @BindView(R.id.tv_LeaveNum)
    TextView tvLeaveNum;
    @BindView(R.id.et_words)
    EditText etWords;
    @BindView(R.id.rl_selNetPoint)
    LinearLayout rlSelNetPoint;
    @BindView(R.id.subRecycView)
    RecyclerView subRecycView;
    @BindView(R.id.tv_rightBtn)
    TextView tvRightBtn;
    @BindView(R.id.tv_wordsType)
    TextView tvWordsType;
    @BindView(R.id.tv_wordsTheme)
    TextView tvWordsTheme;
    /**
     * Backing list of the photo grid; it is rebuilt from selectedMedia on each gallery result and
     * read by submit() to pick which file paths to compress.
     */
    private List<ImageGridAdapter.GridItem> photoItems;
    private ImageGridAdapter photoAdapter;
    /**
     * Media from the last gallery pick; it is handed back to PictureSelector so the gallery opens
     * with those items preselected, and it is replaced by each new result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private BottomListDialog loadingDialog;
    LoginBean loginBean;
    LoginResp loginResp;

    private List<MsgTypeBean> msgTypes;
    private List<MsgThemeBean> themes;
    private List<String> msgTypeNames;
    private List<String> themeNames;
    /**
     * Starts empty so submit() rejects the form until a type is picked; the type picker compares
     * against it so that choosing the same type again does not reload themes.
     */
    private String msgTypeId = "";
    /**
     * Cleared whenever a different message type is chosen, so a theme of the old type is not kept.
     */
    private String themeId;

    /**
     * Target network point whose id becomes targetSiteId; it is set by tapping a search result or
     * built from the last trace entry, and resetNetPoint() writes its name back into the field.
     */
    private Organize selectedOrganize;
    /**
     * 1 while the network-point field has focus and -1 otherwise; the keyboard listener acts only
     * when it is 1.
     */
    private int focusState  = -1;
    /**
     * Gates the fuzzy search in the network-point watcher. It is turned off when the code restores
     * a name into the field, and turned back on when the field gains focus or the keyboard opens
     * while it is focused.
     */
    private boolean netPointSearchEnabled = true;
    BaseRecyclerAdapter<Organize, RecyclerViewHolder> organizeAdapter;

    /**
     * Row last chosen in the type picker, used to preselect that row when the picker reopens.
     */
    private int typeIndex = 0;
    /**
     * Built lazily on first show and then reused; names are passed in again on every show, so
     * types that load later still appear.
     */
    private OptionsPickerView typePicker = null;

    /**
     * Reset to 0 when the type changes, so the next theme picker starts at the first theme of the
     * new list.
     */
    private int themeIndex = 0;
    private OptionsPickerView themePicker = null;
    /**
     * Request body shared by submit(), the compression step and submitMessage(); submit() creates
     * a fresh one each time.
     */
    MsgInputBean msgInput;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_message;
    }

    @Override
    public void initViews() {
        // The subscriber is sticky, so a scan result posted before this screen existed is
        // delivered once registration happens; the isRegistered check keeps the same object from
        // being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loginBean = STOApplication.getLoginBean();
        // Without a logged-in user there is no employee name to show, so the screen closes before
        // any view is filled.
        if (loginBean == null || loginBean.getLoginResp() == null) {
            finish();
            return;
        }

        loginResp = loginBean.getLoginResp();

        // The toolbar's right button becomes the submit action that the toolbar_right click case
        // handles.
        tvRightBtn.setText("提交");
        tvRightBtn.setTextColor(Color.BLACK);
        tvRightBtn.setVisibility(View.VISIBLE);

        // These lists must exist before initPhotoGrid and the network callbacks use them.
        msgTypes = new ArrayList<>();
        themes = new ArrayList<>();
        msgTypeNames = new ArrayList<>();
        themeNames = new ArrayList<>();
        photoItems = new ArrayList<>();

        tvPersonName.setText(loginResp.getEmployee().getNickname());

        // loadMessageTypes shows the loading overlay, and msgTypeCallback hides it once the types
        // arrive or fail.
        initPhotoGrid();
        initListeners();
        loadMessageTypes();
        initOrganizeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further scan results from reaching views of an activity that is
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBusCome(ScannerResultBean resultBean) {
        // Unlike typed input, a scan result starts the trace lookup whatever its length, as long
        // as it is not empty.
        if (resultBean != null && !TextUtils.isEmpty(resultBean.getResult())) {
            etBillNo.setText(resultBean.getResult());
            loadExpressTrace();
        }
    }

    @OnClick({R.id.wordsTypeAction, R.id.wordsThemeAction, R.id.scanAction, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scanAction:
                // The fast-click guard stops a double tap from opening the scanner twice or
                // sending the form twice.
                if (!ViewClickUtils.isFastClick()) {
                    ActivityUtils.startActivity(CameraScannerActivity.class);
                }
                break;
            case R.id.toolbar_right:
                if (!ViewClickUtils.isFastClick()) {
                    submit();
                }
                break;
            case R.id.wordsTypeAction:
                KeyboardUtils.hideSoftInput(this);
                // msgTypes stays empty until msgTypeCallback succeeds, so a pending or failed load
                // shows an error toast instead of an empty picker.
                if (!msgTypes.isEmpty()) {
                    showTypePicker();
                } else {
                    MyToastUtils.showErrorToast("获取留言类型失败");
                }
                break;
            default:
                break;
        }
    }

    private void initPhotoGrid() {
        photoAdapter = new ImageGridAdapter(this, photoItems, 5);
        // All three permissions must already be granted; this code does not ask for them and only
        // shows a toast pointing the user to the phone settings.
        photoAdapter.setAddListener(() -> {
            if (ContextCompat.checkSelfPermission(EditMessageActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(EditMessageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(EditMessageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openGallery2();
            } else {
                MyToastUtils.showErrorToast("权限被拒绝, 请在手机设置中打开");
            }
        });
        photoGrid.setAdapter(photoAdapter);
    }

    private void openGallery2() {
        // Opens the image gallery with up to 5 images, a camera entry and compression enabled; the
        // result comes back to onActivityResult under request code 188.
        PictureSelector.create(EditMessageActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .maxSelectNum(5)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .hideBottomControls(false)
                .cropCompressQuality(30)
                .isGif(false)
                .openClickSound(true)
                .minimumCompressSize(500)
                .selectionMedia(selectedMedia)
                .forResult(188);
    }

    /**
     * Sizes the grid at 90dp per row with three items per row. Whichever branch runs, rows end up
     * as size/3+1, so 0 items give 1 row (90dp), 3 items give 2 rows (180dp) and 5 items give 2
     * rows.
     */
    private void adjustGridHeight(List<ImageGridAdapter.GridItem> list, GridView gridView) {
        int num = (list.size() / 3 + 1);
        int row = list.size() == 0 ? 1 : num;
        if (list.size() % 3 != 0)
            row = list.size() / 3 + 1;
        // The cast assumes the grid sits in a LinearLayout; any other parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        params.height = ViewUtils.Dp2Px(context, row * 90.0F);
        gridView.setLayoutParams(params);
    }

    private String generateImageFileName() {
        // Attachment names come from the current time, with an IMG prefix and a jpg extension.
        String fileName = UcropUtils.getFileNameByTime("IMG", "jpg");
        return fileName;
    }

    private void initListeners() {
        //监听输入框输入状态
        etBillNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a 12- or 13-character bill number starts a trace lookup, so shorter input
                // sends no request.
                if (etBillNo.getText().toString().length() == 12 || etBillNo.getText().toString().length() == 13) {
                    //加载快递追踪信息
                    loadExpressTrace();
                }
            }
        });

        etNetPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //定位到最后面
                etNetPoint.setSelection(etNetPoint.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the result list. Otherwise a search starts from two
                // characters while searching is enabled, so names that resetNetPoint writes back
                // do not reopen the list.
                if (TextUtils.isEmpty(etNetPoint.getText())) {
                    if (rlSelNetPoint.getVisibility() == View.VISIBLE) {
                        rlSelNetPoint.setVisibility(View.GONE);
                    }
                } else {
                    if (etNetPoint.getText().toString().length() >= 2 && netPointSearchEnabled) {
                        showNetPointSearch(etNetPoint.getText().toString());
                    }
                }
            }
        });

        etWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed count out of 200, for example 37/200; nothing in this listener
                // stops longer input.
                tvLeaveNum.setText(s.length() + "/200");
            }
        });

        etNetPoint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus drops any half-typed search text: the selected point's name is put
                // back, or the field is cleared if none was picked.
                if (hasFocus) {
                    focusState = 1;
                    netPointSearchEnabled = true;
                } else {
                    focusState = -1;
                    resetNetPoint();
                }
            }
        });

        //监听软键盘弹出/收起事件
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // A height below 1 means the keyboard closed. If that happens while the network-point
            // field has focus, the text is reset as on focus loss; the keyboard opening while the
            // field is focused turns search back on.
            if (height < 1 && focusState == 1) {
                resetNetPoint();
            } else if (focusState == 1) {
                netPointSearchEnabled = true;
            }
        });
    }

    /**
     * Search is turned off before setText so the watcher does not search for the restored name; it
     * stays off until focus or the keyboard turns it back on.
     */
    private void resetNetPoint() {
        if (rlSelNetPoint.getVisibility() == View.VISIBLE) {
            rlSelNetPoint.setVisibility(View.GONE);
        }
        netPointSearchEnabled = false;
        if (selectedOrganize != null) {
            etNetPoint.setText(selectedOrganize.getFullName());
        } else {
            etNetPoint.setText("");
        }
    }

    private void showNetPointSearch(String text) {
        // Shows the result list if it is hidden and runs the search either way; organizeCallback
        // replaces the rows.
        if (rlSelNetPoint.getVisibility() == View.GONE) {
            rlSelNetPoint.setVisibility(View.VISIBLE);
            searchOrganize(text);
        } else {
            searchOrganize(text);
        }
    }

    private void showTypePicker() {
        // The picker is created once. Picking a type different from msgTypeId resets the theme id,
        // text, index, list and picker, then loads the themes of the new type; picking the same
        // type changes nothing.
        if (typePicker == null) {
            //条件选择器
            typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    typeIndex = options1;
                    if (!msgTypeId.equals(msgTypes.get(typeIndex).getId())) {
                        tvWordsType.setText(msgTypes.get(typeIndex).getName());
                        msgTypeId = msgTypes.get(typeIndex).getId();
                        themeId = "";
                        tvWordsTheme.setText("");
                        themeIndex = 0;
                        themes.clear();
                        themePicker = null;
                        loadThemes();
                        //选取后查询留言主题
                    }
                }
            }).setCancelColor(Color.parseColor("#FF6868"))
                    .setSelectOptions(typeIndex, typeIndex, typeIndex).build();
        }

        //选项1
        typePicker.setPicker(msgTypeNames);
        // Preselects the last chosen row each time the picker opens.
        typePicker.setSelectOptions(typeIndex, typeIndex, typeIndex);
        typePicker.show();
    }

    /**
     * Rebuilt on every call from the current themeNames, so a picker built for an earlier type's
     * themes is never shown.
     */
    private void showThemePicker() {
        //条件选择器
        themePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                themeIndex = options1;
                // The picker row indexes themes directly because themeCallback builds themeNames
                // from themes in the same order.
                tvWordsTheme.setText(themes.get(themeIndex).getMessageTheme());
                themeId = themes.get(themeIndex).getID();
            }
        }).setCancelColor(Color.parseColor("#FF6868"))
                .setSelectOptions(themeIndex, themeIndex, themeIndex).build();

        //选项1
        themePicker.setPicker(themeNames);
        themePicker.setSelectOptions(themeIndex);
        themePicker.show();
    }

    private void initOrganizeList() {
        // The list starts empty and organizeCallback fills it. Tapping a row stores that Organize
        // as the selection and writes its name into the field; if the field still has focus,
        // hiding the keyboard then lets the keyboard listener reset it to that same name.
        List<Organize> test = new ArrayList<>();
        subRecycView.setLayoutManager(new LinearLayoutManager(EditMessageActivity.this));
        organizeAdapter = new BaseRecyclerAdapter<Organize, RecyclerViewHolder>(
                subRecycView, android.R.layout.simple_list_item_1, test) {
            @Override
            protected void convert(RecyclerViewHolder holder, Organize item, int position, boolean isScrolling) {
                TextView tv = (TextView) holder.getView(android.R.id.text1);
                tv.setTextSize(14);
                holder.setTextColor(android.R.id.text1, Color.BLACK);
                // Each row reads as full name, a bar, then code.
                holder.setText(android.R.id.text1, item.getFullName() + " | " + item.getCode());
                holder.getView(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedOrganize = item;
                        etNetPoint.setText(selectedOrganize.getFullName());
                        KeyboardUtils.hideSoftInput(EditMessageActivity.this);
                    }
                });
            }
        };
        subRecycView.setAdapter(organizeAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled, so a cancelled pick leaves the grid as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The new pick replaces the old one instead of adding to it, since the gallery
                    // opened with the old items preselected.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    photoItems.clear();
                    if (!selectedMedia.isEmpty()) {
                        for (LocalMedia media : selectedMedia) {
                            // Each grid item keeps the original, compressed and cropped paths of
                            // its media.
                            photoItems.add(new ImageGridAdapter.GridItem(media.getPath(), media.getCompressPath(), media.getCutPath()));
                        }
                        photoAdapter.notifyDataSetChanged();
                    }
                    // The height is recomputed from the new item count, for example 4 photos give
                    // 2 rows.
                    adjustGridHeight(photoItems, photoGrid);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("CheckResult")
    private void submit() {
        // Checks run in form order and stop at the first failure with a warning toast: bill
        // number, network point, message type, theme text, then message text of at least 5
        // characters after trimming.
        if (KeywordHighlighter.isEmpty(etBillNo.getText().toString())) {
            MyToastUtils.showWarnToast("请输入运单号码");
            return;
        }

        // Text alone is not enough: selectedOrganize must be set by a result tap or a trace
        // lookup, because its id becomes targetSiteId.
        if (KeywordHighlighter.isEmpty(etNetPoint.getText().toString()) || selectedOrganize == null) {
            MyToastUtils.showWarnToast("请选择网点");
            return;
        }

        if (KeywordHighlighter.isEmpty(msgTypeId)) {
            MyToastUtils.showWarnToast("请先选择留言类型");
            return;
        }

        if (TextUtils.isEmpty(etWordsTheme.getText().toString())) {
            MyToastUtils.showWarnToast("请输入留言主题");
            return;

        }

        if (etWords.getText().toString().trim().length() < 1) {
            MyToastUtils.showWarnToast("请输入5个以上的文字，以\n帮助我们更好的沟通。");
            return;
        }

        if (etWords.getText().toString().trim().length() < 5) {
            MyToastUtils.showWarnToast("请输入5个以上的文字，以\n帮助我们更好的沟通。");
            return;
        }

        // The loading overlay and the disabled toolbar button stay until submitCallback.onFinish
        // or the compression error handler restores them, so a second submit cannot start
        // meanwhile.
        showDefaultLoading();
        toolbarRight.setEnabled(false);
        msgInput = new MsgInputBean();

        if (!photoItems.isEmpty()) {
            final List<ImageGridAdapter.GridItem> items = this.photoItems;
            List<String> imgs = new ArrayList<>();
            // Uses each grid item's label path and falls back to its image URL when the label is
            // empty.
            for (ImageGridAdapter.GridItem item : items) {
                if (!TextUtils.isEmpty(item.getLabel())) {
                    imgs.add(item.getLabel());
                } else {
                    imgs.add(item.getImageUrl());
                }
            }
            //启动异步任务压缩图片
            Flowable.just(imgs)
                    .observeOn(Schedulers.io())
                    .map((List<String> imgList) -> {
                        List<MsgInputBean.AttachmentsBean> attachments = new ArrayList<>();
                        for (String ig : imgList) {
                            MsgInputBean.AttachmentsBean aba = new MsgInputBean.AttachmentsBean();
                            aba.setContent(ImageCompressUtils.compress(ig, 800, 480));
                            aba.setFileUrl(generateImageFileName());
                            attachments.add(aba);
                        }
                        msgInput.setAttachments(attachments);
                        return msgInput;
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe((bean) -> {
                        submitMessage();
                    }, (error) -> {
                        // A compression failure stops the send, so nothing is uploaded, and
                        // restores the button and loading state.
                        MyToastUtils.showErrorToast("压缩图片失败，请替换图片重试");
                        toolbarRight.setEnabled(true);
                        hideLoading2();
                    });
        } else {
            // Without photos the body is sent directly, with no attachments set.
            submitMessage();
        }
    }

    /**
     * Reads the remaining fields from the form at send time, so edits made during compression are
     * included. selectedOrganize is non-null here because submit() checked it and no code here
     * sets it back to null. The theme comes from the theme text view rather than themeId.
     */
    private void submitMessage() {
        msgInput.setSource("jinnangApp");
        msgInput.setBillCode(etBillNo.getText().toString());
        msgInput.setMessageTypeId(msgTypeId);
        msgInput.setMessageType(tvWordsType.getText().toString());
        msgInput.setTheme(etWordsTheme.getText().toString());
        msgInput.setDescribe(etWords.getText().toString());
        msgInput.setTargetSiteId(selectedOrganize.getId());
        StosilkApi api = RetrofitFactory.getInstance(StosilkApi.class);
        // Network work runs on io and the callback on the main thread; bindToLifecycle ties the
        // subscription to the activity's lifecycle.
        api.addMessage(msgInput)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(submitCallback);
    }

    /**
     * Called once from initViews; msgTypeCallback.onFinish hides the loading overlay shown here.
     */
    private void loadMessageTypes() {
        showDefaultLoading();
        StosilkApi api = RetrofitFactory.getInstance(StosilkApi.class);
        api.getMessageType("jinnangApp")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(msgTypeCallback);
    }

    /**
     * Runs after a different type is picked; themeCallback replaces themes and themeNames with the
     * result.
     */
    private void loadThemes() {
        showDefaultLoading();
        StosilkApi api = RetrofitFactory.getInstance(StosilkApi.class);
        api.getMessageThemeByType("jinnangApp", msgTypeId, "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(themeCallback);
    }

    /**
     * Shows no loading overlay because it runs while the user types; each result replaces the rows
     * shown.
     */
    private void searchOrganize(String text) {
        StosilkApi api = RetrofitFactory.getInstance(StosilkApi.class);
        api.fuzzySearchOrganize(text, "", "", true)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(organizeCallback);
    }

    /**
     * Uses the bill field's text at call time; a non-empty trace overwrites the network-point
     * selection in traceCallback.
     */
    private void loadExpressTrace() {
        StosilkApi api = RetrofitFactory.getInstance(StosilkApi.class);
        api.getTraceListByWaybillNo(etBillNo.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(traceCallback);
    }

    /**
     * On success it posts an Event carrying the code 1118481 to other subscribers and closes the
     * screen; on error it shows the server message. onFinish restores the loading and button
     * state.
     */
    SubscriberResultCallback submitCallback = new SubscriberResultCallback<BaseBean<Object>>() {
        @Override
        public void onSuccess(Object t) {
            EventBus.getDefault().post(new Event(1118481));
            finish();
        }

        @Override
        public void onErr(String status, String msg, Object t) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
            toolbarRight.setEnabled(true);
        }
    };

    /**
     * Names are appended in the same order as msgTypes, so a picker row index maps to
     * msgTypes.get(index).
     */
    SubscriberResultCallback msgTypeCallback = new SubscriberResultCallback<BaseBean<List<MsgTypeBean>>>() {
        @Override
        public void onSuccess(Object t) {
            if (t != null) {
                List<MsgTypeBean> types = (List<MsgTypeBean>)t;
                msgTypes.clear();
                msgTypes.addAll(types);
                //选项1
                for (MsgTypeBean bean : msgTypes) {
                    msgTypeNames.add(bean.getName());
                }
            }
        }

        @Override
        public void onErr(String status, String msg, Object t) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * A null result and an error both leave themes and themeNames empty, so no themes of the
     * previous type remain.
     */
    SubscriberResultCallback themeCallback = new SubscriberResultCallback<BaseBean<List<MsgThemeBean>>>() {
        @Override
        public void onSuccess(Object t) {
            if (t == null) {
                themes.clear();
                themeNames.clear();
            } else {
                List<MsgThemeBean> themeList = (List<MsgThemeBean>)t;
                themes.clear();
                themeNames.clear();
                themes.addAll(themeList);
                for (MsgThemeBean bean : themes) {
                    themeNames.add(bean.getMessageTheme());
                }
            }
        }

        @Override
        public void onErr(String status, String msg, Object t) {
            themes.clear();
            themeNames.clear();
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    //查询网点
    SubscriberResultCallback organizeCallback = new SubscriberResultCallback<BaseBean<List<Organize>>>() {
        @Override
        public void onSuccess(Object t) {
           // A null or empty result leaves the previous rows in place instead of clearing the
           // list.
           if (null != t) {
               List<Organize> organizes = (List<Organize>)t;
               if (!organizes.isEmpty()) {
                   organizeAdapter.setData(organizes);
               }
           }
        }

        @Override
        public void onErr(String status, String msg, Object t) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
        }
    };

    //查询运单追踪信息
    SubscriberResultCallback traceCallback = new SubscriberResultCallback<BaseBean<List<ExpressDetail.TraceListBean>>>() {
        @Override
        public void onSuccess(Object t) {
            // The last trace entry supplies the site: with three entries, traceList.get(2) gives
            // the upload site name and id that become selectedOrganize. Search is then turned off
            // and the list hidden, so the name stays the selection until the field is focused
            // again.
            if (null != t) {
                List<ExpressDetail.TraceListBean> traceList = (List<ExpressDetail.TraceListBean>)t;
                if (!traceList.isEmpty()) {
                    ExpressDetail.TraceListBean last = traceList.get(traceList.size() - 1);
                    selectedOrganize = new Organize();
                    selectedOrganize.setFullName(last.getUploadSiteName());
                    selectedOrganize.setId(last.getUploadSiteId());
                    etNetPoint.setText(last.getUploadSiteName());
                    netPointSearchEnabled = false;
                    rlSelNetPoint.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onErr(String status, String msg, Object t) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
        }
    };


}
