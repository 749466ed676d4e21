package com.mellevan.shoppingguide.network;

import com.dtk.lib_net.api.ApiHelper;

public class ApiClient {

    public static ApiService getService(String url) {
        return ApiHelper.create(url, ApiService.class);
    }
}
