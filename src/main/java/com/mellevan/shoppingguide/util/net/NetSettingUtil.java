/*
 * Opens the system wireless settings screen.
 */
package com.mellevan.shoppingguide.util.net;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NetSettingUtil {

    public static void openNetSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // NEW_TASK allows starting from a Context that is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
