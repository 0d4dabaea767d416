// Stand-in for the device's camera and gallery apps (ACTION_IMAGE_CAPTURE, ACTION_VIDEO_CAPTURE
// and ACTION_PICK of images or videos): it hands back the file that the run supplies, in
// MediaPickerStandInActivity.nextFile or the system property privevan.mediaFile, and cancels when
// there is none. A capture writes the file to the EXTRA_OUTPUT uri; a pick returns its uri.
package com.privevan.stubs

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.content.Intent
import java.io.File

class MediaPickerStandInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val file = nextFile ?: System.getProperty("privevan.mediaFile")?.let { File(it) }
        if (file == null || !file.exists()) {
            setResult(RESULT_CANCELED)
        } else {
            val output: Uri? = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
            if (output != null && intent.action != Intent.ACTION_PICK) {
                contentResolver.openOutputStream(output)?.use { out -> file.inputStream().use { it.copyTo(out) } }
                setResult(RESULT_OK, Intent())
            } else {
                setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
        }
        finish()
    }

    companion object {
        @JvmStatic
        var nextFile: File? = null
    }
}
