package com.belvirex.mqttlibrary

import com.belvirex.sdk.logger.LogUtils
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * Builds the socket factory of an MQTT cluster: TLS trusting the CA certificates kept for the
 * cluster (SSLConstant). Without a CA file it returns null and the client uses the system's trust.
 */
object FactoryUtil {
    private const val TAG = "MYSDK-MQTT-FactoryUtil"

    @JvmStatic
    @JvmOverloads
    fun getSSLSocketFactory(clusterId: String?, isLenovo: Boolean = false): SSLSocketFactory? {
        val ca = SSLConstant.caFile(if (isLenovo && clusterId != null) "lenovo_$clusterId" else clusterId)
            ?: SSLConstant.caFile(clusterId)
            ?: return null
        return try {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null, null)
            ca.inputStream().use { input ->
                CertificateFactory.getInstance("X.509").generateCertificates(input).forEachIndexed { i, cert ->
                    keyStore.setCertificateEntry("mqtt_ca_$i", cert)
                }
            }
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(keyStore)
            val context = SSLContext.getInstance("TLS")
            context.init(null, tmf.trustManagers, null)
            context.socketFactory
        } catch (e: Exception) {
            LogUtils.e(TAG, "MQTT CA 加载失败: ${ca.name}, ${e.message}")
            null
        }
    }
}
