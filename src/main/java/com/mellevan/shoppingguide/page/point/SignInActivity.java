package com.mellevan.shoppingguide.page.point;

import com.mellevan.shoppingguide.ui.activity.base.PlainActivity;

/**
 * The daily sign-in screen in its plainest form: a title bar over empty content.
 */
public class SignInActivity extends PlainActivity {
}
