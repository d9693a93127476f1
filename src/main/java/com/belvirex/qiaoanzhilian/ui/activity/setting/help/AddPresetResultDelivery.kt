/*
 * Holds one add-preset response and its target listener so the handoff can run later as a plain
 * function.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.preset.add.AddPresetListener
import com.belvirex.androidmysdk.setting.bean.preset.add.AddPresetResp

/**
 * 添加预置点实际消费数据回调
 */
internal class AddPresetResultDelivery(private val original:AddPresetListener,private val addPresetResp:AddPresetResp):()->Unit{
    /**
     * Each invoke delivers the same stored response again.
     */
    override fun invoke() {
        original.getResultData(addPresetResp)
    }
}
