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

    fun Pin.createPinDrawable(context: Context): Drawable = ContextCompat.getDrawable(context, if (this is TaskPin) taskIcon() else iconRes)!!

    /**
     * Photo match and question pins have no icon of their own (iconRes is 0): done, or by type.
     */
    private fun TaskPin.taskIcon() = when {
        isCompleted -> R.drawable.ic_pin_result_done
        type == TaskPin.TYPE_IMAGE_MATCH -> R.drawable.ic_pin_photo_match
        else -> R.drawable.ic_pin_question
    }

    fun Pin.createMarkerIcon(context: Context): BitmapDescriptor {
        val drawable = createPinDrawable(context)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
