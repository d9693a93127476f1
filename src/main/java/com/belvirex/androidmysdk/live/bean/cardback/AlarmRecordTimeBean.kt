package com.belvirex.androidmysdk.live.bean.cardback

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A detection-event section of the SD-card record: times in seconds of the day. */
data class AlarmRecordTimeBean(
    @JvmField var startTime: Long = 0,
    @JvmField var endTime: Long = 0,
    @JvmField var eventType: Int = 0
) : Serializable, Parcelable {
    // The player screens read the times as fields and through getters (event_type by its wire name).
    fun getStartTime(): Long = startTime
    fun getEndTime(): Long = endTime
    fun getEventType(): Int = eventType
    fun getEvent_type(): Int = eventType

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeInt(eventType)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlarmRecordTimeBean> {
            override fun createFromParcel(source: Parcel) =
                AlarmRecordTimeBean(source.readLong(), source.readLong(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<AlarmRecordTimeBean>(size)
        }
    }
}
