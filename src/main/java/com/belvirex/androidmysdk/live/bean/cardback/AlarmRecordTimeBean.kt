package com.belvirex.androidmysdk.live.bean.cardback

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A detection-event section of the SD-card record: times in ms. */
data class AlarmRecordTimeBean(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var eventType: Int = 0
) : Serializable, Parcelable {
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
