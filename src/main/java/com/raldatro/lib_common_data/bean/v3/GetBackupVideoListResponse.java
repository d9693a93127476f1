/*
 * Backup list response: event images plus a summary of space and events. EventImageInfo holds one
 * image's location fields, its date and time, and UI state for selection, side and image type.
 * EventImageTitle groups images under a day and time heading with a show flag. CsBackupSumInfo
 * holds totals and a show_status value. EventImageInfo and CsBackupSumInfo are non-static inner
 * classes, each needing an enclosing GetBackupVideoListResponse, while EventImageTitle is static
 * and can be built alone.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class GetBackupVideoListResponse extends NewBaseHeader implements Serializable {

    public List<EventImageInfo> getImages() {
        return images;
    }

    public void setImages(List<EventImageInfo> images) {
        this.images = images;
    }

    public CsBackupSumInfo getSum_info() {
        return sum_info;
    }

    public void setSum_info(CsBackupSumInfo sum_info) {
        this.sum_info = sum_info;
    }

    /**
     * Both fields stay null unless set or deserialized; callers must check them before use.
     */
    public List<EventImageInfo> images;
    public CsBackupSumInfo sum_info;

    /**
     * Non-static, so creating one outside deserialization needs an existing
     * GetBackupVideoListResponse instance.
     */
    public class EventImageInfo implements Serializable {
        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getBucket_name() {
            return bucket_name;
        }

        public void setBucket_name(String bucket_name) {
            this.bucket_name = bucket_name;
        }

        public String getEnd_point() {
            return end_point;
        }

        public void setEnd_point(String end_point) {
            this.end_point = end_point;
        }

        public String getBackup_datetime() {
            return backup_datetime;
        }

        public void setBackup_datetime(String backup_datetime) {
            this.backup_datetime = backup_datetime;
        }

        public String getTime_slot() {
            return time_slot;
        }

        public void setTime_slot(String time_slot) {
            this.time_slot = time_slot;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * isLeft and isSelect are client-side UI state, not part of the backup record; isLeft
         * starts false.
         */
        public void setLeft(boolean left) {
            isLeft = left;
        }

        public boolean isLeft() {

            return isLeft;
        }

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        /**
         * Public string fields can also be read or written directly, bypassing the accessors.
         */
        public String event_id;
        private boolean isLeft = false;
        public String flag;
        /**
         * Only held as text here; nothing in this class checks it against the formats listed.
         */
        private String imageType;  // png   gif  webP//webP这个格式是不支持swf ijk  vlc

        public String image_url;
        /**
         * 11:11:11格式
         */
        public String time;
        /**
         * 2022-04-02格式
         */
        public String date;
        /**
         * bucket_name : bucket-20211204
         */

        public String bucket_name;
        /**
         * end_point : cos.ap-singapore.myqcloud.com
         */

        public String end_point;
        /**
         * backup_datetime : 2021-12-04 12:02:51
         */

        public String backup_datetime;
        /**
         * time_slot : 17:58-18:00
         */

        public String time_slot;
        /**
         * Defaults to false, so every image starts unselected.
         */
        public boolean isSelect;
    }

    /**
     * Static, so a title group can be built without a response instance; its list refers to
     * EventImageInfo objects and does not copy them.
     */
    public static class EventImageTitle implements Serializable {
        public String getTimeTitle() {
            return timeTitle;
        }

        public void setTimeTitle(String timeTitle) {
            this.timeTitle = timeTitle;
        }

        public String getDayTitle() {
            return dayTitle;
        }

        public void setDayTitle(String dayTitle) {
            this.dayTitle = dayTitle;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public List<EventImageInfo> getList() {
            return list;
        }

        public void setList(List<EventImageInfo> list) {
            this.list = list;
        }

        private String timeTitle;
        private String dayTitle;
        /**
         * Defaults to false, so a new group is hidden until setShow(true) is called.
         */
        private boolean show;
        private List<EventImageInfo> list;
    }

    /**
     * Non-static inner class holding plain int totals, so fields that are absent read as 0.
     */
    public class CsBackupSumInfo implements Serializable {

        public int total_space_size;
        public int left_space_size;
        /**
         * 0显示空购买云存按钮，1 显示完成按钮，2不显示
         */
        public int show_status;
        public int total_events;

        public int getLeft_space_size() {
            return left_space_size;
        }

        public void setLeft_space_size(int left_space_size) {
            this.left_space_size = left_space_size;
        }

        public int getShow_status() {
            return show_status;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }

        public int getTotal_events() {
            return total_events;
        }

        public void setTotal_events(int total_events) {
            this.total_events = total_events;
        }

        public int getTotal_space_size() {
            return total_space_size;
        }

        public void setTotal_space_size(int total_space_size) {
            this.total_space_size = total_space_size;
        }
    }
}
