package com.mellevan.shoppingguide.page.personal.msg;

import com.mellevan.shoppingguide.ui.activity.base.PlainActivity;

/**
 * The messages screen in its plainest form: nothing in the first commit says more than its name.
 */
public class MessageActivity extends PlainActivity {
}
