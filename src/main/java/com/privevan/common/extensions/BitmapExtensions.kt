/*
 * Renders drawables and inflated layouts into ARGB_8888 bitmaps and keeps them in two process-wide
 * LRU caches, one keyed by Int and one keyed by String. Each builder first looks up its key and
 * renders only on a miss. saveBitMapToCache both stores the bitmap and returns it, so it can end a
 * run block as its result. Because the caches are top-level values, entries are shared by every
 * caller and outlive any single Activity.
 */
package com.privevan.common.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import com.privevan.R

/**
 * sizeOf reports each bitmap's allocated bytes, so the constructor's limit of 50 is compared
 * against the summed byte count of all entries.
 */
private val cache = object : LruCache<Int, Bitmap>(50) {
    override fun sizeOf(key: Int, value: Bitmap): Int {
        return value.allocationByteCount
    }
}

/**
 * Kept separate from the Int cache, so String ids and Int ids never overwrite each other.
 */
private val qrCache = object : LruCache<String, Bitmap>(128) {
    override fun sizeOf(key: String, value: Bitmap): Int {
        return value.allocationByteCount
    }
}

/**
 * On a miss the drawable is drawn at its intrinsic size; the !! throws if the resource cannot be
 * loaded as a drawable.
 */
fun bitmapFromVector(context: Context, drawableRes: Int): Bitmap? {
    return getCachedBitMap(drawableRes) ?: run {
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!
        // Bounds must be set before draw, or the drawable renders into empty bounds; a 24x24
        // intrinsic drawable gives a 24x24 bitmap of 24*24*4 = 2304 bytes.
        drawable.setBounds(
            0,
            0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable.draw(canvas)

        saveBitMapToCache(drawableRes, bitmap)
    }
}

/**
 * The caller picks cacheId, and the cache never checks that a hit came from the same drawable, so
 * each distinct drawable needs its own id.
 */
fun bitmapFromDrawable(drawable: Drawable, cacheId: Int): Bitmap {
    getCachedBitMap(cacheId)?.let {
        return it
    }

    drawable.setBounds(
        0,
        0,
        drawable.intrinsicWidth,
        drawable.intrinsicHeight
    )
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    drawable.draw(canvas)

    return saveBitMapToCache(cacheId, bitmap)

}

fun bitmapFromLayout(context: Activity, layoutRes: Int): Bitmap? {
    return getCachedBitMap(layoutRes) ?: run {
        // Inflate the layout into a view
        val view = context.layoutInflater.inflate(layoutRes, null)
        // UNSPECIFIED specs let the view take its preferred size; layout then places it at the
        // origin so draw fills the bitmap exactly.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Create a bitmap backing for the view and a canvas that wraps it
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight, Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // Render the view on the canvas
        view.draw(canvas)
        saveBitMapToCache(layoutRes, bitmap)
    }
}

fun bitmapFromLayoutPoints(
    context: Activity,
    layoutRes: Int,
    icon: Int,
    text: String
): Bitmap? {
    // The cache key is layoutRes alone; icon and text are not part of it, so a later call with the
    // same layout returns the bitmap from the first call whatever icon or text it passes.
    return getCachedBitMap(layoutRes) ?: run {
        // Inflate the layout into a view and set the icon and points text
        val view = context.layoutInflater.inflate(layoutRes, null)
        // The layout must contain both ids; if one is missing, the returned view is null and the
        // call on it throws.
        view.findViewById<ImageView>(R.id.map_task_pin_iv)
            .setImageResource(icon)
        val pointsText = view.findViewById<TextView>(R.id.map_points_tv)
        pointsText.text = text
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Create a bitmap backing for the view and a canvas that wraps it
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // Render the view on the canvas
        view.draw(canvas)
        saveBitMapToCache(layoutRes, bitmap)
    }
}

/**
 * put replaces any earlier bitmap stored under the same id.
 */
fun saveBitMapToCache(id: Int, bitmap: Bitmap): Bitmap {
    cache.put(id, bitmap)
    return bitmap
}

fun getCachedBitMap(id: Int): Bitmap? {
    return cache.get(id)
}

/**
 * String overload; stores in the String-keyed cache instead of the Int one.
 */
fun saveBitMapToCache(id: String, bitmap: Bitmap): Bitmap {
    qrCache.put(id, bitmap)
    return bitmap
}

fun getCachedBitMap(id: String): Bitmap? {
    return qrCache.get(id)
}
