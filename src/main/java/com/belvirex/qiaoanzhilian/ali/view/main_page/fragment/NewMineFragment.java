/*
 * Shows the signed-in account's page: a masked phone number, the device count, a two-column grid
 * of value-added services, and rows that open other screens or web pages. onCreateView inflates
 * the layout and gets a fragment-scoped CloudViewModel and the activity-scoped MainViewModel. It
 * then wires the row clicks to onClick and creates MinePresenterImpl with this fragment as its
 * view. Each onResume asks the presenter for the user's supported services and device IDs, and the
 * MineFragmentView callbacks below take those results. They filter the services into the grid and
 * keep the device list for the package screen. Several rows fetch a page URL from CloudViewModel
 * and open it with the JSON built by getToH5Json.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.ItemMarginDecoration;
import com.belvirex.lib_common_ui.OnlineCustomView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeviceSupportVas;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.MoreSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.adapter.MineServiceAdapter;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainDeviceListConstant;
import com.belvirex.qiaoanzhilian.ali.view.main_page.TestEnvironmentActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter.MinePresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter.MinePresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudStorageSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.CloudVideoBackupDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RepairActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.sdk.http.MYNetworkService;
import com.belvirex.sdk.logger.LogUtils;
import com.moor.imkf.utils.MoorUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every row wired in initView and as the view side of the presenter
 * contract, so the presenter's results arrive through the overridden callbacks.
 */
public class NewMineFragment extends BaseFragment implements View.OnClickListener, MinePresenterControl.MineFragmentView {


    /**
     * Card that onResume shows only while HomeFragment.mDeviceCount is 0.
     */
    private ConstraintLayout cl_video_vip;

    private RecyclerView recyclerView;
    /**
     * Adapter for the service grid. updateVasUI replaces its data, and the item click listener
     * reads that data by position.
     */
    private MineServiceAdapter serviceAdapter;
    private TextView tv_device_count;
    private TextView tvAccountName;

    private View settingRedDot1;
    private View settingRedDot2;

    private LinearLayout ll_add_service;
    private LinearLayout ll_device;

    private String TAG = "NewMineFragment";

    /**
     * Created in initData, so it exists before onResume and before any click that calls into it.
     */
    private MinePresenterImpl mMinePresenterImpl;

    /**
     * Null until getAllDeviceSuccess runs, which turns a null result into an empty list. The
     * package row passes it to CloudStorageSetActivity as an ArrayList extra.
     */
    private List<String> mDeviceList;

    private ImageView iv_show_all_service;
    /**
     * Starts collapsed and is flipped by the expand arrow, which also pushes it to
     * serviceAdapter.setExpansion.
     */
    private boolean isExpansion = false;//是否是展开

    /**
     * Scoped to this fragment, unlike the activity-scoped CloudViewModel the coupons row creates
     * for itself.
     */
    private CloudViewModel cloudViewModel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_mine, container, false);
        // Both view models are obtained before initView, because initView reads myViewModel to set
        // the red dots. initData runs after initView because it writes into tvAccountName.
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        initView(root);
        initData();
        return root;
    }

    private void initData() {

        if (Constants.SUPPORT_CUSTOMER_SERVICE) {
            KfUtil.getInstance().initKfHelper();
        }

        // Phone numbers longer than 7 characters keep their first 3 and last 4 characters with
        // "****" between: "12345678" gives "123" + "****" + "5678". Empty or shorter values are
        // shown as they are.
        String account_name = AccountManager.getPhone();
        if (!TextUtils.isEmpty(account_name) && account_name.length() > 7) {
            String account_name_temp = account_name.substring(0, 3) + "****" + account_name.substring(account_name.length() - 4);
            tvAccountName.setText(account_name_temp);
        } else {
            tvAccountName.setText(account_name);
        }

        // The presenter gets this fragment as its view, so its results come back through the
        // MineFragmentView methods at the end of the class.
        mMinePresenterImpl = new MinePresenterImpl(this);
    }

    private void initView(View view) {
        settingRedDot1 = view.findViewById(R.id.setting_red_dot1);
        settingRedDot2 = view.findViewById(R.id.setting_red_dot2);
        cl_video_vip = (ConstraintLayout) view.findViewById(R.id.cl_video_vip);
        tv_device_count = (TextView) view.findViewById(R.id.tv_device_count);
        tvAccountName = (TextView) view.findViewById(R.id.tv_account_name);
        ll_device = (LinearLayout) view.findViewById(R.id.ll_device);

        tvAccountName.setOnClickListener(this);
        view.findViewById(R.id.cl_coupons).setOnClickListener(this);
        view.findViewById(R.id.ll_package).setOnClickListener(this);
        view.findViewById(R.id.rl_cloud_storage_favorites).setOnClickListener(this);
        view.findViewById(R.id.ll_local_file).setOnClickListener(this);
        view.findViewById(R.id.ll_client).setOnClickListener(this);
        view.findViewById(R.id.ll_help).setOnClickListener(this);
        view.findViewById(R.id.ll_repair_service).setOnClickListener(this);
        view.findViewById(R.id.ll_more_set).setOnClickListener(this);
        view.findViewById(R.id.iv_set).setOnClickListener(this);

        cl_video_vip.setOnClickListener(this);


        iv_show_all_service = view.findViewById(R.id.iv_show_all_service);
        iv_show_all_service.setOnClickListener(this);

        ll_add_service = view.findViewById(R.id.ll_add_service);
        recyclerView = view.findViewById(R.id.rv_service);
        // Two columns, laid out vertically. Vertical scrolling is turned off so the grid does not
        // scroll by itself inside the page.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Adds a 4dp margin on every side of each service item.
        recyclerView.addItemDecoration(new ItemMarginDecoration(CommonUtil.dp2px(4), CommonUtil.dp2px(4), CommonUtil.dp2px(4), CommonUtil.dp2px(4)));
        serviceAdapter = new MineServiceAdapter();
        recyclerView.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens the service's page through the presenter using the item's type and vas
                // type, then maps the type to an analytics event name. Any type not listed falls
                // through to the video VIP event.
                DeviceSupportVas.Vas data = serviceAdapter.getData().get(position);
                mMinePresenterImpl.getUrl(getContext(), data.getType(), data.getVasType());
                String type = data.getType();
                String value;
                switch (type) {
                    case "cloud_storage":
                        value = "me_cloud_storage";
                        break;
                    case "4g_flow":
                        value = "me_4g_traffic";
                        break;
                    case "ai_analysis":
                        value = "me_ai_intelligent";
                        break;
                    case "wechat_video_call":
                        value = "me_twecall";
                        break;
                    case "call_reminder":
                        value = "me_call";
                        break;
                    case "video_vip":
                    default:
                        value = "me_video_vip";
                        break;
                }
                MainEventClsLogger.reportEvent("2", value, "me");
            }
        });

        OnlineCustomView onlineCustomView = view.findViewById(R.id.oc_online_customer);
        // Chat opened from this view goes through the same KfUtil instance, which initData sets up
        // only when Constants.SUPPORT_CUSTOMER_SERVICE is true.
        onlineCustomView.setOnJumpToOnlineServerListener(() -> KfUtil.getInstance().initChart());

        QMUILinearLayout llFunction = view.findViewById(R.id.ll_function);
        QMUILinearLayout qmuiLLServiceTop = view.findViewById(R.id.ll_service_top);
        QMUILinearLayout qmuiLLServiceContent = view.findViewById(R.id.ll_add_service);

        // All three cards get the same 14dp corner radius and an 8dp shadow at 0.15 alpha.
        llFunction.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 14), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
        qmuiLLServiceTop.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 14), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
        qmuiLLServiceContent.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 14), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);

        LogUtils.d(TAG, "myViewModel.isShowAboutUsDot() = " + myViewModel.isShowAboutUsDot());
        // Both settings red dots follow the MainViewModel flag. It is read once when the view is
        // built, not on resume.
        if (myViewModel.isShowAboutUsDot()) {
            settingRedDot1.setVisibility(View.VISIBLE);
            settingRedDot2.setVisibility(View.VISIBLE);
        } else {
            settingRedDot1.setVisibility(View.GONE);
            settingRedDot2.setVisibility(View.GONE);
        }


    }

    private void startTestEnvironment(View view) {
        //跳转到测试页面
        TestEnvironmentActivity.start(getmActivity());
    }

    @Override
    public void onClick(View view) {
        // The client, help and repair rows load web pages and first check the network. When
        // offline they show a toast and return. Their click event is reported before that check,
        // so offline taps are still counted.
        switch (view.getId()) {
            case R.id.cl_coupons://优惠券
                try {
                    // This view model is scoped to the activity and observed with the activity as
                    // lifecycle owner. The page opens, and the event is reported, only when the
                    // response has a non-empty page URL.
                    CloudViewModel viewModel = new ViewModelProvider(requireActivity()).get(CloudViewModel.class);

                    viewModel.getUrl("202").observe(requireActivity(), new Observer<VasPageRespone>() {
                        @Override
                        public void onChanged(VasPageRespone vasPageRespone) {
                            if (vasPageRespone != null && !Check.isEmpty(vasPageRespone.getPage_url())) {
                                String url = vasPageRespone.getPage_url();
                                // Starts from the bundle VasProvisionModelImpl builds, then adds
                                // the coupon flag, the fetched URL, the app package name and the
                                // page title before it is attached to the intent.
                                Bundle bundle = VasProvisionModelImpl.getBundle(null, "", "0", "", "");
                                Intent intent = new Intent(getContext(), CloudToH5Activity.class);
                                bundle.putBoolean(CloudToH5Activity.IS_MY_COUPONS, true); //显示优惠券
                                bundle.putString("page_url", url);
                                bundle.putString("page_name", AApplication.getInstance().getPackageName());
                                bundle.putString("page_title", getResources().getString(R.string.my_coupons));
                                intent.putExtras(bundle);
                                startActivity(intent);

                                MainEventClsLogger.reportEvent("2", "me_discounts", "me");
                            }
                        }
                    });
                } catch (Exception e) {
                }

                break;

            case R.id.ll_package: {//云存套餐
                // Started through the host activity's startActivityForResult, so the result goes
                // to the activity's onActivityResult, not to this fragment.
                Intent intent = new Intent(getmActivity(), CloudStorageSetActivity.class);
                intent.putStringArrayListExtra("device_list", (ArrayList<String>) mDeviceList);
                getmActivity().startActivityForResult(intent, MainDeviceListConstant.MAIN_TO_CLOUDSTORAGESET_REQUEST_CODE);
                MainEventClsLogger.reportEvent("2", "me_package", "me");
                break;
            }
            case R.id.rl_cloud_storage_favorites://云存收藏
                startActivity(new Intent(getmActivity(), CloudVideoBackupDeviceListActivity.class));
                MainEventClsLogger.reportEvent("2", "me_favorite", "me");
                break;
            case R.id.ll_local_file:
                startActivity(new Intent(getmActivity(), LocalVideoActivity.class));
                MainEventClsLogger.reportEvent("2", "me_files", "me");
                break;
            case R.id.ll_client://客户端和小程序
                MainEventClsLogger.reportEvent("2", "me_pc", "me");
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Observed with the fragment as lifecycle owner. A null response or an empty URL
                // opens nothing, and the title comes from the response.
                cloudViewModel.getUrl("-2").observe(this, new Observer<VasPageRespone>() {
                    @Override
                    public void onChanged(VasPageRespone vasPageRespone) {
                        if (vasPageRespone == null) return;
                        String url = vasPageRespone.getPage_url();
                        String title = vasPageRespone.getTitle();
                        if (!TextUtils.isEmpty(url)) {
                            RepairActivity.startWith(
                                    getmActivity(),
                                    url,
                                    title,
                                    getToH5Json(),
                                    false
                            );
                        }
                    }
                });

                break;
            case R.id.ll_help:
                MainEventClsLogger.reportEvent("2", "me_help_feedback", "me");
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Chooses one of three paths by package name. The first package check opens a
                // fixed help page, the second opens CommonProblemActvity with a constant URL, and
                // any other package fetches the page URL from CloudViewModel.
                if (CommonManager.isLenovoApp(getmActivity().getPackageName())) {
                    RepairActivity.startWith(
                            getmActivity(),
                            "http://help.example/",
                            getResources().getString(R.string.help_feedback),
                            getToH5Json(),
                            false,
                            true
                    );
                } else if (CommonManager.isMiaoyanjingling(getmActivity().getPackageName())) {
                    Intent intent = new Intent(getmActivity(), CommonProblemActvity.class);
                    intent.putExtra("url", CommonConstant.NORMAL_QUESTION_MAO_YAN_URL);
                    intent.putExtra("title", getResources().getString(R.string.common_problem));
                    startActivity(intent);
                } else {
                    // Unlike the client and repair rows, the title here comes from resources
                    // rather than the response, and a longer startWith overload is used.
                    cloudViewModel.getUrl("-3").observe(this, new Observer<VasPageRespone>() {
                        @Override
                        public void onChanged(VasPageRespone vasPageRespone) {
                            if (vasPageRespone == null) return;
                            String url = vasPageRespone.getPage_url();
                            if (!TextUtils.isEmpty(url)) {
                                RepairActivity.startWith(
                                        getmActivity(),
                                        url,
                                        getResources().getString(R.string.help_feedback),
                                        getToH5Json(),
                                        true,
                                        true,
                                        1
                                );
                            }
                        }
                    });
                }
                break;
            case R.id.ll_repair_service://维修保养
                MainEventClsLogger.reportEvent("2", "me_maintain", "me");
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses the two-argument getUrl. The page opens with the response's title only when
                // its URL is non-empty.
                cloudViewModel.getUrl("1", "-1").observe(this, new Observer<VasPageRespone>() {
                    @Override
                    public void onChanged(VasPageRespone vasPageRespone) {
                        if (vasPageRespone == null) return;
                        String url = vasPageRespone.getPage_url();
                        String title = vasPageRespone.getTitle();
                        if (!TextUtils.isEmpty(url)) {
                            RepairActivity.startWith(getmActivity(), url, title, getToH5Json());
                        }
                    }
                });
                break;
            case R.id.ll_online_server://在线客服
                KfUtil.getInstance().initChart();
                MainEventClsLogger.reportEvent("2", "me_service", "me");
                break;
            case R.id.tv_account_name: //个人中心
                // On the first package check, the SDK helper's login state chooses between its
                // account screen and tokenErrorToLogin. Other packages open
                // PersonalInformationActivity. The event is reported in every case.
                if (CommonManager.isLenovoApp(getmActivity().getPackageName())) {
                    if (LenovoSdkHelper.isLogin(getmActivity())) {
                        LenovoSdkHelper.showAccountManage(getmActivity());
                    } else {
                        tokenErrorToLogin();
                    }
                } else {
                    startActivity(new Intent(getmActivity(), PersonalInformationActivity.class));
                }
                MainEventClsLogger.reportEvent("2", "me_data", "me");
                break;
            case R.id.iv_set:
            case R.id.ll_more_set: //更多设置
                startActivity(new Intent(getContext(), MoreSettingActivity.class));
                MainEventClsLogger.reportEvent("2", "me_settings", "me");
                break;
            case R.id.iv_show_all_service: //展开全部服务
                // Flips the state, passes it to the adapter and swaps the arrow icon to match, so
                // the three stay in step.
                isExpansion = !isExpansion;
                serviceAdapter.setExpansion(isExpansion);
                iv_show_all_service.setImageResource(isExpansion ? R.mipmap.icon_top_arrow : R.mipmap.icon_bottom_arrow);
                break;
            case R.id.cl_video_vip:
                // Goes through the same presenter path as a grid item, with a fixed type and vas
                // type.
                mMinePresenterImpl.getUrl(getContext(), "video_vip", "13");
                MainEventClsLogger.reportEvent("2", "me_video_vip", "me");
                break;
        }
    }


    /**
     * 生成传给H5页面的公共参数JSON
     *
     * @return
     */

    private String getToH5Json() {
        // Each call builds the shared parameters again. The header carries the session token, user
        // ID, app ID, version, device model, OS type and language, and takes a fresh seqno from
        // CommonUtil. Gson serializes the bean, and RepairActivity receives the result as a
        // string.
        PassToJsPayResultBean toJsPayResultBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean header = new PassToJsPayResultBean.HeaderBean();
        header.setSeqno(CommonUtil.getSeqno());
        header.setToken(AccountManager.getToken());
        header.setUser_id(AccountManager.getUserId());
        header.setPackage_name(CommonManager.sAppId);
        header.setClient_version(AppUtil.getAppVersionName());
        header.setPhone_model(Build.MODEL);
        header.setPhone_os_type("Android");
        header.setLanguage(CommonUtil.getLanguge());
        toJsPayResultBean.setHeader(header);
        toJsPayResultBean.setApp_version(AppUtil.getAppVersionCode());
        toJsPayResultBean.setSystem_version(AppUtil.getSystemVersion());
        toJsPayResultBean.setPhone_model(Build.MODEL);
        toJsPayResultBean.setServiceUrl(MYNetworkService.INSTANCE.getMainServerUrl());
        String ret = new Gson().toJson(toJsPayResultBean);
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mDeviceCount is a static field of HomeFragment, read on every resume. A count of 3 hides
        // the VIP card and shows "3台", while 0 shows the card.
        if (HomeFragment.mDeviceCount == 0) {
            cl_video_vip.setVisibility(View.VISIBLE);
        } else {
            cl_video_vip.setVisibility(View.GONE);
        }

        tv_device_count.setText(HomeFragment.mDeviceCount + "台");
        // Both presenter queries run again on every resume, so the grid and mDeviceList are
        // requested anew each time the page returns.
        mMinePresenterImpl.getUserDeviceSupportVas();


        mMinePresenterImpl.queryUserAllDeviceId();
    }

    private void updateVasUI(ArrayList<DeviceSupportVas.Vas> vas) {
        // An empty list hides the whole service section. Otherwise the adapter's data is replaced.
        // The expand arrow shows only from 5 items: 4 items hide it and 5 items show it.
        if (vas.isEmpty()) {
            ll_add_service.setVisibility(View.GONE);
        } else {
            ll_add_service.setVisibility(View.VISIBLE);
            serviceAdapter.setNewData(vas);

            //设置展开按钮是否显示
            if (vas.size() < 5) {
                iv_show_all_service.setVisibility(View.GONE);
            } else {
                iv_show_all_service.setVisibility(View.VISIBLE);
            }
        }
    }

    //获取用户所有设备
    @Override
    public void getAllDeviceFail() {
        // Failure only logs, and mDeviceList keeps its previous value.
        LogUtils.e(TAG, "获取数据失败！");
    }

    @Override
    public void getAllDeviceSuccess(List<String> device_list) {
        // Stores the result for the package row. A null result becomes an empty list, so later
        // reads see a list rather than null.
        mDeviceList = device_list;
        if (mDeviceList == null) {
            mDeviceList = new ArrayList<>();
        }
    }

    /**
     * 根据设备获取设备支持的服务 成功
     *
     * @param vasList
     */
    @Override
    public void getDeviceSupportVasSuccess(List<DeviceSupportVas.Vas> vasList) {
        // Keeps only items whose isSupport is true, and drops vasType "24" items when
        // ControlFunctionsHelp.supportAiAudioTranscription() is false. A null or empty input gives
        // an empty list, which hides the section. Example: [A supported, B not supported, C
        // vasType "24" supported but the capability is off] gives [A].
        ArrayList<DeviceSupportVas.Vas> vas = new ArrayList<>();
        if (vasList != null) {
            if (!vasList.isEmpty()) {
                for (int i = 0; i < vasList.size(); i++) {
                    DeviceSupportVas.Vas vasi = vasList.get(i);
                    if (TextUtils.equals(vasi.getVasType(), "24") && !ControlFunctionsHelp.supportAiAudioTranscription()) {
                        //24是音频转写功能
                    } else {
                        if (vasi.isSupport()) {
                            vas.add(vasList.get(i));
                        }
                    }
                }

            }
        }
        updateVasUI(vas);
    }

}
