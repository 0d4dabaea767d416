/*
 * Asks for fine location permission from an activity or fragment and runs a callback once it is
 * held. When it is already granted, the callback runs at once. Otherwise an RxPermissions request
 * starts after a three-second delay, shows a toast on success and, on refusal, opens
 * LocationPermissionDialog under a fixed tag. The dispose functions later look up that tag and
 * dismiss the dialog once the permission has been granted, so the same tag string ties request and
 * dispose together.
 */
package com.privevan.permissions

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.privevan.R
import com.privevan.common.LifecycleAwareCompositeDisposable
import com.privevan.ui.LocationPermissionDialog
import com.privevan.ui.elements.showSuccessToast
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

object PermissionHandler {
    /**
     * Asks the package manager whether this app's package holds the permission, so no activity or
     * runtime request is involved.
     */
    fun isGrantedSimple(context: Context, permission: String): Boolean {
        return context.packageManager.checkPermission(permission, context.packageName) == PackageManager.PERMISSION_GRANTED
    }

    fun request(activity: FragmentActivity, doOnGranted: () -> Unit) {
        if (isGrantedSimple(activity, permission.ACCESS_FINE_LOCATION)) {
            doOnGranted()
        } else {
            // The subscription is handed to a LifecycleAwareCompositeDisposable built on this
            // lifecycle instead of being kept here.
            LifecycleAwareCompositeDisposable(activity.lifecycle)
                .add(request(RxPermissions(activity), activity, activity.supportFragmentManager, doOnGranted))
        }
    }

    fun request(fragment: Fragment, doOnGranted: () -> Unit) {
        val context = fragment.requireContext()
        if (isGrantedSimple(context, permission.ACCESS_FINE_LOCATION)) {
            doOnGranted()
        } else {
            LifecycleAwareCompositeDisposable(fragment.lifecycle)
                .add(request(RxPermissions(fragment), context, fragment.childFragmentManager, doOnGranted))
        }
    }

    private fun request(
        rxPermissions: RxPermissions,
        context: Context,
        fragmentManager: FragmentManager,
        doOnGranted: () -> Unit
    ): Disposable {
        return rxPermissions
            .request(permission.ACCESS_FINE_LOCATION)
            .delaySubscription(3L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .firstOrError()
            .flatMap { result ->
                if (result) {
                    showSuccessToast(context, context.getString(R.string.location_permission_granted))
                }
                Single.just(result)
            }.subscribe(
                { granted ->
                    if (granted) {
                        doOnGranted()
                    } else {
                        LocationPermissionDialog(context).show(fragmentManager, "LocationPermissionDialog")
                    }
                },
                { }
            )
    }

    fun dispose(activity: FragmentActivity) = dispose(activity, activity.supportFragmentManager)

    fun dispose(fragment: Fragment) = dispose(fragment.requireContext(), fragment.childFragmentManager)

    private fun dispose(context: Context, fragmentManager: FragmentManager) {
        if (context.packageManager.checkPermission(
                permission.ACCESS_FINE_LOCATION,
                context.packageName
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            (fragmentManager.findFragmentByTag("LocationPermissionDialog") as LocationPermissionDialog?)?.let {
                // Only an attached dialog is dismissed, so a dialog that is found but not yet
                // added gets no toast either.
                if (it.isAdded) {
                    showSuccessToast(context, context.getString(R.string.location_permission_granted))
                    it.dismiss()
                }
            }
        }
    }
}
