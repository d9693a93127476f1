/*
 * Shows a paged, filterable list of system messages under a dismissible banner, and opens a
 * different screen for each message type. onViewCreated binds the views, then sets up the banner
 * observer and presenters and sends the first requests, then builds the adapter and the refresh
 * and load-more hooks. The presenter answers through getMessageListSuccess, getMessageListFail and
 * getSystemMessageTypeListSuccess. Those callbacks and the refresh, filter and load-more paths
 * share three pieces of state: the cursor nextStartRowKey, the type filter supTypes and the
 * accumulated rows in magData. A null cursor means the next result replaces the list, and a
 * non-null cursor means the next result is appended.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.basic.util.Check
import com.belvirex.biz.main_page.BottomSpaceItemDecoration
import com.belvirex.common.CommonManager
import com.belvirex.common.util.CommonUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelpCowelf
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil
import com.belvirex.qiaoanzhilian.ui.activity.ActSystemMessageDetail
import com.belvirex.qiaoanzhilian.ui.activity.CommonSystemMessageDetailActivity
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailPresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.personal.RepairActivity
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListPresenterControl
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListPresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListResponse
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageSystemListAdapter
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageTypePopup
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemTypeBean
import com.belvirex.sdk.logger.LogUtils
import com.youth.banner.Banner
import org.json.JSONObject

class MessageSystemFragment : BaseFragment(), View.OnClickListener, MessageListPresenterControl.MessageListView, RefreshUtil.RefreshListener {
    /**
     * One request code is used for every detail screen opened from this list, so onActivityResult
     * cannot tell those screens apart and reloads after any of them returns RESULT_OK.
     */
    private var SYSTEM_MESSAGE_REQUEST_CODE = 0
    private var recycler_view_message_device: RecyclerView? = null
    private var mSwipeRefreshLayout: SuperSwipeRefreshLayout? = null
    private var iv_not_data: View? = null
    private var iv_data_err: ImageView? = null
    private var noMessageTv: TextView? = null
    private var noMessageDescTv: TextView? = null
    private var noMessageText: CharSequence? = null

    private var messageAdapter: MessageSystemListAdapter? = null
    private var mPresenter: MessageListPresenterImpl? = null
    /**
     * The adapter is built over this list and handed it again after each page, so rows from later
     * pages are appended here until a refresh or first-page result clears it.
     */
    private val magData = mutableListOf<SystemMessageListResponse.DataBean.RowsBean>()
    private var mSearchDevicePresenterImpl: SearchDevicePresenterImpl? = null

    private var mBanner: Banner<*, *>? = null
    private var bannerLayout: View? = null
    private var cloudViewModel: CloudViewModel? = null
    private var tv_type: TextView? = null
    /**
     * The selected type filter, sent with every list request; a value of 0 in the list selects the
     * all-messages label and is the fallback when a selection comes back empty.
     */
    internal var supTypes = mutableListOf(0)
    /**
     * Filled by getSystemMessageTypeListSuccess; while it is empty the filter label stays hidden
     * and ignores taps.
     */
    private var systemTypeBeans: MutableList<SystemTypeBean> = ArrayList()


    private var viewRoot: ViewGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_message_system, container, false)
    }

    override fun onClick(v: View?) {

    }
    /**
     * Paging cursor from the last response; resetting it to null before a request makes the result
     * replace the list instead of extending it.
     */
    internal var nextStartRowKey: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound first because the banner observer and the presenter callbacks
        // dereference them with !!.
        initView(view)
        initData()
        initRecycle()
    }

    private fun initData() {
        cloudViewModel = ViewModelProvider(requireActivity()).get(CloudViewModel::class.java)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // Non-empty banner data shows the banner through one of two helpers, chosen by the app's
        // package name, and empty data hides it.
        cloudViewModel?.getBannerDetailLiveData()?.observe(viewLifecycleOwner) { data ->
            if (!data.isNullOrEmpty()) {
                bannerLayout!!.visibility = View.VISIBLE
                if (!CommonManager.isCowelf(requireActivity().packageName)) {
                    BannerHelp.initBanner(2, data, mBanner, requireActivity(), this)
                } else {
                    BannerHelpCowelf.initBanner(2, data, mBanner, requireActivity(), this)
                }
            } else {
                bannerLayout!!.visibility = View.GONE

            }
        }

        mPresenter = MessageListPresenterImpl(this)
        mSearchDevicePresenterImpl = SearchDevicePresenterImpl()
        requestMessageList()
        requestBannerData()
        mPresenter?.getSystemMessageTypeList()
    }

    private fun requestBannerData() {
        cloudViewModel?.getBannerDetails(3, null, "")
    }

    /**
     * Created lazily on the first row tap; its callbacks are empty, so the read state shown in the
     * list comes only from the local flag set in the click handler.
     */
    private val presenterDelegate = lazy {
        SystemMessageDetailPresenterImpl(object : ISystemMessageDetailView{
            override fun onMsgAsReadResponse(success: Boolean, message: Any?) {

            }

            override fun onMsgUnreadResponse(success: Boolean, flag: Boolean, msg: String) {

            }

            override fun onQuitShareResponse(success: Boolean, msg: Any?) {

            }

            override fun onAcceptShareResponse(success: Boolean, msg: Any?) {

            }

            override fun onRejectShareResponse(success: Boolean, msg: Any?) {

            }


        })
    }

    private fun getPresenter(): SystemMessageDetailPresenterImpl {
        return presenterDelegate.value
    }

    private fun initRecycle() {

        messageAdapter = MessageSystemListAdapter(requireActivity(), magData)
        recycler_view_message_device!!.addItemDecoration(BottomSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.dp_48)))
        recycler_view_message_device!!.layoutManager = LinearLayoutManager(requireActivity())
        recycler_view_message_device!!.adapter = messageAdapter
        val refreshUtil = RefreshUtil(this, requireActivity())
        mSwipeRefreshLayout?.setHeaderView(refreshUtil.createHeaderView())
        mSwipeRefreshLayout?.setOnPullRefreshListener(refreshUtil.mOnRefreshListener)
        mSwipeRefreshLayout?.setFooterView(refreshUtil.createFooterView())
        mSwipeRefreshLayout?.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener)
        // When isLoadMore is true the tap came from the load-more row and fetches the next page.
        // Otherwise the row is flagged read locally, a screen is opened according to its type, and
        // the server is told it was read before the row is redrawn. Unknown or null types open
        // nothing but are still marked read.
        messageAdapter?.setOnItemClick { position, msgBean, isLoadMore ->
            if (!isLoadMore) {
                (messageAdapter?.dataList?.get(position) as SystemMessageListResponse.DataBean.RowsBean).read_flag = "1"
                if (msgBean.type != null) {

                    when (msgBean.type) {
                        "1", "2", "3" -> {
                            //系统消息详情
                            val intent = Intent(requireActivity(), SystemMessageDetailActivity::class.java)
                            intent.putExtra("msgBean", msgBean)
                            startActivityForResult(intent, SYSTEM_MESSAGE_REQUEST_CODE)
                        }
                        "4" -> {
                            val intent = Intent(requireActivity(), ActSystemMessageDetail::class.java)
                            intent.putExtra("msgBean", msgBean)
                            startActivityForResult(intent, SYSTEM_MESSAGE_REQUEST_CODE)
                        }
                        "5", "6" -> {
                            //优惠卡券消息，按 vas_type 打开增值服务页面
                            if (Check.isNotEmpty(msgBean.extra_field)) {
                                try {
                                    // A malformed extra_field throws here and the empty catch
                                    // drops it, so nothing opens. optString returns an empty
                                    // string for a missing key, so with {"coupon_id":"c1"} no page
                                    // opens, while adding "vas_type":"v" opens the value-added
                                    // page with type v and coupon c1.
                                    val jsonObject = JSONObject(msgBean.extra_field!!)
                                    val coupon_id = jsonObject.optString("coupon_id")
                                    val vasType = jsonObject.optString("vas_type")
                                    if (Check.isNotEmpty(vasType)) {
                                        val bundle = VasProvisionModelImpl.getBundle(null, ResUtils.getString(R.string.coupons), "0", ResUtils.getString(R.string.coupons), vasType, coupon_id)
                                        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        "7" -> {
                            val intent = Intent(requireActivity(), CommonSystemMessageDetailActivity::class.java)
                            intent.putExtra("msgBean", msgBean)
                            startActivityForResult(intent, SYSTEM_MESSAGE_REQUEST_CODE)
                        }
                        "10" -> {
                            val listButton = msgBean.systemMessageButtonList
                            if (listButton != null && listButton.isNotEmpty()) {
                                // Only the first button's link is used.
                                val jumpLink = listButton[0].jumpLink
                                if (!TextUtils.isEmpty(jumpLink)) {
                                    if (jumpLink!!.startsWith("https")) {
                                        RepairActivity.startWith(requireActivity(), jumpLink, ResUtils.getString(R.string.my_repair_record), CommonUtil.getToH5Json(), false)
                                    }
                                }
                            }
                        }
                    }
                }
                getPresenter().msgAsRead(msgBean.id)
                messageAdapter?.notifyItemChanged(position)
            } else {
                onLoadMore(true)
            }
        }
    }

    private fun initView(view: View) {
        // Kept as the parent passed to the type filter popup.
        viewRoot = view as? ViewGroup

        recycler_view_message_device = view.findViewById(R.id.recycler_view_message_device)
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_device_list)
        bannerLayout = view.findViewById(R.id.banner_layout)
        mBanner = view.findViewById(R.id.banner)
        iv_not_data = view.findViewById(R.id.iv_not_data)
        iv_data_err = view.findViewById(R.id.iv_data_err)
        noMessageTv = view.findViewById(R.id.no_message_tv)
        noMessageDescTv = view.findViewById(R.id.no_message_desc_tv)
        // The layout's original empty-state text is saved because a failed load overwrites it, and
        // the empty-list branch restores it.
        noMessageText = noMessageTv?.text
        view.findViewById<ImageView>(R.id.close_iv).apply {
            setOnClickListener {
                // The banner is hidden at once and the view model is told that it was closed.
                bannerLayout!!.visibility = View.GONE
                cloudViewModel!!.closeBanner(3, "")
            }
        }
        // The placeholder also serves as the retry control after a failed load.
        iv_not_data?.setOnClickListener {
            onRefresh()
        }

        tv_type = view.findViewById(R.id.tv_type)
        tv_type?.run {
            // Types normally have not arrived yet at this point, so the label starts hidden and
            // getSystemMessageTypeListSuccess shows it later.
            visibility = if (systemTypeBeans.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                if (systemTypeBeans.isEmpty()) {
                    return@setOnClickListener
                }
                val popup = SystemMessageTypePopup(mActivity, viewRoot)
                // An empty selection falls back to [0]. The label then follows the first rule that
                // matches: 0 gives all messages, then the pairs 1+2, 1+3 and 2+3, then a single
                // type's own name. For example, [1,2,3] shows the share-and-market label, and [1]
                // with no matching bean keeps the all-messages label. The cursor is then reset so
                // the filtered list replaces the old rows.
                popup.setConfirmCallBack {
                    this@MessageSystemFragment.supTypes = it
                    if (supTypes.isEmpty()) {
                        supTypes = mutableListOf(0)
                    }
                    var type = getString(R.string.all_message)
                    if (supTypes.contains(0)) {
                        type = getString(R.string.all_message)
                    } else if (supTypes.contains(1) && supTypes.contains(2)) {
                        type = getString(R.string.share_and_market)
                    } else if (supTypes.contains(1) && supTypes.contains(3)) {
                        type = getString(R.string.share_and_other)
                    } else if (supTypes.contains(2) && supTypes.contains(3)) {
                        type = getString(R.string.market_and_other)
                    } else if (supTypes.size == 1) {
                        for (typeBean in systemTypeBeans) {
                            if (supTypes[0] == typeBean.supType) {
                                type = typeBean.name ?: ""
                            }
                        }
                    }
                    tv_type?.text = type
                    nextStartRowKey = null
                    requestMessageList()
                }
                val location = IntArray(2)
                tv_type?.getLocationInWindow(location)
                // The popup's vertical position is the label's top in window coordinates plus its
                // height, which places it just below the label.
                popup.show(systemTypeBeans, this@MessageSystemFragment.supTypes, location[1] + (tv_type?.measuredHeight ?: 0))
            }
        }
    }


    /**
     * The general message-list callback does nothing in this fragment; only the system-list
     * overload further down updates the screen.
     */
    override fun getMessageListSuccess(bean: MessageListResponse.DataBean?) {

    }

    internal fun requestMessageList() {
        // A null cursor asks for the first page, and the current filter goes with every request.
        mPresenter?.requestSystemMessageList(nextStartRowKey, supTypes)
    }

    override fun getMessageListFail() {
        // Presenter callbacks may arrive after the host activity is gone, and touching views or
        // resources then would fail, so the callback returns early.
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        // The failure state reuses the empty placeholder with the load-failure text and image,
        // hides the description and the list, and a tap on it retries.
        iv_not_data!!.visibility = View.VISIBLE
        mSwipeRefreshLayout?.visibility = View.GONE
        noMessageTv!!.text = resources.getString(R.string.data_load_failure)
        noMessageDescTv!!.visibility = View.GONE
        iv_data_err!!.setImageResource(R.drawable.load_fail_page_icon)
    }

    override fun getMessageListSuccess(data: SystemMessageListResponse.DataBean?) {
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        // The cursor still holds the key this request was sent with, because it is overwritten
        // only below, so a null cursor here means a first-page result. The list is cleared for
        // that case and for a pull refresh.
        if (mSwipeRefreshLayout!!.isRefreshing || nextStartRowKey == null) {
            mSwipeRefreshLayout!!.isRefreshing = false
            magData.clear()
        }
        // Whatever the result, this ends any load-more spinner.
        mSwipeRefreshLayout!!.setLoadMore(false)

        data?.apply {
            // A null next key from the server makes the next load-more show the no-more-data toast
            // instead of requesting.
            this@MessageSystemFragment.nextStartRowKey = this.nextStartRowKey
            this.data.forEach {
                magData.add(it)
            }

            // The adapter is told whether the server reports further pages.
            messageAdapter!!.setHasNext(this.isHasNext)
            messageAdapter!!.setData(magData)
        }
        // Emptiness is checked on the accumulated list, so an empty later page does not hide rows
        // already shown.
        if (magData.isEmpty()) {
            iv_not_data!!.visibility = View.VISIBLE
            iv_data_err!!.setImageResource(R.drawable.message_error)
            noMessageTv!!.text = noMessageText
            noMessageDescTv!!.visibility = View.VISIBLE
            mSwipeRefreshLayout?.visibility = View.GONE
        } else {
            iv_not_data!!.visibility = View.GONE
            mSwipeRefreshLayout?.visibility = View.VISIBLE
        }
    }

    override fun getSystemMessageTypeListSuccess(typeList: MutableList<SystemTypeBean>?) {
        // A null list is stored as empty, which keeps the label hidden and lets onRefresh ask for
        // the types again.
        this.systemTypeBeans = typeList ?: ArrayList()
        tv_type?.visibility = if (systemTypeBeans.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e("onActivityResult: $requestCode  $resultCode")
        // Only a RESULT_OK return reloads the list, starting from the first page with the refresh
        // spinner shown; the list is then cleared because the cursor is null.
        if (requestCode == SYSTEM_MESSAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            nextStartRowKey = null
            mSwipeRefreshLayout!!.isRefreshing = true
            requestMessageList()
        }
    }

    override fun onLoadMore(pullRefresh: Boolean) {
        // With no cursor there is no next page, so after 1500 ms the footer spinner is stopped and
        // a toast is shown. The isAdded check skips this if the fragment was detached in the
        // meantime, because resources need an attached fragment.
        if (nextStartRowKey == null) {
            // 没有下一页：延迟结束加载并提示
            Handler().postDelayed({
                if (!isAdded) return@postDelayed
                mSwipeRefreshLayout!!.setLoadMore(false)
                ToastUtil.showToast(resources.getString(R.string.not_more_data))
            }, 1500)
        } else {
            requestMessageList()
        }
    }

    override fun onRefresh() {
        // Showing the spinner and clearing the cursor both make the coming result replace the
        // list. The banner is reloaded too, and the type list is fetched again only if no types
        // have been received so far.
        mSwipeRefreshLayout?.isRefreshing = true
        nextStartRowKey = null
        requestMessageList()
        requestBannerData()
        if (systemTypeBeans.isEmpty()) {
            mPresenter?.getSystemMessageTypeList()
        }
    }

}
