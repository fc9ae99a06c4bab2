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

/**
 * 组织架构、通讯录、地区接口
 */
public interface OrganizationApi {

    /**
     * 获取企业
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchOrganization")
    Observable<BaseBean<ArrayList<SearchOrganizationResp>>> searchOrganization();

    /**
     * 获取部门列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchSimplifyBaseOrganize")
    Observable<BaseBean<ArrayList<SearchOrganizationResp>>> searchOrganization(@Query("organizeType") String organizeType,
                                                                                @Query("parentCode") String parentCode,
                                                                                @Query("provinceId") String provinceId,
                                                                                @Query("districtId") String districtId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchSimplifyBaseOrganize")
    Observable<BaseBean<ArrayList<SearchOrganizationResp>>> searchOrganizations(@Query("organizeType") String organizeType,
                                                                                 @Query("parentCode") String parentCode,
                                                                                 @Query("provinceId") String provinceId,
                                                                                 @Query("districtId") String districtId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchSimplifyBaseOrganize")
    Observable<BaseBean<ArrayList<SearchOrganizationResp>>> searchSimplifyBaseOrganize(@Query("organizeType") String organizeType,
                                                                                        @Query("parentCode") String parentCode,
                                                                                        @Query("provinceId") String provinceId,
                                                                                        @Query("districtId") String districtId);

    /**
     * 获取省市区
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-common/region/searchByParentId/{parentId}")
    Observable<BaseBean<ArrayList<ProvinceBean>>> searchRegionsByParentId(@Path("parentId") String parentId);

    /**
     * 增量下载地区
     */
    @GET("face-app/region/searchByModifiedOn")
    Observable<BaseBean<List<Region>>> searchAreaByModifiedOn(@Query("modifiedOn") String modifiedOn);

    /**
     * 组织下的员工
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchOrganizeEmployee")
    Observable<BaseBean<BasePageBean<OrganizationUserBean>>> searchOrganizeEmployee(@Query("pageNum") String pageNum,
                                                                                    @Query("pageSize") String pageSize,
                                                                                    @Query("companyCode") String companyCode,
                                                                                    @Query("index") String index);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchOrganizeEmployee")
    Observable<BaseBean<BasePageBean<OrganizationUserBean>>> getOrganizationUsers(@Query("pageNum") String pageNum,
                                                                                  @Query("pageSize") String pageSize,
                                                                                  @Query("companyCode") String companyCode,
                                                                                  @Query("index") String index);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-app/basicInfo/searchOrganizeEmployee")
    Observable<BaseBean<BasePageBean<OrganizationUserBean>>> searchOrganizationUsers(@Query("pageNum") String pageNum,
                                                                                     @Query("pageSize") String pageSize,
                                                                                     @Query("companyCode") String companyCode,
                                                                                     @Query("index") String index);

    /**
     * 全部员工中搜索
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
     * 星标同事
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/face-jn/employeeAsterisk/selectAsterisk")
    Observable<BaseBean<ArrayList<OrganizationUserBean>>> selectAsterisk();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/face-jn/employeeAsterisk/cancel")
    Observable<BaseBean<EmptyResp>> cancelAsterisk(@Body RemoveStarReq req);
}
