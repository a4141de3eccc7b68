/*
 * Keeps decoded drawable resources in a static map keyed by resource id for the life of the
 * process. Callers share one Bitmap instance per resource, so drawing onto it would change it for
 * all of them.
 */
package com.renlazo.fruitvegdrawing.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Decodes each resource once and hands out the same bitmap afterwards.
 */
public class BitmapCache {
    private static final SparseArray<Bitmap> bitmaps = new SparseArray<>();

    public static synchronized Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap = bitmaps.get(resId);
        // If decoding yields null, null is stored and the next call tries to decode again.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmaps.put(resId, bitmap);
        }
        return bitmap;
    }
}
