/*
 * Carries one device message as plain fields with a getter and setter each and no other logic.
 * Getter and setter names copy the field names exactly, snake_case included, so event_id gives
 * getEvent_id. No serialVersionUID is declared, so adding, removing or retyping a field makes
 * copies serialized before the change unreadable. There is no equals or hashCode, so two messages
 * with equal fields are still different keys in a set or map.
 */
package com.belvirex.lib_common_ui.bean;

import com.raldatro.lib_common_data.bean.MultiFaceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端返回的一条设备消息（告警事件）：事件 id、类型、时间、图片/录像位置、人脸识别结果、云存储状态等。
 */
public class DeviceMsg implements Serializable {
    /**
     * String fields are null until set. Nothing here trims, checks or parses them, so text such as
     * event_time or event_date is kept in whatever form it arrived.
     */
    private String aiStatus;
    private String bm_event_type;
    private String bm_event_type_name;
    private String bucket_name;
    /**
     * The int fields (correction_flag, cs_status, event_status, event_type, similarface_num,
     * unknown, warn_record_type) start at 0, so a value never set reads the same as a real 0.
     */
    private int correction_flag;
    private int cs_status;
    private String eid;
    private String end_point;
    private String event_accurate;
    private String event_date;
    private String event_file_url;
    private String event_id;
    private int event_status;
    private String event_time;
    /**
     * event_type is an int while bm_event_type is a String, so the two cannot be compared
     * directly; each has its own name field beside it.
     */
    private int event_type;
    private String event_type_name;
    private String event_value;
    /**
     * faceFileUrl and face_file are separate fields with separate accessors, and setting one
     * leaves the other untouched.
     */
    private String faceFileUrl;
    private String face_file;
    private String face_name;
    private String feature;
    private String flag;
    private String known_face_url;
    private String mark;
    private String message;
    /**
     * The only field that is not a scalar or a string. It is null until set, and the list given to
     * the setter is the one stored and returned, so changes made through either side show in this
     * message. Serializing a message whose list holds entries needs those entries to be
     * Serializable too.
     */
    private List<MultiFaceInfo> multiFaceInfoList;
    private String page_from;
    private String rowKey;
    private String similar_face;
    private int similarface_num;
    private String source_face_id;
    private int unknown;
    private String vasBuzCode;
    private String warn_face_id;
    private int warn_record_type;

    public String getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(String aiStatus) {
        this.aiStatus = aiStatus;
    }

    public String getBm_event_type() {
        return bm_event_type;
    }

    public void setBm_event_type(String bm_event_type) {
        this.bm_event_type = bm_event_type;
    }

    public String getBm_event_type_name() {
        return bm_event_type_name;
    }

    public void setBm_event_type_name(String bm_event_type_name) {
        this.bm_event_type_name = bm_event_type_name;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public int getCorrection_flag() {
        return correction_flag;
    }

    public void setCorrection_flag(int correction_flag) {
        this.correction_flag = correction_flag;
    }

    public int getCs_status() {
        return cs_status;
    }

    public void setCs_status(int cs_status) {
        this.cs_status = cs_status;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getEnd_point() {
        return end_point;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public String getEvent_accurate() {
        return event_accurate;
    }

    public void setEvent_accurate(String event_accurate) {
        this.event_accurate = event_accurate;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getEvent_file_url() {
        return event_file_url;
    }

    public void setEvent_file_url(String event_file_url) {
        this.event_file_url = event_file_url;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public int getEvent_status() {
        return event_status;
    }

    public void setEvent_status(int event_status) {
        this.event_status = event_status;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getEvent_type_name() {
        return event_type_name;
    }

    public void setEvent_type_name(String event_type_name) {
        this.event_type_name = event_type_name;
    }

    public String getEvent_value() {
        return event_value;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }

    public String getFaceFileUrl() {
        return faceFileUrl;
    }

    public void setFaceFileUrl(String faceFileUrl) {
        this.faceFileUrl = faceFileUrl;
    }

    public String getFace_file() {
        return face_file;
    }

    public void setFace_file(String face_file) {
        this.face_file = face_file;
    }

    public String getFace_name() {
        return face_name;
    }

    public void setFace_name(String face_name) {
        this.face_name = face_name;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getKnown_face_url() {
        return known_face_url;
    }

    public void setKnown_face_url(String known_face_url) {
        this.known_face_url = known_face_url;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so callers that loop over it must handle null.
     */
    public List<MultiFaceInfo> getMultiFaceInfoList() {
        return multiFaceInfoList;
    }

    /**
     * No copy is taken, and passing null clears the list.
     */
    public void setMultiFaceInfoList(List<MultiFaceInfo> multiFaceInfoList) {
        this.multiFaceInfoList = multiFaceInfoList;
    }

    public String getPage_from() {
        return page_from;
    }

    public void setPage_from(String page_from) {
        this.page_from = page_from;
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public String getSimilar_face() {
        return similar_face;
    }

    public void setSimilar_face(String similar_face) {
        this.similar_face = similar_face;
    }

    /**
     * similarface_num is an int and similar_face a String. Each is set on its own, and nothing
     * here keeps them consistent with each other.
     */
    public int getSimilarface_num() {
        return similarface_num;
    }

    public void setSimilarface_num(int similarface_num) {
        this.similarface_num = similarface_num;
    }

    public String getSource_face_id() {
        return source_face_id;
    }

    public void setSource_face_id(String source_face_id) {
        this.source_face_id = source_face_id;
    }

    public int getUnknown() {
        return unknown;
    }

    public void setUnknown(int unknown) {
        this.unknown = unknown;
    }

    public String getVasBuzCode() {
        return vasBuzCode;
    }

    public void setVasBuzCode(String vasBuzCode) {
        this.vasBuzCode = vasBuzCode;
    }

    public String getWarn_face_id() {
        return warn_face_id;
    }

    public void setWarn_face_id(String warn_face_id) {
        this.warn_face_id = warn_face_id;
    }

    public int getWarn_record_type() {
        return warn_record_type;
    }

    /**
     * Like every setter here it stores the value without a range check, so any int is accepted.
     */
    public void setWarn_record_type(int warn_record_type) {
        this.warn_record_type = warn_record_type;
    }
}
