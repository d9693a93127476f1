/*
 * Offers a user's unused service package for a device and binds it on confirmation. idlePackBin
 * stores the context, activity and device, then queries for one unused package. Devices that are
 * InSpirit, or offline without a key-bind, are skipped. The shared callback shows a dialog with
 * the package's name, expiry day and days left. Its confirm button chooses one of four presenter
 * calls based on the kind of package. Every bind result comes back through the same callback: it
 * dismisses the loading dialog and shows a toast. On success it reopens the device list with a
 * refresh extra. A token error logs the user out and sends them to login.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.FcUserPkgInfo;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse.VasPkgInfo;

import java.text.ParseException;

public class IdlePackageBind {

    public Context mContext;//上下文
    public FragmentActivity mActivity;
    /**
     * Read later by the dialog's click handler, so it must be the device from the latest
     * idlePackBin call.
     */
    private NewDeviceInfo mDeviceInfo = null;
    /**
     * Created only when the query is sent. The bind calls in the dialog handler reuse this
     * instance, so they rely on the query having run first.
     */
    public GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;

    /**
     * 绑定空闲套餐
     */
    public void idlePackBin(Context mContext,FragmentActivity mActivity,NewDeviceInfo mDeviceInfo,boolean iskeyBind) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mDeviceInfo = mDeviceInfo;
        // The context and device fields are assigned before this early return, so they still
        // change for skipped devices.
        if (mDeviceInfo.isInSpiritDevice()) {
            return;
        }
        // iskeyBind lets the query run even when the device reports offline.
        if (this.mDeviceInfo.isDeviceOnline()||iskeyBind) {//在线和按键开启绑定时才绑定套餐
            getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
            getOneUnusedPkgPresenter.getOneUnusedPkg(mDeviceInfo.getDeviceid(), mDeviceInfo.getICCID(), callback);
        }
    }

    //获取可用套餐回调
    public GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack callback = new GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack() {
        /**
         * 绑定设备
         * @param title 套餐标题
         */
        @Override
        public void getOneUnusedPkgSuccess(FcUserPkgInfo pkgInfo, VasPkgInfo mVasPackageInfo, String title) {
            // These start empty, so the dialog receives "" for anything neither package object
            // supplies.
            String productName="";
            String pkgExpireDate="";
            String pkgExpireDays="";
            String expireDay="";


            // pkgInfo wins when both are present. In that case the date shown is built from its
            // creation time, not from an expiry field.
            if (pkgInfo!= null){
                productName = pkgInfo.getProduct_name();
                pkgExpireDays = String.valueOf(pkgInfo.getPkg_left_day());
                try{
                    if (!TextUtils.isEmpty(String.valueOf(pkgInfo.getCreate_time()))){
                        // The creation time goes through TimeUtil.convertGMT. A ParseException
                        // leaves the date empty instead of failing the dialog.
                        pkgExpireDate = TimeUtil.convertGMT(String.valueOf(pkgInfo.getCreate_time()));
                    }
                }catch (ParseException e){
                    e.printStackTrace();
                }
            }else if(mVasPackageInfo != null){
                productName = mVasPackageInfo.getVas_pkg_name();
                // The VAS expiry time and days left are used as the server returns them, with no
                // conversion.
                pkgExpireDate = mVasPackageInfo.getExpire_time();
                pkgExpireDays = mVasPackageInfo.getLeft_days();
            }
            //只保留日期部分
            if (!TextUtils.isEmpty(pkgExpireDate)){
                // Keeps the text before the first space, so a value "D T" becomes "D". A string of
                // only spaces splits into an empty array, which the length check guards, and
                // expireDay stays "".
                String[] times = pkgExpireDate.split(" ");
                if (times.length>0){
                    expireDay = times[0];
                }
            }
            IdlePackBindDialog idlePackBindDialog = new IdlePackBindDialog(mContext);
            idlePackBindDialog.showDialog(title,productName,expireDay,pkgExpireDays);
            idlePackBindDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                }

                @Override
                public void onRightBtnClick() {
                    // The VAS branch is checked first, matching the priority used when filling the
                    // dialog. pkgInfo is bound only when there is no VAS package.
                    if (mVasPackageInfo != null){
                        // Only types "4", "0", "15" and "6" take the enable/open path. Every other
                        // type falls through to useFlowCardPkg.
                        if ("4".equals(mVasPackageInfo.getVas_type())
                                || "0".equals(mVasPackageInfo.getVas_type())
                                || "15".equals(mVasPackageInfo.getVas_type())
                                || "6".equals(mVasPackageInfo.getVas_type())){
                            // Returns before the loading dialog is shown, so a device without a
                            // model silently ignores the confirm.
                            if (mDeviceInfo.getDeviceModel() == null)
                                return;
                            //绑套餐接口
                            LoadingDialog.show(mActivity, mContext.getResources().getString(R.string.dialog_loading_binding));
                            // A type "4" package that cannot be transferred and is already tied to
                            // a device id is enabled against that stored device id, not the
                            // current device's UId.
                            if ("4".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer() && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())){
                                getOneUnusedPkgPresenter.aliCloudStoragePkgEnable(mVasPackageInfo.getDevice_id(),mVasPackageInfo.getSubscribe_id(),callback);
                            }else{
                                // Transfer is requested only for Ali-platform devices whose
                                // package allows it. Other devices always pass false.
                                boolean isRenew = mDeviceInfo.isPlatformAli()?mVasPackageInfo.isCanTransfer():false;//是否支持转移，阿里设备才能转移
                                getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(),mVasPackageInfo.getSubscribe_id(),isRenew,callback);
                            }
                        }else {//其他类型的套餐
                            LoadingDialog.show(mActivity, mContext.getResources().getString(R.string.dialog_loading_binding));
                            getOneUnusedPkgPresenter.useFlowCardPkg(mDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), callback);
                        }
                    }else if (pkgInfo != null){//流量包
                        LoadingDialog.show(mActivity, mContext.getResources().getString(R.string.dialog_loading_binding));
                        // The flow package is identified by its numeric pkg id, passed as a
                        // string.
                        getOneUnusedPkgPresenter.useFlowPkg(mDeviceInfo.getUId(), String.valueOf(pkgInfo.getPkg_id()),callback);
                    }
                }
            });
        }

        @Override
        public void getOneUnusedPkgFail() {

        }

        @Override
        public void onBindSuccess(String sign) {
            // Bind results arrive after a LoadingDialog was shown in the confirm handler, so each
            // one dismisses it first.
            LoadingDialog.dismiss(mActivity);
            //绑定成功，跳转到设备列表刷新状态
            ToastUtil.showShort(R.string.bind_success);
            bindPackageSuccess();
        }

        @Override
        public void onBindFailed() {
            LoadingDialog.dismiss(mActivity);
            // This failure path shows the generic data-failed string, not the server message.
            ToastUtil.showShort(R.string.toast_get_data_failed);
        }

        @Override
        public void onBindResultOther(String msg) {
            LoadingDialog.dismiss(mActivity);
            ToastUtil.showShort(msg);
        }

        @Override
        public void onTokenError() {
            // Unlike the other results, this one does not dismiss the loading dialog itself.
            tokenErrorToLogin();
        }

        @Override
        public void useFlowPkgSuccess() {
            LoadingDialog.dismiss(mActivity);
            //绑定成功，跳转到设备列表刷新状态
            ToastUtil.showShort(R.string.bind_success);
            bindPackageSuccess();
        }

        @Override
        public void useFlowPkgFail(String msg) {
            LoadingDialog.dismiss(mActivity);
            // A server message is preferred. The generic bind_fail string is shown only when it is
            // empty or null.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.bind_fail);
            }
        }

        @Override
        public void flowCardSecretPkgUseSuccess() {
            LoadingDialog.dismiss(mActivity);
            //绑定成功，跳转到设备列表刷新状态
            ToastUtil.showShort(R.string.bind_success);
            bindPackageSuccess();
        }

        @Override
        public void flowCardSecretPkgUseFail(String code, String msg) {
            LoadingDialog.dismiss(mActivity);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.bind_fail);
            }
        }

        @Override
        public void aliCloudStoragePkgEnableSuccess() {
            LoadingDialog.dismiss(mActivity);
            ToastUtil.showShort(R.string.bind_success);
            bindPackageSuccess();
        }

        @Override
        public void aliCloudStoragePkgEnableFail(String msg) {
            LoadingDialog.dismiss(mActivity);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.bind_fail);
            }
        }
    };

    /**
     * CLEAR_TOP brings an existing device list to the front and removes activities above it. The
     * extra's key and value are both "OnRefresh".
     */
    private void bindPackageSuccess() {
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    //跳转到登录页
    public void tokenErrorToLogin() {
        // Posted to the UI thread so the toast and activity launches happen there whatever thread
        // delivered the callback.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ToastUtil.showToast(mContext.getResources().getString(R.string.error_str_430));
                // The Ali account is logged out only for the non-Lenovo app. Both variants clear
                // the stored token and user id.
                if (!CommonManager.isLenovoApp(mContext.getPackageName())){
                    AliAccountHelper.logout();
                }
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intent = new Intent(mContext, LoginActivity.class);
                // The login screen depends on the app package: the Lenovo build gets
                // LenovoLoginActivity, all others LoginActivity.
                if (CommonManager.isLenovoApp(mContext.getPackageName())){
                    intent.setClass(mContext, LenovoLoginActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(intent);
                // The login activity is started before the tracked activities are finished.
                ActivityManager.getInstance().finishAllActivity();
            }
        });

    }
}
