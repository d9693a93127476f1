/*
 * Shows the user's value-added packages and flow-card packages in one RecyclerView list, and lets
 * the user unbind or enable a package from a confirm dialog. onViewCreated reads the device list
 * from the intent, binds views, and builds the presenters and adapter. It then starts two loads:
 * the package list through CloudStoragePresenterImpl, and the flow-package list through
 * MyFlowPkgPresenterImpl 200 ms later, whose results arrive in the callBack field. Both result
 * paths share mVasList and mflowList; the flow callbacks and onInitDataFailed consult the other
 * list before showing the empty or error view. Every unbind or enable success path sets RESULT_OK
 * and closes the screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_vas.adapter.MyPkgAdapter;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.bean.VasListResponse.VasPackageInfo;
import com.belvirex.biz_vas.callback.CloudStorageView;
import com.belvirex.biz_vas.cloud_storage.MyCloudStoragePkgPresenter;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CloudStorageSetState;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenterImpl;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.MyCloudStoragePkgPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse.FcUserPkgInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the view for both presenters and as the receiver for each unbind and enable result. The
 * confirm dialog chooses which request runs, and the matching success or fail method below handles
 * its outcome.
 */
public class CloudStorageSetActivity extends BelvirexBaseActivity implements CloudStorageView,
        CloudDeviceListActivity.OnBindResult ,
        MyCloudStoragePkgPresenterImpl.CloudStoragePkgUnbindCallBack,
        MyCloudStoragePkgPresenterImpl.AliCloudStoragePkgEnableCallBack,
        MyCloudStoragePkgPresenterImpl.CallPhoneUnbindCallBack,
        MyCloudStoragePkgPresenterImpl.TweCallUnbindCallBack,
        MyCloudStoragePkgPresenterImpl.AiBigModelUnbindCallBack,
        MyCloudStoragePkgPresenterImpl.AiAudioTranscriptionUnbindCallBack{

    public RecyclerView mListView_cloud_storage;
    private CloudStoragePresenterImpl mCloudStoragePresenter;
    private TextView tv_tip , functionTv;
    private final String TAG = CloudStorageSetActivity.class.getSimpleName();
    /**
     * Device ids from the launching intent's "device_list" extra. It is null when the extra is
     * absent, and is handed unchanged to CloudStoragePresenterImpl.
     */
    private List<String> device_list;
    public RelativeLayout mRlNetworkError;
    public TextView mTitle;
    public ConstraintLayout mRlNoVasPkg;
    /**
     * Reused across taps; showUnbindOrUseConfirmDialog checks it so that only one confirm dialog
     * is on screen at a time.
     */
    public NewConfirmOrCancelDialog unbindOrUseDialog;
    /**
     * Carries the unbind request for vas_type 13 and 14 packages; its result is observed in
     * requestData.
     */
    private CloudViewModel cloudViewModel;
    private MyCloudStoragePkgPresenter myCloudStoragePkgPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_storage;
    }

    /**
     * Must run before initView, which sets the title and attaches the adapter to the views found
     * here. The retry icon reruns both list requests through onInternetError.
     */
    private void bindViews() {
        mRlNoVasPkg = findViewById(R.id.rl_cloud_storage_error);
        mTitle = findViewById(R.id.title_tv);
        functionTv = findViewById(R.id.function_tv);
        tv_tip = findViewById(R.id.tv_tip);
        mListView_cloud_storage = findViewById(R.id.lv_cloud_storage);
        mRlNetworkError = findViewById(R.id.cloud_device_list_network_error);

        findViewById(R.id.iv_internet_error).setOnClickListener(view -> onInternetError());
        findViewById(R.id.iv_return_back).setOnClickListener(view -> onBackFinish());
        findViewById(R.id.iv_cloud_storage_error).setOnClickListener(view -> onClickToBuyCloud());
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // The order below matters. parseIntent fills device_list before initView passes it to
        // CloudStoragePresenterImpl, bindViews supplies the views initView configures, and
        // requestData needs the presenters and adapter that initView creates.
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        parseIntent();
        bindViews();
        initView();
        requestData();
    }

    private void initView() {
        // Passes this activity once for each result callback interface it implements, so unbind
        // and enable outcomes arrive in the methods further down.
        myCloudStoragePkgPresenter = new MyCloudStoragePkgPresenterImpl(this , this , this , this , this,this);
        myFlowPkgPresenter = new MyFlowPkgPresenterImpl();
        // Registers this activity as a listener on CloudDeviceListActivity, which the item clicks
        // below open.
        CloudDeviceListActivity.registerFreshListener(this);
        mCloudStoragePresenter = new CloudStoragePresenterImpl(this, device_list);
        mTitle.setText(getResources().getString(R.string.my_package));

        myPkgAdapter = new MyPkgAdapter(this);
        LinearLayoutManager mLayoutManager_cloud_storage = new LinearLayoutManager(this);
        mLayoutManager_cloud_storage.setOrientation(RecyclerView.VERTICAL);
        mListView_cloud_storage.setLayoutManager(mLayoutManager_cloud_storage);
        mListView_cloud_storage.setAdapter(myPkgAdapter);

        myPkgAdapter.setOnItemClickListener(new MyPkgAdapter.OnItemClickListener() {
            @Override
            public void onCloudStorageItemClickListener(int index) {
                // index is used directly on mVasList, so the adapter's positions for these items
                // must match indices in mVasList. pkg_type 1 marks this kind of item for
                // CloudDeviceListActivity.
                VasPackageInfo vasPackageInfo = mVasList.get(index);
                Intent intent = new Intent(CloudStorageSetActivity.this, CloudDeviceListActivity.class);
                intent.putExtra("VasPackageInfo", vasPackageInfo);
                intent.putExtra("pkg_type" , 1);
                startActivity(intent);
            }

            @Override
            public void onFlowPkgItemClickListener(int index, FcUserPkgInfo fcUserPkgInfo) {
                Intent intent = new Intent(CloudStorageSetActivity.this, CloudDeviceListActivity.class);
                intent.putExtra("FcUserPkgInfo", fcUserPkgInfo);
                intent.putExtra("pkg_type" , 2);
                startActivity(intent);
            }

            @Override
            public void onAiBigModelItemClickListener(int index) {
                VasListResponse.VasPackageInfo vasPackageInfo = mVasList.get(index);
                Intent intent = new Intent(CloudStorageSetActivity.this, CloudDeviceListActivity.class);
                intent.putExtra("VasPackageInfo", vasPackageInfo);
                intent.putExtra("pkg_type" , 3);
                startActivity(intent);
            }

            @Override
            public void onUnbindClick(VasListResponse.VasPackageInfo vasPackageInfo) {
                showUnbindOrUseConfirmDialog(vasPackageInfo);
            }

            @Override
            public void onUseClick(VasListResponse.VasPackageInfo vasPackageInfo) {
                showUnbindOrUseConfirmDialog(vasPackageInfo);
            }

            @Override
            public void onVmsPkgItemClick(VasListResponse.VasPackageInfo vasPackageInfo) {
                Intent intent = new Intent(CloudStorageSetActivity.this, ActVmsDeviceList.class);
                intent.putExtra("VasPackageInfo", vasPackageInfo);
                startActivity(intent);
            }

            @Override
            public void onAiAudioTranscriptionItemClickListener(int index) {
                // Index lookup into mVasList as above, sent with pkg_type 4.
                VasListResponse.VasPackageInfo vasPackageInfo = mVasList.get(index);
                Intent intent = new Intent(CloudStorageSetActivity.this, CloudDeviceListActivity.class);
                intent.putExtra("VasPackageInfo", vasPackageInfo);
                intent.putExtra("pkg_type" , 4);
                startActivity(intent);
            }
        });
        functionTv = findViewById(R.id.function_tv);
        functionTv.setTextSize(15);
        functionTv.setText(getResources().getString(R.string.auto_pay_manage));
        // The auto-pay entry starts hidden, keeping its space. onInitDataSuccess shows it only
        // when auto-pay management is supported and the user has signed auto-pay.
        functionTv.setVisibility(View.INVISIBLE);
        functionTv.setOnClickListener(view -> {
            Intent intentManager = new Intent(CloudStorageSetActivity.this, AutoPayManageActivity.class);
            startActivity(intentManager);
        });
    }

    /**
     * Filters mVasList in place, dropping packages whose status matches EXPIRED or REFUND ignoring
     * case; all other statuses stay. Matches are collected first and removed afterwards, so the
     * loop never changes the list it walks. For example, a list with one EXPIRED, one refund and
     * one other entry keeps only the other entry.
     */
    private void removeExpiredUnusedOrRefund() {
        List<VasListResponse.VasPackageInfo> lists = new ArrayList<>();
        for(int i=0;i<mVasList.size();i++){
            if(CloudStorageSetState.EXPIRED.getValue().equalsIgnoreCase(mVasList.get(i).getStatus())){
                lists.add(mVasList.get(i));
            }
            if(CloudStorageSetState.REFUND.getValue().equalsIgnoreCase(mVasList.get(i).getStatus())){
                lists.add(mVasList.get(i));
            }
        }
        mVasList.removeAll(lists);
    }

    /**
     * Holds the packages from the last successful package load after filtering. Item clicks index
     * into it, and the result handlers read its size to choose between the empty, error and list
     * views.
     */
    private List<VasListResponse.VasPackageInfo> mVasList = new ArrayList<>();
    /**
     * Starts empty and is replaced only when a flow response carries a non-null pkg_info, so a
     * null response keeps the previous list.
     */
    private List<GetFcFlowPkgResponse.FcUserPkgInfo> mflowList = new ArrayList<>();
    public MyPkgAdapter myPkgAdapter;
    private MyFlowPkgPresenter myFlowPkgPresenter;

    private void requestData() {
        // The loading indicator shown here is dismissed by the package-list result handlers.
        showLoading();
        requestComboList();
        getFlowPkgList();
        // Observer for the vas_type 13 and 14 unbind started from the confirm dialog. It is tied
        // to this activity's lifecycle, and a true result closes the screen with RESULT_OK, like
        // the presenter success callbacks do.
        cloudViewModel.getVmsPkgUnbindLiveData().observe(this, unbindSuccess -> {
            dismissLoading();
            if (unbindSuccess){
                ToastUtil.showShort(R.string.unbind_success);
                setResult(Activity.RESULT_OK);
                finish();
            }else {
                ToastUtil.showShort(R.string.unbind_fail);
            }
        });
    }

    private void requestComboList() {
        // Passes this activity as the view that receives the package-list results.
        mCloudStoragePresenter.setListViewData(this);
    }

    private void getFlowPkgList(){
        // Handler() binds to the calling thread's looper, here the main thread, so the flow
        // request starts 200 ms after the package request. Each call, including retries from
        // onInternetError, posts a new request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myFlowPkgPresenter.getFcFlowPkg(callBack);
            }
        },200);

    }

    private void parseIntent() {
        // 获取list数据
        Intent iIntent = getIntent();
        // Returns null when the extra is missing; the value is only logged and forwarded to the
        // presenter.
        device_list = iIntent.getStringArrayListExtra("device_list");
        LogUtils.i(TAG, "device_list = " + new Gson().toJson(device_list));
    }

    /**
     * 显示请求云存储套餐列表为空时的UI效果
     */
    private void showVasListEmptyUI() {
        // Shown when both lists are empty. tv_tip is hidden when
        // ControlFunctionsHelp.hideCloudFunction() returns true, and the network error view is
        // hidden so that only one state shows.
        if (mRlNoVasPkg != null) {
            mRlNoVasPkg.setVisibility(View.VISIBLE);
            if (ControlFunctionsHelp.hideCloudFunction()){
                tv_tip.setVisibility(View.GONE);
            }else {
                tv_tip.setVisibility(View.VISIBLE);
            }
            mRlNetworkError.setVisibility(View.GONE);
        }
    }


    /**
     * 显示请求云存储套餐列表失败时的UI效果
     */
    private void showVasListGetFail() {
        if (mRlNetworkError != null) {
            // Hides the empty view so that the error view is the only state shown.
            mRlNoVasPkg.setVisibility(View.GONE);
            mRlNetworkError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示请求云存储或流量卡套餐列表成功时的UI效果
     */
    private void showGetVasListSuccessUI() {
        if (mRlNoVasPkg != null) {
            mRlNoVasPkg.setVisibility(View.GONE);
            mRlNetworkError.setVisibility(View.GONE);
        }
    }

    public MyFlowPkgPresenterImpl.GetFlowPkgCallBack  callBack = new MyFlowPkgPresenterImpl.GetFlowPkgCallBack() {
        @Override
        public void getFlowPkgSuccess(GetFcFlowPkgResponse getFcFlowPkgResponse) {
            // A null response or null pkg_info leaves mflowList as it was, and the adapter is
            // still refreshed with it.
            if (getFcFlowPkgResponse != null && getFcFlowPkgResponse.getPkg_info() != null) {
                mflowList = getFcFlowPkgResponse.getPkg_info();
            }
            myPkgAdapter.setFlowPkgList(mflowList);
            myPkgAdapter.notifyDataSetChanged();

            // The final state depends on both lists. With 0 packages and 0 flow packages the empty
            // view appears; with either list non-empty the list shows. If the package response has
            // not arrived yet, mVasList still holds its earlier content.
            if (mVasList.size() <= 0 && mflowList.size() <= 0) {
                showVasListEmptyUI();
            }else {
                showGetVasListSuccessUI();
            }
        }

        @Override
        public void getFlowPkgFail() {
            // The error view appears only when there are no packages to show, so a loaded package
            // list hides a flow failure.
            if (mVasList.size() <= 0) {
                showVasListGetFail();
            }
        }
    };


    @Override
    public void onInitDataSuccess(List<VasListResponse.VasPackageInfo> list , boolean isSignAutoPay) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                //  可用套餐列表
                if (list != null) {
                    // When list is null, mVasList and the adapter stay unchanged. Otherwise
                    // mVasList becomes the presenter's list object itself, so the filtering below
                    // also changes that list.
                    mVasList = list;
                    removeExpiredUnusedOrRefund();
                    // The adapter always receives the filtered list. If nothing is left, the empty
                    // view is left to the flow-package callback.
                    myPkgAdapter.setVasList(list);
                    myPkgAdapter.notifyDataSetChanged();
                    if (mVasList.size()>0) {
                        showGetVasListSuccessUI();
                    }
                }

                // isSignAutoPay only affects the auto-pay entry when the feature is supported;
                // otherwise the entry keeps the visibility set in initView.
                if (ControlFunctionsHelp.supportAutoPayManage()){
                    if (isSignAutoPay){
                        functionTv.setVisibility(View.VISIBLE);
                    }else{
                        functionTv.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
    }

    @Override
    public void onInitDataFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // A package-list failure is shown as an error only when no flow packages were
                // loaded.
                if (mflowList.size() <= 0) {
                    showVasListGetFail();
                }
            }
        });

    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    @Override
    public void onErrrorOther() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showVasListGetFail();
            }
        });
    }

    /**
     * Retries both loads. Unlike requestData, it shows no loading indicator and registers no
     * observer.
     */
    public void onInternetError() {
        requestComboList();
        getFlowPkgList();
    }

    public void onBackFinish() {
        finish();
    }

    private void showUnbindOrUseConfirmDialog(final VasListResponse.VasPackageInfo vasPackageInfo){
        // A second tap while the dialog is open is ignored.
        if(unbindOrUseDialog != null && unbindOrUseDialog.isShowing()){
            return;
        }

        unbindOrUseDialog = new NewConfirmOrCancelDialog(this , getString(R.string.tips),"",
                ResUtils.getString(R.string.cancel),ResUtils.getString(R.string.ipc_setting_unbind));
        unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                unbindOrUseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                unbindOrUseDialog.dismiss();
                // Routing checks vas_type first. Types 13 and 14 go through cloudViewModel and are
                // reported by the observer in requestData, and 6, 18, 24 and 22 go to their own
                // presenter calls. Only the remaining types look at status to choose between
                // enable and unbind.
                if ("13".equals(vasPackageInfo.getVas_type()) || "14".equals(vasPackageInfo.getVas_type())){// 会员卡解绑
                    showLoading(getResources().getString(R.string.dialog_loading_unbinding));
                    cloudViewModel.vmsPkgUnbind(vasPackageInfo.getDevice_id());
                }else if ("6".equals(vasPackageInfo.getVas_type())){// 双向通话卡
                    payCallPhoneUnbind(vasPackageInfo);
                }else if("18".equals(vasPackageInfo.getVas_type())){// AI能力套餐 走解绑
                    aiBigModelUnbind(vasPackageInfo);
                }else if("24".equals(vasPackageInfo.getVas_type())){// AI语音转写
                    myCloudStoragePkgPresenter.aiAudioTranscriptionUnbind(vasPackageInfo.getDevice_id(),
                            vasPackageInfo.getSubscribe_id(),
                            vasPackageInfo.getVas_pkg_id());
                }else if("22".equals(vasPackageInfo.getVas_type())){
                    tweCallUnbind(vasPackageInfo);
                }else {
                    // Example: a package whose vas_type is none of the listed values is enabled
                    // when its status equals USEDNOTACTIVE, and unbound for any other status. This
                    // comparison is case-sensitive, unlike the filter in
                    // removeExpiredUnusedOrRefund.
                    if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())){//激活
                        aliCloudStoragePkgEnable(vasPackageInfo);
                    }else{//解绑
                        unbindCloudStoragePkg(vasPackageInfo);
                    }
                }
            }

            @Override
            public void onKeyBack() {
                // Pressing back while the dialog is open closes the whole activity, not only the
                // dialog.
                finish();
            }
        });
        // Here status is checked first. A USEDNOTACTIVE package shows the enable prompt only
        // when its vas_type reaches the enable branch of the confirm handler.
        if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())
                && !Arrays.asList("6", "13", "14", "18", "22", "24").contains(vasPackageInfo.getVas_type())){
            unbindOrUseDialog.setContent(getString(R.string.cloud_storage_enable_prompt));
        }else{
            if ("6".equals(vasPackageInfo.getVas_type())){
                unbindOrUseDialog.setContent(getString(R.string.calling_unbind_prompt));
            }else if ("18".equals(vasPackageInfo.getVas_type())){
                unbindOrUseDialog.setContent(getString(R.string.ai_bigmodel_unbind_prompt));
            }else if ("24".equals(vasPackageInfo.getVas_type())){
                unbindOrUseDialog.setContent(getString(R.string.ai_audio_transcription_unbind_prompt));
            }else if("14".equals(vasPackageInfo.getVas_type()) ||"13".equals(vasPackageInfo.getVas_type())){// 解绑会员卡
                // getQuotaCount must equal the string "2" exactly to pick the second prompt
                // variant.
                if ("2".equals(vasPackageInfo.getQuotaCount())){
                    unbindOrUseDialog.setContent(getString(R.string.video_vip_unbind_prompt_2));
                }else{
                    unbindOrUseDialog.setContent(getString(R.string.video_vip_unbind_prompt));
                }
            }else if("22".equals(vasPackageInfo.getVas_type())){
                unbindOrUseDialog.setContent(getString(R.string.twecall_unbind_prompt));
            }else{
                unbindOrUseDialog.setContent(getString(R.string.cloud_storage_unbind_prompt));
            }
        }

        unbindOrUseDialog.show();
    }

    private void unbindCloudStoragePkg(VasPackageInfo vasPackageInfo) {
        // The loading indicator is dismissed by cloudStoragePkgUnbindSuccess or
        // cloudStoragePkgUnbindFail.
        showLoading(getString(R.string.dialog_loading_unbinding));
        myCloudStoragePkgPresenter.cloudStoragePkgUnbindDevice(vasPackageInfo.getDevice_id());
    }

    private void aliCloudStoragePkgEnable(VasPackageInfo vasPackageInfo) {
        // Shows no loading indicator before sending the device and subscription ids.
        myCloudStoragePkgPresenter.aliCloudStoragePkgEnable(vasPackageInfo.getDevice_id(),vasPackageInfo.getSubscribe_id());
    }

    private void payCallPhoneUnbind(VasPackageInfo vasPackageInfo) {
        myCloudStoragePkgPresenter.payCallPhoneUnbind(vasPackageInfo.getDevice_id(),vasPackageInfo.getSubscribe_id());
    }


    private void tweCallUnbind(VasPackageInfo vasPackageInfo) {
        // Unlike the call-phone unbind, this call also passes the package id.
        myCloudStoragePkgPresenter.tweCallUnbind(vasPackageInfo.getDevice_id(),vasPackageInfo.getSubscribe_id(),vasPackageInfo.getVas_pkg_id());
    }


    private void aiBigModelUnbind(VasPackageInfo vasPackageInfo) {
        // Only the device id is sent for this package type.
        myCloudStoragePkgPresenter.aiBigModelUnbind(vasPackageInfo.getDevice_id());
    }


    /**
     * Reloads only the package list, with a generic loading message; the flow list is left as it
     * is.
     */
    public void onSuccessFresh() {
        showLoading(getResources().getString(R.string.dialog_loading));
        requestComboList();
    }

    public void onResultToastShow(final String result) {
        // Posts to the UI thread so that the loading state and toast change there; the text is
        // shown as given.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showShort(result);
            }
        });
    }

    @Override
    public void cloudStoragePkgUnbindSuccess(String s) {
        dismissLoading();
        ToastUtil.showShort(R.string.unbind_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void cloudStoragePkgUnbindFail(String msg) {
        dismissLoading();

        // A non-empty server message is shown as it is; a null or empty one falls back to the
        // generic unbind failure text. The other unbind failures below do the same.
        if (!TextUtils.isEmpty(msg)){
            ToastUtil.showShort(msg);
        }else{
            ToastUtil.showShort(R.string.unbind_fail);
        }
    }

    @Override
    public void aliCloudStoragePkgEnableSuccess() {
        dismissLoading();
        ToastUtil.showShort(R.string.set_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void aliCloudStoragePkgEnableFail(String msg) {
        dismissLoading();
        // The message is not shown here; the generic set-failure text is always used.
        ToastUtil.showShort(R.string.set_fail);
    }

    @Override
    public void callPhoneUnbindSuccess(String s) {
        dismissLoading();
        ToastUtil.showShort(R.string.unbind_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void callPhoneUnbindFail(String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)){
            ToastUtil.showShort(msg);
        }else{
            ToastUtil.showShort(R.string.unbind_fail);
        }
    }

    @Override
    public void aiAudioTranscriptionUnbindSuccess(String s) {
        dismissLoading();
        ToastUtil.showShort(R.string.unbind_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void aiAudioTranscriptionUnbindFail(String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)){
            ToastUtil.showShort(msg);
        }else{
            ToastUtil.showShort(R.string.unbind_fail);
        }
    }


    @Override
    public void tweCallUnbindSuccess(String s) {
        dismissLoading();
        ToastUtil.showShort(R.string.unbind_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void tweCallUnbindFail(String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)){
            ToastUtil.showShort(msg);
        }else{
            ToastUtil.showShort(R.string.unbind_fail);
        }
    }

    @Override
    public void aiBigModelUnbindSuccess() {
        dismissLoading();
        ToastUtil.showShort(R.string.unbind_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void aiBigModelUnbindFail(String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)){
            ToastUtil.showShort(msg);
        }else{
            ToastUtil.showShort(R.string.unbind_fail);
        }
    }

    public void onClickToBuyCloud() {

    }
}
