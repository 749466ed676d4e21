/*
 * Builds an explicit intent for SearchActivity with three extras and starts it from the given
 * activity.
 */
package com.mellevan.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.mellevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mellevan.shoppingguide.page.search.SearchActivity;

/**
 * Opens screens from several places.
 */
public class IntentUtil {

    /** Opens the search screen with the word to suggest, saying where it came from. */
    public static void startIntent(Activity activity, String fromType, String eventRoute, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // These extra names must match where the extras are read; renaming one here alone changes
        // what the search screen receives.
        intent.putExtra("INTENT_FROM_TYPE", fromType);
        intent.putExtra("eventRoute", eventRoute);
        intent.putExtra("hotWord", hotWord);
        activity.startActivity(intent);
    }
}
