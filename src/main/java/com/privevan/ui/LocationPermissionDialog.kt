package com.privevan.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privevan.R

/**
 * Shown when location access was refused: tells why the game needs it and opens the app's system
 * settings, where it can be allowed.
 */
class LocationPermissionDialog() : DialogFragment() {

    /**
     * The context is not kept, so the dialog can be rebuilt after the activity is.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context) : this()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.location_permission_dialog_title)
            .setMessage(R.string.location_permission_dialog_message)
            .setPositiveButton(R.string.location_permission_dialog_settings) { _, _ ->
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", requireContext().packageName, null))
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
