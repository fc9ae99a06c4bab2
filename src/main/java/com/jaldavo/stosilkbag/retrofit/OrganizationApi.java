/*
 * Declares the Retrofit endpoints for organization, region and employee lookups, plus the two
 * employeeAsterisk calls; Retrofit builds the implementation from the annotations alone. Each
 * method returns an RxJava Observable that carries a BaseBean wrapper around the payload, so
 * callers unwrap BaseBean after subscribing. Paged searches nest a BasePageBean inside that
 * wrapper. The paths begin with a slash, so Retrofit resolves them from the host of the configured
 * base URL and drops any path that the base URL carries. The calls share no state.
 */
package com.jaldavo.stosilkbag.retrofit;

import com.jaldavo.stosilkbag.greendao.bean.Region;
import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.module.OrganizaCondition;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.module.ProvinceBean;
import com.jaldavo.stosilkbag.retrofit.req.RemoveStarReq;
import com.jaldavo.stosilkbag.retrofit.resp.EmptyResp;
import com.jaldavo.stosilkbag.retrofit.resp.LatticePointDetailsResp;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrganizationApi {


    /**
     * 获取企业
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchOrganization")
    Observable<BaseBean<ArrayList<SearchOrganizationResp>>> searchOrganization();


    /**
     * 获取省
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-common/region/searchByParentId/{parentId}")
    Observable<BaseBean<ArrayList<ProvinceBean>>> searchRegionsByParentId(@Path("parentId") String id);

    /**
     * 增量下载地区：修改时间晚于 modifiedOn 的地区
     */
    @GET("/face-app/region/searchByModifiedOn")
    Observable<BaseBean<List<Region>>> searchAreaByModifiedOn(@Query("modifiedOn") String modifiedOn);

    /**
     * @param pageNum  当前页 默认第一页
     * @param pageSize 默认每页10条数据
     * @param name     搜索内容
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchOrganizeEmployee")
    Observable<BaseBean<BasePageBean<OrganizationUserBean>>> searchOrganizeEmployee(@Query("pageNum") String pageNum,
                                                                        @Query("pageSize") String pageSize,
                                                                        @Query("companyCode") String companyCode,
                                                                        @Query("index") String name);

    /**
     * @param pageNum  当前页 默认第一页
     * @param pageSize 默认每页10条数据
     * @param index    搜索的关键字
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchEmployee")
    Observable<BaseBean<BasePageBean<OrganizationUserBean>>> searchEmployee(@Query("pageNum") String pageNum,
                                                                             @Query("pageSize") String pageSize,
                                                                             @Query("companyCode") String companyCode,
                                                                             @Query("index") String index);


    /**
     * 组织条件查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchOrganizeByCondition")
    Observable<BaseBean<BasePageBean<OrganizaCondition>>> searchOrganizeByCondition(@Query("pageNum") int pageNum,
                                                                                    @Query("pageSize") int pageSize,
                                                                                    @Query("parentCode") String parentCode,
                                                                                    @Query("categoryCode") String categoryCode);


    /**
     * 网点组织详情
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchOrganizeByCode/{code}")
    Observable<BaseBean<LatticePointDetailsResp>> searchOrganizeByCode(@Path("code") String code);


    /**
     * Returns the same OrganizationUserBean items as the employee searches, but as a plain list
     * with no BasePageBean, so this call has no paging.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-jn/employeeAsterisk/selectAsterisk")
    Observable<BaseBean<ArrayList<OrganizationUserBean>>> selectAsterisk();

    /**
     * The RemoveStarReq is written as the request body by the Retrofit instance's converter, and
     * the header declares it as JSON. Nothing is sent until the Observable is subscribed, and each
     * new subscription sends the POST again.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/face-jn/employeeAsterisk/cancel")
    Observable<BaseBean<ArrayList<EmptyResp>>> cancelAsterisk(@Body RemoveStarReq infos);


    /**
     * 获取部门列表
     *
     * @param organizeType 当前登录的类型： 6-分公司 7-网点/加盟商 8-集仓网/集仓
     * @param parentCode   所属公司编码
     * @param provinceId           省
     * @param districtId            市（区）
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchSimplifyBaseOrganize")
    Observable<BaseBean<ArrayList<SearchOrganizationResp>>> searchSimplifyBaseOrganize(@Query("organizeType") String organizeType
            , @Query("parentCode") String parentCode, @Query("provinceId") String provinceId, @Query("districtId") String districtId);
}
