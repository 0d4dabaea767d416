package com.privevan.map.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.privevan.common.Pin

/**
 * A pin's icon, as a drawable for views and as a bitmap for map markers.
 */
object GoogleMapsMarkerExtensions {

    fun Pin.createPinDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, iconRes)!!

    fun Pin.createMarkerIcon(context: Context): BitmapDescriptor {
        val drawable = createPinDrawable(context)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
