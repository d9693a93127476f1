/*
 * Builds the request bodies for SystemMessageApi and turns each response into a callback. body
 * adds the common v3 header and drops null fields. send wraps a call so that success, business
 * errors and transport errors all reduce to (ok, result, error text). Each public method maps that
 * triple onto one ISystemMessageDetailView method, except lastestAgreeMsg, which reports to its
 * own listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity

import com.belvirex.common.http.HeaderHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.RxRequestUtils
import com.belvirex.sdk.http.listener.BusinessRequestListener
import io.reactivex.Observable

/**
 * System messages: unread state, read mark, and the answers to share messages. Every answer goes to
 * [view]; a failure carries the error text.
 */
class SystemMessageDetailPresenterImpl(private val view: ISystemMessageDetailView) {

    fun interface LastestAgreeMsgListener {
        /** null when the device has no accepted share message or the query failed. */
        fun onResult(response: SystemMessageListResponse.DataBean.RowsBean?)
    }

    /**
     * A getter, so each request asks RequestUtils for the API again.
     */
    private val api: SystemMessageApi get() = RequestUtils.createMainApi(SystemMessageApi::class.java)

    private fun body(vararg fields: Pair<String, Any?>) = RequestUtils.createRequestBody(
        HashMap<String, Any>().apply {
            put("header", HeaderHelper.getV3Header2())
            // Null values are skipped, so body("msgId" to null) sends only the header.
            fields.forEach { (k, v) -> if (v != null) put(k, v) }
        })

    private fun <T> send(call: Observable<T>, onResult: (Boolean, T?, String?) -> Unit) {
        RxRequestUtils.request(call, object : BusinessRequestListener<T>() {
            override fun onSuccess(result: T) = onResult(true, result, null)
            // Both error paths fall back to the error code as the text when the server gives no
            // message.
            override fun onBusinessError(errorCode: String, errorMessage: String?) = onResult(false, null, errorMessage ?: errorCode)
            override fun onError(errorCode: String, errorMessage: String?) = onResult(false, null, errorMessage ?: errorCode)
        })
    }

    fun getUnreadMsgStatus() {
        // A failure reports hasUnread as false with the error text; a success passes an empty
        // text.
        send(api.queryUnreadStatus(body())) { ok, resp, err ->
            view.onMsgUnreadResponse(ok, resp?.data?.isHasUnread == true, err.orEmpty())
        }
    }

    fun msgAsRead(msgId: String?) {
        send(api.markAsRead(body("msgId" to msgId))) { ok, resp, err -> view.onMsgAsReadResponse(ok, if (ok) resp else err) }
    }

    fun acceptShare(msgId: String?, requestParams: String?, type: String?) {
        send(api.acceptShare(body("msgId" to msgId, "requestParams" to requestParams, "type" to type))) { ok, resp, err ->
            view.onAcceptShareResponse(ok, if (ok) resp else err)
        }
    }

    fun rejectShare(msgId: String?) {
        send(api.rejectShare(body("msgId" to msgId))) { ok, resp, err ->
            view.onRejectShareResponse(ok, if (ok) resp else err)
        }
    }

    fun lastestAgreeMsg(deviceId: String?, listener: LastestAgreeMsgListener) {
        // Success and failure both reach the listener; a failure or an empty row list gives null.
        send(api.queryLastestAgreeMsg(body("deviceId" to deviceId))) { _, resp, _ ->
            listener.onResult(resp?.data?.data?.firstOrNull())
        }
    }
}
