package com.mellevan.shoppingguide.page.personal.login;

import com.mellevan.shoppingguide.ui.activity.base.PlainActivity;

/**
 * Stand-in for the sign-in screen, which can't be had: a plain screen that never signs in
 * (LoginUtil's saved state stays as it is; see README).
 */
public class UserLoginActivity extends PlainActivity {
}
