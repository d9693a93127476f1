/*
 * Developer settings screen for choosing the main and ad server paths, editing two lists of
 * key/value headers, and flipping several debug switches. The server pickers and header lists
 * share one pattern. A bottom dialog holds a pending choice in a dialog* field. Confirm copies
 * that choice into the selected* field and the matching path EditText. doSave reads the EditTexts
 * and adapter lists, writes them to EnvironmentConfig, clears stored session values and restarts
 * the process. The debug switches write to EnvironmentConfig and apply to their services at once,
 * without saving.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.util.CameraVideoUtils
import com.belvirex.basic.data.prefs.EnvironmentConfig
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_am.launcher.SplashActivity
import com.belvirex.common.AccountManager
import com.belvirex.common.CommonManager
import com.belvirex.common.ali.SDKInitHelper
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.lib_common_ui.dialog.CommonBottomDialog
import com.belvirex.lib_common_ui.dialog.CommonCenterDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.ComponentManager
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityTestEnvironmentBinding

/**
 * Every piece of main-server state has an ad-server twin with the same logic. Each pair is a
 * committed value (selected*) and a pending value (dialogSelected*) that only the bottom dialog's
 * confirm button commits.
 */
class TestEnvironmentActivity : BelvirexKtBaseActivity() {

    /**
     * Assigned in onCreate. The lazy dialogs reach it from click handlers, so they must not be
     * shown before onCreate has run.
     */
    lateinit var binding: ActivityTestEnvironmentBinding

    /**
     * Shows or hides the clear icons in the main header list. It is read only during bind, so
     * flipping it needs the notifyDataSetChanged call made by the edit button.
     */
    var edit = false

    /**
     * In-memory copy of EnvironmentConfig.enabled. The switch icon changes it, but it reaches the
     * config only through doSave.
     */
    private var enable = false

    /**
     * Committed main server value, matching what was last put into etMainPath. The next field is
     * the row highlighted in the picker before confirm.
     */
    var selectedServer = ""
    var dialogSelectedServer = ""

    /**
     * Ad-list counterparts of edit, selectedServer and dialogSelectedServer.
     */
    var adEdit = false
    var adSelectedServer = ""
    var adDialogSelectedServer = ""

    /**
     * Main server picker rows. Each Pair's second is the value that is compared, highlighted and
     * committed, and the row text joins first and second with a full-width colon.
     */
    private val adapter: CommonAdapter<Pair<String, String>> by lazy {
        object : CommonAdapter<Pair<String, String>>(R.layout.item_server) {
            override fun bindData2ViewHolder(
                data: Pair<String, String>,
                position: Int,
                viewHolder: CommonViewHolder,
            ) {
                (viewHolder.findViewById(R.id.tv_server) as TextView).apply {
                    this.text = data.first + "：" + data.second
                    // Only the row whose second equals the pending choice gets the theme colour.
                    // With an empty pending choice, no row is highlighted.
                    this.setTextColor(
                        resources.getColor(if (data.second == dialogSelectedServer) R.color.mainThemeColor else R.color.color_101010)
                    )
                }
            }
        }.also {
            // A tap only moves the pending choice. The full refresh clears the old highlight,
            // because the row that lost it is not tracked.
            it.setOnItemClickListener { _, data, _ ->
                dialogSelectedServer = data.second
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Same as adapter, but highlights against adDialogSelectedServer for the ad picker.
     */
    private val adAdapter: CommonAdapter<Pair<String, String>> by lazy {
        object : CommonAdapter<Pair<String, String>>(R.layout.item_server) {
            override fun bindData2ViewHolder(
                data: Pair<String, String>,
                position: Int,
                viewHolder: CommonViewHolder,
            ) {
                (viewHolder.findViewById(R.id.tv_server) as TextView).apply {
                    this.text = data.first + "：" + data.second
                    this.setTextColor(
                        resources.getColor(if (data.second == adDialogSelectedServer) R.color.mainThemeColor else R.color.color_101010)
                    )
                }
            }
        }.also {
            it.setOnItemClickListener { _, data, _ ->
                adDialogSelectedServer = data.second
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Main header rows showing key and value. The clear icon is visible only while edit is true.
     */
    private val headerAdapter: CommonAdapter<Pair<String, String>> by lazy {
        object : CommonAdapter<Pair<String, String>>(R.layout.item_header) {
            override fun bindData2ViewHolder(
                data: Pair<String, String>,
                position: Int,
                viewHolder: CommonViewHolder,
            ) {
                (viewHolder.findViewById(R.id.tv_key_name) as TextView).text = data.first
                (viewHolder.findViewById(R.id.tv_value_text) as TextView).text = data.second
                (viewHolder.findViewById(R.id.iv_clear) as ImageView).visibility =
                    if (edit) View.VISIBLE else View.GONE
            }

            /**
             * The clear listener is attached once per holder, not in bind, so it reads the
             * holder's position at click time instead of capturing a stale one.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
                val holder = super.onCreateViewHolder(parent, viewType)
                (holder.findViewById(R.id.iv_clear) as ImageView).setOnClickListener {
                    val adapterPosition = holder.adapterPosition
                    // A holder being removed or not yet laid out reports NO_POSITION. Without this
                    // check, removeAt(-1) would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Deletes from the adapter's dataList, the list doSave passes to saveHeader,
                    // so a removal lasts only if the screen is saved.
                    dataList?.removeAt(adapterPosition)
                    // An item-level notify shifts the later rows. This is why the position is read
                    // fresh on every click.
                    notifyItemRemoved(adapterPosition)
                }
                return holder
            }
        }
    }

    /**
     * Ad header rows; identical to headerAdapter but keyed on adEdit.
     */
    private val adHeaderAdapter: CommonAdapter<Pair<String, String>> by lazy {
        object : CommonAdapter<Pair<String, String>>(R.layout.item_header) {
            override fun bindData2ViewHolder(
                data: Pair<String, String>,
                position: Int,
                viewHolder: CommonViewHolder,
            ) {
                (viewHolder.findViewById(R.id.tv_key_name) as TextView).text = data.first
                (viewHolder.findViewById(R.id.tv_value_text) as TextView).text = data.second
                (viewHolder.findViewById(R.id.iv_clear) as ImageView).visibility =
                    if (adEdit) View.VISIBLE else View.GONE
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
                val holder = super.onCreateViewHolder(parent, viewType)
                (holder.findViewById(R.id.iv_clear) as ImageView).setOnClickListener {
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    dataList?.removeAt(adapterPosition)
                    notifyItemRemoved(adapterPosition)
                }
                return holder
            }
        }
    }
    /**
     * Built on first show only, so setInitView wires the buttons and list once for the Activity's
     * lifetime.
     */
    private val bottomEnvironmentDialog: CommonBottomDialog by lazy {
        CommonBottomDialog(R.layout.dialog_bottom_list)
            .apply {
                setInitView { view ->
                    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                        dismiss()
                    }
                    view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                        // Confirm with no pending choice does nothing and leaves the dialog open.
                        if (dialogSelectedServer.isEmpty()) {
                            return@setOnClickListener
                        }
                        dismiss()
                        // The pending choice is compared with selectedServer, not with the
                        // EditText. The field is rewritten only when that comparison differs.
                        if (!TextUtils.equals(dialogSelectedServer, selectedServer)) {
                            selectedServer = dialogSelectedServer
                            binding.etMainPath.text = SpannableStringBuilder(selectedServer)
                        }
                    }
                    // Binds the shared lazy adapter, whose dataList showBottomDialog replaces
                    // before each show.
                    view.findViewById<RecyclerView>(R.id.riv_data).adapter = adapter
                }
            }
    }

    /**
     * Ad version of bottomEnvironmentDialog, committing to adSelectedServer and etAdPath.
     */
    private val adBottomEnvironmentDialog: CommonBottomDialog by lazy {
        CommonBottomDialog(R.layout.dialog_bottom_list)
            .apply {
                setInitView { view ->
                    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                        dismiss()
                    }
                    view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                        if (adDialogSelectedServer.isEmpty()) {
                            return@setOnClickListener
                        }
                        dismiss()
                        if (!TextUtils.equals(adDialogSelectedServer, adSelectedServer)) {
                            adSelectedServer = adDialogSelectedServer
                            binding.etAdPath.text = SpannableStringBuilder(adSelectedServer)
                        }
                    }
                    view.findViewById<RecyclerView>(R.id.riv_data).adapter = adAdapter
                }
            }
    }

    /**
     * Dialog for adding one main header. The values land in headerAdapter's list and are persisted
     * only by doSave.
     */
    private val addHeaderDialog: CommonCenterDialog by lazy {
        CommonCenterDialog(R.layout.dialog_add_header, { view, dialog ->
            view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                val key = view.findViewById<EditText>(R.id.et_key).text.toString()
                val value = view.findViewById<EditText>(R.id.et_value).text.toString()
                // Both fields must be non-empty. Otherwise a toast appears and the dialog stays
                // open for correction.
                if (key.isEmpty() || value.isEmpty()) {
                    ToastUtil.showShort("请输入key和value，缺一不可")
                } else {
                    // Appends at the end of the list. Duplicate keys are not checked.
                    headerAdapter.addData(Pair(key, value))
                    dialog.dismiss()
                }
            }
        })
    }

    /**
     * Ad version of addHeaderDialog, appending to adHeaderAdapter.
     */
    private val addAdHeaderDialog: CommonCenterDialog by lazy {
        CommonCenterDialog(R.layout.dialog_add_header, { view, dialog ->
            view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                val key = view.findViewById<EditText>(R.id.et_key).text.toString()
                val value = view.findViewById<EditText>(R.id.et_value).text.toString()
                if (key.isEmpty() || value.isEmpty()) {
                    ToastUtil.showShort("请输入key和value，缺一不可")
                } else {
                    adHeaderAdapter.addData(Pair(key, value))
                    dialog.dismiss()
                }
            }
        })
    }


    /**
     * Needed for the full refreshes triggered by the edit toggles below.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_test_environment)
        binding.apply {
            titleBar.onBackPress = {
                finish()
            }
            ivSwitch.setOnClickListener {
                enableOrDisable()
            }
            tvSwitch.setOnClickListener {
                showBottomDialog()
            }
            tvAdSwitch.setOnClickListener {
                showAdBottomDialog()
            }
            // The toast is shown before the toggle. The new state goes to EnvironmentConfig,
            // ComponentManager and SDKInitHelper at once, so no save or restart is needed.
            btnTLog.setOnClickListener {
                ToastUtil.showShort("设置成功")
                btnTLog.isSelected = !btnTLog.isSelected
                EnvironmentConfig.tLog = btnTLog.isSelected
                ComponentManager.setTLog(true, btnTLog.isSelected)
                SDKInitHelper.setDebug(btnTLog.isSelected)
            }
            // The stream switch is written to CameraVideoUtils first and then to
            // EnvironmentConfig.
            nakedFlowIv.setOnClickListener {
                ToastUtil.showShort("设置成功")
                nakedFlowIv.isSelected = !nakedFlowIv.isSelected
                CameraVideoUtils.setNakedStreamSwitch(nakedFlowIv.isSelected)
                EnvironmentConfig.nakedFlow = nakedFlowIv.isSelected
            }

            // Applied live to the network service as well as stored in EnvironmentConfig.
            ivHttpEncrypt.setOnClickListener {
                ivHttpEncrypt.isSelected = !ivHttpEncrypt.isSelected
                EnvironmentConfig.isHttpEncrypt = ivHttpEncrypt.isSelected
                //设置http加解密开关
                LiveServiceFactory.getNetworkService().userEnableEncrypt = ivHttpEncrypt.isSelected
            }

            tvSave.setOnClickListener {
                doSave()
            }
            // Only flips the clear-icon visibility. The header data itself is untouched.
            tvEdit.setOnClickListener {
                edit = !edit
                headerAdapter.notifyDataSetChanged()
            }
            tvAdEdit.setOnClickListener {
                adEdit = !adEdit
                adHeaderAdapter.notifyDataSetChanged()
            }
            tvAdd.setOnClickListener {
                showAddHeaderDialog()
            }
            tvAdAdd.setOnClickListener {
                showAddAdHeaderDialog()
            }

            // The pending choice is copied before the fallback. So with no stored environment,
            // selectedServer becomes the first entry's second while the pending choice stays
            // empty. first() throws if dataList is empty.
            selectedServer = EnvironmentConfig.currentEnvironment
            dialogSelectedServer = selectedServer
            if (selectedServer.isEmpty()) {
                selectedServer = EnvironmentConfig.dataList.first().second
            }
            // The adapter is attached before its data so the list fills when setDataList runs.
            rlvHeader.adapter = headerAdapter
            headerAdapter.setDataList(EnvironmentConfig.headers)
            enable = EnvironmentConfig.enabled
            etMainPath.text = SpannableStringBuilder(selectedServer)


            // Same initialisation as the main path, against adCurrentEnvironment and adDataList.
            adSelectedServer = EnvironmentConfig.adCurrentEnvironment
            adDialogSelectedServer = adSelectedServer
            if (adSelectedServer.isEmpty()) {
                adSelectedServer = EnvironmentConfig.adDataList.first().second
            }
            adRlvHeader.adapter = adHeaderAdapter
            adHeaderAdapter.setDataList(EnvironmentConfig.adHeaders)
            etAdPath.text = SpannableStringBuilder(adSelectedServer)


            // Sets the switch icon from the loaded flag. enableOrDisable keeps it in sync
            // afterwards.
            ivSwitch.setImageResource(if (enable) R.drawable.icon_turn_on_blue else R.drawable.icon_turn_off_blue)
            btnTLog.isSelected = EnvironmentConfig.tLog
            nakedFlowIv.isSelected = EnvironmentConfig.nakedFlow

            ivHttpEncrypt.isSelected = EnvironmentConfig.isHttpEncrypt

            // Both RTC toggles send both flags to setRtcEnvironment, taking the other flag from
            // EnvironmentConfig. Each handler therefore stores its own flag before the call.
            ivRtcTest.isSelected = EnvironmentConfig.rtcP2PTest
            ivRtcTest.setOnClickListener {
                ivRtcTest.isSelected = !ivRtcTest.isSelected
                EnvironmentConfig.rtcP2PTest = ivRtcTest.isSelected
                LiveServiceFactory.getLiveService().setRtcEnvironment(ivRtcTest.isSelected, EnvironmentConfig.rtcP2PDump)
            }

            ivRtcDump.isSelected = EnvironmentConfig.rtcP2PDump
            ivRtcDump.setOnClickListener {
                ivRtcDump.isSelected = !ivRtcDump.isSelected
                EnvironmentConfig.rtcP2PDump = ivRtcDump.isSelected
                LiveServiceFactory.getLiveService().setRtcEnvironment(EnvironmentConfig.rtcP2PTest, ivRtcDump.isSelected)
            }

            // Restarts without calling doSave, so unsaved path, header and enable edits are
            // dropped.
            ivRtcRestart.setOnClickListener {
                restartByKillProcess()
            }
        }
    }

    /**
     * Validation applies only while enable is true. When disabled, empty paths are saved as empty
     * strings after trim. For example, "  " becomes "".
     */
    private fun doSave() {

        if (enable && binding.etMainPath.text.isNullOrEmpty()) {
            ToastUtil.showShort("请设置主服务路径！！！！！！！！")
            return
        }
        if (enable && binding.etAdPath.text.isNullOrEmpty()) {
            ToastUtil.showShort("请设置广告服务路径！！！！！！！！")
            return
        }

        // Inside apply, this.enable means the EnvironmentConfig property. The labelled this picks
        // the Activity's field.
        EnvironmentConfig.apply {
            this.currentEnvironment = binding.etMainPath.text.toString().trim()
            this.adCurrentEnvironment = binding.etAdPath.text.toString().trim()
            this.enable = this@TestEnvironmentActivity.enable
            // Saves the adapters' current lists, including any additions and removals made since
            // onCreate.
            this.saveHeader(headerAdapter.dataList)
            this.saveAdHeader(adHeaderAdapter.dataList)
        }

        // Clears the cached device list and stored token, password, region and several flags, so
        // the restarted app does not reuse session data from the previous server.
        MainPageHelper.getDeviceListData().clear()
        SharedPrefsManager.remove("mqtt_url_list")
        SharedPrefsManager.putString("login_token", "")
        AccountManager.clearPwd()
        SharedPrefsManager.putBoolean("cameraTurnedOff", false)
        AccountManager.setRegion("")
        SharedPrefsManager.remove("no_device")
        restartByKillProcess()
    }

    /**
     * Changes only the in-memory flag and icon. doSave is what persists it.
     */
    private fun enableOrDisable() {
        enable = !enable
        binding.ivSwitch.setImageResource(if (enable) R.drawable.icon_turn_on_blue else R.drawable.icon_turn_off_blue)
    }

    /**
     * Waits 1000 ms so the toast can show. It then launches a splash screen in a new task and
     * kills this process, so the next process reads the saved config from scratch.
     */
    private fun restartByKillProcess() {
        ToastUtil.showShort("APP即将重启,配置生效")
        binding.titleBar.postDelayed({
            // CommonManager.isEscan on the package name chooses between the two SplashActivity
            // classes.
            val intent = when {
                CommonManager.isEscan(packageName) -> {
                    Intent(this, SplashActivity::class.java)
                }

                else -> {
                    Intent(this, com.belvirex.qiaoanzhilian.ui.activity.launch.SplashActivity::class.java)
                }
            }
            intent.apply {
                // Starts the splash as the root of a fresh task for the new process.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
            // 结束旧进程
            Process.killProcess(Process.myPid())
        }, 1000)
    }

    /**
     * The isVisible guard stops a second tap from showing the fragment again. Each show reloads
     * the list and seeds the highlight from the EditText, so typed paths are highlighted when they
     * match a row.
     */
    private fun showAdBottomDialog() {
        if (adBottomEnvironmentDialog.isVisible) {
            return
        }
        adAdapter.dataList = EnvironmentConfig.adDataList
        adDialogSelectedServer = binding.etAdPath.text.toString().trim()
        adBottomEnvironmentDialog.show(supportFragmentManager, AD_DIALOG_TAG)
    }

    /**
     * Guards against double-showing, then shows under its own tag.
     */
    private fun showAddAdHeaderDialog() {
        if (addAdHeaderDialog.isVisible) {
            return
        }
        addAdHeaderDialog.show(supportFragmentManager, AD_HEADER_TAG)
    }

    /**
     * Same guard as showAddAdHeaderDialog, for the main header dialog.
     */
    private fun showAddHeaderDialog() {
        if (addHeaderDialog.isVisible) {
            return
        }
        addHeaderDialog.show(supportFragmentManager, HEADER_TAG)
    }

    /**
     * Main-path version of showAdBottomDialog, reading etMainPath and EnvironmentConfig.dataList.
     */
    private fun showBottomDialog() {
        if (bottomEnvironmentDialog.isVisible) {
            return
        }
        adapter.dataList = EnvironmentConfig.dataList
        dialogSelectedServer = binding.etMainPath.text.toString().trim()
        bottomEnvironmentDialog.show(supportFragmentManager, DIALOG_TAG)
    }

    /**
     * Separate tags keep the four dialog fragments distinct in supportFragmentManager.
     */
    companion object {
        const val DIALOG_TAG = "dialog_tag"
        const val HEADER_TAG = "header_dialog_tag"
        const val AD_DIALOG_TAG = "ad_dialog_tag"
        const val AD_HEADER_TAG = "ad_header_dialog_tag"


        /**
         * Takes no extras. All state is loaded from EnvironmentConfig in onCreate.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TestEnvironmentActivity::class.java))
        }
    }
}
