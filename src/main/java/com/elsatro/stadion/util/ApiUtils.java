/*
 * Returns an identifier for the device: Settings.Secure.ANDROID_ID when the device has no phone
 * radio, otherwise the telephony device id.
 */
package com.elsatro.stadion.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class ApiUtils {



    public static String getDeviceID(final Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        if (tm.getPhoneType() ==  TelephonyManager.PHONE_TYPE_NONE) {
            imei =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            // TelephonyManager.getDeviceId needs the phone-state permission.
            imei = tm.getDeviceId();
        }

        return  imei;
    }
}
