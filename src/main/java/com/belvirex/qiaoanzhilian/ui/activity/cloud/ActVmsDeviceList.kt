/*
 * Shows the devices that the value-added package passed in the intent can be bound to, and lets
 * the user bind that package to one of them. onCreateStart reads the package. onViewCreated wires
 * the views, the adapter and two CloudViewModel observers. firstResume and pull-to-refresh both go
 * through refreshData, which shows a loading dialog and requests the devices. The device observer
 * refills the shared deviceList that the adapter draws. A tap leaves only the tapped row checked,
 * and the footer button acts on the checked device, either opening ActCheckUsePkg or binding
 * directly, with the bind observer handling the result.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belvirex.basic.arch.mvp.AbstractSimpleActivity
import com.belvirex.basic.util.Check
import com.belvirex.biz_vas.bean.VasListResponse
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout
import com.belvirex.lib_common_ui.view.recycler.SlimAdapter
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil
import com.belvirex.qiaoanzhilian.ui.activity.jartc.viewModels
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.sdk.base_ui.loading.LoadingConfig
import com.belvirex.sdk.base_ui.loading.LoadingDialog
import com.raldatro.lib_common_data.bean.VmsPkgDeviceInfo

class ActVmsDeviceList :AbstractSimpleActivity(),RefreshUtil.RefreshListener {

    var refreshLayout:SuperSwipeRefreshLayout?=null
    var mVasPackageInfo:VasListResponse.VasPackageInfo?=null
    val cloudViewModel by  viewModels<CloudViewModel>()
    private var slimAdapter: SlimAdapter? = null
    /**
     * Row click handling compares adapter positions with indexes in this list, so it must stay in
     * the same order as the rows shown.
     */
    val deviceList: MutableList<VmsPkgDeviceInfo> = ArrayList()

    override fun onCreateStart() {
        super.onCreateStart()
        // A missing extra casts to null and finishes the screen; refreshData and the bind path
        // depend on this value being set.
        mVasPackageInfo =intent.getSerializableExtra("VasPackageInfo") as VasListResponse.VasPackageInfo?
        if(mVasPackageInfo ==null){
            finish()
        }
    }

    override fun getLayoutId() = R.layout.activity_vms_device_list

    /**
     * Starts the first device query; later reloads come from pull-to-refresh.
     */
    override fun firstResume() {
        super.firstResume()

        //查询套餐可绑定设备列表
        refreshData()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // This activity is passed as the RefreshListener, and its onRefresh reloads the data.
        val refreshUtil = RefreshUtil(this,this)

        findViewById<TextView>(R.id.title_tv)?.let {
            it.text = ResUtils.getString(R.string.my_package)
        }

        findViewById<View>(R.id.iv_return_back).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.iv_data_error)?.let {
            it.setImageDrawable(ResUtils.getDrawable(R.drawable.not_device))
        }

        findViewById<TextView>(R.id.tv_data_retry)?.let {
            it.text = ResUtils.getString(R.string.cant_use_device)
        }

        // The empty-state overlay is given an opaque background and a no-op click listener, so
        // taps on it do not reach the list underneath.
        findViewById<View>(R.id.cloud_device_list_data_error)?.let {  view->
            view.setBackgroundColor(ResUtils.getColor(R.color.white))
            view.setOnClickListener { }   //拦截点击事件
        }

        findViewById<TextView>(R.id.tv_use_in_pc)?.let {
            it.background = ShapeBuilder().corner(10f).solid("#FFB029").build()
        }

        refreshLayout =findViewById(R.id.swipe_refresh_device_list)
        refreshLayout?.let {  view->
            view.setHeaderView(refreshUtil.createHeaderView())
            view.setOnPullRefreshListener(refreshUtil.mOnRefreshListener)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.lv_cloud_device_list)
        recyclerView?.let { view->
            view.layoutManager = LinearLayoutManager(this)
        }
        slimAdapter = SlimAdapter.create()
            .register(R.layout.item_vms_device_list, VmsPkgDeviceInfo::class.java) { data, injector ->
                injector?.findViewById<ImageView>(R.id.iv_icon)?.let { view->
                    Glide.with(this).clear(view)
                    // Known model strings map to a type icon; an unknown model or a null model
                    // gets the default icon.
                    data.deviceModel?.let {
                        when(it) {
                            "JA-F2T" -> view.setImageResource(R.drawable.icon_device_type3)
                            "JA-F8Q" -> view.setImageResource(R.drawable.icon_device_type4)
                            "JA-C10R" -> view.setImageResource(R.drawable.icon_device_type2)
                            "JA-C10T" -> view.setImageResource(R.drawable.icon_device_type2)
                            "JA-Q10E" -> view.setImageResource(R.drawable.icon_device_type5)
                            "JA-770QR" -> view.setImageResource(R.drawable.icon_device_type1)
                            "JA-F2E-T" -> view.setImageResource(R.drawable.icon_device_type3)
                            "JA-F2T-N" -> view.setImageResource(R.drawable.icon_device_type3)
                            else -> view.setImageResource(R.drawable.icon_device_type_default)
                        }
                    }?:run {
                        view.setImageResource(R.drawable.icon_device_type_default)
                    }

                    // When an image URL is present, the remote image replaces the model icon once
                    // it has loaded.
                    if(Check.isNotEmpty(data.deviceImgUrl)){
                        Glide.with(this).load(data.deviceImgUrl).into(view)
                    }
                }

                injector?.findViewById<TextView>(R.id.tv_name)?.let {
                    it.text = data.deviceAlias
                }

                injector?.findViewById<TextView>(R.id.tv_token)?.let {
                    it.text = data.deviceId
                }

                injector?.findViewById<TextView>(R.id.tv_need_num)?.let {
                   // For example, quota 2 gives "需2个配额"; a null quota is formatted as the text
                   // null.
                   val deviceNum = String.format("需%s个配额", data.quota)
                    it.text = deviceNum

                    it.background = if(data.isCheck) {
                        ShapeBuilder().corner(10f).solid(R.color.white).build()
                    }else{
                        ShapeBuilder().corner(10f).solid("#F0F0F0").build()
                    }
                }

                injector?.findViewById<ImageView>(R.id.iv_item_check)?.let {
                    if(data.isCheck) {
                        it.setImageResource(R.drawable.ic_select_small)
                    }else{
                        it.setImageResource(R.drawable.ic_unselect_small)
                    }
                }

                // The row, the quota badge and the check icon all take their look from isCheck, so
                // a single redraw updates every part of the selection.
                injector?.itemView()?.let {
                    it.background = if(data.isCheck) {
                        ShapeBuilder().corner(16f).solid(R.color.lightMainThemeColor).stroke(R.color.mainThemeColor,1f).build()
                    }else{
                        ShapeBuilder().corner(16f).solid(R.color.mainForegroundColor).build()
                    }

                    // Marks only the tapped position as checked and clears every other item, then
                    // redraws all rows so the previously selected row loses its highlight.
                    it.setOnClickListener {
                        deviceList.forEachIndexed { index,dev->
                            dev.isCheck = index == injector.itemPosition
                        }
                        slimAdapter?.notifyDataSetChanged()
                    }
                }
            }.attachTo(recyclerView)
        slimAdapter?.updateData(deviceList)

        // On each result, the observer stops the pull spinner and the loading dialog. A null or
        // empty result only shows the overlay and leaves the previous items in deviceList.
        // Otherwise, the list is replaced in place and redrawn.
        cloudViewModel.getVmsPkgDevicesLiveData().observe(this){
            refreshLayout?.let {
                if(it.isRefreshing) {
                    it.setRefreshing(false);
                }
            }

            LoadingDialog.dismiss(this)

            if(it.isNullOrEmpty()){
                findViewById<View>(R.id.cloud_device_list_data_error)?.visibility =  View.VISIBLE
            }else{
                findViewById<View>(R.id.cloud_device_list_data_error)?.visibility =  View.GONE

                deviceList.clear()
                deviceList.addAll(it)
                slimAdapter?.notifyDataSetChanged()
            }

        }

        // A successful bind returns to the main device list with CLEAR_TOP and an OnRefresh extra,
        // then closes this screen; a failure only shows a toast.
        cloudViewModel.getVmsPkgBindLiveData().observe(this){
            LoadingDialog.dismiss(this)

            if(it){
                ToastUtil.showShort(R.string.bind_success)

                val intent = Intent(this, NewMainDeviceListActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("OnRefresh", "OnRefresh")
                startActivity(intent)
                finish()
            }else{
                ToastUtil.showToast("绑定失败")
            }
        }

        findViewById<View>(R.id.tv_cloud_device_foot)?.let { view ->
            view.isSelected = true
            view.setOnClickListener {

                // Only the first checked device is acted on, and the labelled return ends the
                // click there. Because of this, the toast below appears only when no device is
                // checked.
                deviceList.forEach {info->
                    if(info.isCheck){
                        // A null quota counts as 1 and binds directly. For example, quota 3 opens
                        // ActCheckUsePkg with the device name, the device id and needNum 3.
                        if(info.quota?:1 > 1){    //需要2个以上的配额
                            val intent = Intent(this,ActCheckUsePkg::class.java)
                            intent.putExtra("deviceName",info.deviceAlias)
                            intent.putExtra("deviceId",info.deviceId)
                            intent.putExtra("needNum",info.quota)
                            startActivity(intent)
                        }else{   //直接绑定套餐

                            // This dialog is dismissed by the bind observer when the result
                            // arrives.
                            LoadingDialog.show(
                                this@ActVmsDeviceList,
                                LoadingConfig(
                                    view.resources.getString(R.string.dialog_loading_binding),
                                    true
                                )
                            )

                            val list = arrayListOf<String>()
                            // Binds only this screen's package, sent as a single-item id list.
                            list.add(mVasPackageInfo!!.pkgId)
                            cloudViewModel.vmsPkgBind(info.deviceId,list)
                        }
                        return@setOnClickListener
                    }
                }

               ToastUtil.showToast("请先选择要绑定的设备")
            }
        }
    }

    /**
     * Called through the RefreshListener for a pull-down refresh.
     */
    override fun onRefresh() {
        refreshData()
    }

    /**
     * The list has no paging, so load-more does nothing.
     */
    override fun onLoadMore(b: Boolean) {
    }

    fun refreshData(){
        // Does nothing when no package was passed, so no dialog is shown that the observer would
        // never dismiss.
        mVasPackageInfo?.let {
            LoadingDialog.show(this,LoadingConfig("加载中...",true))
            // Asks for the devices that match the package's vas_type; the result arrives in the
            // getVmsPkgDevicesLiveData observer.
            cloudViewModel.queryVmsPkgDevices(it.vas_type)
        }
    }

}
