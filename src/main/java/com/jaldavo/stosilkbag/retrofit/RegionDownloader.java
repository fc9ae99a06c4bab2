/*
 * Syncs regions incrementally by asking OrganizationApi for regions changed since the latest
 * modified-on value RegionHelper holds, then storing the result. The request runs on the RxJava io
 * scheduler, and with no observeOn the result is handled there too. Failure codes and errors are
 * only logged.
 */
package com.jaldavo.stosilkbag.retrofit;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jaldavo.stosilkbag.greendao.bean.Region;
import com.jaldavo.stosilkbag.greendao.dao.RegionHelper;
import com.jaldavo.stosilkbag.uikit.common.util.log.Logger;
import com.jaldavo.stosilkbag.utils.http.RetrofitFactory;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RegionDownloader {

    private RegionHelper regionDao;

    public RegionDownloader(Context context) {
        regionDao = RegionHelper.getInstance();
    }

    @SuppressLint("CheckResult")
    public void downloadRegions() {
        OrganizationApi api = (OrganizationApi) RetrofitFactory.getInstance(OrganizationApi.class);
        api.searchAreaByModifiedOn(regionDao.getLatestModifiedOn())
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> {
                    // Only the response code "000" leads to a save; any other code just logs a
                    // failure.
                    if ("000".equals(bean.getRespCode())) {
                        List<Region> regions = bean.getData();
                        if (regions != null && !regions.isEmpty() && regionDao != null) {
                            regionDao.saveRegions(regions);
                            // Runs after the new batch is saved, so outdated rows are removed only
                            // once fresh data is stored.
                            regionDao.deleteOutdatedRegions();
                            Logger.info("region download", "数据更新完成");
                        }
                    } else {
                        Logger.e("region download", "fail");
                    }
                }, throwable -> Logger.e("region download", "fail"));
    }
}
