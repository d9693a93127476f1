package com.belvirex.qiaoanzhilian.ui.activity.download_helper

/** Where a cloud event video is stored: what CloudApiV2.getEventVideo needs, plus its picture. */
data class AddTaskParams(
    val eventId: String?,
    val bucketName: String?,
    val endPoint: String?,
    val date: String?,
    val imageUrl: String?
)
