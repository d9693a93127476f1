/*
 * Shows a paged list of per-device alarm messages above a dismissible banner, and opens the
 * matching device's message page when a row is tapped. onViewCreated binds the views, then
 * initData creates the presenter and asks for the first page and the banner, then initRecycle
 * attaches the adapter to the shared mMessageList. The presenter answers through
 * getMessageListSuccess or getMessageListFail. Pull-to-refresh clears the paging cursor, and
 * load-more sends the stored one. Each row's read state lives in its status field, where 0 counts
 * as unread; onAlarmMessageArray changes it and any unread row is reported up to the hosting
 * activity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.biz.main_page.BottomSpaceItemDecoration
import com.belvirex.common.CommonManager
import com.belvirex.common.bean.base.MessageArriveEvent
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelpCowelf
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageDeviceListAdapter
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListPresenterControl
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListPresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListResponse
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemTypeBean
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.youth.banner.Banner

/**
 * Acts as the presenter's view and as the refresh listener that RefreshUtil is built with in
 * initRecycle.
 */
class MessageEventFragment : BaseFragment(), View.OnClickListener,
    MessageListPresenterControl.MessageListView, RefreshUtil.RefreshListener {
    private var mSearchDevicePresenterImpl: SearchDevicePresenterImpl? = null
    private var iv_data_err: ImageView? = null
    private var iv_not_data: RelativeLayout? = null
    private var noMessageDescTv: TextView? = null
    private var noMessageTv: TextView? = null
    /**
     * Holds the placeholder's original text, captured in initView, so an empty list can restore it
     * after getMessageListFail has put the load-failure string in its place.
     */
    private var noMessageText: CharSequence? = null
    /**
     * Paging cursor taken from the last response and sent with the next request; onRefresh clears
     * it to start over, and onLoadMore treats null as no further pages.
     */
    private var nextStartRowKey: String? = null
    /**
     * The same list instance is handed to the adapter in initRecycle and again through setData, so
     * changing it changes what the adapter holds.
     */
    private val mMessageList = ArrayList<MessageListResponse.DataBean.RowsBean>()
    private var recycler_view_message_device: RecyclerView? = null
    private var mSwipeRefreshLayout: SuperSwipeRefreshLayout? = null
    private var messageAdapter: MessageDeviceListAdapter? = null
    private var mPresenter: MessageListPresenterImpl? = null

    private var mBanner: Banner<*, *>? = null
    private var bannerLayout: View? = null
    private var cloudViewModel: CloudViewModel? = null

    /**
     * A response that arrives while the refresh spinner is showing replaces the list; any other
     * response is appended as the next page. For example, refreshing with 3 returned rows, one of
     * them with binocularLensType "21", leaves 2 rows.
     */
    override fun getMessageListSuccess(bean: MessageListResponse.DataBean?) {
        // Drops the callback if the host activity is gone or closing, because the views below are
        // dereferenced with !!.
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            if (mSwipeRefreshLayout!!.isRefreshing) {
                mSwipeRefreshLayout!!.isRefreshing = false
                mMessageList.clear()
            }
            mSwipeRefreshLayout!!.isLoadMore = false
            bean?.let {
                nextStartRowKey = it.nextStartRowKey
                it.rows.forEach { item ->
                    item.status = MessageManager.getUnreadStatus(item.deviceId)
                    if (item.binocularLensType != "21")
                        mMessageList.add(item)
                }
                messageAdapter!!.setData(mMessageList)
                // Any unread row sends an event with an empty uid to the host, but only when the
                // host is NewMainDeviceListActivity or NewMessageActivity.
                if (isHaveUnread()) {
                    if (activity is NewMainDeviceListActivity) {
                        (activity as NewMainDeviceListActivity).onAlarmMessageArray(
                            MessageArriveEvent("")
                        )
                    } else if (activity is NewMessageActivity) {
                        (activity as NewMessageActivity).onAlarmMessageArray(MessageArriveEvent(""))
                    }
                }
            }
            // Checked even when bean is null, so an empty refreshed list shows the no-message
            // placeholder with its original text and description.
            if (mMessageList.isEmpty()) {
                iv_not_data!!.visibility = View.VISIBLE
                iv_data_err!!.setImageResource(R.drawable.message_error)
                noMessageTv!!.text = noMessageText
                noMessageDescTv!!.visibility = View.VISIBLE
                mSwipeRefreshLayout!!.visibility = View.GONE
            } else {
                iv_not_data!!.visibility = View.GONE
                mSwipeRefreshLayout!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the load-failure placeholder and keeps mMessageList as it is; tapping the placeholder
     * calls onRefresh, as set up in initView.
     */
    override fun getMessageListFail() {
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            iv_not_data!!.visibility = View.VISIBLE
            mSwipeRefreshLayout!!.visibility = View.GONE
            noMessageTv!!.text = resources.getString(R.string.data_load_failure)
            noMessageDescTv!!.visibility = View.GONE
            iv_data_err!!.setImageResource(R.drawable.load_fail_page_icon)
        }
    }

    override fun getSystemMessageTypeListSuccess(list: List<SystemTypeBean>?) {

    }

    override fun getMessageListSuccess(bean: SystemMessageListResponse.DataBean?) {

    }

    /**
     * Returns at the first row whose status is 0; an empty list gives false.
     */
    fun isHaveUnread(): Boolean {
        mMessageList.forEach {
            if (it.status == 0) {
                return true
            }
        }
        return false
    }

    /**
     * Updates every row whose deviceId equals the event uid: isRemove marks it 1, otherwise 0.
     * Only the changed positions are redrawn, and nothing happens if no row matches.
     */
    fun onAlarmMessageArray(event: MessageArriveEvent) {
        LogUtils.e("onAlarmMessageArray event.getDeviceUid() " + event.deviceUid)
        val size = mMessageList.size
        var messageInfo: MessageListResponse.DataBean.RowsBean
        for (i in 0 until size) {
            messageInfo = mMessageList[i]

            if (TextUtils.equals(event.deviceUid, messageInfo.deviceId)) {
                messageInfo.status = if (event.isRemove) 1 else 0
                messageAdapter!!.notifyItemChanged(i)
            }
        }
    }

    /**
     * Turns the spinner on before requesting, because getMessageListSuccess reads that flag to
     * decide whether to clear the list.
     */
    override fun onRefresh() {
        mSwipeRefreshLayout?.isRefreshing = true
        nextStartRowKey=null
        requestMessageList()
        requestBannerData()
    }

    /**
     * With no cursor, waits 1.5 s, then stops the footer and shows a no-more-data toast. isAdded
     * is checked because the fragment may have been removed during the delay.
     */
    override fun onLoadMore(isSilence: Boolean) {
        if (nextStartRowKey == null) {
            val handler = Handler()
            handler.postDelayed({
                if (isAdded) {
                    mSwipeRefreshLayout!!.isLoadMore = false
                    ToastUtil.showToast(resources.getString(R.string.not_more_data))
                }
            }, 1500)
        } else {
            requestMessageList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_message_event, container, false)
    }

    /**
     * initView must run first, because the observer and the requests started in initData use the
     * views it looks up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initRecycle()
    }

    private fun initView(view: View) {
        recycler_view_message_device =
            view.findViewById(R.id.recycler_view_message_device)
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_device_list)
        bannerLayout = view.findViewById<View>(R.id.banner_layout)
        mBanner = view.findViewById(R.id.banner)
        iv_not_data = view.findViewById(R.id.iv_not_data)
        iv_data_err = view.findViewById(R.id.iv_data_err)
        noMessageTv = view.findViewById(R.id.no_message_tv)
        noMessageDescTv = view.findViewById(R.id.no_message_desc_tv)
        noMessageText = noMessageTv?.text

        // Hides the banner locally and reports the close to the shared view model.
        view.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            bannerLayout!!.visibility = View.GONE
            cloudViewModel!!.closeBanner(3, "")
        }
        iv_not_data?.setOnClickListener {
            onRefresh()
        }
    }


    private fun initData() {
        // Returns early when the fragment is not attached, because requireActivity and
        // viewLifecycleOwner below need an attached fragment with a view.
        if (activity == null || !isAdded) return
        // Scoped to the activity, so the banner data and closeBanner state are shared with the
        // host activity and its other fragments.
        cloudViewModel = ViewModelProvider(requireActivity())[CloudViewModel::class.java]
        // A null or empty banner list hides the banner area. Otherwise the banner is built by one
        // of two helpers, chosen by CommonManager.isCowelf from the package name.
        cloudViewModel?.bannerDetailLiveData?.observe(viewLifecycleOwner) {
            if (it == null || it.isEmpty()) {
                bannerLayout!!.visibility = View.GONE
            } else {
                bannerLayout!!.visibility = View.VISIBLE
                if (!CommonManager.isCowelf(requireActivity().packageName)) {
                    BannerHelp.initBanner(2, it, mBanner, requireActivity(), this)
                } else {
                    BannerHelpCowelf.initBanner(2, it, mBanner, requireActivity(), this)
                }
            }
        }
        mPresenter = MessageListPresenterImpl(this)
        mSearchDevicePresenterImpl = SearchDevicePresenterImpl()
        requestMessageList()
        requestBannerData()
        // Reports one list-visit event each time the view is created.
        MainEventClsLogger.reportEvent(
            "0",
            "news_list_vist",
            "news_list",
        )
    }

    // 请求Banner数据
    private fun requestBannerData() {
        cloudViewModel?.getBannerDetails(3, null, "")
    }

    private fun requestMessageList() {
        mPresenter?.requestMessageList(nextStartRowKey)
    }

    override fun onClick(v: View?) {}
    private fun initRecycle() {
        messageAdapter = MessageDeviceListAdapter(requireActivity(), mMessageList)
        // Adds bottom spacing of dp_48 through BottomSpaceItemDecoration.
        val space = resources.getDimensionPixelSize(R.dimen.dp_48)
        recycler_view_message_device!!.addItemDecoration(BottomSpaceItemDecoration(space))
        recycler_view_message_device!!.layoutManager = LinearLayoutManager(requireActivity())
        recycler_view_message_device!!.adapter = messageAdapter

        // Installs the RefreshUtil header, footer and pull and push listeners on the swipe layout;
        // RefreshUtil is built with this fragment as its listener.
        val refreshUtil = RefreshUtil(this, requireActivity())
        mSwipeRefreshLayout?.setHeaderView(refreshUtil.createHeaderView())
        mSwipeRefreshLayout?.setOnPullRefreshListener(refreshUtil.mOnRefreshListener)
        mSwipeRefreshLayout?.setFooterView(refreshUtil.createFooterView())
        mSwipeRefreshLayout?.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener)

        // Fetches fresh details for the tapped device only, then routes by platform. isPlatformAli
        // opens AliMessageListActivity, algOpenStatus 1 or 3 goes through MixStacksManager, and
        // anything else, for example algOpenStatus 2, goes through Router.toMsgListActivity.
        messageAdapter?.setOnItemClick { position, deviceInfo ->
            showLoading()
            val deviceIdList: MutableList<String> = ArrayList()
            val deviceId = deviceInfo.deviceId
            deviceIdList.add(deviceId)
            mSearchDevicePresenterImpl?.queryDeviceDetail(deviceIdList, object :
                SearchDevicePresenterImpl.DeviceDetailCallback {
                override fun getDeviceDetailSuccess(newDeviceList: List<NewDeviceInfo>) {
                    // The reply can arrive after the fragment is removed; in that case it returns
                    // before touching the loading dialog.
                    if (!isAdded || isDetached) return
                    dismissLoading()
                    // An empty result closes the loading dialog and does not navigate.
                    if (newDeviceList.isEmpty()) return
                    val newDeviceInfo = newDeviceList[0] ?: return
                    val intent = Intent()
                    // Prefers the uid returned by the server and falls back to the tapped row's
                    // deviceId; that id is also the one cleared below.
                    val deviceId = newDeviceInfo.uId ?: deviceInfo.deviceId
                    intent.putExtra("dev_uid", deviceId)
                    Log.e("MessageEventFragment", "getDeviceDetailSuccess dev_uid " + deviceId + " ")
                    intent.putExtra("DEVICE_INFO", newDeviceInfo)
                    if (activity == null) return
                    if (newDeviceInfo.isPlatformAli) {
                        intent.setClass(activity!!, AliMessageListActivity::class.java)
                        activity!!.startActivity(intent)
                    } else if (newDeviceInfo.algOpenStatus == 1 || newDeviceInfo.algOpenStatus == 3) {
                        MixStacksManager.rout2MessagePage(newDeviceInfo)
                    } else {
                        Router.toMsgListActivity(activity!!, newDeviceInfo)
                    }
                    // Runs only after navigation has started with an activity present, so stored
                    // messages for the device are cleared only when its page is opened.
                    MessageManager.clearDeviceMessage(deviceId)
                }

                override fun getDeviceDetailFail(errorMessage: String) {
                    // Shows a toast only when the error text equals the check_no_device string,
                    // and does so before the attachment check; other errors only close the loading
                    // dialog.
                    if(errorMessage==ResUtils.getString(R.string.check_no_device)){
                        ToastUtil.showShort(ResUtils.getString(R.string.get_deviceinfo_fail))
                    }
                    if (!isAdded || isDetached) return
                    dismissLoading()
                }
            })
        }
    }
}
