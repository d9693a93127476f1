package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import com.belvirex.biz.firmware_update.FirmwareUpdateView
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstallActivity
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenterImpl
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack

/**
 * Serves as the callback target for several presenters and as a lifecycle observer.
 * onActivityResult folds each settings screen's result back into mEntity.mDevice, and every path
 * dereferences mEntity with !!, so mEntity must be set before any result arrives.
 */
class DeviceSettingHandle : CheckVasOpenDetailCallBack, TweCallView, FirmwareUpdateView, DefaultLifecycleObserver, DeviceInfoPresenter.DeviceInfoView {

    companion object {
        private val TAG:String = DeviceSettingHandle::class.java.simpleName!!
    }

    private var mSdCardFormatSuccess = false

    var mEntity: DeviceSettingEntity? = null

    private var mDeviceInfo: NewDeviceInfo? = null

    private var mSettingHelp: SettingHelp? = null

    private var mTweCallPresenterImpl: TweCallPresenterImpl? = null


    fun newSDCard() {
        LogUtils.i("sdcard_status:" + mEntity!!.sdcard_status)
        LogUtils.i("比价" + (mEntity!!.sdcard_status == 0f))
        when {
            // The status is a float, so each branch is an exact match on a whole value. Statuses 0
            // and 3 both open NAS storage. Any value outside 0..4 matches no branch, and then
            // nothing is shown at all.
            mEntity!!.sdcard_status == 0f -> {
                //sd卡支持nas
                jumpNasActivity()
            }
            mEntity!!.sdcard_status == 1f -> {
                //sd卡格式化中 不支持nas存储
                showNoSdNotNasNetworkStorageDialog(getString(R.string.formatting_memory_card))
            }
            mEntity!!.sdcard_status == 2f -> {
                //sd异常 不支持nas存储
                showNoSdNotNasNetworkStorageDialog(getString(R.string.sd_error))
            }
            mEntity!!.sdcard_status == 3f -> {
                //sd卡支持nas
                jumpNasActivity()
            }
            mEntity!!.sdcard_status == 4f -> {
                //无sd卡 不支持nas存储
                showNoSdNotNasNetworkStorageDialog(getString(R.string.nas_network_storage_needs_sd_card))
            }
        }
    }

    fun oldSDCard() {
        // Any positive capacity means a usable card. Exactly -1 and -2 are sentinel values. Zero,
        // and any other negative value, fall to the "needs SD card" dialog.
        if (mEntity!!.storageTotalCapacity > 0) {
            //sd卡支持nas
            jumpNasActivity()
        } else if (mEntity!!.storageTotalCapacity == -1.0f) {
            //查询卡异常
            showNoSdNotNasNetworkStorageDialog(getString(R.string.sd_error))
        } else if (mEntity!!.storageTotalCapacity == -2.0f) {
            //sd卡处于格式化状态
            showNoSdNotNasNetworkStorageDialog(getString(R.string.formatting_memory_card))
        } else {
            showNoSdNotNasNetworkStorageDialog(getString(R.string.nas_network_storage_needs_sd_card))
        }
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns early, so for this request the device is not re-read, SettingHelp is not rebuilt
        // and the format flag is left as it was.
        if (requestCode == AlgorithmInstallActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (null == data) return
            Log.i(TAG, "智能算法更新数据")
            return
        } else if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            val device: NewDeviceInfo? = data!!.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?

            if (device != null) {
                mEntity!!.mDevice = device
            }
        }
        else if(requestCode == 4){
            // Runs for request 4 whatever the result code is. With RESULT_OK and data, the second
            // chain below still applies the SSID for the same request.
            if(null != mTweCallPresenterImpl && !mEntity!!.mDevice.isLocalMode && mEntity!!.mDevice.supportTweCall()){
                mTweCallPresenterImpl!!.requestTweCallPkgStatus(mEntity!!.mDevice.uId)
            }
        }
        else {
            LogUtils.i(TAG, "requestCode = $requestCode , resultCode = $resultCode")
        }

        // This is a second, independent chain that runs after the first one. A code handled above,
        // such as 4 or 32, can therefore be handled again here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // data is forced non-null, so a RESULT_OK without an Intent throws here.
            val nickName = data!!.getStringExtra("nickName")
            val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
            if (!TextUtils.isEmpty(nickName)) {
                mEntity!!.mDevice.setNickName(nickName)
                updateSubTitle(1, nickName)
            }
            if (newDeviceInfo != null) {
                // The nickname is set on the old device object. If a new device is returned, it
                // replaces that object, and the nickname then survives only if the new object
                // carries it.
                mEntity!!.mDevice = newDeviceInfo
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
            val connected_WiFi = data.getStringExtra("connected_WiFi")
            mEntity!!.mDevice.setSSID(connected_WiFi)
            updateSubTitle(45, connected_WiFi)
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            mEntity!!.mDevice = data!!.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK && data != null) {
            mEntity!!.mDevice = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
        } else if (requestCode == 7
            && resultCode == Activity.RESULT_OK
        ) {
            if (data != null) {
                mEntity!!.mDevice = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                val mTimeZone = mEntity!!.mDevice.timeZone
                if (!TextUtils.isEmpty(mTimeZone)) {
                    updateSubTitle(
                        44,
                        mTimeZone
                    )
                }
            }
        } else if (requestCode == 153) {
            if (data != null) {
                // This branch and 137 do not check resultCode, so a cancelled screen still updates
                // the subtitle if it returns data.
                val light = data.getIntExtra("light", 0)
                mEntity!!.mDevice.setYellowLight(light)
                updateSubTitle(
                    32,
                    lightControlText
                )
            }
        } else if (requestCode == 137) {
            if (data != null) {
                val lightModel = data.getIntExtra("lightModel", 0)
                val newDevice: NewDeviceInfo?= data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDevice != null) {
                    // mDeviceInfo and mEntity.mDevice are kept pointing at the same returned
                    // device.
                    this.mDeviceInfo = newDevice
                    mEntity!!.mDevice = newDevice
                }

                updateSubTitle(
                    13,
                    lightModelText
                )
            }
        } else if (requestCode == 257
            && resultCode == Activity.RESULT_OK
        ) {
            val newDevice =
                data!!.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
            mEntity!!.mDevice = newDevice
            updateSubTitle(
                36,
                autoFocusText
            )
        } else if (requestCode == 3
            && resultCode == Activity.RESULT_OK
        ) {
            if (data != null) {
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    mDeviceInfo = newDeviceInfo
                    mEntity!!.mDevice = newDeviceInfo
                }
            }
        } else if (requestCode == 9
            || requestCode == 16
        ) {
            if (data != null) {
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
            }
        } else if (requestCode == 17) {
            if (data != null) {
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?;
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
                LogUtils.e(TAG, "灯光强度")
                var ledText = ""
                // A text is built only when lighting_configs is null. Otherwise ledText stays
                // empty and subtitle 31 is cleared. For example, with support level 2 and
                // lighting_level 60, the text is the manual label followed by "60%".
                if (mEntity!!.mDevice.lightingBrightnessParam.lighting_configs == null) {
                    if (DeviceConfig.GetSupportLightingBrightnessSetting(mEntity!!.mDevice) == 2) {
                        ledText =
                            getString(R.string.manual) + mEntity!!.mDevice.lightingBrightnessParam.lighting_level + "%"
                    } else {
                        if (mEntity!!.mDevice.lightingBrightnessParam != null) {
                            // A lighting_mode other than 0 or 1 leaves ledText empty.
                            when (mEntity!!.mDevice.lightingBrightnessParam.lighting_mode) {
                                0 -> getString(R.string.intelligent_lighting)?.let { ledText = it }
                                1 ->                                 //手动模式
                                    if (mEntity!!.mDevice.lightingBrightnessParam != null) {
                                        ledText =
                                            getString(R.string.manual) + mEntity!!.mDevice.lightingBrightnessParam.lighting_level + "%"
                                    }
                            }
                        }
                    }
                }
                updateSubTitle(
                    31,
                    ledText
                )
            }
        }
        else if (requestCode == 18 || requestCode == 19 || requestCode == 20 || requestCode == 21) {
            if (data != null) {
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?;
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
                LogUtils.e(TAG, "屏幕设置或视频呼叫")
            }
        } else if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                LogUtils.d(TAG, "智能联动更新数据")
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
            }
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Log.i(TAG, "4G配置详情更新数据")
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
            }
        } else if (requestCode == 23 && resultCode == Activity.RESULT_OK || requestCode == 22 && resultCode == Activity.RESULT_OK || requestCode == 24 && resultCode == Activity.RESULT_OK || requestCode == 35 && resultCode == Activity.RESULT_OK) {
            // This throws if the result for those codes carries no Intent.
            data!!
            val newDeviceInfo: NewDeviceInfo? = (data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?)
            if (newDeviceInfo != null) {
                mEntity!!.mDevice = newDeviceInfo
            }
        } else if (requestCode == 33) {
            if (data != null) {
                LogUtils.i(TAG, "门铃设置")
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
            }
        } else if (requestCode == 36) {
            if (data != null) {
                LogUtils.i(TAG, "电源管理（aov）")
                val newDeviceInfo: NewDeviceInfo? = data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
                if (newDeviceInfo != null) {
                    mEntity!!.mDevice = newDeviceInfo
                }
                var mode = ""
                val isAov: Boolean = DeviceConfig.isAov(mEntity!!.mDevice)
                if (isAov) {
                    if (mEntity!!.mDevice.belvirexInfo.properties.power_saving_mode != null
                        && mEntity!!.mDevice.belvirexInfo.properties.power_saving_mode.length != 0
                    ) {

                        // Only emptiness is checked before parsing, so a non-numeric mode throws
                        // NumberFormatException. Modes other than 5, 3 and 6 set an empty
                        // subtitle. Non-AOV devices leave subtitle 24 untouched.
                        when (Integer.parseInt(mEntity!!.mDevice.belvirexInfo.properties.power_saving_mode)) {
                            5 -> getString(R.string.aov_standby_mode)?.let { mode = it }
                            3 -> getString(R.string.super_power_saving_mode)?.let { mode = it }
                            6 -> getString(R.string.aov_full_time_1)?.let { mode = it }
                        }
                        updateSubTitle(24, mode)
                    }
                }
            }
        } else if (requestCode == 258 && data != null) {
            val fillLightMode = data.getIntExtra("fillLightMode", 0)
            val fillDevice =
                data.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
            if (fillDevice != null) {
                mEntity!!.mDevice = fillDevice
            }
            updateSubTitle(
                29,
                fillLightText
            )
        }
        // SettingHelp is rebuilt after every result from whichever device the branches above left
        // in mEntity.
        mSettingHelp =
            SettingHelp(mEntity!!.mDevice)
        // Any result that carries an Intent overwrites the flag. If the extra is absent, the flag
        // resets to false. A null Intent keeps the previous value.
        if (null != data) {
            mSdCardFormatSuccess =
                data.getBooleanExtra("SDCARD_FORMAT_RESULT", false)
        }
    }
}
