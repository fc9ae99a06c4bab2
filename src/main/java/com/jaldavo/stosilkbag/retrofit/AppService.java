/*
 * Declares one Retrofit GET endpoint that fetches a page of app version entries. It sends the page
 * number and page size as query strings and returns an RxJava Observable of BaseBean wrapping a
 * BasePageBean of AppVersionItemBean.
 */
package com.jaldavo.stosilkbag.retrofit;

import com.jaldavo.stosilkbag.module.BaseBean;
import com.jaldavo.stosilkbag.module.BasePageBean;
import com.jaldavo.stosilkbag.retrofit.resp.AppVersionItemBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The path begins with a slash, so Retrofit resolves it from the host root and drops any path in
 * the base URL.
 */
public interface AppService {

    /**
     * APP版本接口
     */

    @GET("/face-app/system_version/list")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<BasePageBean<AppVersionItemBean>>> findAppVersionList(@Query("pageNum") String pageNum,
                                                                              @Query("pageSize") String pageSize);


}
