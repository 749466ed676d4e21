/*
 * Shows text as a short toast through the application context, so callers need not hold a Context.
 */
package com.mellevan.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.mellevan.shoppingguide.GuideApplication;

public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(GuideApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
