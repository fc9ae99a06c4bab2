/*
 * Builds and caches Retrofit service proxies on one shared OkHttp client whose cookies persist on
 * disk. getInstance rebuilds the client and Retrofit whenever AppConfig.baseUrl differs from the
 * address last used. It then hands out one proxy per interface class, created on first request.
 * PersistentCookieJar stores each host's cookies as a string set in SharedPreferences. It merges
 * new cookies by name into those already saved and drops expired ones when reading.
 */
package com.jaldavo.stosilkbag.utils.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.config.AppConfig;
import com.jaldavo.stosilkbag.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口实例。所有接口共用一个 Retrofit；会话 Cookie 保存在 SharedPreferences 中，重启后仍有效；
 * 每个请求带上本应用的版本号（请求头 appVersion）。
 */
public class RetrofitFactory {

    /**
     * retrofit, retrofitBaseUrl and services change together and are only touched inside the
     * synchronized getInstance.
     */
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T getInstance(Class<T> service) {
        // 地址改变时重新创建
        if (retrofit == null || !AppConfig.baseUrl.equals(retrofitBaseUrl)) {
            // A new cookie jar is built on every rebuild, but it reads the same preferences file,
            // so saved cookies carry over.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .cookieJar(new PersistentCookieJar(STOApplication.getInstance()))
                    // 版本检查按此判断是否有新版本
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("appVersion", AppUtil.appVersionName()).build()))
                    .build();
            // Retrofit rejects a base URL whose path does not end in a slash, so AppConfig.baseUrl
            // must keep one.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = AppConfig.baseUrl;
            // Proxies made by the old Retrofit still point at the old address, so the cache is
            // emptied and each service is created again on its next request.
            services.clear();
        }
        Object instance = services.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        // The map holds the proxy created for exactly this class, so the cast only restates its
        // type.
        return service.cast(instance);
    }

    /**
     * 按主机保存 Cookie
     */
    static class PersistentCookieJar implements CookieJar {
        private final SharedPreferences preferences;

        PersistentCookieJar(Context context) {
            preferences = context.getSharedPreferences("http_cookies", Context.MODE_PRIVATE);
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Saved and new cookies are merged by name alone. A response cookie replaces a saved
            // one of the same name whatever its path, and unrelated saved cookies are kept.
            // Reading through loadForRequest also leaves already expired cookies out of what is
            // written back.
            Map<String, Cookie> byName = new HashMap<>();
            for (Cookie cookie : loadForRequest(url)) {
                byName.put(cookie.name(), cookie);
            }
            for (Cookie cookie : cookies) {
                byName.put(cookie.name(), cookie);
            }
            Set<String> values = new HashSet<>();
            for (Cookie cookie : byName.values()) {
                values.add(cookie.toString());
            }
            // Everything is keyed by host, so each host name keeps its own set; apply() writes
            // asynchronously.
            preferences.edit().putStringSet(url.host(), values).apply();
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            for (String value : preferences.getStringSet(url.host(), new HashSet<String>())) {
                Cookie cookie = Cookie.parse(url, value);
                // Unparseable and expired entries are skipped here but stay in the preferences
                // until the host's next save rewrites its set.
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        }
    }
}
