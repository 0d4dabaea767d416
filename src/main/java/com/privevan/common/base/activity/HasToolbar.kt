package com.privevan.common.base.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * An activity whose layout holds a Toolbar (toolbarId) that serves as its action bar.
 */
interface HasToolbar {

    val toolbarId: Int

    fun setupToolbar() {
        val activity = this as AppCompatActivity
        activity.setSupportActionBar(activity.findViewById<Toolbar>(toolbarId))
        activity.supportActionBar?.apply {
            setDisplayShowTitleEnabled(isToolbarTitleDisplayed())
            setDisplayHomeAsUpEnabled(isHomeAsUpEnabled())
        }
    }

    fun isToolbarTitleDisplayed(): Boolean = true

    fun isHomeAsUpEnabled(): Boolean = false
}
