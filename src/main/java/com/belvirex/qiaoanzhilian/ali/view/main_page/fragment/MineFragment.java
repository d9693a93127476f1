/*
 * Builds the "Mine" tab of the main screen. It inflates one layout that holds several brand
 * variants of the same menu, and it shows one variant based on package-name and CommonManager
 * flags. Every row's clicks go to one onClick switch, which either opens an activity directly or
 * first fetches a page URL through CloudViewModel and opens it in RepairActivity with a JSON
 * header from getToH5Json. The cloud-storage row asks MinePresenterImpl for the user's device ids,
 * and the answer comes back through the MineFragmentView callbacks. A banner ad is loaded at
 * creation and reloaded from onResume only when the stored ad-display setting has changed.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.anythink.banner.api.ATBannerView;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.biz_am.manager.JASuperADManager;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.OnlineCustomView;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.AboutUsActivity;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.MoreSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainDeviceListConstant;
import com.belvirex.qiaoanzhilian.ali.view.main_page.TestEnvironmentActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter.MineViewHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter.MinePresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter.MinePresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentMineBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudStorageSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.CloudVideoBackupDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RepairActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.moor.imkf.utils.MoorUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.warkiz.widget.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The class receives its own row clicks as View.OnClickListener and receives presenter results as
 * MineFragmentView.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, MinePresenterControl.MineFragmentView {
    private String TAG = "MineFragment";

    private FragmentMineBinding binding;

    private TextView tvAccountName;
    private LinearLayout llOnlineServer;
    private TextView tvUnRead;
    /**
     * These brand flags are defaults only; onCreateView overwrites each one before initView reads
     * them, so isCowelf starting as true has no effect after creation.
     */
    private boolean isCowelf = true;
    private boolean isArmySeeCloud = false;

    private boolean isHaoWang = false;
    private boolean isMiaoYan = false;

    private boolean isDeli = false;
    private boolean isTCL = false;

    private MinePresenterImpl mMinePresenterImpl;

    private CloudViewModel cloudViewModel;

    public MineFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters here: the binding, view models and brand flags must all be set before
        // initView, because initView picks views, listeners and visibility from these flags.
        // initData runs afterwards because it writes into tvAccountName and tvUnRead, which
        // initView assigns.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        // CloudViewModel is scoped to this fragment, while MainViewModel comes from the hosting
        // activity, so the about-us dot state is shared with other screens of that activity.
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        isCowelf = CommonManager.isCowelf(requireActivity().getPackageName());
        isArmySeeCloud = CommonManager.isArmySeeCloud(requireActivity().getPackageName());

        isHaoWang = CommonManager.isHaoWang(requireActivity().getPackageName());
        isMiaoYan = CommonManager.isMiaoyanjingling(requireActivity().getPackageName());

        isDeli = CommonManager.isDeli();
        // One flag, isTCL, covers two brands, so both get the TCL layout branch in initView.
        isTCL = CommonManager.isTCLCamera() || CommonManager.isMiMaiVision();
        binding.setIsDeli(isDeli);
        binding.setIsTCL(isTCL);

        initView(binding.getRoot());
        initData();
        return binding.getRoot();
    }


    /**
     * 获取H5请求的json
     */
    private String getToH5Json() {
        // Collects session and device data into the header: a fresh sequence number, the account
        // token and user id, the app id, the version name, the device model and the language. It
        // adds the main server URL and serializes the whole bean with Gson. The result is passed
        // as a string argument to each RepairActivity.startWith call in onClick.
        PassToJsPayResultBean payResultBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean headerBean = new PassToJsPayResultBean.HeaderBean();
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(android.os.Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());

        payResultBean.setHeader(headerBean);
        payResultBean.setServiceUrl(LiveServiceFactory.getNetworkService().getMainServerUrl());

        String json = new Gson().toJson(payResultBean);
        LogUtils.i(json);
        return json;
    }

    /**
     * Customer-service setup runs only when Constants.SUPPORT_CUSTOMER_SERVICE is set. The
     * presenter is created here, so rl_cloud_storage clicks depend on initData having run.
     */
    private void initData() {
        if (Constants.SUPPORT_CUSTOMER_SERVICE) {
            KfUtil.getInstance().initKfHelper();
        }

        mMinePresenterImpl = new MinePresenterImpl(this);
        getUnReadDataForCustom();

        // The greeting is only written when the new top personal-info block is enabled, and
        // initView makes that block visible under the same condition.
        if (ControlFunctionsHelp.INSTANCE.showMineTopNewPersonInfo()) {
            if (isHaoWang) {
                tvAccountName.setTextColor(getmActivity().getResources().getColor(R.color.white));
            }
            String phone = AccountManager.getPhone();
            // Numbers longer than seven characters are masked. For example, "13812345678" keeps
            // the first three and last three characters and becomes "Hi~138****678". For TCL or
            // Deli builds the last four are kept, giving "Hi~138****5678". Shorter or empty values
            // are shown as they are.
            if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                String header = phone.substring(0, 3);
                String tail = phone.substring(phone.length() - 3);
                String customPhone = "";
                if (CommonManager.isTCLCamera() || isDeli) {
                    tail = phone.substring(phone.length() - 4);
                }
                customPhone = header + "****" + tail;
                tvAccountName.setText("Hi~" + customPhone);
            } else {
                tvAccountName.setText("Hi~" + phone);
            }
        }

        // The current setting is stored before the first load so that onResume can compare against
        // it and skip a reload when nothing changed.
        adDisplay = AccountManager.getAdDisplay();
        loadAd();
    }

    /**
     * Both personal-info containers are public fields, and initView shows exactly one of them.
     */
    public LinearLayout llPersonalInfo;
    public LinearLayout ll_top_personal_info;

    private void initView(View rootView) {
        // The layout holds a parallel set of rows for each brand, such as the _haowang, _tcl and
        // _deli ids. Each set gets this fragment as its listener, and onClick groups the matching
        // ids into shared cases.
        QMUILinearLayout linMineMenu = (QMUILinearLayout) rootView.findViewById(R.id.lin_mine_menu);
        QMUIRelativeLayout rlMineMenu = rootView.findViewById(R.id.rl_mine_menu);

        QMUILinearLayout linMineMenu1 = rootView.findViewById(R.id.lin_mine_menu1);
        LinearLayoutCompat llRoot = rootView.findViewById(R.id.ll_root);
        ViewGroup rlLocalDocument = rootView.findViewById(R.id.rl_local_document);
        RelativeLayout rlCloudStorageFavoritesHaowang = rootView.findViewById(R.id.rl_cloud_storage_favorites_haowang);
        rlLocalDocument.setOnClickListener(this);

        rootView.findViewById(R.id.rl_local_document_haowang).setOnClickListener(this);

        rootView.findViewById(R.id.rl_local_document_tcl).setOnClickListener(this);

        ViewGroup rlCloudStorageFavorites = rootView.findViewById(R.id.rl_cloud_storage_favorites);

        rlCloudStorageFavorites.setOnClickListener(this);
        ViewGroup rlMessageList = rootView.findViewById(R.id.rl_message_list);

        rlCloudStorageFavoritesHaowang.setOnClickListener(this);
        rootView.findViewById(R.id.rl_cloud_storage_favorites_tcl).setOnClickListener(this);
        rlMessageList.setOnClickListener(this);

        rootView.findViewById(R.id.rl_message_list_haowang).setOnClickListener(this);
        rootView.findViewById(R.id.rl_message_list_tcl).setOnClickListener(this);

        TextView tvMessageListTitle = rootView.findViewById(R.id.tv_message_list_title);
        TextView tvMessageListTip = rootView.findViewById(R.id.tv_message_list_tip);
        ImageView ivMessage = rootView.findViewById(R.id.iv_message);

        // Cowelf and Deli builds take the banner from a different slot in the layout. loadAd and
        // HomeAdHelper then use whichever view was picked here.
        if (isCowelf || isDeli) {
            mBannerView = rootView.findViewById(R.id.banner_ad2);
        } else {
            mBannerView = rootView.findViewById(R.id.banner_ad);
        }


        rootView.findViewById(R.id.rl_personal_information).setOnClickListener(this);
        rootView.findViewById(R.id.ll_personal_information_new).setOnClickListener(this);

        llPersonalInfo = rootView.findViewById(R.id.rl_personal_information);
        llPersonalInfo.setOnClickListener(this);
        ll_top_personal_info = rootView.findViewById(R.id.ll_personal_information_new);
        ll_top_personal_info.setOnClickListener(this);
        if (ControlFunctionsHelp.INSTANCE.showMineTopNewPersonInfo()) {
            ll_top_personal_info.setVisibility(View.VISIBLE);
            llPersonalInfo.setVisibility(View.GONE);
        } else {
            ll_top_personal_info.setVisibility(View.GONE);
            llPersonalInfo.setVisibility(View.VISIBLE);
        }

        LinearLayout linQiaoanUi = rootView.findViewById(R.id.lin_qiaoan_ui);
        LinearLayout linHaowangUi = rootView.findViewById(R.id.lin_haowang_ui);
        LinearLayout linDeliUi = rootView.findViewById(R.id.lin_deli_ui);
        QMUIRelativeLayout linTclUi = rootView.findViewById(R.id.lin_tcl_ui);
        // When hideCloudFunction is set, only the HaoWang favorites row is hidden here. The other
        // favorites rows follow CommonManager.isOpenCloudStorage further down.
        if (ControlFunctionsHelp.hideCloudFunction()) {
            rlCloudStorageFavoritesHaowang.setVisibility(View.GONE);
        }
        // The branches are checked in order HaoWang, Deli, TCL, default, so a build matching
        // several flags gets the first one. The HaoWang branch also clears the menu background
        // color, and the Deli branch is the only one that sets listeners on the Deli rows.
        if (isHaoWang) {
            linMineMenu.setBackgroundColor(0);
            linTclUi.setVisibility(View.GONE);
            linHaowangUi.setVisibility(View.VISIBLE);
        } else if (isDeli) {
            linDeliUi.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rl_local_document_deli).setOnClickListener(this);
            rootView.findViewById(R.id.rl_cloud_storage_favorites_deli).setOnClickListener(this);
            rootView.findViewById(R.id.cl_msg_list).setOnClickListener(this);
        } else if (isTCL) {
            linQiaoanUi.setVisibility(View.GONE);
            linTclUi.setVisibility(View.VISIBLE);
            linHaowangUi.setVisibility(View.GONE);
        } else {
            linQiaoanUi.setVisibility(View.VISIBLE);
            linTclUi.setVisibility(View.GONE);
        }

        if (isMiaoYan) {
            // MiaoYan builds add 30dp of top padding to the root container.
            llRoot.setPadding(0, SizeUtils.dp2px(getmActivity(), 30f), 0, 0);
        }

        LinearLayout rlCloudStorage = rootView.findViewById(R.id.rl_cloud_storage);
        rlCloudStorage.setOnClickListener(this);

        LinearLayout rlRepairService = rootView.findViewById(R.id.rl_repair_service);
        rlRepairService.setOnClickListener(this);

        LinearLayout rlComputerClient = rootView.findViewById(R.id.rl_computer_client);
        rlComputerClient.setOnClickListener(this);

        LinearLayout rlHelpFeedback = rootView.findViewById(R.id.rl_help_feedback);
        rlHelpFeedback.setOnClickListener(this);

        rootView.findViewById(R.id.rl_about_us).setOnClickListener(this);

        if (CommonManager.isDuoDuoJianKong(requireActivity().getPackageName())) {
            AppCompatTextView tvAbout = rootView.findViewById(R.id.iv_about_us_tv);
            tvAbout.setText(R.string.more_set);
        }

        ImageView aboutUsDot = rootView.findViewById(R.id.about_us_dot);
        // The red dot on the about-us row reads the shared activity view model once, at view
        // creation.
        aboutUsDot.setVisibility(myViewModel.isShowAboutUsDot() ? View.VISIBLE : View.GONE);

        tvAccountName = (TextView) rootView.findViewById(R.id.tv_account_name);

        // With cloud storage off, both cloud rows are hidden. For ArmySeeCloud the message row is
        // also compacted: the tip is hidden, the row height is set to 65.5dp, the title and icon
        // are centered vertically, and the local-document row's top margin is set to zero so no
        // gap is left.
        if (!CommonManager.isOpenCloudStorage()) {
            rlCloudStorage.setVisibility(View.GONE);
            rlCloudStorageFavorites.setVisibility(View.GONE);
            if (isArmySeeCloud) {
                tvMessageListTip.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rlMessageList.getLayoutParams();
                marginLayoutParams.height = SizeUtils.dp2px(getmActivity(), 65.5f);
                rlMessageList.setLayoutParams(marginLayoutParams);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvMessageListTitle.getLayoutParams();
                layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
                tvMessageListTitle.setLayoutParams(layoutParams1);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivMessage.getLayoutParams();
                layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
                ivMessage.setLayoutParams(layoutParams2);

                ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) rlLocalDocument.getLayoutParams();
                marginLayoutParams1.setMargins(marginLayoutParams1.leftMargin, 0, marginLayoutParams1.rightMargin, marginLayoutParams1.bottomMargin);
                rlLocalDocument.setLayoutParams(marginLayoutParams1);
            }
        }


        View viewBg = rootView.findViewById(R.id.view_bg);
        // The background view is only ever made visible here and is never hidden, so its default
        // visibility comes from the layout.
        if (ControlFunctionsHelp.INSTANCE.showMineFragmentViewBg()) {
            viewBg.setVisibility(View.VISIBLE);
        }

        // 在线客服
        OnlineCustomView onlineCustomer = rootView.findViewById(R.id.oc_online_customer);
        // The custom online-service view and the ll_online_server row both open the chat through
        // KfUtil.initChart.
        onlineCustomer.setOnJumpToOnlineServerListener(() -> KfUtil.getInstance().initChart());

        tvUnRead = rootView.findViewById(R.id.tv_online_server_unread);

        View ocOnlineCustomer = rootView.findViewById(R.id.oc_online_customer);
        llOnlineServer = rootView.findViewById(R.id.ll_online_server);
        llOnlineServer.setOnClickListener(this);

        // The later showOnlineServer check runs after this one. When it is true, it makes the row
        // and the custom view visible again even for these two packages.
        if (PlatformConstant.PKG_NAME_COWELF.equals(requireActivity().getPackageName()) || PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(requireActivity().getPackageName())) {
            ocOnlineCustomer.setVisibility(View.GONE);
            llOnlineServer.setVisibility(View.GONE);
        }

        boolean repairService = ControlFunctionsHelp.INSTANCE.showRepairService();
        rlRepairService.setVisibility(repairService ? View.VISIBLE : View.GONE);

        boolean computerClient = ControlFunctionsHelp.INSTANCE.showComputerClient();
        rlComputerClient.setVisibility(computerClient ? View.VISIBLE : View.GONE);

        // The meaning is inverted compared with the two rows above: a true value from
        // hideHelpFeedback hides the row.
        boolean helpFeedback = ControlFunctionsHelp.hideHelpFeedback();
        rlHelpFeedback.setVisibility(helpFeedback ? View.GONE : View.VISIBLE);

        if (ControlFunctionsHelp.INSTANCE.showOnlineServer()) {
            llOnlineServer.setVisibility(View.VISIBLE);
            onlineCustomer.setVisibility(View.VISIBLE);
            KfUtil.getInstance().initKfHelper();
        } else {
            ocOnlineCustomer.setVisibility(View.GONE);
            llOnlineServer.setVisibility(View.GONE);
        }

        // This branch runs when the ArmySeeCloud package constant equals this literal. Menus get
        // 14dp corner radius, 8dp shadow elevation and 0.15 shadow alpha, and the home banner is
        // attached relative to rlMineMenu instead of linMineMenu.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) {
            rlMineMenu.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 14), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);

            if (ControlFunctionsHelp.INSTANCE.supportHomeAd() && !"com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_DUODUOJIANKONG)) {
                HomeAdHelper.getInstance().initBannerAD(mBannerView, getmActivity(), rlMineMenu);
            }
            QMUIRelativeLayout rlMineMenu2 = rootView.findViewById(R.id.rl_mine_menu1);
            rlMineMenu2.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 14), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
        } else {
            linMineMenu1.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 14), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
            // HaoWang keeps a flat top menu, matching the background cleared in the layout-variant
            // branch, so only the second menu is rounded there.
            if (!isHaoWang) {
                linMineMenu.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 14), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
            }
            if (ControlFunctionsHelp.INSTANCE.supportHomeAd() && !"com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_DUODUOJIANKONG)) {
                HomeAdHelper.getInstance().initBannerAD(mBannerView, getmActivity(), linMineMenu);
            }
        }
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_DUYAN) || isCowelf) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) linMineMenu.getLayoutParams();
            // The 80 here is in raw pixels, not dp, so the visible gap changes with screen
            // density.
            marginLayoutParams.topMargin = 80;
            linMineMenu.setLayoutParams(marginLayoutParams);
        }

        // The new about-us mode relabels the row as "more settings", and onClick sends the same
        // row to MoreSettingActivity in that mode.
        if (ControlFunctionsHelp.useNewAboutUs()) {
            TextView moreTitle = rootView.findViewById(R.id.iv_about_us_tv);
            moreTitle.setText(getString(R.string.more_set));
        }

    }

    private void startTestEnvironment(View rootView) {
        TestEnvironmentActivity.start(getmActivity());
    }

    @Override
    public void onClick(View view) {
        // Rows that share a purpose across brand layouts fall through to one case, so all variants
        // open the same screen.
        switch (view.getId()) {
            case R.id.cl_msg_list:
            case R.id.rl_message_list:
            case R.id.rl_message_list_tcl:
            case R.id.rl_message_list_haowang:
                Intent intentMessageList = new Intent(getmActivity(), NewMessageActivity.class);
                startActivity(intentMessageList);
                break;
            case R.id.ll_online_server:
                KfUtil.getInstance().initChart();
                break;
            case R.id.rl_local_document:
            case R.id.rl_local_document_haowang:
            case R.id.rl_local_document_tcl:
            case R.id.rl_local_document_deli:
                Intent intent = new Intent(getmActivity(), LocalVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_personal_information_new:
            case R.id.rl_personal_information:
                // For packages matched by isLenovoApp, the personal-info rows open that SDK's
                // account page when logged in, or fall back to tokenErrorToLogin. All other
                // packages open PersonalInformationActivity.
                if (CommonManager.isLenovoApp(getmActivity().getPackageName())) {
                    //联想 ID 登录
                    if (LenovoSdkHelper.isLogin(getmActivity())) {
                        LenovoSdkHelper.showAccountManage(getmActivity());
                    } else {
                        tokenErrorToLogin();
                    }
                } else {
                    Intent intentPersonal = new Intent(getmActivity(), PersonalInformationActivity.class);
                    startActivity(intentPersonal);
                }
                break;
            case R.id.rl_cloud_storage_favorites:
            case R.id.rl_cloud_storage_favorites_haowang:
            case R.id.rl_cloud_storage_favorites_tcl:
            case R.id.rl_cloud_storage_favorites_deli:
                Intent cloudBackupIntent = new Intent(getmActivity(), CloudVideoBackupDeviceListActivity.class);
                startActivity(cloudBackupIntent);
                break;
            case R.id.rl_cloud_storage:
                // The loading indicator stays up until the presenter calls getAllDeviceSuccess or
                // getAllDeviceFail, and both of them dismiss it.
                showLoading();
                mMinePresenterImpl.queryUserAllDeviceId();
                break;
            case R.id.rl_repair_service:
                //检查网络
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every click adds another observer tied to the fragment's lifecycle. A null
                // response or an empty page URL opens nothing, and a valid one opens
                // RepairActivity with the server's title and the header JSON.
                cloudViewModel.getUrl("1", "-1").observe(this, new Observer<VasPageRespone>() {
                    @Override
                    public void onChanged(VasPageRespone type) {
                        if (type == null) return;
                        String payUrl = type.getPage_url();
                        String title = type.getTitle();
                        if (!TextUtils.isEmpty(payUrl)) {
                            RepairActivity.startWith(getmActivity(), payUrl, title,getToH5Json());
                        }
                    }
                });
                break;
            case R.id.rl_computer_client:
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The computer-client page uses the same flow as repair, but with the single "-2"
                // argument and the overload that takes an extra false flag.
                cloudViewModel.getUrl("-2").observe(this, new Observer<VasPageRespone>() {
                    @Override
                    public void onChanged(VasPageRespone type) {
                        if (type == null) return;
                        String payUrl = type.getPage_url();
                        String title = type.getTitle();
                        if (!TextUtils.isEmpty(payUrl)) {
                            RepairActivity.startWith(getmActivity(), payUrl, title, getToH5Json(), false);
                        }
                    }
                });
                break;
            case R.id.rl_help_feedback:
                //检查网络
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cowelf and ArmySeeCloud open a fixed FAQ page with the help title and "showHelp"
                // set to false. Other builds ask the server for the "-3" page and open it with the
                // local help title, the showRecord setting, true and 1.
                if (isCowelf || isArmySeeCloud) {
                    Intent faqIntent = new Intent(getmActivity(), CommonProblemActvity.class);
                    faqIntent.putExtra("url", "http://faq.example");
                    faqIntent.putExtra("title", getResources().getString(R.string.help_feedback));
                    faqIntent.putExtra("showHelp", false);
                    startActivity(faqIntent);
                } else {

                    cloudViewModel.getUrl("-3").observe(this, new Observer<VasPageRespone>() {
                        @Override
                        public void onChanged(VasPageRespone type) {
                            if (type == null) return;
                            String faqUrl = type.getPage_url();
                            if (!TextUtils.isEmpty(faqUrl)) {
                                boolean isShowRecord = ControlFunctionsHelp.INSTANCE.showRecord();
                                RepairActivity.startWith(getmActivity(), faqUrl, getResources().getString(R.string.help_feedback), getToH5Json(), isShowRecord, true, 1);
                            }
                        }
                    });
                }

                break;
            case R.id.rl_about_us:
                if (ControlFunctionsHelp.useNewAboutUs()) {
                    startActivity(new Intent(getContext(), MoreSettingActivity.class));
                    // The settings visit is reported as an event only in the new about-us mode.
                    MainEventClsLogger.reportEvent("2", "me_settings", "me");
                } else {
                    Intent aboutUsIntent = new Intent(getmActivity(), AboutUsActivity.class);
                    startActivity(aboutUsIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getAllDeviceSuccess(List<String> allDeviceList) {
        dismissLoading();
        Intent intent = new Intent(getmActivity(), CloudStorageSetActivity.class);
        intent.putStringArrayListExtra("device_list", (ArrayList<String>) allDeviceList);
        getmActivity().startActivityForResult(intent, MainDeviceListConstant.MAIN_TO_CLOUDSTORAGESET_REQUEST_CODE);
    }

    @Override
    public void getAllDeviceFail() {
        dismissLoading();
        LogUtils.e(TAG, "获取数据失败！");
    }

    @Override
    public void getDeviceSupportVasSuccess(List vasList) {
        MineViewHelper.updateMineView(this, vasList);
    }


    /**
     * The null check covers calls made before initView has assigned tvUnRead. KfUtil fills the
     * unread count into that view.
     */
    public void getUnReadDataForCustom() {
        if (tvUnRead != null) {
            KfUtil.getInstance().getUnReadNum(tvUnRead);
        }
    }


    /**
     * The container starts as null and is set in loadJASuperBannerAd, where it falls back to
     * mBannerView the first time.
     */
    private ViewGroup mBannerAdContainer; // Banner 广告容器
    private ATBannerView mBannerView; // Banner 广告 View


    @Override
    public void onResume() {
        super.onResume();
        // Compares the stored ad setting with the value saved at the last load. Ads are reloaded
        // or hidden only on a change, so resuming with the same setting makes no new request.
        boolean adDisplay = AccountManager.getAdDisplay();
        if (adDisplay != this.adDisplay) {
            this.adDisplay = adDisplay;
            loadAd();
        }
    }

    private boolean adDisplay;


    /**
     * 加载 Banner 广告
     */
    private void loadAd() {
        // Nothing happens unless home ads are supported. After that, an ad is requested only when
        // the setting is on and MainPageHelper's device list is not empty; otherwise the banner is
        // hidden. supportMyAdx selects the JASuperAD path, and the HomeAdHelper path is used
        // otherwise.
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            Log.e(TAG, "是否开启广告：" + adDisplay);
            if (ControlFunctionsHelp.INSTANCE.supportMyAdx()) {
                if (adDisplay && !MainPageHelper.getDeviceListData().isEmpty()) {
                    LogUtils.d("JASuperAD", "[MineFragment] loadAd 多多监控 -> 加载 Banner");
                    loadJASuperBannerAd();
                } else {
                    if (mBannerView != null) mBannerView.setVisibility(View.GONE);
                    if (mBannerAdContainer != null)
                        mBannerAdContainer.setVisibility(View.GONE);
                }
            } else {
                if (adDisplay && !MainPageHelper.getDeviceListData().isEmpty()) {
                    HomeAdHelper.getInstance().loadBannerAD(mBannerView);
                } else {
                    mBannerView.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 加载 JASuperAD Banner 广告
     */
    private void loadJASuperBannerAd() {
        // Returns early when the host activity is missing or destroyed, so no request is made for
        // a screen that is gone.
        if (getmActivity() == null || getmActivity().isDestroyed()) {
            LogUtils.d("JASuperAD", "[MineFragment] loadJASuperBannerAd 跳过：activity 无效");
            return;
        }

        LogUtils.d("JASuperAD", "[MineFragment] loadJASuperBannerAd 开始请求 mBannerView is null " + (mBannerView == null) + " mBannerAdContainer is null " + (mBannerAdContainer == null) + " ComponentManager.mWidth " + ComponentManager.mWidth + " ComponentManager.mWidth - QMUIDisplayHelper.dp2px(activity, 14 * 2) " + (ComponentManager.mWidth - QMUIDisplayHelper.dp2px(requireActivity(), 28)));

        // 隐藏旧的 ATBannerView
        if (mBannerView != null) {
            // When the container falls back to mBannerView, the GONE set here is undone by the
            // VISIBLE below. Old children are removed either way before the new request.
            mBannerView.setVisibility(View.GONE);
        }

        if (mBannerAdContainer == null) {
            mBannerAdContainer = mBannerView;
        }

        if (mBannerAdContainer != null) {
            mBannerAdContainer.setVisibility(View.VISIBLE);
            mBannerAdContainer.removeAllViews();
        }

        // The callback is a Kotlin function type, so every path returns Unit.INSTANCE. It checks
        // the activity and container again when the result arrives, so a result that comes after
        // the screen is gone is dropped.
        JASuperADManager.getInstance().loadBannerAd((AppCompatActivity) getmActivity(), (bannerView, errorBean) -> {
            if (getmActivity() == null || getmActivity().isDestroyed() || mBannerAdContainer == null) {
                return Unit.INSTANCE;
            }

            if (bannerView != null) {
                // Shrinks the ad horizontally to leave 14dp on each side. For example, with mWidth
                // at 1080 and a density where 28dp is 84px, the scale is (1080 - 84) / 1080, about
                // 0.922. Only X is scaled, so the height stays the same.
                float scale = (float) (ComponentManager.mWidth - QMUIDisplayHelper.dp2px(requireActivity(), 14 * 2)) / (float) ComponentManager.mWidth;
                bannerView.setScaleX(scale);
                mBannerAdContainer.removeAllViews();
                mBannerAdContainer.addView(bannerView);

            } else {
                // On failure the container is hidden, and the error message is logged, or "null"
                // when no error object is given.
                LogUtils.d("JASuperAD", "[MineFragment] Banner 加载失败: " + (errorBean != null ? errorBean.getMessage() : "null"));
                mBannerAdContainer.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        });
    }

}
