/*
 * Declares the Retrofit calls for the automatic waybill grant flow and for organization search.
 * Each returns an RxJava Observable of a BaseBean payload that is requested only once subscribed.
 * Every path begins with a slash and so resolves from the host root. Every method sends JSON
 * Content-Type and Accept headers, although all are GETs that carry only query parameters.
 */
package com.jaldavo.stosilkbag.retrofit;

import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.retrofit.resp.ExpressBillDetails;
import com.jaldavo.stosilkbag.retrofit.resp.ExpressBillListResp;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;
import com.jaldavo.stosilkbag.retrofit.resp.WLType;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface WaybillGrantApi  {

    /**
     * The id goes as a string, and Retrofit drops it from the query when it is null.
     */
    @GET("/face-jn/wayBill/getAutoGrantConfirm")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseBean<ArrayList<String>>> getAutoGrantConfirm(@Query("id") String id);

    /**
     * Takes no parameters and returns the material types as WLType entries.
     */
    @GET("/face-jn/wayBill/getAutoGrantMaterial")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseBean<ArrayList<WLType>>> getAutoGrantMaterial();

    @GET("/face-jn/wayBill/getAutoGrantInfo")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseBean<ExpressBillDetails>> getAutoGrantInfo(@Query("id") String id);

    //submitAutoGrant
    @GET("/face-jn/wayBill/submitAutoGrant")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseBean<String>> submitAutoGrant(@Query("id") String id,
                                                 @Query("userName") String name);

    /**
     * The paging values are strings, so callers format pageNo and pageSize themselves, for example
     * "1" and "20".
     */
    @GET("/face-jn/wayBill/getAutoGrantList")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseBean<ExpressBillListResp>> getAutoGrantList(@Query("materialId") String materialId,
                                                               @Query("siteCode") String siteCode,
                                                               @Query("pageNo") String pageNo,
                                                               @Query("pageSize") String pageSize);

    /**
     * queryOrganize below is identical to this call. Both send area, whereas the StosilkApi
     * declarations of this path send a boolean returnId instead.
     */
    @GET("/face-app/basicInfo/fuzzySearchBaseOrganizeFromEs")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseBean<ArrayList<SearchOrganizationResp>>> fuzzySearchOrganizeResp(
            @Query("index") String index,
            @Query("categoryCode") String categoryCode,
            @Query("parentId") String parentId,
            @Query("area") String area);


    /**
     * 查询网点，参数同 fuzzySearchOrganizeResp
     */
    @GET("/face-app/basicInfo/fuzzySearchBaseOrganizeFromEs")
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    Observable<BaseBean<ArrayList<SearchOrganizationResp>>> queryOrganize(
            @Query("index") String index,
            @Query("categoryCode") String categoryCode,
            @Query("parentId") String parentId,
            @Query("area") String area);
}
