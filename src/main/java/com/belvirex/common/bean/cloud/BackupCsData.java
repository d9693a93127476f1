/*
 * Collects the details of one backup to cloud storage: the cloud type, event id, date, image URL,
 * play duration, source endpoint, bucket name, event id list and date, a backup flag and an end
 * point. Only the implicit no-argument constructor exists, so fields are filled one at a time
 * through setters, or directly for the public ones. Every field is a String or an int, so the bean
 * can be serialized through Serializable without further work.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * name：备份云服务集合
 */
public class BackupCsData implements Serializable {

    /**
     * cloudType and backup_flag are ints and read as 0 until set, so a stored 0 looks the same as
     * a value that was never assigned.
     */
    private int cloudType;// 备份的云类型
    private String event_id;
    private String date;
    public String image_url;
    public String play_duration;

    public String source_endpoint;
    public String source_bucket_name;
    /**
     * source_event_id_list is a single String; how several ids are joined inside it is left to the
     * code that builds and reads it.
     */
    public String source_event_id_list;
    public String source_date;

    private int backup_flag;
    private String end_point;

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getEnd_point() {
        return end_point;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public int getBackup_flag() {
        return backup_flag;
    }

    public void setBackup_flag(int backup_flag) {
        this.backup_flag = backup_flag;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPlay_duration() {
        return play_duration;
    }

    public void setPlay_duration(String play_duration) {
        this.play_duration = play_duration;
    }

    public String getSource_endpoint() {
        return source_endpoint;
    }

    public void setSource_endpoint(String source_endpoint) {
        this.source_endpoint = source_endpoint;
    }

    public String getSource_bucket_name() {
        return source_bucket_name;
    }

    public void setSource_bucket_name(String source_bucket_name) {
        this.source_bucket_name = source_bucket_name;
    }

    public String getSource_event_id_list() {
        return source_event_id_list;
    }

    public void setSource_event_id_list(String source_event_id_list) {
        this.source_event_id_list = source_event_id_list;
    }

    public String getSource_date() {
        return source_date;
    }

    public void setSource_date(String source_date) {
        this.source_date = source_date;
    }
}
