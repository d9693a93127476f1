/*
 * Public holder for one package's description, type, device, status, purchase and expiry times and
 * duration. These are the same ten values as the matching fields of VasListRespones, without
 * isUsing, subscribe_id and left_days. With no constructor declared, it gets the default one, so
 * it can be created empty and filled field by field through the public fields or the setters.
 */
package com.belvirex.common.bean.v2.pay;

public class VasPackageInfo {

    public String purchase_time;
    public String vas_pkg_desc;
    public String vas_type;
    public String vas_pkg_id;
    public String device_id;
    /**
     * Status is text and null until set, so it is compared as a String rather than tested as a
     * boolean.
     */
    public String status;
    public String expire_time;
    public String vas_pkg_name;
    public String duration_unit;
    /**
     * Read together with duration_unit. Both are text that the caller must parse, for example "90"
     * with "day".
     */
    public String duration;

    public String getPurchase_time() {
        return purchase_time;
    }

    public void setPurchase_time(String purchase_time) {
        this.purchase_time = purchase_time;
    }

    public String getVas_pkg_desc() {
        return vas_pkg_desc;
    }

    public void setVas_pkg_desc(String vas_pkg_desc) {
        this.vas_pkg_desc = vas_pkg_desc;
    }

    public String getVas_type() {
        return vas_type;
    }

    public void setVas_type(String vas_type) {
        this.vas_type = vas_type;
    }

    public String getVas_pkg_id() {
        return vas_pkg_id;
    }

    public void setVas_pkg_id(String vas_pkg_id) {
        this.vas_pkg_id = vas_pkg_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getVas_pkg_name() {
        return vas_pkg_name;
    }

    public void setVas_pkg_name(String vas_pkg_name) {
        this.vas_pkg_name = vas_pkg_name;
    }

    public String getDuration_unit() {
        return duration_unit;
    }

    public void setDuration_unit(String duration_unit) {
        this.duration_unit = duration_unit;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
