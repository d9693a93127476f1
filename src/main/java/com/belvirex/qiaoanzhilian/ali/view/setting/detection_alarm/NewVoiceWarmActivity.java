/*
 * Shows the passed voice packets as a single-choice list in packet order and checks the one
 * matching the device's current voice. A tap is only a request: the ListView moves its check at
 * once, and showSelected resets the checks from mDevice whenever a tap is rejected or the device
 * answers, so the checked row follows what the device last confirmed.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockOutDoorRemindResp;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Warning voice of the lock's going-out reminder: the account's voice packets
 * ("VoicePacketListResponse"), the one in use (the device's alarm sound select) checked. Choosing
 * one sends it with the reminder's current on/off state; the device confirms the voice id, which is
 * stored on the device. The device and the list go back to the caller.
 */
public class NewVoiceWarmActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDevice;
    private VoicePacketListResponse voicePacketListResponse;
    /**
     * Kept in the same order as the adapter's names, so a list position indexes this list
     * directly.
     */
    private final List<AddVoicePacketResponse.WarnVoicePacketInfo> packets = new ArrayList<>();
    private SettingHelp mSettingHelp;
    private ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_voice_warm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
            return;
        }
        voicePacketListResponse = (VoicePacketListResponse) getIntent().getSerializableExtra("VoicePacketListResponse");
        if (voicePacketListResponse != null && voicePacketListResponse.getVoice_packet_list() != null) {
            packets.addAll(voicePacketListResponse.getVoice_packet_list());
        }
        mSettingHelp = new SettingHelp(mDevice);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.voice_warm_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        listView = findViewById(R.id.voice_list);
        listView.setEmptyView(findViewById(R.id.voice_empty_tv));
        List<String> names = new ArrayList<>();
        for (AddVoicePacketResponse.WarnVoicePacketInfo info : packets) {
            // The alias is shown when set, otherwise the packet name.
            names.add(TextUtils.isEmpty(info.getAlias()) ? info.getName() : info.getAlias());
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        showSelected();
        listView.setOnItemClickListener((parent, view, position, id) -> choose(packets.get(position)));
    }

    private void showSelected() {
        // The device holds the voice as a number and packets carry it as text, so the comparison
        // is on text: select 3 checks the packet with id "3", and if none matches nothing is
        // checked.
        String current = String.valueOf(mDevice.getAlarmSoundSelect());
        for (int i = 0; i < packets.size(); i++) {
            listView.setItemChecked(i, current.equals(packets.get(i).getVoice_packet_id()));
        }
    }

    private void choose(AddVoicePacketResponse.WarnVoicePacketInfo info) {
        int voiceId;
        try {
            // A non-numeric id cannot be sent, so the check moved by the tap is undone.
            voiceId = Integer.parseInt(info.getVoice_packet_id());
        } catch (NumberFormatException e) {
            showSelected();
            return;
        }
        // Checked before sending; without a network the previous check is restored.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            showSelected();
            return;
        }
        // The reminder's on/off value is sent unchanged along with the new voice id and its
        // download URL.
        mSettingHelp.setLockOutDoorRemind(mDevice.getDl_reminder_for_goout(), voiceId, info.getDownload_url(),
                this::setLockOutDoorRemindResponse);
    }

    public void setLockOutDoorRemindResponse(SetLockOutDoorRemindResp resp) {
        // Both values come from the answer, so the stored voice is the id the device confirmed.
        if (resp != null && resp.status == 0) {
            mDevice.setAlarmSoundSelect(resp.getDl_voice_id());
            mDevice.setDl_reminder_for_goout(resp.getDl_reminder_for_goout());
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        // Runs on failure too, moving the check back to the voice still in use.
        showSelected();
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every exit, including back without any change.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.putExtra("VoicePacketListResponse", voicePacketListResponse);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
