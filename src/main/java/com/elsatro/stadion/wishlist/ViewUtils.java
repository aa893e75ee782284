package com.elsatro.stadion.wishlist;

import android.view.View;

public class ViewUtils {

    /**
     * GONE when gone is true, VISIBLE otherwise.
     */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }
}
