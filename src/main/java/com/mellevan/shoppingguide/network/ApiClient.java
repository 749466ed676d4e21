/*
 * Makes ApiService through ApiHelper.create, so the api.base override applies to it, and applies
 * the same override to plain page and picture URLs.
 */
package com.mellevan.shoppingguide.network;

import com.dtk.lib_net.api.ApiHelper;

import okhttp3.HttpUrl;

public class ApiClient {

    public static ApiService getService(String url) {
        return ApiHelper.create(url, ApiService.class);
    }

    /** A page or picture url with the api.base setting applied, as to every API url. */
    public static String pageUrl(String url) {
        String base = System.getProperty(ApiHelper.API_BASE);
        HttpUrl named = HttpUrl.parse(url);
        // HttpUrl.parse gives null for text it can't read, so such URLs come back unchanged.
        if (base == null || base.isEmpty() || named == null) {
            return url;
        }
        HttpUrl setting = HttpUrl.get(base);
        return named.newBuilder().scheme(setting.scheme()).host(setting.host()).port(setting.port()).build().toString();
    }
}
