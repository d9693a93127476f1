/*
 * Declares the callbacks between player control widgets and their host, one lambda per control
 * action; Boolean parameters carry the new on or off state, and currentFullScreen supplies a View
 * visibility value. Members are vals, but implementers may override them as vars so handlers can
 * be replaced after construction.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.listener

import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

interface PlayerControlEventsListener {
    //播放暂停
    val onPlayOrPauseClick: () -> Unit

    //全屏
    val onFullScreenClick: (fullScreen: Boolean) -> Unit

    //分屏
    val onMultipleClick: () -> Unit;

    //旧屏
    val onMultipleOldClick: (Boolean) -> Unit;

    //小窗
    val onSmallWindowClick: (Boolean) -> Unit;

    //声音
    val onSoundClick: (soundOpen: Boolean) -> Unit

    //截图
    val onCaptureClick: () -> Unit

    //录屏
    val onRecordClick: (recordOpen: Boolean) -> Unit

    //切换质量
    val onQualitySelected: (definition: MYVideoDefinitionEnum) -> Unit

    //控制全屏隐藏
    val currentFullScreen: Int;

    val onShowModeSwitch: () -> Unit;

    /**
     * Nullable, so an implementer such as the card listener can report no device.
     */
    val selectedFourPictureDeviceInfo: NewDeviceInfo?
    val onFourCameraClick: (open: Boolean) -> Unit

    val onPtzClick: (open: Boolean) -> Unit

    val onVolumeClick: (open: Boolean) -> Unit

    val onPrivacyMaskClick: (open: Boolean) -> Unit

    val onReplyClick: () -> Unit

}
