package com.elsatro.stadion.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * The intent extra that holds the bitmap, PNG-compressed.
     */
    public static final String EXTRA_BITMAP = "bitmap";

    /**
     * Draws the view into a bitmap of the view's size.
     */
    public static Bitmap createBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void storeBitmapInIntent(Bitmap bitmap, Intent intent) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        intent.putExtra(EXTRA_BITMAP, bytes.toByteArray());
    }
}
