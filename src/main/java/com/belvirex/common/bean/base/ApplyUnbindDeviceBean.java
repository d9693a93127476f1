/*
 * Holds the request data sent before unbinding a device: the device id and its bound phone, a
 * contact phone and customer name, a photo object key, a remark, the app, phone-model and system
 * version strings, and a HeaderBean. Only the implicit no-argument constructor exists, so every
 * field is null until it is set. The getters and setters just read and write the same fields, and
 * all fields except the header can also be assigned directly because they are public. toString
 * renders all ten fields in declaration order.
 */
package com.belvirex.common.bean.base;

/**
 * 解绑设备之前申请接口实体类
 */
public class ApplyUnbindDeviceBean {

    /**
     * header is the only private field, so outside code reaches it only through getHeader and
     * setHeader; the setter stores the reference it is given.
     */
    private HeaderBean header;
    public String device_id;
    public String device_bind_phone;
    public String contact_phone;
    public String customer_name;
    public String photo_object_key;
    public String app_version;
    public String phone_model;
    public String system_version;
    public String remark;

    public String getApp_version() {
        return app_version;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getDevice_bind_phone() {
        return device_bind_phone;
    }

    public String getDevice_id() {
        return device_id;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public String getPhoto_object_key() {
        return photo_object_key;
    }

    public String getRemark() {
        return remark;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setDevice_bind_phone(String device_bind_phone) {
        this.device_bind_phone = device_bind_phone;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public void setPhoto_object_key(String photo_object_key) {
        this.photo_object_key = photo_object_key;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, so an unset one prints as
        // device_id='null'. The header is not quoted and is printed through its own toString, or
        // as null when it was never set.
        return "ApplyUnbindDeviceBean{" +
                "header=" + header +
                ", device_id='" + device_id + '\'' +
                ", device_bind_phone='" + device_bind_phone + '\'' +
                ", contact_phone='" + contact_phone + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", photo_object_key='" + photo_object_key + '\'' +
                ", app_version='" + app_version + '\'' +
                ", phone_model='" + phone_model + '\'' +
                ", system_version='" + system_version + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
