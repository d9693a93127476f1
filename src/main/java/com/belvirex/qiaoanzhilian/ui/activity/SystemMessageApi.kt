package com.belvirex.qiaoanzhilian.ui.activity

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse
import com.raldatro.lib_common_data.bean.NewBaseHeader
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * System message calls of the business server (body: "header" plus the message fields).
 */
interface SystemMessageApi {

    /** Marks the message "msgId" as read. */
    @POST("v5/am/markSysMessageRead")
    fun markAsRead(@Body body: RequestBody): Observable<NewBaseHeader>

    /** Only data.hasUnread is read: whether the user has unread system messages. */
    @POST("v5/am/querySysMessageUnread")
    fun queryUnreadStatus(@Body body: RequestBody): Observable<SystemMessageListResponse>

    /** Accepts the share of message "msgId" ("requestParams" and "type" as the message carried them). */
    @POST("v3/am/acceptShare")
    fun acceptShare(@Body body: RequestBody): Observable<NewBaseHeader>

    /** Refuses the share (or share application) of message "msgId". */
    @POST("v3/am/refuseShare")
    fun rejectShare(@Body body: RequestBody): Observable<NewBaseHeader>

    /** The latest accepted share message of device "deviceId" (first row of data.data). */
    @POST("v5/am/queryLastestAgreeMsg")
    fun queryLastestAgreeMsg(@Body body: RequestBody): Observable<SystemMessageListResponse>
}
