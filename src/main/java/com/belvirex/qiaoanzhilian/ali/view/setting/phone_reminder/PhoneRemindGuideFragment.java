/*
 * Shows the phone-reminder introduction for one device and, when the open-now view is tapped,
 * hands the host activity and device to VasProvisionModelImpl.phoneReminderH5. The device travels
 * through the fragment arguments written by newInstance and is read back in onAttach, so the click
 * handler depends on onAttach having run first.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 电话提醒介绍-开启电话提醒
 */
public class PhoneRemindGuideFragment extends Fragment {

    private NewDeviceInfo mDevice;
    private Activity mActivity;

    public static PhoneRemindGuideFragment newInstance(NewDeviceInfo device){
        PhoneRemindGuideFragment phoneRemindGuideFragment = new PhoneRemindGuideFragment();
        Bundle bundle = new Bundle();
        // The "DEVICE_INFO" key must match the one read in onAttach.
        bundle.putSerializable("DEVICE_INFO",device);
        phoneRemindGuideFragment.setArguments(bundle);
        return phoneRemindGuideFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is hosted by an Activity; the stored activity is what the
        // click handler passes on.
        mActivity = (Activity) context;
        // getArguments is non-null only when the fragment was built through newInstance.
        mDevice = (NewDeviceInfo) getArguments().getSerializable("DEVICE_INFO");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_phone_reminder_guide, container, false);
        View tx_open_now = inflate.findViewById(R.id.tx_open_now);
        // The null check lets a layout without this view inflate without a click handler.
        if (tx_open_now != null) {
            tx_open_now.setOnClickListener(v -> {
                VasProvisionModelImpl.getInstance().phoneReminderH5(mActivity, mDevice);
            });
        }
        return inflate;
    }
}
