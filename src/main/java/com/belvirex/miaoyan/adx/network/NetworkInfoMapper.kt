/*
 * Turns raw telephony readings into the short labels used for network info. mapNetworkModel
 * returns wifi, a 2G to 5G generation or unknow. mapCarrier returns one of three carrier codes or
 * unknow, matching the SIM operator code first and the operator name second. Both functions depend
 * only on their arguments; callers read the inputs from the platform.
 */
package com.belvirex.miaoyan.adx.network

import android.telephony.TelephonyManager

/**
 * NetworkInfo 字段映射：运营商与网络类型。
 * 中文运营商名称做兜底识别。
 */
object NetworkInfoMapper {
    const val CNCC = "CNCC"
    const val CTCC = "CTCC"
    const val CUCC = "CUCC"

    const val G2 = "2G"
    const val G3 = "3G"
    const val G4 = "4G"
    const val G5 = "5G"

    const val WIFI = "wifi"
    /**
     * Returned by both mappers whenever no rule matches.
     */
    const val UNKNOWN = "unknow"
    /**
     * 按 WIFI、连接状态、网络类型映射为 wifi/2G/3G/4G/5G/unknow；
     * 未识别的网络类型按类型名称兜底判断 3G。
     */
    fun mapNetworkModel(
        isWifi: Boolean,
        isConnected: Boolean,
        networkType: Int,
        networkTypeName: String?,
    ): String {
        // WIFI is checked before connectivity, so isWifi = true yields wifi even when isConnected
        // is false.
        if (isWifi) return WIFI
        if (!isConnected) return UNKNOWN
        return when (networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM, -> G2

            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA, -> G3

            TelephonyManager.NETWORK_TYPE_LTE,
            TelephonyManager.NETWORK_TYPE_IWLAN,
            NETWORK_TYPE_LTE_CA, -> G4

            TelephonyManager.NETWORK_TYPE_NR -> G5

            else -> when {
                // Reached only for type codes not listed above. equals on a nullable String is
                // false for null, so a null name falls through to unknow. Example: an unlisted
                // code with the name "wcdma" matches ignoring case and yields 3G.
                networkTypeName.equals("TD-SCDMA", ignoreCase = true) -> G3
                networkTypeName.equals("WCDMA", ignoreCase = true) -> G3
                networkTypeName.equals("CDMA2000", ignoreCase = true) -> G3
                else -> UNKNOWN
            }
        }
    }

    fun mapCarrier(simOperatorName: String?, simOperator: String?): String {
        // A null simOperator becomes "" and matches no prefix. Prefixes are checked before the
        // name, so simOperator "46011" returns CTCC whatever the name says.
        val plmn = simOperator.orEmpty()
        // 以下采用 plmn 前缀进行分网，中文运营商进行兜底兼容
        if (plmn.startsWith("46000") || plmn.startsWith("46002") || plmn.startsWith("46007")) return CNCC
        if (plmn.startsWith("46001") || plmn.startsWith("46006")) return CUCC
        if (plmn.startsWith("46003") || plmn.startsWith("46005") || plmn.startsWith("46011")) return CTCC
        val name = simOperatorName.orEmpty()
        // The Chinese names are matched case-sensitively and the codes case-insensitively; the
        // order is CNCC, then CUCC, then CTCC, so a name containing several of them maps to the
        // first one found.
        if (name.contains("中国移动") || name.contains("CMCC", true)) return CNCC
        if (name.contains("中国联通") || name.contains("CUCC", true)) return CUCC
        return if (name.contains("中国电信") || name.contains("CTCC", true)) CTCC else UNKNOWN
    }
    /**
     * Compared as a raw code in the 4G branch; the value is fixed here rather than read from
     * TelephonyManager.
     */
    private const val NETWORK_TYPE_LTE_CA = 19
}
