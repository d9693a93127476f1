/*
 * Runs the SD card settings for one device: it reads capacity, record quality and record mode,
 * formats the card and polls format progress under a timeout. Requests go out through a
 * SettingHelp built for the device. Each reply becomes an SDCardWrapperCallback call, and record
 * state is written into the shared SDCardSettingEntity. The timeout task comes in through
 * setRunnable and is posted on mHandler by getSDCardFormatProgress. A progress reply removes it
 * again. onDestroy drops all pending handler work, nulls the handler and resets the entity's
 * record fields.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.belvirex.androidmysdk.setting.bean.sdCapacity.SDCapacityResp;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.tutk.IOTC.Packet;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Belvirex-platform SD card settings. Replies come two ways: as handler messages carrying a "data"
 * byte array, or as SettingHelp callbacks. Every result is passed on to mCallback.
 */
public class P2PSDCardWrapper extends BaseWrapper implements SDCardSettingFunction {
    private Activity mActivity;
    private String TAG = "TUTKSDCardWrapper";
    private SDCardSettingEntity mEntity;
    private SettingHelp mSettingHelp;
    /**
     * Timeout task posted by getSDCardFormatProgress, so setRunnable has to be called before
     * format progress is polled.
     */
    private Runnable runnable;
    private SDCardWrapperCallback mCallback;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            byte[] data = msg.getData().getByteArray("data");
            if (data == null || data.length <= 0) {
                return;
            }
            switch (msg.what) {
                case 66433:    //sd卡格式化回调
                    // The status byte at offset 4 is passed on as is.
                    byte result = data[4];
                    mCallback.sdcardFormatCallback(result);
                    break;

                case 262229://sd格式化进度
                    //进度条回调
                    try {
                        // Reads the int at offset 136. -1 reports an error and -2 reports the
                        // result, and other values do nothing. Any parse exception is printed, and
                        // control still reaches the dialog dismissal.
                        int type = Packet.byteArrayToInt_Little(data, 136);
                        if (type == -1) {
                            mCallback.startFormatSDCard(mActivity.getString(R.string.sd_error), mActivity.getString(R.string.sdCard_exception_remind), false);
                        } else if (type == -2) {
                            mCallback.sdCardFormatResult();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 327686://===sd参数
                    // The first byte is stored as the record quality before the callback redraws
                    // from the entity.
                    mEntity.mSetting.mDevice.setRecordQuality(data[0]);
                    mCallback.setRecordQuality();
                    break;

                case 327688://===设置录像计划
                    try {
                        mCallback.setRecordQuality();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 66321://设置录像开关结果
                    try {
                        // Zero means success. Any other result reverses recordType: 0 becomes 1,
                        // and any other value becomes 0, including the initial -1.
                        int recordSwitchResult = Packet.byteArrayToInt_Little(data, 0);
                        if (recordSwitchResult == 0) {
                            ToastUtil.showToast(R.string.set_video_success, 0);
                        } else {
                            if (mEntity.recordType == 0) {
                                mEntity.recordType = 1;
                            } else {
                                mEntity.recordType = 0;
                            }
                            ToastUtil.showToast(R.string.set_video_fail, 0);
                        }
                        mCallback.setRecordSwitchBackground();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 66323://IOTYPE_USER_IPCAM_GETRECORD_RESP
                    LogUtils.e("leleTest", "IOTYPE_USER_IPCAM_GETRECORD_RESP" + Arrays.toString(data));
                    try {
                        // The raw bytes are kept and the int at offset 4 becomes the record type.
                        // The schedule is parsed after the callback, so the callback still sees
                        // the previous schedule.
                        mEntity.recordData = data;
                        mEntity.recordType = Packet.byteArrayToInt_Little(data, 4);
                        mCallback.setRecordSwitchBackground();
                        analysisVideoTimeSchedule(data);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 66353://===获取sd卡状态
                    try {
                        // The ints at offsets 40 and 44 hold total and free space. Byte 48 set to
                        // 1 means bytes 49 and 50 carry status and reason, and the four-argument
                        // callback is used.
                        int sdcard_total = Packet.byteArrayToInt_Little(data, 40);   //sd卡存储总容量
                        int sdcard_free = Packet.byteArrayToInt_Little(data, 44);    //sd卡存储空余容量
                        if (data[48] == 1) {
                            byte mSdCardStatus = data[49];
                            byte mSdCardExcepReason = data[50];
                            byte mSdCardFormatProgress = data[51];
                            mCallback.getSdCardCallBack(sdcard_total, sdcard_free, mSdCardStatus, mSdCardExcepReason);
                        } else {
                            mCallback.getSdCardCallBack(sdcard_total, sdcard_free);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            //隐藏加载框
            LoadingDialog.dismiss((FragmentActivity) mActivity);
        }
    };

    /**
     * Seven little-endian ints at offsets 12, 16 … 36 are day flags, and a flag of 1 adds day i+1.
     * For example, flags at offsets 12 and 36 give week [1, 7]. The 32-byte fields at 40 and 72
     * hold the start and end text. A payload shorter than 104 bytes makes arraycopy throw, which
     * is not caught here but is caught by the handler.
     */
    private void analysisVideoTimeSchedule(byte[] data) {
        try {
            byte[] startTimeByteArr = new byte[32];
            System.arraycopy(data, 40, startTimeByteArr, 0, 32);
            // 开始时间
            String startTime = new String(startTimeByteArr, "UTF-8");

            byte[] endTimeByteArr = new byte[32];
            System.arraycopy(data, 72, endTimeByteArr, 0, 32);
            // 结束时间
            String endTime = new String(endTimeByteArr, "UTF-8");
            // Text longer than 8 characters keeps only its first 8, which also cuts off trailing
            // zero padding after an 8-character value.
            if (startTime.length() > 8)
                startTime = startTime.substring(0, 8);
            if (endTime.length() > 8)
                endTime = endTime.substring(0, 8);
            LogUtils.e("leleTest", "startTime=" + startTime + "endTime=" + endTime);
            List<Integer> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                int dayFlag = Packet.byteArrayToInt_Little(data, i * 4 + 12);
                if (dayFlag == 1) {
                    week.add(i + 1);
                }
            }
            LogUtils.e("leleTest", "week=" + week);
            CommonScheduleBean bean = new CommonScheduleBean();
            bean.setStart_time(startTime);
            bean.setStop_time(endTime);
            bean.setWeek(week);
            mEntity.mSetting.mDevice.setRecordSchedule(bean);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The entity's mSetting.mDevice must already be set, because SettingHelp is built from it.
     */
    public P2PSDCardWrapper(Activity activity, SDCardSettingEntity mEntity, SDCardWrapperCallback callback) {
        this.mCallback = callback;
        this.mActivity = activity;
        this.mEntity = mEntity;
        this.mSettingHelp = new SettingHelp(mEntity.mSetting.mDevice);
    }

    /**
     * Reply to a progress request: the pending timeout is removed first, so it cannot fire after a
     * real answer. The local copy guards against onDestroy having nulled the field.
     */
    public void getSDCardFormatProgressResponse(int sdcard_excepreason) {
        Handler mHandler = this.mHandler;
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        mCallback.sdcardFormatProgress(sdcard_excepreason, false);
    }

    @Override
    public void getSDCardFormatProgress() {
        // The request goes out first, then the timeout is restarted. Removing before posting keeps
        // only one timeout pending when polls repeat. After onDestroy no timeout is posted.
        mSettingHelp.getSDCardFormatProgress(this::getSDCardFormatProgressResponse);
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, SDCardSettingEntity.SD_CARD_FORMAT_TIME_OUT_TIME);
        }
    }

    public void getSDCapacityResponse(SDCapacityResp iRespWithObject) { //sd卡查询
        LogUtils.i(TAG, "获取sdCard状态,event = " + new Gson().toJson(iRespWithObject));
        // A status of zero or below uses the two-argument callback, and a positive status also
        // passes status and exception reason.
        if (iRespWithObject.getSdcard_status() <= 0) {
            {
                mCallback.getSdCardCallBack(iRespWithObject.getSdcard_total(), iRespWithObject.getSdcard_free());
            }
        } else {
            try {
                int sdCardStatus = iRespWithObject.getSdcard_status();
                mCallback.getSdCardCallBack(iRespWithObject.getSdcard_total(), iRespWithObject.getSdcard_free(), sdCardStatus, iRespWithObject.getSdcard_excepreason());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null reply is ignored and status 0 means success. Progress is polled when the feature list
     * contains 2030 or the device reports formatting-progress support. Otherwise success is shown
     * at once.
     */
    public void sendSDCardFormatResponse(CommonPublicMqttRespBean iRespWithObject) {
        if (iRespWithObject != null) {
            if (iRespWithObject.status == 0) {
                mCallback.dismissFormatSdWaitDialog();
                if (mEntity.mSetting.mDevice != null && mEntity.mSetting.mDevice.getFeatureList() != null && mEntity.mSetting.mDevice.getFeatureList().contains(2030)
                        || mEntity.mSetting.mDevice.getSupportSdcardFormattingProg()) {
                    mCallback.showSdCardProgressDialog(mActivity.getString(R.string.formatting));
                    getSDCardFormatProgress();
                } else {
                    mCallback.showSdCardFormatSuccess();
                }
            } else {
                // Any non-zero status only shows a failure toast.
                ToastUtil.showShort(R.string.sdcard_formatting_failed);
            }
        }
    }

    @Override
    public void setRunnable(Runnable timeoutRunnable) {
        runnable = timeoutRunnable;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removing all callbacks and messages also cancels a pending format timeout. Nulling the
        // handler stops later progress polls from posting one.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mEntity.recordData = null;
        mEntity.isSetSdCard = false;
    }

    @Override
    public void doSDCardFormat() {
        // The outcome arrives in sendSDCardFormatResponse.
        mSettingHelp.sendSDCardFormat(this::sendSDCardFormatResponse);
    }

    @Override
    public void querySDCard() {
        // Record quality and record mode are read only in local mode, and record mode is skipped
        // on old firmware. Their callbacks write into the entity before notifying.
        if (mEntity.mSetting.mLocalMode) {
            mSettingHelp.commandGetSdCardRecordQuality(result -> {
                mEntity.mSetting.mDevice.setRecordQuality(result);
                mCallback.setRecordQuality();
            });
            if (!FirmwareUtil.isOldVersion()) {
                mSettingHelp.commandGetSdCardRecordMode(recordModeData -> {
                    // The schedule is stored after setRecordSwitchBackground, so that callback
                    // sees the earlier schedule.
                    mEntity.recordData = recordModeData.getRawByteData();
                    mEntity.recordType = recordModeData.getRecordType();
                    mCallback.setRecordSwitchBackground();
                    mEntity.mSetting.mDevice.setRecordSchedule(recordModeData.getRecordScheduleBean());
                });
            }
        }
        // Runs at once in every mode, redrawing from the quality already stored. The replies above
        // redraw again when they arrive.
        mCallback.setRecordQuality();
        // Capacity is requested in every mode, and the answer goes to getSDCapacityResponse.
        mSettingHelp.getSDCapacity(this::getSDCapacityResponse);
    }

    @Override
    public void setRecordPlan() {

    }
}
