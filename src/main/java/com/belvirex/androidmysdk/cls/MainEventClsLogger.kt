package com.belvirex.androidmysdk.cls

/**
 * User-behaviour events of the app, sent as burned records under the main tag.
 * logstore is the event type (0 visit, 1 exposure, 2 click, 3 in use, 4 extended info),
 * apmB the page (spm_b) and methodSpmA the app (spm_a).
 */
object MainEventClsLogger {

    @JvmStatic
    @JvmOverloads
    fun reportEvent(
        isImmediate: Boolean,
        logstore: String,
        eventId: String,
        apmB: String = "",
        param_0: String = "",
        param_1: String = "",
        methodSpmA: String = "",
        eventSaveType: String = ""
    ) {
        (if (eventSaveType == "monitor") ClsLogger.tagMain().typeMonitor() else ClsLogger.tagMain().typeBurned())
            .addParam("terminal", if (isImmediate) "H5" else "Android")
            .addParam("event_type", logstore)
            .addParam("event_id", eventId)
            .addParam("spm_a", methodSpmA)
            .addParam("spm_b", apmB)
            .addParam("param_0", param_0)
            .addParam("param_1", param_1)
            .trace()
    }

    /** The short form most callers use: a native (not H5) event. */
    @JvmStatic
    @JvmOverloads
    fun reportEvent(
        logstore: String,
        eventId: String,
        apmB: String = "",
        param_0: String = "",
        param_1: String = "",
        eventSaveType: String = ""
    ) = reportEvent(false, logstore, eventId, apmB, param_0, param_1, "", eventSaveType)
}
