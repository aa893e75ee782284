/*
 * Shows long toasts through Toaster. The resource-id overload resolves the string first and does
 * nothing for a null activity.
 */
package com.elsatro.stadion.util;

import android.app.Activity;

import com.elsatro.stadion.wishlist.Toaster;

public class ToastUtils {



    public static void show(Activity activity, String msg) {
        Toaster.showLong(activity, msg);
    }

    public static void show(Activity activity, int message) {
        if (activity != null) {
            show(activity, activity.getString(message));
        }
    }
}
