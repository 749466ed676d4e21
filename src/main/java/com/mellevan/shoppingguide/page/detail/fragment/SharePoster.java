/*
 * Declares what every share poster fragment offers, so the share screen can drive any of the five
 * through one type. A poster can show a QR code for given text or an error code, show or hide its
 * tip, and hand out its QR image view.
 */
package com.mellevan.shoppingguide.page.detail.fragment;

import android.support.v7.widget.AppCompatImageView;

/**
 * What the share screen asks of a poster, whichever of the five it is.
 */
public interface SharePoster {

    void showQrCode(String codeStr, boolean isTipShow);

    void showErrorQr();

    AppCompatImageView getImgQrShare();

    void setTipVisible(boolean isTipShow);
}
