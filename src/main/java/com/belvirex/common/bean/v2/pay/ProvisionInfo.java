/*
 * Public record of one value-added service provision for a device, holding package id and name,
 * type, status and three time values. All are Strings with plain accessors and no parsing.
 */
package com.belvirex.common.bean.v2.pay;

public class ProvisionInfo {

    public String latest_operation_time;
    public String device_id;
    public String vas_type;
    public String first_provsion_time;
    /**
     * Status is a String, not a boolean, so a check must compare text, for example
     * "false".equals(status), and an unset status is null.
     */
    public String status;
    /**
     * Time values are stored as the text they arrive in. Nothing here converts them, so ordering
     * or expiry checks must parse them first.
     */
    public String expire_time;
    public String vas_pkg_name;
    public String vas_pkg_id;

    public String getLatest_operation_time() {
        return latest_operation_time;
    }

    public void setLatest_operation_time(String latest_operation_time) {
        this.latest_operation_time = latest_operation_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getVas_type() {
        return vas_type;
    }

    public void setVas_type(String vas_type) {
        this.vas_type = vas_type;
    }

    public String getFirst_provsion_time() {
        return first_provsion_time;
    }

    public void setFirst_provsion_time(String first_provsion_time) {
        this.first_provsion_time = first_provsion_time;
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

    public String getVas_pkg_id() {
        return vas_pkg_id;
    }

    public void setVas_pkg_id(String vas_pkg_id) {
        this.vas_pkg_id = vas_pkg_id;
    }
}
