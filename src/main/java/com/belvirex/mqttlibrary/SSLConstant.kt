package com.belvirex.mqttlibrary

import android.content.Context
import java.io.File

/**
 * Where the MQTT brokers' CA certificates are kept: one PEM/DER file per cluster id
 * (<files>/mqtt_ca/<clusterId>.crt), or ca.crt for all clusters. FactoryUtil reads them.
 */
object SSLConstant {
    private const val CA_DIR = "mqtt_ca"
    const val DEFAULT_CA = "ca.crt"

    @Volatile
    @JvmStatic
    var mqttCAPath: File? = null
        private set

    @JvmStatic
    fun initMqttCAPath(context: Context) {
        val dir = File(context.filesDir, CA_DIR)
        if (!dir.exists()) dir.mkdirs()
        mqttCAPath = dir
    }

    /** The CA file for the cluster, falling back to the shared one; null when neither exists. */
    @JvmStatic
    fun caFile(clusterId: String?): File? {
        val dir = mqttCAPath ?: return null
        if (!clusterId.isNullOrEmpty()) {
            val own = File(dir, "$clusterId.crt")
            if (own.isFile) return own
        }
        val shared = File(dir, DEFAULT_CA)
        return if (shared.isFile) shared else null
    }
}
