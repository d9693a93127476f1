/*
 * Firmware update message bean that adds the update version, download path, MD5 checksum and a
 * nested SubVersion to the common MQTT fields of PublicMqttBean. It is a plain mutable holder with
 * one getter and one setter per field. Nothing here validates or normalizes the values, so callers
 * must check for null or empty strings themselves.
 */
package com.belvirex.androidmysdk.setting.bean.updateFirmware;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;

public class PublicMqttUpdateFirmwareBean extends PublicMqttBean {

    private String version;

    private String url_path;

    private String md5;//软件文件的MD5校验值

    /**
     * Nested sub-version object, read and replaced as a whole through its getter and setter.
     */
    private SubVersion subVersion;

    //josn obj中的version
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    //josn obj中的url_path
    public String getUrl_path() {
        return url_path;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    //josn obj中的MD5 校验值
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    //sub Version
    public SubVersion getSubVersion() {
        return subVersion;
    }

    public void setSubVersion(SubVersion subVersion) {
        this.subVersion = subVersion;
    }
}
