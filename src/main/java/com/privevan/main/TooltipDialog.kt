/*
 * Shows a tooltip in a bottom sheet: getInstance serializes the Tooltip to JSON in the fragment
 * arguments, and the lazy tooltip property parses it back on first use, so the fragment can be
 * rebuilt from its arguments alone. onCreate applies the floating dialog style, onCreateView
 * inflates the layout, and onViewCreated fills the image, title and description and makes the
 * button dismiss the sheet.
 */
package com.privevan.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.api.events.struct.Tooltip

import org.json.JSONObject

/**
 * Bottom Drawer Dialog Fragment Tooltip instance
 */
class TooltipDialog : BottomSheetDialogFragment()
{
    companion object
    {
        fun getInstance(tooltip: Tooltip) = TooltipDialog().apply {
            val bundle = Bundle()
            bundle.putString("EXTRA_TOOLTIP_DATA", tooltip.toJSON().toString())
            arguments = bundle
        }
    }

    /**
     * Throws IllegalArgumentException when the arguments or the key are missing, as happens when
     * the fragment is not created through getInstance; the first access is in onViewCreated.
     */
    private val tooltip by lazy { Tooltip(JSONObject(arguments?.getString("EXTRA_TOOLTIP_DATA", null) ?: throw IllegalArgumentException())) }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FloatingDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.element_bottomsheet_tooltip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        GlideApp.with(this).load(tooltip.image?.image?.large).into(view.findViewById<ImageView>(com.privevan.virtual.R.id.tooltip_image))
        view.findViewById<TextView>(R.id.tooltip_subtitle).text = tooltip.description
        view.findViewById<TextView>(R.id.tooltip_title).text = tooltip.title
        view.findViewById<TextView>(R.id.tooltip_button).setOnClickListener { dismiss() }
    }
}
