/*
 * Start and end time of one playback segment, made Parcelable so it can be written to and read
 * back from a Parcel as just two longs.
 */
package com.belvirex.common.bean.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一段回放录像的起止时间（秒）
 */
public class PlaybackBean implements Parcelable {
    public long startTime;
    public long endTime;

    public PlaybackBean(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Reads startTime and then endTime, the same order writeToParcel writes them; changing the
     * order on either side would swap the two values.
     */
    protected PlaybackBean(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaybackBean> CREATOR = new Creator<PlaybackBean>() {
        @Override
        public PlaybackBean createFromParcel(Parcel in) {
            return new PlaybackBean(in);
        }

        @Override
        public PlaybackBean[] newArray(int size) {
            return new PlaybackBean[size];
        }
    };
}
