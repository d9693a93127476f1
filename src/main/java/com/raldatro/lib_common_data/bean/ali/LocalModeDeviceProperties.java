/*
 * Holds one snapshot of a device's settings and status as flat fields, laid out for Gson mapping
 * and read or written through plain getters and setters. With Gson's default naming a field's
 * spelling is its JSON key, except for the five fields marked with SerializedName, which use the
 * annotation's key. Numeric switches and levels are ints and stay 0 when a key is absent, while
 * strings, schedules and nested beans stay null. Only isRtcDevice derives anything, by testing
 * p2p_type. The class is Serializable, so an instance can be written with Java serialization
 * together with the beans it references.
 */
package com.raldatro.lib_common_data.bean.ali;

import com.google.gson.annotations.SerializedName;
import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.belvirex.androidmysdk.setting.bean.rebootCamera.FixedTimeRebootBean;

import java.io.Serializable;

/**
 * Each getter returns the field itself and each setter overwrites it without checks, so the bean
 * enforces no ranges; any value a caller or the data supplies, including negatives, is stored as
 * is.
 */
public class LocalModeDeviceProperties implements Serializable {

    /**
     * Held as Strings rather than booleans, so whatever text the data carries is kept unparsed and
     * callers must compare the string themselves; absent keys leave null.
     */
    private String LV_ap_model_check_password;
    private String LV_ap_model_is_set_password;
    /**
     * Like every int flag below, an absent key leaves 0, which cannot be told apart from an
     * explicit 0 in the data.
     */
    private int flipmirror;
    private int led;
    private int yellowlight;
    private int hdr_mode;
    /**
     * String-typed unlike most settings here; an absent key means null, so callers reading it need
     * a null check before using it.
     */
    private String video_standard_red;
    private String resolution;
    private String timezone;
    private int definition;
    /**
     * capacity and chargingStatus are plain ints with no range check; a value such as 150 or -1 is
     * stored unchanged.
     */
    private int capacity;
    private int chargingStatus;
    private int record_enable;
    private int record_type;
    private int md_enable;
    private int mdarea;
    private int mdsensitivity;
    private int person_detect;
    private int vehicle_detect;
    /**
     * parcel_detect is public, as are algoEftStream, parcel_det_sensitivity, VariableZoom and
     * FaceDetEnable; writing these directly skips the setter, which changes nothing because every
     * setter here is a plain assignment.
     */
    public int parcel_detect;

    private String solution;
    private String sound_alarm_type;
    private int alarmsoundselect;
    private int buzzer;

    /**
     * Stored as int, so the values are bounded by Integer.MAX_VALUE, and no unit conversion
     * happens in this class.
     */
    private int sdcard_total;
    private int sdcard_free;

    /**
     * Read by isRtcDevice, where only the value 1 is treated specially; every other value is just
     * stored.
     */
    private int p2p_type;
    private int device_version;
    private String device_model;
    public int algoEftStream;

    private int floodlight;
    private int lighting_mode;
    private int lighting_level;
    private int parcel_area;
    public int parcel_det_sensitivity;

    /**
     * Nested object read from a JSON object under this key; it remains null when the key is
     * missing, so getLighting_brightness_param can return null.
     */
    private LightingBrightnessParamBean lighting_brightness_param;
    private String device_mac;
    private int intelligent_linkage;

    private int lcd_auto_lock;
    private int lcd_rotation;
    private int lcd_display_type;
    private int lcd_wallpaper_type;
    private String lcd_wallpaper_id;
    private int gesture_sensitivity;

    private String from_id;
    private String from_type;
    private String device_pwd;
    private String device_ip;
    private String device_id;
    private String current_ssid;
    private String xq_version;

    /**
     * ScreenBean carries the per-side call lists; null when the key is absent.
     */
    private ScreenBean screen;
    private int qualitymode;
    private int recordechannel;
    private int powerfrequency;

    private int pdarea;
    private int vdarea;
    private int audiosensitive;
    private int pdsensitivity;
    private int vdsensitivity;

    private int ptz_hide_mode;
    /**
     * ScheduleBean and CommonScheduleBean are distinct types held in separate fields; for example
     * record_schedule and newrecord_schedule are each filled from their own key, and neither
     * getter falls back to the other when one is null.
     */
    private ScheduleBean ptz_hide_schedule;
    private ScheduleBean alarm_light_schedule;

    /**
     * Capitalized field name, so its JSON key is also VariableZoom; only the setter parameter uses
     * the lower-case spelling.
     */
    public String VariableZoom;

    private CommonScheduleBean record_schedule;

    private CommonScheduleBean light_schedule;

    /**
     * Java serialization of this bean also serializes every referenced bean such as this one, so
     * each referenced type must implement Serializable for writeObject to succeed.
     */
    private CruiseSettingBean cruise_setting;

    private CommonScheduleBean msgpush_schedule;

    private int autotrack;

    private ScheduleBean video_on_off_schedule;

    private FixedTimeRebootBean fixed_time_reboot_setting;

    private int fire_detect;

    private int fire_sensitivity;

    private int video_on_off_sta;

    private ScheduleBean newmsg_push_schedule;

    private int alarm_light_mode;
    private int alarm_light_switch;

    private int msgpush_enable;

    private ScheduleBean newflood_light_schedule;
    private ScheduleBean newrecord_schedule;

    private int person_track_enable;

    private int video_on_off_enable;

    private int video_on_off_switch;

    private int ptz_covre_status;

    /**
     * Without an annotation the capitalized names DetectType and FaceDetEnable are themselves the
     * JSON keys, so renaming these fields changes which keys are read and written.
     */
    private int DetectType;
    public int FaceDetEnable;
    /**
     * The annotation fixes the key at CryDetection, so the Java field can be renamed without
     * changing the mapped key; the same holds for the other four annotated fields.
     */
    @SerializedName("CryDetection")
    private int cryDetect;
    @SerializedName("CrySensitivity")
    private int crySensitive;
    @SerializedName("PetsDetect")
    private int petDetect;

    /**
     * Pet detection uses three annotated keys, while the accessors are named after the Java fields
     * (getPetDetect and so on), not after the keys.
     */
    @SerializedName("PetsDetectSensitivity")
    private int petSensitive;

    @SerializedName("PetsDetAreaMask")
    private int petArea;

    /**
     * Returns the raw value; 0 both when the key was absent and when the data held 0.
     */
    public int getDetectType() {
        return DetectType;
    }

    public void setDetectType(int detectType) {
        DetectType = detectType;
    }

    public int getFaceDetEnable() {
        return FaceDetEnable;
    }

    public void setFaceDetEnable(int faceDetEnable) {
        FaceDetEnable = faceDetEnable;
    }

    public int getPetDetect() {
        return petDetect;
    }

    public void setPetDetect(int petDetect) {
        this.petDetect = petDetect;
    }

    public int getPetSensitive() {
        return petSensitive;
    }

    public void setPetSensitive(int petSensitive) {
        this.petSensitive = petSensitive;
    }

    public int getPetArea() {
        return petArea;
    }

    public void setPetArea(int petArea) {
        this.petArea = petArea;
    }

    /**
     * p2p_type 1 marks an RTC device.
     */
    public boolean isRtcDevice() {
        // Any other value, including the default 0 left when p2p_type was absent, yields false;
        // for example p2p_type 2 gives false and 1 gives true.
        return p2p_type == 1;
    }

    public CruiseSettingBean getCruise_setting() {
        return cruise_setting;
    }

    public void setCruise_setting(CruiseSettingBean cruise_setting) {
        this.cruise_setting = cruise_setting;
    }

    public ScheduleBean getPtz_hide_schedule() {
        return ptz_hide_schedule;
    }

    public void setPtz_hide_schedule(ScheduleBean ptz_hide_schedule) {
        this.ptz_hide_schedule = ptz_hide_schedule;
    }

    /**
     * Returns null when the key was absent, unlike the int getters, which fall back to 0.
     */
    public String getVariableZoom() {
        return VariableZoom;
    }

    public void setVariableZoom(String variableZoom) {
        VariableZoom = variableZoom;
    }

    public CommonScheduleBean getLight_schedule() {
        return light_schedule;
    }

    public void setLight_schedule(CommonScheduleBean light_schedule) {
        this.light_schedule = light_schedule;
    }

    public int getLighting_level() {
        return lighting_level;
    }

    public void setLighting_level(int lighting_level) {
        this.lighting_level = lighting_level;
    }

    public CommonScheduleBean getRecord_schedule() {
        return record_schedule;
    }

    public void setRecord_schedule(CommonScheduleBean record_schedule) {
        this.record_schedule = record_schedule;
    }

    public String getLcd_wallpaper_id() {
        return lcd_wallpaper_id;
    }

    public void setLcd_wallpaper_id(String lcd_wallpaper_id) {
        this.lcd_wallpaper_id = lcd_wallpaper_id;
    }

    public int getHdr_mode() {
        return hdr_mode;
    }

    public void setHdr_mode(int hdr_mode) {
        this.hdr_mode = hdr_mode;
    }

    public ScheduleBean getAlarm_light_schedule() {
        return alarm_light_schedule;
    }

    public void setAlarm_light_schedule(ScheduleBean alarm_light_schedule) {
        this.alarm_light_schedule = alarm_light_schedule;
    }

    /**
     * Returns the stored reference rather than a copy, so changes made through it are seen by
     * every holder of this bean.
     */
    public LightingBrightnessParamBean getLighting_brightness_param() {
        return lighting_brightness_param;
    }

    public void setLighting_brightness_param(LightingBrightnessParamBean lighting_brightness_param) {
        this.lighting_brightness_param = lighting_brightness_param;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public int getGesture_sensitivity() {
        return gesture_sensitivity;
    }

    public void setGesture_sensitivity(int gesture_sensitivity) {
        this.gesture_sensitivity = gesture_sensitivity;
    }

    public int getIntelligent_linkage() {
        return intelligent_linkage;
    }

    public void setIntelligent_linkage(int intelligent_linkage) {
        this.intelligent_linkage = intelligent_linkage;
    }

    public int getAudiosensitive() {
        return audiosensitive;
    }

    public void setAudiosensitive(int audiosensitive) {
        this.audiosensitive = audiosensitive;
    }

    public int getAutotrack() {
        return autotrack;
    }

    public void setAutotrack(int autotrack) {
        this.autotrack = autotrack;
    }

    public int getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(int chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public String getCurrent_ssid() {
        return current_ssid;
    }

    public void setCurrent_ssid(String current_ssid) {
        this.current_ssid = current_ssid;
    }

    public int getLighting_mode() {
        return lighting_mode;
    }

    public void setLighting_mode(int lighting_mode) {
        this.lighting_mode = lighting_mode;
    }

    public int getParcel_area() {
        return parcel_area;
    }

    public void setParcel_area(int parcel_area) {
        this.parcel_area = parcel_area;
    }

    public int getParcel_det_sensitivity() {
        return parcel_det_sensitivity;
    }

    public void setParcel_det_sensitivity(int parcel_det_sensitivity) {
        this.parcel_det_sensitivity = parcel_det_sensitivity;
    }

    public int getParcel_detect() {
        return parcel_detect;
    }

    public void setParcel_detect(int parcel_detect) {
        this.parcel_detect = parcel_detect;
    }

    public int getRecord_enable() {
        return record_enable;
    }

    public void setRecord_enable(int record_enable) {
        this.record_enable = record_enable;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public int getPdsensitivity() {
        return pdsensitivity;
    }

    public void setPdsensitivity(int pdsensitivity) {
        this.pdsensitivity = pdsensitivity;
    }

    public int getVdsensitivity() {
        return vdsensitivity;
    }

    public void setVdsensitivity(int vdsensitivity) {
        this.vdsensitivity = vdsensitivity;
    }

    public String getSound_alarm_type() {
        return sound_alarm_type;
    }

    public void setSound_alarm_type(String sound_alarm_type) {
        this.sound_alarm_type = sound_alarm_type;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getAlarm_light_switch() {
        return alarm_light_switch;
    }

    public void setAlarm_light_switch(int alarm_light_switch) {
        this.alarm_light_switch = alarm_light_switch;
    }

    public int getAlarmsoundselect() {
        return alarmsoundselect;
    }

    public void setAlarmsoundselect(int alarmsoundselect) {
        this.alarmsoundselect = alarmsoundselect;
    }

    public int getBuzzer() {
        return buzzer;
    }

    public void setBuzzer(int buzzer) {
        this.buzzer = buzzer;
    }

    public int getFlipmirror() {
        return flipmirror;
    }

    public void setFlipmirror(int flipmirror) {
        this.flipmirror = flipmirror;
    }

    public int getYellowlight() {
        return yellowlight;
    }

    public void setYellowlight(int yellowlight) {
        this.yellowlight = yellowlight;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getAlarm_light_mode() {
        return alarm_light_mode;
    }

    public void setAlarm_light_mode(int alarm_light_mode) {
        this.alarm_light_mode = alarm_light_mode;
    }

    public String getVideo_standard_red() {
        return video_standard_red;
    }

    public void setVideo_standard_red(String video_standard_red) {
        this.video_standard_red = video_standard_red;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getPerson_track_enable() {
        return person_track_enable;
    }

    public void setPerson_track_enable(int person_track_enable) {
        this.person_track_enable = person_track_enable;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * algoEftStream is also public, so this getter and a direct field read return the same value.
     */
    public int getAlgoEftStream() {
        return algoEftStream;
    }

    public void setAlgoEftStream(int algoEftStream) {
        this.algoEftStream = algoEftStream;
    }

    public ScheduleBean getVideo_on_off_schedule() {
        return video_on_off_schedule;
    }

    public void setVideo_on_off_schedule(ScheduleBean video_on_off_schedule) {
        this.video_on_off_schedule = video_on_off_schedule;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    /**
     * isRtcDevice is the boolean view of this value; both read the same field.
     */
    public int getP2p_type() {
        return p2p_type;
    }

    public void setP2p_type(int p2p_type) {
        this.p2p_type = p2p_type;
    }

    public int getDevice_version() {
        return device_version;
    }

    public void setDevice_version(int device_version) {
        this.device_version = device_version;
    }

    public int getLcd_auto_lock() {
        return lcd_auto_lock;
    }

    public void setLcd_auto_lock(int lcd_auto_lock) {
        this.lcd_auto_lock = lcd_auto_lock;
    }

    public int getLcd_rotation() {
        return lcd_rotation;
    }

    public void setLcd_rotation(int lcd_rotation) {
        this.lcd_rotation = lcd_rotation;
    }

    public int getLcd_display_type() {
        return lcd_display_type;
    }

    public void setLcd_display_type(int lcd_display_type) {
        this.lcd_display_type = lcd_display_type;
    }

    public int getLcd_wallpaper_type() {
        return lcd_wallpaper_type;
    }

    public void setLcd_wallpaper_type(int lcd_wallpaper_type) {
        this.lcd_wallpaper_type = lcd_wallpaper_type;
    }

    public int getVdarea() {
        return vdarea;
    }

    public void setVdarea(int vdarea) {
        this.vdarea = vdarea;
    }

    /**
     * Returns the same ScreenBean reference, so editing its lists edits this bean's state.
     */
    public ScreenBean getScreen() {
        return screen;
    }

    public void setScreen(ScreenBean screen) {
        this.screen = screen;
    }

    public int getFloodlight() {
        return floodlight;
    }

    public void setFloodlight(int floodlight) {
        this.floodlight = floodlight;
    }

    public int getQualitymode() {
        return qualitymode;
    }

    public void setQualitymode(int qualitymode) {
        this.qualitymode = qualitymode;
    }

    public int getRecordechannel() {
        return recordechannel;
    }

    public void setRecordechannel(int recordechannel) {
        this.recordechannel = recordechannel;
    }

    public int getPowerfrequency() {
        return powerfrequency;
    }

    public void setPowerfrequency(int powerfrequency) {
        this.powerfrequency = powerfrequency;
    }

    /**
     * This setter sits apart from its getter further down; both act on the same person_detect
     * field.
     */
    public void setPerson_detect(int person_detect) {
        this.person_detect = person_detect;
    }

    public int getPdarea() {
        return pdarea;
    }

    public void setPdarea(int pdarea) {
        this.pdarea = pdarea;
    }

    public int getPtz_hide_mode() {
        return ptz_hide_mode;
    }

    public void setPtz_hide_mode(int ptz_hide_mode) {
        this.ptz_hide_mode = ptz_hide_mode;
    }

    public int getMd_enable() {
        return md_enable;
    }

    public void setMd_enable(int md_enable) {
        this.md_enable = md_enable;
    }

    public int getMdarea() {
        return mdarea;
    }

    public void setMdarea(int mdarea) {
        this.mdarea = mdarea;
    }

    public int getMdsensitivity() {
        return mdsensitivity;
    }

    public void setMdsensitivity(int mdsensitivity) {
        this.mdsensitivity = mdsensitivity;
    }

    public int getPerson_detect() {
        return person_detect;
    }

    public void setVehicle_detect(int vehicle_detect) {
        this.vehicle_detect = vehicle_detect;
    }

    public int getVehicle_detect() {
        return vehicle_detect;
    }

    /**
     * vehicle_area is declared below these accessors; Java lets methods use a field before its
     * declaration, and Gson maps fields by name regardless of position.
     */
    public int getVehicle_area() {
        return vehicle_area;
    }

    public void setVehicle_area(int vehicle_area) {
        this.vehicle_area = vehicle_area;
    }

    /**
     * Its JSON key is vehicle_area, as for any unannotated field.
     */
    private int vehicle_area;

    /**
     * sdcard_total and sdcard_free are independent ints; nothing here checks that free does not
     * exceed total.
     */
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

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getDevice_pwd() {
        return device_pwd;
    }

    public void setDevice_pwd(String device_pwd) {
        this.device_pwd = device_pwd;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getXq_version() {
        return xq_version;
    }

    public void setXq_version(String xq_version) {
        this.xq_version = xq_version;
    }

    public CommonScheduleBean getMsgpush_schedule() {
        return msgpush_schedule;
    }

    public void setMsgpush_schedule(CommonScheduleBean msgpush_schedule) {
        this.msgpush_schedule = msgpush_schedule;
    }

    /**
     * Nested reboot settings bean; null when the key was absent.
     */
    public FixedTimeRebootBean getFixed_time_reboot_setting() {
        return fixed_time_reboot_setting;
    }

    public void setFixed_time_reboot_setting(FixedTimeRebootBean fixed_time_reboot_setting) {
        this.fixed_time_reboot_setting = fixed_time_reboot_setting;
    }

    /**
     * Reads the field mapped from the CryDetection key.
     */
    public int getCryDetect() {
        return cryDetect;
    }

    public void setCryDetect(int cryDetect) {
        this.cryDetect = cryDetect;
    }

    /**
     * Reads the field mapped from the CrySensitivity key.
     */
    public int getCrySensitive() {
        return crySensitive;
    }

    public void setCrySensitive(int crySensitive) {
        this.crySensitive = crySensitive;
    }

    public int getFire_detect() {
        return fire_detect;
    }

    public void setFire_detect(int fire_detect) {
        this.fire_detect = fire_detect;
    }

    public int getFire_sensitivity() {
        return fire_sensitivity;
    }

    public void setFire_sensitivity(int fire_sensitivity) {
        this.fire_sensitivity = fire_sensitivity;
    }

    public int getVideo_on_off_sta() {
        return video_on_off_sta;
    }

    public void setVideo_on_off_sta(int video_on_off_sta) {
        this.video_on_off_sta = video_on_off_sta;
    }

    public ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
    }

    public void setNewmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
        this.newmsg_push_schedule = newmsg_push_schedule;
    }

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public void setMsgpush_enable(int msgpush_enable) {
        this.msgpush_enable = msgpush_enable;
    }

    public ScheduleBean getNewflood_light_schedule() {
        return newflood_light_schedule;
    }

    public void setNewflood_light_schedule(ScheduleBean newflood_light_schedule) {
        this.newflood_light_schedule = newflood_light_schedule;
    }

    public ScheduleBean getNewrecord_schedule() {
        return newrecord_schedule;
    }

    public void setNewrecord_schedule(ScheduleBean newrecord_schedule) {
        this.newrecord_schedule = newrecord_schedule;
    }

    /**
     * sound_alarm_schedule is declared just below these accessors and, like the other ScheduleBean
     * fields, is null until set or read from data.
     */
    public ScheduleBean getSound_alarm_schedule() {
        return sound_alarm_schedule;
    }

    public void setSound_alarm_schedule(ScheduleBean sound_alarm_schedule) {
        this.sound_alarm_schedule = sound_alarm_schedule;
    }

    /**
     * Placed between methods but still an ordinary instance field, mapped under its own name.
     */
    private ScheduleBean sound_alarm_schedule;

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }

    public int getPtz_covre_status() {
        return ptz_covre_status;
    }

    public void setPtz_covre_status(int ptz_covre_status) {
        this.ptz_covre_status = ptz_covre_status;
    }

    /**
     * Returns the text as received, not interpreted as a boolean.
     */
    public String getLV_ap_model_check_password() {
        return LV_ap_model_check_password;
    }

    /**
     * The parameter is named value rather than after the field, so the assignment needs no this
     * qualifier.
     */
    public void setLV_ap_model_check_password(String value) {
        LV_ap_model_check_password = value;
    }

    public String getLV_ap_model_is_set_password() {
        return LV_ap_model_is_set_password;
    }

    public void setLV_ap_model_is_set_password(String value) {
        LV_ap_model_is_set_password = value;
    }
}
