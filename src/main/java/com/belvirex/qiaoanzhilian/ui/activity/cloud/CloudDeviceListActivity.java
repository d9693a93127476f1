/*
 * Shows the devices that a purchased package can be bound to, lets the user pick one, and submits
 * the bind request. The intent supplies the package info and pkg_type, which decide the prompt
 * text, the adapter and the query. requestDeviceList asks CloudDevicePresenterImpl for a page, and
 * the success callbacks fill either the SlimAdapter over mDeviceList or the audio transcription
 * adapter, then checkListSize swaps between the list and the empty panel. The confirm button sends
 * the checked device to one of several presenters chosen by pkg_type and vas_type. On success each
 * callback dismisses the loading dialog, shows a toast and returns to NewMainDeviceListActivity
 * with CLEAR_TOP and an "OnRefresh" extra.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.basic.util.Check;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.bean.AiAudioTranscriptionFindDeviceResponse;
import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.callback.ProbationView;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenter;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenterImpl;
import com.belvirex.biz_vas.flow_card.FlowCardSecretPkgUseView;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenterImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.lib_common_ui.view.recycler.SlimAdapter;
import com.belvirex.lib_common_ui.view.recycler.SlimInjector;
import com.belvirex.lib_common_ui.view.recycler.inject.IViewInjector;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.MyCloudStoragePkgPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.ProbationPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定设备列表界面
 */
public class CloudDeviceListActivity extends BelvirexBaseActivity implements ProbationView,
        MyCloudStoragePkgPresenterImpl.AliCloudStoragePkgOpenCallBack,
        MyCloudStoragePkgPresenterImpl.AliCloudStoragePkgEnableCallBack, FlowCardSecretPkgUseView,
        CloudDevicePresenterControl.CloudDeviceView,
        RefreshUtil.RefreshListener, MyCloudStoragePkgPresenterImpl.AiBigModelBindCallBack, MyCloudStoragePkgPresenterImpl.AiAudioTranscriptionBindCallBack {

    private String TAG = "CloudDeviceListActivity";
    public RecyclerView lv_cloud_device_list;
    public TextView tv_cloud_device_foot;
    public TextView tx_select_device_prompt;
    public RelativeLayout rl_data_error;
    public TextView tv_data_error;
    public ImageView iv_data_error;
    public RelativeLayout rl_internet_error;
    /**
     * Values expected in the "pkg_type" extra. Any other value, including the -1 default, sets no
     * prompt text and makes the confirm handler bind nothing, because none of its branches match.
     */
    public static final int PKG_TYPE_CLOUD_STORAGE = 1;
    public static final int PKG_TYPE_FLOW = 2;
    public static final int PKG_TYPE_AI_BIGMODEL = 3;
    public static final int PKG_TYPE_AI_AUDIO_TRANSCRIPTION = 4;
    /**
     * Read from the "VasPackageInfo" extra and may be null; when it is null, flowPkgInfo drives
     * the device query instead, and pull-to-refresh is refused.
     */
    private VasListResponse.VasPackageInfo mVasPackageInfo;
    private int pkg_type;
    public TextView mTitle;
    private MyCloudStoragePkgPresenterImpl myCloudStoragePkgPresenter;
    private FlowCardSecretExchangePresenter mFlowCardSecretExchangePresenter;
    private MyFlowPkgPresenter myFlowPkgPresenter;
    /**
     * Read from the "FcUserPkgInfo" extra; supplies the package id for PKG_TYPE_FLOW binds and the
     * mifi flag used in the device query.
     */
    private GetFcFlowPkgResponse.FcUserPkgInfo flowPkgInfo;
    /**
     * Device most recently submitted for binding on the cloud storage, AI big model and audio
     * transcription paths; onBindSuccess reads it to look up device info and notify the list
     * listener.
     */
    private String deviceId;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static, so the registration outlives any single activity instance; set only through
     * registerFreshListener and read in onBindSuccess.
     */
    public static OnBindResult mOnBindResult;
    public static OnCloudBindForDeviceList onBindResultForDeviceList;
    private CloudDevicePresenterImpl mCloudDevicePresenterImpl;
    /**
     * Backing data of the SlimAdapter; each page is appended and the list is cleared only when a
     * pull refresh is in progress.
     */
    public List<CloudComboResponse.DataBean.RowsBean> mDeviceList = new ArrayList<>();
    private AiAudioTranscriptionFindDeviceAdapter mAiAudioTransAdapter;
    private SlimAdapter slimAdapter;

    /**
     * Notified from onBindSuccess after a cloud storage bind succeeds, before the screen moves on.
     */
    public interface OnBindResult {
        void onSuccessFresh();
    }

    //请求成功后的下次请求标识
    public String nextStartRowKey = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_device_list;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // parseIntent must run before initView, which reads pkg_type and mVasPackageInfo to pick
        // the prompt and adapter; initView in turn creates the presenters and the refresh layout
        // that requestDeviceList uses.
        parseIntent();
        initView();
        requestDeviceList();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The activity is passed both as context and as RefreshUtil.RefreshListener; the header,
        // footer and their pull and push listeners all come from this one helper.
        RefreshUtil refreshUtil = new RefreshUtil(this, this);

        mSwipeRefreshLayout.setHeaderView(refreshUtil.createHeaderView());
        mSwipeRefreshLayout.setOnPullRefreshListener(refreshUtil.mOnRefreshListener);
        mSwipeRefreshLayout.setFooterView(refreshUtil.createFooterView());
        mSwipeRefreshLayout.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener);
    }

    private void initView() {
        tv_data_error = findViewById(R.id.tv_data_retry);
        rl_data_error = findViewById(R.id.cloud_device_list_data_error);
        rl_internet_error = findViewById(R.id.cloud_device_list_network_error);
        mTitle = findViewById(R.id.title_tv);
        findViewById(R.id.iv_return_back).setOnClickListener((v) -> onClickBack());
        tx_select_device_prompt = findViewById(R.id.tx_select_device_prompt);
        iv_data_error = findViewById(R.id.iv_data_error);
        lv_cloud_device_list = findViewById(R.id.lv_cloud_device_list);
        lv_cloud_device_list.setLayoutManager(new LinearLayoutManager(this));
        tv_cloud_device_foot = findViewById(R.id.tv_cloud_device_foot);
        tv_cloud_device_foot.setSelected(true);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_device_list);
        // The activity implements four callback interfaces of this presenter and is passed for
        // each constructor slot, so all open, enable, AI big model and audio transcription results
        // come back to the methods below.
        myCloudStoragePkgPresenter = new MyCloudStoragePkgPresenterImpl(this, this
                , this, this);
        mFlowCardSecretExchangePresenter = new FlowCardSecretExchangePresenterImpl(this);
        myFlowPkgPresenter = new MyFlowPkgPresenterImpl();
        mCloudDevicePresenterImpl = new CloudDevicePresenterImpl(this);
        mTitle.setText(getResources().getString(R.string.my_package));
        // Prompt depends on pkg_type; inside the cloud storage case a vas_type of "22" replaces
        // the generic prompt.
        if (pkg_type == PKG_TYPE_CLOUD_STORAGE) {
            tx_select_device_prompt.setText(R.string.please_select_cloud_device);
            if (mVasPackageInfo != null && "22".equals(mVasPackageInfo.getVas_type())) {
                tx_select_device_prompt.setText(R.string.please_select_twecall_pkg_device);
            }
        } else if (pkg_type == PKG_TYPE_FLOW) {
            tx_select_device_prompt.setText(R.string.please_select_flow_pkg_device);
        } else if (pkg_type == PKG_TYPE_AI_BIGMODEL) {
            tx_select_device_prompt.setText(R.string.please_select_ai_bigmodel_device);
        } else if (pkg_type == PKG_TYPE_AI_AUDIO_TRANSCRIPTION) {
            tx_select_device_prompt.setText(R.string.please_select_ai_audio_transcription);
            // Created only for the audio transcription type and null otherwise; isCheck and
            // checkListSize test pkg_type before touching it.
            mAiAudioTransAdapter = new AiAudioTranscriptionFindDeviceAdapter(new ArrayList<>());
            mAiAudioTransAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    AiAudioTranscriptionFindDeviceResponse.RowsBean rowsBean = mAiAudioTransAdapter.getData().get(position);
                    // Rows here toggle independently, so several can be checked at once; the
                    // confirm handler binds only the first checked row with a non-empty device id.
                    rowsBean.setCheck(!rowsBean.isCheck());
                    mAiAudioTransAdapter.notifyItemChanged(position);
                }
            });
        }
        // Same view as tv_cloud_device_foot, looked up again by the same id.
        TextView confirmView = findViewById(R.id.tv_cloud_device_foot);
        tv_data_error.setText(getResources().getString(R.string.cant_use_device));
        iv_data_error.setImageDrawable(getResources().getDrawable(R.drawable.not_device));

        // The confirm label is the short "ok" string when the platform package constant equals the
        // fixed name or the CommonManager check returns true, and "determine_use" otherwise.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD) || CommonManager.isTCLCamera()) {
            confirmView.setText(getResources().getString(R.string.ok));
        } else {
            confirmView.setText(getResources().getString(R.string.determine_use));
        }

        // Audio transcription uses its own adapter; every other type registers one SlimAdapter row
        // layout, attaches it and binds mDeviceList, which is still empty here and gets filled by
        // getBindDeviceListSuccess.
        if (pkg_type == PKG_TYPE_AI_AUDIO_TRANSCRIPTION) {
            lv_cloud_device_list.setAdapter(mAiAudioTransAdapter);
        } else {
            SlimAdapter factory = SlimAdapter.create();
            slimAdapter = factory.register(R.layout.item_cloud_device_list, CloudComboResponse.DataBean.RowsBean.class, new SlimInjector<CloudComboResponse.DataBean.RowsBean>() {
                        @Override
                        public void onInject(CloudComboResponse.DataBean.RowsBean data, IViewInjector<? extends IViewInjector> holder) {
                            //设置内容上边距
                            ViewGroup.MarginLayoutParams content = (ViewGroup.MarginLayoutParams) ((TextView) holder.findViewById(R.id.tv_content)).getLayoutParams();
                            // The top margin is reset on every bind, so a recycled row always gets
                            // 10dp.
                            content.topMargin = CommonUtil.dp2px(10f);

                            CheckItemView itemView = (CheckItemView) holder.findViewById(R.id.btn_background);
                            TextView tv_maxtext = itemView.findViewById(R.id.tv_title);
                            // Caps the title width at 10 ems so long alias names do not push the
                            // device id aside.
                            tv_maxtext.setMaxEms(10);
                            itemView.setTitle(data.getDeviceAliasName());
                            itemView.setContent(data.getDeviceId());

                            // The row's check flag alone decides the check mark and background, so
                            // calling notifyItemChanged after changing the flag is enough to
                            // redraw it.
                            if (data.isCheck()) {
                                itemView.check();
                                itemView.setBackgroundResource(R.drawable.btn_5ebf_round);
                            } else {
                                itemView.unCheck();
                                itemView.setBackgroundResource(R.drawable.btn_fafa_round);
                            }

                            // Icon is chosen by device model compared ignoring case; a null or
                            // unknown model falls through to the default icon because
                            // equalsIgnoreCase(null) is false.
                            if ("JA-770QR".equalsIgnoreCase(data.getDeviceModel())) {
                                itemView.setLeftImage(R.drawable.icon_device_type1);
                            } else if ("JA-C10T".equalsIgnoreCase(data.getDeviceModel())
                                    || "JA-C10R".equalsIgnoreCase(data.getDeviceModel())) {
                                itemView.setLeftImage(R.drawable.icon_device_type2);
                            } else if ("JA-F2E-T".equalsIgnoreCase(data.getDeviceModel())
                                    || "JA-F2T".equalsIgnoreCase(data.getDeviceModel())
                                    || "JA-F2T-N".equalsIgnoreCase(data.getDeviceModel())) {
                                itemView.setLeftImage(R.drawable.icon_device_type3);
                            } else if ("JA-F8Q".equalsIgnoreCase(data.getDeviceModel())) {
                                itemView.setLeftImage(R.drawable.icon_device_type4);
                            } else if ("JA-Q10E".equalsIgnoreCase(data.getDeviceModel())) {
                                itemView.setLeftImage(R.drawable.icon_device_type5);
                            } else {
                                itemView.setLeftImage(R.drawable.icon_device_type_default);
                            }

                            // Remote image is loaded into iv_img only when the URL is not empty.
                            if (Check.isNotEmpty(data.getDeviceImgUrl())) {
                                ImageView iv = itemView.findViewById(R.id.iv_img);
                                Glide.with(CloudDeviceListActivity.this).load(data.getDeviceImgUrl()).into(iv);
                            }

                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    //点击后再次点击一下单选框不起作用
                                    if (data.isCheck()) {
                                        return;
                                    }

                                    //遍历列表，除了自己，其他设置未未点击状态
                                    for (int i = 0; i < mDeviceList.size(); i++) {
                                        CloudComboResponse.DataBean.RowsBean rowsBean = mDeviceList.get(i);
                                        // Single selection: every other checked row is cleared and
                                        // redrawn by its index, which is also its adapter position
                                        // because the adapter was given mDeviceList itself.
                                        if (rowsBean.isCheck()) {
                                            rowsBean.setCheck(false);
                                            slimAdapter.notifyItemChanged(i);
                                        }
                                    }

                                    //设置自己点击状态
                                    data.setCheck(!data.isCheck());
                                    // Because checked rows returned early, this toggle always sets
                                    // the row to checked; holder.getItemPosition gives its current
                                    // position for the redraw.
                                    slimAdapter.notifyItemChanged(holder.getItemPosition());
                                }
                            });

                        }
                    }).attachTo(lv_cloud_device_list)
                    .updateData(mDeviceList);
        }
        //底部确定绑定
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCheck looks only at the list that is active for pkg_type.
                if (isCheck()) {
                    if (pkg_type == PKG_TYPE_AI_AUDIO_TRANSCRIPTION) {
                        List<AiAudioTranscriptionFindDeviceResponse.RowsBean> data = mAiAudioTransAdapter.getData();
                        if (data == null) {
                            return;
                        }
                        // Walks the rows in order: the first checked row with a non-empty device
                        // id starts the bind and returns. For example, with row A checked but with
                        // an empty id and row B checked with an id, B is bound. If no row
                        // qualifies, the loading dialog is dismissed and a failure toast is shown.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).isCheck()) {
                                AiAudioTranscriptionFindDeviceResponse.RowsBean rowsBean = data.get(i);
                                showLoading(getResources().getString(R.string.dialog_loading_binding));
                                deviceId = rowsBean.getDevice_id();
                                if (!TextUtils.isEmpty(deviceId)) {
                                    // Result arrives in aiAudioTranscriptionBindSuccess or
                                    // aiAudioTranscriptionBindFail.
                                    myCloudStoragePkgPresenter.aiAudioTranscriptionBind(deviceId,
                                            mVasPackageInfo.getSubscribe_id(), mVasPackageInfo.getVas_type());
                                    return;
                                }
                            }
                        }
                        dismissLoading();
                        ToastUtil.showShort(R.string.bind_fail);

                    } else {
                        // With single selection at most one row is checked, so at most one request
                        // is sent.
                        for (int i = 0; i < mDeviceList.size(); i++) {
                            if (mDeviceList.get(i).isCheck()) {
                                CloudComboResponse.DataBean.RowsBean rowsBean = mDeviceList.get(i);
                                if (pkg_type == PKG_TYPE_CLOUD_STORAGE) {
                                    // Any vas_type outside "4", "0", "15", "6" and "22" goes
                                    // through useFlowCardPkg, answered by
                                    // flowCardSecretPkgUseSuccess or flowCardSecretPkgUseFail.
                                    if (!"4".equals(mVasPackageInfo.getVas_type()) && !"0".equals(mVasPackageInfo.getVas_type())
                                            && !"15".equals(mVasPackageInfo.getVas_type()) && !"6".equals(mVasPackageInfo.getVas_type())
                                            && !"22".equals(mVasPackageInfo.getVas_type())) {
                                        //当前是绑定流量卡
                                        showLoading(getResources().getString(R.string.dialog_loading_binding));
                                        mFlowCardSecretExchangePresenter.useFlowCardPkg(rowsBean.getDeviceId(), mVasPackageInfo.getSubscribe_id());
                                    } else {
                                        // A row without a device model ends the click silently,
                                        // before any loading dialog appears.
                                        if (rowsBean.getDeviceModel() == null)
                                            return;
                                        showLoading(getResources().getString(R.string.dialog_loading_binding));
                                        // For vas_type "4" that cannot transfer and already names
                                        // a device, the package is enabled on its own device_id
                                        // rather than the selected row's; results go to
                                        // aliCloudStoragePkgEnableSuccess or
                                        // aliCloudStoragePkgEnableFail.
                                        if ("4".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer()) {//单独增加手动激活的单独处理方式
                                            if (!TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {//已有套餐，单独增加手动激活的单独处理方式
                                                myCloudStoragePkgPresenter.aliCloudStoragePkgEnable(mVasPackageInfo.getDevice_id(),
                                                        mVasPackageInfo.getSubscribe_id());//启用套餐码
                                                return;
                                            }
                                        }
                                        //当前是绑定视频套餐码
                                        boolean isFree = false;
                                        // isFree stays false unless the row reports
                                        // isIsDevAliPlatform, and then copies the package's
                                        // isCanTransfer flag.
                                        if (rowsBean.isIsDevAliPlatform()) {//如果是阿里平台的设备
                                            isFree = mVasPackageInfo.isCanTransfer();
                                        }
                                        // A new ProbationPresenterImpl is built per click with
                                        // this activity as its ProbationView, so the outcome comes
                                        // back through onBindSuccess, onBindResultOther or
                                        // onBindFailed; deviceId is recorded for onBindSuccess.
                                        new ProbationPresenterImpl(CloudDeviceListActivity.this)
                                                .onBindCloud(CloudDeviceListActivity.this, rowsBean.getDeviceId(), mVasPackageInfo.getSubscribe_id(),
                                                        "true", isFree);
                                        deviceId = rowsBean.getDeviceId();
                                    }

                                } else if (pkg_type == PKG_TYPE_FLOW) {
                                    showLoading(getResources().getString(R.string.dialog_loading_binding));
                                    // Uses the package id from flowPkgInfo; the outcome is
                                    // delivered to the flowPkgCallBack field.
                                    myFlowPkgPresenter.useFlowPkg(rowsBean.getDeviceId(), flowPkgInfo.getPkg_id(), flowPkgCallBack);
                                } else if (pkg_type == PKG_TYPE_AI_BIGMODEL) {
                                    if (rowsBean.getDeviceModel() == null)
                                        return;
                                    showLoading(getResources().getString(R.string.dialog_loading_binding));
                                    deviceId = rowsBean.getDeviceId();
                                    // Only a non-transferable vas_type "18" package with a device
                                    // id is bound; the last argument is "1" when is_free is not 1
                                    // and "0" when it is, so is_free 1 sends "0". Every other case
                                    // falls through to the failure toast.
                                    if ("18".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer()) {//单独增加手动激活的单独处理方式
                                        if (!TextUtils.isEmpty(deviceId)) {
                                            myCloudStoragePkgPresenter.aiBigModelBind(deviceId,
                                                    mVasPackageInfo.getSubscribe_id(), mVasPackageInfo.getIs_free() != 1 ? "1" : "0");
                                            return;
                                        }
                                    }
                                    dismissLoading();
                                    ToastUtil.showShort(R.string.bind_fail);
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast("请先选择要绑定的设备");
                }
            }
        });
    }

    public void onClickBack() {
        finish();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // Missing extras leave the two package objects null and pkg_type at -1.
        mVasPackageInfo = (VasListResponse.VasPackageInfo) intent.getSerializableExtra("VasPackageInfo");
        pkg_type = intent.getIntExtra("pkg_type", -1);
        flowPkgInfo = (GetFcFlowPkgResponse.FcUserPkgInfo) intent.getSerializableExtra("FcUserPkgInfo");

        LogUtils.i(TAG, "pkg_type = " + pkg_type);
        // Gson writes a null object as the text "null", so these logs also work when an extra is
        // absent.
        LogUtils.i(TAG, "flowPkgInfo = " + new Gson().toJson(flowPkgInfo));
        LogUtils.i(TAG, "mVasPackageInfo = " + new Gson().toJson(mVasPackageInfo));
    }

    /**
     * Replaces any earlier listener; onBindSuccess reports the bound device id with true to it.
     */
    public static void registerBindForDeviceListener(OnCloudBindForDeviceList onCloudBindForDeviceList) {
        onBindResultForDeviceList = onCloudBindForDeviceList;
    }


    public static void registerFreshListener(CloudDeviceListActivity.OnBindResult onBindResult) {
        mOnBindResult = onBindResult;
    }

    //阿里接口回调
    @Override
    public void aliCloudStoragePkgOpenSuccess() {
        // CLEAR_TOP with the "OnRefresh" extra returns to an existing NewMainDeviceListActivity in
        // the task and closes the activities above it, including this one. The same pattern ends
        // every success callback below.
        dismissLoading();
        ToastUtil.showShort(R.string.bind_success);
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void aliCloudStoragePkgOpenFail(String message) {
        dismissLoading();
        // Server message when present, otherwise the generic bind failure string; the other
        // failure callbacks follow the same fallback.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        } else {
            ToastUtil.showShort(R.string.bind_fail);
        }
    }

    //阿里云手动激活回调
    @Override
    public void aliCloudStoragePkgEnableSuccess() {
        dismissLoading();
        ToastUtil.showShort(R.string.bind_success);
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void aliCloudStoragePkgEnableFail(String message) {
        dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        } else {
            ToastUtil.showShort(R.string.bind_fail);
        }
    }

    //绑定 保密流量卡 回调
    @Override
    public void flowCardSecretPkgUseSuccess() {
        dismissLoading();
        ToastUtil.showShort(R.string.bind_success);
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void flowCardSecretPkgUseFail(String errorCode, String message) {
        dismissLoading();
        // These two error codes get the card type mismatch text instead of the server message.
        if ("E_006_079".equals(errorCode) || "E_006_078".equals(errorCode)) {
            ToastUtil.showShort(R.string.current_card_type_not_match);
        } else {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShort(message);
            } else {
                ToastUtil.showShort(R.string.bind_fail);
            }
        }
    }

    @Override
    public void onBindFailed() {
        // Posted with runOnUiThread so the dialog and toast calls run on the UI thread whichever
        // thread delivers the result; the other two ProbationView callbacks do the same.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
            }
        });
    }

    @Override
    public void onBindResultOther(String result) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showShort(result);
            }
        });
    }

    @Override
    public void onBindSuccess(String result) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showShort(result);
                // Listener notification, the sensitivity change and navigation happen only when an
                // OnBindResult was registered; without one the user sees the toast and stays here.
                // The sensitivity set is level 3 for MOVE on the device found by deviceId.
                if (mOnBindResult != null) {
                    mOnBindResult.onSuccessFresh();
                    new SettingHelp(MainPageHelper.getDeviceInfoById(deviceId)).setDetectionSensitivity(3, DetectionTypeEnum.MOVE, null);
                    if (onBindResultForDeviceList != null) {
                        onBindResultForDeviceList.onSuccess(deviceId, true);
                    }
                    Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("OnRefresh", "OnRefresh");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 流量套餐码使用回调
     */
    public MyFlowPkgPresenterImpl.UseFlowPkgCallBack flowPkgCallBack = new MyFlowPkgPresenterImpl.UseFlowPkgCallBack() {

        @Override
        public void useFlowPkgFail(String message) {
            dismissLoading();
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShort(message);
            } else {
                ToastUtil.showShort(R.string.bind_fail);
            }
        }

        @Override
        public void useFlowPkgSuccess() {
            dismissLoading();
            ToastUtil.showShort(R.string.bind_success);
            Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("OnRefresh", "OnRefresh");
            startActivity(intent);
        }
    };

    private boolean isCheck() {
        // True as soon as any row in the active list is checked; an empty or null list gives
        // false.
        if (pkg_type == PKG_TYPE_AI_AUDIO_TRANSCRIPTION) {
            if (mAiAudioTransAdapter.getData() != null) {
                for (AiAudioTranscriptionFindDeviceResponse.RowsBean rows : mAiAudioTransAdapter.getData()) {
                    if (rows.isCheck()) {
                        return true;
                    }
                }
            }
        } else {
            for (CloudComboResponse.DataBean.RowsBean rows : mDeviceList) {
                if (rows.isCheck()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 请求最新的绑定套餐的设备列表
     */
    private void requestDeviceList() {
        //判断是请求视频套餐码还是流量套餐码设备列表
        if (mVasPackageInfo != null) {
            // An empty or null vas_type leaves 0, which is sent as "0" in the paged query.
            int vasType = 0;
            if (!TextUtils.isEmpty(mVasPackageInfo.getVas_type())) {
                vasType = Integer.parseInt(mVasPackageInfo.getVas_type());
            }
            LogUtils.i(TAG, "isFree1 = " + (mVasPackageInfo.getIs_free() == 1));
            // isFree starts from is_free == 1 and is forced true when can_transfer is not "Y",
            // vas_type is "4" and the package already names a device.
            boolean isFree = mVasPackageInfo.getIs_free() == 1;
            //绑定套餐时，如果接口返回 is_Free：0，then要再判断 canTransfer:"N", vas_type:"4"时 ，单独处理为免费套餐码
            if (mVasPackageInfo.getCan_transfer() != null && mVasPackageInfo.getVas_type() != null && (!mVasPackageInfo.getCan_transfer().equals("Y")) && "4".equals(mVasPackageInfo.getVas_type())) {
                if (!TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {//已有套餐，单独增加手动激活的单独处理方式，设备绑定后第二张是免费的已经有套餐的用手动激活逻辑
                    LogUtils.i(TAG, "app增加单独判断是否免费逻辑");
                    isFree = true;
                }
            }

            boolean isMifi = false;
            // The mifi flag comes from flowPkgInfo even in this branch, and stays false when
            // flowPkgInfo or its flag is null.
            if (flowPkgInfo != null && flowPkgInfo.getIs_mifi_pkg() != null) {//通过 is_mifi_pkg 标识流量卡是否为 mifi卡
                isMifi = flowPkgInfo.getIs_mifi_pkg().equals("Y");
            }
            LogUtils.i(TAG, "vasType = " + vasType + " , isFree = " + isFree + " ,isMifi = " + isMifi);
            showLoading();
            // vas_type "24" uses the audio transcription query, passing whether a refresh is in
            // progress; every other type uses the paged query with nextStartRowKey.
            if (TextUtils.equals("24", mVasPackageInfo.getVas_type())) {
                mCloudDevicePresenterImpl.queryAiAudioTranscriptionPkgBindDeviceList(mSwipeRefreshLayout.isRefreshing(), mVasPackageInfo.getVas_type(), mVasPackageInfo.getDevice_id());
            } else {
                mCloudDevicePresenterImpl.queryPkgBindDeviceList(String.valueOf(vasType), isFree, isMifi, mVasPackageInfo.getDevice_id(), nextStartRowKey, mVasPackageInfo.getSubscribe_id());
            }

        } else if (flowPkgInfo != null) {
            // Flow-only case: free when there is no order number, or when the product id is "0"
            // and a device id is set; it sends no vas type and an empty subscribe id.
            boolean isFree = flowPkgInfo.getOrder_no() == null || (flowPkgInfo.getProduct_id().equals("0") && !TextUtils.isEmpty(flowPkgInfo.getDevice_id()));//是否为免费套餐
            boolean isMifi = flowPkgInfo != null && flowPkgInfo.getIs_mifi_pkg() != null && flowPkgInfo.getIs_mifi_pkg().equals("Y");
            showLoading();
            mCloudDevicePresenterImpl.queryPkgBindDeviceList(null, isFree, isMifi, flowPkgInfo.getDevice_id(), nextStartRowKey, "");
        }
    }

    //请求设备列表成功
    @Override
    public void getBindDeviceListSuccess(CloudComboResponse.DataBean dataBean) {
        dismissLoading();
        // A refresh clears the list before the new page is appended, so a refresh replaces the
        // data while load-more extends it.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mDeviceList.clear();
        }
        mSwipeRefreshLayout.setLoadMore(false);
        if (dataBean != null) {
            // Stored for the next onLoadMore; a null key makes onLoadMore stop paging.
            nextStartRowKey = dataBean.getNextStartRowKey();
            mDeviceList.addAll(dataBean.getRows());
            slimAdapter.updateData(mDeviceList);
        }
        checkListSize();
    }

    private boolean checkListSize() {
        // Skips view updates when the response arrives after the activity has started finishing or
        // has been destroyed.
        if (isFinishing() || isDestroyed()) {
            return false;
        }
        // An empty list hides the list, prompt and confirm button and shows the error panel with
        // the "cant_use_device" text set in initView; the return value tells whether rows are
        // shown.
        if (pkg_type == PKG_TYPE_AI_AUDIO_TRANSCRIPTION) {
            if (!mAiAudioTransAdapter.getData().isEmpty()) {
                lv_cloud_device_list.setVisibility(View.VISIBLE);
                rl_data_error.setVisibility(View.GONE);
                tx_select_device_prompt.setVisibility(View.VISIBLE);
                tv_cloud_device_foot.setVisibility(View.VISIBLE);
                return true;
            } else {
                lv_cloud_device_list.setVisibility(View.GONE);
                rl_data_error.setVisibility(View.VISIBLE);
                tx_select_device_prompt.setVisibility(View.GONE);
                tv_cloud_device_foot.setVisibility(View.GONE);
                return false;
            }
        } else {
            if (!mDeviceList.isEmpty()) {
                lv_cloud_device_list.setVisibility(View.VISIBLE);
                rl_data_error.setVisibility(View.GONE);
                tx_select_device_prompt.setVisibility(View.VISIBLE);
                tv_cloud_device_foot.setVisibility(View.VISIBLE);
                return true;
            } else {
                lv_cloud_device_list.setVisibility(View.GONE);
                rl_data_error.setVisibility(View.VISIBLE);
                tx_select_device_prompt.setVisibility(View.GONE);
                tv_cloud_device_foot.setVisibility(View.GONE);
                return false;
            }
        }

    }

    @Override
    public void onTokenError() {
        // Handled by the base activity, which sends the user to log in.
        tokenErrorToLogin();
    }

    @Override
    public void onLoadMore(boolean isLoadMore) {
        // vas_type "24" reloads without checking the paging key, and its result is appended by
        // getAiAudioTranscriptionBindDeviceListSuccess.
        if (mVasPackageInfo != null && TextUtils.equals("24", mVasPackageInfo.getVas_type())) {
            requestDeviceList();
            return;
        }

        // A null key means the last response gave no next page; after a 1500 ms delay the footer
        // is closed and the no-more-data toast shown.
        if (this.nextStartRowKey == null) {
            new Handler().postDelayed(() -> {
                mSwipeRefreshLayout.setLoadMore(false);
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
            }, 1500);
            return;
        }
        requestDeviceList();
    }

    @Override
    public void onRefresh() {
        // Without package info there is nothing to reload, so the spinner is stopped at once.
        if (mVasPackageInfo == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Marking the layout as refreshing makes the success handler clear old rows, and the null
        // key restarts paging at the first page.
        this.mSwipeRefreshLayout.setRefreshing(true);
        this.nextStartRowKey = null;
        requestDeviceList();
    }

    //ai大模型设备绑定
    @Override
    public void aiBigModelBindSuccess() {
        dismissLoading();
        ToastUtil.showShort(R.string.bind_success);
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void aiBigModelBindFail(String message) {
        dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        } else {
            ToastUtil.showShort(R.string.bind_fail);
        }
    }

    //Ai语音转写设备绑定
    @Override
    public void aiAudioTranscriptionBindSuccess() {
        dismissLoading();
        ToastUtil.showShort(R.string.bind_success);
        Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void aiAudioTranscriptionBindFail(String message) {
        dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        } else {
            ToastUtil.showShort(R.string.bind_fail);
        }
    }

    @Override
    public void getAiAudioTranscriptionBindDeviceListSuccess(List<AiAudioTranscriptionFindDeviceResponse.RowsBean> list) {
        dismissLoading();
        // A refresh replaces the adapter data with the new list, while load-more appends it only
        // when the list is not null.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mAiAudioTransAdapter.setNewData(list);
        } else {
            if (list != null) {
                mAiAudioTransAdapter.addData(list);
            }
        }
        mSwipeRefreshLayout.setLoadMore(false);
        checkListSize();
    }
}
