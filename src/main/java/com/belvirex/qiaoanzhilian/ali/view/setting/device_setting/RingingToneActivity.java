/*
 * Shows and edits a doorbell's ringtone type and volume. initData reads the device from the
 * intent, fills a fixed list of ring types and mirrors the stored properties into the selector
 * text and a three-step volume slider. Picking a type in the bottom popup, or releasing the slider
 * on a new step, sends both values together through SettingHelp. The response overwrites local
 * state and the device's properties with the values the device reports, refreshes the UI and posts
 * the device on EventBus.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.setting.bean.doorbell.SetDoorbellAttrResp;
import com.belvirex.lib_common_ui.dialog.BottomListPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityRingingToneBinding;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 门铃铃声设置页面
 */
public class RingingToneActivity extends BelvirexBaseActivity {

    private ActivityRingingToneBinding binding;
    private SettingHelp mSettingHelp;
    private BottomListPopup<RingTypeBean> bottomListPopup;
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    public NewDeviceInfo mDeviceInfo = null;
    /**
     * -1 matches no id in ringTypeList, so no type is shown selected until the device reports one.
     */
    private int ringtoneType = -1;
    /**
     * Volume level 0 to 2; the slider shows it as level × 50, e.g. level 1 is progress 50.
     */
    private int ringtoneVolume = 0;

    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ringTypeList.clear();

        // The "close" entry uses id 255 while the ring types use 0 to 4; ringtoneType is matched
        // against these ids in every selection loop.
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.close), 255, false));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.ring_type1), 0));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.ring_type2), 1));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.ring_type3), 2));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.ring_type4), 3));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.ring_type5), 4));

        if (mDeviceInfo != null) {
            mSettingHelp = new SettingHelp(mDeviceInfo);
            // Null or empty properties fall back to -1 for the type and 0 for the volume;
            // non-empty strings go straight to parseInt.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_type() == null ||
                    mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_type().isEmpty()) {
                ringtoneType = -1;
            } else {
                ringtoneType = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_type());
            }
            if (mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_volume() == null ||
                    mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_volume().isEmpty()) {
                ringtoneVolume = 0;
            } else {
                ringtoneVolume = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_volume());
            }
        }
        // Marks the stored type selected and shows its name; an id not in the list leaves the text
        // and every flag unchanged.
        for (RingTypeBean ringTypeBean : ringTypeList) {
            if (ringTypeBean.getId() == ringtoneType) {
                binding.linRingtype.setRightArrowText(ringTypeBean.getName());
                ringTypeBean.setSelect(true);
            }
        }
        binding.sbVolume.setProgress(ringtoneVolume * 50);
        binding.setVoiceNum(ringtoneVolume);
    }

    private void initView() {
        binding.viewTitle.returnBack.setOnClickListener(view -> finish());
        binding.viewTitle.titleTv.setText(getString(R.string.str_ringing_tone));
        binding.sbVolume.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                MainEventClsLogger.reportEvent("2", "devices_setting_menling_voice_volume", "devices_setting");
                // The max marker is hidden only at full progress and shown at any other position.
                if (seekBar.getProgress() == 100) {
                    binding.vVolumeMax.setVisibility(View.GONE);
                } else {
                    binding.vVolumeMax.setVisibility(View.VISIBLE);
                }
                // Only exact progress 0, 50 or 100 maps to a level, and a request is sent only
                // when the level changes, so releasing on the current step sends nothing. E.g.
                // releasing at 100 while the level is 1 sets 2 and sends once.
                if (seekBar.getProgress() == 0 && ringtoneVolume != 0) {
                    ringtoneVolume = 0;
                    setDoorbellAttr();
                }
                if (seekBar.getProgress() == 50 && ringtoneVolume != 1) {
                    ringtoneVolume = 1;
                    setDoorbellAttr();
                }
                if (seekBar.getProgress() == 100 && ringtoneVolume != 2) {
                    ringtoneVolume = 2;
                    setDoorbellAttr();
                }
            }
        });
        binding.linRingtype.setOnClickListener(view -> {
            MainEventClsLogger.reportEvent("2", "devices_setting_menling_voice_type", "devices_setting");
            // The popup is built once and reused; it shares ringTypeList, so select flags changed
            // elsewhere appear when it is reopened.
            if (bottomListPopup == null) {
                bottomListPopup = new BottomListPopup<>(this, ringTypeList);
                bottomListPopup.setOnItemClickListener((view1, position, data) -> {
                    binding.linRingtype.setRightArrowText(data.getName());
                    // The new type is stored before sending so the request carries it together
                    // with the current volume.
                    ringtoneType = data.getId();
                    for (RingTypeBean ringTypeBean : ringTypeList) {
                        ringTypeBean.setSelect(ringTypeBean.getId() == ringtoneType);
                    }
                    bottomListPopup.dismiss();
                    setDoorbellAttr();
                });
            }
            bottomListPopup.show();
        });
    }

    /**
     * Both values are always sent together; mSettingHelp is only created when the intent carried a
     * device.
     */
    private void setDoorbellAttr() {
        mSettingHelp.setDoorbellRingAttr(ringtoneVolume, ringtoneType, this::setDoorbellRingAttrResponse);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ringing_tone);
        // binding is assigned first because initView and initData both use it; listeners are
        // attached before initData loads the stored values.
        initView();
        initData();
    }

    public void setDoorbellRingAttrResponse(SetDoorbellAttrResp resp) {
        // Status 0 means success; any other status shows a failure toast but still applies the
        // returned values below.
        if (resp.status == 0) {
            ToastUtil.showToast(getString(R.string.set_success));
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        // The device's reported values replace the local ones, so after a failed request the
        // slider and selector show whatever the response holds.
        ringtoneType = resp.getRingtone_type();
        ringtoneVolume = resp.getRingtone_volume();

        // Written back as strings, the same form initData parses, so reopening the page shows the
        // updated values.
        mDeviceInfo.getBelvirexInfo().getProperties().setRingtone_type("" + resp.getRingtone_type());
        mDeviceInfo.getBelvirexInfo().getProperties().setRingtone_volume("" + resp.getRingtone_volume());
        for (RingTypeBean ringTypeBean : ringTypeList) {
            ringTypeBean.setSelect(ringTypeBean.getId() == ringtoneType);
            if (ringTypeBean.getId() == ringtoneType) {
                binding.linRingtype.setRightArrowText(ringTypeBean.getName());
            }
        }
        binding.sbVolume.setProgress(ringtoneVolume * 50);
        binding.setVoiceNum(ringtoneVolume);

        // Publishes the updated device on the default EventBus so subscribers receive the new
        // ringtone properties.
        EventBus.getDefault().post(mDeviceInfo);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }
}
