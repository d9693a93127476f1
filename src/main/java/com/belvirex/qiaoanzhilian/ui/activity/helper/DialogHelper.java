/*
 * Builds, configures and shows the app's dialogs, bottom popups, toasts and loading overlays
 * through static factory methods, so a caller gets a ready dialog from one call. Most methods
 * construct a library dialog, decide whether back-press may cancel it, show it and return it for
 * later dismissal; a few return it unshown for the caller to display. The offline-help and
 * no-voice-prompt flows instead fetch a page URL from CloudViewModel and open CommonProblemActvity
 * with a JSON payload built by getToH5Json or getToH5JsonNoHearTipVoices, or fall back to a local
 * dialog with a feedback link. The only shared state is the static upgradeDialog, which keeps at
 * most one upgrade dialog from this helper on screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.calendar.datepicker.DayInfo;
import com.belvirex.calendar.datepicker.view.DatePickerView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.CommonUiManager;
import com.belvirex.lib_common_ui.dialog.AdvertisementLoadingDialog;
import com.belvirex.lib_common_ui.dialog.AovModeDialog;
import com.belvirex.lib_common_ui.dialog.CallPrivacyMaskingDialog;
import com.belvirex.lib_common_ui.dialog.CameraPermissionDialog;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.CommonGrayTipDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmNoWallDialog;
import com.belvirex.lib_common_ui.dialog.CustomToast;
import com.belvirex.lib_common_ui.dialog.DeleteBottomDialog;
import com.belvirex.lib_common_ui.dialog.DeleteCommonDialog;
import com.belvirex.lib_common_ui.dialog.InCentiveAdvertisingDialog;
import com.belvirex.lib_common_ui.dialog.LinkageGuidanceDialog;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.dialog.LowerPowerDialog;
import com.belvirex.lib_common_ui.dialog.NoFindHotDialog;
import com.belvirex.lib_common_ui.dialog.NoVoiceDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.OfflineHelpDialog;
import com.belvirex.lib_common_ui.dialog.SDCardExpectionDialog;
import com.belvirex.lib_common_ui.dialog.ScanFailDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.ScanQrData;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.QrCodeNoVoiceDialog;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.callback.OnCommonCallback;
import com.raldatro.lib_common_data.callback.OnCommonCallback1;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state apart from upgradeDialog; every method is static and creates or shows dialogs, so
 * call them from the main thread as Android dialogs require.
 */
public class DialogHelper {
    //默认的loading超时时间
    public static final int DIALOG_LOADING_TIME_OUT = 5000;
    /**
     * Last dialog created by upgradeDialog(Activity); kept so the next call can dismiss it before
     * showing a new one. It stays referenced after it closes until the next call replaces it.
     */
    public static UpgradeDialog upgradeDialog;

    /**
     * 通用的Dialog
     */
    public static CommonDialog commonDialog(Activity activity, String title, String message, String okText, String cancelText, boolean showCancel, NormalDialog.OnButtonCancelListener cancelListener, NormalDialog.OnButtonOkListener okListener) {

        // Only constructs the dialog; callers must call show() themselves, as showGetSsidDialog
        // and showHadDownloadTask do.
        return new CommonDialog(activity, title,
                message, okText, cancelText,
                showCancel, cancelListener, okListener);
    }

    /**
     * 获取SSID的提示Dialog
     */
    public static void showGetSsidDialog(Activity activity, NormalDialog.OnButtonOkListener okListener) {
        // The cancel listener is a no-op and showCancel is false, so only okListener reacts to the
        // user's choice.
        commonDialog(activity,
                ResUtils.getString(R.string.network_data_apply),
                ResUtils.getString(R.string.network_data_apply_tip),
                //同意
                ResUtils.getString(R.string.agree_provide),
                //取消
                ResUtils.getString(R.string.cancel),
                false,
                () -> {
                }, okListener).show();
    }

    /**
     * Yes only
     */
    public static CommonDialog1 showCommonDialog1(Activity activity, String title, String message, CommonDialog1.KnowListener knowListener) {
        // An empty string is passed as the button text, leaving the label to CommonDialog1; use
        // the overload below to set it. Cancelable, so back press closes it.
        CommonDialog1 commonDialog1 = new CommonDialog1(activity, title, message, "", knowListener);
        commonDialog1.setCancelable(true);
        commonDialog1.show();
        return commonDialog1;
    }

    /**
     * Yes only
     */
    public static CommonDialog1 showCommonDialog1(Activity activity, String title, String message, String knowString, CommonDialog1.KnowListener knowListener) {
        // Same as the overload above but with caller-chosen button text; stays cancelable by back
        // press, unlike showCommonDialog2.
        CommonDialog1 commonDialog1 = new CommonDialog1(activity, title, message, knowString, knowListener);
        commonDialog1.setCancelable(true);
        commonDialog1.show();
        return commonDialog1;
    }

    /**
     * 固件升级弹窗
     */
    public static CommonGrayTipDialog upgradeMBQDialog(Activity activity, FirmwareUpdateResponse.MainUpgrade mainUpgrade, NormalDialog.OnButtonCancelListener cancelListener, NormalDialog.OnButtonOkListener okListener) {
        // Builds the release-notes part of the message from the remark. A remark containing the
        // full-width semicolon is split on it and each piece goes on its own line, so "A；B" gives
        // "\nA\nB". A remark without it is appended as is, with no leading newline; an empty or
        // null remark adds nothing.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(mainUpgrade.getRemark()) && mainUpgrade.getRemark().contains("；")) {
            List<String> stringList = Arrays.asList(mainUpgrade.getRemark().split("；"));
            // Covers a remark made only of separators, e.g. "；", which String.split turns into an
            // empty array because trailing empty strings are dropped, so nothing is appended.
            if (!stringList.isEmpty()) {
                for (int i = 0; i < stringList.size(); i++) {
                    stringBuffer.append("\n").append(stringList.get(i));
                }
            }
        } else {
            if (!TextUtils.isEmpty(mainUpgrade.getRemark())) {
                stringBuffer.append(mainUpgrade.getRemark());
            }
        }
        // Message is the new-version label, then the target version, then the notes; e.g. target
        // "1.2.0" with remark "A；B" yields label + "1.2.0\nA\nB".
        String content = activity.getResources().getString(R.string.new_version) + mainUpgrade.getTargetVersion() + stringBuffer.toString();

        // The description resource is formatted with the integer 2 and prefixed with "* " to form
        // the footnote line.
        String tip = "* " + String.format(activity.getResources().getString(R.string.firmware_update_description), 2);

        CommonGrayTipDialog commonGrayTipDialog = new CommonGrayTipDialog(activity,
                activity.getResources().getString(R.string.firmware_update),
                content,
                tip,
                activity.getResources().getString(R.string.update_now),
                activity.getResources().getString(R.string.cancel),
                true, cancelListener, okListener);
        commonGrayTipDialog.show();
        return commonGrayTipDialog;
    }


    /**
     * Yes only
     */
    public static CommonDialog1 showCommonDialog2(Activity activity, String title, String message, String knowString, CommonDialog1.KnowListener knowListener) {
        // Identical to the button-text overload of showCommonDialog1 except it is not cancelable,
        // so the user must press the button; showSleepTipsDialog relies on this.
        CommonDialog1 commonDialog1 = new CommonDialog1(activity, title, message, knowString, knowListener);
        commonDialog1.setCancelable(false);
        commonDialog1.show();
        return commonDialog1;
    }

    public static UpgradeDialog upgradeDialog(Activity activity) {
        // Returns null when the activity is gone or closing, since a dialog cannot be attached to
        // a finishing or destroyed activity; callers must handle null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogUtils.e("upgrade", "Activity 状态无效，无法显示升级弹框");
            return null;
        }

        // Closes any upgrade dialog still showing so two never stack; a failing dismiss is only
        // logged and the new dialog is shown regardless.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            try {
                upgradeDialog.dismiss();
            } catch (Exception e) {
                LogUtils.e("upgrade", "关闭旧 Dialog 失败: " + e.getMessage());
            }
        }

        // The shared reference is replaced before showing, so the next call sees this instance.
        // Not cancelable: back press will not close it.
        upgradeDialog = new UpgradeDialog(activity);
        upgradeDialog.setCancelable(false);
        upgradeDialog.show();
        return upgradeDialog;
    }

    public static UpgradeAlgorithmDialog upgradeAlgorithmDialog(Activity activity, int type) {
        // Not cancelable; type is forwarded unchanged to UpgradeAlgorithmDialog.
        UpgradeAlgorithmDialog upgradeAlgorithmDialog = new UpgradeAlgorithmDialog(activity, type);
        upgradeAlgorithmDialog.setCancelable(false);
        upgradeAlgorithmDialog.show();
        return upgradeAlgorithmDialog;
    }


    /**
     * 联动指导
     */
    public static LinkageGuidanceDialog showLinkageGuidanceDialog(Activity activity) {
        LinkageGuidanceDialog linkageGuidanceDialog = new LinkageGuidanceDialog(activity);
        linkageGuidanceDialog.setCancelable(true);
        linkageGuidanceDialog.show();
        return linkageGuidanceDialog;
    }


    /**
     * AOV 模式
     */
    public static AovModeDialog showAovModeDialog(Activity activity, AovModeDialog.OnClickListener onClickListener, int orientation) {
        // orientation is forwarded to AovModeDialog; not cancelable, so the user must answer
        // through onClickListener.
        AovModeDialog aovModeDialog = new AovModeDialog(activity, onClickListener, orientation);
        aovModeDialog.setCancelable(false);
        aovModeDialog.show();
        return aovModeDialog;
    }

    /**
     * 自定义布局弹窗
     */
    public static CustomDialog showCustomDialog(Activity activity, @LayoutRes int layoutId, boolean canceledOnTouchOutside) {
        // Returns null without showing for a null or finishing activity; unlike upgradeDialog this
        // does not check isDestroyed.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // The canceledOnTouchOutside argument is handed to the builder's setCancelable and the
        // dialog is shown before being returned.
        CustomDialog customDialog = CustomDialog.newBuilder(activity)
                .setCustomViewId(layoutId)
                .setCancelable(canceledOnTouchOutside)
                .show();
        return customDialog;
    }


    /**
     * 隐私屏蔽
     */
    public static CallPrivacyMaskingDialog showCallPrivacyMaskingDialog(Activity activity, int needBuyStatus, CallPrivacyMaskingDialog.OnClickListener onClickListener) {
        // Not cancelable; needBuyStatus is forwarded unchanged to the dialog.
        CallPrivacyMaskingDialog callPrivacyMaskingDialog = new CallPrivacyMaskingDialog(activity, needBuyStatus, onClickListener);
        callPrivacyMaskingDialog.setCancelable(false);
        callPrivacyMaskingDialog.show();
        return callPrivacyMaskingDialog;
    }

    public static CameraTurnedOffDialog showCameraTurnedOffDialog(Activity activity, CameraTurnedOffDialog.OnClickListener onClickListener, int needBuyStatus) {
        // Cancelable, unlike the privacy-masking dialog; needBuyStatus is forwarded the same way.
        CameraTurnedOffDialog cameraTurnedOffDialog = new CameraTurnedOffDialog(activity, onClickListener, needBuyStatus);
        cameraTurnedOffDialog.setCancelable(true);
        cameraTurnedOffDialog.show();
        return cameraTurnedOffDialog;
    }

    public static void qrCodeNoVoiceDialog(Activity activity) {
        // The dialog is not returned, so callers cannot dismiss it themselves; it closes by its
        // own buttons or back press.
        QrCodeNoVoiceDialog qrCodeNoVoiceDialog = new QrCodeNoVoiceDialog(activity);
        qrCodeNoVoiceDialog.setCancelable(true);
        qrCodeNoVoiceDialog.show();
    }

    public static void noVoiceDialog(Activity activity) {
        // The click event is reported before the dialog is built, so it is recorded even if
        // showing fails.
        MainEventClsLogger.reportEvent("2", "wifi_button_no_prompt_click", "wifi");
        NoVoiceDialog noVoiceDialog = new NoVoiceDialog(activity);
        noVoiceDialog.setCancelable(true);
        noVoiceDialog.show();
    }

    public static void noFindHotDialog(Activity activity) {
        NoFindHotDialog noFindHotDialog = new NoFindHotDialog(activity);
        noFindHotDialog.setCancelable(true);
        noFindHotDialog.show();
    }

    public static void confirmNoWallDialog(Activity activity) {
        // Typed as plain Dialog since only base Dialog methods are used on it.
        Dialog confirmNoWallDialog = new ConfirmNoWallDialog(activity);
        confirmNoWallDialog.setCancelable(true);
        confirmNoWallDialog.show();
    }

    /**
     * 删除弹窗
     */
    public static DeleteCommonDialog deleteCommonDialog(Activity activity, String title, String message, DeleteCommonDialog.ClickListener clickListener) {
        DeleteCommonDialog deleteCommonDialog = new DeleteCommonDialog(activity, title, message, clickListener);
        deleteCommonDialog.setCancelable(true);
        deleteCommonDialog.show();
        return deleteCommonDialog;
    }


    public static DeleteBottomDialog deleteBottomDialog(Activity activity, String title, DeleteBottomDialog.ClickListener clickListener) {
        // Delegates with 0 for both menu values, which DeleteBottomDialog receives as is.
        return deleteBottomDialog(activity, title, 0, 0, clickListener);
    }

    public static DeleteBottomDialog deleteBottomDialog(Activity activity, String title, int firstMenu,int secondMenu, DeleteBottomDialog.ClickListener clickListener) {
        // firstMenu and secondMenu are passed straight through; cancelable by back press.
        DeleteBottomDialog deleteBottomDialog = new DeleteBottomDialog(activity, title, firstMenu,secondMenu, clickListener);
        deleteBottomDialog.setCancelable(true);
        deleteBottomDialog.show();
        return deleteBottomDialog;
    }


    /**
     * 下载任务确认对话框
     */
    public static Dialog showHadDownloadTask(Activity activity, NormalDialog.OnButtonCancelListener cancelListener, NormalDialog.OnButtonOkListener okListener) {
        // Only null is filtered; a finishing activity is not checked here.
        if (activity == null) {
            return null;
        }
        final String title = activity.getString(R.string.tips);
        final String message = activity.getString(R.string.has_download_task_start);
        final String ok = activity.getString(R.string.start_download);
        final String cancel = activity.getString(R.string.not_now_download);
        // showCancel is true here, so both the start and the not-now choice reach their listeners.
        Dialog dialog = commonDialog(activity,
                title,
                message,
                ok,
                cancel,
                true,
                cancelListener,
                okListener);
        dialog.show();
        return dialog;
    }


    /**
     * 蜂窝流量
     */
    public static CustomDialog showIsUseDataPlayDialog(Activity activity, OnCommonCallback onSetAlwaysAllow,
                                                       OnCommonCallback onAllowOnce, OnCommonCallback onCancel,
                                                       PopChain popChain) {
        // When nothing can be shown, the popup chain is advanced at once so popups queued after
        // this one are not left waiting.
        if (activity == null || activity.isFinishing()) {
            if (popChain != null) popChain.showNext();
            return null;
        }
        // Not cancelable, so the dialog closes only through one of the three buttons below, each
        // of which calls dismiss.
        CustomDialog customDialog = CustomDialog.newBuilder(activity).setCustomViewId(R.layout.dialog_use_data_play).setCancelable(false).show();
        // Every close path goes through dismiss, so this listener advances the popup chain once
        // per shown dialog.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (popChain != null) popChain.showNext();
            }
        });
        // Each button runs its callback first, then dismisses (which triggers popChain.showNext),
        // then reports its click event tagged with the activity's simple class name.
        customDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancel != null) onCancel.onCalled();
                customDialog.dismiss();
                MainEventClsLogger.reportEvent("2", "live_cloud_mobiletraffic_cancel_click", activity.getClass().getSimpleName());
            }
        });
        customDialog.findViewById(R.id.tv_always_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The always-allow preference is written only when a callback was supplied; with a
                // null onSetAlwaysAllow the button just closes the dialog.
                if (onSetAlwaysAllow != null) {
                    onSetAlwaysAllow.onCalled();
                    SharedPrefsManager.putBoolean("always_allow_data", true);
                }
                customDialog.dismiss();
                MainEventClsLogger.reportEvent("2", "live_cloud_mobiletraffic_all_click", activity.getClass().getSimpleName());
            }
        });
        customDialog.findViewById(R.id.tv_allow_once).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAllowOnce != null) onAllowOnce.onCalled();
                customDialog.dismiss();
                MainEventClsLogger.reportEvent("2", "live_cloud_mobiletraffic_once_click", activity.getClass().getSimpleName());
            }
        });
        return customDialog;
    }

    public static InCentiveAdvertisingDialog showInCentiveAdvertisingDialog(Activity activity, InCentiveAdvertisingDialog.OnClickListener onClickListener) {
        // Returned without show(); the caller decides when to display it. Not cancelable.
        InCentiveAdvertisingDialog inCentiveAdvertisingDialog = new InCentiveAdvertisingDialog(activity, onClickListener);
        inCentiveAdvertisingDialog.setCancelable(false);
        return inCentiveAdvertisingDialog;
    }

    public static AdvertisementLoadingDialog showAdvertisementLoadingDialog(Activity activity) {
        // Likewise created unshown and not cancelable, so the caller must both show and dismiss
        // it.
        AdvertisementLoadingDialog advertisementLoadingDialog = new AdvertisementLoadingDialog(activity);
        advertisementLoadingDialog.setCancelable(false);
        return advertisementLoadingDialog;
    }


    public static ScanFailDialog showScanFailDialog(Activity activity, ScanFailDialog.KnowListener knowListener) {
        // Not cancelable; the scan-failure event is reported before show().
        ScanFailDialog scanFailDialog = new ScanFailDialog(activity, knowListener);
        scanFailDialog.setCancelable(false);
        MainEventClsLogger.reportEvent("1", "scan_codes_popup_scan_failed", "scan_codes");
        scanFailDialog.show();
        return scanFailDialog;
    }

    public static SDCardExpectionDialog showSdCardExceptionDialog(Activity activity, List<String> stringList, String title, String msg, SDCardExpectionDialog.OnCancelOkListener onCancelOkListener) {
        // No setCancelable call here, so cancel behaviour is whatever SDCardExpectionDialog sets;
        // stringList, title and msg go straight to it.
        SDCardExpectionDialog sdCardExpectionDialog = new SDCardExpectionDialog(activity, stringList, title, msg, onCancelOkListener);
        sdCardExpectionDialog.show();
        return sdCardExpectionDialog;
    }

    public static LoadingNewDialog showLoadingNewDialog(Activity activity, String desc) {
        // Returned unshown and not cancelable; the caller shows it and must dismiss it.
        LoadingNewDialog loadingNewDialog = new LoadingNewDialog(activity, desc);
        loadingNewDialog.setCancelable(false);
        return loadingNewDialog;
    }


    public static LowerPowerDialog showLowerPowerDialog(Activity activity, String message) {
        // Cancelable by back press; shown before being returned.
        LowerPowerDialog lowerPowerDialog = new LowerPowerDialog(activity, message);
        lowerPowerDialog.setCancelable(true);
        lowerPowerDialog.show();
        return lowerPowerDialog;
    }


    public static Dialog showWarmingDialog(Activity activity, String message) {
        // Same LowerPowerDialog as showLowerPowerDialog, but only outside touches are blocked;
        // setCancelable is not called here.
        Dialog lowerPowerDialog = new LowerPowerDialog(activity, message);
        lowerPowerDialog.setCanceledOnTouchOutside(false);
        lowerPowerDialog.show();
        return lowerPowerDialog;
    }

    public static void showCustomToast(int type, String content, Activity activity) {
        // Pass-through to CustomToast; note the argument order puts type and content before the
        // activity.
        CustomToast.showCustomToast(type, content, activity);
    }

    /**
     * 日期选择弹窗
     */
    public static DatePickerBottomPopup showDatePickerBottomPopup(Activity activity, String title, List<String> dateList,
                                                                  OnCommonCallback1<String> callback, OnCommonCallback1<String> onMonthChange) {
        DatePickerBottomPopup datePickerBottomPopup = new DatePickerBottomPopup(activity, title, R.color.mainThemeColor);
        // Month changes are forwarded as the month string, only when onMonthChange is given.
        datePickerBottomPopup.getDatePicker().setOnMonthChangeListener(new DatePickerView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(String month) {
                if (onMonthChange != null) onMonthChange.onCalled(month);
            }
        });
        // The popup is dismissed before the callback runs, so a callback that opens another dialog
        // does so after this one has closed.
        datePickerBottomPopup.setOnItemClickListener((View view, int position, DayInfo dayInfo) -> {
            datePickerBottomPopup.dismiss();
            if (callback != null) {
                callback.onCalled(dayInfo.getDate());
            }
        });
        // Enables the close control and wires it to dismiss; closing this way calls neither
        // callback.
        datePickerBottomPopup.setClose(true);
        datePickerBottomPopup.setCloseClickListener(datePickerBottomPopup::dismiss);
        datePickerBottomPopup.show();
        return datePickerBottomPopup;
    }


    public static void showOfflineHelpDialog(Activity activity) {
        // Returns silently for a null, finishing or destroyed activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        String title = activity.getString(R.string.offline_help);
        String content = activity.getString(R.string.offline_help_content1);
        // Text is the help content in dark color followed by the feedback link in blue; e.g. a
        // 40-character content and a 10-character link give the link range [40, 50).
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(content, new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_1A1A1A)), 18);
        String router_to_feedback = activity.getString(R.string.the_router_to_feedback);
        spannableStringBuilder.append(router_to_feedback, new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.common_blue_0090FF)), 18);
        // The click and underline spans cover exactly the appended link range, from
        // content.length() to content.length() plus the link length; tapping it opens
        // FeedBackActivity.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, FeedBackActivity.class);
                activity.startActivity(intent);
            }
        }, content.length(), content.length() + router_to_feedback.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), content.length(), content.length() + router_to_feedback.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // content is passed to the constructor, then setContent supplies the styled version
        // carrying the link.
        OfflineHelpDialog offlineHelpDialog = new OfflineHelpDialog(activity, title, content);
        offlineHelpDialog.setCancelable(true);
        offlineHelpDialog.setContent(spannableStringBuilder);

        offlineHelpDialog.show();
    }

    public static void showOfflineHelpDialog1(Activity activity) {
        // Requires a live, non-null activity; no state check is made in this overload.
        String title = activity.getString(R.string.offline_help);
        String content = activity.getString(R.string.offline_help_content1);
        final String contact_customer_service = activity.getString(R.string.contact_customer_service);
        final String got_it = activity.getString(R.string.got_it);
        // Content is start-aligned; the lambda opens the customer-service chat through KfUtil.
        CommonDialog commonDialog = new CommonDialog(activity, title, content, got_it,
                contact_customer_service, false, Gravity.START,
                () -> KfUtil.getInstance().initChart("离线帮助"), null,
                false);
        commonDialog.show();
    }

    public static void showOfflineHelpDialog(Activity activity, NewDeviceInfo newDeviceInfo) {
        // Returns without action for an unusable activity or a null device.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || newDeviceInfo == null) return;
        // Three paths: devices supporting the new indicator load page "206"; others load page
        // "205" when offLineHelpNew is on; otherwise a local help dialog is shown.
        if (newDeviceInfo.supportNewIndicator()) {
            try {
                // The activity must be a ViewModelStoreOwner and LifecycleOwner (e.g. a
                // FragmentActivity); otherwise the cast throws and the catch below drops the
                // request with no dialog.
                CloudViewModel cloudViewModel =
                        new ViewModelProvider((ViewModelStoreOwner) activity).get(CloudViewModel.class);
                // The observer is bound to the activity's lifecycle, so LiveData delivers the
                // response only while the activity is started, and the page opens on each usable
                // emission.
                cloudViewModel.getUrl("206").observe((LifecycleOwner) activity, new Observer<VasPageRespone>() {
                    @Override
                    public void onChanged(VasPageRespone vasPageRespone) {
                        // A null response or empty URL is ignored, so nothing is shown on that
                        // path.
                        if (vasPageRespone != null && !Check.isEmpty(vasPageRespone.getPage_url())) {
                            String title = activity.getString(R.string.offline_help);
                            // With offLineHelpNew the page gets the full header payload from
                            // getToH5Json; otherwise only a JSON object with device_network, e.g.
                            // {"device_network":"4g"}.
                            if (ControlFunctionsHelp.INSTANCE.offLineHelpNew()) {
                                CommonProblemActvity.startWith(activity,vasPageRespone.getPage_url(), title, getToH5Json(newDeviceInfo), newDeviceInfo);
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("device_network", NewDeviceConfig.is4GDevice(newDeviceInfo)? "4g":"wifi");
                                String json = new Gson().toJson(map);
                                CommonProblemActvity.startWith(activity, vasPageRespone.getPage_url(), title, json, newDeviceInfo);
                            }
                        }
                    }
                });
            } catch (Exception ignored) {
            }
        } else {
            if (ControlFunctionsHelp.INSTANCE.offLineHelpNew()) {
                try {
                    CloudViewModel cloudViewModel =
                            new ViewModelProvider((ViewModelStoreOwner) activity).get(CloudViewModel.class);
                    // Same fetch-and-open flow as above, using page "205" and always the full
                    // payload.
                    cloudViewModel.getUrl("205").observe((LifecycleOwner) activity, new Observer<VasPageRespone>() {
                        @Override
                        public void onChanged(VasPageRespone vasPageRespone) {
                            if (vasPageRespone != null && !Check.isEmpty(vasPageRespone.getPage_url())) {
                               String title = activity.getString(R.string.offline_help);
                                CommonProblemActvity.startWith(activity, vasPageRespone.getPage_url(), title, getToH5Json(newDeviceInfo), newDeviceInfo);
                            }
                        }
                    });
                } catch (Exception ignored) {
                }
            } else {
                String title = activity.getString(R.string.offline_help);
                String content;
                // Door-lock devices get their own help text; all others share the default content.
                if (DeviceConfig.isLockDoor(newDeviceInfo)) {
                    content = activity.getString(R.string.lock_offline_help_content);
                }else{
                    content = activity.getString(R.string.offline_help_content1);
                }

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(content, new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_1A1A1A)), 18);
                String router_to_feedback = activity.getString(R.string.the_router_to_feedback);
                // Unlike the one-argument overload, the link text gets no color span; its color
                // comes from the UnderlineSpan below.
                spannableStringBuilder.append(router_to_feedback);
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(activity, FeedBackActivity.class);
                        activity.startActivity(intent);
                    }
                }, content.length(), content.length() + router_to_feedback.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Overriding updateDrawState paints the underlined link in the theme color after
                // the default underline styling is applied.
                spannableStringBuilder.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(activity,R.color.mainThemeColor));
                    }
                }, content.length(), content.length() + router_to_feedback.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                OfflineHelpDialog offlineHelpDialog = new OfflineHelpDialog(activity, title, content);
                offlineHelpDialog.setCancelable(true);
                offlineHelpDialog.setContent(spannableStringBuilder);
                offlineHelpDialog.show();
            }
        }
    }

    public static String getToH5Json(NewDeviceInfo newDeviceInfo) {
        // Assembles the header fields the help page receives (device uid, sequence number, token,
        // user id, app id, app version, phone model, language), then serialises the whole bean
        // with Gson.
        PassToJsPayResultBean passToJsPayResultBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean headerBean = new PassToJsPayResultBean.HeaderBean();
        headerBean.setDevice_list(newDeviceInfo.getUId());
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());
        passToJsPayResultBean.setHeader(headerBean);

        Map<String, Object> map = new HashMap<>();
        // device_network is "4g" for 4G devices and "wifi" otherwise.
        passToJsPayResultBean.setDevice_network(NewDeviceConfig.is4GDevice(newDeviceInfo) ? "4g" : "wifi");
        boolean blueState = SharedPrefsManager.getBoolean("blueState", false);
        // canSwitchWifi reflects the device only when the "blueState" preference is true; with it
        // false or absent the page always gets false.
        if (blueState) {
            passToJsPayResultBean.setCanSwitchWifi(newDeviceInfo.getcanSwitchWifi());
        } else {
            passToJsPayResultBean.setCanSwitchWifi(false);
        }
        Gson gson=new Gson();
        String toH5Json= gson.toJson(passToJsPayResultBean);
        return toH5Json;
    }


    /**
     * Same header as getToH5Json but keyed by a raw device id, with device_network fixed to "wifi"
     * and indicator_type set to type.
     */
    public static String getToH5JsonNoHearTipVoices(String deviceId, int type) {
        PassToJsPayResultBean passToJsPayResultBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean headerBean = new PassToJsPayResultBean.HeaderBean();
        headerBean.setDevice_list(deviceId);
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());
        passToJsPayResultBean.setHeader(headerBean);
        passToJsPayResultBean.setDevice_network("wifi");
        passToJsPayResultBean.setIndicator_type(type);
        Gson gson=new Gson();
        String toH5Json= gson.toJson(passToJsPayResultBean);
        return toH5Json;
    }

    public static void noHearTipVoicesDialog(Activity activity, ScanQrData scanQrData) {
        // Returns silently for an unusable activity; a cast failure in the try block is also
        // swallowed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        try {
            CloudViewModel cloudViewModel =
                    new ViewModelProvider((ViewModelStoreOwner) activity).get(CloudViewModel.class);
            // Page key "207"; the response drives navigation the same way as in the offline-help
            // flow.
            cloudViewModel.getUrl("207").observe((LifecycleOwner) activity, new Observer<VasPageRespone>() {
                @Override
                public void onChanged(VasPageRespone vasPageRespone) {
                    if (vasPageRespone != null && !Check.isEmpty(vasPageRespone.getPage_url())) {
                        String title = activity.getString(R.string.no_heard_voice);

                        // index2_function "4" or "7" sends indicator type 1; any other value sends
                        // 0. scanQrData and its function field must be non-null, since this runs
                        // inside the observer, outside the try block.
                        if (scanQrData.getIndex2_function().equals("4")
                                || scanQrData.getIndex2_function().equals("7")
                        ) {
                            CommonProblemActvity.startNoHearTipVoices(activity, vasPageRespone.getPage_url(), title, getToH5JsonNoHearTipVoices(scanQrData.getDeviceId(), 1), scanQrData);
                        }else{
                            CommonProblemActvity.startNoHearTipVoices(activity, vasPageRespone.getPage_url(), title, getToH5JsonNoHearTipVoices(scanQrData.getDeviceId(), 0), scanQrData);
                        }
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * 相机权限弹窗
     */
    public static void cameraPermissionDialog(Activity activity, CameraPermissionDialog.OnclickListener onclickListener) {
        // Cancelable and not returned, so callers react only through onclickListener.
        CameraPermissionDialog cameraPermissionDialog = new CameraPermissionDialog(activity, onclickListener);
        cameraPermissionDialog.setCancelable(true);
        cameraPermissionDialog.show();
    }

    public static CommonDialog1 showSleepTipsDialog(Activity activity, CommonDialog1.KnowListener knowListener) {
        // Returns null for an unusable activity so callers can tell nothing was shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            return null;
        }
        // Built via showCommonDialog2, so it is not cancelable and the user must tap the
        // acknowledge button; the wrapping lambda tolerates a null knowListener.
        CommonDialog1 commonDialog = showCommonDialog2(activity, ResUtils.getString(R.string.sleep_tips_title),
                ResUtils.getString(R.string.ling_sleep_tips_tips_content),
                ResUtils.getString(R.string.iknow), () -> {
                    if (knowListener != null) {
                        knowListener.clickKnow();
                    }
                });
        return commonDialog;
    }

    /***
     * 超时隐藏且无其他操作
     * @param activity 当前页面
     */
    public static void showToDismissDialog(FragmentActivity activity, String msg) {
        // The loading dialog is closed after DIALOG_LOADING_TIME_OUT (5000 ms) on the main
        // handler, whether or not anything dismissed it earlier.
        LoadingDialog.show(activity, msg);
        CommonUiManager.getMainHandler().postDelayed(() -> {
            LoadingDialog.dismiss(activity);
        }, DIALOG_LOADING_TIME_OUT);
    }

    /***
     * 超时 执行 Runnable
     * @param activity 当前页面
     */
    public static void showToTimeoutDialog(FragmentActivity activity, String msg, Runnable runnable) {
        // Waits twice the default timeout, 10000 ms, then runs the runnable; the loading dialog is
        // not dismissed here, so the runnable or caller must close it.
        LoadingDialog.show(activity, msg);
        CommonUiManager.getMainHandler().postDelayed(runnable, DIALOG_LOADING_TIME_OUT * 2);
    }
}
