/*
 * Response for one page of cloud event thumbnails: a paging marker, an image size value, a
 * backup-support value and the list of EventImageInfo entries. The error code and message
 * overrides add no logic; they read and write the inherited fields directly. Each EventImageInfo
 * mixes location data (URL, endpoint, bucket, event id, date) with public boolean flags for check,
 * select, collection, delete state and download. toBackupCsData copies the location fields into a
 * BackupCsData record so that one entry can be sent with a flag chosen by the caller.
 */
package com.belvirex.biz_vas.bean;

import com.belvirex.common.bean.cloud.BackupCsData;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class CloudThumbnailListRsp extends NewBaseHeader {


    /**
     * CloudVideoListView's fresh and load-more callbacks take a marker string and an image size
     * string beside an EventImageInfo list, which matches these fields.
     */
    private String marker;
    private String image_size;
    /**
     * Kept as a raw string; nothing in this class interprets it.
     */
    private String support_backup;
    private List<EventImageInfo> image_info;


    /**
     * These overrides only expose the inherited error fields through this type and change nothing
     * about them.
     */
    @Override
    public String getError_code() {
        return error_code;
    }

    @Override
    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    @Override
    public String getError_msg() {
        return error_msg;
    }

    @Override
    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getImage_size() {
        return image_size;
    }

    public void setImage_size(String image_size) {
        this.image_size = image_size;
    }

    public List<EventImageInfo> getImage_info() {
        return image_info;
    }

    public void setImage_info(List<EventImageInfo> image_info) {
        this.image_info = image_info;
    }

    public String getSupport_backup() {
        return support_backup;
    }

    public void setSupport_backup(String support_backup) {
        this.support_backup = support_backup;
    }


    /**
     * Serializable, and every field is a primitive or a String, so Java serialization of an entry
     * needs no other types.
     */
    public static class EventImageInfo implements Serializable {

        private String image_url;
        private String end_point;
        private String bucket_name;
        private String event_id;
        private String flag;
        private String date;
        private String time;
        private String time_slot;
        /**
         * event_type, title and duration are public and also have accessors, so they can be
         * written either way; both paths hit the same field.
         */
        public int event_type;
        public String title;
        private String imageType;
        public String duration;
        private int backup_flag;
        /**
         * Set to 0 explicitly, which is the same as the int default.
         */
        private int cloudType = 0;


        public int getBackup_flag() {
            return backup_flag;
        }

        public void setBackup_flag(int backup_flag) {
            this.backup_flag = backup_flag;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getEnd_point() {
            return end_point;
        }

        public void setEnd_point(String end_point) {
            this.end_point = end_point;
        }

        public String getBucket_name() {
            return bucket_name;
        }

        public void setBucket_name(String bucket_name) {
            this.bucket_name = bucket_name;
        }

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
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

        public String getTime_slot() {
            return time_slot;
        }

        public void setTime_slot(String time_slot) {
            this.time_slot = time_slot;
        }

        public int getEvent_type() {
            return event_type;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * These flags default to false. Because they are public and not transient, they are
         * serialized together with the entry's other fields.
         */
        public boolean check;
        public boolean select;
        public boolean collection;
        public boolean showDelete;
        public boolean deleteCheck;

        public boolean isDeleteCheck() {
            return deleteCheck;
        }

        public void setDeleteCheck(boolean deleteCheck) {
            this.deleteCheck = deleteCheck;
        }

        public boolean isShowDelete() {
            return showDelete;
        }

        public void setShowDelete(boolean showDelete) {
            this.showDelete = showDelete;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Unlike the other boolean flags, which start false, enableDownload starts true until
         * something clears it.
         */
        public boolean enableDownload = true;

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getCloudType() {
            return cloudType;
        }

        public void setCloudType(int cloudType) {
            this.cloudType = cloudType;
        }

        /** The backup record of this event, as collect, cancel and download send it, with the backup flag given. */
        public BackupCsData toBackupCsData(int backupFlag) {
            BackupCsData data = new BackupCsData();
            // end_point, event_id and date each fill two slots, a source_ field and a plain one,
            // so the record names the same location both ways.
            data.setSource_bucket_name(bucket_name);
            data.setSource_date(date);
            data.setSource_endpoint(end_point);
            // The single event_id goes into the source event id list field, so the record names
            // exactly one event.
            data.setSource_event_id_list(event_id);
            data.setImage_url(image_url);
            // The backupFlag argument is used, not this entry's own backup_flag. For example, an
            // entry holding 0 converted with 1 yields a record with 1, while the entry keeps 0.
            data.setBackup_flag(backupFlag);
            data.setEnd_point(end_point);
            data.setEvent_id(event_id);
            data.setDate(date);
            return data;
        }
    }
}
