/*
 * Reads the device, the target flags and the two byte arrays from the intent. It draws the area
 * grid from areaEnable with NewMotionSenseAreaActivity.buildGrid, and on save turns the arrays
 * into one mask with areaValue. Algorithm targets that came with an AlgorithmInfoBean save through
 * SettingHelp.setDetectionEvent, keeping the bean's enable, sensitivity and serial. All other
 * saves go to the live setting service, guarded by a 10-second timeout. Both paths end in saved(),
 * which marks the page saved and finishes it, so only a confirmed save returns a result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeBean;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeEnum;
import com.belvirex.androidmysdk.setting.bean.detection.DetectionTypeNewEnum;
import com.belvirex.androidmysdk.setting.bean.detection.SetDetectionEventResp;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Area of person, pet, parcel or vehicle detection (and of the face / fire algorithms): four
 * quarters of the picture, each on or off. The extras pick the target: "isPeopleSetting" person,
 * "pet-area-setting" pet, "parcel-area-setting" parcel, "face_area_recognition" /
 * "face_area_detection" / "fire_area_detection" the algorithm in "AlgorithmInfoBean", none of them
 * vehicle. "area_enable" holds the four flags (the first is the mask's bit 3) and "reserved" the
 * bytes after them; the area mask is reserved's first four bits followed by the four flags.
 * The caller gets "nextCount", both arrays and the device ("DEVICE_INFO").
 */
public class HumanMoveSenseAreaSettingActivity extends BelvirexBaseActivity {

    private static final int AREAS = 4;

    private NewDeviceInfo mDevice;
    private AlgorithmInfoResponse.AlgorithmInfoBean mAlgorithmInfoBean;
    private DetectionTypeNewEnum algorithmType;
    private DetectionTypeEnum detectionType;
    private byte[] areaEnable;
    private byte[] reserved;
    /** No answer to a save within 10 s counts as a failure (not every transport carries the area). */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable saveTimeout = () -> {
        dismissLoading();
        ToastUtil.showShort(R.string.set_fail);
    };
    private final TextView[] cellViews = new TextView[AREAS];

    @Override
    public int getLayoutId() {
        return R.layout.activity_human_move_sense_area_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        mDevice = (NewDeviceInfo) in.getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        mAlgorithmInfoBean = (AlgorithmInfoResponse.AlgorithmInfoBean) in.getSerializableExtra("AlgorithmInfoBean");
        // The algorithm flags are checked in this order, so the first true one wins. If none is
        // set, algorithmType stays null.
        if (in.getBooleanExtra("face_area_recognition", false)) {
            algorithmType = DetectionTypeNewEnum.FACE_RECOGNITION;
        } else if (in.getBooleanExtra("face_area_detection", false)) {
            algorithmType = DetectionTypeNewEnum.FACE;
        } else if (in.getBooleanExtra("fire_area_detection", false)) {
            algorithmType = DetectionTypeNewEnum.FIRE;
        }
        // detectionType is always set, falling back to vehicle, even when an algorithm flag is
        // present. It is used whenever the algorithm path is not taken.
        if (in.getBooleanExtra("isPeopleSetting", false)) {
            detectionType = DetectionTypeEnum.HUMAN;
        } else if (in.getBooleanExtra("pet-area-setting", false)) {
            detectionType = DetectionTypeEnum.PET;
        } else if (in.getBooleanExtra("parcel-area-setting", false)) {
            detectionType = DetectionTypeEnum.PACKAGE;
        } else {
            detectionType = DetectionTypeEnum.CAR;
        }
        // areaValue later reads the first four bytes of each array, so both must hold at least
        // four.
        areaEnable = NewMotionSenseAreaActivity.sized(in.getByteArrayExtra("area_enable"), AREAS);
        reserved = NewMotionSenseAreaActivity.sized(in.getByteArrayExtra("reserved"), 7);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.detection_area_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        NewMotionSenseAreaActivity.buildGrid(findViewById(R.id.area_grid), areaEnable, cellViews, 2);
        findViewById(R.id.area_save).setOnClickListener(v -> save());
    }

    /** reserved[0..3] then areaEnable[0..3] as an 8-bit mask: reserved 0 and flags {0,1,0,1} give 5. */
    static int areaValue(byte[] areaEnable, byte[] reserved) {
        // bits[0] is the mask's highest bit. areaEnable {1,0,0,0} with reserved all zero gives 8,
        // and reserved {1,0,0,0} with no flags gives 128.
        byte[] bits = new byte[8];
        System.arraycopy(reserved, 0, bits, 0, 4);
        System.arraycopy(areaEnable, 0, bits, 4, 4);
        return NewMotionSenseAreaActivity.maskOf(bits);
    }

    /**
     * Set only by saved(). finish() returns a result only when it is true, so backing out leaves
     * the caller without RESULT_OK.
     */
    private boolean saved;

    private void save() {
        // When checkNetwork refuses, nothing is sent and the page stays open.
        if (!NewMotionSenseAreaActivity.checkNetwork(mDevice)) {
            return;
        }
        int area = areaValue(areaEnable, reserved);
        // The algorithm path shows no loading and uses no timeout; its answer alone decides the
        // outcome.
        if (algorithmType != null && mAlgorithmInfoBean != null) {
            DetectionTypeBean bean = new DetectionTypeBean(mAlgorithmInfoBean.getEnable(), mAlgorithmInfoBean.getSensitivity(),
                    area, mAlgorithmInfoBean.getBuzSn(), AccountManager.getUserId());
            new SettingHelp(mDevice).setDetectionEvent(bean, algorithmType, (SetDetectionEventResp resp) -> {
                if (resp != null && resp.status == 0) {
                    // The bean's area is updated only after a status 0 answer.
                    mAlgorithmInfoBean.setArea(area);
                    saved(area);
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
            });
            return;
        }
        showLoading();
        // The timeout is posted before the request goes out and is removed when the answer comes.
        handler.postDelayed(saveTimeout, 10_000);
        LiveServiceFactory.getSettingService(NewMotionSenseAreaActivity.myDeviceInfo(mDevice))
                .setDetectionArea(areaEnable, reserved, detectionType, typeCode -> runOnUiThread(() -> {
                    handler.removeCallbacks(saveTimeout);
                    dismissLoading();
                    if (typeCode != 0) {   // the answer's status: the camera refused the area and keeps its old one
                        ToastUtil.showShort(R.string.set_fail);
                        return;
                    }
                    saved(area);
                }));
    }

    private void saved(int area) {
        // Only non-algorithm saves write the device: person to pdArea, pet to petArea, parcel to
        // the bean's parcel_area, and anything else to vehicleArea.
        if (algorithmType == null) {
            switch (detectionType) {
                case HUMAN:
                    mDevice.setPdArea(area);
                    break;
                case PET:
                    mDevice.setPetArea(area);
                    break;
                case PACKAGE:
                    mDevice.getBelvirexDeviceBean().setParcel_area(area);
                    break;
                default:
                    mDevice.setVehicleArea(area);
                    break;
            }
        }
        saved = true;
        ToastUtil.showShort(R.string.set_success);
        finish();
    }

    @Override
    public void onDestroy() {
        // Removes a pending timeout so it cannot show a toast after the page is gone.
        handler.removeCallbacks(saveTimeout);
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (mDevice != null && saved) {
            Intent intent = new Intent();
            // Returns the arrays as they are now, together with the count countOn takes from
            // areaEnable.
            intent.putExtra("nextCount", NewMotionSenseAreaActivity.countOn(areaEnable));
            intent.putExtra("area_enable", areaEnable);
            intent.putExtra("reserved", reserved);
            intent.putExtra("DEVICE_INFO", mDevice);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
