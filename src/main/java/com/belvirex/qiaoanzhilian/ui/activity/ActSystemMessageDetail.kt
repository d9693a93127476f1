/*
 * Shows one system message passed in the intent as msgBean, and closes at once when it is missing.
 * The bean is read in onCreateStart and used in onViewCreated, so this relies on that call order.
 */
package com.belvirex.qiaoanzhilian.ui.activity

import android.view.View
import android.widget.TextView
import com.belvirex.basic.arch.mvp.AbstractSimpleActivity
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse

/**
 * 活动消息详情 (system message type "4"): title, text (extra_field) and time; each button of the
 * message opens its jump link through the Router.
 */
class ActSystemMessageDetail : AbstractSimpleActivity() {

    private var msgBean: SystemMessageListResponse.DataBean.RowsBean? = null

    override fun getLayoutId(): Int = R.layout.activity_common_system_msg_detail

    override fun onCreateStart() {
        super.onCreateStart()
        // as? gives null for a missing or differently typed extra instead of throwing.
        msgBean = intent.getSerializableExtra("msgBean") as? SystemMessageListResponse.DataBean.RowsBean
    }

    override fun onViewCreated() {
        super.onViewCreated()
        findViewById<TextView>(R.id.title_tv)?.text = getString(R.string.sys_msg)
        findViewById<View>(R.id.return_back)?.setOnClickListener { finish() }
        val msg = msgBean ?: run { finish(); return }
        findViewById<TextView>(R.id.tv_msg_title).text = msg.title
        findViewById<TextView>(R.id.tv_item_msg_tip).text = msg.extra_field
        findViewById<TextView>(R.id.tv_item_msg_time).text =
            ResUtils.getString(R.string.system_msg_time_pre) + " " + (msg.create_time ?: "")
        findViewById<View>(R.id.tv_item_device_name).visibility = View.GONE
        // Only the first two buttons of the list are shown. Example: a one-button list fills
        // button_1 and hides button_2, and a button with an empty name is hidden as well.
        val buttons = msg.systemMessageButtonList.orEmpty()
        listOf(R.id.button_1, R.id.button_2).forEachIndexed { i, id ->
            val tv = findViewById<TextView>(id)
            val button = buttons.getOrNull(i)
            if (button == null || button.btnName.isNullOrEmpty()) {
                tv.visibility = View.GONE
            } else {
                tv.text = button.btnName
                // button is captured per index, so each view routes its own jumpLink.
                tv.setOnClickListener { Router.routePath(this, button.jumpLink) }
            }
        }
    }
}
