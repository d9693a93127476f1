/*
 * Lists the user's auto-pay agreements and lets the user cancel one. onViewCreated finds the
 * views, attaches the adapter and subscribes to two LiveData streams of AutoPayViewModel, then
 * calls refresh to query the agreements. The list stream fills the shared datas list that the
 * inner adapter reads. Tapping a row's button opens a confirm dialog, and OK shows a loading
 * dialog and asks the view model to unsign that row's device id. The unsign result closes the
 * loading dialog, then shows either a success dialog that queries again on dismiss or a failure
 * toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.basic.arch.mvp.AbstractSimpleActivity
import com.belvirex.lib_common_ui.base.ViewHolder
import com.belvirex.lib_common_ui.dialog.CommonDialog
import com.belvirex.lib_common_ui.dialog.CommonDialog1
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.cloud.auto_pay.AutoPayViewModel
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.sdk.base_ui.loading.LoadingConfig
import com.belvirex.sdk.base_ui.loading.LoadingDialog
import com.raldatro.lib_common_data.bean.cloud.SignBean

class AutoPayManageActivity : AbstractSimpleActivity() {

    private val autoPayViewModel by lazy {
        ViewModelProvider(this).get(AutoPayViewModel::class.java)
    }
    private var tvNoData: TextView? = null
    private var tvNetError: TextView? = null
    private var rvAutoPay: RecyclerView? = null
    /**
     * The observer replaces the contents of this list and the adapter reads it directly, so every
     * change must be followed by notifyDataSetChanged.
     */
    private var datas: MutableList<SignBean> = ArrayList()
    private var mAdapter: AutoPayRvAdapter? = null
    /**
     * Both dialogs are built once on first use and reused for later cancellations.
     */
    private var cancelSuccessDialog: CommonDialog1? = null
    private var cancelConfirmDialog: CommonDialog? = null

    private fun initListener() {
        findViewById<View>(R.id.iv_return_back)?.setOnClickListener { finish() }
        // rvAutoPay must already be found before this runs, which is why onViewCreated calls
        // initListener after findViewById.
        mAdapter = AutoPayRvAdapter(this)
        rvAutoPay?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
        }
    }

    private fun refresh() {
        autoPayViewModel.userAgreementQuery()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auto_pay_manage
    }

    override fun onViewCreated() {
        super.onViewCreated()
        findViewById<TextView>(R.id.title_tv)?.text = getString(R.string.auto_pay_manage)
        tvNetError = findViewById(R.id.tv_net_error)
        tvNoData = findViewById(R.id.tv_no_data)
        rvAutoPay = findViewById(R.id.rv_auto_pay)
        initListener()
        autoPayViewModel.signBeanLiveData.observe(this) {
            // On a null or empty result only the visibility changes, and datas and the adapter
            // keep their previous contents.
            if (it.isNullOrEmpty()) {
                //显示空页面
                tvNoData?.visibility = View.VISIBLE
                rvAutoPay?.visibility = View.GONE
            } else {
                tvNoData?.visibility = View.GONE
                rvAutoPay?.visibility = View.VISIBLE
                datas.clear()
                datas.addAll(it)
                mAdapter?.notifyDataSetChanged()
            }
        }
        autoPayViewModel.unsignedLiveData.observe(this) {
            // Closes the loading dialog shown when OK is pressed, whatever the result.
            LoadingDialog.dismiss(this)
            if (it) {
                // show() returns Unit, so the let block runs only when no dialog exists yet.
                cancelSuccessDialog?.show() ?: let {
                    cancelSuccessDialog = DialogHelper.showCommonDialog1(
                        this,
                        getString(R.string.auto_pay_cancel_success),
                        getString(R.string.autu_pay_cancel_success_tips),
                        getString(R.string.ok),
                        null
                    )
                }
                // The listener is attached again after each success, and dismissing the dialog
                // queries again so the list is reloaded.
                cancelSuccessDialog?.also { it.setOnDismissListener { refresh() } }
            } else {
                Toast.makeText(this, getString(R.string.auto_pay_cancel_fail), Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // The first query runs after both observers are registered, so its results reach them.
        refresh()
    }

    inner class AutoPayRvAdapter(var context: Context) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return datas.size
        }

        @SuppressLint("RtlHardcoded")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = datas[position]
            holder.setText(R.id.tv_title, bean.productName)
            holder.setText(R.id.tv_device_value, bean.deviceName)
            holder.setText(R.id.tv_account_value, bean.account)
            holder.setText(R.id.tv_time_value, bean.singTime)
            holder.setText(R.id.tv_next_time_value, bean.nextCycleTime)
            holder.setText(R.id.tv_amount_value, bean.nextPayAmount)
            // payChannel "0" and "1" each get a label, and any other value, including null, shows
            // empty text.
            holder.setText(
                R.id.tv_pay_type_value,
                if (bean.payChannel == "0") "微信" else if (bean.payChannel == "1") "支付宝" else ""
            )
            // The click lambda captures the bean bound at this position.
            holder.setOnClickListener(R.id.tv_btn) {
                //解除签约
                cancelConfirmDialog ?: let {
                    cancelConfirmDialog = CommonDialog(
                        this@AutoPayManageActivity,
                        resources.getString(R.string.tips),
                        resources.getString(R.string.auto_pay_signed_cancel_tips),
                        resources.getString(R.string.ok),
                        resources.getString(R.string.cancel),
                        true,
                        Gravity.LEFT,
                        null,
                        null,
                        true
                    )
                }
                cancelConfirmDialog?.also {
                    // Each tap replaces the OK listener, so OK always unsigns the row tapped most
                    // recently.
                    it.setOnButtonOkListener {
                        LoadingDialog.show(
                            this@AutoPayManageActivity,
                            LoadingConfig(getString(R.string.auto_pay_canceling), false)
                        )
                        // The device id identifies which agreement to cancel, and the result
                        // arrives through unsignedLiveData.
                        autoPayViewModel.userAgreementUnsigned(bean.deviceId)
                    }
                }
                cancelConfirmDialog?.show()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Every row uses the same item layout, so viewType is ignored.
            return ViewHolder.createViewHolder(
                context, parent,
                R.layout.item_auto_pay_list
            )
        }
    }
}
