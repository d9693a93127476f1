/*
 * Hosts the two-tab screen of not-installed and installed algorithms for one device. Installed and
 * recommended algorithms are fetched through the settings presenter. The results are pushed into
 * an AlgorithmInstallViewModel that the tab fragments observe. The same view model carries signals
 * back from the fragments: a refresh request makes it fetch both lists again, and a tab index
 * makes it switch pages. Returning from the configuration or purchase screens also triggers a
 * refetch, and the activity always finishes with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter.AlgorithmInstallViewPagerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.belvirex.qiaoanzhilian.databinding.ActivityAlgorithmInstallBinding;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.AlgorithmInstallGuideDialog;
import com.belvirex.sdk.logger.LogUtils;

public class AlgorithmInstallActivity extends BelvirexBaseActivity implements AlgorithmSettingPresenterControl.AlgorithmSettingView {
    private String TAG="AlgorithmInstallActivity";
    private ActivityAlgorithmInstallBinding binding;
    private AlgorithmInstallViewModel viewModel;
    private String   deviceId;
    private AlgorithmSettingPresenterImpl mAlgorithmSettingPresenterImpl;

    public static int REQUEST_CODE=1001;

    /**
     * Tab labels by pager position: index 0 means not installed, index 1 means installed.
     */
    public final String[] tabs = { "未安装" , "已安装"};

    public static void start(Activity activity, String deviceId, int requestCode) {
        start(activity,deviceId,requestCode,false);
    }

    /**
     * Without a network connection, a toast is shown and nothing is launched. Otherwise the device
     * id and the tab flag go in as extras that initData reads back. Passing switchInstallPage true
     * opens the screen on the installed tab.
     */
    public static void start(Activity activity, String deviceId,int requestCode,boolean switchInstallPage) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        Intent intent = new Intent(activity,
                AlgorithmInstallActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isInstalledPage", switchInstallPage);
        activity.startActivityForResult(intent, requestCode);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // The layout comes from data binding here rather than from getLayoutId. The three init
       // steps then run in order: views and pager first, then the back button, then the presenter,
       // observers and first request.
       binding= DataBindingUtil.setContentView(this,R.layout.activity_algorithm_install);
       viewModel=new ViewModelProvider(this).get(AlgorithmInstallViewModel.class);
       initView();
       initEvent();
       initData();
    }


    private void initView() {
        binding.titleInclude.titleTv.setText(getResources().getString(R.string.intelligent_algorithm));
        AlgorithmInstallViewPagerAdapter fragmentViewAdapter = new AlgorithmInstallViewPagerAdapter(this);
        binding.viewPager.setAdapter(fragmentViewAdapter);
        // Gives each pager position its label from tabs; any position other than 0 or 1 would be
        // left without text.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            switch (position){
                case 0:
                    tab.setText(tabs[0]);
                    break;
                case 1:
                    tab.setText(tabs[1]);
                    break;
            }
        }).attach();


        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Existing observers are dropped first so that page switches do not pile up
                // observers, each showing its own guide. LiveData replays its latest value to a
                // new observer, so if install data has already arrived, selecting a tab shows the
                // guide right away. The flag passed is true on the first tab and false on the
                // second.
                viewModel.getInstallData().removeObservers(AlgorithmInstallActivity.this);
                viewModel.getInstallData().observe(AlgorithmInstallActivity.this, algorithmInstallResponse -> {
                    AlgorithmInstallGuideDialog.showGuide(AlgorithmInstallActivity.this,position==0);
                });
            }
        });
    }

    private void initEvent() {
        binding.titleInclude.returnBack.setOnClickListener(view ->finish());
    }

    private void initData() {
        mAlgorithmSettingPresenterImpl=new AlgorithmSettingPresenterImpl(this);
        Intent intent=getIntent();
        boolean isInstalledPage=false;
        if(intent!=null){
            // The device id is copied into the shared view model so that the fragments can read it
            // without their own extras.
            deviceId=getIntent().getStringExtra("deviceId");
            isInstalledPage=getIntent().getBooleanExtra("isInstalledPage",false);
            viewModel.setDeviceId(deviceId);
        }
        // The loading indicator is closed by the recommend request, on success or failure, or by a
        // failed install request; a successful install request alone does not close it.
        showLoading();
        requestData();
        // Fragments post true here, for example on pull-to-refresh, to have both lists fetched
        // again; false is ignored.
        viewModel.getIsUpDateData().observe(this,isUpdate->{
            if(isUpdate){
                requestData();
            }
        });
        viewModel.getChangeFragment().observe(this,position->{
            switchToFragment(position);
        });

        // Posting 1 after the observer above is registered means switchToFragment(1) runs once the
        // activity is started. This opens the screen on the installed tab.
        if(isInstalledPage){
            viewModel.setChangeFragment(1);
        }
    }

    /**
     * Both requests go out together and their results arrive through separate callbacks, in no
     * fixed order.
     */
    private void requestData() {
        requestInstallIntelligent();
        requestRecommendIntelligent();
    }

    /**
     * 请求已安装数据
     */
    private void requestInstallIntelligent() {
        mAlgorithmSettingPresenterImpl.requestInstallIntelligent(deviceId);
    }

    /**
     * 请求推荐数据
     */
    private void requestRecommendIntelligent() {
        mAlgorithmSettingPresenterImpl.requestRecommendIntelligent(deviceId);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Every close reports RESULT_OK to the caller, including a back press through the title
        // button.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG,"requestCode = " + requestCode + " ,resultCode = " + resultCode);
        switch (requestCode){
            // 1100 is the code the installed fragment uses when it opens AlgorithmSettingActivity.
            // The lists are refetched whatever the result code.
            case 1100:// 从算法配置界面返回
                requestData();
                break;
            case 1101:// 从算法  套餐打包页/算法 产品详情页返回
                // 1101 is the code used to open the product details page; the lists are refetched
                // only when that page reports RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    requestData();
                }
                break;
        }
    }

    @Override
    public void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse algorithmInfoResponse) {

    }

    @Override
    public void getIntelligentSettingInfoFail(String errorMessage) {

    }

    @Override
    public void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse deviceIsOnlineResponse) {

    }

    @Override
    public void getDeviceIsOnlineFail() {

    }

    @Override
    public void getInstallIntelligentSuccess(AlgorithmInstallResponse algorithmInstallResponse) {
        // Storing the response in the view model updates the installed fragment's list and fires
        // the page-change observer that shows the guide dialog.
        viewModel.setInstallData(algorithmInstallResponse);
    }

    @Override
    public void getInstallIntelligentFail() {
        dismissLoading();
    }

    @Override
    public void getRecommendIntelligentSuccess(AlgorithmRecommendResponse algorithmRecommendResponse) {
        dismissLoading();
        // Only the recommended product list is passed on, and the fragments observe it from the
        // view model.
        viewModel.setRecommendData(algorithmRecommendResponse.getRecommendProduct());
    }
    @Override
    public void getRequestExtendValidity(ExtendValidityResponse extendValidityResponse) {

    }

    @Override
    public void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse checkUpgradeIntelligentResponse) {

    }

    @Override
    public void getDeleteIntelligent(String deviceSn) {

    }
    @Override
    public void getRecommendIntelligentFail() {
        dismissLoading();
        ToastUtil.showToast(getResources().getString(R.string.request_fail_name));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }
    public void switchToFragment(int index) {
        // The switch is animated, and it fires onPageSelected as well.
        binding.viewPager.setCurrentItem(index, true);
    }
}
