package com.elsatro.stadion.wishlist;

import android.app.Activity;
import android.widget.Toast;

public class Toaster {

    /**
     * Shows the text as a long toast on the activity's UI thread.
     */
    public static void showLong(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
