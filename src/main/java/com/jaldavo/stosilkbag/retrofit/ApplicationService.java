/*
 * Declares Retrofit GET endpoints covering organization search, customer charge and audit updates,
 * audit queries, customer info, waybill lookup, parse-failure types and board statistics. Retrofit
 * generates the implementation, and each method returns an RxJava Observable of a BaseBean, so no
 * request goes out until something subscribes. Every parameter goes into the query string through
 * @Query, except that getExpressDetail takes a map whose entries all become query parameters and
 * getMsgType takes none. No path begins with a slash, so Retrofit resolves each one against the
 * base URL's own path. searchBaseOrganize sends its parentCode argument under the key parentId.
 */
package com.jaldavo.stosilkbag.retrofit;

import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.CusInfoBean;
import com.jaldavo.stosilkbag.module.CustomerQueryPageBean;
import com.jaldavo.stosilkbag.module.ExpressDetail;
import com.jaldavo.stosilkbag.module.ParsingBean;
import com.jaldavo.stosilkbag.module.RealTimeShortInfoBean;
import com.jaldavo.stosilkbag.module.ScanstatDataBean;
import com.jaldavo.stosilkbag.module.words.Organize;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 申请进网
 */
public interface ApplicationService {

    /**
     * 根据公司编码，获取组织
     *
     * @param index        搜索内容
     * @param categoryCode 当前登录的类型： 6-分公司 7-网点/加盟商 8-集仓网/集仓
     * @param parentCode   所属公司编码
     *                     returnId 是否返回id 当返回true就返回包含id 否则不包含
     */
    @GET("face-app/basicInfo/fuzzySearchBaseOrganizeFromEs")
    Observable<BaseBean<List<Organize>>> searchBaseOrganize(@Query("index") String index,
                                                            @Query("categoryCode") String categoryCode,
                                                            @Query("parentId") String parentCode,
                                                            @Query("returnId") boolean returnId);

    /**
     * 查询进网状态
     * loginSite	截单，当前登陆网点
     * grantSite	截单，申请的网点地址编码    传红名单中返回的orgcode
     * sellerId	截单，淘宝ID
     * sellerNick	截单，淘宝昵称
     * remark		截单，备注
     * comment      截单，固定信息（短信模板标记）
     */
    @GET("face-jn/cainiao/customer/charge")
    Observable<BaseBean<Object>> chargeInfo(@Query("loginSite") String loginSite,
                                            @Query("companyCode") String companyCode,
                                            @Query("branchCode") String branchCode,
                                            @Query("grantSite") String grantSite,
                                            @Query("sellerid") String sellerId,
                                            @Query("sellernick") String sellerNick,
                                            @Query("remark") String remark,
                                            @Query("comment") String comment);

    /**
     * mid            审核起始编号
     * auditidentified	审核短状态（pass/reject）
     * remark         备注
     */
    @GET("face-jn/cainiao/auditing/updateCustomerAuditing")
    Observable<BaseBean<Object>> updateCustomerAuditing(@Query("mid") String mid,
                                                        @Query("serialnumber") String serialNumber,
                                                        @Query("auditidentified") String auditIdentified,
                                                        @Query("siteCode") String siteCode,
                                                        @Query("siteName") String siteName,
                                                        @Query("remark") String remark);

    /**
     * Queries audit records by site, audit state, time range and seller nickname. Each argument is
     * sent under the key in its annotation rather than its Java name, so sellerNick goes out as
     * sellernick and auditIdentified as auditidentified. Retrofit leaves any argument passed as
     * null out of the query string. Paging uses cPage and queryCount, and both are Strings, so a
     * caller asking for page 2 with 20 rows passes "2" and "20". The result arrives as a
     * CustomerQueryPageBean inside BaseBean.
     */
    @GET("face-jn/cainiao/auditing/query")
    Observable<BaseBean<CustomerQueryPageBean>> queryCustomers(@Query("cusite") String cusite,
                                                               @Query("auditidentified") String auditIdentified,
                                                               @Query("startTime") String startTime,
                                                               @Query("endTime") String endTime,
                                                               @Query("sellernick") String sellerNick,
                                                               @Query("cPage") String cPage,
                                                               @Query("queryCount") String queryCount);


    /**
     * 查询客户信息
     * cusName申请网点名称
     * loginSite当前登陆网点名称
     */
    @GET("face-jn/cainiao/customer/getCusInfo")
    Observable<BaseBean<CusInfoBean>> getCusInfo(@Query("loginSite") String loginSite,
                                                 @Query("applySite") String applySite,
                                                 @Query("cusName") String cusName);

    /**
     * lastMobile
     * lastWaybillNo  用来判断单号是否是末端单号 大于七位为终端单号
     * mobile         收件人手机号后四位
     * sendMobile     寄件人手机号后四位
     * waybillNo      运单号
     */
    @GET("face-kdzs/order/getOrderByWaybillNo")
    io.reactivex.Observable<BaseBean<ExpressDetail>> getExpressDetail(@QueryMap Map<String,Object> map);

    /**
     * 获取解析失败提示类型
     */
    @GET("face-jn/receive/fail/parserFailSum")
    io.reactivex.Observable<BaseBean<List<ParsingBean>>> getMsgType();


    /**
     * 获取积压详情
     */
    @GET("face-jn/board/getRealTimeShortInfo")
    io.reactivex.Observable<BaseBean<RealTimeShortInfoBean>> getRealTimeShortInfo(@Query("siteId") String siteId,
                                                                                                       @Query("dayCount") int dayCount);


    /**
     * 获取稽核的扫描波动情况(昨天 今日 边界点 差值)
     */
    @GET("face-jn/board/getScanstatData")
    io.reactivex.Observable<BaseBean<List<ScanstatDataBean>>> getScanstatData(@Query("siteId") String siteId,
            @Query("dayCount") int dayCount);

}
