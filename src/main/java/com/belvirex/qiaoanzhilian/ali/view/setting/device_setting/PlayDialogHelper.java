/*
 * Queues start-up pop-up dialogs for one device on a FragmentActivity and, when the user accepts
 * an offer, binds a service package and reopens the device list. PopUpFrame is the entry point.
 * When show is true for a 4G device, it may queue a stored QR-code dialog. Otherwise it may queue
 * a one-time cloud-storage dialog, ask GetOneUnusedPkgPresenterImpl for an unused package, and
 * query an idle call package through TweCallPresenterImpl. Those requests answer through the
 * callback field and the TweCallView methods, which add dialogs to the same PopWinQueue and call
 * startPopup again, so they rely on mQueue already being set by PopUpFrame. Each queued dialog
 * calls popChain.showNext when dismissed, which lets the queue move on.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.FcUserPkgInfo;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse.VasPkgInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import java.text.ParseException;

/**
 * Implements TweCallView so that queryIdleTweCallPkgInfo can pass this object as the view and
 * receive the idle call package result in getIdleTweCallPkgSuccess.
 */
public class PlayDialogHelper implements TweCallView {
    /**
     * Set by PopUpFrame and then reused by every later asynchronous result, which queues its
     * dialog here and restarts the queue.
     */
    private PopWinQueue mQueue;

    private FragmentActivity activity;
    /**
     * Each idlePackBin overload replaces this with a new presenter, and the bind handlers in the
     * dialogs use whichever instance is current; the call-package path creates one only when it is
     * still null.
     */
    public GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;
    private NewDeviceInfo mDeviceInfo;
    private TweCallPresenter mTweCallPresenter;

    /**
     * Only stores the device and activity; no request or dialog starts until PopUpFrame is called.
     */
    public PlayDialogHelper(NewDeviceInfo deviceInfo, FragmentActivity activity) {
        this.activity = activity;
        mDeviceInfo = deviceInfo;
    }

    public void PopUpFrame(boolean show, PopWinQueue queue) {
        // With no device, nothing is queued and the queue is not started.
        if (mDeviceInfo == null) {
            return;
        }

        mQueue = queue;
        // The else branch runs whenever show is false or the device is not 4G, so the QR-code and
        // cloud/package offers never both come from one call.
        if (show && DeviceConfig.is4GDevice(mDeviceInfo)) {
            // Reads the QR-code text saved under "ResultQrCode"; an empty value queues nothing.
            String result = SharedPrefsManager.getString("ResultQrCode", "");
            // checkUid returns true when the uid in the text belongs to another device, so the
            // dialog is queued only for a matching uid or on the Ali platform.
            if (!TextUtils.isEmpty(result) && !checkUid(result)) {
                // Both sides of the square bitmap use 200 dp in pixels; for example, at a density
                // of 3 that is 600 by 600.
                int twoDimensionCodeSize = (int) MainUtil.dip2px(activity, 200);
                Bitmap erweimaBitmap = EncodingUtils.createQRCode(result,
                        twoDimensionCodeSize, twoDimensionCodeSize, null);
                // The builder runs only when the queue reaches it, so the bitmap and text are
                // captured now and shown later.
                mQueue.addBuilder(new SimpleDialogBuilder((o, popChain) -> {
                    FourGQrCodeDialog qrCodeDialog = new FourGQrCodeDialog(activity, result, erweimaBitmap, mDeviceInfo);
                    qrCodeDialog.setButtonOkListener(view -> ViewToBitmap.saveErweima(view, mDeviceInfo.getDeviceid(), activity));
                    Dialog dialog = qrCodeDialog.showUnattendedDialog(activity);
                    // Without this listener the chain would stop after this dialog and later
                    // queued dialogs would never appear.
                    dialog.setOnDismissListener(dialog1 -> popChain.showNext());
                    // Clearing the stored text once the dialog is shown stops the same QR code
                    // from popping up on the next call.
                    SharedPrefsManager.putString("ResultQrCode", "");
                }) {
                    @Override
                    public String getName() {
                        return "FourGQrCodeDialog";
                    }
                });
            }

        } else {
            if (defaultShowCloud()) {
                // Only the user's own device can get the red-package variant; for shared devices
                // it stays false.
                boolean isRedPkg = false;
                if (mDeviceInfo.selfDevice()) {
                    isRedPkg = showRedPkg();
                }
                // A final copy is needed for capture by the lambda below.
                boolean finalIsRedPkg = isRedPkg;
                // CSDisplay is compared ignoring case: "UN_OPEN" leads to the one-time dialog or a
                // package lookup, "EXPIRED" leads to a package lookup, and any other value adds
                // nothing here.
                if (!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        // The flag reads true until the dialog below has been built once, after
                        // which later calls take the package-lookup path instead.
                        boolean cloud_first = (boolean) SharedPreferencesUtil.getInstance().getParam(activity,
                                "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
                        if (cloud_first) {

                            mQueue.addBuilder(new SimpleDialogBuilder((o, popChain) -> {
                                CloudStorageDialog dialog = new CloudStorageDialog(activity, finalIsRedPkg);
                                dialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                                    @Override
                                    public void onClick() {
                                        // The red-package test is evaluated again at click time
                                        // rather than reusing finalIsRedPkg, so it reflects the
                                        // device state when the user taps.
                                        if (mDeviceInfo.selfDevice() && showRedPkg()) {
                                            VasProvisionModelImpl.getInstance().vasOpenDetail(activity, mDeviceInfo, true, null, false);
                                        } else {
                                            toBuyCloudActivity();
                                        }
                                        EventTracer.typeUmeng().eventId("activation_popup_type_click").trace();
                                    }

                                    @Override
                                    public void onCloseBtnClick() {
                                        EventTracer.typeUmeng().eventId("activation_popup_close").trace();
                                    }
                                });
                                Dialog dialogs = dialog.showUnattendedDialog(activity);
                                dialogs.setOnDismissListener(dialog1 -> popChain.showNext());
                                // Writing false here, when the dialog is built, makes the
                                // marketing dialog a one-time pop-up for as long as this
                                // preference keeps its value.
                                SharedPreferencesUtil.getInstance().setData(activity,
                                        "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);
                            }) {
                                @Override
                                public String getName() {
                                    return "MarketingOperation";
                                }
                            });
                        } else {
                            // The branch chooses between two overloads: idlePackBin(false) needs
                            // the device to be online but skips the in-spirit check, while
                            // idlePackBin() returns early for in-spirit devices and also needs the
                            // device to be online.
                            boolean cowelf = CommonManager.isCowelf();
                            if (cowelf) {
                                idlePackBin(false);
                            } else {
                                idlePackBin();
                            }
                        }
                    } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        boolean cowelf = CommonManager.isCowelf();
                        if (cowelf) {
                            idlePackBin(false);
                        } else {
                            idlePackBin();
                        }
                    }
                }
            }
            // This check runs independently of defaultShowCloud, so a device can trigger a second
            // unused-package lookup here; with isCowelf, passing true requests it even when the
            // device is offline.
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                boolean cowelf = CommonManager.isCowelf();
                if (cowelf) {
                    idlePackBin(true);
                } else {
                    idlePackBin();
                }
            }
            // This call is asynchronous; any dialog it leads to is queued later in
            // getIdleTweCallPkgSuccess, not before the startPopup below.
            if (mDeviceInfo.supportTweCall()) {
                queryIdleTweCallPkgInfo();
            }

        }

        // Starts the queue with whatever was added synchronously above; results that arrive later
        // call startPopup themselves.
        mQueue.startPopup();
    }

    /**
     * True only when the claim flag is the text "true" (any case) and CSDisplay reports cloud
     * service not yet opened.
     */
    private boolean showRedPkg() {
        return "true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay());
    }


    /**
     * Requires a device that is not in local mode, has cloud storage enabled in the app, supports
     * cloud function and is not panoramic. The app-level default then decides, and a shared device
     * must also hold cloud-storage permission.
     */
    private boolean defaultShowCloud() {
        if (mDeviceInfo != null
                && !mDeviceInfo.isLocalMode()
                && CommonManager.isOpenCloudStorage()
                && !DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)
                && !DeviceConfig.panoDevice(mDeviceInfo)) {
            if (mDeviceInfo.selfDevice()) {
                return CommonManager.isDefaultShowCloudStorage(activity.getPackageName());
            } else {
                if (mDeviceInfo.hasCloudStoragePermission() && CommonManager.isDefaultShowCloudStorage(activity.getPackageName())) {
                    return true;
                }
                return false;
            }

        } else {
            return false;
        }
    }


    /**
     * Offline devices are skipped; a new presenter is created for each query with this helper as
     * its view.
     */
    private void queryIdleTweCallPkgInfo() {
        if (mDeviceInfo.isDeviceOnline()) {
            mTweCallPresenter = new TweCallPresenterImpl(this);
            mTweCallPresenter.getIdleTweCallPkg(mDeviceInfo.getUId());
        }
    }

    /**
     * Call package status and failure results are ignored here, so they produce no dialog or
     * toast.
     */
    @Override
    public void getTweCallPkgStatusSuccess(@Nullable TweCallPkgInfo.Data data) {

    }

    @Override
    public void getTweCallPkgStatusFailed() {

    }

    @Override
    public void getIdleTweCallPkgSuccess(@Nullable TweCallIdlePkgInfo mResponse) {
        if (mResponse != null && mResponse.getData() != null
                && !TextUtils.isEmpty(mResponse.getData().getSubscribeId())) {
            String name = mResponse.getData().getVasPkgName();
            String remainderDay = mResponse.getData().getDuration();
            // For example, a duration of "30" with unit "1" gives the remaining-days text followed
            // by "30" and the month string.
            String remainderDayValue = activity.getResources().getString(R.string.remaining_days)
                    + remainderDay + getTimeUnit(mResponse.getData().getDurationUnit());

            mQueue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                @Override
                public void buildDialog(@Nullable Object o, @NonNull PopChain popChain) {
                    IdlePackBindDialog idlePackBindDialog = new IdlePackBindDialog(activity);
                    Dialog dialog = idlePackBindDialog.showDialog("3",
                            name, remainderDayValue, remainderDay);
                    // If the dialog returns no Dialog, the chain moves on at once so the queue
                    // does not stall.
                    if (dialog == null) {
                        popChain.showNext();
                    } else {
                        dialog.setOnDismissListener(dialog1 -> popChain.showNext());
                        idlePackBindDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                            @Override
                            public void onRightBtnClick() {
                                // The loading dialog stays up until one of the callback's result
                                // handlers dismisses it.
                                LoadingDialog.show(activity, LoadingConfig.create(activity.getResources().getString(R.string.dialog_loading_binding), true));
                                boolean isAliPlatform = mDeviceInfo.isPlatformAli();
                                // This path can run without idlePackBin ever having created a
                                // presenter, so one is created on demand.
                                if (getOneUnusedPkgPresenter == null) {
                                    getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
                                }
                                // Here the third argument to vasOpenV2 is the device's platform
                                // flag, and the outcome reaches the shared callback.
                                getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(), mResponse.getData().getSubscribeId(), isAliPlatform, callback);
                            }

                            @Override
                            public void onLeftBtnClick() {
                            }
                        });
                    }
                }
            }) {
                @Override
                public String getName() {
                    return "MarketingOperation";
                }
            });
            // This result arrives after PopUpFrame has started the queue, so the queue is started
            // again to show the new dialog.
            mQueue.startPopup();

        }
    }

    @Override
    public void getIdleTweCallPkgFailed() {

    }

    @Override
    public void judgeToken(String msg) {

    }

    @Override
    public void showErrMessage(Throwable e) {

    }

    /**
     * Returns true when the QR text names another device. On the Ali platform it is never a
     * mismatch. Otherwise the text before the first "&" has its whitespace removed and goes
     * through specialUnicode before being compared; for example, "AB 12&x" yields "AB12". A text
     * such as "&&" splits to an empty array and counts as no mismatch.
     */
    private boolean checkUid(String result) {
        if (mDeviceInfo.isPlatformAli())
            return false;
        String[] split = result.split("&");
        if (split.length > 0) {
            String uID = split[0];
            uID = CommonUtil.specialUnicode(uID.replaceAll("\\s", "").trim());
            if (!TextUtils.equals(mDeviceInfo.getUId(), uID)) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * An empty value or "0" gives days, "1" gives months, and any other value, such as "2", gives
     * years.
     */
    private String getTimeUnit(String durationUnit) {
        if (TextUtils.isEmpty(durationUnit)) {
            return activity.getString(R.string.day);
        }
        if (durationUnit.equals("0")) {
            return activity.getString(R.string.day);
        } else if (durationUnit.equals("1")) {
            return activity.getString(R.string.month);
        } else {
            return activity.getString(R.string.year);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with the "OnRefresh" extra returns to the device list, finishing the
     * activities above an existing instance of it.
     */
    private void bindPackageSuccess() {
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        activity.startActivity(intent);
    }


    /**
     * Returns without a request for in-spirit devices or offline devices; otherwise it replaces
     * the presenter and looks up one unused package by device id and ICCID.
     */
    public void idlePackBin() {
        if (mDeviceInfo.isInSpiritDevice()) {
            return;
        }
        if (mDeviceInfo.isDeviceOnline()) {
            getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
            getOneUnusedPkgPresenter.getOneUnusedPkg(mDeviceInfo.getDeviceid(), mDeviceInfo.getICCID(), callback);
        }
    }


    /**
     * One callback instance serves every presenter request in this helper. Each bind or enable
     * result dismisses the loading dialog and toasts. Success results then reopen the device list,
     * and failure results show the server message or a fallback string. onTokenError and
     * getOneUnusedPkgFail do nothing.
     */
    public GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack callback = new GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack() {
        @Override
        public void aliCloudStoragePkgEnableSuccess() {
            LoadingDialog.dismiss(activity);
            ToastUtil.showShort(R.string.bind_success);
            bindPackageSuccess();
        }

        @Override
        public void aliCloudStoragePkgEnableFail(String errorMsg) {
            LoadingDialog.dismiss(activity);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showShort(errorMsg);
            } else {
                ToastUtil.showShort(R.string.bind_fail);
            }
        }

        @Override
        public void onTokenError() {

        }

        // The flow-card user package takes priority over the VAS package; if both are null, the
        // dialog is queued with empty texts.
        @Override
        public void getOneUnusedPkgSuccess(FcUserPkgInfo fcUserPkgInfo, VasPkgInfo mVasPackageInfo, String type) {
            String name = "";
            String endTime = "";
            String remainderDay = "";
            if (fcUserPkgInfo != null) {
                name = fcUserPkgInfo.getProduct_name();
                remainderDay = String.valueOf(fcUserPkgInfo.getPkg_left_day());
                try {
                    // A ParseException from the conversion is printed and leaves endTime empty.
                    if (!TextUtils.isEmpty(String.valueOf(fcUserPkgInfo.getCreate_time()))) {
                        endTime = TimeUtil.convertGMT(String.valueOf(fcUserPkgInfo.getCreate_time()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (mVasPackageInfo != null) {
                name = mVasPackageInfo.getVas_pkg_name();
                endTime = mVasPackageInfo.getExpire_time();
                remainderDay = mVasPackageInfo.getLeft_days();
            }
            if (!TextUtils.isEmpty(endTime)) {
                // Only the text before the first space is kept, so a date followed by a time keeps
                // just the date; a value made only of spaces splits to an empty array and becomes
                // empty.
                String[] split = endTime.split(" ");
                if (split.length > 0) {
                    endTime = split[0];
                } else {
                    endTime = "";
                }
            }
            // Final copies are needed for capture by the anonymous builder.
            String finalRemainderDay = remainderDay;
            String finalEndTime = endTime;
            String finalName = name;
            mQueue.addBuilder(new SimpleDialogBuilder(new BuildDialogCallBack() {
                @Override
                public void buildDialog(@Nullable Object o, @NonNull PopChain popChain) {
                    IdlePackBindDialog idlePackBindDialog = new IdlePackBindDialog(activity);
                    // The type received from the presenter is passed straight to the dialog, which
                    // uses it to choose its layout.
                    Dialog dialog = idlePackBindDialog.showDialog(type,
                            finalName, finalEndTime, finalRemainderDay);
                    if (dialog == null) {
                        popChain.showNext();
                    } else {
                        dialog.setOnDismissListener(dialog1 -> popChain.showNext());
                        idlePackBindDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                            @Override
                            public void onRightBtnClick() {
                                // 绑定
                                if (mVasPackageInfo != null) {
                                    // VAS types "4", "0", "15" and "6" take the cloud-package
                                    // paths below; any other type is bound with useFlowCardPkg.
                                    if ("4".equals(mVasPackageInfo.getVas_type()) || "0".equals(mVasPackageInfo.getVas_type())
                                            || "15".equals(mVasPackageInfo.getVas_type()) || "6".equals(mVasPackageInfo.getVas_type())
                                    ) {
                                        // With no device model, the tap is ignored before any
                                        // loading dialog appears.
                                        if (mDeviceInfo.getDeviceModel() == null)
                                            return;
                                        LoadingDialog.show(activity, activity.getResources().getString(R.string.dialog_loading_binding));
                                        // A type "4" package that cannot be transferred and
                                        // already names a device is enabled on that package's own
                                        // device id, not on this device's uid.
                                        if ("4".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer() && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {
                                            getOneUnusedPkgPresenter.aliCloudStoragePkgEnable(mVasPackageInfo.getDevice_id(),
                                                    mVasPackageInfo.getSubscribe_id(), callback);
                                        } else {
                                            boolean isTransfer = false;
                                            // Transfer is requested only on the Ali platform;
                                            // elsewhere vasOpenV2 always gets false.
                                            if (mDeviceInfo.isPlatformAli()) {
                                                isTransfer = mVasPackageInfo.isCanTransfer();
                                            }

                                            getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(),
                                                    mVasPackageInfo.getSubscribe_id(), isTransfer, callback);
                                        }
                                    } else {
                                        LoadingDialog.show(activity, LoadingConfig.create(activity.getResources().getString(R.string.dialog_loading_binding), true));
                                        getOneUnusedPkgPresenter.useFlowCardPkg(mDeviceInfo.getUId(),
                                                mVasPackageInfo.getSubscribe_id(), callback);
                                    }
                                } else if (fcUserPkgInfo != null) {
                                    // A flow-card user package is bound by its numeric package id,
                                    // converted to text.
                                    LoadingDialog.show(activity, LoadingConfig.create(activity.getResources().getString(R.string.dialog_loading_binding), true));
                                    getOneUnusedPkgPresenter.useFlowPkg(mDeviceInfo.getUId(), String.valueOf(fcUserPkgInfo.getPkg_id()), callback);
                                }
                            }

                            @Override
                            public void onLeftBtnClick() {
                            }
                        });
                    }
                }
            }) {
                @Override
                public String getName() {
                    return "MarketingOperation";
                }
            });
            // This runs after PopUpFrame has started the queue, so the queue is restarted to show
            // the dialog just added.
            mQueue.startPopup();
        }

        @Override
        public void getOneUnusedPkgFail() {

        }

        @Override
        public void onBindSuccess(String uid) {
            LoadingDialog.dismiss(activity);
            ToastUtil.showShort(R.string.bind_success);
            bindPackageSuccess();
        }

        @Override
        public void onBindFailed() {
            LoadingDialog.dismiss(activity);
            ToastUtil.showShort(R.string.toast_get_data_failed);
        }

        @Override
        public void onBindResultOther(String msg) {
            LoadingDialog.dismiss(activity);
            ToastUtil.showShort(msg);
        }

        @Override
        public void flowCardSecretPkgUseSuccess() {
            LoadingDialog.dismiss(activity);
            ToastUtil.showShort(R.string.bind_success);
            bindPackageSuccess();
        }

        @Override
        public void flowCardSecretPkgUseFail(String code, String msg) {
            LoadingDialog.dismiss(activity);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.bind_fail);
            }
        }

        @Override
        public void useFlowPkgSuccess() {
            LoadingDialog.dismiss(activity);
            ToastUtil.showShort(R.string.bind_success);
            bindPackageSuccess();
        }

        @Override
        public void useFlowPkgFail(String msg) {
            LoadingDialog.dismiss(activity);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.bind_fail);
            }
        }
    };


    /**
     * Unlike the overload without arguments, this one has no in-spirit check, and checkPermission
     * set to true requests a package even for an offline device.
     */
    public void idlePackBin(boolean checkPermission) {
        boolean isOnline = mDeviceInfo.isDeviceOnline();
        if (isOnline || checkPermission) {
            getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
            getOneUnusedPkgPresenter.getOneUnusedPkg(mDeviceInfo.getDeviceid(), mDeviceInfo.getICCID(), callback);
        }
    }


    /**
     * 进入购买云存储页面
     */
    public void toBuyCloudActivity() {
        // Nothing happens without a device or with an empty CSDisplay. "OLD_CS" (any case) opens
        // CloudCardActivity with page_type "2"; any other type marks the buy guide as "OPEN" on
        // the device object before routing to the purchase page.
        if ((null != mDeviceInfo) && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                Intent cardIntent = new Intent(activity, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                cardIntent.putExtras(bundle);
                activity.startActivity(cardIntent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(activity, mDeviceInfo, false);
            }
        }
    }
}
