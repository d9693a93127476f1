/*
 * Shows one share message passed in as the "msgBean" extra and lets the user answer it through
 * SystemMessageDetailPresenterImpl. onCreateStart reads the bean. onViewCreated fills the views
 * and, for a pending message, wires accept and refuse to the presenter. The presenter's answers
 * come back to answered, which on success writes the new status into the same bean and returns it
 * with RESULT_OK. Opening an unread message also asks the presenter to mark it read.
 */
package com.belvirex.qiaoanzhilian.ui.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.belvirex.basic.arch.mvp.AbstractSimpleActivity
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse

/**
 * 分享消息详情 (system message types "1"-"3"). A pending share ("status" "0") can be accepted or
 * refused here; an answered one only shows its state. An answer that succeeds returns RESULT_OK.
 */
class SystemMessageDetailActivity : AbstractSimpleActivity(), ISystemMessageDetailView {

    /**
     * Null when the extra is missing or of another type; onViewCreated then closes the screen
     * before filling the message views.
     */
    private var msgBean: SystemMessageListResponse.DataBean.RowsBean? = null
    private val presenter by lazy { SystemMessageDetailPresenterImpl(this) }

    override fun getLayoutId(): Int = R.layout.activity_common_system_msg_detail

    override fun onCreateStart() {
        super.onCreateStart()
        // The safe cast leaves msgBean null instead of throwing when the extra has an unexpected
        // type.
        msgBean = intent.getSerializableExtra("msgBean") as? SystemMessageListResponse.DataBean.RowsBean
    }

    override fun onViewCreated() {
        super.onViewCreated()
        findViewById<TextView>(R.id.title_tv)?.text = getString(R.string.sys_msg)
        findViewById<View>(R.id.return_back)?.setOnClickListener { finish() }
        // The title and back button are set before this check, so they are in place even when the
        // screen closes at once for lack of a message.
        val msg = msgBean ?: run { finish(); return }
        // Falls back to the plain message title when the message carries no share title.
        findViewById<TextView>(R.id.tv_msg_title).text = msg.share_title ?: msg.title
        findViewById<TextView>(R.id.tv_item_msg_time).text =
            ResUtils.getString(R.string.system_msg_time_pre) + " " + (msg.create_time ?: "")
        findViewById<TextView>(R.id.tv_item_device_name).text = getString(R.string.device) + (msg.device_name ?: "")
        val tip = findViewById<TextView>(R.id.tv_item_msg_tip)
        val accept = findViewById<TextView>(R.id.button_1)
        val refuse = findViewById<TextView>(R.id.button_2)
        when (msg.status) {
            "0" -> {
                tip.visibility = View.GONE
                accept.setText(R.string.share_msg_accept)
                refuse.setText(R.string.share_msg_refuse)
                accept.setOnClickListener { presenter.acceptShare(msg.id, msg.extra_field, msg.type) }
                refuse.setOnClickListener { presenter.rejectShare(msg.id) }
            }
            else -> {
                // Every status other than "0" and "1" shows the refused text, such as the "2" that
                // a refusal stores.
                tip.setText(if (msg.status == "1") R.string.share_msg_accepted else R.string.share_msg_refused)
                accept.visibility = View.GONE
                refuse.visibility = View.GONE
            }
        }
        // A null read_flag counts as unread, so only a bean already marked "1" skips the request.
        if (msg.read_flag != "1") presenter.msgAsRead(msg.id)
    }

    /**
     * Shared by both answers. On failure msg is the error text from the presenter, and the screen
     * stays open for another try. On success the status becomes "1" for accept or "2" for refuse,
     * and the updated bean goes back in the result intent.
     */
    private fun answered(success: Boolean, status: String, msg: Any?) {
        if (!success) {
            ToastUtil.showToast(msg as? String ?: "")
            return
        }
        msgBean?.status = status
        setResult(Activity.RESULT_OK, intent.putExtra("msgBean", msgBean))
        finish()
    }

    override fun onAcceptShareResponse(success: Boolean, msg: Any?) = answered(success, "1", msg)

    override fun onRejectShareResponse(success: Boolean, msg: Any?) = answered(success, "2", msg)

    override fun onMsgAsReadResponse(success: Boolean, message: Any?) {
        // Updates the in-memory bean so that a later RESULT_OK carries read_flag "1".
        if (success) msgBean?.read_flag = "1"
    }

    override fun onMsgUnreadResponse(success: Boolean, hasUnread: Boolean, msg: String) {}

    override fun onQuitShareResponse(success: Boolean, msg: Any?) {}
}
