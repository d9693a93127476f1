package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.AliApiCenter;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.sdk.logger.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The SD card of an Ali cloud camera: its capacities from the device properties
 * (StorageTotalCapacity / StorageRemainCapacity, in MB) and formatting by the thing-model service
 * FormatStorageMedium. The cloud answers a format at once (no progress to poll): code 200 is
 * reported as formatted (0), anything else as failed (-3).
 */
public class AliSDCardWrapper extends BaseWrapper implements SDCardSettingFunction {

    private static final String TAG = "AliSDCardWrapper";
    private static final String FORMAT_SERVICE = "FormatStorageMedium";

    private final Activity mActivity;
    private final SDCardSettingEntity mEntity;
    private final SDCardWrapperCallback mCallback;

    public AliSDCardWrapper(Activity activity, SDCardSettingEntity entity, SDCardWrapperCallback callback) {
        mActivity = activity;
        mEntity = entity;
        mCallback = callback;
    }

    private String iotId() {
        return mEntity.mSetting.mDevice.getUId();
    }

    @Override
    public void querySDCard() {
        IPCManager.getInstance().getDevice(iotId()).getSdCardInfo((ok, answer) -> {
            if (!ok || answer == null) {
                LogUtils.e(TAG, "SD card query failed: " + answer);
                return;
            }
            try {
                JSONObject data = new JSONObject(answer.toString()).getJSONObject("data");
                float total = (float) data.optDouble("StorageTotalCapacity", 0);
                float remain = (float) data.optDouble("StorageRemainCapacity", 0);
                mEntity.mSDCardIsGet = true;
                mActivity.runOnUiThread(() -> mCallback.getSdCardCallBack(total, remain));
            } catch (Exception e) {
                LogUtils.e(TAG, "SD card answer unreadable: " + e);
            }
        });
    }

    @Override
    public void doSDCardFormat() {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId());
        params.put("identifier", FORMAT_SERVICE);
        params.put("args", new HashMap<String, Object>());
        AliApiCenter.getInstance().sendRequest("/thing/service/invoke", params, "1.0.2", new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                mActivity.runOnUiThread(() -> mCallback.sdcardFormatCallback(-3));
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                int result = response.getCode() == 200 ? 0 : -3;
                mActivity.runOnUiThread(() -> mCallback.sdcardFormatCallback(result));
            }
        });
    }

    /** The Ali cloud keeps the record plan with the device properties; the plan screens set it. */
    @Override
    public void setRecordPlan() {
    }

    /** The Ali format answers once done; there is no progress to read. */
    @Override
    public void getSDCardFormatProgress() {
        mCallback.sdcardFormatProgress(100, false);
    }
}
