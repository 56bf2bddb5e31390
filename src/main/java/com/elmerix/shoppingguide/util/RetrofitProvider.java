/*
 * Builds a single Retrofit instance, created lazily, whose OkHttp interceptor reroutes each
 * request by its urlname header. The three hosts are read from string resources when the instance
 * is first built. Retrofit resolves every call against the base host, and the interceptor then
 * swaps only the scheme, host and port.
 */
package com.elmerix.shoppingguide.util;

import android.content.res.Resources;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.GuideApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app: Gson bodies, RxJava2 Observables, and the host of each call taken from
 * its urlname header (base, cms_java or cms_go; the URLs are in res/values/hosts.xml).
 */
public class RetrofitProvider {

    private static final String URL_NAME = "urlname";

    private static RetrofitProvider instance;

    private final Retrofit retrofit;

    /**
     * Reads resources through the application instance, so the first getInstance call must come
     * after the application exists.
     */
    private RetrofitProvider() {
        Resources res = GuideApplication.getInstance().getResources();
        final Map<String, HttpUrl> hosts = new HashMap<>();
        hosts.put("base", HttpUrl.get(res.getString(R.string.host_base)));
        hosts.put("cms_java", HttpUrl.get(res.getString(R.string.host_cms_java)));
        hosts.put("cms_go", HttpUrl.get(res.getString(R.string.host_cms_go)));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String name = request.header(URL_NAME);
                    // A request without the header is sent unchanged to the base host.
                    if (name == null) {
                        return chain.proceed(request);
                    }
                    HttpUrl host = hosts.get(name);
                    // Path and query stay as Retrofit built them. For example, a cms_go call to
                    // /goods/list keeps /goods/list and only changes host.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(host.scheme()).host(host.host()).port(host.port()).build();
                    // The header is removed so that it is used only for routing and never reaches
                    // the server.
                    return chain.proceed(request.newBuilder().removeHeader(URL_NAME).url(url).build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(hosts.get("base"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    public static synchronized RetrofitProvider getInstance() {
        if (instance == null) {
            instance = new RetrofitProvider();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
