/*
 * Events run as Runnables on a Handler. getVideoId joins the two IDs as eventId-deviceId, with
 * null treated as empty.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

sealed class Event : Runnable

fun getVideoId(eventId: String?, deviceId: String?): String {
    return (eventId ?: "") + "-" + (deviceId ?: "")
}
