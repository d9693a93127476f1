/*
 * Binds the widgets of the SD card settings screen from a layout and forwards four of its clicks
 * to the hosting activity. bind must run first: it gets the root view from the base class, looks
 * up each widget by id in that view and attaches the click listeners. setInteractor stores the
 * interactor and casts the activity to SDCardActivityCallback. Every click handler calls through
 * mCallback, so setInteractor must have run before the first click.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.lib_common_ui.view.MyProgressView;
import com.belvirex.qiaoanzhilian.R;

public class SDCardUserInterface extends BaseUserInterface {

    public ProgressBar pbTotalCapacity;
    public ProgressBar pbRemainingCapacity;

    public RelativeLayout rl_sd_total_capacity;
    public RelativeLayout rl_sd_remaining_capacity;
    public EnterItemView rl_video_mark_red;
    private SDCardSettingInteractor mInteractor;
    private SDCardActivityCallback mCallback;
    public TextView titleName,tx_sd_status;
    public FrameLayout function_fl;
    public TextView function_tv;
    public TextView sd_use_capacity_tv;
    public TextView sd_total_capacity_tv;
    public TextView sd_residual_capacity_tv;
    public EnterItemView enterItemResolution;
    public EnterItemView enterItemRecordMode;
    public View record_time_rl;
    public MyProgressView myProgressView;
    public TextView bt_format;
    private View rootView;
    public RelativeLayout rl_sd_status;
    public FrameLayout fl_progress;

    @Override
    public View bind(Activity context, int layoutId) {
        // Every lookup below searches only under this root view, so an id missing from the layout
        // leaves its field null.
        rootView = super.bind(context, layoutId);
        titleName = rootView.findViewById(R.id.title_tv);
        function_fl = rootView.findViewById(R.id.function_fl);
        function_tv = rootView.findViewById(R.id.function_tv);
        sd_use_capacity_tv = rootView.findViewById(R.id.sd_use_capacity_tv);
        sd_total_capacity_tv = rootView.findViewById(R.id.sd_total_capacity_tv);
        sd_residual_capacity_tv = rootView.findViewById(R.id.sd_residual_capacity_tv);
        record_time_rl = rootView.findViewById(R.id.record_time_rl);
        myProgressView = rootView.findViewById(R.id.progressView);
        enterItemResolution = rootView.findViewById(R.id.enterItemResolution);
        bt_format = rootView.findViewById(R.id.bt_format);

        rl_sd_total_capacity = rootView.findViewById(R.id.rl_sd_total_capacity);
        rl_sd_remaining_capacity = rootView.findViewById(R.id.rl_sd_remaining_capacity);
        rl_video_mark_red = rootView.findViewById(R.id.rl_video_mark_red);
        enterItemRecordMode = rootView.findViewById(R.id.enterItemRecordMode);
        pbTotalCapacity = rootView.findViewById(R.id.pb_total_capacity);
        pbRemainingCapacity = rootView.findViewById(R.id.pb_remaining_capacity);
        fl_progress = rootView.findViewById(R.id.fl_progress);
        rl_sd_status = rootView.findViewById(R.id.rl_sd_status);
        tx_sd_status = rootView.findViewById(R.id.tx_sd_status);

        // Only these four views get listeners here. The resolution item forwards to
        // gotoRecordModel, and the back button is looked up inline without being kept in a field.
        enterItemResolution.setOnClickListener(v -> {gotoRecordModel();});
        rootView.findViewById(R.id.return_back).setOnClickListener(v -> {returnBackClick();});
        rl_video_mark_red.setOnClickListener(v -> {videoMarkRedSet();});
        enterItemRecordMode.setOnClickListener(v -> {setRecordMode();});
        return rootView;
    }

    @Override
    public void setInteractor(Activity activity, BaseInteractor inter) {
        // Both are unchecked casts. An interactor of another type, or an activity that does not
        // implement SDCardActivityCallback, throws ClassCastException here.
        mInteractor = (SDCardSettingInteractor) inter;
        mCallback = (SDCardActivityCallback) activity;
    }

    /**
     * Each handler keeps no state of its own and only delegates to the activity callback.
     */
    public void gotoRecordModel() {
        mCallback.gotoRecordModelActivity();
    }

    public void returnBackClick()
    {
         mCallback.returnBackClick();
    }
    public void videoMarkRedSet()
    {
        mCallback.videoMarkRedSet();
    }

    public void setRecordMode()
    {
         mCallback.setRecordMode();
    }
}
