/*
 * Frees a bitmap's pixel memory, ignoring null so callers need no check.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.util;

import android.graphics.Bitmap;

public final class BitmapUtils {

    public static void recycleBitmap(Bitmap bitmap) {

        if (bitmap != null) {

            bitmap.recycle();
        }
    }

}
