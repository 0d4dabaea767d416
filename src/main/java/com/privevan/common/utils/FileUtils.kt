/*
 * Builds chooser intents that combine a gallery picker with an optional camera capture, for photos
 * and for videos. It decides where captured media is written and reads GPS coordinates from EXIF
 * data. Both request builders take the same path. Below Android Q they name a timestamped file in
 * a directory chosen by storage permission and expose it through the FileProvider; from Q on they
 * insert a MediaStore row instead. The returned IntentData pairs the output Uri with the file,
 * stored as tmpFile or globalFile according to storage permission.
 */
package com.privevan.common.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import com.google.android.gms.maps.model.LatLng
import com.privevan.R
import com.privevan.api.privevan.struct.Coordinates

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Creates an empty .tmp file under the app's Pictures directory and returns its FileProvider Uri
 * together with the File. createTempFile adds unique characters after the upload_ timestamp
 * prefix, so two calls in the same second do not collide.
 */
fun createTmpFileForCopying(context: Context): Pair<Uri, File> {
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    return File.createTempFile("upload_${timeStamp}_", ".tmp", storageDir).run {
        getFileUri(context, this) to this
    }
}

/**
 * getUriForFile throws IllegalArgumentException when the file lies outside the paths configured
 * for this provider authority.
 */
private fun getFileUri(context: Context, file: File) = FileProvider.getUriForFile(
    context,
    context.getString(R.string.fileprovider_authorities),
    file
)

/**
 * With storage permission, files go to a Privevan subfolder of the shared public directory.
 * Without it, they go to app-specific external storage, which needs no permission.
 */
private fun getMediaDirectory(
    context: Context,
    mediaDirectoryPath: String,
    hasStoragePermission: Boolean
): File {
    if (hasStoragePermission) {
        val externalStorage =
            Environment.getExternalStoragePublicDirectory(mediaDirectoryPath)
        return File(externalStorage, PRIVEVAN_FOLDER).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    } else {
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! turns
        // that into a NullPointerException.
        return context.getExternalFilesDir(mediaDirectoryPath)!!.apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }
}

/**
 * Only builds the path and creates no file; the camera app writes it. Names have one-second
 * resolution, so two calls within the same second return the same File.
 */
private fun generateFilePath(storageDir: File, isVideo: Boolean): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    return File(
        storageDir,
        "privevan_${timeStamp}.${if (isVideo) "mp4" else "jpg"}"
    )
}

/**
 * From Q on, the target folder is given as a RELATIVE_PATH such as Pictures/Privevan. The camera
 * writes into the content Uri that insert returns, not into a File.
 */
@RequiresApi(Build.VERSION_CODES.Q)
private fun generateUriForCamera(context: Context, isVideo: Boolean): Uri {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val mimeType = if (isVideo) MIME_TYPE_VIDEO else MIME_TYPE_IMAGE
    val mediaDirectory = if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
    val relativePath = mediaDirectory + File.separator + PRIVEVAN_FOLDER
    val values = ContentValues().apply {
        // DISPLAY_NAME holds only the timestamp, without an extension.
        put(MediaStore.MediaColumns.DISPLAY_NAME, timeStamp)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
    }
    val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    // insert returns null on failure, which is rethrown as a plain Exception that also reaches
    // callers of both request builders.
    return context.contentResolver.insert(collection, values)
        ?: throw Exception("Couldn't create file")
}

fun generatePhotoRequestIntent(
    context: Context,
    hasCameraPermission: Boolean,
    hasStoragePermission: Boolean
): IntentData {
    // The gallery picker is always the chooser's main entry; the camera is added as an extra
    // choice only when camera permission is granted.
    val contentSelectionIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    val chooserIntent = Intent.createChooser(contentSelectionIntent, context.getString(R.string.add_photo))

    // Stays null from Q on, because MediaStore owns the output there, so both file fields of the
    // result are null in that case.
    var photoFile: File? = null
    if (hasCameraPermission) {
        val contentUri: Uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            photoFile = generateFilePath(
                getMediaDirectory(context, Environment.DIRECTORY_PICTURES, hasStoragePermission),
                false
            )
            contentUri = getFileUri(context, photoFile)
        } else {
            contentUri = generateUriForCamera(context, false)
        }
        val photoCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
        }
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(photoCaptureIntent))
        // With storage permission the file sits in the shared Privevan folder and is returned as
        // globalFile; otherwise it is app-private and returned as tmpFile.
        return if (hasStoragePermission) {
            IntentData(chooserIntent, contentUri, tmpFile = null, globalFile = photoFile)
        } else {
            IntentData(chooserIntent, contentUri, tmpFile = photoFile, globalFile = null)
        }
    }

    // Without camera permission there is no capture target, so only the chooser is returned.
    return IntentData(chooserIntent, null, null, null)
}

fun generateVideoRequestIntent(
    context: Context,
    hasCameraPermission: Boolean,
    hasStoragePermission: Boolean
): IntentData {
    val videoSelectionIntent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
    val chooserIntent = Intent.createChooser(videoSelectionIntent, context.getString(R.string.add_video))

    var videoFile: File? = null
    if (hasCameraPermission) {
        val contentUri: Uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            videoFile = generateFilePath(
                getMediaDirectory(context, Environment.DIRECTORY_MOVIES, hasStoragePermission),
                true
            )
            contentUri = getFileUri(context, videoFile)
        } else {
            contentUri = generateUriForCamera(context, true)
        }
        val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
            // A value of 1 requests high quality, and 0 would request low quality.
            putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        }
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(videoCaptureIntent))
        return if (hasStoragePermission) {
            IntentData(chooserIntent, contentUri, tmpFile = null, globalFile = videoFile)
        } else {
            IntentData(chooserIntent, contentUri, tmpFile = videoFile, globalFile = null)
        }
    }

    return IntentData(chooserIntent, null, null, null)
}

/**
 * latLong returns null when the image has no GPS tags; otherwise it returns latitude then
 * longitude in degrees.
 */
fun generateExifLatLng(file: File): LatLng? = ExifInterface(file.absolutePath).latLong?.let { latLng ->
    LatLng(latLng[0], latLng[1])
}

/**
 * Narrowing to Float keeps about seven significant digits, so near 52 degrees the stored value is
 * accurate only to a few millionths of a degree.
 */
fun generateExifCoordinates(file: File): Coordinates? = generateExifLatLng(file)?.let {
    Coordinates().also { coordinates ->
        coordinates.latitude = it.latitude.toFloat()
        coordinates.longitude = it.longitude.toFloat()
    }
}

/**
 * These values serve as MediaStore MIME types and as the folder name for both the legacy path and
 * RELATIVE_PATH.
 */
const val MIME_TYPE_IMAGE = "image/jpeg"
const val MIME_TYPE_VIDEO = "video/mp4"
const val PRIVEVAN_FOLDER = "Privevan"
