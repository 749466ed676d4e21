package com.mellevan.shoppingguide.page.point;

import com.mellevan.shoppingguide.ui.activity.base.PlainActivity;

/**
 * The daily sign-in screen in its plainest form: nothing in the first commit says more than its name.
 */
public class SignInActivity extends PlainActivity {
}
