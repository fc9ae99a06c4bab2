/*
 * Retrofit interface with one GET call to /version/getVersion, returning an RxJava Observable of a
 * BaseBean wrapping a BannerBean.
 */
package com.jaldavo.stosilkbag.service;

import com.jaldavo.stosilkbag.module.BannerBean;
import com.jaldavo.stosilkbag.module.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface VersionApi {

    //获取版本号
    @GET("/version/getVersion")
    Observable<BaseBean<BannerBean>> getVersion();
}
