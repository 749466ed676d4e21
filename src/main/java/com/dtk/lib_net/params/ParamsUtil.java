/*
 * Copies the request's own fields into a new map and adds app_id from the package name, so the
 * caller's map is left as it was.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the fields every request carries to a request's own fields.
 */
public class ParamsUtil {

    /**
     * An app_id that the caller put in is overwritten.
     */
    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        Map<String, String> all = new HashMap<>(params);
        all.put("app_id", context.getPackageName());
        return all;
    }

    public static Map<String, Object> buildObjectParams(Map<String, Object> params, Context context) {
        Map<String, Object> all = new HashMap<>(params);
        all.put("app_id", context.getPackageName());
        return all;
    }
}
