/*
 * Builds one monitor record per call: monitor() captures the sequence number, scene and operation,
 * and the chained setters fill the error code and business map on that same Record. create() sends
 * it as a main-tag monitor trace, and nothing is sent before create() is called.
 */
package com.belvirex.androidmysdk.cls

import com.google.gson.Gson

/**
 * Technical measurements (connect times, call status, domain switches), sent as monitor records
 * under the main tag: MainMonitorClsLogger.monitor(seqNo, scene, opt).errorCode(..).setBizMap(..).create().
 */
object MainMonitorClsLogger {

    @JvmStatic
    fun monitor(seqNo: String?, scene: String, opt: String?): Record = Record(seqNo, scene, opt)

    class Record internal constructor(
        private val seqNo: String?,
        private val scene: String,
        private val opt: String?
    ) {
        private var errorCode: String? = null
        private var bizMap: Map<String, Any?>? = null

        fun errorCode(errorCode: String?): Record {
            this.errorCode = errorCode
            return this
        }

        fun setBizMap(bizMap: Map<String, Any?>?): Record {
            this.bizMap = bizMap
            return this
        }

        // A null or empty biz map passes a null value to addParam instead of JSON text, and a
        // non-empty map is turned into JSON by a new Gson on every call.
        fun create() {
            ClsLogger.tagMain().typeMonitor()
                .addParam("seq_no", seqNo)
                .addParam("scene", scene)
                .addParam("opt", opt)
                .addParam("error_code", errorCode)
                .addParam("biz", bizMap?.takeIf { it.isNotEmpty() }?.let { Gson().toJson(it) })
                .trace()
        }
    }
}
