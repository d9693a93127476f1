package com.belvirex.androidmysdk.live.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** One recorded section on the SD card: times in ms, mEventType the detection event that started it. */
data class PlaybackBean(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var mEventType: Int = 0
) : Serializable, Parcelable {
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
