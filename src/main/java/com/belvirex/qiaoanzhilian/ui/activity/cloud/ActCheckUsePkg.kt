/*
 * Lets the user pick exactly needNum packages from a device's package list and bind them to that
 * device. onViewCreated reads deviceName, deviceId and needNum from the intent, registers two
 * CloudViewModel LiveData observers and builds the SlimAdapter. firstResume then shows a loading
 * dialog and requests the list, whose result refills mDatas and the adapter. Tapping a row toggles
 * VmsPkgInfo.isSelected and keeps mIds in step, capped at needNum. The bind button submits mIds
 * only when the count matches exactly, and a successful bind returns to NewMainDeviceListActivity
 * with a refresh extra.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.openaccount.util.CommonUtils
import com.belvirex.basic.arch.mvp.AbstractSimpleActivity
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder
import com.belvirex.lib_common_ui.view.recycler.SlimAdapter
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity
import com.belvirex.qiaoanzhilian.ui.activity.jartc.viewModels
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.sdk.base_ui.loading.LoadingConfig
import com.belvirex.sdk.base_ui.loading.LoadingDialog
import com.raldatro.lib_common_data.bean.VmsPkgInfo

class ActCheckUsePkg: AbstractSimpleActivity() {
    private var mSlimAdapter: SlimAdapter? = null
    /**
     * The same list instance is cleared and refilled on each list result and handed to the
     * adapter, and its size decides which row counts as the last one.
     */
    private val mDatas: MutableList<VmsPkgInfo> = ArrayList()
    private var tbBtn: View? = null
    private val cloudViewModel: CloudViewModel by viewModels()
    /**
     * Holds the ids of the selected packages. Its size is checked against needNum both to refuse
     * further selections and to allow binding.
     */
    private val mIds = mutableSetOf<String>()
    private var deviceName = ""
    private var deviceId:String?=null
    /**
     * The number of packages that must be chosen; a value of zero or less closes the screen.
     */
    private var needNum:Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_check_use_pkg
    }

    override fun firstResume() {
        super.firstResume()
        // The list observer dismisses this dialog whether the result is null or not.
        LoadingDialog.show(this, LoadingConfig("加载中...", true))
        // Relies on deviceId having been read from the intent in onViewCreated.
        cloudViewModel.getDeviceVmsPkgInfoList(deviceId)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        findViewById<View>(R.id.return_back)?.setOnClickListener {
            this.finish()
        }

        findViewById<TextView>(R.id.title_tv)?.setText(ResUtils.getString(R.string.my_package))
        tbBtn = findViewById(R.id.tb_use_btn)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.setLayoutManager(LinearLayoutManager(this))
        deviceName = intent.getStringExtra("deviceName")?:""
        deviceId = intent.getStringExtra("deviceId")
        needNum = intent.getIntExtra("needNum",0)

        // finish() only schedules the close, so the rest of this method still runs; the bind
        // button separately refuses to act on a null deviceId.
        if(deviceId==null){
            this.finish()
        }
        if(needNum<=0){
            this.finish()
        }

        findViewById<TextView>(R.id.tv_device_name)?.setText(deviceName)

        cloudViewModel.deviceVmsPkgInfoListLiveData.observe(this) {
            LoadingDialog.dismiss(this)
            // A null result keeps whatever rows were already shown.
            if (it!=null) {
                mDatas.clear()
                mDatas.addAll(it)
                mSlimAdapter?.updateData(mDatas)
            }
        }
        cloudViewModel.vmsPkgBindLiveData.observe(this){
            LoadingDialog.dismiss(this)
            if(it){
                ToastUtil.showToast("绑定成功")
                val intent = Intent(this, NewMainDeviceListActivity::class.java)
                // With FLAG_ACTIVITY_CLEAR_TOP, if the device list is already in the task, the
                // activities above it are removed instead of stacking a new copy.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("OnRefresh","OnRefresh")
                startActivity(intent)
                this.finish()
            }else{
                ToastUtil.showToast("绑定失败")
            }
        }
        // Every image, text color and background set in this binder depends on isSelected, so
        // redrawing a single row with notifyItemChanged is enough to show a toggle.
        mSlimAdapter = SlimAdapter.create()
            .register(
                R.layout.item_check_use_pkg,
                VmsPkgInfo::class.java
            ) { `object`, viewInjector ->

                viewInjector.let {
                    val view = it?.findViewById<ImageView>(R.id.iv_item_bg)
                    view?.apply {
                        if(`object`.isSelected){
                            view.setImageResource(R.mipmap.pkg_bg_checked)
                        }else{
                            view.setImageResource(R.mipmap.pkg_bg_uncheck)
                        }
                    }
                }

                viewInjector.let {
                    val view = it?.findViewById<ImageView>(R.id.iv_check_state)
                    view?.apply {
                        if(`object`.isSelected){
                            view.setImageResource(R.mipmap.ic_check_pkg)
                        }else{
                            view.setImageResource(R.mipmap.ic_uncheck_pkg)
                        }
                    }
                }

                viewInjector.let {
                    val view = it?.findViewById<TextView>(R.id.tv_device_name)
                    view?.apply {
                        view.text = String.format("%s%s","视频VIP ",`object`.vasName)
                        view.setTextColor(if(`object`.isSelected) ResUtils.getColor(R.color.white) else Color.parseColor("#0074C1"))
                    }
                }


                viewInjector.let {
                    val view = it?.findViewById<TextView>(R.id.tv_effect_time)
                    view?.apply {
                        // A null pkgLeftDay is formatted as "--" into the left_days string.
                        view.text = String.format(ResUtils.getString(R.string.left_days),`object`.pkgLeftDay?:"--")
                        view.setTextColor(if(`object`.isSelected) ResUtils.getColor(R.color.white) else Color.parseColor("#272C69"))
                    }
                }

                viewInjector.let {
                    val view = it?.findViewById<TextView>(R.id.tv_pei_e)
                    view?.apply {
                        view.setTextColor(if(`object`.isSelected) ResUtils.getColor(R.color.white) else Color.parseColor("#0074C1"))
                        view.background = ShapeBuilder()
                            .solid(if (`object`.isSelected) "#26ffffff" else "#80ffffff")
                            .corner(10f)
                            .build()
                    }
                }



                viewInjector.let {
                    val layout = it?.itemView()
                    layout?.apply{
                        // Only the last item gets a bottom margin
                        if(it.itemPosition==mDatas.size-1){
                            (layout.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                                // dp2px turns the 20dp margin into pixels for this activity's
                                // screen density.
                                bottomMargin = CommonUtils.dp2px(this@ActCheckUsePkg,20f)
                            }
                        }else{
                            (layout.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                                // Rows are recycled, so the margin must be reset here or a view
                                // that once held the last item would keep its extra space.
                                bottomMargin = 0
                            }
                        }

                        layout.setOnClickListener {
                            // Example: with needNum 2 and two rows selected, tapping a third
                            // unselected row only shows a toast, while tapping a selected row
                            // still goes through and deselects it.
                            if(`object`.isSelected==false&&mIds.size>=needNum){
                                ToastUtil.showToast(String.format("只需选择%s个套餐",needNum))
                                return@setOnClickListener
                            }
                            `object`.isSelected = !`object`.isSelected
                            if(`object`.isSelected){
                                mIds.add(`object`.id)
                            }else{
                                mIds.remove(`object`.id)
                            }
                            // The button enables as soon as one package is chosen, but its click
                            // handler still demands the exact count.
                            tbBtn?.isEnabled = mIds.size>0
                            // Uses the position captured when this row was bound.
                            mSlimAdapter?.notifyItemChanged(viewInjector.itemPosition)
                        }
                    }
                }

            }
            .attachTo(recyclerView)

        tbBtn?.apply {
            isEnabled = false
            setOnClickListener {
                if(deviceId==null) return@setOnClickListener
                // Example: with needNum 3, two selections show a toast, and three show the loading
                // dialog and send the ids in the set's insertion order.
                if (mIds.size!=needNum) {
                    ToastUtil.showToast(String.format("请选择%s个套餐",needNum))
                }else{
                    LoadingDialog.show(this@ActCheckUsePkg, LoadingConfig(resources.getString(R.string.dialog_loading_binding),true))
                    cloudViewModel.vmsPkgBind(deviceId,mIds.toList())
                }
            }
        }
    }
}
