/*
 * Declares Retrofit endpoints for changing a password, requesting an email verification code,
 * fuzzy organization search, the audit list, messages by bill code and a parse-failure summary.
 * Each method returns an RxJava Observable of BaseBean wrapping the payload, and the request is
 * made only when that Observable is subscribed. Paths that start with a slash resolve from the
 * host root and drop any path in the base URL. The others resolve relative to the base URL, so the
 * two kinds reach different addresses when the base URL carries a path.
 */
package com.jaldavo.stosilkbag.retrofit;

import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.ParsingBean;
import com.jaldavo.stosilkbag.module.verify.VerifyAuditList;
import com.jaldavo.stosilkbag.module.words.MsgInfoBean;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.retrofit.req.ChangePasswordReq;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.retrofit.resp.LoginResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 修改密码、邮箱验证码、审核列表、留言查询、解析失败汇总接口
 */
public interface ApiService {

    /**
     * The ChangePasswordReq is written as the request body by the configured converter, which has
     * to emit JSON to match the fixed Content-Type header.
     */
    @POST("/face-jn/employee/password/change")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<EmptyResp>> changePassword(@Body ChangePasswordReq passwordReq);

    @GET("/face-jn/personalInfo/getVerificationCodeByEmail")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<LoginResp>> sendEmailVerifyCode(@Query("email") String email);

    //模糊查询机构
    @GET("face-app/basicInfo/fuzzySearchBaseOrganizeFromEs")
    Observable<BaseBean<List<Organize>>> fuzzySearchOrganize(@Query("index") String index,
                                                           @Query("categoryCode") String categoryCode,
                                                           @Query("parentId") String parentId,
                                                           @Query("returnId") boolean returnId);

    //审核列表
    @GET("face-jn/audit/getAuditList")
    Observable<BaseBean<VerifyAuditList>> getAuditList(@Query("beginTime") String beginTime,
                                                       @Query("endTime") String endTime,
                                                       @Query("status") String status,
                                                       @Query("siteCode") String siteCode,
                                                       @Query("pageNo") String pageNo,
                                                       @Query("pageSize") String pageSize);

    //根据运单号获取消息
    @GET("face-app/message/getMessageInfo")
    Observable<BaseBean<List<MsgInfoBean>>> getMessagesByBillCode(@Query("source") String source,
                                                                  @Query("billCode") String billCode);

    //解析失败汇总
    @GET("face-jn/receive/fail/parserFailSum")
    Observable<BaseBean<List<ParsingBean>>> getParsingList();
}
