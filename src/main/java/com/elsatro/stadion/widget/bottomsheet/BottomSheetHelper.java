package com.elsatro.stadion.widget.bottomsheet;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public class BottomSheetHelper {

    /**
     * A row for each activity that takes the intent; a row sends the intent to that activity.
     */
    public static BottomSheet.Builder shareAction(Activity activity, Intent intent) {
        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        PackageManager pm = activity.getPackageManager();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            Intent target = new Intent(intent).setComponent(
                    new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            builder.item(info.loadIcon(pm), info.loadLabel(pm), target);
        }
        return builder;
    }
}
