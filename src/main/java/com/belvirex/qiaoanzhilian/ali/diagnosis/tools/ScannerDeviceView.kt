/*
 * A ConstraintLayout that fills itself from layout_scanner_view when it is constructed, so it can
 * be declared in XML or created in code through any of the three overloads.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tools

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvirex.qiaoanzhilian.R

class ScannerDeviceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.layout_scanner_view, this)
    }
}
