/*
 * Top-level wrappers around the device-type and video-quality enum methods, exposed to Java as
 * static methods of DeviceTypes. Each lens-count check turns a null type into false instead of a
 * null result. getNameStringRes and getMonitorCount accept only non-null values.
 */
@file:JvmName("DeviceTypes")

package com.belvirex.qiaoanzhilian.ui.player

import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum

// Lens-count checks and the quality name in the call form most callers use: isFourCamera(type).

fun isSingleCamera(type: MYDeviceTypeEnum?) = type?.isSingleCamera() == true

fun isDoubleCamera(type: MYDeviceTypeEnum?) = type?.isDoubleCamera() == true

fun isTreeCamera(type: MYDeviceTypeEnum?) = type?.isTreeCamera() == true

fun isFakeTreeCamera(type: MYDeviceTypeEnum?) = type?.isFakeTreeCamera() == true

fun isFourCamera(type: MYDeviceTypeEnum?) = type?.isFourCamera() == true

fun getNameStringRes(definition: MYVideoDefinitionEnum) = definition.getNameStringRes()

fun isRealTreeCamera(type: MYDeviceTypeEnum?) = type?.isRealTreeCamera() == true

fun getMonitorCount(type: MYDeviceTypeEnum) = type.getMonitorCount()
