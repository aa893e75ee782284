/*
 * Holds a folder path under the external storage root, built once when the class loads.
 */
package com.elsatro.stadion.util;

import android.os.Environment;

public class Constants {

    public static final String CALL_RECORDER_Folder = Environment.getExternalStorageDirectory() + "/CallRecorder/";

}
