/*
 * Shows one system message passed in through the intent extra "msgBean". onCreateStart reads the
 * message, then onViewCreated binds its title, time and device name and lays out the screen. A
 * message of type "7" gets an image, a tip text, a white rounded block that wraps its content, and
 * the lower button pair (button_3, button_4). Any other type gets a transparent full-height block
 * and the upper pair (button_1, button_2). Each pair shows at most the first two entries of the
 * message's button list, and every button routes to its entry's jumpLink through Router.
 */
package com.belvirex.qiaoanzhilian.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.belvirex.basic.arch.mvp.AbstractSimpleActivity
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse

/**
 *@Description : 系统消息详情页面
 */
class CommonSystemMessageDetailActivity : AbstractSimpleActivity() {

    override fun getLayoutId(): Int = R.layout.activity_common_system_msg_detail

    /**
     * Every binding in onViewCreated reads this, so it has to be set before that method runs.
     */
    private var msgBean: SystemMessageListResponse.DataBean.RowsBean? = null

    private var tvMsgTitle: TextView? = null

    private var tv_item_msg_tip: TextView? = null

    private var tv_item_msg_time: TextView? = null

    private var tv_item_device_name: TextView? = null

    private var button_1: TextView? = null

    private var button_2: TextView? = null

    private var button_3: TextView? = null

    private var button_4: TextView? = null

    override fun onCreateStart() {
        super.onCreateStart()
        // The cast has no null check, so the extra must be present and must hold this type.
        msgBean = intent.getSerializableExtra("msgBean") as SystemMessageListResponse.DataBean.RowsBean
    }

    override fun onViewCreated() {
        super.onViewCreated()
        findViewById<TextView>(R.id.title_tv)?.text = getString(R.string.sys_msg)
        findViewById<View>(R.id.return_back)?.setOnClickListener {
            finish()
        }
        tvMsgTitle = findViewById(R.id.tv_msg_title)
        tv_item_msg_tip = findViewById(R.id.tv_item_msg_tip)
        tv_item_msg_time = findViewById(R.id.tv_item_msg_time)
        tv_item_device_name = findViewById(R.id.tv_item_device_name)
        button_1 = findViewById(R.id.button_1)
        button_2 = findViewById(R.id.button_2)
        button_3 = findViewById(R.id.button_3)
        button_4 = findViewById(R.id.button_4)

        // The image is loaded even when it is hidden for non-"7" types.
        findViewById<ImageView>(R.id.message_image)?.apply {
            visibility = if (msgBean?.type == "7") {
                View.VISIBLE
            } else {
                View.GONE
            }
            Glide.with(this@CommonSystemMessageDetailActivity).load(R.mipmap.img_device_offline_msg)
                .into(this)
        }

        findViewById<View>(R.id.system_msg_content_rl)?.apply {

            setBackgroundResource(
                if (msgBean?.type == "7") {
                    R.drawable.bg_r12_ffffff
                } else {
                    R.color.transparent_color
                }
            )
            // Type "7" lets the content block shrink to its content, while other types stretch it
            // to the parent's height.
            layoutParams.height = if (msgBean?.type == "7") {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        tvMsgTitle?.text = msgBean?.title

        tv_item_msg_tip?.apply {
            text = getString(R.string.system_msg_device_offline_tips)
            visibility = if (msgBean?.type == "7") {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // A null create_time or device_name becomes an empty string, so only the prefix label
        // shows.
        tv_item_msg_time?.text = ResUtils.getString(R.string.system_msg_time_pre) + " " + (msgBean?.create_time ?: "")
        tv_item_device_name?.text = getString(R.string.device) + (msgBean?.device_name ?: "")

        // button_1 and button_2 serve non-"7" types and map to list entries 0 and 1. A button
        // shows only when its entry exists and has a non-empty btnName. Example: a type "3"
        // message with one named entry shows button_1 only, because size 1 fails button_2's > 1
        // test.
        button_1?.apply {
            visibility = if ((msgBean?.systemMessageButtonList?.size ?: 0) > 0 && msgBean?.type != "7" ) {
                if (msgBean!!.systemMessageButtonList!![0].btnName.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }else {
                View.GONE
            }
            if (msgBean?.systemMessageButtonList != null && msgBean!!.systemMessageButtonList!!.size > 0) {
                text = msgBean!!.systemMessageButtonList!![0].btnName
            }
            // The listener is attached whether or not the button shows, and it reads entry 0
            // directly, which exists whenever the button is visible.
            setOnClickListener {
                Router.routePath(this@CommonSystemMessageDetailActivity, msgBean!!.systemMessageButtonList!![0].jumpLink)
            }
        }

        button_2?.apply {
            visibility = if ((msgBean?.systemMessageButtonList?.size ?: 0) > 1 && msgBean?.type != "7") {
                if (msgBean!!.systemMessageButtonList!![1].btnName.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }else {
                View.GONE
            }
            if (msgBean?.systemMessageButtonList != null && msgBean!!.systemMessageButtonList!!.size > 1) {
                text = msgBean!!.systemMessageButtonList!![1].btnName
            }
            setOnClickListener {
                Router.routePath(this@CommonSystemMessageDetailActivity, msgBean!!.systemMessageButtonList!![1].jumpLink)
            }
        }

        // For type "7", entries 0 and 1 appear on button_3 and button_4 instead, with the same
        // visibility rules otherwise.
        button_3?.apply {
            visibility = if ((msgBean?.systemMessageButtonList?.size ?: 0) > 0 && msgBean?.type == "7") {
                if (msgBean!!.systemMessageButtonList!![0].btnName.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }else {
                View.GONE
            }
            if (msgBean?.systemMessageButtonList != null && msgBean!!.systemMessageButtonList!!.size > 0) {
                text = msgBean!!.systemMessageButtonList!![0].btnName
            }
            // This reuses button_1's listener. callOnClick runs it even though button_1 is GONE
            // for type "7", so this button routes to entry 0's jumpLink.
            setOnClickListener {
                button_1?.callOnClick()
            }
        }

        button_4?.apply {
            visibility = if ((msgBean?.systemMessageButtonList?.size ?: 0) > 1 && msgBean?.type == "7") {
                if (msgBean!!.systemMessageButtonList!![1].btnName.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }else {
                View.GONE
            }
            if (msgBean?.systemMessageButtonList != null && msgBean!!.systemMessageButtonList!!.size > 1) {
                text = msgBean!!.systemMessageButtonList!![1].btnName
            }
            // This likewise reuses button_2's listener and routes to entry 1's jumpLink.
            setOnClickListener {
                button_2?.callOnClick()
            }
        }
    }
}
