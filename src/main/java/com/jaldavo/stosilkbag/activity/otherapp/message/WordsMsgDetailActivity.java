/*
 * Shows one parcel-message thread. On start it reads the logged-in employee, requests the message
 * detail, and flattens the reply into a mixed list of time strings and message beans that
 * WordsMsgAdapter renders in a RecyclerView. Text replies and up to three gallery images are sent
 * through RxJava chains. Each send first appends a local bubble whose id is the current send-time
 * string, and that same string, held in the sendTime field, is how sendCallback finds the bubble
 * to flag as failed. The field sendType is set only by showMsgDetail and copied into every reply,
 * and results from the assignment screen and the image picker come back through onActivityResult.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.WordsMsgAdapter;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.module.words.MsgDetailBean;
import com.jaldavo.stosilkbag.module.words.MsgFileBean;
import com.jaldavo.stosilkbag.module.words.MsgInputBean;
import com.jaldavo.stosilkbag.module.words.ReciverMsgBean;
import com.jaldavo.stosilkbag.retrofit.StosilkApi;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.common.util.image.ImageCompressUtils;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.UcropUtils;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：快件留言详情界面
 */
public class WordsMsgDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the message id that initViews reads.
     */
    public static final String MESSAGE_ID = "message_id";
    @BindView(R.id.dataView)
    RecyclerView dataView;
    @BindView(R.id.tv_billNo)
    TextView tvBillNo;
    @BindView(R.id.et_sendWords)
    EditText etSendWords;
    @BindView(R.id.sendWordsAction)
    TextView sendWordsAction;
    ClipboardManager clipboardManager;
    @BindView(R.id.distributionAction)
    TextView distributionAction;
    @BindView(R.id.sendImgAction)
    ImageView sendImgAction;
    LoginBean loginBean;
    LoginResp loginResp;
    @BindView(R.id.tv_distribution)

    TextView tvDistribution;
    @BindView(R.id.distribution_layout)
    RelativeLayout distributionLayout;



    /** 留言id */
    String messageId = "";
    WordsMsgAdapter adapter;
    /**
     * List shared by reference with the adapter: the strings it holds are formatted times, the
     * other entries are MsgDetailBean.MessageBean or ContentBean items. showMsgDetail replaces its
     * contents wholesale, while addLocalMessage appends to it.
     */
    private List<Object> messages;
    /**
     * Request code that routes the assignment screen's result to its case in onActivityResult.
     */
    private static final int REQUEST_DISTRIBUTION = 0x0001;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_words_msg;
    }

    /**
     * Everything after the login check depends on loginResp. Without a logged-in employee the
     * method returns before the watcher, list and adapter are set up, and no detail is requested.
     */
    @Override
    public void initViews() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        loginBean = STOApplication.getLoginBean();
        if(loginBean==null|| loginBean.getLoginResp()==null){
            return;
        }
        loginResp = loginBean.getLoginResp();

        messageId = getIntent().getStringExtra(MESSAGE_ID);
        // Swaps the two send buttons so only one shows: the image button while the input is empty,
        // the text-send button once it holds any character, spaces included, since this check does
        // not trim.
        etSendWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etSendWords.getText().toString())) {
                    sendWordsAction.setVisibility(View.GONE);
                    sendImgAction.setVisibility(View.VISIBLE);
                } else {
                    sendWordsAction.setVisibility(View.VISIBLE);
                    sendImgAction.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //初始化列表数据
        messages = new ArrayList<>();
        dataView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the user's company id and the same list object that later methods
        // mutate, so those methods only need to call notifyDataSetChanged.
        adapter = new WordsMsgAdapter(this, messages, Glide.with(this),loginResp.getEmployee().getCompanyId());
        adapter.setCallback(new WordsMsgAdapter.OnFilePathClickListener() {
            @Override
            public void onFilePathClick(String filePath) {
                //查看图片
                Intent intent=new Intent(WordsMsgDetailActivity.this,PinchImgActivity.class);
                intent.putExtra("imageUrl",filePath);
                ActivityUtils.startActivity(intent);
            }
        });
        dataView.setAdapter(adapter);
        // getStringExtra gives null when the extra is missing, and that value is passed to the
        // request as is.
        loadMsgDetail(messageId);

    }

    /**
     * Click router for all bound controls. The bill and follow cases skip fast repeat clicks, and
     * both read the raw bill code from tvBillNo's hint, because its visible text carries a label
     * prefix.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_billNo, R.id.orderFollowAction, R.id.distributionAction,
            R.id.sendWordsAction, R.id.sendImgAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_billNo:
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                // The hint stays empty until showMsgDetail fills it, so copying before the detail
                // has loaded does nothing.
                if (TextUtils.isEmpty(tvBillNo.getHint())) {
                    return;
                }
                ClipData clipData = ClipData.newPlainText("Label", tvBillNo.getHint());
                clipboardManager.setPrimaryClip(clipData);
                MyToastUtils.showSucessToast("已复制该运单号");
                break;
            case R.id.orderFollowAction:
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                //跳转到运单查询
                if (TextUtils.isEmpty(tvBillNo.getHint())) {
                    return;
                }
                Intent intent = new Intent(this, WaybillDetailsActivity.class);
                intent.putExtra("waybillNo", tvBillNo.getHint().toString());
                ActivityUtils.startActivity(intent);
                break;
            case R.id.distributionAction:
                //跳转到留言分配界面
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                // Passes the company code, this message's id and this class's simple name as the
                // origin; the result returns under REQUEST_DISTRIBUTION.
                Intent intent2 = new Intent(this, DisturbMsgStieActivity.class);
                intent2.putExtra("companyCode", loginResp.getEmployee().getCompanyCode());
                intent2.putExtra("messageId",messageId);
                intent2.putExtra("from_souce", WordsMsgDetailActivity.class.getSimpleName());
                startActivityForResult(intent2, REQUEST_DISTRIBUTION);
                break;
            case R.id.sendWordsAction:
                // Only non-blank input is sent, although the button also appears for
                // whitespace-only text; the content that is sent is not trimmed.
                if (etSendWords.getText().toString().trim().length() > 0) {
                    sendTextMessage();
                }
                break;
            case R.id.sendImgAction:
                //选择图片
                openPictureSelector();
                break;
        }
    }

    /**
     * 打开相册选择图片
     */
    private void openPictureSelector() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .cropCompressQuality(30)// 裁剪压缩质量 默认100
                .isGif(false)// 是否显示gif图片
                .openClickSound(true)// 是否开启点击声音
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    /**
     * Detail-load handler: a non-null result is rendered by showMsgDetail, and an error shows the
     * server message as a warning. onFinish hides the loading indicator that loadMsgDetail showed.
     */
    SubscriberResultCallback<BaseBean<MsgDetailBean>> detailCallback = new SubscriberResultCallback<BaseBean<MsgDetailBean>>() {
        @Override
        public void onSuccess(Object bean) {
            //展示消息详情
            if (bean != null) {
                showMsgDetail((MsgDetailBean) bean);
            }
        }

        @Override
        public void onErr(String code, String msg, Object obj) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };

    /**
     * 加载留言详情的网络数据
     *
     * @param messageId 留言单id
     */
    private void loadMsgDetail(String messageId) {
        showDefaultLoading();
        // The request runs on the IO scheduler, delivers on the main thread, and is bound to the
        // activity lifecycle through bindToLifecycle, so it is disposed when that lifecycle ends.
        RetrofitFactory.getInstance(StosilkApi.class)
                .getMessageDetail("jinnangApp", messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<MsgDetailBean>>bindToLifecycle())
                .subscribe(detailCallback);
    }

    /**
     * 展示消息详情
     *
     * @param msgDetailBean 消息详情
     */
    private void showMsgDetail(MsgDetailBean msgDetailBean) {
        // The new rows are built in a separate list and swapped in at the end, so the adapter
        // never sees a half-built list.
        List<Object> tmpMessages = new ArrayList<>();
        //填充详情展示的视图
        MsgDetailBean.MessageBean messageBean = msgDetailBean.getMessage();
        if (messageBean != null) {
            tvBillNo.setText("运单号：" + messageBean.getBillCode());
            // The raw bill code goes into the hint, which the copy and waybill actions read.
            tvBillNo.setHint(messageBean.getBillCode());
            //如果已分配则显示
            if (!TextUtils.isEmpty(messageBean.getDealUserId())) {
                tvDistribution.setText("留言分配：" + messageBean.getDealUserName());
            } else {
                //如果站点未分配, 并且登录用户是下一环节的站点, 才显示分配按钮
                if(loginResp.getEmployee().getCompanyId().equals(messageBean.getCreateSiteId())){
                    // The site that created the message sees no assignment row. Any other site
                    // sees "unassigned" and the assign button.
                    distributionLayout.setVisibility(View.GONE);
                }else {
                    tvDistribution.setText("留言分配：" +"未分配");
                    distributionAction.setVisibility(View.VISIBLE);
                }
            }
            // The original message gets a single time header before it, added only when the
            // creation time formats to a non-empty string.
            String time = DateUtils.formatDisplayTime3(messageBean.getCreateOn(), "yyyy-MM-dd HH:mm");
            //设置时间
            if (!TextUtils.isEmpty(time)) {
                tmpMessages.add(time);
            }
            //添加留言备注附带的图片数据
            List<MsgDetailBean.ContentBean> beans = msgDetailBean.getContent();
            if (beans != null && !beans.isEmpty()) {
                // Content item 0 belongs to the original message. Only its files are taken and
                // attached to messageBean; the item itself is never listed, and replies start at
                // index 1.
                MsgDetailBean.ContentBean contentBean = beans.get(0);
                messageBean.setFiles(contentBean.getFiles());
            }
            tmpMessages.add(messageBean);
            // Example: a user of company "A" viewing a message created by site "A" gets sendType
            // 1; if site "B" created it, sendType is 0.
            sendType = loginResp.getEmployee().getCompanyId().equals(messageBean.getCreateSiteId()) ? 1 : 0;
        }
        List<MsgDetailBean.ContentBean> contentBeans = msgDetailBean.getContent();
        if (contentBeans != null && contentBeans.size() > 1) {
            // A header is added only when a reply's minute-level time differs from the last
            // header. Replies at 10:01, 10:01 and 10:05 get headers before the first and third
            // only, and because lastTime starts empty, the first non-empty time always gets one.
            String lastTime = "";
            for (int i = 1; i < contentBeans.size(); i++) {
                String detailTime = DateUtils.formatDisplayTime3(contentBeans.get(i).getCreateOn(), "yyyy-MM-dd HH:mm");
                //先显示时间
                if (!TextUtils.isEmpty(detailTime) && !detailTime.equals(lastTime)) {
                    tmpMessages.add(detailTime);
                    lastTime = detailTime;
                }
                tmpMessages.add(contentBeans.get(i));
            }
        }
        messages.clear();
        messages.addAll(tmpMessages);
        adapter.notifyDataSetChanged();
        // Scrolls to the newest entry after the refresh.
        dataView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }




    /**
     * 回复类型: 登录站点是留言创建站点时为1, 否则为0
     */
    int sendType;
    /**
     * Request body reused across sends: each send replaces it, and the image chain also replaces
     * its attachments for each image.
     */
    ReciverMsgBean replyMsg;

    /**
     * 发送文本信息
     */
    private void sendTextMessage() {
        String content = TextUtils.isEmpty(etSendWords.getText().toString()) ? "" : etSendWords.getText().toString();
        //组装发送的文本留言消息实体
        replyMsg = new ReciverMsgBean();
        replyMsg.setSource("jinnangApp");
        replyMsg.setMessageId(messageId);
        replyMsg.setContent(content);
        replyMsg.setReplyType(String.valueOf(sendType));
        //清除输入框
        etSendWords.setText("");
        //刷新
        //记录发送的时间(文件上传发送的直接作为实体id)
        sendTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        // The bubble appears before the request is sent. Its id is sendTime, so a failure in
        // sendCallback can find and flag it.
        addLocalMessage(content,sendTime,null);
        // Uses the same threading and lifecycle binding as the detail request, and the outcome
        // goes to sendCallback.
        RetrofitFactory.getInstance(StosilkApi.class)
                .replyMessage(replyMsg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean<String>>bindToLifecycle())
                .subscribe(sendCallback);

    }

    /**
     * Appends an optimistic reply built from the logged-in employee. createTime becomes the item
     * id that markUploadFailed matches, while the displayed creation time is read from the clock
     * again here. A null fileBeans gives a text-only item.
     */
    private void addLocalMessage(String content,String createTime,List<MsgFileBean> fileBeans){
        MsgDetailBean.ContentBean msgBean = new MsgDetailBean.ContentBean();
        msgBean.setContent(content);
        msgBean.setCreateBy(loginResp.getEmployee().getRealName());
        msgBean.setCreateOn(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        msgBean.setCreateSite(loginResp.getEmployee().getCompanyName());
        msgBean.setCreateSiteId(loginResp.getEmployee().getCompanyId());
        msgBean.setType(sendType);
        msgBean.setId(createTime);
        if(fileBeans!=null) msgBean.setFiles(fileBeans);

        //显示在界面里
        if (messages != null) {
            messages.add(msgBean);
            // Each append triggers a full refresh; the scroll to the bottom happens later, in
            // sendCallback.onFinish.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 发送图片信息
     */
    private void sendImageMessages() {
        // One body serves every selected image: the content is the fixed marker "img", and only
        // the attachments change per image.
        replyMsg = new ReciverMsgBean();
        replyMsg.setSource("jinnangApp");
        replyMsg.setMessageId(messageId);
        replyMsg.setContent("img");
        replyMsg.setReplyType(String.valueOf(sendType));
        //先本地显示刚才发送的图片
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                for (int i = 0; i < selectedMedia.size(); i++) {
                    e.onNext(i);
                }
            }
        })
                .map(new Function<Integer, LocalMedia>() {
                    @Override
                    public LocalMedia apply(@NonNull Integer integer) throws Exception {
                        // Runs on the main thread because of the subscribeOn below, so the local
                        // bubble is added to the list on the UI thread.
                        LocalMedia localMedia = selectedMedia.get(integer);
                        String sendTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                        //选择了压缩, 则显示压缩后的路径
                        String filePath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                        List<MsgFileBean> fileBeans = new ArrayList<>();
                        MsgFileBean fileBean = new MsgFileBean();
                        fileBean.setFilePath(filePath);
                        fileBeans.add(fileBean);
                        addLocalMessage("img",sendTime,fileBeans);
                        //记录本轮的发送时间, 作为本地消息的id
                        WordsMsgDetailActivity.this.sendTime = sendTime;
                        return localMedia;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Function<LocalMedia, ObservableSource<BaseBean<String>>>() {
                    @Override
                    public ObservableSource<BaseBean<String>> apply(@NonNull LocalMedia localMedia) throws Exception {
                        List<MsgInputBean.AttachmentsBean> attachments = new ArrayList<>();
                        MsgInputBean.AttachmentsBean attachmentsBean = new MsgInputBean.AttachmentsBean();
                        //选择了压缩, 则使用压缩后的路径
                        if (localMedia.isCompressed()) {
                            // Either path is passed to compressImage with 800 and 480, and the
                            // returned value becomes the attachment content.
                            attachmentsBean.setContent(ImageCompressUtils.compressImage(localMedia.getCompressPath(), 800, 480));
                        } else {
                            //否则使用原图路径
                            attachmentsBean.setContent(ImageCompressUtils.compressImage(localMedia.getPath(), 800, 480));
                        }
                        // Each attachment also gets a generated file name.
                        attachmentsBean.setFileUrl(generateImageFileName());
                        attachments.add(attachmentsBean);
                        // Replaces the attachment list on the shared body, so each request carries
                        // one image.
                        replyMsg.setAttachments(attachments);
                        //发送请求
                        return RetrofitFactory.getInstance(StosilkApi.class)
                                .replyMessage(replyMsg);
                    }
                })
                .compose(this.<BaseBean<String>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendCallback);
    }

    /**
     * 发送留言信息回调
     */
    SubscriberResultCallback<BaseBean<String>> sendCallback = new SubscriberResultCallback<BaseBean<String>>() {
        // Shared by text and image sends. Success needs no action because the local bubble is
        // already shown.
        @Override
        public void onSuccess(Object bean) {

        }

        // On error, the bubble whose id equals the current sendTime is flagged, then the server
        // message is shown if there is one.
        @Override
        public void onErr(String code, String msg, Object obj) {
            //将未上传成功的消息标识
            markUploadFailed(sendTime);
            if (!TextUtils.isEmpty(msg)) {
                MyToastUtils.showErrorToast(msg);
            }
        }

        @Override
        public void onFinish() {
            //将存储的本轮的发送时间(上传文件的命名)置为空
            sendTime = "";
            // Clearing the picked images and the picker's cache makes a later pick start empty.
            // After a text send the list is already empty, so this step is skipped.
            if (!selectedMedia.isEmpty()) {
                selectedMedia.clear();
                //可选，清空图片选择缓存, 避免再次选择时之前的图片显示有残留
                PictureFileUtils.deleteCacheDirFile(WordsMsgDetailActivity.this);
            }
            //刷新界面到底部, 并使之处于可见区域
            dataView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    };

    /**
     * 因为可能上传文件, 网络原因失败, 还可能未上传文件, 活动已不可见
     * 因此 对于需要展示的上传失败的Item, 使用时间命名作为Id来标识
     *
     * @param uploadId 本轮上传消息的发送时间
     */
    private void markUploadFailed(String uploadId) {
        // Scans in order and flags only the first ContentBean whose id matches; time strings and
        // the MessageBean fail the type check. The refresh runs even when nothing matched.
        for (Object object : messages) {
            if (object instanceof MsgDetailBean.ContentBean) {
                MsgDetailBean.ContentBean contentBean = (MsgDetailBean.ContentBean) object;
                if (contentBean.getId().equals(uploadId)) {
                    //标记未上传成功
                    contentBean.setIfUpload(false);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Delegates to UcropUtils with an IMG prefix and a jpg extension.
     */
    private String generateImageFileName() {
        return UcropUtils.getFileNameByTime("IMG", "jpg");
    }

    /**
     * Send time of the current round, in yyyy-MM-dd HH:mm:ss format. It is also the id of that
     * round's local bubble, and is reset to empty in sendCallback.onFinish.
     */
    private String sendTime = "";
    /**
     * Images returned by the picker; cleared in sendCallback.onFinish.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (RESULT_OK != resultCode) return;
        switch (requestCode) {
            case REQUEST_DISTRIBUTION:
                //更新分配信息
                tvDistribution.setText(data.getStringExtra("resultName") != null ? data.getStringExtra("resultName") : "");
                distributionAction.setVisibility(View.VISIBLE);
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                if (!selectedMedia.isEmpty()) {
                    //发送到网络, 并在界面显示出来
                    sendImageMessages();
                }
                break;
        }
    }
}
