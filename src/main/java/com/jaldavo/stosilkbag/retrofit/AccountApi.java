package com.jaldavo.stosilkbag.retrofit;

import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BindDeviceBean;
import com.jaldavo.stosilkbag.module.ConfigEntity;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.PictureBean;
import com.jaldavo.stosilkbag.retrofit.req.CollectionPersonBean;
import com.jaldavo.stosilkbag.retrofit.req.ConfirmPhoneVerifyReq;
import com.jaldavo.stosilkbag.retrofit.req.ConformPhoneReq;
import com.jaldavo.stosilkbag.retrofit.req.CreateTeamReq;
import com.jaldavo.stosilkbag.retrofit.req.FaceLoginReq;
import com.jaldavo.stosilkbag.retrofit.req.FeedBackListReq;
import com.jaldavo.stosilkbag.retrofit.req.LoginReq;
import com.jaldavo.stosilkbag.retrofit.req.MobileLoginReq;
import com.jaldavo.stosilkbag.retrofit.req.ResetPswByOldPswReq;
import com.jaldavo.stosilkbag.retrofit.req.ResetPswReq;
import com.jaldavo.stosilkbag.retrofit.req.UpdateCommAppReq;
import com.jaldavo.stosilkbag.retrofit.req.UpdateEmailByVerificationCodeReq;
import com.jaldavo.stosilkbag.retrofit.req.UpdateMobileReq;
import com.jaldavo.stosilkbag.retrofit.req.UpdatePersonalInfoReq;
import com.jaldavo.stosilkbag.retrofit.resp.CheckVersionResp;
import com.jaldavo.stosilkbag.retrofit.resp.CommAppsResp;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.retrofit.resp.FeedBackListResp;
import com.jaldavo.stosilkbag.retrofit.resp.ItemsCountData;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;
import com.jaldavo.stosilkbag.retrofit.resp.MessageBeanResp;
import com.jaldavo.stosilkbag.retrofit.resp.NewsResp;
import com.jaldavo.stosilkbag.retrofit.resp.SendVerifyCodeResp;
import com.jaldavo.stosilkbag.retrofit.resp.SettingsResp;
import com.jaldavo.stosilkbag.retrofit.resp.ShareDataResp;
import com.jaldavo.stosilkbag.retrofit.resp.WeChatInfoBean;
import com.jaldavo.stosilkbag.utils.HttpResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 账号、登录、个人信息、应用设置等接口
 */
public interface AccountApi {

    //系统配置
    @GET("face-app/config/getConfigs")
    Observable<BaseBean<List<ConfigEntity>>> getConfigs();

    //上报应用启动
    @POST("face-app/appStart/report")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> reportAppStart(@Body Map<String, Object> info);

    //员工设置
    @GET("/face-jn/employeeAppSetting/query")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SettingsResp>> getSettings(@Query("code") String code);

    @POST("/face-jn/employeeAppSetting/update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> updateSettings(@Body Map<String, Object> requestParams);

    //常用应用设置
    @GET("/face-jn/employeeAppSetting/query")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<CommAppsResp>> getCommonAppSettings(@Query("code") String code);

    @POST("/face-jn/employeeAppSetting/update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ArrayList<AppMenuBean>>> updateCommonApps(@Body UpdateCommAppReq request);

    @POST("/face-jn/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> login(@Body LoginReq req);

    @POST("/face-jn/login/mobile/v2")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> mobileLogin(@Body MobileLoginReq req);

    //新设备验证登录
    @POST("/face-jn/login/mobile")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> loginByMobile(@Body Map<String, String> requestParams);

    //微信授权登录
    @POST("/face-jn/login/wechat")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> loginWithParams(@Body Map<String, String> params);

    @POST("/face-jn/login/face")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> faceLogin(@Body FaceLoginReq req);

    @POST("/face-jn/faceset/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> inputFace(@Body FaceLoginReq req);

    @GET("/face-jn/faceset/empty")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> deleteFace(@Query("userId") String userId);

    @POST("/face-jn/employee/password/validate")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> checkPassword(@Body LoginReq req);

    //确认手机号
    @GET("/face-jn/login/mobile/verification_code")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> getVerificationCode(@Query("mobile") String mobile);

    @POST("/face-sxz/employee/mobile/confirm")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> confirmMobile(@Body ConformPhoneReq req);

    //更换手机号
    @POST("/face-sxz/employee/mobile/verification/code")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> sendMobileVerificationCode(@Body ConfirmPhoneVerifyReq req);

    @POST("/face-sxz/employee/mobile/update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> updateMobile(@Body UpdateMobileReq req);

    //手机验证
    @GET("/face-jn/login/mobile/verification_code")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> sendVerifyCode(@Query("mobile") String mobile);

    @GET("/face-jn/login/mobile/verification_code/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> checkVerifyCode(@Query("mobile") String mobile, @Query("validateCode") String validateCode);

    //重置密码
    @POST("/face-jn/employee/password/reset/verification_code")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> sendVerifyCode(@Body ResetPswReq resetPswReq);

    @GET("/face-jn/employee/password/reset/verification_code/v2")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> sendResetPasswordVerificationCodeV2(@Query("mobile") String mobile);

    @POST("/face-jn/employee/password/reset/verification_code/v2")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> sendResetPasswordVerificationCodeV2(@Body ResetPswReq resetPswRequest);

    @POST("/face-jn/employee/password/reset")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> resetPassword(@Body ResetPswReq resetPswReq);

    //修改默认密码
    @POST("/face-jn/employee/password/change")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> setPassword(@Body ResetPswByOldPswReq request);

    //常用设备
    @GET("/face-jn/employee/device/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<List<BindDeviceBean>>> getBindDevices();

    @POST("/face-jn/employee/device/unbind")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<List<BindDeviceBean>>> unbindDevice(@Body Map<String, String> params);

    //微信绑定
    @GET("/face-jn/employee/wechat/bindStatus")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<WeChatInfoBean>> getWechatBindStatus();

    @POST("/face-jn/employee/wechat/bind")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<WeChatInfoBean>> bindWechat(@Body Map<String, String> params);

    @POST("/face-jn/employee/wechat/unbind")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<Map<String, Object>>> unbindWechat();

    //个人信息
    @POST("/face-jn/personalInfo/updatePersonnalInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> updatePersonalInfo(@Body UpdatePersonalInfoReq updatePersonalInfoReq);

    @GET("/face-jn/personalInfo/getVerificationCodeByEmail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> getEmailVerificationCode(@Query("email") String email);

    @POST("/face-jn/personalInfo/updateEmailByVerificationCode")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> updateEmailByVerificationCode(@Body UpdateEmailByVerificationCodeReq req);

    //员工信息
    @GET("/face-app/basicInfo/searchEmployeeById/{id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<OrganizationUserBean>> getEmployeeById(@Path("id") String userId);

    @GET("/face-app/basicInfo/searchEmployeeById/{id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<OrganizationUserBean>> getOrganizationUser(@Path("id") String loginid);

    //星标同事
    @GET("/face-jn/employeeAsterisk/whetherAsterisk/{asteriskId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<Boolean>> getCollectionStatus(@Path("asteriskId") String blockId);

    @POST("/face-jn/employeeAsterisk/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> addCollection(@Body CollectionPersonBean bean);

    @POST("/face-jn/employeeAsterisk/cancel")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> removeCollection(@Body CollectionPersonBean bean);

    @POST("/face-jn/neteaseIm/createTeam")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> createTeam(@Body CreateTeamReq req);

    //应用
    @GET("/face-jn/authority/appWithPublic")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ArrayList<AppMenuBean>>> listAppsWithPublic();

    @GET("/face-jn/authority/app/all")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ArrayList<AppMenuBean>>> listAllAuthorityApps();

    @GET("/face-jn/firstPage/getAuthorityAppWithBoard")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ArrayList<AppMenuBean>>> listAuthorityAppWithBoard();

    @GET("/face-jn/firstPage/getUndoItemsCount")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ItemsCountData>> getUndoItemsCount();

    //版本检查
    @GET("/face-app/system_version/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<CheckVersionResp>> checkVersion();

    //分享内容
    @GET("/face-app/config/getConfigs/code")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ShareDataResp>> getShareInfo(@Query("code") String code);

    //消息中心
    @GET("/face-app/news/getNewsList")
    Observable<BaseBean<MessageBeanResp>> getNewsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("/face-app/news/getById/{id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<NewsResp>> getNewsById(@Path("id") String newsId);

    //推送补发
    @GET("face-push/push/notice/repush")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> repushNotice(@Query("registrationID") String regId);

    //意见反馈
    @POST("/face-app/feedback/addFeedback")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> addFeedback(@Body RequestBody body);

    @POST("/face-app/feedback/getFeedbackList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<FeedBackListResp>> getFeedbackList(@Body FeedBackListReq req);

    @Multipart
    @POST
    Observable<HttpResult<List<PictureBean>>> uploadPictures(@Url String url, @Query("thumbnail") boolean thumbnail, @Part List<MultipartBody.Part> parts);
}
