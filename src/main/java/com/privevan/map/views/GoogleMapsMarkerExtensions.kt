package com.privevan.map.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.privevan.R
import com.privevan.common.Pin
import com.privevan.map.data.TaskPin

/**
 * A pin's icon, as a drawable for views and as a bitmap for map markers.
 */
object GoogleMapsMarkerExtensions {

    // A TaskPin has no icon of its own (iconRes 0): its type picks one.
    fun Pin.createPinDrawable(context: Context): Drawable = ContextCompat.getDrawable(context,
        if (this is TaskPin && iconRes == 0) (if (type == TaskPin.TYPE_QUESTION) R.drawable.ic_pin_question else R.drawable.ic_pin_photo_match) else iconRes)!!

    fun Pin.createMarkerIcon(context: Context): BitmapDescriptor {
        val drawable = createPinDrawable(context)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
