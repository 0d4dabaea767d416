package com.privevan.common.utils

import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * A media request: the chooser intent, the camera's output Uri, and the file behind it (tmpFile in
 * app storage, globalFile in shared storage), each null when not used.
 */
data class IntentData(
    val intent: Intent,
    val uri: Uri?,
    val tmpFile: File?,
    val globalFile: File?
)
