/*
 * Lets the user pick a feedback type, write text and attach cropped photos, then sends them in two
 * network steps. Photos reach imageList through onActivityResult. A camera result (request 4) or a
 * gallery result (5) is passed to UCrop, and the crop result goes to the callback that was
 * registered when the add tile was tapped. On submit, images are compressed and uploaded as
 * multipart parts. The returned links are joined into a JSON map with the type, text and device
 * fields, and that map is posted. A reply code of "000" opens the feedback list and closes this
 * screen.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.util.SPUtils;
import com.example.commlibrary.view.MyToastClear;
import com.google.gson.Gson;
import com.jaldavo.bluetoothlib.util.StringUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.adapter.FeedBackTypeAdapter;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.PictureBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.NamedFlag;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.utils.DeviceUtils;
import com.jaldavo.stosilkbag.utils.HttpResult;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.UcropUtils;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.SpaceItemDecoration;
import com.jaldavo.stosilkbag.views.ImageGridAdapter;
import com.jaldavo.stosilkbag.views.callback.CallbackManager;
import com.jaldavo.stosilkbag.views.callback.CameraUriHolder;
import com.jaldavo.stosilkbag.views.callback.CropCallback;
import com.jaldavo.stosilkbag.views.callback.CropEventType;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * 新建反馈
 */
public class NewFeedBackActivity extends BaseActivity {

    /**
     * Media type that buildRequestBody attaches to the JSON feedback body.
     */
    private static final String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.image_toolbar_back)
    ImageView imageToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_rightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_rightBtn)
    TextView tvRightBtn;
    @BindView(R.id.toolbar_right)
    RelativeLayout toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvFeedbackType)
    TextView tvFeedbackType;
    @BindView(R.id.rlFeedbackType)
    RelativeLayout rlFeedbackType;
    @BindView(R.id.etFeedbackContent)
    EditText etFeedbackContent;
    @BindView(R.id.photoGrid)
    GridView photoGrid;
    @BindView(R.id.ivFeedBack)
    ImageView ivFeedBack;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    /**
     * Replaced with a new adapter each time showFeedBackTypeDialog runs.
     */
    FeedBackTypeAdapter feedBackTypeAdapter;

    /**
     * initViews replaces this with loadFeedBackTypes. The same NamedFlag objects are passed to
     * every dialog opening, so their enabled flags keep the last pick between openings.
     */
    private List<NamedFlag> feedBackTypes = new ArrayList<>();

    /**
     * Backs the photo grid and is the list that submitFeedback uploads. It is created in initViews
     * before the adapter, which receives this same instance, so additions show up after
     * notifyDataSetChanged.
     */
    private List<ImageGridAdapter.GridItem> imageList;
    private ImageGridAdapter photoAdapter;
    /**
     * Built on the first showPhotoDialog call and reused afterwards, so its click listeners are
     * attached only once.
     */
    private BottomSheetDialog photoDialog = null;

    /**
     * On success it shows a toast and closes the screen; on error it shows the server message as a
     * warning. onFinish hides the loading view in either case.
     */
    SubscriberResultCallback submitCallback = new SubscriberResultCallback<BaseBean<EmptyResp>>() {
        @Override
        public void onSuccess(Object t) {
            MyToastClear.success(NewFeedBackActivity.this, "提交成功，谢谢您的意见", Toast.LENGTH_SHORT, true).show();
            finish();
        }

        @Override
        public void onErr(String code, String msg, Object t) {
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            hideLoading2();
        }
    };
    int maxPhotoCount = 7;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_feedback;
    }

    @Override
    public void initViews() {
        feedBackTypes = loadFeedBackTypes();

        setRightText("反馈记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengStats.logEvent(ClickEvent.mine_feedback_record_ck);
                ActivityUtils.startActivity(FeedBackActivity.class);
            }
        });

        imageList = new ArrayList<>();

        // Permissions are requested up front. The add tile checks them again before each use, so a
        // refusal here only blocks adding photos and still allows text feedback.
        checkPermissions();

        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 300; for example, 42 typed characters give
                // "42/300", and a null sequence counts as 0.
                int i = s != null ? s.toString().length() : 0;
                tvNumber.setText(i + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        photoAdapter = new ImageGridAdapter(this, imageList, 3);
        photoAdapter.setAddListener(new ImageGridAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                // All three permissions must be granted. If any single one is missing, the warning
                // appears instead of the sheet.
                if (ContextCompat.checkSelfPermission(NewFeedBackActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(NewFeedBackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(NewFeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    MyToastUtils.showWarnToast("权限被拒绝, 请在手机设置中打开");
                } else {
                    // The crop handler is registered before the sheet opens. When onActivityResult
                    // later gets UCrop.REQUEST_CROP, it looks up this ON_CROP callback and appends
                    // the cropped Uri to the grid.
                    CallbackManager.getInstance().register(CropEventType.ON_CROP, new CropCallback<Uri>() {
                        @Override
                        public void onCropped(@Nullable Uri data) {
                            imageList.add(new ImageGridAdapter.GridItem(data));
                            photoAdapter.notifyDataSetChanged();
                        }
                    });
                    showPhotoDialog();
                }

            }
        });
        photoGrid.setAdapter(photoAdapter);

    }

    /**
     * Requests permissions only when at least one of the three is missing. onGranted has nothing
     * to do because the add tile checks permissions itself.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(NewFeedBackActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(NewFeedBackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(NewFeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            checkAndRequestPermissions(new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,}, new BaseActivity.PermissionCallback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    MyToastUtils.showWarnToast("权限被拒绝, 请在手机设置中打开");
                }

            });
        }


    }

    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new BottomSheetDialog(context, R.style.transparentFrameWindowStyle);
            View contentView = View.inflate(context, R.layout.dialog_bottom_sheet_takephone, null);
            final ViewHolder holder = new ViewHolder(contentView);

            photoDialog.setContentView(contentView);
            photoDialog.show();

            holder.takePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDialog.dismiss();
                    takePhoto();
                }
            });
            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDialog.dismiss();
                    openGallery();
                }
            });
            contentView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDialog.dismiss();
                }
            });
        }
        photoDialog.show();
    }

    /**
     * Holds the sheet's two option views, bound through ButterKnife's generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.take_phone) TextView takePhone;
        @BindView(R.id.select) TextView select;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Request code 5 sends the chosen image to the gallery branch of onActivityResult.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"), 5);
    }

    /**
     * The camera writes into a new time-named jpg in the camera directory. Request code 4 later
     * reads that target back from CameraUriHolder, not from the result intent, because the image
     * goes to EXTRA_OUTPUT.
     */
    private void takePhoto() {
        String photoName = createPhotoFileName();
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f = new File(UcropUtils.CAMERA_PHOTO_DIR, photoName);

        // The directory is created before the camera starts so that the target file's parent
        // exists.
        if (!new File(UcropUtils.CAMERA_PHOTO_DIR).exists()) {
            new File(UcropUtils.CAMERA_PHOTO_DIR).mkdirs();

        }
        if (Build.VERSION.SDK_INT >= 24) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, f.getPath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // 相机写入媒体库的uri，剪裁时使用对应文件的uri
            Uri fileUri = Uri.fromFile(UcropUtils.getFileByPath(UcropUtils.getRealFilePath(NewFeedBackActivity.this, uri)));
            CameraUriHolder.getInstance().setUri(fileUri);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // Below API 24, the same file Uri serves both the camera and the later crop step.
            Uri uri = Uri.fromFile(f);
            CameraUriHolder.getInstance().setUri(uri);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intentFromCapture, 4);
    }

    private String createPhotoFileName() {
        String fileName = UcropUtils.getFileNameByTime("IMG", "jpg");
        return fileName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip every branch. super still runs for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    Uri uri = CameraUriHolder.getInstance().getUri();
                    // Crops in place: the source and destination are the same camera file.
                    UCrop.of(uri, uri).start(NewFeedBackActivity.this);
                    break;
                case 5:
                    if (data != null) {
                        // The gallery image is cropped into a fresh file from
                        // UcropUtils.createCropFile, so the picked original is not overwritten.
                        UCrop.of(data.getData(), Uri.parse(UcropUtils.createCropFile().getPath())).start(NewFeedBackActivity.this);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    Uri u = UCrop.getOutput(data);
                    // Fetches the handler registered by the add tile. If none is registered, the
                    // cropped image is not added anywhere.
                    CropCallback cropCallback = (CropCallback) CallbackManager.getInstance().get(CropEventType.ON_CROP);
                    if (cropCallback != null) {
                        cropCallback.onCropped(u);
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    MyToastUtils.showErrorToast("剪裁出错");
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.rlFeedbackType, R.id.tvFeedback})
    public void clickEnter(View v) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rlFeedbackType:
                showFeedBackTypeDialog(feedBackTypes);
                break;
            case R.id.tvFeedback:
                // The type is checked before the content, so an empty type shows its prompt even
                // when the text is also empty.
                if (TextUtils.isEmpty(tvFeedbackType.getText().toString())) {
                    MyToastUtils.showSucessToast("请选择反馈类型");
                } else if (TextUtils.isEmpty(etFeedbackContent.getText().toString())) {
                    MyToastUtils.showSucessToast("反馈内容不能为空");
                } else {

                    String strFeedbackContent = etFeedbackContent.getText().toString();
                    // Every '%' becomes '%25'; for example, "50% off" is sent as "50%25 off". All
                    // other characters are sent unchanged.
                    if (strFeedbackContent.contains("%")) {
                        strFeedbackContent = strFeedbackContent.replace("%", "%25");
                    }

                    UmengStats.logEvent(ClickEvent.mine_feedback_submit_ck);
                    submitFeedback(tvFeedbackType.getText().toString(), strFeedbackContent, "1");
                }

                break;
            default:
                break;
        }

    }

    /**
     * The chain compresses and uploads on the io scheduler, builds the map on the main thread,
     * posts it on io, and handles the reply on main. bindToLifecycle ties the subscription to this
     * activity. The loading view shown here is hidden in both the result and the error handler.
     */
    @SuppressLint("CheckResult")
    public void submitFeedback(final String typemodel, final String strFeedbackContent, final String itemName) {

        showDefaultLoading();

        // Emits the grid list once, so every photo is handled in one pass of the chain.
        Observable.just(imageList).subscribeOn(Schedulers.io()).map(new Function<List<ImageGridAdapter.GridItem>, List<MultipartBody.Part>>() {
            @Override
            public List<MultipartBody.Part> apply(List<ImageGridAdapter.GridItem> gridItems) throws Exception {
                List<Uri> uris = new ArrayList<>();
                for (ImageGridAdapter.GridItem item : gridItems) uris.add(item.getUri());
                // Luban writes compressed copies into the app's files directory and skips
                // compressing images below the ignoreBy threshold of 500. The returned files then
                // become multipart parts.
                List<File> fileList = Luban.with(NewFeedBackActivity.this).ignoreBy(500).load(uris).setTargetDir(getFilesDir().getAbsolutePath()).get();
                return buildImageParts(fileList);
            }
        }).flatMap(new Function<List<MultipartBody.Part>, ObservableSource<HttpResult<List<PictureBean>>>>() {
            @Override
            public ObservableSource<HttpResult<List<PictureBean>>> apply(List<MultipartBody.Part> parts) throws Exception {
                // The upload address is read from the img.upload.url key of the cfg_filename
                // preferences, falling back to the built-in default, and "/upload/pictures" is
                // appended. With no photos the upload call is skipped and an empty HttpResult is
                // emitted, so text-only feedback still continues.
                if (!parts.isEmpty())
                    return RetrofitFactory.getInstance(AccountApi.class).uploadPictures(SPUtils.getInstance("cfg_filename")
                            .getString("img.upload.url", "https://appfileupload.example") + "/upload/pictures", true, parts);
                else {
                    HttpResult<List<PictureBean>> empty = new HttpResult<>();
                    return Observable.just(empty);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<HttpResult<List<PictureBean>>, Map<String, Object>>() {
            @Override
            public Map<String, Object> apply(HttpResult<List<PictureBean>> result) throws Exception {
                // An empty code is accepted the same as "000". Any other code shows the
                // image-upload error toast.
                if (StringUtils.isEmpty(result.respCode) || TextUtils.equals("000", result.respCode)) {
                    Map<String, Object> map = new HashMap<>();
                    String imgUrls = "";
                    if (result.data != null) {
                        // Links are joined with '|' and the trailing separator is cut off; for
                        // example, links a and b give "a|b". An empty data list still puts an
                        // empty imgUrls, while null data leaves the key out.
                        for (PictureBean item : result.data) {
                            imgUrls += item.getFileLink() + "|";
                        }
                        if (imgUrls.contains("|")) {
                            imgUrls = imgUrls.substring(0, imgUrls.lastIndexOf("|"));

                        }
                        map.put("imgUrls", imgUrls);
                    }

                    map.put("itemName", "1");
                    map.put("feedbackType", typemodel);
                    map.put("feedbackContent", strFeedbackContent);
                    // 访问固定参数: phoneModel,phoneName,sysVersion
                    map.put("phoneModel", DeviceUtils.getSystemModel());
                    map.put("phoneName", DeviceUtils.getDeviceBrand());
                    map.put("sysVersion", Build.VERSION.RELEASE);
                    return map;
                } else {
                    MyToastUtils.showErrorToast("上传图片失败");
                    return null;
                }
            }
        }).observeOn(Schedulers.io()).flatMap(new Function<Map<String, Object>, ObservableSource<BaseBean<EmptyResp>>>() {
            @Override
            public ObservableSource<BaseBean<EmptyResp>> apply(Map<String, Object> map) throws Exception {
                // Serialises the map to JSON with buildRequestBody and posts it as the feedback
                // body.
                return RetrofitFactory.getInstance(AccountApi.class).addFeedback(buildRequestBody(map));
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(baseBean -> {
            hideLoading2();
            if (TextUtils.equals("000", baseBean.respCode)){ //如果成功
                ActivityUtils.startActivity(FeedBackActivity.class);
                finish();
            }

        }, throwable -> {
            // A failure in compression, upload, map building or the post ends up here.
            MyToastUtils.showErrorToast("上传反馈失败");
            hideLoading2();
        });

    }

    /**
     * Each file becomes a form part under the same field name "file", carrying its own filename,
     * and the parts keep the order of the list. An empty list gives no parts, which is why the
     * upload step checks isEmpty.
     */
    public static List<MultipartBody.Part> buildImageParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                    file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Values are serialised by Gson from their runtime types, so the strings in the map become
     * JSON string fields under their map keys.
     */
    public static RequestBody buildRequestBody(Map<String, Object> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), json);
    }

    /**
     * Six fixed types, none of them preselected. The name shown here is also the value sent as
     * feedbackType: onTypeClick copies it into tvFeedbackType, and clickEnter submits that text.
     */
    public List<NamedFlag> loadFeedBackTypes() {
        List<NamedFlag> list = new ArrayList<>();
        list.add(new NamedFlag("界面问题", false));
        list.add(new NamedFlag("功能问题", false));
        list.add(new NamedFlag("流程实现",false));
        list.add(new NamedFlag("程序问题",false));
        list.add(new NamedFlag("优化建议",false));
        list.add(new NamedFlag("其他",false));
        return list;
    }

    //反馈类型 选择
    public void showFeedBackTypeDialog(final List<NamedFlag> types) {
        // A new dialog and adapter are built on every call. Selection state survives only in the
        // shared NamedFlag objects.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.goods_type_bottom, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Three columns, spaced by SpaceItemDecoration with 16.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        recyclerView.addItemDecoration(new SpaceItemDecoration(16));

        feedBackTypeAdapter = new FeedBackTypeAdapter(context, types);
        recyclerView.setAdapter(feedBackTypeAdapter);
        feedBackTypeAdapter.setListener(new FeedBackTypeAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(int position) {
                tvFeedbackType.setText(types.get(position).getName());
                // Exactly one flag ends up enabled, the tapped one; for example, tapping position
                // 2 enables it and disables positions 0, 1, 3, 4 and 5.
                for (int i = 0; i < types.size(); i++) {
                    if (i == position) {
                        types.get(i).setEnabled(true);
                    } else {
                        types.get(i).setEnabled(false);
                    }
                }
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();

    }

}
