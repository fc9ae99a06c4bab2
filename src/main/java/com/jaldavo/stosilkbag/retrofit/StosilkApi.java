/*
 * Declares the Retrofit endpoints the app calls across several backend services: message
 * management, Cainiao and JD waybill grant and stock queries, thermal waybill issuing and
 * auditing, waybill trace lookup, order scheduling and transfer, pickup orders, and dashboard
 * statistics. Each method returns an RxJava Observable wrapping a BaseBean around the payload
 * type. No request is sent until a caller subscribes, so threading and error handling fall to the
 * subscriber. Simple lookups pass @Query values and open-ended filters pass a @QueryMap, while
 * most write or search calls POST a string-to-string map as the body. Several pairs of methods
 * declare the same path with the same parameters.
 */
package com.jaldavo.stosilkbag.retrofit;

import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.CusInfoBean;
import com.jaldavo.stosilkbag.module.CustomerQueryPageBean;
import com.jaldavo.stosilkbag.module.Delivery;
import com.jaldavo.stosilkbag.module.ExpressDetail;
import com.jaldavo.stosilkbag.module.ParsingBean;
import com.jaldavo.stosilkbag.module.RealTimeShortInfoBean;
import com.jaldavo.stosilkbag.module.ScanstatDataBean;
import com.jaldavo.stosilkbag.module.cainiao.BaseNetGrant;
import com.jaldavo.stosilkbag.module.cainiao.BaseNetStock;
import com.jaldavo.stosilkbag.module.cainiao.CustomerGrant;
import com.jaldavo.stosilkbag.module.cainiao.CustomerStock;
import com.jaldavo.stosilkbag.module.cainiao.SearchInfo;
import com.jaldavo.stosilkbag.module.dispatch.DispatchSiteBean;
import com.jaldavo.stosilkbag.module.dispatch.OpReasonBean;
import com.jaldavo.stosilkbag.module.dispatch.OptionRecordBean;
import com.jaldavo.stosilkbag.module.dispatch.OrderDetailBean;
import com.jaldavo.stosilkbag.module.dispatch.OrderDispatchBean;
import com.jaldavo.stosilkbag.module.dispatch.OrderSourceBean;
import com.jaldavo.stosilkbag.module.dispatch.OrganizeInfoBean;
import com.jaldavo.stosilkbag.module.dispatch.ProvinceAreaBean;
import com.jaldavo.stosilkbag.module.jingdong.JDCusListBean;
import com.jaldavo.stosilkbag.module.jingdong.JDCustomerBean;
import com.jaldavo.stosilkbag.module.jingdong.JDCustomerProviderBean;
import com.jaldavo.stosilkbag.module.jingdong.JDCustomerStockBean;
import com.jaldavo.stosilkbag.module.jingdong.JDSiteProviderListBean;
import com.jaldavo.stosilkbag.module.jingdong.JDSiteStockBean;
import com.jaldavo.stosilkbag.module.jingdong.ThermalCusBean;
import com.jaldavo.stosilkbag.module.jingdong.ThermalCusReBean;
import com.jaldavo.stosilkbag.module.jingdong.ThermalGrantBean;
import com.jaldavo.stosilkbag.module.jingdong.ThermalStockBean;
import com.jaldavo.stosilkbag.module.verify.VerifyAuditInfo;
import com.jaldavo.stosilkbag.module.verify.VerifyAuditList;
import com.jaldavo.stosilkbag.module.verify.VerifyFlowBean;
import com.jaldavo.stosilkbag.module.words.DisturbMsgReq;
import com.jaldavo.stosilkbag.module.words.MsgDetailBean;
import com.jaldavo.stosilkbag.module.words.MsgInfoBean;
import com.jaldavo.stosilkbag.module.words.MsgInputBean;
import com.jaldavo.stosilkbag.module.words.MsgThemeBean;
import com.jaldavo.stosilkbag.module.words.MsgTypeBean;
import com.jaldavo.stosilkbag.module.words.Organize;
import com.jaldavo.stosilkbag.module.words.ReciverMsgBean;
import com.jaldavo.stosilkbag.retrofit.resp.ApplicationState;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface StosilkApi {
    //模糊查询机构
    @GET("face-app/basicInfo/fuzzySearchBaseOrganizeFromEs")
    Observable<BaseBean<List<Organize>>> fuzzySearchOrganize(
            @Query("index") String index,
            @Query("categoryCode") String categoryCode,
            @Query("parentId") String parentId,
            @Query("returnId") boolean returnId
    );

    //消息管理-获取消息类型
    @GET("face-app/message/getMessageType")
    Observable<BaseBean<List<MsgTypeBean>>> getMessageType(@Query("source") String source);

    //消息管理-获取消息列表
    @GET("face-app/message/getMessageInfoByType")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseBean<List<MsgInfoBean>>> getMessageInfoByType(@Query("source") String source,
                                                                 @Query("type") String type,
                                                                 @Query("siteId") String siteId,
                                                                 @Query("userId") String userId,
                                                                 @Query("distribution") String distribution,
                                                                 @Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize);

    //消息管理-根据运单号获取消息
    @GET("face-app/message/getMessageInfo")
    Observable<BaseBean<List<MsgInfoBean>>> getMessageInfo(@Query("source") String source,
                                                           @Query("billCode") String billCode);

    //消息管理-根据消息类型获取主题
    @GET("face-app/message/getMessageThemeByType")
    Observable<BaseBean<List<MsgThemeBean>>> getMessageThemeByType(@Query("source") String source,
                                                                   @Query("messageTypeId") String messageTypeId,
                                                                   @Query("messageTheme") String isMsgTheme);

    //消息管理-发布消息
    @POST("face-app/message/addMessage")
    Observable<BaseBean<Object>> addMessage(@Body MsgInputBean body);

    //消息管理-回复消息
    @POST("face-app/message/replyMessage")
    Observable<BaseBean<String>> replyMessage(@Body ReciverMsgBean body);

    //消息管理-获取消息详情
    @GET("face-app/message/getMessageDetail")
    Observable<BaseBean<MsgDetailBean>> getMessageDetail(@Query("source") String source,
                                                         @Query("messageId") String messageId);

    //消息管理-消息分发
    @POST("face-app/message/messageDistribution")
    Observable<BaseBean<String>> distributeMessage(@Body DisturbMsgReq body);

    //cainiao-信息检索
    @POST("face-jn/cainiao/customer/queryCus")
    Observable<BaseBean<SearchInfo>> queryCustomerList(@Body Map<String, String> map);

    //cainiao-信息检索
    @POST("face-jn/cainiao/customer/querySite")
    Observable<BaseBean<SearchInfo>> queryCustomerSite(@Body Map<String, String> map);

    // cainiao-客户详情
    @POST("face-jn/cainiao/customer/queryGrantInfo")
    Observable<BaseBean<CustomerGrant>> queryCustomerGrant(@Body Map<String, String> map);

    // cainiao-客户库存
    @POST("face-jn/cainiao/customer/queryStock")
    Observable<BaseBean<CustomerStock>> queryCustomerStock(@Body Map<String, String> map);

    // cainiao-网点发放详情
    @POST("face-jn/cainiao/site/queryGrantInfo")
    Observable<BaseBean<BaseNetGrant>> querySiteGrant(@Body Map<String, String> map);

    // cainiao-网点库存
    @POST("face-jn/cainiao/site/queryStockInfo")
    Observable<BaseBean<BaseNetStock>> querySiteStockInfo(@Body Map<String, String> map);

    //电子面单发放-客户-获取信息
    @POST("face-jn/cainiao/customer/getCusInfo")
    Observable<BaseBean<CusInfoBean>> getCusInfo(@Body Map<String, String> map);

    //服务站发放
    @POST("face-jn/cainiao/site/grant")
    Observable<BaseBean<String>> grantCainiaoSite(@Body Map<String, String> map);

    // 客户发放
    @POST("face-jn/cainiao/customer/charge")
    Observable<BaseBean<Object>> chargeCustomer(@Body Map<String, String> map);

    // 客户发放记录
    @POST("face-jn/cainiao/admin/queryCustomerGrantInfo")
    Observable<BaseBean<CustomerGrant>> queryAdminCustomerGrant(@Body Map<String, String> map);

    // 客户库存
    @POST("face-jn/cainiao/admin/queryCustomerStock")
    Observable<BaseBean<CustomerStock>> queryAdminCustomerStock(@Body Map<String, String> map);

    // 网点发放详情
    @POST("face-jn/cainiao/admin/querySiteGrantInfo")
    Observable<BaseBean<BaseNetGrant>> queryAdminSiteGrant(@Body Map<String, String> map);

    // 网点库存
    @POST("face-jn/cainiao/admin/querySiteStock")
    Observable<BaseBean<BaseNetStock>> queryAdminSiteStock(@Body Map<String, String> map);

    //=============客户/服务站========================
    // 获取商家信息
    @GET("face-jn/elecSurface/get/customer")
    Observable<BaseBean<SearchInfo>> getCustomerSearch(@Query("loginSite") String loginSite, @Query("cusname") String cusname);

    //根据网点信息获取网点列表
    @GET("face-jn/elecSurface/get/site")
    Observable<BaseBean<ArrayList<SearchInfo.ListBean>>> getSearchSite(@Query("loginSite") String loginSite, @Query("chars") String chars);

    // 热敏-网点库存
    @GET("face-jn/elecSurface/issue/query/stock")
    Observable<BaseBean<ThermalCusReBean>> queryThermalStockBySiteName(
            @Query("siteName") String siteName
    );

    // ==========================网点========================
    // 热敏-按网点和客户查询库存
    @GET("face-jn/elecSurface/issue/query/stock")
    Observable<BaseBean<ThermalCusReBean>> queryIssueStock(
            @Query("siteName") String siteName,
            @Query("cusName") String cusName
    );

    //订购记录
    @POST("face-jn/elecSurface/get/customerAuditQuery")
    Observable<BaseBean<ThermalCusBean>> queryThermalCustomerAudit(@Body Map<String, String> map);

    // 提交审核
    @GET("face-jn/audit/submitAudit")
    Observable<BaseBean<Object>> submitAudit(
            @Query("id") String id,
            @Query("status") String status,
            @Query("isBy") String isBy,
            @Query("remark") String remark,
            @Query("userName") String userName
    );

    /**
     * 审核驳回函数
     *
     * @param mid             网点编码mid
     * @param serialnumber    运单号
     * @param auditidentified 原因编码
     * @param siteCode        网点编码
     * @param siteName        网点名称
     * @param remark          备注
     * @return 服务器返回信息
     */
    @GET("face-jn/cainiao/auditing/updateCustomerAuditing")
    Observable<BaseBean<Object>> updateCustomerAuditing(
            @Query("mid") String mid,
            @Query("serialnumber") String serialnumber,
            @Query("auditidentified") String auditidentified,
            @Query("siteCode") String siteCode,
            @Query("siteName") String siteName,
            @Query("remark") String remark
    );

    // 审核记录
    @GET("face-jn/cainiao/auditing/query")
    Observable<BaseBean<CustomerQueryPageBean>> queryCustomerAudit(
            @Query("cusite") String cusite,//所属网点
            @Query("auditidentified") String auditidentified,//审核状态
            @Query("startTime") String startTime,//开始时间
            @Query("endTime") String endTime,//结束时间
            @Query("sellernick") String sellernick,//客户名称
            @Query("cPage") String cPage,//当前页码
            @Query("queryCount") String queryCount//每页请求数据量
    );

    // 热敏-订购审核记录
    @GET("face-jn/audit/getAuditList")
    Observable<BaseBean<VerifyAuditList>> getAuditList(
            @Query("beginTime") String beginTime,
            @Query("endTime") String endTime,
            @Query("status") String status,
            @Query("siteCode") String siteCode,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );

    // 热敏-订购审核详情
    @GET("face-jn/audit/getAuditInfo")
    Observable<BaseBean<VerifyAuditInfo>> getAuditInfo(@Query("id") String id, @Query("status") String status);

    // 热敏-订购审核流程
    @GET("face-jn/audit/getOrderHandle")
    Observable<BaseBean<List<VerifyFlowBean>>> getOrderHandle(@Query("id") String id);

    // 热敏发放 - 网点发放
    @POST("face-jn/elecSurface/site/grant")
    Observable<BaseBean<String>> grantSite(@Body Map<String, String> map);

    // 热敏发放 - 客户发放
    @POST("face-jn/elecSurface/customer/grant")
    Observable<BaseBean<String>> grantCustomer(@Body Map<String, String> map);

    // 热敏记录 - 查询
    @POST("face-jn/elecSurface/issue/get/recording")
    Observable<BaseBean<ThermalGrantBean>> getThermalRecording(@Body Map<String, String> map);

    // 热敏库存 - 查询
    @POST("face-jn/elecSurface/query/stock")
    Observable<BaseBean<ThermalStockBean>> queryThermalStock(@Body Map<String, String> map);

    /**
     * @param reason 更改状态的参数
     * @description 更改电子面单的状态
     */
    @GET("face-jn/elecSurface/update/auditStatus")
    Observable<BaseBean<Object>> updateAuditStatus(@QueryMap Map<String, String> reason);

    //加载服务器应用的服务状态
    @POST("/face-jn/app/status")
    Observable<BaseBean<ApplicationState>> getApplicationState();

    //==============电子面单 京东==================

    // 京东-客户列表
    @POST("face-jn/jdExpressV2/jdSite/queryCus")
    Observable<BaseBean<JDCusListBean>> queryJdCustomerList(@Body Map<String, String> map);

    // 京东-客户详情
    @POST("face-jn/jdExpressV2/jdApply/getApplyInfo")
    Observable<BaseBean<JDCustomerBean>> getJdApplyInfo(@Body Map<String, String> map);

    // 京东-客户发放
    @POST("face-jn/jdExpressV2/jdApply/queryJDRecharges")
    Observable<BaseBean<JDCustomerProviderBean>> queryJdRecharges(@Body Map<String, String> map);

    // 京东-客户库存
    @POST("face-jn/jdExpressV2/jdCustomerBalance/queryCustomerStock")
    Observable<BaseBean<JDCustomerStockBean>> queryJdCustomerStock(@Body Map<String, String> map);


    // 京东-服务站发放记录
    @POST("face-jn/jdExpressV2/jdSiteStore/querySiteSendDetail")
    Observable<BaseBean<JDSiteProviderListBean>> querySiteSendDetail(@Body Map<String, String> map);

    // 京东-服务站订购
    @POST("face-jn/jdExpressV2/jdApply/savePay")
    Observable<BaseBean<String>> saveJdPay(@Body Map<String, String> map);

    // 京东-服务站库存
    @POST("face-jn/jdExpressV2/jdSiteStore/queryStockInfo")
    Observable<BaseBean<JDSiteStockBean>> queryJdSiteStock(@Body Map<String, String> map);

    // 京东-服务站发放
    @POST("face-jn/jdExpressV2/jdSiteStore/saveSiteStorageSendInfo")
    Observable<BaseBean<String>> saveSiteStorageSendInfo(@Body Map<String, String> map);

    // 京东-服务站审核
    @POST("face-jn/jdExpressV2/jdApply/updateApply")
    Observable<BaseBean<Object>> updateJdApply(@Body Map<String, String> map);

    //================京东 end ============================

    /**
     * 查询KDZS中的物流轨迹
     *
     * @param id 运单编号
     * @return 物流信息对应Json
     */
    @GET("face-kdzs/order/getTraceListByWaybillNo")
    Observable<BaseBean<List<ExpressDetail.TraceListBean>>> getTraceListByWaybillNo(@Query("waybillNo") String id);

    /**
     * @Description 根据运单号查询运单信息
     */
    @GET("face-kdzs/order/getOrderByWaybillNo")
    Observable<BaseBean<ExpressDetail>> getOrderByWaybillNo(
            @QueryMap Map<String, Object> params);

    /**
     * getOrderSource and getOrderSources further down declare the same root-relative path with no
     * parameters, so both yield the same list of OrderSourceBean. If the endpoint changes, both
     * declarations have to be edited, or callers of the one left alone keep requesting the old
     * path.
     */
    @GET("/face-order/schedule/queryOrderSource")
    Observable<BaseBean<List<OrderSourceBean>>> getOrderSource();

    //加载未完成的订单
    @GET("face-order/schedule/getScheduleOrderList")
    Observable<BaseBean<OrderDispatchBean>> getScheduleOrderList(
            @QueryMap Map<String, String> params
    );

    //加载完成的订单
    @GET("face-order/schedule/getScheduleOrderListByPageByKefu")
    Observable<BaseBean<OrderDispatchBean>> getScheduleOrderListByPageByKefu(
            @QueryMap Map<String, String> params
    );

    //加载各地区占比
    @GET("face-order/schedule/getCenterOrderCountByProvinceArea")
    Observable<BaseBean<List<ProvinceAreaBean>>> getCenterOrderCountByProvinceArea(
            @QueryMap Map<String, String> params
    );

    //    加载站点占比
    @GET("face-order/schedule/getSiteOrderCountByParent")
    Observable<BaseBean<List<ProvinceAreaBean>>> getSiteOrderCountByParent(
            @Query("userCode") String userCode,
            @Query("parentId") String parentId,
            @Query("menuTab") String menuTab
    );

    //根据员工编号获取机构级别
    @GET("face-order/schedule/getOrgLevelByEmpCode")
    Observable<BaseBean<Map<String, String>>> getOrgLevelByEmpCode(@Query("empCode") String empCode);

    //重新指派
    @POST("face-order/schedule/orderAssign")
    Observable<BaseBean<Map<String, String>>> assignOrder(
            @Body Map<String, String> body
    );

    //取消订单
    @GET("face-order/schedule/cancelOrder")
    Observable<BaseBean<String>> cancelOrder(
            @QueryMap Map<String, String> body
    );

    //退回
    @GET("face-order/schedule/returnOrder")
    Observable<BaseBean<String>> returnOrder(
            @QueryMap Map<String, String> body
    );

    //获取操作记录
    @GET("face-order/schedule/getOrderLog")
    Observable<BaseBean<List<OptionRecordBean>>> getOrderLog(
            @Query("orderId") String code
    );

    /**
     * Returns OrderDetailBean for one order scoped to a user code.
     * queryOrderDetailByBillCodeOrOrderId returns the same bean type, but this method sends its
     * first value as orderId while that one sends it as orderCode. Passing a value to the wrong
     * method therefore puts it under the wrong parameter name, even though the results look alike.
     * A null userCode is dropped from the query.
     */
    @GET("face-order/schedule/getOrderDetailByIdAndEmpCode")
    Observable<BaseBean<OrderDetailBean>> getOrderDetailByIdAndEmpCode(
            @Query("orderId") String orderId,
            @Query("userCode") String userCode
    );

    /**
     * Sends key, userCode, category and role as four separate query parameters. querySiteList
     * further down declares the same path and parameter names, so the two are interchangeable and
     * must be kept in step if the backend contract changes. A null category or role is omitted
     * from the request rather than sent as an empty value.
     */
    @GET("face-order/schedule/searchOrganizeByOrderMsByKey")
    Observable<BaseBean<DispatchSiteBean>> searchOrganizeByOrderMsByKey(
            @Query("key") String key,
            @Query("userCode") String userCode,
            @Query("category") String category,
            @Query("role") String role
    );

    /**
     * getOrderDetail later in the interface maps to this same path with the same orderCode and
     * userCode parameters and the same OrderDetailBean result. The two differ only in their Java
     * names, so a path change must be applied to both.
     */
    @GET("face-order/schedule/queryOrderDetailByBillCodeOrOrderId")
    Observable<BaseBean<OrderDetailBean>> queryOrderDetailByBillCodeOrOrderId(
            @Query("orderCode") String orderCode,
            @Query("userCode") String userCode
    );

    /**
     * @param sku 运单号
     * @return 返回运单的信息
     * @description 根据运单号 扫描获取运单信息
     */
    @GET("face-sxz/order/getDeliveryDetail")
    Observable<BaseBean<Delivery>> getDeliveryDetail(@Query("waybillNo") String sku);

    /**
     * @param orgId     网点Id
     * @param startDate 统计天数
     * @return 实时数据
     * @description 获取实时简要信息
     */
    @GET("face-jn/board/getRealTimeShortInfo")
    Observable<BaseBean<RealTimeShortInfoBean>> getRealTimeShortInfo(
            @Query("siteId") String orgId,
            @Query("dayCount") int startDate
    );

    /**
     * @param siteId 网点Id
     * @param date   统计天数
     * @return 扫描统计数据
     * @description 获取扫描统计数据
     */
    @GET("face-jn/board/getScanstatData")
    Observable<BaseBean<List<ScanstatDataBean>>> getScanstatData(
            @Query("siteId") String siteId,
            @Query("dayCount") int date
    );

    /**
     * Takes no arguments and returns a list of ParsingBean. Because the path is relative, it is
     * appended to the base URL's path like most calls here, unlike the root-relative order source
     * calls.
     */
    @GET("face-jn/receive/fail/parserFailSum")
    Observable<BaseBean<List<ParsingBean>>> getParserFailSum();

    /**
     * POSTs the whole map as the request body, and the interface fixes none of its keys, so the
     * fields the backend receives are exactly those the caller puts in. The response payload is
     * typed as a plain String inside BaseBean.
     */
    @POST("face-order/sxz/order/update")
    Observable<BaseBean<String>> updateSxzOrder(@Body Map<String, String> map);

    /**
     * The body is a string-to-string map, so any image content must already be in the map as a
     * string value before the call. Nothing in this declaration streams a file or uses a multipart
     * request.
     */
    @POST("face-order/sxz/order/uploadPickUpImage")
    Observable<BaseBean<String>> uploadPickUpImage(@Body Map<String, String> map);

    /**
     * Unlike updateSxzOrder, this call is a GET, so each map entry becomes a query parameter
     * instead of a body field. For example, a map {a=1, b=2} produces ?a=1&b=2, in the map's
     * iteration order. Retrofit URL-encodes keys and values, and a null value in the map makes
     * Retrofit reject the call.
     */
    @GET("face-order/sxz/order/bind")
    Observable<BaseBean<String>> bindSxzOrder(@QueryMap Map<String, String> map);

    /**
     * The second Java parameter is named id, but whatever is passed there is sent as the empCode
     * query parameter. The image comes back as a String payload rather than bytes.
     */
    @GET("face-order/sxz/order/getPickUpImage")
    Observable<BaseBean<String>> getPickUpImage(
            @Query("orderId") String orderId,
            @Query("empCode") String id
    );

    /**
     * The path is root-relative, so any path in the base URL is ignored. The order id, user code
     * and a begin/end time pair are all sent as strings. Nothing here formats the times, so they
     * reach the server exactly as the caller builds them. The payload is typed Object, so the
     * caller gets no typed result back.
     */
    @GET("/face-order/sxz/order/updateFetchDate")
    Observable<BaseBean<Object>> updateFetchDate(
            @Query("orderId") String orderId,
            @Query("userCode") String userCode,
            @Query("beginTime") String beginTime,
            @Query("endTime") String endTime
    );

    /**
     * getOpReasons further down is an identical declaration with the same path and the same
     * categoryCode and sceneCode parameters. Here the first Java parameter is named id, but it is
     * still sent as categoryCode, so both methods take the same arguments in the same order.
     */
    @GET("face-order/schedule/queryOptReason")
    Observable<BaseBean<List<OpReasonBean>>> queryOptReason(
            @Query("categoryCode") String id,
            @Query("sceneCode") String sceneCode
    );

    //添加身份证信息
    @GET("/face-order/schedule/addIdCardInfo")
    Observable<BaseBean<Object>> addIdCardInfo(
            @Query("orderId") String id,
            @Query("empCode") String userCode,
            @Query("idCard") String idNumber
    );

    /**
     * Same path and siteId parameter as getOrganizeInfo near the end of the interface, and both
     * return OrganizeInfoBean, so either can be used. Any change to the endpoint must be copied to
     * both.
     */
    @GET("face-order/schedule/getOrderMsOrganizeInfo")
    Observable<BaseBean<OrganizeInfoBean>> getOrderMsOrganizeInfo(@Query("siteId") String siteId);

    //转单原因
    @GET("face-order/schedule/queryOptReason")
    Observable<BaseBean<List<OpReasonBean>>> getOpReasons(
            @Query("categoryCode") String categoryCode,
            @Query("sceneCode") String sceneCode
    );

    //根据运单号或订单号查询订单
    @GET("face-order/schedule/queryOrderDetailByBillCodeOrOrderId")
    Observable<BaseBean<OrderDetailBean>> getOrderDetail(
            @Query("orderCode") String orderCode,
            @Query("userCode") String userCode
    );

    //订单来源
    @GET("/face-order/schedule/queryOrderSource")
    Observable<BaseBean<List<OrderSourceBean>>> getOrderSources();

    //机构信息
    @GET("face-order/schedule/getOrderMsOrganizeInfo")
    Observable<BaseBean<OrganizeInfoBean>> getOrganizeInfo(@Query("siteId") String siteId);

    //查询转单网点
    @GET("face-order/schedule/searchOrganizeByOrderMsByKey")
    Observable<BaseBean<DispatchSiteBean>> querySiteList(
            @Query("key") String key,
            @Query("userCode") String userCode,
            @Query("category") String category,
            @Query("role") String role
    );

    //转单
    @POST("face-order/schedule/transferOrder")
    Observable<BaseBean<Map<String, String>>> transferOrder(@Body Map<String, String> params);

    // cainiao-客户库存
    @POST("face-jn/cainiao/customer/queryStock")
    Observable<BaseBean<CustomerStock>> queryCustomerStockInfo(@Body Map<String, String> map);

    // cainiao-网点发放详情(总部)
    @POST("face-jn/cainiao/admin/querySiteGrantInfo")
    Observable<BaseBean<BaseNetGrant>> querySiteGrantInfo(@Body Map<String, String> map);

    // cainiao-网点库存(总部)
    @POST("face-jn/cainiao/admin/querySiteStock")
    Observable<BaseBean<BaseNetStock>> querySiteStock(@Body Map<String, String> map);

    // 京东-客户列表
    @POST("face-jn/jdExpressV2/jdSite/queryCus")
    Observable<BaseBean<JDCusListBean>> queryJdCustomers(@Body Map<String, String> params);

    // 京东-客户发放
    @POST("face-jn/jdExpressV2/jdApply/savePay")
    Observable<BaseBean<String>> grantJdWaybills(@Body Map<String, String> params);

    // 京东-服务站发放
    @POST("face-jn/jdExpressV2/jdSiteStore/saveSiteStorageSendInfo")
    Observable<BaseBean<String>> grantWaybill(@Body Map<String, String> requestParams);

    // 京东-查询网点
    @GET("face-app/basicInfo/fuzzySearchBaseOrganizeFromEs")
    Observable<BaseBean<List<Organize>>> searchSites(
            @Query("index") String index,
            @Query("categoryCode") String categoryCode,
            @Query("parentId") String parentId,
            @Query("returnId") boolean returnId
    );
}
