/*
 * Toggles a delete control's visibility from the text of a watched field, reacting only after each
 * edit.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class FaceManagerDialogEditNameWatcher (private val deleteText: View) :TextWatcher{
    override fun afterTextChanged(editable: Editable?) {
        // Trimming means whitespace-only input such as "  " counts as empty and hides the control.
        val name = editable?.toString()?.trim()
        deleteText.visibility = if(name.isNullOrEmpty())  View.GONE else View.VISIBLE
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
