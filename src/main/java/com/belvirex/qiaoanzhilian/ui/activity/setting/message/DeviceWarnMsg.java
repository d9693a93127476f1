/*
 * Holds one device alert record field by field and converts it into a MessageData for display.
 * toMessageData copies a subset of the fields and then calls getMessageAction to choose the
 * display label. getMessageAction takes the numeric type from bm_event_type when that is
 * non-empty, otherwise from event_type. When event_value names a lens, it puts the lens name in
 * front of a type phrase; otherwise it hands off to getEventType, which maps the type alone to a
 * label and, for call types, to a video-call status. The two static methods only read and write
 * the MessageData they are given, so they can also relabel records that already exist.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.MultiFaceInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * The face, AI, feature, rowKey, mark, warn and message-text fields are reachable only through
 * their accessors; toMessageData does not copy them.
 */
public class DeviceWarnMsg {
    private String eid;//设备id
    private String event_id;//事件id
    private String event_file_url;//事件文件地址
    /**
     * Used to pick the label only when bm_event_type is null or empty. For example, event_type 7
     * with an empty bm_event_type gives the sound-detection label.
     */
    private int event_type;//消息类型
    /**
     * Besides being copied, this value controls lens naming: shot_type_ball, shot_type_ball1 to 3,
     * shot_type_gun or shot_type_gun1 to 4 puts a lens name at the start of the label. Any other
     * value leaves the lens name out.
     */
    private String event_value;//消息类型关联信息
    private String event_time;//监测时间
    private String event_date;//监测日期
    private String event_accurate;//消息精准度
    private String mark;//消息标记
    private int event_status;
    private String flag;
    private String wiki_url;
    private String message;//推送的消息
    private String bucket_name;
    private String end_point;
    private String page_from;//消息序号
    private String vas_buz_code;
    /**
     * The explicit 0 here, and on similarface_num and correction_flag, matches the Java default
     * for int; it only makes the unset value visible.
     */
    private int unknown = 0;//未知人脸数量
    private String similar_face;//相似人脸
    private String warn_face_id;//推送的目标人脸id
    private int similarface_num = 0;
    /**
     * Stored as a String but parsed with Integer.parseInt whenever it is non-empty. A non-numeric
     * value such as "abc" makes toMessageData and getMessageAction throw NumberFormatException.
     * When set, it overrides event_type for labeling.
     */
    private String bm_event_type;//真实的消息类型
    private String event_type_name;//消息类型名称
    private String bm_event_type_name;
    private String rowKey;
    private String aiStatus;//AI识别状态标识
    private String face_file_url;//AI识别出来的人脸url
    private String source_face_id;//原人脸图id
    private String face_file;//人脸文件
    private String face_name;//人脸昵称
    private String known_face_url;
    private String feature;
    private List<MultiFaceInfo> multiFaceInfoList;  // 多个人脸信息
    private int warn_record_type;

    private int correction_flag = 0;

    /**
     * Copied straight into MessageData by toMessageData; it plays no part in choosing the label.
     */
    private int cs_status;//设备订阅状态
    private String showMessage;//告警消息文案

    /**
     * The bird fields, together with wiki_url, are copied as they are by toMessageData; the
     * labeling code ignores them.
     */
    private String bird_name;   // 鸟类名称
    private String bird_profile;    //鸟类详细描述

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

    public int getWarn_record_type() {
        return warn_record_type;
    }

    public void setWarn_record_type(int warn_record_type) {
        this.warn_record_type = warn_record_type;
    }

    public int getCorrection_flag() {
        return correction_flag;
    }

    public void setCorrection_flag(int correction_flag) {
        this.correction_flag = correction_flag;
    }

    public String getWarn_face_id() {
        return warn_face_id;
    }

    public void setWarn_face_id(String warn_face_id) {
        this.warn_face_id = warn_face_id;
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

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_file_url() {
        return event_file_url;
    }

    public void setEvent_file_url(String event_file_url) {
        this.event_file_url = event_file_url;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getEvent_value() {
        return event_value;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getEvent_accurate() {
        return event_accurate;
    }

    public void setEvent_accurate(String event_accurate) {
        this.event_accurate = event_accurate;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getEvent_status() {
        return event_status;
    }

    public void setEvent_status(int event_status) {
        this.event_status = event_status;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getPage_from() {
        return page_from;
    }

    public void setPage_from(String page_from) {
        this.page_from = page_from;
    }

    /**
     * The accessor is named getVasBuzCode while the field is vas_buz_code, so search for this name
     * when tracing uses.
     */
    public String getVasBuzCode() {
        return vas_buz_code;
    }

    public void setVasBuzCode(String vas_buz_code) {
        this.vas_buz_code = vas_buz_code;
    }

    public int getUnknown() {
        return unknown;
    }

    public void setUnknown(int unknown) {
        this.unknown = unknown;
    }

    public String getBm_event_type() {
        return bm_event_type;
    }

    public void setBm_event_type(String bm_event_type) {
        this.bm_event_type = bm_event_type;
    }

    public String getEvent_type_name() {
        return event_type_name;
    }

    public void setEvent_type_name(String event_type_name) {
        this.event_type_name = event_type_name;
    }

    public String getBm_event_type_name() {
        return bm_event_type_name;
    }

    public void setBm_event_type_name(String bm_event_type_name) {
        this.bm_event_type_name = bm_event_type_name;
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

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes are visible in
     * this object.
     */
    public List<MultiFaceInfo> getMultiFaceInfoList() {
        return multiFaceInfoList;
    }

    public void setMultiFaceInfoList(List<MultiFaceInfo> multiFaceInfoList) {
        this.multiFaceInfoList = multiFaceInfoList;
    }

    public String getKnown_face_url() {
        return known_face_url;
    }

    public void setKnown_face_url(String known_face_url) {
        this.known_face_url = known_face_url;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getSource_face_id() {
        return source_face_id;
    }

    public void setSource_face_id(String source_face_id) {
        this.source_face_id = source_face_id;
    }

    public String getFace_file() {
        return face_file;
    }

    public void setFace_file(String face_file) {
        this.face_file = face_file;
    }

    public int getCs_status() {
        return cs_status;
    }

    public void setCs_status(int cs_status) {
        this.cs_status = cs_status;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    /**
     * Builds a new MessageData from this alert and labels it last through getMessageAction.
     * msgDevice is passed on only to DeviceConfig.FiveCamera, and is read only when event_value is
     * a lens value. Needs context for string resources and can throw if bm_event_type is not
     * numeric.
     */
    public MessageData toMessageData(Context context, NewDeviceInfo msgDevice) {
        MessageData newMessageData = new MessageData();
        newMessageData.setEid(getEid());
        newMessageData.setCameraName(getEvent_time());
        newMessageData.setImageUrl(getEvent_file_url());
        newMessageData.setEvent_id(getEvent_id());
        newMessageData.setEvent_date(getEvent_date());
        newMessageData.setMsg_index(getPage_from());
        newMessageData.setBucket_name(getBucket_name());
        newMessageData.setEnd_point(getEnd_point());
        newMessageData.setFlag(getFlag());
        // The default status "0" is written before labeling so that getEventType can overwrite it
        // with "1" to "4" for types 300 to 303. Moving this line after getMessageAction would
        // erase the call status.
        newMessageData.setIsVideoCallStatus("0");
        newMessageData.setCall_duration(getEvent_value());
        // Both type fields must be copied before the labeling step, because getMessageAction reads
        // them back from newMessageData and not from this object.
        newMessageData.setEvent_type(getEvent_type());
        newMessageData.setBm_event_type(getBm_event_type());
        newMessageData.setEvent_value(getEvent_value());
        newMessageData.setEvent_accurate(getEvent_accurate());
        newMessageData.setBird_name(getBird_name());
        newMessageData.setBird_profile(getBird_profile());
        newMessageData.setWiki_url(getWiki_url());
        newMessageData.setCs_status(getCs_status());    //设备订阅状态
        // Runs last because it reads event_value, event_type and bm_event_type from the fields set
        // above.
        getMessageAction(context, msgDevice, newMessageData);
        return newMessageData;
    }

    /**
     * Sets the label from the type alone, and also the video-call status for types 300 to 303. It
     * reads bm_event_type before event_type in the same way as getMessageAction, so both methods
     * always use the same type.
     */
    private static void getEventType(Context context, MessageData input) {
        int mEventType = 0;
        if (!TextUtils.isEmpty(input.getBm_event_type())) {
            // Throws NumberFormatException for a non-numeric bm_event_type; values with leading
            // zeros or a sign, such as "007", parse normally.
            mEventType = Integer.parseInt(input.getBm_event_type());
        } else {
            mEventType = input.getEvent_type();
        }
        // For example, bm_event_type "301" wins over any event_type and sets status "2" with the
        // device-call label. An unlisted type such as 4 or 104 falls through to default.
        switch (mEventType) {
            case 0:    //移动侦测
                input.setMessageAction(context.getResources().getString(R.string.motion_detection_item));
                break;
            case 3:
                input.setMessageAction(context.getResources().getString(R.string.language_code_263));
                break;
            case 5:
                input.setMessageAction(context.getResources().getString(R.string.language_code_247));
                break;
            case 7:    //声音侦测
                input.setMessageAction(context.getResources().getString(R.string.sound_detection));
                break;
            case 102:
                input.setMessageAction(context.getResources().getString(R.string.language_code_667));
                break;
            case 1017://门前包裹检测
                input.setMessageAction(context.getResources().getString(R.string.lock_package_front_of_door));
                break;
            case 105://宠物检测
                input.setMessageAction(context.getResources().getString(R.string.pet_detection));
                break;
            case 106://哭声检测
                input.setMessageAction(context.getResources().getString(R.string.cry_detection));
                break;
            case 107:
                input.setMessageAction(context.getResources().getString(R.string.language_code_2385));
                break;
            case 114:
                input.setMessageAction(context.getResources().getString(R.string.language_code_3410));
                break;
            case 110://火焰检测
                input.setMessageAction(context.getResources().getString(R.string.fire_detection_item));
                break;
            case 109:
                input.setMessageAction(context.getResources().getString(R.string.language_code_3574));
                break;
            case 200:
                input.setMessageAction(context.getResources().getString(R.string.warm_type_200));
                break;
            case 201:
                input.setMessageAction(context.getResources().getString(R.string.warm_type_201));
                break;
            case 202:
                input.setMessageAction(context.getResources().getString(R.string.warm_type_202));
                break;
            case 203:
                input.setMessageAction(context.getResources().getString(R.string.warm_type_203));
                break;
            // Types 300 to 303 share one label and differ only in the status string: "1" for 300,
            // rising to "4" for 303.
            case 300:    //设备呼叫APP
                input.setIsVideoCallStatus("1");
                input.setMessageAction(context.getResources().getString(R.string.device_call_app));
                break;
            case 301:    //设备呼叫APP
                input.setIsVideoCallStatus("2");
                input.setMessageAction(context.getResources().getString(R.string.device_call_app));
                break;
            case 302:    //设备呼叫APP
                input.setIsVideoCallStatus("3");
                input.setMessageAction(context.getResources().getString(R.string.device_call_app));
                break;
            case 303:    //设备呼叫APP
                input.setIsVideoCallStatus("4");
                input.setMessageAction(context.getResources().getString(R.string.device_call_app));
                break;
            // Type 1 and every unmatched type get the same language_code_244 text.
            case 1:
            default:
                input.setMessageAction(context.getResources().getString(R.string.language_code_244));
                break;
        }
    }

    // 根据msg 中 event_type 或是 bm_event_type ，去 友好展示消息类型UI
    public static void getMessageAction(Context context, NewDeviceInfo device, MessageData input) {
        // Public and static, so a MessageData built elsewhere can be relabeled. Unlike
        // toMessageData, this method does not reset isVideoCallStatus: an earlier value stays
        // unless the non-lens path sees type 300 to 303. device is read only when event_value is a
        // lens value.
        String eventValue = input.getEvent_value();
        // The empty start value never survives for a lens value, because the chain below has a
        // branch for each of the nine values the outer check accepts.
        String camera_index = "";
        int mEventType = 0;
        if (!TextUtils.isEmpty(input.getBm_event_type())) {
            mEventType = Integer.parseInt(input.getBm_event_type());
        } else {
            mEventType = input.getEvent_type();
        }

        // A null or empty event_value skips lens naming and goes straight to getEventType.
        if (!TextUtils.isEmpty(eventValue)) {
            // Only these nine exact strings count as lens values. The match is case-sensitive, so
            // "SHOT_TYPE_BALL" falls through to getEventType.
            if (eventValue.equals("shot_type_ball") || eventValue.equals("shot_type_ball1") || eventValue.equals("shot_type_ball2")
                    || eventValue.equals("shot_type_ball3") || eventValue.equals("shot_type_gun") || eventValue.equals("shot_type_gun1")
                    || eventValue.equals("shot_type_gun2") || eventValue.equals("shot_type_gun3") || eventValue.equals("shot_type_gun4")) {
                // 先取镜头名称，再拼接消息类型文案
                boolean isFiveCamera = DeviceConfig.FiveCamera(device);
                // For the unnumbered ball lens, five-camera devices use the zoom-ball name and all
                // other devices use the plain ball name.
                if (eventValue.equals("shot_type_ball")) {
                    camera_index = context.getResources().getString(isFiveCamera ? R.string.camera_zoom_ball_string : R.string.camera_ball_string);
                } else if (eventValue.equals("shot_type_ball1")) {
                    // In RTL layouts the digit goes before the ball name and the five-camera side
                    // names are not used. For example, shot_type_ball1 gives "1" plus the ball
                    // name in RTL, the right-ball name on a five-camera LTR device, and the ball
                    // name plus "1" otherwise.
                    if (AppUtil.isRtlLayout()) {
                        camera_index = "1" + context.getResources().getString(R.string.camera_ball_string);
                    } else if (isFiveCamera) {
                        camera_index = context.getResources().getString(R.string.camera_right_ball_string);
                    } else {
                        camera_index = context.getResources().getString(R.string.camera_ball_string) + "1";
                    }
                } else if (eventValue.equals("shot_type_ball2")) {
                    if (AppUtil.isRtlLayout()) {
                        camera_index = "2" + context.getResources().getString(R.string.camera_ball_string);
                    } else if (isFiveCamera) {
                        camera_index = context.getResources().getString(R.string.camera_left_ball_string);
                    } else {
                        camera_index = context.getResources().getString(R.string.camera_ball_string) + "2";
                    }
                } else if (eventValue.equals("shot_type_ball3")) {
                    // shot_type_ball3 has no five-camera name, so it always uses the digit form,
                    // placed according to layout direction.
                    if (AppUtil.isRtlLayout()) {
                        camera_index = "3" + context.getResources().getString(R.string.camera_ball_string);
                    } else {
                        camera_index = context.getResources().getString(R.string.camera_ball_string) + "3";
                    }
                } else if (eventValue.equals("shot_type_gun")) {
                    // Each gun lens uses its own resource and ignores layout direction and camera
                    // count.
                    camera_index = context.getResources().getString(R.string.camera_gun0_string);
                } else if (eventValue.equals("shot_type_gun1")) {
                    camera_index = context.getResources().getString(R.string.camera_gun1_string);
                } else if (eventValue.equals("shot_type_gun2")) {
                    camera_index = context.getResources().getString(R.string.camera_gun2_string);
                } else if (eventValue.equals("shot_type_gun3")) {
                    camera_index = context.getResources().getString(R.string.camera_gun3_string);
                } else if (eventValue.equals("shot_type_gun4")) {
                    camera_index = context.getResources().getString(R.string.camera_gun4_string);
                }

                // Each type appends its phrase after the lens name. Some types use different
                // resources here than in getEventType: type 3 appends language_code_246 here but
                // gets language_code_263 there, and type 7 appends language_code_248 rather than
                // sound_detection.
                if (mEventType == 0) {    //移动侦测
                    camera_index = camera_index + context.getResources().getString(R.string.language_code_245);
                    input.setMessageAction(camera_index);
                } else if (mEventType == 3) {
                    camera_index = camera_index + context.getResources().getString(R.string.language_code_246);
                    input.setMessageAction(camera_index);
                } else if (mEventType == 5) {
                    camera_index = camera_index + context.getResources().getString(R.string.language_code_247);
                    input.setMessageAction(camera_index);
                } else if (mEventType == 7) {
                    camera_index = camera_index + context.getResources().getString(R.string.language_code_248);
                    input.setMessageAction(camera_index);
                } else if (mEventType == 102) {
                    camera_index = camera_index + context.getResources().getString(R.string.language_code_249);
                    input.setMessageAction(camera_index);
                } else if (mEventType == 105) {    //宠物检测
                    camera_index = camera_index + context.getResources().getString(R.string.pet_detection);
                    input.setMessageAction(camera_index);
                } else if (mEventType == 106) {    //哭声检测
                    camera_index = camera_index + context.getResources().getString(R.string.cry_detection);
                    input.setMessageAction(camera_index);
                } else if (mEventType == 107) {
                    camera_index = camera_index + context.getResources().getString(R.string.language_code_2385);
                    input.setMessageAction(camera_index);
                } else if (mEventType == 114) {
                    camera_index = camera_index + context.getResources().getString(R.string.language_code_3410);
                    input.setMessageAction(camera_index);
                } else if (mEventType == 110) {    //火焰检测
                    camera_index = camera_index + context.getResources().getString(R.string.fire_detection_item);
                    input.setMessageAction(camera_index);
                } else if (mEventType == 1017) {    //门前包裹
                    camera_index = camera_index + context.getResources().getString(R.string.lock_package_front_of_door);
                    input.setMessageAction(camera_index);
                } else if (mEventType == 109) {
                    camera_index = camera_index + context.getResources().getString(R.string.language_code_3574);
                    input.setMessageAction(camera_index);
                } else {
                    camera_index = camera_index + context.getResources().getString(R.string.language_code_244);
                    input.setMessageAction(camera_index);
                }

            } else {
                //不属于要处理的情况
                getEventType(context, input);
            }
        } else {
            // Both fallback paths use getEventType, which recomputes the type from the same two
            // fields.
            getEventType(context, input);
        }

    }

}
