/*
 * Flat message record shared by the TYPE_BELVIREX and TYPE_ALI sources: messageType selects the
 * source and the two is-methods test it. Every field has a getter and setter with the same
 * underscored spelling, so field names and accessors line up one to one. Face details come either
 * as the single face_* fields or as multiFaceInfoList entries. select is a checked flag carried
 * with the record.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

/** One alarm / event message of a device as the message screens show it, whichever platform it came from (messageType: 0 belvirex cloud, 1 Aliyun). */
public class MessageData implements Serializable {

    /**
     * These are the values of messageType. A freshly built instance has messageType 0, so it
     * counts as TYPE_BELVIREX until setMessageType says otherwise.
     */
    public static final int TYPE_BELVIREX = 0;
    public static final int TYPE_ALI = 1;

    public boolean isBelvirexMessage() {
        return messageType == TYPE_BELVIREX;
    }

    /**
     * For 0 and 1 exactly one of the two is-methods is true. Any other messageType makes both
     * false, so code branching on them needs a fallback.
     */
    public boolean isAliMessage() {
        return messageType == TYPE_ALI;
    }

    /**
     * Primitive int, so an unset source reads 0 rather than null.
     */
    private int messageType;
    private String cameraName;
    private String messageAction;
    private String imageUrl;
    /**
     * eventType and event_type are separate fields with separate accessors. Setting one leaves the
     * other unchanged, so code that writes one and reads the other sees 0.
     */
    private int eventType;
    private int event_type;
    private String event_type_name;
    /**
     * Date and time are held as text with no parsing or validation, so any format given is kept as
     * is.
     */
    private String event_date;
    private String event_time;
    private String event_id;
    private String event_value;
    private String event_accurate;
    private String end_point;
    private String bucket_name;
    private String eid;
    private String flag;
    private String msg_index;
    private String rowKey;
    /**
     * aiStatus is a string, while cs_status, status and correction_flag below are ints. The ints
     * read 0 when unset, which cannot be told apart from a real 0.
     */
    private String aiStatus;
    private String bm_event_type;
    private String bm_event_type_name;
    private String bird_name;
    private String bird_profile;
    private String wiki_url;
    private String call_duration;
    /**
     * Despite the is prefix this is a String read through getIsVideoCallStatus. It is not a
     * boolean property and may be null.
     */
    private String isVideoCallStatus;
    private int cs_status;
    private int status;
    private int correction_flag;
    private String face_file;
    private String face_file_url;
    private String face_name;
    private String known_face_url;
    private String source_face_id;
    private String warn_face_id;
    private String similar_face;
    /**
     * An int count kept apart from similar_face; nothing in this class keeps the two consistent.
     */
    private int similarface_num;
    /**
     * An int rather than a boolean, so callers compare it with numbers; it defaults to 0.
     */
    private int unknown;
    private String feature;
    private String mark;
    private String message;
    /**
     * message and showMessage are independent strings, so setting one does not update the other.
     */
    private String showMessage;
    private String vasBuzCode;
    private int warn_record_type;
    /**
     * May be null when no list was set. The getter returns the stored list itself, so changes made
     * through it show up in this message.
     */
    private List<MultiFaceInfo> multiFaceInfoList;
    /**
     * Not transient, so the flag travels with the message whenever it is serialized.
     */
    private boolean select;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getMessageAction() {
        return messageAction;
    }

    public void setMessageAction(String messageAction) {
        this.messageAction = messageAction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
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

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_value() {
        return event_value;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }

    public String getEvent_accurate() {
        return event_accurate;
    }

    public void setEvent_accurate(String event_accurate) {
        this.event_accurate = event_accurate;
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

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg_index() {
        return msg_index;
    }

    public void setMsg_index(String msg_index) {
        this.msg_index = msg_index;
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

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

    public String getBird_name() {
        return bird_name;
    }

    public void setBird_name(String bird_name) {
        this.bird_name = bird_name;
    }

    public String getBird_profile() {
        return bird_profile;
    }

    public void setBird_profile(String bird_profile) {
        this.bird_profile = bird_profile;
    }

    public String getWiki_url() {
        return wiki_url;
    }

    public void setWiki_url(String wiki_url) {
        this.wiki_url = wiki_url;
    }

    public String getCall_duration() {
        return call_duration;
    }

    public void setCall_duration(String call_duration) {
        this.call_duration = call_duration;
    }

    public String getIsVideoCallStatus() {
        return isVideoCallStatus;
    }

    public void setIsVideoCallStatus(String isVideoCallStatus) {
        this.isVideoCallStatus = isVideoCallStatus;
    }

    public int getCs_status() {
        return cs_status;
    }

    public void setCs_status(int cs_status) {
        this.cs_status = cs_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCorrection_flag() {
        return correction_flag;
    }

    public void setCorrection_flag(int correction_flag) {
        this.correction_flag = correction_flag;
    }

    public String getFace_file() {
        return face_file;
    }

    public void setFace_file(String face_file) {
        this.face_file = face_file;
    }

    public String getFace_file_url() {
        return face_file_url;
    }

    public void setFace_file_url(String face_file_url) {
        this.face_file_url = face_file_url;
    }

    public String getFace_name() {
        return face_name;
    }

    public void setFace_name(String face_name) {
        this.face_name = face_name;
    }

    public String getKnown_face_url() {
        return known_face_url;
    }

    public void setKnown_face_url(String known_face_url) {
        this.known_face_url = known_face_url;
    }

    public String getSource_face_id() {
        return source_face_id;
    }

    public void setSource_face_id(String source_face_id) {
        this.source_face_id = source_face_id;
    }

    public String getWarn_face_id() {
        return warn_face_id;
    }

    public void setWarn_face_id(String warn_face_id) {
        this.warn_face_id = warn_face_id;
    }

    public String getSimilar_face() {
        return similar_face;
    }

    public void setSimilar_face(String similar_face) {
        this.similar_face = similar_face;
    }

    public int getSimilarface_num() {
        return similarface_num;
    }

    public void setSimilarface_num(int similarface_num) {
        this.similarface_num = similarface_num;
    }

    public int getUnknown() {
        return unknown;
    }

    public void setUnknown(int unknown) {
        this.unknown = unknown;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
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

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    public String getVasBuzCode() {
        return vasBuzCode;
    }

    public void setVasBuzCode(String vasBuzCode) {
        this.vasBuzCode = vasBuzCode;
    }

    public int getWarn_record_type() {
        return warn_record_type;
    }

    public void setWarn_record_type(int warn_record_type) {
        this.warn_record_type = warn_record_type;
    }

    public List<MultiFaceInfo> getMultiFaceInfoList() {
        return multiFaceInfoList;
    }

    public void setMultiFaceInfoList(List<MultiFaceInfo> multiFaceInfoList) {
        this.multiFaceInfoList = multiFaceInfoList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
