package com.mellevan.shoppingguide.page.personal.msg;

import com.mellevan.shoppingguide.ui.activity.base.PlainActivity;

/**
 * The messages screen in its plainest form: a title bar over empty content.
 */
public class MessageActivity extends PlainActivity {
}
