package com.belvirex.androidmysdk.live.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** One recorded section on the SD card: times in seconds of the day, mEventType the detection event that started it. */
data class PlaybackBean(
    @JvmField var startTime: Long = 0,
    @JvmField var endTime: Long = 0,
    @JvmField var mEventType: Int = 0
) : Serializable, Parcelable {
    // The player screens read the times as fields and through getters.
    fun getStartTime(): Long = startTime
    fun getEndTime(): Long = endTime
    fun setEndTime(time: Long) {
        endTime = time
    }
    fun getMEventType(): Int = mEventType

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeInt(mEventType)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaybackBean> {
            override fun createFromParcel(source: Parcel) =
                PlaybackBean(source.readLong(), source.readLong(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<PlaybackBean>(size)
        }
    }
}
