/*
 * Decodes bit-packed zone masks into per-cell byte arrays and edits single bits of integer flag
 * words. The two getEnableArea functions write an Int's binary digits right-aligned into a 25-cell
 * or 4-cell grid, count the set cells and wrap everything in EnableAreaBean. changeBit,
 * alarmTypeTran and decimalConversion set, log and test bits by position, with position 0 as the
 * lowest bit.
 */
package com.belvirex.androidmysdk.util

import android.text.TextUtils
import com.belvirex.androidmysdk.setting.bean.detection.EnableAreaBean
import com.belvirex.sdk.logger.LogUtils
import kotlin.math.pow

object SettingUtils {

    //getTotalEnableZone 禁区area按位传输，每一位代表一个格子
    // 二进制位为1的格子启用禁区
    fun getEnableArea32Data(totalEnableZone: Int): EnableAreaBean {
        // Integer.toBinaryString drops leading zeros and gives 32 digits for negative values;
        // longer strings keep only their first, highest 25 digits.
        val strEnableZone = Integer.toBinaryString(totalEnableZone)
        //根据二进制排列拼出禁区位置的数组
        val area32Bytes = ByteArray(32)
        var strDecimal = if (!TextUtils.isEmpty(strEnableZone) && strEnableZone.length > 25) {
            strEnableZone.substring(0, 25)
        } else {
            strEnableZone
        }

        val charEnableZoneBytes = strDecimal.toCharArray()
        var enableAreaBeans: ByteArray? = null
        var disableAreaBeans: ByteArray? = null
        var enableAreaCount = 0; //禁区
        // Digits are right-aligned so the lowest bit lands at index 24. For 5 ("101"), indices 22
        // and 24 become 1, index 23 becomes 0, and enableAreaCount ends at 2.
        if (charEnableZoneBytes.size <= 25) {
            charEnableZoneBytes.forEachIndexed { index, char ->
                if ((char.code and 0xFF) == 49) { // 是否使用（1使用/0未使用）
                    area32Bytes[index + 25 - charEnableZoneBytes.size] = 1
                } else {
                    area32Bytes[index + 25 - charEnableZoneBytes.size] = 0
                }
            }
            enableAreaBeans = ByteArray(25)
            area32Bytes.copyInto(enableAreaBeans, 0, 0, 25)
            // Bytes 25 to 31 of area32Bytes are not written above, so disableAreaBeans comes out
            // all zero.
            disableAreaBeans = ByteArray(7)
            area32Bytes.copyInto(disableAreaBeans, 0, 25, 32)
            for (index in 0 until 25) {
                if (enableAreaBeans[index].toInt() == 1) {
                    enableAreaCount++
                }
            }
        }
        return EnableAreaBean(
            enableAreaBeans, disableAreaBeans, enableAreaCount
        )
    }

    //getTotalEnableZone 禁区area按位传输，每一位代表一个格子
    // 二进制位为1的格子启用禁区
    fun getEnableArea4(totalEnableZone: Int): EnableAreaBean {
        val strEnableZone = Integer.toBinaryString(totalEnableZone)
        //根据二进制排列拼出禁区位置的数组
        val area32Bytes = ByteArray(8)
        // Same decoding on a 4-cell grid: 6 ("110") gives cells 0, 1, 1, 0 with a count of 2, and
        // a wider value keeps only its top four binary digits.
        val strDecimal = if (!TextUtils.isEmpty(strEnableZone) && strEnableZone.length > 4) {
            strEnableZone.substring(0, 4)
        } else {
            strEnableZone
        }

        val charEnableZoneBytes = strDecimal.toCharArray()
        var enableAreaBeans: ByteArray? = null
        var disableAreaBeans: ByteArray? = null
        var enableAreaCount = 0; //禁区
        if (charEnableZoneBytes.size <= 4) {
            charEnableZoneBytes.forEachIndexed { index, char ->
                if ((char.code and 0xFF) == 49) { // 是否使用（1使用/0未使用）
                    area32Bytes[index + 4 - charEnableZoneBytes.size] = 1
                } else {
                    area32Bytes[index + 4 - charEnableZoneBytes.size] = 0
                }
            }
            enableAreaBeans = ByteArray(4)
            area32Bytes.copyInto(enableAreaBeans, 0, 0, 4)
            disableAreaBeans = ByteArray(7)
            area32Bytes.copyInto(disableAreaBeans, 0, 4, 8)
            for (index in 0 until 4) {
                if (enableAreaBeans[index].toInt() == 1) {
                    enableAreaCount++
                }
            }
        }
        return EnableAreaBean(enableAreaBeans, disableAreaBeans, enableAreaCount)
    }

    /**
     * Any non-zero value sets the bit. For example, old 5 with pos 1 and value 1 gives 7, while
     * old 5 with pos 0 and value 0 gives 4.
     */
    fun changeBit(old: Int, pos: Int, value: Int): Int {
        val mask = 1 shl pos
        var newOld: Int
        newOld = if (value == 0) {
            old and mask.inv()
        } else {
            old or mask
        }
        return newOld
    }

    //报警bit分配转换
    fun alarmTypeTran(oldAlarmInputMode: Int, pos: Int, isOpen: Boolean): Int {
        // Logs the input and the result in both decimal and binary so each bit change can be
        // traced; the returned value is exactly changeBit's result.
        val binaryOld = Integer.toBinaryString(oldAlarmInputMode)
        val result = changeBit(oldAlarmInputMode, pos, if (isOpen) 1 else 0)
        LogUtils.d(
            "SettingHelp",
            "alarmTypeTran: total=$oldAlarmInputMode($binaryOld), pos=$pos, isOpen=$isOpen -> result=$result(${Integer.toBinaryString(result)})"
        )
        return result
    }

    //判断 intDecimal 的第 numbers 位是否为1
    fun decimalConversion(intDecimal: Int, numbers: Int): Boolean {
        // Kotlin's infix and binds tighter than ==, so the check is (intDecimal and power) ==
        // power. For intDecimal 5 and numbers 2, power is 4 and the result is true.
        val power = 2.0.pow(numbers.toDouble()).toInt()
        if (intDecimal and power == power) return true
        return false
    }

}
