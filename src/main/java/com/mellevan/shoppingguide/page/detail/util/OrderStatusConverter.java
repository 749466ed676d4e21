/*
 * Converts between Chinese order-status labels and status codes. toStatusCode maps one of five
 * labels to its code. toStatusText maps a code back to display text, where simpleText changes only
 * the result for HAS_LOSE_EFFICACY. Empty or unrecognised input yields an empty string in both
 * directions.
 */
package com.mellevan.shoppingguide.page.detail.util;

import android.text.TextUtils;

public class OrderStatusConverter {

    public static String toStatusCode(String statusText) {
        String statusCode = "";
        if (TextUtils.isEmpty(statusText)) {
            return statusCode;
        }
        // A String switch compares with equals, so only an exact label matches; extra spaces or
        // other wording fall to default and give "".
        switch (statusText) {
            case "全部状态":
                statusCode = "ALL";
                break;
            case "已结算":
                statusCode = "HAS_ACCOUNT";
                break;
            case "已失效":
                statusCode = "HAS_LOSE_EFFICACY";
                break;
            case "已付款":
                statusCode = "HAS_PAID";
                break;
            case "已到账":
                statusCode = "HAS_ARRIVE";
                break;

            default:
                break;
        }
        return statusCode;
    }

    public static String toStatusText(String statusCode, boolean simpleText) {
        String statusText = "";
        if (TextUtils.isEmpty(statusCode)) {
            return statusText;
        }
        switch (statusCode) {
            case "ALL":
                statusText = "";
                break;
            case "HAS_ACCOUNT":
                statusText = "";
                break;
            case "HAS_LOSE_EFFICACY":
                // simpleText chooses between the "--" form and the other form for this code only.
                statusText = simpleText ? "--" : "";
                break;
            case "HAS_PAID":
                statusText = "";
                break;
            case "HAS_ARRIVE":
                statusText = "";
                break;
            default:
                break;
        }
        return statusText;
    }
}
