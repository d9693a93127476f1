/*
 * Carries a request for a device picture's address: the device id, a file name, the app,
 * phone-model and system version strings, and a HeaderBean. There is no declared constructor, so
 * every field is null until set. The getters and setters read and write the fields directly, and
 * every field except the private header can also be assigned as a public field.
 */
package com.belvirex.common.bean.base;

/**
 * 获取设备图片地址
 */
public class PhotoUrlBean {

    private HeaderBean header;
    public String device_id;
    public String file_name;
    public String app_version;
    public String phone_model;
    public String system_version;

    public String getApp_version() {
        return app_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    @Override
    public String toString() {
        // Null String fields print inside quotes as the text null, for example file_name='null'.
        // The header is printed unquoted through its own toString.
        return "PhotoUrlBean{" +
                "header=" + header +
                ", device_id='" + device_id + '\'' +
                ", file_name='" + file_name + '\'' +
                ", app_version='" + app_version + '\'' +
                ", phone_model='" + phone_model + '\'' +
                ", system_version='" + system_version + '\'' +
                '}';
    }
}
