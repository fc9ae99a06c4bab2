/*
 * Shows the logged-in employee's profile and sends single-field edits (birthday, gender, email,
 * desk number) to the account API, and uploads a new avatar through the NIM storage service.
 * onResume reads the employee from STOApplication's login bean and fills the views through
 * bindEmployee, which also resolves the NIM user info used to draw the avatar. Each edit path
 * first stores the new value in a newXxx field and its name in editField, then calls
 * updatePersonalInfo. The shared updateResultCallback later reads those same fields to patch the
 * cached employee, refresh the view and save the login bean. Avatar upload keeps its in-flight
 * future in uploadFuture, with a 30-second timeout task and a cancelable progress dialog.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.DateUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.view.CommonView;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.analytics.UmengStats;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.codes.ClickEvent;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.EmployeeBean;
import com.jaldavo.stosilkbag.module.LoginBean;
import com.jaldavo.stosilkbag.retrofit.AccountApi;
import com.jaldavo.stosilkbag.retrofit.req.UpdatePersonalInfoReq;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.api.model.SimpleCallback;
import com.jaldavo.stosilkbag.uikit.common.media.picker.PickImageHelper;
import com.jaldavo.stosilkbag.uikit.common.ui.dialog.ProgressDialogHelper;
import com.jaldavo.stosilkbag.uikit.common.util.text.KeywordHighlighter;
import com.jaldavo.stosilkbag.utils.SubscriberResultCallback;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;
import com.jaldavo.stosilkbag.views.TimePickerHelper;
import com.jaldavo.stosilkbag.views.picker.TimePickerBuilder;
import com.jaldavo.stosilkbag.views.picker.TimePickerDialog;
import com.jaldavo.stosilkbag.yunxin.helper.UserInfoUpdater;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;

//个人资料
    public class PersonalDataActivity extends BaseActivity{
        /**
         * Shows the name initials instead of the picture whenever there is no avatar URL or no
         * account id.
         */
        @BindView(R.id.shortName) TextView shortName;
        @BindView(R.id.ivHeader)  ImageView ivHeader;

    @BindView(R.id.commonMachineNumber)CommonView commonMachineNumber; //步行员工定机号
    @BindView(R.id.tvEmployeeCode)TextView tvEmployeeCode;//员工工号
    @BindView(R.id.tvEmployeeName)TextView tvEmployeeName; //员工姓名
    @BindView(R.id.tvEmployeeDepartmentName)TextView tvEmployeeDepartmentName;//所属部门名称
        @BindView(R.id.tvDuty)TextView tvDuty;//员工职位

        @BindView(R.id.commonGender)CommonView commonGender; //员工性别
        @BindView(R.id.commonBirthday)CommonView commonBirthday;
        @BindView(R.id.commonPhoneNumber)CommonView commonPhoneNumber; //步行员工手机号
        @BindView(R.id.commonEmail)CommonView commonEmail; //步行员工邮箱
        @BindView(R.id.commonPersonallizedSignature)CommonView commonPersonallizedSignature; //步行员工个性签名

    private String originalTelephone = "";
    private String newBirthday = "";

    /**
     * Last email shown by bindEmployee; clickEnter checks it with isPersonalEmail and passes it to
     * the email editor.
     */
    String email = "";
    /**
     * The newXxx fields hold the value of the edit in flight so updateResultCallback can apply it
     * after the server accepts it.
     */
    public String newEmail = "";
    public String newGender = "";
    public String newTelephone = "";
    private NimUserInfo userInfo;
    /**
     * Computed at field initialisation from the dp_66 dimension through TeamDataCache's context,
     * so that context must exist before this activity is built; it is used as the square Glide
     * override size.
     */
    int avatarSize = (int) TeamDataCache.getContext().getResources().getDimension(R.dimen.dp_66);
    public static final String FROM_SETTINGS_EXTRA = "FROM_SETTINGS";
    /**
     * Request codes for the desk-number and email editors; onActivityResult pairs each with a
     * specific result code rather than RESULT_OK.
     */
    public final static int REQUEST_CODE_TELEPHONE = 101;
    public final static int REQUEST_CODE_EMAIL = 102;
    //头像上传超时时间（毫秒）
    private static final int UPLOAD_TIMEOUT = 30000;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_personal_data;
    }

    @Override
    public void initViews() {

    }

    // 头像资源
        public void loadHeaderAvatar(NimUserInfo userinfo, int avatarSize) {
            // A null user info or empty avatar URL falls back to the text initials and hides the
            // image view.
            if (userinfo == null || TextUtils.isEmpty(userinfo.getAvatar())) {
                shortName.setVisibility(View.VISIBLE);
                ivHeader.setVisibility(View.GONE);
                return;
            }
            shortName.setVisibility(View.GONE);
            ivHeader.setVisibility(View.VISIBLE);
            // centerCrop plus an override of avatarSize by avatarSize decodes a square bitmap, and
            // the same mipmap covers both the loading and error states.
            RequestOptions optionsHeader = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.pensonal_head).error(R.mipmap.pensonal_head)
                    .override(avatarSize, avatarSize);
            // Loads with the application context, so the request is not tied to this activity's
            // lifecycle.
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(userinfo.getAvatar())
                    .apply(optionsHeader)
                    .into(ivHeader);
        }



        /**
         * Both are filled by bindEmployee and sent with every update request, so an edit before
         * bindEmployee runs sends null ids.
         */
        private String userId;
        private String userCode;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The desk-number editor is matched by result code 102, the value of
            // REQUEST_CODE_EMAIL, while the email editor below is matched by result code 103.
            if ((REQUEST_CODE_TELEPHONE == requestCode) && (REQUEST_CODE_EMAIL == resultCode)) {
                if (data != null) {
                    newTelephone = data.getStringExtra("telephone");
                    editField = "telephone";
                    // Splits after the third character for display, e.g. "05712345678" becomes
                    // "057-12345678"; a value shorter than three characters makes substring throw.
                    String telephoneHead = newTelephone.substring(0, 3);
                    String temp = newTelephone.substring(3, newTelephone.length());
                    commonMachineNumber.setNotesText(telephoneHead + "-" + temp);
                    updatePersonalInfo(editField, telephoneHead + "-" + temp);
                }

            } else if ((REQUEST_CODE_EMAIL == requestCode) && (103 == resultCode)) {
                if (data != null) {
                    newEmail = data.getStringExtra("email");
                    editField = "email";
                    updatePersonalInfo(editField,newEmail);
                }

            } else {
                // The picker returns the cropped image's local path in the "file_path" extra,
                // which is handed to the upload.
                if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE && data != null) {
                    //从相册选择图片
                    String path = data.getStringExtra("file_path");
                    uploadHeadImage(path);
                }
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Re-reads the employee on every resume so edits made in other screens (for example
            // the signature page) show up when returning here.
            if(STOApplication.getLoginBean() != null && STOApplication.getLoginBean().getLoginResp() != null && STOApplication.getLoginBean().getLoginResp().getEmployee() != null){
                employee = STOApplication.getLoginBean().getLoginResp().getEmployee();
                bindEmployee(employee);
            }
        }

    //头像绑定，员工姓名，员工手机号等资料
    public void bindEmployee(EmployeeBean employee) {

        // shortName gets the last two characters of the real name, e.g. "张小明" gives "小明"; a
        // one-character name is shown whole.
        if(!TextUtils.isEmpty(employee.getRealName())){
            tvEmployeeName.setText(employee.getRealName());
            if(employee.getRealName().length() == 1){
                shortName.setText(employee.getRealName());
            }else {
                shortName.setText(employee.getRealName().substring(employee.getRealName().length()-2, employee.getRealName().length()));
            }

        } else {
            tvEmployeeName.setText("");
            shortName.setText("");
        }
        // Missing values are shown as empty strings rather than null throughout this binding.
        userCode = employee.getCode() != null ? employee.getCode() : "";
        tvEmployeeCode.setText(userCode); //员工工号
        String departName = employee.getDepartmentName() != null ? employee.getDepartmentName() : "";
        // Prefixes the department with "总公司-", e.g. "总公司-财务部".
        tvEmployeeDepartmentName.setText("总公司" + "-" +departName); //所属部门名称
        String gender = employee.getGender() != null ? employee.getGender() : "";
        commonGender.setNotesText(gender);
        String birthday = employee.getBirthday() != null ? employee.getBirthday() : "";
        commonBirthday.setNotesText(birthday);
        // Only the mobile number goes through KeywordHighlighter.formatMobile before display.
        String mobile = employee.getMobile() != null ? KeywordHighlighter.formatMobile(employee.getMobile()) : ""; //员工手机号
        commonPhoneNumber.setNotesText(mobile);
        userId = employee.getId();//员工id
        String telephone = employee.getTelephone() != null ? employee.getTelephone() : "";//定机号
        commonMachineNumber.setNotesText(telephone);
        String companyName = employee.getCompanyName() != null ? employee.getCompanyName() : "";//公司名称
        // Writes the same view as the department text above, so the company name is what remains
        // displayed.
        tvEmployeeDepartmentName.setText(companyName);
        email = employee.getEmail() != null ? employee.getEmail() : "";//员工邮箱
        commonEmail.setNotesText(email);

        String duty = employee.getDuty() != null ? employee.getDuty() : "";//员工职位
        tvDuty.setText(duty);


        // The employee id doubles as the NIM account; a cached user info is used at once,
        // otherwise it is fetched remotely and the avatar is drawn only if the fetch succeeds.
        String account = employee.getId();
        if (!TextUtils.isEmpty(account)) {
            userInfo = (NimUserInfo) TeamDataCache.getUserInfoProvider().getUserInfo(account);
            if (userInfo ==  null) {
                TeamDataCache.getUserInfoProvider().getUserInfoFromRemote(account, new SimpleCallback<NimUserInfo>() {
                    @Override
                    public void onResult(boolean success, NimUserInfo userinfo, int code) {
                        if (success) {
                            userInfo = userinfo;
                            loadHeaderAvatar(userInfo, avatarSize);
                        }
                    }
                });
            } else {
                loadHeaderAvatar(userInfo, avatarSize);
            }
        }else{
            // Without an account id no lookup is attempted and the initials stay visible.
            ivHeader.setVisibility(View.GONE);
            shortName.setVisibility(View.VISIBLE);
        }
    }

    //邮箱，性别，定机号修改
        @OnClick({R.id.commonBirthday,R.id.commonEmail,R.id.commonGender,R.id.commonMachineNumber,R.id.commonPhoneNumber,R.id.ivHeader,R.id.shortName,R.id.commonPersonallizedSignature})
        public void clickEnter(View view) {
            switch (view.getId()) {
                case R.id.commonBirthday:
                    // The chosen date is formatted as yyyy-MM-dd, e.g. 3 May 1990 becomes
                    // "1990-05-03", and sent immediately as the birthday field.
                    TimePickerHelper timePickerHelper = new TimePickerHelper(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            newBirthday = DateUtils.getStringByFormat(date, "yyyy-MM-dd");
                            editField = "birthday";
                            updatePersonalInfo(editField, newBirthday);
                        }
                    });
                    // The boolean array enables only the first three columns, which in the picker
                    // library's order are year, month and day.
                    timePickerHelper.setEndDateToNow().setLineSpacing((float) 2.0)
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .setSubmitColor(getResources().getColor(R.color.c_999999))
                            .setCancelColor(getResources().getColor(R.color.c_FE7621))
                            .build().show();
                    break;
                case R.id.commonPhoneNumber:
                    // Uses the employee from onResume, so it must not be null here; an employee
                    // whose code equals the company code gets the administrator message, everyone
                    // else the disabled-feature message, and no edit is made either way.
                    if (TextUtils.equals(employee.getCode(), employee.getCompanyCode())) {
                        startWarnDialog("提示", "您当前为管理员，为了账号安全考虑，请联系总部人员修改手机号");
                    } else {
                        startWarnDialog("提示", "为了您的账号安全考虑，该功能暂时关闭，给您带来不便请谅解！如需修改手机号请联系管理人员");
                    }
                    break;
                case R.id.ivHeader:
                case R.id.shortName:
                    // Tapping either the picture or the initials opens the image picker.
                    PickImageHelper.PickImageOption mOptions = new PickImageHelper.PickImageOption();
                    mOptions.titleResId = R.string.set_head_image;
                    mOptions.crop = true;
                    mOptions.multiSelect= false;
                    // Asks for a single image cropped to 720 by 720 pixels, returned under
                    // REQUEST_CODE_PICK_IMAGE.
                    mOptions.cropOutputImageWidth = mOptions.cropOutputImageHeight = 720;
                    PickImageHelper.pickImage(this, REQUEST_CODE_PICK_IMAGE, mOptions);
                    break;
                case R.id.commonEmail:
                    UmengStats.logEvent(ClickEvent.mine_inf_email_ck);
                    // Only a non-corporate address opens ChangeEmailActivity; the result comes
                    // back under REQUEST_CODE_EMAIL.
                    if (isPersonalEmail(email)) {
                        Intent emailIntent = new Intent(PersonalDataActivity.this, ChangeEmailActivity.class);
                        emailIntent.putExtra("email", email);
                        startActivityForResult(emailIntent, REQUEST_CODE_EMAIL);
                    } else {
                        MyToastUtils.showInfoToast("当前邮箱是企业邮箱，不能修改");
                    }
                    break;
                case R.id.commonMachineNumber:
                    //修改定级号
                    UmengStats.logEvent(ClickEvent.mine_inf_tell_ck);
                    // Opens the desk-number editor with originalTelephone; the new number arrives
                    // in onActivityResult.
                    Intent machineIntent = new Intent(PersonalDataActivity.this, MachineNumberActivity.class);
                    machineIntent.putExtra("telephone", originalTelephone);
                    startActivityForResult(machineIntent, REQUEST_CODE_TELEPHONE);


                    break;
                // Gender is chosen in a bottom sheet; the signature case below starts its own
                // screen without expecting a result.
                case R.id.commonGender: //性别-弹出性别选择
                    showGenderDialog();
                    break;
                case R.id.commonPersonallizedSignature: //个性签名-
                    ActivityUtils.startActivity(PersonalizedSignatureActivity.class);
                    break;
                default:
                    break;
            }
        }

        //时间选择器示例，当前未被调用
        private void initToolbar() {
            //时间选择器
            TimePickerDialog mDialogAllMode = new TimePickerBuilder(this, null)
                    .setRangeMode()
                    .setLineSpacingMultiplier((float) 2.0)
                    .setLabel("年", "时", "分", "时", "分", "秒")
                    .setType(new boolean[]{false, true, true, true, true, false})
                    .setSubmitColor(getResources().getColor(R.color.c_999999))
                    .setCancelColor(getResources().getColor(R.color.c_FE7621))
                    .build();
            // Shows the four strings from the range picker in a toast as "a-b  c-d".
            mDialogAllMode.setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String date1, String date2, String date3, String mDate) {
                    MyToastUtils.showInfoToast(date1+"-"+date2+"  "+date3+"-"+mDate);

                }
            });
            mDialogAllMode.show();
        }


    /**
     * **************************** 修改个人资料 ***************************
     */


    private final static int REQUEST_CODE_PICK_IMAGE = 14;

    //个人头像上传
    private void uploadHeadImage(String nosPath) {
        // An empty path ends the upload before any dialog or timeout is set up.
        if (TextUtils.isEmpty(nosPath)) {
            return;
        }

        final File file = new File(nosPath);
        if (file == null) {
            return;
        }

        //显示进度对话框
        ProgressDialogHelper.showProgressDialog(this, null, null, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Canceling the dialog (including a touch outside) aborts the upload with the
                // cancel message.
                showUploadFailure(R.string.user_info_update_cancel);
            }
        }).setCanceledOnTouchOutside(true);


        // Removes any earlier pending timeout first so only one 30-second timer runs per upload.
        uploadTimeoutHandler.removeCallbacks(uploadTimeoutTask);
        uploadTimeoutHandler.postDelayed(uploadTimeoutTask, UPLOAD_TIMEOUT);

        // Uploads the file as image/jpeg; the future is kept so showUploadFailure can abort it.
        uploadFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        uploadFuture.setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String url, Throwable exception) {
                // Only code 200 with a non-empty URL proceeds to write that URL into the NIM user
                // info's avatar field.
                if (code == 200 && !TextUtils.isEmpty(url)) {
                    //上传头像地址已回调,修改云信个人信息中头像字段
                    UserInfoUpdater.updateUserInfo2(UserInfoFieldEnum.AVATAR, url, new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            // On success onUploadFinished hides the dialog and redraws the avatar
                            // from the updated user info.
                            if (code == 200) {
                                //修改成功
                                Toast.makeText(PersonalDataActivity.this, R.string.head_update_success, Toast.LENGTH_SHORT).show();
                                onUploadFinished();
                            } else {
                                Toast.makeText(PersonalDataActivity.this, R.string.head_update_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // Upload failure ends the session the same way as success, but with a failure
                    // toast.
                    Toast.makeText(PersonalDataActivity.this, R.string.user_info_update_failed, Toast.LENGTH_SHORT).show();
                    onUploadFinished();
                }
            }
        });
    }

    /**
     * Non-null only while an upload is running; showUploadFailure uses that to ignore a cancel or
     * timeout after the upload has finished.
     */
    AbortableFuture<String> uploadFuture;

    private final Handler uploadTimeoutHandler = new Handler();

    /**
     * Fires UPLOAD_TIMEOUT milliseconds after the upload starts and reports it as a failed update.
     */
    private Runnable uploadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            showUploadFailure(R.string.user_info_update_failed);
        }
    };

    private void showUploadFailure(int resId) {
        // A null future means the upload already finished, so no toast is shown and the dialog is
        // left alone.
        if (uploadFuture != null) {
            uploadFuture.abort();
        } else {
            return;
        }

        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        onUploadFinished();
    }

    private void onUploadFinished() {
        // Clearing the future here makes any later timeout or cancel a no-op in showUploadFailure.
        uploadFuture = null;
        ProgressDialogHelper.dismissProgressDialog();
        refreshHeaderAvatar();
    }

    /**
     * Same lookup as in bindEmployee but keyed on userId, so it picks up the avatar just written
     * to the user info.
     */
    private void refreshHeaderAvatar() {//刷新头像
        if (!TextUtils.isEmpty(userId)) {
            userInfo = (NimUserInfo) TeamDataCache.getUserInfoProvider().getUserInfo(userId);
            if (userInfo == null) {
                TeamDataCache.getUserInfoProvider().getUserInfoFromRemote(userId, new SimpleCallback<NimUserInfo>() {
                    @Override
                    public void onResult(boolean success, NimUserInfo userinfo, int code) {
                        if (success) {
                            userInfo = userinfo;
                            loadHeaderAvatar(userInfo, avatarSize);
                        }
                    }
                });
            } else {
                loadHeaderAvatar(userInfo, avatarSize);

            }
        } else {
            ivHeader.setVisibility(View.GONE);
            shortName.setVisibility(View.VISIBLE);
        }
    }


    //非企业邮箱才可以修改
    public boolean isPersonalEmail(String email ){

        return TextUtils.isEmpty(email) ? true : !email.contains("@corp.example");
    }

    //性别选弹出框
    private void showGenderDialog(){

        // The dialog window gets a fully transparent background so the inflated layout's own shape
        // shows through.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.over_dialog_style);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gender_select, null);
        TextView tvMan = view.findViewById(R.id.tvMan);
        TextView tvWoman = view.findViewById(R.id.tvWoman);
        TextView tvCancle = view.findViewById(R.id.tvCancle);

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both choices send the literal "男" or "女" as the gender value and close the sheet
                // right away, before the server answers.
                editField = "gender";
                newGender = "男";
                updatePersonalInfo(editField,newGender);
                bottomSheetDialog.dismiss();
            }
        });

        tvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editField = "gender";
                newGender = "女";
                updatePersonalInfo(editField,newGender);
                bottomSheetDialog.dismiss();
            }
        });

    }




///// 开始修改资料

    private String editField;//修改的字段名称
    private EmployeeBean employee;//需要修改的用户
    /**
     * 修改个人资料
     * @param field 修改的字段 email,telephone,birthday,gender
     * @param value 修改的值
     */
    public void updatePersonalInfo(String field, String value ) {

        // Builds a request with userId and userCode plus only the field named by field; a name
        // matching none of the branches sends just the ids. The first subscribeOn runs the call on
        // the io scheduler, the later mainThread one only moves doOnSubscribe, and results are
        // delivered on the main thread through bindToLifecycle into updateResultCallback.
        UpdatePersonalInfoReq updatePersonalInfoReq = new UpdatePersonalInfoReq();
        updatePersonalInfoReq.setUserId(userId);
        updatePersonalInfoReq.setUserCode(userCode);
        if(field.equals("email")){
            updatePersonalInfoReq.setEmail(value);
        }else if(field.equals("telephone")) {
            updatePersonalInfoReq.setTelephone(value);
        }else if("birthday".equals(field)) {
            updatePersonalInfoReq.setBirthday(value);
        }else if("telephone".equals(field)) {
            updatePersonalInfoReq.setTelephone(value);
        }else if("gender".equals(field)) {
            updatePersonalInfoReq.setGender(value);
        }


        ((AccountApi) RetrofitFactory.getInstance(AccountApi.class))
                .updatePersonalInfo(updatePersonalInfoReq)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(updateResultCallback);


    }


    /**
     * Shared by every update request, so which field it patches is decided by editField at the
     * time the response arrives, not when the request was sent.
     */
    SubscriberResultCallback<BaseBean<LoginResp>> updateResultCallback = new SubscriberResultCallback<BaseBean<LoginResp>>() {
        @Override
        public void onSuccess(Object data) {
            MyToastUtils.showSucessToast("修改成功");
            // Patches the cached employee and the matching view, then writes the login bean back
            // so later onResume calls and other screens see the new value.
            if (STOApplication.getLoginBean() != null && STOApplication.getLoginBean().getLoginResp() != null) {
                LoginBean loginInfo = STOApplication.getLoginBean();
                LoginResp loginResp = STOApplication.getLoginBean().getLoginResp();

                if(TextUtils.equals(editField,"email")){
                    employee.setEmail(newEmail);
                    commonEmail.setNotesText(newEmail);
                }else if (TextUtils.equals(editField,"birthday")){
                    employee.setBirthday(newBirthday);
                    commonBirthday.setNotesText(newBirthday);
                }else if (TextUtils.equals(editField,"gender")){
                    employee.setGender(newGender);
                    commonGender.setNotesText(newGender);
                }else if (TextUtils.equals(editField,"telephone")){
                    employee.setTelephone(newTelephone);
                    // Same 3-plus-rest split as in onActivityResult, e.g. "05712345678" becomes
                    // "057-12345678".
                    String telephoneh = newTelephone.substring(0,3);
                    String telephonet = newTelephone.substring(3,newTelephone.length());
                    commonMachineNumber.setNotesText(telephoneh + "-" + telephonet);
                }

                // Requires employee to be non-null, which holds only if onResume found an employee
                // in the login bean.
                loginResp.setEmployee(employee);
                loginInfo.setLoginResp(loginResp);
                STOApplication.getInstance().saveLoginUser(loginInfo);
            }

        }

        @Override
        public void onErr(String err, String msg, Object data) {
            // Server errors show the server's message as a warning toast and leave the cached
            // employee and views unchanged.
            MyToastUtils.showWarnToast(msg);
        }

        @Override
        public void onFinish() {
            // Runs after both success and error to dismiss the base class loading indicator.
            PersonalDataActivity.this.hideLoading2();
        }
    };
}
