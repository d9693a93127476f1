@file:JvmName("JartcCallForms")

package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Context
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

// The checks of Utils.kt in the call form the screens use: isFourMonitor(info), getOfficeLineTime(context, info).

fun isFourMonitor(info: MYDeviceInfo?) = info.isFourMonitor()

fun isThreeMonitor(info: MYDeviceInfo?) = info.isThreeMonitor()

fun isTwoOrOneMonitor(info: MYDeviceInfo?) = info.isTwoOrOneMonitor()

fun isSingleMonitor(info: MYDeviceInfo?) = info.isSingleMonitor()

fun getChannelSize(info: MYDeviceInfo?) = info.getChannelSize()

fun getOfficeLineTime(context: Context, info: NewDeviceInfo?) = info.getOfficeLineTime(context)
