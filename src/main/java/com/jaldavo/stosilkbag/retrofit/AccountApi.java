/*
 * Retrofit service interface that maps the app's HTTP endpoints to Java methods. Retrofit
 * generates the implementation, and each method returns an RxJava Observable that makes the
 * request when subscribed. Most replies are wrapped in BaseBean<T>, with T the payload type parsed
 * by the configured converter; uploadPictures uses HttpResult instead. Many methods pin JSON
 * Content-Type and Accept headers. Several paths are shared by two or three methods with different
 * bodies or reply types, so a server-side change to one path can affect several methods.
 */
package com.jaldavo.stosilkbag.retrofit;

import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BindDeviceBean;
import com.jaldavo.stosilkbag.module.ConfigEntity;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.PictureBean;
import com.jaldavo.stosilkbag.module.cainiao.BaseNetGrant;
import com.jaldavo.stosilkbag.module.cainiao.BaseNetStock;
import com.jaldavo.stosilkbag.module.cainiao.CustomerGrant;
import com.jaldavo.stosilkbag.module.cainiao.CustomerStock;
import com.jaldavo.stosilkbag.module.cainiao.SearchInfo;
import com.jaldavo.stosilkbag.module.words.DisturbMsgReq;
import com.jaldavo.stosilkbag.module.words.MsgDetailBean;
import com.jaldavo.stosilkbag.module.words.MsgInfoBean;
import com.jaldavo.stosilkbag.module.words.MsgInputBean;
import com.jaldavo.stosilkbag.module.words.MsgThemeBean;
import com.jaldavo.stosilkbag.module.words.MsgTypeBean;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.module.words.ReciverMsgBean;
import com.jaldavo.stosilkbag.retrofit.req.ChangePasswordReq;
import com.jaldavo.stosilkbag.retrofit.req.CollectionPersonBean;
import com.jaldavo.stosilkbag.retrofit.req.ConfirmPhoneVerifyReq;
import com.jaldavo.stosilkbag.retrofit.req.ConformPhoneReq;
import com.jaldavo.stosilkbag.retrofit.req.CreateTeamReq;
import com.jaldavo.stosilkbag.retrofit.req.FaceLoginReq;
import com.jaldavo.stosilkbag.retrofit.req.FeedBackListReq;
import com.jaldavo.stosilkbag.retrofit.req.LoginByPhoneReq;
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
 * Two method names are overloaded, sendVerifyCode and sendResetPasswordVerificationCodeV2, and
 * each pair differs only by parameter type, String against ResetPswReq, so a caller passing a
 * literal null must cast it to pick an overload.
 */
public interface AccountApi {

    /**
     * This path has no leading slash, so it is resolved against the base URL's path. Paths
     * starting with "/" drop any path in the base URL and go from the host root. This interface
     * mixes both forms, so if the base URL carries a path segment, only the relative endpoints
     * follow it.
     */
    @GET("face-app/config/getConfigs")
    Observable<BaseBean<List<ConfigEntity>>> getConfigs();

    /**
     * Password login; LoginReq is serialised as the JSON body, and the reply payload is LoginResp.
     */
    @POST("/face-jn/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> login(@Body LoginReq loginReq);

    /**
     * Same LoginResp reply as login, but the body is FaceLoginReq; inputFace posts the same
     * request type to the faceset add path.
     */
    @POST("/face-jn/login/face")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> faceLogin(@Body FaceLoginReq loginReq);

    /**
     * This method and loginByPhone hit different paths, "/mobile/v2" and "/mobile", with different
     * request types. Switching one for the other changes both the endpoint and the body shape.
     */
    @POST("/face-jn/login/mobile/v2")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> mobileLogin(@Body MobileLoginReq loginReq);

    /**
     * Posts to the same path as loginByMobile further down, which sends a Map instead of
     * LoginByPhoneReq; both parse LoginResp.
     */
    @POST("/face-jn/login/mobile")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> loginByPhone(@Body LoginByPhoneReq loginReq);

    /**
     * The full endpoint comes from the url argument at call time, not from an annotation.
     * thumbnail is appended as a query parameter, and each element of image becomes a separate
     * multipart part. The reply is wrapped in HttpResult, not BaseBean.
     */
    @Multipart
    @POST
    Observable<HttpResult<List<PictureBean>>> uploadPictures(@Url String url, @Query("thumbnail") boolean thumbnail, @Part List<MultipartBody.Part> image);

    /**
     * Takes a raw RequestBody, so the caller builds the bytes itself and the converter does not
     * serialise this body.
     */
    @POST("/face-app/feedback/addFeedback")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> addFeedback(@Body RequestBody loginReq);

    /**
     * Feedback list query sent as a FeedBackListReq JSON body; the payload is FeedBackListResp.
     */
    @POST("/face-app/feedback/getFeedbackList")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<FeedBackListResp>> getFeedbackList(@Body FeedBackListReq loginReq);

    /**
     * Logout is a GET with no parameters and no body; the reply payload is EmptyResp.
     */
    @GET("/face-jn/logout")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> logout();

    /**
     * Returns ArrayList<AppMenuBean>, the same reply type as listAllAuthorityApps,
     * listAuthorityAppWithBoard and updateCommonApps.
     */
    @GET("/face-jn/authority/appWithPublic")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ArrayList<AppMenuBean>>> listAppsWithPublic();

    /**
     * Parameterless GET on a path of its own, parsed into the same ArrayList<AppMenuBean> type as
     * listAppsWithPublic.
     */
    @GET("/face-jn/authority/app/all")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ArrayList<AppMenuBean>>> listAllAuthorityApps();

    /**
     * setPassword posts to this same path with a different body and reply type, so a change
     * to the server contract here affects both.
     */
    @POST("/face-jn/employee/password/change")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> changePassword(@Body ChangePasswordReq loginReq);

    /**
     * The overload sendVerifyCode(String) below uses a different path and sends mobile as a query;
     * Java picks between them by argument type.
     */
    @POST("/face-jn/employee/password/reset/verification_code")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> sendVerifyCode(@Body ResetPswReq loginReq);

    /**
     * Posts the same ResetPswReq type as sendVerifyCode and the POST form of
     * sendResetPasswordVerificationCodeV2, but to the reset path; the reply is parsed as
     * SendVerifyCodeResp.
     */
    @POST("/face-jn/employee/password/reset")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> resetPassword(@Body ResetPswReq loginReq);

    /**
     * This uses the same endpoint as changePassword, but the reply is parsed as SendVerifyCodeResp
     * instead of EmptyResp.
     */
    @POST("/face-jn/employee/password/change")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> setPassword(@Body ResetPswByOldPswReq loginReq);

    /**
     * Reuses LoginReq as the body, so whatever fields login sends are also sent here.
     */
    @POST("/face-jn/employee/password/validate")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> checkPassword(@Body LoginReq loginReq);

    /**
     * Posts CollectionPersonBean to the add path; getCollectionStatus reads the state back as a
     * Boolean.
     */
    @POST("/face-jn/employeeAsterisk/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> addCollection(@Body CollectionPersonBean person);

    /**
     * Same path as cancelStar below; this one sends a CollectionPersonBean body and expects
     * EmptyResp, while cancelStar sends only a query and expects a Boolean.
     */
    @POST("/face-jn/employeeAsterisk/cancel")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> removeCollection(@Body CollectionPersonBean person);

    /**
     * A POST with no body: Retrofit sends the id as the asteriskId query parameter and parses a
     * Boolean payload.
     */
    @POST("/face-jn/employeeAsterisk/cancel")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<Boolean>> cancelStar(@Query("asteriskId") String id);

    /**
     * id fills the {asteriskId} segment and is URL-encoded by Retrofit, so a value containing "/"
     * stays one segment.
     */
    @GET("/face-jn/employeeAsterisk/whetherAsterisk/{asteriskId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<Boolean>> getCollectionStatus(@Path("asteriskId") String id);

    /**
     * Uses the face-sxz prefix, unlike the face-jn paths around it, and the reply is a LoginResp
     * rather than EmptyResp.
     */
    @POST("/face-sxz/employee/mobile/confirm")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> confirmMobile(@Body ConformPhoneReq loginReq);

    /**
     * The phone number travels in the query string of a GET, not in a body.
     */
    @GET("/face-jn/login/mobile/verification_code")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> sendVerifyCode(@Query("mobile") String mobile);

    /**
     * Same face-sxz prefix as confirmMobile; the body is ConfirmPhoneVerifyReq and the payload
     * SendVerifyCodeResp.
     */
    @POST("/face-sxz/employee/mobile/verification/code")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> sendMobileVerificationCode(@Body ConfirmPhoneVerifyReq loginReq);

    /**
     * Posts UpdateMobileReq to the face-sxz update path; the payload is EmptyResp.
     */
    @POST("/face-sxz/employee/mobile/update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> updateMobile(@Body UpdateMobileReq loginReq);

    /**
     * Posts FaceLoginReq, the body type faceLogin also uses, to the faceset add path; deleteFace
     * is the matching GET on the empty path.
     */
    @POST("/face-jn/faceset/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> inputFace(@Body FaceLoginReq loginReq);

    /**
     * userId is sent as a query parameter on a GET.
     */
    @GET("/face-jn/faceset/empty")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> deleteFace(@Query("userId") String userId);

    /**
     * Unlike most methods here, no Accept or Content-Type headers are set. pageNum and pageSize
     * are primitives, so both are always present.
     */
    @GET("/face-app/news/getNewsList")
    Observable<BaseBean<MessageBeanResp>> getNewsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * id fills the {id} segment, and Retrofit URL-encodes it before sending.
     */
    @GET("/face-app/news/getById/{id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<NewsResp>> getNewsById(@Path("id") String id);

    /**
     * Takes no arguments; the reply payload is CheckVersionResp.
     */
    @GET("/face-app/system_version/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<CheckVersionResp>> checkVersion();

    /**
     * The path id selects the employee; the payload is OrganizationUserBean, the same type
     * SelectMoreMessages collects in its users list.
     */
    @GET("/face-app/basicInfo/searchEmployeeById/{id}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<OrganizationUserBean>> getEmployeeById(@Path("id") String id);

    //1.根据编码查询员工的设置，图片上传的设置
    @GET("/face-jn/employeeAppSetting/query")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<CommAppsResp>> getCommonAppSettings(@Query("code") String code);

    //2.根据编码查询最新分享数据
    @GET("/face-app/config/getConfigs/code")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ShareDataResp>> getShareInfo(@Query("code") String code);

    //3.1保存员工设置图片上传
    @POST("/face-jn/employeeAppSetting/update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> updateCommApp(@Body UpdateCommAppReq loginReq);

    //查询用户所有待办事项
    @GET("/face-jn/firstPage/getUndoItemsCount")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ItemsCountData>> getUndoItemsCount();

    //1. 根据类型获取消息分类数量
    @GET("face-app/message/getMessageInfoByType")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<List<MsgInfoBean>>> getMsgInfoByType(@Query("source") String source, @Query("type") String type, @Query("siteId") String siteId, @Query("userId") String userId, @Query("distribution") String distribution, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //3.通知备注
    @POST("face-app/message/addMessage")
    Observable<BaseBean<Object>> addMessage(@Body MsgInputBean bean);

    //4.免打扰
    @POST("face-app/message/messageDistribution")
    Observable<BaseBean<String>> messageDistribution(@Body DisturbMsgReq bean);

    //5.获取消息类型
    @GET("face-app/message/getMessageType")
    Observable<BaseBean<List<MsgTypeBean>>> getMsgType(@Query("source") String source);

    //6.获取通知主题
    @GET("face-app/message/getMessageThemeByType")
    Observable<BaseBean<List<MsgThemeBean>>> getMsgTheme(@Query("source") String source, @Query("messageTypeId") String messageTypeId, @Query("messageTheme") String messageTheme);

    //7.根据编码获取一组或者多组消息分类数量
    @GET("face-app/message/getMessageInfo")
    Observable<BaseBean<List<MsgInfoBean>>> getMsgInfoByCode(@Query("source") String source, @Query("billCode") String billCode);

    //8.获取消息详情
    @GET("face-app/message/getMessageDetail")
    Observable<BaseBean<MsgDetailBean>> getMessageDetail(@Query("source") String source, @Query("messageId") String messageId);

    //9.回复消息
    @POST("face-app/message/replyMessage")
    Observable<BaseBean<String>> replyMessage(@Body ReciverMsgBean reciverMsgBean);

    //收件分布信息(主要为站点)
    @GET("face-app/basicInfo/fuzzySearchBaseOrganizeFromEs")
    Observable<BaseBean<List<Organize>>> searchBaseOrganize(@Query("index") String index, @Query("categoryCode") String categoryCode, @Query("parentId") String parentId, @Query("returnId") boolean returnId);

    /**
     * Same path and body type as updatePersonalInfo at the end, but this one parses EmptyResp
     * instead of LoginResp; the two names differ only in the spelling "Personnal".
     */
    @POST("/face-jn/personalInfo/updatePersonnalInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> updatePersonnalInfo(@Body UpdatePersonalInfoReq personalInfoReq);

    /**
     * The email goes out as a query on a GET, and the reply carries no payload beyond EmptyResp.
     */
    @GET("/face-jn/personalInfo/getVerificationCodeByEmail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> getEmailVerificationCode(@Query("email") String email);

    /**
     * Posts UpdateEmailByVerificationCodeReq; it shares a path prefix with
     * getEmailVerificationCode, but nothing here makes a caller call that method first.
     */
    @POST("/face-jn/personalInfo/updateEmailByVerificationCode")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> updateEmailByVerificationCode(@Body UpdateEmailByVerificationCodeReq personalInfoReq);

    /**
     * Parameterless GET whose reply uses the same ArrayList<AppMenuBean> type as the other
     * app-list methods.
     */
    @GET("/face-jn/firstPage/getAuthorityAppWithBoard")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ArrayList<AppMenuBean>>> listAuthorityAppWithBoard();

    /**
     * This relative path targets the face-push prefix rather than face-app or face-jn, and it is
     * resolved against the base URL's path.
     */
    @GET("face-push/push/notice/repush")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> repushNotice(@Query("registrationID") String registrationId);

    /**
     * Posts CreateTeamReq; the payload is a bare String rather than a structured type.
     */
    @POST("/face-jn/neteaseIm/createTeam")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> createTeam(@Body CreateTeamReq createTeamReq);

    /**
     * Relative path and no fixed headers; both query values go out under their own names,
     * including the lower-case cusname key.
     */
    @GET("face-jn/cainiao/customer/queryCus")
    Observable<BaseBean<SearchInfo>> getCusList(@Query("loginSite") String loginSite, @Query("cusname") String cusname);

    /**
     * Sends loginSite and chars under keys of the same names; the reply type SearchInfo matches
     * getCusList.
     */
    @GET("face-jn/cainiao/customer/querySite")
    Observable<BaseBean<SearchInfo>> getSitetList(@Query("loginSite") String loginSite, @Query("chars") String chars);

    /**
     * The query key, not the Java parameter name, decides what is sent. The second argument, named
     * cusname, goes out as startDate. cPage and queryCount are passed as strings.
     */
    @GET("face-jn/cainiao/customer/queryGrantInfo")
    Observable<BaseBean<CustomerGrant>> getCustomerGrantList(@Query("loginSite") String loginSite, @Query("startDate") String cusname, @Query("endDate") String endDate, @Query("searchSite") String searchSite, @Query("cusName") String cusName, @Query("remark") String remark, @Query("cPage") String cPage, @Query("queryCount") String queryCount);

    /**
     * The second argument, named cusname, goes out as loginSiteName.
     */
    @GET("face-jn/cainiao/customer/queryStock")
    Observable<BaseBean<CustomerStock>> getCustomerStockList(@Query("loginSite") String loginSite, @Query("loginSiteName") String cusname, @Query("searchSite") String searchSite, @Query("searchSiteName") String searchSiteName, @Query("cusName") String cusName, @Query("remark") String remark, @Query("cPage") String cPage, @Query("queryCount") String queryCount);

    /**
     * Parameter names do not match keys here. loginSite is sent as startTime, startDate as
     * endTime, cusname as cusite, searchSite as useSiteNet, and searchSiteName as grantSiteNet.
     */
    @GET("face-jn/cainiao/site/queryGrantInfo")
    Observable<BaseBean<BaseNetGrant>> getNetGrantList(@Query("startTime") String loginSite, @Query("endTime") String startDate, @Query("cusite") String cusname, @Query("useSiteNet") String searchSite, @Query("grantSiteNet") String searchSiteName, @Query("cPage") String cPage, @Query("queryCount") String queryCount);

    /**
     * loginSite is sent as cusite and searchSiteName as siteName.
     */
    @GET("face-jn/cainiao/site/queryStockInfo")
    Observable<BaseBean<BaseNetStock>> getNetStockList(@Query("cusite") String loginSite, @Query("siteName") String searchSiteName, @Query("cPage") String cPage, @Query("queryCount") String queryCount);

    /**
     * Every value goes into the query string of a GET, and arguments map by position. startDate is
     * orderNo, cusname is grantDate, searchSite is typename, cusName is useSiteNet, remark is
     * grantNum, cPage is price, queryCount is money, and remark1 fills the remark key.
     */
    @GET("face-jn/cainiao/site/grant")
    Observable<BaseBean<String>> addNetGrant(@Query("loginSite") String loginSite, @Query("orderNo") String startDate, @Query("grantDate") String cusname, @Query("typename") String searchSite, @Query("useSiteNet") String cusName, @Query("grantNum") String remark, @Query("price") String cPage, @Query("money") String queryCount, @Query("remark") String remark1, @Query("operator") String operator);

    /**
     * Sends the same keys as getCustomerGrantList, but here every Java parameter name matches its
     * query key, startDate included.
     */
    @GET("face-jn/cainiao/admin/queryCustomerGrantInfo")
    Observable<BaseBean<CustomerGrant>> getBaseCustomerGrantList(@Query("loginSite") String loginSite, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("searchSite") String searchSite, @Query("cusName") String cusName, @Query("remark") String remark, @Query("cPage") String cPage, @Query("queryCount") String queryCount);

    /**
     * Same keys as getCustomerStockList, with parameter names matching the keys; the reply type is
     * CustomerStock.
     */
    @GET("face-jn/cainiao/admin/queryCustomerStock")
    Observable<BaseBean<CustomerStock>> getBaseCustomerStockList(@Query("loginSite") String loginSite, @Query("loginSiteName") String loginSiteName, @Query("searchSite") String searchSite, @Query("searchSiteName") String searchSiteName, @Query("cusName") String cusName, @Query("remark") String remark, @Query("cPage") String cPage, @Query("queryCount") String queryCount);

    /**
     * Its keys differ from getNetGrantList: this one sends loginSite, startDate, endDate, useSite
     * and the lower-case sendsite, so the two methods are not interchangeable.
     */
    @GET("face-jn/cainiao/admin/querySiteGrantInfo")
    Observable<BaseBean<BaseNetGrant>> getBaseNetGrantList(@Query("loginSite") String loginSite, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("useSite") String useSite, @Query("sendsite") String sendsite, @Query("cPage") String cPage, @Query("queryCount") String queryCount);

    /**
     * Retrofit sends each key exactly as written, so sendSite here and sendsite in
     * getBaseNetGrantList go out as different keys.
     */
    @GET("face-jn/cainiao/admin/querySiteStock")
    Observable<BaseBean<BaseNetStock>> getBaseNetStockList(@Query("loginSite") String loginSite, @Query("loginSiteName") String loginSiteName, @Query("sendSite") String sendSite, @Query("sendSiteName") String sendSiteName, @Query("cPage") String cPage, @Query("queryCount") String queryCount);

    //上报应用启动
    @POST("face-app/appStart/report")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> reportAppStart(@Body Map<String, Object> info);

    //员工设置
    @GET("/face-jn/employeeAppSetting/query")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SettingsResp>> getSettings(@Query("code") String code);

    /**
     * Same path as updateCommApp and updateCommonApps; this one takes a free-form Map, so its keys
     * are not checked at compile time, and the reply is EmptyResp.
     */
    @POST("/face-jn/employeeAppSetting/update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> updateSettings(@Body Map<String, Object> requestParams);

    //常用应用设置
    @POST("/face-jn/employeeAppSetting/update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<ArrayList<AppMenuBean>>> updateCommonApps(@Body UpdateCommAppReq request);

    //新设备验证登录
    @POST("/face-jn/login/mobile")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> loginByMobile(@Body Map<String, String> requestParams);

    //微信授权登录
    @POST("/face-jn/login/wechat")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> loginWithParams(@Body Map<String, String> params);

    //手机验证
    @GET("/face-jn/login/mobile/verification_code/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<String>> checkVerifyCode(@Query("mobile") String mobile, @Query("validateCode") String validateCode);

    //重置密码
    @GET("/face-jn/employee/password/reset/verification_code/v2")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> sendResetPasswordVerificationCodeV2(@Query("mobile") String mobile);

    /**
     * POST form of the GET method above on the same path: this one sends ResetPswReq as a body,
     * while the other sends mobile as a query.
     */
    @POST("/face-jn/employee/password/reset/verification_code/v2")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<SendVerifyCodeResp>> sendResetPasswordVerificationCodeV2(@Body ResetPswReq resetPswRequest);

    //常用设备
    @GET("/face-jn/employee/device/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<List<BindDeviceBean>>> getBindDevices();

    /**
     * Unbinding posts a free-form Map and parses a List<BindDeviceBean> payload, the same type
     * getBindDevices reads.
     */
    @POST("/face-jn/employee/device/unbind")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<List<BindDeviceBean>>> unbindDevice(@Body Map<String, String> params);

    //微信绑定
    @GET("/face-jn/employee/wechat/bindStatus")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<WeChatInfoBean>> getWechatBindStatus();

    /**
     * Posts a free-form Map and parses WeChatInfoBean, the same type getWechatBindStatus returns.
     */
    @POST("/face-jn/employee/wechat/bind")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<WeChatInfoBean>> bindWechat(@Body Map<String, String> params);

    /**
     * A POST with neither body nor parameters; the payload is an untyped Map<String, Object>, so
     * callers look up its keys by name.
     */
    @POST("/face-jn/employee/wechat/unbind")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<Map<String, Object>>> unbindWechat();

    //个人信息
    @POST("/face-jn/personalInfo/updatePersonnalInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> updatePersonalInfo(@Body UpdatePersonalInfoReq updatePersonalInfoReq);

}
