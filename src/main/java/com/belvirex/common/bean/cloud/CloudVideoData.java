/*
 * Groups cloud video entries under one time title, with a show flag and a list of VideoContent
 * items. Each item describes a single recording: its event id, image URL, time stamp and type,
 * storage bucket and end point, flag, date and time, image type, a duration string, selection
 * flags and a cloud type. Either constructor leaves the list null and show false, so a caller must
 * set the list before reading from it. The nested class is static and Serializable, so items can
 * be built and serialized apart from any group; the group itself serializes only when its list and
 * every element in it are serializable.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;
import java.util.List;

public class CloudVideoData implements Serializable {

    private String timeTitle;
    /**
     * Held by reference: setVideoContentList keeps the caller's list, so later adds or removes on
     * that list change this group as well.
     */
    private List<VideoContent> mVideoContentList;
    private boolean show;

    public CloudVideoData() {
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public List<VideoContent> getVideoContentList() {
        return mVideoContentList;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public void setVideoContentList(List<VideoContent> mContentList) {
        this.mVideoContentList = mContentList;
    }

    public CloudVideoData(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    /**
     * Every field is a String except isSelect and isLeft, which start false, and cloudType, an int
     * that reads 0 until setCloudType is called.
     */
    public static class VideoContent implements Serializable {
        private String event_id;// 视频录制开始时间
        private String image_url;// 视频图片URL
        private String time_stamp;
        private String time_type;
        private String bucket_name;
        private String end_point;
        private String flag;
        private String date;
        private String time;
        private String imageType;
        private String aliDuration;
        private boolean isSelect;

        private int cloudType;// 云服务类型


        public String getTime_type() {
            return time_type;
        }

        public void setTime_type(String time_type) {
            this.time_type = time_type;
        }

        public String getAliDuration() {
            return aliDuration;
        }

        public void setAliDuration(String aliDuration) {
            this.aliDuration = aliDuration;
        }

        /**
         * 用来判断是否已经加载过另一边的
         */
        private boolean isLeft = false;

        public String getFlag() {
            return flag;
        }

        public boolean isLeft() {
            return isLeft;
        }

        public void setLeft(boolean left) {
            isLeft = left;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getBucket_name() {
            return bucket_name;
        }

        public String getEnd_point() {
            return end_point;
        }

        public void setEnd_point(String end_point) {
            this.end_point = end_point;
        }

        public void setBucket_name(String bucket_name) {
            this.bucket_name = bucket_name;
        }

        public int getCloudType() {
            return cloudType;
        }

        public void setCloudType(int cloudType) {
            this.cloudType = cloudType;
        }

        @Override
        public String toString() {
            // Prints the event id, image URL, time stamp, time type, date, time, bucket, end point
            // and flag, followed by the two boolean flags. A null String shows as 'null' inside
            // quotes.
            return "VideoContent{" +
                    "event_id='" + event_id + '\'' +
                    ", image_url='" + image_url + '\'' +
                    ", time_stamp='" + time_stamp + '\'' +
                    ", time_type='" + time_type + '\'' +
                    ", date='" + date + '\'' +
                    ", time='" + time + '\'' +
                    ", bucket_name='" + bucket_name + '\'' +
                    ", end_point='" + end_point + '\'' +
                    ", flag='" + flag + '\'' +
                    ", isSelect=" + isSelect +
                    ", isLeft=" + isLeft +
                    '}';
        }
    }
}
