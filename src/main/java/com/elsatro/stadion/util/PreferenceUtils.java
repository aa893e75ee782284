/*
 * Reads and writes the private "code" preference file. getFragmentPos reads the stored "FRAGMENT"
 * position through the application context, so it needs no caller context, and gives 2 when
 * nothing is stored.
 */
package com.elsatro.stadion.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsatro.stadion.StadionApplication;

public class PreferenceUtils {


    public static SharedPreferences  getCodePreferences(Context context) {
        return context.getSharedPreferences("code", Context.MODE_PRIVATE);
    }


    public static int getFragmentPos() {
        return getCodePreferences(StadionApplication.getAppContext()).getInt("FRAGMENT", 2);
    }


}
