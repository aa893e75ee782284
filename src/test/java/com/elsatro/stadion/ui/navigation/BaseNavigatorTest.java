/*
 * Checks BaseNavigator.startActivityForResult. The intent and request code must pass through
 * unchanged, and the intent must carry a PNG snapshot of the background view. Each PairScope's
 * view must get its name as its transition name. A second call without a background view must add
 * no bitmap.
 */
package com.elsatro.stadion.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.elsatro.stadion.util.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseNavigatorTest {

    @Test
    public void startsForResultWithBackgroundBitmapAndNamedPairs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View background = new View(activity);
        // Laying the view out at 40 by 30 gives it the size the snapshot copies; a view never laid
        // out would measure 0 by 0.
        background.layout(0, 0, 40, 30);
        View title = new View(activity);
        View image = new View(activity);
        Intent intent = new Intent("com.elsatro.stadion.NEXT");

        new BaseNavigator(activity).startActivityForResult(intent, background, 7,
                new PairScope(title, "title"), new PairScope(image, "image"));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(intent, started.intent);
        assertEquals(7, started.requestCode);
        // The bytes must decode back to a bitmap of the view's size, which shows they hold the
        // background snapshot.
        byte[] bytes = started.intent.getByteArrayExtra(BitmapUtil.EXTRA_BITMAP);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
        assertEquals("title", ViewCompat.getTransitionName(title));
        assertEquals("image", ViewCompat.getTransitionName(image));

        // With a null background view and no pairs, the intent must go out without the bitmap
        // extra.
        new BaseNavigator(activity).startActivityForResult(new Intent("com.elsatro.stadion.NEXT"), null, 8);
        assertFalse(shadowOf(activity).getNextStartedActivityForResult().intent.hasExtra(BitmapUtil.EXTRA_BITMAP));
    }
}
