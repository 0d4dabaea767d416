/*
 * Launches a photo or video intent once camera and, where needed, storage permissions are settled,
 * then turns the activity result into a URI and file the caller can use. prepareView stores the
 * targets made by the intent helpers in three fields, and processResult reads and then clears
 * them. One instance therefore serves one request at a time, and processResult must follow its
 * matching requestUpload. On success the caller gets the prepared file or a temporary copy of
 * whatever content URI came back.
 */
package com.privevan.common

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.privevan.common.utils.createTmpFileForCopying
import com.privevan.common.utils.generatePhotoRequestIntent
import com.privevan.common.utils.generateVideoRequestIntent
import com.privevan.permissions.PermissionHandler
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class UploadView {

    private var internalFile: File? = null
    private var publicFile: File? = null
    private var imageUri: Uri? = null

    @CheckReturnValue
    fun requestUpload(activity: FragmentActivity, requestCode: Int, isVideo: Boolean): Disposable {
        // With both permissions already granted, the intent starts at once and an
        // already-completed Disposable is returned, so both paths give callers the same return
        // type.
        return if (PermissionHandler.isGrantedSimple(activity, CAMERA) &&
            PermissionHandler.isGrantedSimple(activity, WRITE_EXTERNAL_STORAGE)) {
            activity.startActivityForResult(prepareView(activity, isVideo, true, true), requestCode)
            Completable.complete().subscribe()
        } else {
            // Otherwise permissions are requested first, and any error on the way, such as one
            // from preparing files, is shown as a short toast instead of launching.
            checkPermissions(activity, RxPermissions(activity), isVideo)
                .subscribe(
                    { activity.startActivityForResult(it, requestCode) },
                    { Toast.makeText(activity, it.message ?: "Unknown file error", Toast.LENGTH_SHORT).show() })
        }
    }

    @CheckReturnValue
    fun requestUpload(fragment: Fragment, requestCode: Int, isVideo: Boolean): Disposable {
        return if (PermissionHandler.isGrantedSimple(fragment.requireContext(), CAMERA) &&
            PermissionHandler.isGrantedSimple(fragment.requireContext(), WRITE_EXTERNAL_STORAGE)) {
            fragment.startActivityForResult(prepareView(fragment.requireContext(), isVideo, true, true), requestCode)
            Completable.complete().subscribe()
        } else {
            checkPermissions(fragment.requireContext(), RxPermissions(fragment), isVideo)
                .subscribe(
                    { fragment.startActivityForResult(it, requestCode) },
                    { Toast.makeText(fragment.requireContext(), it.message ?: "Unknown file error", Toast.LENGTH_SHORT).show() })
        }
    }

    @CheckReturnValue
    private fun checkPermissions(context: Context, rxPermissions: RxPermissions, isVideo: Boolean): Single<Intent> {
        // From Android Q on, only the camera permission is requested; below it, camera and storage
        // are requested together and the first combined result is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rxPermissions.request(CAMERA).firstOrError()
        } else {
            rxPermissions.requestEachCombined(CAMERA, WRITE_EXTERNAL_STORAGE).firstOrError()
        }.map {
            val isCameraAllowed = rxPermissions.isGranted(CAMERA)
            val isStorageAllowed = rxPermissions.isGranted(WRITE_EXTERNAL_STORAGE)
            prepareView(context, isVideo, isCameraAllowed, isStorageAllowed)
        }
    }

    private fun prepareView(
        context: Context,
        isVideo: Boolean,
        isCameraAllowed: Boolean,
        isStorageAllowed: Boolean
    ): Intent {
        val intentData = if (isVideo) {
            generateVideoRequestIntent(context, isCameraAllowed, isStorageAllowed)
        } else {
            generatePhotoRequestIntent(context, isCameraAllowed, isStorageAllowed)
        }
        val (intent, newImageUri, newInternalFile, newPublicFile) = intentData
        internalFile = newInternalFile
        publicFile = newPublicFile
        imageUri = newImageUri
        return intent
    }

    fun processResult(context: Context, resultCode: Int, data: Intent?): Pair<Uri?, File?> {
        when (resultCode) {
            // A cancel deletes both prepared files before forgetting them.
            RESULT_CANCELED -> {
                internalFile?.delete()
                publicFile?.delete()
                cleanResources()
                return Pair(null, null)
            }
            RESULT_OK -> {
                try {
                    val returnUri: Uri? = data?.data
                    // A returned URI that differs from the prepared one means existing content was
                    // picked, so it is copied into a new temporary file.
                    val retval: Pair<Uri?, File?> = if (returnUri != null && returnUri != imageUri) {
                        val (copyImageUri, copyInternalFile) = createTmpFileForCopying(context)
                        copyContentUriIntoTempFile(context, returnUri, copyInternalFile)
                        Pair(copyImageUri, copyInternalFile)
                    } else {
                        // Otherwise the capture wrote to the prepared target, and a public file is
                        // handed to the media scanner so the media store picks it up.
                        publicFile?.let {
                            MediaScannerConnection.scanFile(context, arrayOf(it.absolutePath), null) { _, _ -> }
                        }
                        // With no internal file, the prepared URI is copied into a temporary file,
                        // which relies on prepareView having set imageUri.
                        if (internalFile == null) {
                            val (copyImageUri, copyInternalFile) = createTmpFileForCopying(context)
                            copyContentUriIntoTempFile(context, imageUri!!, copyInternalFile)
                            Pair(copyImageUri, copyInternalFile)
                        } else {
                            Pair(imageUri, internalFile)
                        }
                    }
                    return retval
                } catch (e: IOException) {
                    Timber.e("DEV_db PROBLEM $e")
                } finally {
                    // Runs even after the return above, so the fields are always cleared once a
                    // result is handled.
                    cleanResources()
                }
            }
        }
        // Any result code other than OK or CANCELED also ends here with both values null.
        cleanResources()
        return Pair(null, null)
    }

    private fun cleanResources() {
        internalFile = null
        publicFile = null
        imageUri = null
    }

    @Throws(IOException::class)
    private fun copyContentUriIntoTempFile(context: Context, contentUri: Uri, tempFile: File) {
        val input = context.contentResolver.openInputStream(contentUri) ?: throw IOException("Impossible to read file")
        input.use {
            tempFile.setWritable(true, false)
            FileOutputStream(tempFile).use { out ->
                var size: Int
                val buffer = ByteArray(1024)
                // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the
                // loop.
                while (input.read(buffer).also { size = it } > 0) {
                    out.write(buffer, 0, size)
                }
            }
        }
    }
}
