/*
 * Holds one device's reported properties as a flat bean that Gson fills from JSON and writes back
 * to JSON, and that Java serialization can also carry as a whole. Each JSON key is the field's own
 * name, except where @SerializedName gives another key. Callers reach values either through the
 * public fields or through getters and setters. These accessors read and write the same storage
 * with no checks, so the two paths cannot disagree. Field initializers decide what an absent key
 * leaves behind: 0 or null for most fields, -1 for low_battery_push_switch.
 */
package com.raldatro.lib_common_data.bean.ali;

import com.google.gson.annotations.SerializedName;
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;
import com.belvirex.androidmysdk.setting.bean.doorbell.AovParamBean;
import com.belvirex.androidmysdk.setting.bean.doorbell.LiveSaveParamBean;
import com.belvirex.androidmysdk.setting.bean.doorbell.SuperSaveParamBean;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.belvirex.androidmysdk.setting.bean.rebootCamera.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.SubVersionBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes that derived id, and bytes written before the change then fail to read
 * back. Java serialization of an instance also needs every non-null nested bean it references to
 * be serializable.
 */
public class BelvirexDeviceProperties implements Serializable {


    /**
     * The ringtone settings arrive as strings, while volume below is an int. Code that needs a
     * number from these must parse them itself and handle null or non-numeric text.
     */
    private String ringtone_volume;
    private String ringtone_type;

    /**
     * This is stored apart from ringtone_volume and alarm_volume. Setting one never changes the
     * others.
     */
    private int volume;
    private int push_alarm_type;

    private String capacity;
    /**
     * Gson uses the field name as the key, so this key is the camel-case "algoEftStream", unlike
     * the snake-case keys around it. Renaming the field renames the key.
     */
    public int algoEftStream;
    /**
     * The JSON key is "pairingCode", taken from the field name. The accessors that reach it are
     * named getMBQ_pair_code and setMBQ_pair_code, so renaming those methods leaves the key alone,
     * but renaming the field changes it. The value is kept apart from dl_pair_code.
     */
    private String pairingCode;
    private String dl_pair_code;

    private int video_on_off_switch;

    private String software_framework;

    public String left_usage;

    /**
     * An int field reads 0 both when the key was absent and when the device reported 0. Nothing in
     * this class tells those two cases apart.
     */
    private int device_signal;

    /**
     * This nested bean is null whenever the JSON carried no sub_version object, so callers must
     * null-check it before reading inside.
     */
    private SubVersionBean sub_version;

    /**
     * current_ssid and ssid are separate keys, each filled only from its own key. Nothing here
     * copies one into the other.
     */
    public String current_ssid;

    /**
     * The field is typed Object, so Gson accepts any JSON value here. A number becomes a Double,
     * text a String, true or false a Boolean, and an object a map. For example, a reported 1
     * arrives as 1.0 (a Double), and casting it to Integer throws ClassCastException. Callers must
     * check the runtime type first.
     */
    public Object pir_on;
    /**
     * The same Object rule as pir_on applies: a reported number arrives as a Double, so test the
     * type before any cast.
     */
    public Object pir_strength;
    private int intelligent_linkage;
    /**
     * The field is boxed, so an absent key leaves it null rather than 0. Unboxing the value
     * returned by getPowerOnType into an int then throws NullPointerException. Gson's default
     * output also omits the key while the field is null.
     */
    private Integer powerOnType;
    private int door_lock_status;
    private int device_status;

    /**
     * The field is typed Object like pir_on, so its runtime type follows whatever JSON value
     * arrived: Double, String, Boolean or a map.
     */
    public Object chargingStatus;

    /**
     * The field name is the wire key, spelling included. Correcting the spelling would stop Gson
     * from matching the incoming key.
     */
    public String help_bution_push_switch;
    private String security_password;

    /**
     * ip_addr, ip_address and device_ip are three independent keys, and mac_address and device_mac
     * are two more. Each is filled only from its own key, and no method here reconciles them.
     */
    public String ip_addr;
    public String mac_address;
    /**
     * These capitalized fields map to keys that are capitalized in exactly the same way. Their
     * setters assign without this. because the parameter names start in lower case and so do not
     * shadow the fields.
     */
    public String DetectType;
    public String VariableZoom;
    public String FaceDetEnable;

    public String device_type;

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getRingtone_volume() {
        return ringtone_volume;
    }

    public void setRingtone_volume(String ringtone_volume) {
        this.ringtone_volume = ringtone_volume;
    }

    public String getRingtone_type() {
        return ringtone_type;
    }

    public void setRingtone_type(String ringtone_type) {
        this.ringtone_type = ringtone_type;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getDl_pair_code() {
        return dl_pair_code;
    }

    public void setDl_pair_code(String dl_pair_code) {
        this.dl_pair_code = dl_pair_code;
    }

    public Integer getPowerOnType() {
        return powerOnType;
    }

    public void setPowerOnType(Integer powerOnType) {
        this.powerOnType = powerOnType;
    }

    public int getDoor_lock_status() {
        return door_lock_status;
    }

    public void setDoor_lock_status(int door_lock_status) {
        this.door_lock_status = door_lock_status;
    }

    public int getDevice_status() {
        return device_status;
    }

    public void setDevice_status(int device_status) {
        this.device_status = device_status;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public Object getPir_on() {
        return pir_on;
    }

    public void setPir_on(Object pir_on) {
        this.pir_on = pir_on;
    }

    public Object getPir_strength() {
        return pir_strength;
    }

    public void setPir_strength(Object pir_strength) {
        this.pir_strength = pir_strength;
    }

    public int getIntelligent_linkage() {
        return intelligent_linkage;
    }

    public void setIntelligent_linkage(int intelligent_linkage) {
        this.intelligent_linkage = intelligent_linkage;
    }

    public String getMBQ_pair_code() {
        return pairingCode;
    }

    public void setMBQ_pair_code(String pairingCode) {
        this.pairingCode = pairingCode;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }

    public SubVersionBean getSub_version() {
        return sub_version;
    }

    public void setSub_version(SubVersionBean sub_version) {
        this.sub_version = sub_version;
    }

    public int getPush_all() {
        return push_all;
    }

    public void setPush_all(int push_all) {
        this.push_all = push_all;
    }

    /**
     * push_all is declared after its accessors. Gson matches by field name, not by position, so
     * where a field sits in the class does not affect the key.
     */
    private int push_all;
    private int antiPrySwitch;

    public int getAntiPrySwitch() {
        return antiPrySwitch;
    }

    public void setAntiPrySwitch(int antiPrySwitch) {
        this.antiPrySwitch = antiPrySwitch;
    }

    /**
     * The two alarm-light values are held as long, unlike most numeric fields here. Their
     * accessors take and return long too, so callers storing them in an int must narrow the value
     * explicitly.
     */
    public long getAlarm_light_mode() {
        return alarm_light_mode;
    }

    public void setAlarm_light_mode(long alarm_light_mode) {
        this.alarm_light_mode = alarm_light_mode;
    }

    public long getAlarm_light_switch() {
        return alarm_light_switch;
    }

    public void setAlarm_light_switch(long alarm_light_switch) {
        this.alarm_light_switch = alarm_light_switch;
    }

    private long alarm_light_mode;
    private long alarm_light_switch;

    /**
     * This is the only accessor with logic. A null field is replaced by 0 and stored before
     * returning, so the getter never returns null. For example, JSON without device_version leaves
     * the field null; the first call returns 0 and leaves 0 in the field, so a later Gson write
     * emits 0 instead of omitting the key. Reading the public field before any getter call can
     * still see null.
     */
    public Integer getDevice_version() {
        if (device_version == null)
            device_version = 0;
        return device_version;
    }

    public void setDevice_version(Integer device_version) {
        this.device_version = device_version;
    }

    /**
     * The field is public and boxed, so code that reads it directly bypasses the null-to-0
     * replacement in getDevice_version.
     */
    public Integer device_version;

    public String getFire_detect() {
        return fire_detect;
    }

    public void setFire_detect(String fire_detect) {
        this.fire_detect = fire_detect;
    }

    public String getParcel_detect() {
        return parcel_detect;
    }

    public void setParcel_detect(String parcel_detect) {
        this.parcel_detect = parcel_detect;
    }

    private String fire_detect;
    /**
     * parcel_detect is a string, while parcel_det_sensitivity and parcel_area are ints. Each
     * follows its own key's JSON type.
     */
    public String parcel_detect;
    public int getIndicator_type() {
        return indicator_type;
    }

    public void setIndicator_type(int indicator_type) {
        this.indicator_type = indicator_type;
    }

    /**
     * The explicit 0 equals the default Java would assign anyway. An absent key therefore reads
     * the same as a reported 0.
     */
    private int indicator_type = 0;

    public String getLcd_wallpaper_id() {
        return lcd_wallpaper_id;
    }

    public void setLcd_wallpaper_id(String lcd_wallpaper_id) {
        this.lcd_wallpaper_id = lcd_wallpaper_id;
    }

    public int getLcd_wallpaper_type() {
        return lcd_wallpaper_type;
    }

    public void setLcd_wallpaper_type(int lcd_wallpaper_type) {
        this.lcd_wallpaper_type = lcd_wallpaper_type;
    }

    private String lcd_wallpaper_id;
    private int lcd_wallpaper_type;

    public ScreenBean getScreen() {
        return screen;
    }

    public void setScreen(ScreenBean screen) {
        this.screen = screen;
    }

    /**
     * screen, lighting_brightness_param and the other nested beans are null when their key is
     * missing. Their getters return that null unchanged.
     */
    private ScreenBean screen;
    public int getLcd_auto_lock() {
        return lcd_auto_lock;
    }

    public void setLcd_auto_lock(int lcd_auto_lock) {
        this.lcd_auto_lock = lcd_auto_lock;
    }

    public int getLcd_display_type() {
        return lcd_display_type;
    }

    public void setLcd_display_type(int lcd_display_type) {
        this.lcd_display_type = lcd_display_type;
    }

    public int getLcd_rotation() {
        return lcd_rotation;
    }

    public void setLcd_rotation(int lcd_rotation) {
        this.lcd_rotation = lcd_rotation;
    }

    private int lcd_auto_lock;
    private int lcd_display_type;
    private int lcd_rotation;

    public LightingBrightnessParamBean getLighting_brightness_param() {
        return lighting_brightness_param;
    }

    public void setLighting_brightness_param(LightingBrightnessParamBean lighting_brightness_param) {
        this.lighting_brightness_param = lighting_brightness_param;
    }

    private LightingBrightnessParamBean lighting_brightness_param;

    public int getDevice_signal() {
        return device_signal;
    }

    public void setDevice_signal(int device_signal) {
        this.device_signal = device_signal;
    }

    public String device_id;
    public String device_mac;
    public String device_ip;
    public String resolution;
    public String device_model;
    /**
     * Held as text even though its name reads like a number. Any parsing happens outside this
     * class.
     */
    private String support_recording_interval;

    /**
     * These motion and person detection settings are plain ints. A missing key and a reported 0
     * both read as 0.
     */
    public int md_enable;
    public int mdsensitivity;
    public int mdarea;
    public int vdsensitivity;
    public int record_type;
    public int pdsensitivity;
    public int pdarea;
    private int push_rate;
    private String push_en;

    public String ip_address;

    public String getIp_address() {
        return ip_address;
    }
    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getCurrent_ssid() {
        return current_ssid;
    }

    public void setCurrent_ssid(String current_ssid) {
        this.current_ssid = current_ssid;
    }
    public String ssid;
    public String network_carrier;
    public int network_type;
    /**
     * iccid and imei are private and are reached only through their accessor pairs. Gson still
     * reads and writes them by field name.
     */
    private String iccid;
    private String imei;
    /**
     * This is a string rather than a boolean, so callers compare it as text. It reads null when
     * the key is missing.
     */
    public String is_exist_unclaimed_pkg;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getNetwork_carrier() {
        return network_carrier;
    }

    public void setNetwork_carrier(String network_carrier) {
        this.network_carrier = network_carrier;
    }

    public int getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(int network_type) {
        this.network_type = network_type;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIs_exist_unclaimed_pkg() {
        return is_exist_unclaimed_pkg;
    }

    public void setIs_exist_unclaimed_pkg(String is_exist_unclaimed_pkg) {
        this.is_exist_unclaimed_pkg = is_exist_unclaimed_pkg;
    }

    public int getParcel_det_sensitivity() {
        return parcel_det_sensitivity;
    }

    public void setParcel_det_sensitivity(int parcel_det_sensitivity) {
        this.parcel_det_sensitivity = parcel_det_sensitivity;
    }

    public int parcel_det_sensitivity;

    public String getDevice_ip() {
        return device_ip;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    /**
     * msgpush_schedule (a CommonScheduleBean) and newmsg_push_schedule (a ScheduleBean) are
     * separate keys with different types. Writing one never updates the other.
     */
    public CommonScheduleBean msgpush_schedule;

    public CommonScheduleBean getMsgpush_schedule() {
        return msgpush_schedule;
    }

    public void setMsgpush_schedule(CommonScheduleBean msgpush_schedule) {
        this.msgpush_schedule = msgpush_schedule;
    }

    public String getSoftware_framework() {
        return software_framework;
    }

    public void setSoftware_framework(String software_framework) {
        this.software_framework = software_framework;
    }

    public int getAudiosensitive() {
        return audiosensitive;
    }

    public void setAudiosensitive(int audiosensitive) {
        this.audiosensitive = audiosensitive;
    }

    /**
     * The field name's spelling is the wire key, so it must stay exactly as written for Gson to
     * match it.
     */
    public int recordechannel;
    /**
     * record_schedule and newrecord_schedule follow the same split as the message-push schedules:
     * two keys and two bean types, each kept independently.
     */
    public CommonScheduleBean record_schedule;
    public ScheduleBean newrecord_schedule;

    public ScheduleBean getNewrecord_schedule() {
        return newrecord_schedule;
    }

    public void setNewrecord_schedule(ScheduleBean newrecord_schedule) {
        this.newrecord_schedule = newrecord_schedule;
    }

    public CommonScheduleBean getRecord_schedule() {
        return record_schedule;
    }

    public void setRecord_schedule(CommonScheduleBean record_schedule) {
        this.record_schedule = record_schedule;
    }

    public int led;

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getRecordechannel() {
        return recordechannel;
    }

    public void setRecordechannel(int recordechannel) {
        this.recordechannel = recordechannel;
    }

    public int gesturesensitivity;
    public int autotrack;

    public int getCrySensitive() {
        return crySensitive;
    }

    public void setCrySensitive(int crySensitive) {
        this.crySensitive = crySensitive;
    }

    public int getGesturesensitivity() {
        return gesturesensitivity;
    }

    public void setGesturesensitivity(int gesturesensitivity) {
        this.gesturesensitivity = gesturesensitivity;
    }

    public int getAutotrack() {
        return autotrack;
    }

    public void setAutotrack(int autotrack) {
        this.autotrack = autotrack;
    }

    public int getAlarmsoundselect() {
        return alarmsoundselect;
    }

    public void setAlarmsoundselect(int alarmsoundselect) {
        this.alarmsoundselect = alarmsoundselect;
    }

    public int alarmsoundselect;

    public int audiosensitive;

    public int person_detect;

    /**
     * The field name is the key here too, so its spelling must match what the device sends.
     */
    public int ptz_covre_status;
    public int ptz_hide_mode;
    public int video_standard_red;
    public int powerfrequency;
    private AovParamBean aov_param;

    /**
     * ptz_hide_schedule is kept apart from ptz_hide_mode and ptz_covre_status. The class keeps no
     * consistency between them.
     */
    public ScheduleBean ptz_hide_schedule;

    /**
     * video_on_off_switch, video_on_off_sta, video_on_off_enable and video_on_off_schedule are
     * four independent keys. No method here derives one from another.
     */
    private int video_on_off_sta;
    private ScheduleBean video_on_off_schedule;
    private int video_on_off_enable;

    public int yellowlight;
    public int buzzer;
    private int night_vision_mode;
    private int night_vision_strategy;
    public int flipmirror;
    public int floodlight;
    public int qualitymode;
    private int fill_light_mode;

    public int getFlipmirror() {
        return flipmirror;
    }

    public void setFlipmirror(int flipmirror) {
        this.flipmirror = flipmirror;
    }

    public int getFill_light_mode() {
        return fill_light_mode;
    }

    public void setFill_light_mode(int fill_light_mode) {
        this.fill_light_mode = fill_light_mode;
    }

    public int getVehicle_detect() {
        return vehicle_detect;
    }

    public void setVehicle_detect(int vehicle_detect) {
        this.vehicle_detect = vehicle_detect;
    }

    private int vehicle_detect;

    /**
     * The Java names in this block differ from their JSON keys. Renaming these fields keeps the
     * wire format, but editing an annotation string changes it. Gson rejects a class in which two
     * fields resolve to the same key, so no other field here may be named PetsDetAreaMask,
     * PetsDetect, PetsDetectSensitivity, hdr_mode, CryDetection or CrySensitivity.
     */
    @SerializedName("PetsDetAreaMask")
    private int petArea;
    @SerializedName("PetsDetect")
    public String petDetect;
    @SerializedName("PetsDetectSensitivity")
    public int petSensitive;
    /**
     * The key is "hdr_mode" even though the field and its accessors use the name hdrModeMirror.
     */
    @SerializedName("hdr_mode")
    public int hdrModeMirror;

    public int getPetArea() {
        return petArea;
    }

    public void setPetArea(int petArea) {
        this.petArea = petArea;
    }

    public String getPetDetect() {
        return petDetect;
    }

    public void setPetDetect(String petDetect) {
        this.petDetect = petDetect;
    }

    public int getPetSensitive() {
        return petSensitive;
    }

    public void setPetSensitive(int petSensitive) {
        this.petSensitive = petSensitive;
    }

    public int getHdrModeMirror() {
        return hdrModeMirror;
    }

    public void setHdrModeMirror(int hdrModeMirror) {
        this.hdrModeMirror = hdrModeMirror;
    }

    public String getFaceDetEnable() {
        return FaceDetEnable;
    }

    public void setFaceDetEnable(String faceDetEnable) {
        FaceDetEnable = faceDetEnable;
    }

    public String getDetectType() {
        return DetectType;
    }

    public void setDetectType(String detectType) {
        DetectType = detectType;
    }

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public void setMsgpush_enable(int msgpush_enable) {
        this.msgpush_enable = msgpush_enable;
    }

    public int msgpush_enable;
    private int alarm_volume;

    public int getPerson_track_enable() {
        return person_track_enable;
    }

    public void setPerson_track_enable(int person_track_enable) {
        this.person_track_enable = person_track_enable;
    }

    /**
     * sound_alarm_schedule and sound_alarm_type are private and are reached only through their
     * accessors.
     */
    private ScheduleBean sound_alarm_schedule;
    private String sound_alarm_type;
    private int person_track_enable;
    public ScheduleBean newmsg_push_schedule;

    public int getQualitymode() {
        return qualitymode;
    }

    public void setQualitymode(int qualitymode) {
        this.qualitymode = qualitymode;
    }

    public int getDetect_duration() {
        return detect_duration;
    }

    public void setDetect_duration(int detect_duration) {
        this.detect_duration = detect_duration;
    }

    private int detect_duration;

    /**
     * detect_duration and detect_sensitivity are plain ints that default to 0. Nothing here checks
     * their range.
     */
    private int detect_sensitivity;

    public int getDetect_sensitivity() {
        return detect_sensitivity;
    }

    public void setDetect_sensitivity(int detect_sensitivity) {
        this.detect_sensitivity = detect_sensitivity;
    }

    public ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
    }

    public void setNewmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
        this.newmsg_push_schedule = newmsg_push_schedule;
    }

    public ScheduleBean getFilllight_time() {
        return filllight_time;
    }

    public void setFilllight_time(ScheduleBean filllight_time) {
        this.filllight_time = filllight_time;
    }

    /**
     * Despite the name, this holds a whole ScheduleBean. It is kept apart from
     * newflood_light_schedule and from light_schedule below.
     */
    public ScheduleBean filllight_time;
    public ScheduleBean newflood_light_schedule;

    public ScheduleBean getNewflood_light_schedule() {
        return newflood_light_schedule;
    }

    public void setNewflood_light_schedule(ScheduleBean newflood_light_schedule) {
        this.newflood_light_schedule = newflood_light_schedule;
    }

    public int getMdsensitivity() {
        return mdsensitivity;
    }

    public void setMdsensitivity(int mdsensitivity) {
        this.mdsensitivity = mdsensitivity;
    }

    public int getMdarea() {
        return mdarea;
    }

    public void setMdarea(int mdarea) {
        this.mdarea = mdarea;
    }

    public int getPdsensitivity() {
        return pdsensitivity;
    }

    public void setPdsensitivity(int pdsensitivity) {
        this.pdsensitivity = pdsensitivity;
    }

    public int getPdarea() {
        return pdarea;
    }

    public void setPdarea(int pdarea) {
        this.pdarea = pdarea;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public int getVdsensitivity() {
        return vdsensitivity;
    }

    public void setVdsensitivity(int vdsensitivity) {
        this.vdsensitivity = vdsensitivity;
    }

    public int getPush_rate() {
        return push_rate;
    }

    public void setPush_rate(int push_rate) {
        this.push_rate = push_rate;
    }

    /**
     * p2p_type and dev_tutk_relay_status are separate ints, each defaulting to 0 when absent.
     */
    public int p2p_type;
    private int dev_tutk_relay_status;

    public int getP2p_type() {
        return p2p_type;
    }

    public void setP2p_type(int p2p_type) {
        this.p2p_type = p2p_type;
    }

    /**
     * light_schedule uses the CommonScheduleBean type, while the flood-light and fill-light
     * schedules use ScheduleBean.
     */
    public CommonScheduleBean light_schedule;

    public CommonScheduleBean getLight_schedule() {
        return light_schedule;
    }

    public void setLight_schedule(CommonScheduleBean light_schedule) {
        this.light_schedule = light_schedule;
    }

    public FixedTimeRebootBean getFixed_time_reboot_setting() {
        return fixed_time_reboot_setting;
    }

    public void setFixed_time_reboot_setting(FixedTimeRebootBean fixed_time_reboot_setting) {
        this.fixed_time_reboot_setting = fixed_time_reboot_setting;
    }

    /**
     * The field is null unless the JSON carried a fixed_time_reboot_setting object.
     */
    private FixedTimeRebootBean fixed_time_reboot_setting;

    /**
     * cruise_setting and secondCruiseSetting hold the same bean type under separate keys. The
     * second key is camel case because it comes straight from the field name.
     */
    private CruiseSettingBean secondCruiseSetting;
    private CruiseSettingBean cruise_setting;
    public int cloud_storage_pause_state;
    public int firesensitivity;
    @SerializedName("CryDetection")
    public String cryDetect;
    public String cloud;
    @SerializedName("CrySensitivity")
    public int crySensitive;

    private LiveSaveParamBean live_save_param;

    /**
     * child_lock_status and dl_child_det_switch are strings, while dl_opendoor_switch and
     * dl_alarm_switch are ints. Compare each switch according to its own type.
     */
    private String child_lock_status;

    public CruiseSettingBean getSecondCruiseSetting() {
        return secondCruiseSetting;
    }

    public void setSecondCruiseSetting(CruiseSettingBean secondCruiseSetting) {
        this.secondCruiseSetting = secondCruiseSetting;
    }

    public int getFiresensitivity() {
        return firesensitivity;
    }

    public void setFiresensitivity(int firesensitivity) {
        this.firesensitivity = firesensitivity;
    }

    public String getCryDetect() {
        return cryDetect;
    }

    public void setCryDetect(String cryDetect) {
        this.cryDetect = cryDetect;
    }

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public String getChild_lock_status() {
        return child_lock_status;
    }

    public void setChild_lock_status(String child_lock_status) {
        this.child_lock_status = child_lock_status;
    }

    /**
     * tamper_alarm_switch is a string, while antiPrySwitch is an int. They are separate keys, and
     * nothing here links them.
     */
    private String tamper_alarm_switch;

    public int getSdcard_total() {
        return sdcard_total;
    }

    public void setSdcard_total(int sdcard_total) {
        this.sdcard_total = sdcard_total;
    }

    public int getSdcard_free() {
        return sdcard_free;
    }

    public void setSdcard_free(int sdcard_free) {
        this.sdcard_free = sdcard_free;
    }

    public String getSdcard_feature() {
        return sdcard_feature;
    }

    public void setSdcard_feature(String sdcard_feature) {
        this.sdcard_feature = sdcard_feature;
    }

    /**
     * The card sizes are stored as separate ints. A caller computing a usage share must guard
     * against sdcard_total being 0: for example, free 0 and total 0 in int arithmetic throws
     * ArithmeticException.
     */
    public int sdcard_total;
    public int sdcard_free;
    public String sdcard_feature;

    /**
     * This class defines no accessor for it, so callers use the public field directly.
     */
    public String device_pwd;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * model and device_model are separate keys. Each getter returns only its own field.
     */
    public String model;

    public Object getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(Object chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public String getLeft_usage() {
        return left_usage;
    }

    public void setLeft_usage(String left_usage) {
        this.left_usage = left_usage;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public ScheduleBean getPtz_hide_schedule() {
        return ptz_hide_schedule;
    }

    public void setPtz_hide_schedule(ScheduleBean schedule_bean) {
        this.ptz_hide_schedule = schedule_bean;
    }

    public int getPtz_covre_status() {
        return ptz_covre_status;
    }

    public void setPtz_covre_status(int ptz_covre_status) {
        this.ptz_covre_status = ptz_covre_status;
    }

    public int getVideo_standard_red() {
        return video_standard_red;
    }


    public void setVideo_standard_red(int video_standard_red) {
        this.video_standard_red = video_standard_red;
    }


    public int getPowerfrequency() {
        return powerfrequency;
    }


    public void setPowerfrequency(int powerfrequency) {
        this.powerfrequency = powerfrequency;
    }

    public AovParamBean getAov_param() {
        return aov_param;
    }

    public void setAov_param(AovParamBean aov_param) {
        this.aov_param = aov_param;
    }

    public int getPtz_hide_mode() {
        return ptz_hide_mode;
    }

    public void setPtz_hide_mode(int ptz_hide_mode) {
        this.ptz_hide_mode = ptz_hide_mode;
    }

    public String getHelp_bution_push_switch() {
        return help_bution_push_switch;
    }

    public void setHelp_bution_push_switch(String help_bution_push_switch) {
        this.help_bution_push_switch = help_bution_push_switch;
    }

    public String getSecurity_password() {
        return security_password;
    }

    public void setSecurity_password(String security_password) {
        this.security_password = security_password;
    }

    public int getSecurity_enhanced_switch() {
        return security_enhanced_switch;
    }

    public void setSecurity_enhanced_switch(int security_enhanced_switch) {
        this.security_enhanced_switch = security_enhanced_switch;
    }

    /**
     * The field defaults to 0 when the key is missing.
     */
    private int security_enhanced_switch;

    public int getCloud_storage_pause_state() {
        return cloud_storage_pause_state;
    }

    public void setCloud_storage_pause_state(int cloud_storage_pause_state) {
        this.cloud_storage_pause_state = cloud_storage_pause_state;
    }

    public String getTamper_alarm_switch() {
        return tamper_alarm_switch;
    }

    public void setTamper_alarm_switch(String tamper_alarm_switch) {
        this.tamper_alarm_switch = tamper_alarm_switch;
    }

    public int getAlarm_volume() {
        return alarm_volume;
    }

    public void setAlarm_volume(int alarm_volume) {
        this.alarm_volume = alarm_volume;
    }

    public int getNight_vision_mode() {
        return night_vision_mode;
    }

    public void setNight_vision_mode(int night_vision_mode) {
        this.night_vision_mode = night_vision_mode;
    }


    public ScheduleBean getSound_alarm_schedule() {
        return sound_alarm_schedule;
    }

    public void setSound_alarm_schedule(ScheduleBean sound_alarm_schedule) {
        this.sound_alarm_schedule = sound_alarm_schedule;
    }

    public String getSound_alarm_type() {
        return sound_alarm_type;
    }

    public void setSound_alarm_type(String sound_alarm_type) {
        this.sound_alarm_type = sound_alarm_type;
    }

    public int getYellowlight() {
        return yellowlight;
    }

    public void setYellowlight(int yellowlight) {
        this.yellowlight = yellowlight;
    }

    public int getBuzzer() {
        return buzzer;
    }

    public void setBuzzer(int buzzer) {
        this.buzzer = buzzer;
    }

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public ScheduleBean getVideo_on_off_schedule() {
        return video_on_off_schedule;
    }

    public void setVideo_on_off_schedule(ScheduleBean video_on_off_schedule) {
        this.video_on_off_schedule = video_on_off_schedule;
    }

    public int getVideo_on_off_sta() {
        return video_on_off_sta;
    }

    public void setVideo_on_off_sta(int video_on_off_sta) {
        this.video_on_off_sta = video_on_off_sta;
    }

    public String getAnti_flicker_mode() {
        return anti_flicker_mode;
    }

    public void setAnti_flicker_mode(String anti_flicker_mode) {
        this.anti_flicker_mode = anti_flicker_mode;
    }

    /**
     * anti_flicker_mode is kept as text, while powerfrequency is an int. They are separate keys.
     */
    private String anti_flicker_mode;

    public int getFloodlight() {
        return floodlight;
    }

    public void setFloodlight(int floodlight) {
        this.floodlight = floodlight;
    }

    public int getNight_vision_strategy() {
        return night_vision_strategy;
    }

    public void setNight_vision_strategy(int night_vision_strategy) {
        this.night_vision_strategy = night_vision_strategy;
    }

    public String getPush_en() {
        return push_en;
    }

    public void setPush_en(String push_en) {
        this.push_en = push_en;
    }

    /**
     * This returns the stored list itself, not a copy, so changes a caller makes to it change this
     * bean. It returns null when the key was missing.
     */
    public List<Integer> getFeature_list() {
        return feature_list;
    }

    public void setFeature_list(List<Integer> feature_list) {
        this.feature_list = feature_list;
    }


    public int getDev_tutk_relay_status() {
        return dev_tutk_relay_status;
    }

    public void setDev_tutk_relay_status(int dev_tutk_relay_status) {
        this.dev_tutk_relay_status = dev_tutk_relay_status;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getSupport_recording_interval() {
        return support_recording_interval;
    }

    public void setSupport_recording_interval(String support_recording_interval) {
        this.support_recording_interval = support_recording_interval;
    }

    /**
     * Gson builds this list from a JSON array of numbers. A non-integer element makes parsing
     * fail.
     */
    public List<Integer> feature_list;

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public int getMd_enable() {
        return md_enable;
    }

    public void setMd_enable(int md_enable) {
        this.md_enable = md_enable;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getObs_id() {
        return obs_id;
    }

    public void setObs_id(String obs_id) {
        this.obs_id = obs_id;
    }

    /**
     * obs_id is public with an accessor pair, like the device identity fields above.
     */
    public String obs_id;

    private ScheduleBean alarm_light_schedule;

    /**
     * The timezone is kept as the text received. This class does no parsing or validation.
     */
    public String timezone;
    /**
     * The relay switches are strings, unlike most int switches here. Each relay has its own key.
     */
    public String relay1_switch;
    public String relay2_switch;
    private String power_saving_mode;
    /**
     * The field is null unless the JSON carried a function_list object.
     */
    public FunctionListBean function_list;
    private SuperSaveParamBean super_save_param;
    private int parcel_area;
    /**
     * Gson builds this class through its implicit no-argument constructor, so this initializer
     * runs before any key is read. An absent key therefore leaves -1, which lets callers tell "not
     * reported" apart from a reported 0. For example, JSON without the key gives -1, while
     * {"low_battery_push_switch":0} gives 0.
     */
    public int low_battery_push_switch = -1;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getRelay1_switch() {
        return relay1_switch;
    }

    public void setRelay1_switch(String relay1_switch) {
        this.relay1_switch = relay1_switch;
    }

    public String getRelay2_switch() {
        return relay2_switch;
    }

    public void setRelay2_switch(String relay2_switch) {
        this.relay2_switch = relay2_switch;
    }

    public String getPower_saving_mode() {
        return power_saving_mode;
    }

    public void setPower_saving_mode(String power_saving_mode) {
        this.power_saving_mode = power_saving_mode;
    }

    public FunctionListBean getFunction_list() {
        return function_list;
    }

    public void setFunction_list(FunctionListBean function_list) {
        this.function_list = function_list;
    }

    public SuperSaveParamBean getSuper_save_param() {
        return super_save_param;
    }

    public void setSuper_save_param(SuperSaveParamBean super_save_param) {
        this.super_save_param = super_save_param;
    }

    public int getParcel_area() {
        return parcel_area;
    }

    public void setParcel_area(int parcel_area) {
        this.parcel_area = parcel_area;
    }

    public int getLow_battery_push_switch() {
        return low_battery_push_switch;
    }

    public void setLow_battery_push_switch(int low_battery_push_switch) {
        this.low_battery_push_switch = low_battery_push_switch;
    }

    /**
     * The dl_-prefixed fields are private, and each is reached through its own accessor pair. Each
     * defaults to 0 or null when its key is missing.
     */
    private int dl_intercom_switch;
    private int dl_remind_switch;
    private int dl_reminder_for_goout;
    /**
     * These two screen settings are strings, even though the second one's name refers to a
     * duration. Callers parse them themselves.
     */
    private String dl_lcd_auto_screen_bright;
    private String dl_lcd_auto_screen_bright_duration;
    /**
     * The entry and exit thresholds are stored independently. Nothing here checks how one relates
     * to the other.
     */
    private int dl_into_low_power_mode_threshold;
    private int dl_exit_low_power_mode_threshold;

    public int getDl_intercom_switch() {
        return dl_intercom_switch;
    }

    public void setDl_intercom_switch(int dl_intercom_switch) {
        this.dl_intercom_switch = dl_intercom_switch;
    }

    public int getDl_remind_switch() {
        return dl_remind_switch;
    }

    public void setDl_remind_switch(int dl_remind_switch) {
        this.dl_remind_switch = dl_remind_switch;
    }

    public int getDl_reminder_for_goout() {
        return dl_reminder_for_goout;
    }

    public void setDl_reminder_for_goout(int dl_reminder_for_goout) {
        this.dl_reminder_for_goout = dl_reminder_for_goout;
    }

    public String getDl_lcd_auto_screen_bright() {
        return dl_lcd_auto_screen_bright;
    }

    public void setDl_lcd_auto_screen_bright(String dl_lcd_auto_screen_bright) {
        this.dl_lcd_auto_screen_bright = dl_lcd_auto_screen_bright;
    }

    public String getDl_lcd_auto_screen_bright_duration() {
        return dl_lcd_auto_screen_bright_duration;
    }

    public void setDl_lcd_auto_screen_bright_duration(String dl_lcd_auto_screen_bright_duration) {
        this.dl_lcd_auto_screen_bright_duration = dl_lcd_auto_screen_bright_duration;
    }

    public int getDl_into_low_power_mode_threshold() {
        return dl_into_low_power_mode_threshold;
    }

    public void setDl_into_low_power_mode_threshold(int dl_into_low_power_mode_threshold) {
        this.dl_into_low_power_mode_threshold = dl_into_low_power_mode_threshold;
    }

    public int getDl_exit_low_power_mode_threshold() {
        return dl_exit_low_power_mode_threshold;
    }

    public void setDl_exit_low_power_mode_threshold(int dl_exit_low_power_mode_threshold) {
        this.dl_exit_low_power_mode_threshold = dl_exit_low_power_mode_threshold;
    }

    /**
     * The field defaults to 0 when absent, like the other dl_ int fields.
     */
    private int dl_subdivide_push_type;

    public int getDl_subdivide_push_type() {
        return dl_subdivide_push_type;
    }

    public void setDl_subdivide_push_type(int dl_subdivide_push_type) {
        this.dl_subdivide_push_type = dl_subdivide_push_type;
    }
    /**
     * dl_record_type and dl_record_duration are separate from record_type above. Each is filled
     * only from its own key.
     */
    private int dl_record_type;
    private int dl_record_duration;

    public int getDl_record_type() {
        return dl_record_type;
    }

    public void setDl_record_type(int dl_record_type) {
        this.dl_record_type = dl_record_type;
    }

    public int getDl_record_duration() {
        return dl_record_duration;
    }

    public void setDl_record_duration(int dl_record_duration) {
        this.dl_record_duration = dl_record_duration;
    }

    /**
     * dl_lock_user_num is a plain int count with no range check. A missing key reads as 0.
     */
    private String dl_child_det_switch;
    private int dl_lock_user_num;

    public String getDl_child_det_switch() {
        return dl_child_det_switch;
    }

    public void setDl_child_det_switch(String dl_child_det_switch) {
        this.dl_child_det_switch = dl_child_det_switch;
    }

    public int getDl_lock_user_num() {
        return dl_lock_user_num;
    }

    public void setDl_lock_user_num(int dl_lock_user_num) {
        this.dl_lock_user_num = dl_lock_user_num;
    }

    /**
     * This is a string and is independent of parcel_detect and parcel_area.
     */
    private String dl_package_det_switch;
    public String getDl_package_det_switch() {
        return dl_package_det_switch;
    }

    public void setDl_package_det_switch(String dl_package_det_switch) {
        this.dl_package_det_switch = dl_package_det_switch;
    }

    private int dl_opendoor_switch;

    public int getDl_opendoor_switch() {
        return dl_opendoor_switch;
    }

    public void setDl_opendoor_switch(int dl_opendoor_switch) {
        this.dl_opendoor_switch = dl_opendoor_switch;
    }
    /**
     * dl_alarm_switch is an int that defaults to 0. It is unrelated to the string-typed
     * tamper_alarm_switch.
     */
    private int dl_alarm_switch;

    public int getDl_alarm_switch() {
        return dl_alarm_switch;
    }

    public void setDl_alarm_switch(int dl_alarm_switch) {
        this.dl_alarm_switch = dl_alarm_switch;
    }

    public String getVariableZoom() {
        return VariableZoom;
    }

    public void setVariableZoom(String variableZoom) {
        VariableZoom = variableZoom;
    }

    public int getAlgoEftStream() {
        return algoEftStream;
    }

    public void setAlgoEftStream(int algoEftStream) {
        this.algoEftStream = algoEftStream;
    }

    public ScheduleBean getAlarm_light_schedule() {
        return alarm_light_schedule;
    }

    public void setAlarm_light_schedule(ScheduleBean alarm_light_schedule) {
        this.alarm_light_schedule = alarm_light_schedule;
    }

    public int getPerson_detect() {
        return person_detect;
    }

    public void setPerson_detect(int person_detect) {
        this.person_detect = person_detect;
    }

    public CruiseSettingBean getCruise_setting() {
        return cruise_setting;
    }

    public void setCruise_setting(CruiseSettingBean cruise_setting) {
        this.cruise_setting = cruise_setting;
    }

    public int getPush_alarm_type() {
        return push_alarm_type;
    }

    /**
     * The parameter is named alarm_type, but the value lands in push_alarm_type, whose key is
     * "push_alarm_type".
     */
    public void setPush_alarm_type(int alarm_type) {
        this.push_alarm_type = alarm_type;
    }

    public LiveSaveParamBean getLive_save_param() {
        return live_save_param;
    }

    public void setLive_save_param(LiveSaveParamBean live_save_param) {
        this.live_save_param = live_save_param;
    }

    /**
     * This reads vehicle_area, declared at the end of the class. It is separate from
     * vehicle_detect.
     */
    public int getVehicle_area() {
        return vehicle_area;
    }

    public void setVehicle_area(int vehicle_area) {
        this.vehicle_area = vehicle_area;
    }

    /**
     * The field defaults to 0 when the key is absent, so a missing key and a reported 0 read
     * alike.
     */
    private int vehicle_area;
}
