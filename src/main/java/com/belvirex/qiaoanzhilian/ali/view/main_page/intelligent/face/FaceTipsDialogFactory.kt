/*
 * Builds a bottom dialog whose tip text contains a tappable protocol phrase that opens a page,
 * plus two buttons. Cancel closes the dialog and its host activity, while agree records through
 * AccountManager that the tips were shown. Each invocation returns a new dialog, and all view
 * wiring is passed to setInitView.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.common.AccountManager
import com.belvirex.lib_common_ui.dialog.CommonBottomDialog
import com.belvirex.lib_common_ui.view.TextClickableSpan
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity

internal object FaceTipsDialogFactory: () -> CommonBottomDialog {

    override fun invoke(): CommonBottomDialog {
        return CommonBottomDialog(R.layout.dialog_face_identify_function_tips)
            .also {
                // Not cancelable, so closing is left to the cancel and agree buttons.
                it.isCancelable = false
                it.setInitView { view ->
                    val tvContent: TextView = view.findViewById(R.id.tv_content)
                    // Without LinkMovementMethod, taps on the clickable span below would not reach
                    // onClick.
                    tvContent.movementMethod = LinkMovementMethod.getInstance()
                    val tip = tvContent.resources.getString(R.string.face_function_content)
                    val protocol = tvContent.resources.getString(R.string.face_function_protocol)
                    // make the protocol part of the tip text clickable
                    val start = tip.indexOf(protocol)
                    // The span covers exactly the protocol phrase. For example, a protocol of
                    // length 5 found at index 12 is spanned over 12 to 17.
                    val span = SpannableString(tip).also { span ->
                        span.setSpan(object : TextClickableSpan(tvContent.context) {
                            override fun onClick(widget: View) {
                                // The page gets the protocol URL and uses the protocol phrase as
                                // its title.
                                val intent = Intent(it.activity, CommonProblemActvity::class.java)
                                intent.putExtra("url", ControlFunctionsHelp.faceRecognizeProtocolUrl)
                                intent.putExtra("title", protocol)
                                it.startActivity(intent)
                            }
                        }, start, start + protocol.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    tvContent.text = span

                    view.findViewById<View>(R.id.tv_cancel).setOnClickListener { _ ->
                        it.dismiss()
                        // Declining also finishes the host activity, not just the dialog.
                        it.activity?.finish()
                    }
                    view.findViewById<View>(R.id.tv_agree).setOnClickListener { _ ->
                        AccountManager.setShowFaceTips()
                        it.dismiss()
                    }
                }

            }
    }
}
