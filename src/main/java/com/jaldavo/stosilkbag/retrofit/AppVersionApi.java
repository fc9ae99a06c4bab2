/*
 * Declares one Retrofit GET for the system version list, returning an RxJava Observable of a paged
 * BaseBean, with the page number and size sent as string query parameters.
 */
package com.jaldavo.stosilkbag.retrofit;

import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.retrofit.resp.AppVersionItemBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AppVersionApi {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, ignoring any path in
     * the base URL.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @GET("/face-app/system_version/list")
    Observable<BaseBean<BasePageBean<AppVersionItemBean>>> getAppVersionList(@Query("pageNum") String pageNum,
                                                                             @Query("pageSize") String pageSize);
}
