/*
 * Runs the SD card settings screen. initAdapter builds the SDCardSettingAdapter that talks to the
 * device, and initView sets which rows are visible from the device's capabilities. Capacity and
 * format results come back through the callbacks and become status text, capacity figures and
 * dialogs. The adapter and this interactor share state through SDCardSettingEntity: the flags
 * mSDCardIsGet, mSDCardExist, isSetSdCard and isFormatSd, plus the sizes. Formatting goes from a
 * confirmation dialog to showWaitFormatDialog and doSDCardFormat, and then to
 * sdcardFormatCallback, which closes the wait dialog and forwards most results to the activity.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.util.Check;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Serves as the screen's function handler and also as the callback target of the adapter, which
 * receives this instance in initAdapter.
 */
public class SDCardSettingInteractor extends BaseInteractor implements SDCardSettingFunction, SDCardWrapperCallback {
    private FragmentActivity mActivity;

    private SDCardSettingEntity mEntity;
    private SDCardUserInterface mInterface;
    /**
     * showWaitFormatDialog posts this runnable 5000 ms after the wait dialog appears. If it fires,
     * the loading dialog is closed and a connection timeout toast is shown. The dialog's dismiss
     * listener removes it when the dialog closes earlier.
     */
    public Runnable runnableTimeOut = new Runnable() {
        @Override
        public void run() {
            LoadingDialog.dismiss(mActivity);
            ToastUtil.showShort(R.string.device_connect_time_out);
        }
    };
    /**
     * Uses the no-argument constructor, so it binds to the looper of the thread that builds the
     * interactor, and the timeout runs on that thread.
     */
    public Handler handler = new Handler();
    private SDCardActivityCallback mCallback;
    private SDCardSettingAdapter mAdapter;

    public SDCardSettingInteractor(FragmentActivity activity, SDCardSettingEntity entity, SDCardUserInterface inter) {
        this.mActivity = activity;
        this.mEntity = entity;
        this.mInterface = inter;
        // The activity must implement SDCardActivityCallback, otherwise this cast throws
        // ClassCastException during construction. Several format results are forwarded through
        // this reference.
        mCallback = (SDCardActivityCallback) activity;

    }

    @Override
    public BasePlatformAdapter initAdapter() {
        // Must run before querySDCard, doSDCardFormat, getSDCardFormatProgress or setRecordPlan,
        // because each of those calls through mAdapter.
        mAdapter = new SDCardSettingAdapter(mActivity, mEntity, this);

        return mAdapter;
    }

    /**
     * Later blocks override earlier ones, so the order matters. For example, a device that
     * supports the event or full-day record-mode setting ends with record_time_rl GONE even if the
     * local-mode or S1 check made it VISIBLE.
     */
    public void initView() {
        //初始化标题
        if (CommonManager.isF360App(mActivity.getPackageName())) {
            mInterface.titleName.setText(R.string.memory_card_status);
        } else {
            mInterface.titleName.setText(R.string.sd_card_set);
        }

        ResUtils.setCompoundDrawableLeft(mActivity,mInterface.function_tv,R.mipmap.icon_question_gray, CommonUtil.dp2px(16),CommonUtil.dp2px(16));

        if (CommonManager.isEscan(AApplication.getInstance().getPackageName()) || CommonManager.isFingertip(AApplication.getInstance().getPackageName())){
            // Builds a single-state ColorStateList so the question icon is tinted with the toolbar
            // title color while enabled. This only happens for those two app package variants.
            int[][] states = new int[1][1];
            states[0] = new int[]{android.R.attr.state_enabled};
            int[] colors = new int[1];
            colors[0] = ResUtils.getColor(R.color.toolbar_title_bg);
            ColorStateList myList = new ColorStateList(states, colors);
            mInterface.function_tv.setCompoundDrawableTintList(myList);
        }
        ((ViewGroup.MarginLayoutParams)mInterface.function_fl.getLayoutParams()).setMargins(0,0, CommonUtil.dp2px(20f),0);

        mInterface.function_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此处从共享的Activity ViewModel中，获得CloudViewModel
                try {
                    // The provider is scoped to the activity, so the CloudViewModel instance is
                    // shared across the screen. Each click registers another observer on the
                    // LiveData returned for "211", tied to the activity lifecycle. Any exception
                    // is swallowed, so a failure makes the click do nothing.
                    ViewModelProvider provider = new ViewModelProvider( mActivity);
                    provider.get(CloudViewModel.class).getUrl("211").observe(mActivity, new Observer<VasPageRespone>() {
                        @Override
                        public void onChanged(VasPageRespone vasPageRespone) {
                            // Opens the web page only when a response arrives with a non-empty
                            // page URL. A null response or an empty URL is ignored.
                            if (vasPageRespone != null && !Check.isEmpty(vasPageRespone.getPage_url())){
                                Router.jumpWeb(mActivity,vasPageRespone.getPage_url());
                            }
                        }
                    });
                }catch (Exception ignored){

                }
            }
        });

        // In local mode the help entry is hidden and the record time row is not touched here.
        // Otherwise S1 models hide that row and the other models show it.
        if (mEntity.mSetting.mDevice.isLocalMode()) {
            mInterface.function_tv.setVisibility(View.INVISIBLE);
        } else {
            if (mEntity.mSetting.mDevice != null && DeviceConfig.isS1Device(mEntity.mSetting.mDevice.getDeviceModel())) {
                mInterface.record_time_rl.setVisibility(View.GONE);
            } else {
                mInterface.record_time_rl.setVisibility(View.VISIBLE);
            }
            mInterface.function_tv.setVisibility(View.VISIBLE);

        }
        // The resolution text is filled during initView only in local mode.
        if (mEntity.mSetting.mLocalMode) {
            setRecordQuality();
        }
        /*新定义初始化录制模式*/
        if (DeviceConfig.supportEventVideoFullDayVideoSet(mEntity.mSetting.mDevice)) {
            mInterface.enterItemRecordMode.setVisibility(View.VISIBLE);
            mInterface.record_time_rl.setVisibility(View.GONE);
        } else {
            mInterface.enterItemRecordMode.setVisibility(View.GONE);
            if (DeviceConfig.showVideoTime(mEntity.mSetting.mDevice)) {
                mInterface.record_time_rl.setVisibility(View.VISIBLE);
            } else {
                mInterface.record_time_rl.setVisibility(View.GONE);
            }
        }
        // Devices that support predistribution show the status row instead of the progress frame.
        if (DeviceConfig.supportPredistribution(mEntity.mSetting.mDevice)) {
            mInterface.fl_progress.setVisibility(View.GONE);
            mInterface.rl_sd_status.setVisibility(View.VISIBLE);
        } else {
            mInterface.fl_progress.setVisibility(View.VISIBLE);
            mInterface.rl_sd_status.setVisibility(View.GONE);
        }

        /*检测部标录像是否有效*/
        if (!mEntity.mSetting.mDevice.getSoftwareFramework()) {
            if (DeviceConfig.isSupportVideoMarkRed(mEntity.mSetting.mDevice)) {
                /*新定义设备部标录像，先隐藏录像*/
                if (DeviceConfig.supportEventVideoFullDayVideoSet(mEntity.mSetting.mDevice)) {
                    mInterface.rl_video_mark_red.setVisibility(View.GONE);
                } else {
                    mInterface.rl_video_mark_red.setVisibility(View.VISIBLE);
                }

            } else {
                mInterface.rl_video_mark_red.setVisibility(View.GONE);
            }
        } else {
            mInterface.rl_video_mark_red.setVisibility(View.GONE);
        }

        //隐藏sd卡总容量和sd卡剩余容量
        mInterface.rl_sd_remaining_capacity.setVisibility(View.GONE);
        mInterface.rl_sd_total_capacity.setVisibility(View.GONE);

        setVideoMarkRedUI();
    }

    /*sdcardFeature为2且容量小于等于64G时，容量需乘以4*/
    private boolean isShow4XSdCapacity(float total_size) {
        NewDeviceInfo deviceInfo = mEntity.mSetting.mDevice;
        if (deviceInfo != null && ("2").equals(deviceInfo.getSdcardFeature()) && total_size <= 64) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * Returns false in local mode, or when sdcardFeature is empty, null or "0". Any other feature
     * value returns true.
     */
    private boolean isShowSdCapacity() {
        if (mEntity.mSetting.mLocalMode) {
            return false;
        }
        if (TextUtils.isEmpty(mEntity.mSetting.mDevice.getSdcardFeature()) == true) {
            return false;
        } else {
            if (("0").equals(mEntity.mSetting.mDevice.getSdcardFeature())) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void sdCardFormatResult() {
        mCallback.sdCardFormatResult();
    }

    @Override
    public void sdcardFormatCallback(int result) {
        // The wait dialog is closed before any result is reported. Result 0 is forwarded as
        // success, -1 shows an unsupported toast, -2 goes to the activity through
        // sdCardFormatResult, and every other value shows a failure toast.
        dismissFormatSdWaitDialog();
        try {
            if (result == 0) {
                showSdCardFormatSuccess();
            } else if (result == -1) {
                ToastUtil.showToast(R.string.format_not_supported, Toast.LENGTH_SHORT);
            } else if (result == -2) {
                sdCardFormatResult();
            } else {
                ToastUtil.showToast(mActivity.getString(R.string.tips_format_sdcard_failed), Toast.LENGTH_SHORT);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sdcardFormatProgress(int progress, boolean isFail) {
        // Pure pass-through: progress and failure reports go straight to the activity, which owns
        // the progress UI.
        mCallback.sdcardFormatProgress(progress, isFail);
    }

    @Override
    public void sdcardFormatProgressFail() {
        mCallback.sdcardFormatProgressFail();
    }

    @Override
    public void showSdCardProgressDialog(String msg) {
        // The format wait dialog is closed first, so it does not stay under the activity's
        // progress dialog.
        dismissFormatSdWaitDialog();
        mCallback.showSdCardProgressDialog(msg);
    }

    @Override
    public void getSDCardFormatProgress() {
        mAdapter.getSDCardFormatProgress();
    }

    @Override
    public void doSDCardFormat() {
        mAdapter.doSDCardFormat();
    }

    public void newStartFormatSDCard() {

        // Returns early while a confirmation is already showing, so repeated taps do not stack
        // dialogs.
        if (null != optionDialog && optionDialog.isShowing()) {
            return;
        }

        optionDialog = new CommonOptionDialog(mActivity);
        optionDialog.setContent(mActivity.getResources().getString(R.string.delete_sd_remind));
        optionDialog.setTitle(mActivity.getResources().getString(R.string.format_sd_card));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                // Runs on the UI thread because it touches dialogs. The wait dialog is shown
                // before the format starts, so a quick result that calls dismissFormatSdWaitDialog
                // finds it open.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        optionDialog.dismissDialog();
                        showWaitFormatDialog();
                        doSDCardFormat();
                    }
                });
            }
        });
        optionDialog.newShowDialog();
    }
    @Override
    public void startFormatSDCard(String title, String msg, boolean isFormat) {
        NormalDialog aDialog = NormalDialog.getInstance();
        aDialog.showFunctionDialog(mActivity,
                title,
                msg,
                mActivity.getString(R.string.ok),
                mActivity.getString(R.string.cancel), isFormat);
        aDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {

            @Override
            public void onClick() {
                showWaitFormatDialog();
                doSDCardFormat();
            }
        });
    }

    @Override
    public void querySDCard() {
        mAdapter.querySDCard();
    }

    @Override
    public void setRecordQuality() {
        // Reads the stored record quality from the device info. 0 and -1 are treated alike in both
        // branches below.
        int quality = mEntity.mSetting.mDevice.getRecordQuality();
        Log.e("TAG", "recordQuality:" + quality);
        //根据设备的资源代号判断是否是老旧设备,展示老旧设备高清模式和标清模式
        if (OldDeviceConfig.isShowOldDefinitionText(mEntity.mSetting.mDevice.getDeviceModel())){
            switch (quality) {
                case 0:
                case -1:
                    mInterface.enterItemResolution.setRightArrowText(mActivity.getString(R.string.hd_mode2));
                    break;
                case 2:
                    break;
                default:
                    mInterface.enterItemResolution.setRightArrowText(mActivity.getString(R.string.sd_mode2));
                    break;
            }
        }else {
            // Newer models: for 0 or -1, devices with auto clarity, or with three-level clarity
            // and not panoramic, show super clear and the rest show HD. For 1 and unknown values,
            // those capable devices show HD in one app variant and SD otherwise, and the rest show
            // SD. Case 2 is matched by its label even though it follows default. Example: quality
            // 1, auto clarity, not that variant, gives SD.
            switch (quality) {
                case 0:
                case -1:
                    if (DeviceConfig.supportClarityAuto(mEntity.mSetting.mDevice) ||
                            (DeviceConfig.supportClarity3(mEntity.mSetting.mDevice) && !DeviceConfig.panoDevice(mEntity.mSetting.mDevice))) {
                        mInterface.enterItemResolution.setRightArrowText(mActivity.getString(R.string.super_clear_mode));
                    } else {
                        mInterface.enterItemResolution.setRightArrowText(mActivity.getString(R.string.hd_mode));
                    }
                    break;
                case 1:
                default:
                    if (DeviceConfig.supportClarityAuto(mEntity.mSetting.mDevice) ||
                            (DeviceConfig.supportClarity3(mEntity.mSetting.mDevice) && !DeviceConfig.panoDevice(mEntity.mSetting.mDevice))) {
                        if(CommonManager.isCowelf())
                            mInterface.enterItemResolution.setRightArrowText(mActivity.getString(R.string.hd_mode));
                        else
                            mInterface.enterItemResolution.setRightArrowText(mActivity.getString(R.string.sd_mode));
                    } else {
                        mInterface.enterItemResolution.setRightArrowText(mActivity.getString(R.string.sd_mode));
                    }
                    break;
                case 2:
                    mInterface.enterItemResolution.setRightArrowText(mActivity.getString(R.string.high_resolution_mode));
                    break;
            }
        }
    }


    @Override
    public void setRecordPlan() {
        mAdapter.setRecordPlan();
    }



    /**
     * Created on the first "not recognized" result and shown again on later ones, so at most one
     * instance is built.
     */
    private CommonDialog1 mCommonDialog;

    @Override
    public void getSdCardCallBack(float totalSize, float freeSize) {

        if(mActivity.isDestroyed() || mActivity.isFinishing()){
            //页面已经销毁或者finish 不处理回调数据
            return;
        }

        mEntity.mSDCardIsGet = true;
        if (totalSize > 0) {
            mEntity.mSDCardExist = true;
            mInterface.sd_use_capacity_tv.setText(R.string.memory_card_has_been_recognized);
            mInterface.tx_sd_status.setText(R.string.memory_card_has_been_recognized);


            // When isSetSdCard is true the capacity figures are not refreshed, and the entity
            // keeps its previous sizes.
            if (!mEntity.isSetSdCard) {
                mEntity.refreshSDCardData(totalSize, freeSize);
                refreshViewsData();
            }
        } else if (totalSize == -1) {
            mEntity.mSDCardExist = true;
            if ((freeSize == 2) || (freeSize == 20)) {
                mInterface.sd_use_capacity_tv.setText(R.string.sd_error);//SD卡异常
                mInterface.tx_sd_status.setText(R.string.sd_error);
            } else {
                mInterface.sd_use_capacity_tv.setText(R.string.please_format_memory_card);//请格式化SD卡
                mInterface.tx_sd_status.setText(R.string.please_format_memory_card);
                // While isFormatSd is true, the format prompt is not opened automatically.
                if (!mEntity.isFormatSd) {
                    startFormatSDCard(mActivity.getString(R.string.format_sd_card), mActivity.getString(R.string.delete_sd_remind), true);
                }
            }
        } else if (totalSize == -2) {
            mEntity.mSDCardExist = true;
            mInterface.sd_use_capacity_tv.setText(R.string.formatting_memory_card);//正在格式化SD卡
            mInterface.tx_sd_status.setText(R.string.formatting_memory_card);
        } else {
            mEntity.mSDCardExist = false;
            mInterface.sd_use_capacity_tv.setText(R.string.memory_card_not_recognized);
            mInterface.tx_sd_status.setText(R.string.memory_card_not_recognized);
            mInterface.sd_residual_capacity_tv.setText("0");
            mInterface.sd_total_capacity_tv.setText("0");
            if (mCommonDialog == null) {
                mCommonDialog = DialogHelper.showCommonDialog1(mActivity, ResUtils.getString(R.string.memory_card_not_recognized),
                        ResUtils.getString(R.string.device_haven_memory_card), ResUtils.getString(R.string.got_it), new CommonDialog1.KnowListener() {
                            @Override
                            public void clickKnow() {
                            }
                        });
            } else {
                mCommonDialog.show();
            }
        }
        // The loading spinners are hidden after every branch, including the not-recognized one.
        mInterface.pbTotalCapacity.setVisibility(View.GONE);
        mInterface.pbRemainingCapacity.setVisibility(View.GONE);
    }

    /**
     * 给UI空间设置数据
     */
    public void refreshViewsData() {
        // Uses the entity's stored sizes and progress, not the callback arguments. Example: with
        // mTotalSize 16 and mFreeSize 8.5 on a feature "2" device, float concatenation shows "64.0
        // G" and "34.0 G". The progress value is never multiplied.
        if (isShow4XSdCapacity(mEntity.mTotalSize)) {
            mInterface.sd_total_capacity_tv.setText(mEntity.mTotalSize * 4 + " G");
            mInterface.sd_residual_capacity_tv.setText(mEntity.mFreeSize * 4 + " G");
            mInterface.myProgressView.setmShowProgress(mEntity.mProgress);
        } else {
            mInterface.sd_total_capacity_tv.setText(mEntity.mTotalSize + " G");
            mInterface.sd_residual_capacity_tv.setText(mEntity.mFreeSize + " G");
            mInterface.myProgressView.setmShowProgress(mEntity.mProgress);
        }
    }

    @Override
    public void getSdCardCallBack(float totalSize, float freeSize, int sdCardExist, int mainCode) {
        if(mActivity.isDestroyed() || mActivity.isFinishing()){
            //页面已经销毁或者finish 不处理回调数据
            return;
        }
        mEntity.mSDCardIsGet = true;
        if (sdCardExist == 0) {
            mEntity.mSDCardExist = true;
            mInterface.sd_use_capacity_tv.setText(R.string.memory_card_has_been_recognized);
            mInterface.tx_sd_status.setText(R.string.memory_card_has_been_recognized);

            if (!mEntity.isSetSdCard) {
                mEntity.refreshSDCardData(totalSize, freeSize);
                refreshViewsData();
            }
        } else if (sdCardExist == 1) {
            mEntity.mSDCardExist = true;
            mInterface.sd_use_capacity_tv.setText(R.string.formatting_memory_card);//正在格式化SD卡
            mInterface.tx_sd_status.setText(R.string.formatting_memory_card);
        } else if (sdCardExist == 2) {
            mEntity.mSDCardExist = true;
            if ((mainCode == 1) || (mainCode == 7)) {
                mInterface.sd_use_capacity_tv.setText(R.string.sd_error);//SD卡异常
                mInterface.tx_sd_status.setText(R.string.sd_error);
            } else {
                mInterface.sd_use_capacity_tv.setText(R.string.please_format_memory_card);//请格式化SD卡
                mInterface.tx_sd_status.setText(R.string.please_format_memory_card);
                if (!mEntity.isFormatSd) {
                    startFormatSDCard(mActivity.getString(R.string.format_sd_card), mActivity.getString(R.string.delete_sd_remind), true);
                }
            }
        } else if (sdCardExist == 3) {
            mEntity.mSDCardExist = true;
            mInterface.sd_use_capacity_tv.setText(R.string.memory_card_has_been_recognized);
            mInterface.tx_sd_status.setText(R.string.memory_card_has_been_recognized);
            // Code 3 reuses the format dialog with an optimization message, and isFormatSd
            // suppresses it here as well.
            if (!mEntity.isFormatSd) {
                startFormatSDCard(mActivity.getString(R.string.tips), mActivity.getString(R.string.this_optimization_clear_videos_please_confirm), true);
            }
        } else if (sdCardExist == 4) {
            mEntity.mSDCardExist = false;
            mInterface.sd_use_capacity_tv.setText(R.string.memory_card_not_recognized);
            mInterface.tx_sd_status.setText(R.string.memory_card_not_recognized);
            mInterface.sd_residual_capacity_tv.setText("0");
            mInterface.sd_total_capacity_tv.setText("0");
            if (mCommonDialog == null) {
                mCommonDialog = DialogHelper.showCommonDialog1(mActivity, ResUtils.getString(R.string.memory_card_not_recognized),
                        ResUtils.getString(R.string.device_haven_memory_card), ResUtils.getString(R.string.got_it), new CommonDialog1.KnowListener() {
                            @Override
                            public void clickKnow() {
                            }
                        });
            } else {
                mCommonDialog.show();
            }
        }
        // Runs after every code whenever isSetSdCard is false. Code 0 refreshes twice, and for
        // code 4 the "0" texts set above are replaced by the entity's sizes.
        if (!mEntity.isSetSdCard) {
            mEntity.refreshSDCardData(totalSize, freeSize);
            refreshViewsData();
        }
        mInterface.pbTotalCapacity.setVisibility(View.GONE);
        mInterface.pbRemainingCapacity.setVisibility(View.GONE);
    }


    /*设置事件视频开关*/
    public void setVideoMarkRedUI() {
        //判断当前设备部标开关是否开启
        if (DeviceConfig.isVideoMarkRed(mEntity.mSetting.mDevice) && DeviceConfig.videoMarkRedIsOpen(mEntity.mSetting.mDevice)) {
            mInterface.rl_video_mark_red.setRightArrowText(R.string.open);
        } else {
            mInterface.rl_video_mark_red.setRightArrowText(R.string.close);
        }
        //省电模式设备录像模式
        if (DeviceConfig.supportLowPowerPowerSavingMode(mEntity.mSetting.mDevice)) {
            if (mEntity.mSetting.mDevice.getRecordType() == 2) {
                mInterface.enterItemRecordMode.setRightArrowText(R.string.intelligent_power_saving_mode);
            } else if (mEntity.mSetting.mDevice.getRecordType() == 1) {
                mInterface.enterItemRecordMode.setRightArrowText(R.string.super_power_saving_mode);
            }
        } else {
            /*设备录像模式,1为事件录像，2为全天录像，3为定时录像,4是智能录像*/
            if (mEntity.mSetting.mDevice.getRecordType() == 1) {
                mInterface.enterItemRecordMode.setRightArrowText(R.string.detect_video);
            } else if (mEntity.mSetting.mDevice.getRecordType() == 2) {
                mInterface.enterItemRecordMode.setRightArrowText(R.string.all_day_video);
            } else if (mEntity.mSetting.mDevice.getRecordType() == 3) {
                mInterface.enterItemRecordMode.setRightArrowText(R.string.time_video_record);
            }else if(mEntity.mSetting.mDevice.getRecordType() == 4){
                if (DeviceConfig.getSupportSmartRecord(mEntity.mSetting.mDevice)) {
                    mInterface.enterItemRecordMode.setRightArrowText(R.string.smart_video_record);
                }else {
                    mInterface.enterItemRecordMode.setRightArrowText("");
                }
            }
        }
    }

    @Override
    public void setRecordSwitchBackground() {
    }

    @Override
    public void showSdCardFormatSuccess() {
        mCallback.showSdCardFormatSuccess();
    }


    public void showWaitFormatDialog() {
        // The dismiss listener removes the pending timeout, so a format that ends before 5000 ms
        // does not also show the timeout toast.
        LoadingDialog.show(mActivity, LoadingConfig.create(mActivity.getString(R.string.format), true, false, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (handler != null)
                    handler.removeCallbacks(runnableTimeOut);
            }
        }));
        // Schedules runnableTimeOut. If it is not removed, the loading dialog is force-closed
        // after 5000 ms.
        if (handler != null)
            handler.postDelayed(runnableTimeOut, 5000);
    }

    @Override
    public void dismissFormatSdWaitDialog() {
        // Called at the start of sdcardFormatCallback and showSdCardProgressDialog, so every
        // format outcome closes the wait dialog first.
        LoadingDialog.dismiss(mActivity);
    }


    /**
     * Kept as a field so newStartFormatSDCard can detect a confirmation that is still showing, and
     * so its OK handler can dismiss it.
     */
    private CommonOptionDialog optionDialog;

}
