/*
 * A bottom-sheet picker that shows a non-cyclic wheel backed by NumericWheelAdapter(2, 8) and
 * passes the chosen wheel item to the caller through onItemSelected. Back press and outside touch
 * cannot cancel it, so it closes only through its cancel or confirm buttons. onStart then forces
 * the sheet fully expanded on a transparent container. currentItem keeps the last confirmed value
 * and is pushed into the wheel each time the view is built.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvirex.lib_common_ui.view.wheel.DateNumericAdapter
import com.belvirex.qiaoanzhilian.R
import com.m7.imkfsdk.view.pickerview.adapter.NumericWheelAdapter

class HourSelectedDialog : BottomSheetDialogFragment() {

    private val wheelViewAdapter by lazy {
        DateNumericAdapter(context, 2, 8).apply {
            setTextColor(R.color.textColorMain)
        }
    }
    private val wheelAdapter by lazy { NumericWheelAdapter(2, 8) }
    private var wheelView: NewWheelView? = null
    /**
     * Set by the caller before showing; it gets the wheel's currentItem on confirm and is not
     * called on cancel.
     */
    var onItemSelected: ((Int) -> Unit)? = null
    private var currentItem: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_diagnosis_duration, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog
            ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.color.transparent_color)

        view?.let {
            val parent = it.parent as View
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
            // With hiding disabled, dragging down cannot close the sheet, so it stays expanded
            // until a button calls dismiss.
            behavior.isHideable = false
            behavior.skipCollapsed = false
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Stored so a rebuilt view restores this choice; if the wheel view was not found, 1 is
            // reported instead.
            currentItem = wheelView?.currentItem ?: 1
            onItemSelected?.invoke(currentItem)
            dismiss()
        }

        wheelView = view.findViewById(R.id.wheel_view)
        wheelView?.apply {
            adapter = wheelAdapter
            isCyclic = false
            itemsVisible = 7
        }
        wheelView?.currentItem = currentItem
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // On a first show the view does not exist yet, since the fragment transaction runs later,
        // so wheelView is null here and onViewCreated applies currentItem instead.
        wheelView?.currentItem = currentItem
    }
}
