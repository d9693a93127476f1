/*
 * Holds one device's provisioning record: status, type and operation strings, support and
 * buy-guide text, a package id and name, several time strings, a cycle-pay flag string, an int
 * promotion type and a boolean inSpiritDevice. It declares Serializable; every field is public and
 * has a getter and setter that copy values straight through.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

public class CSProvisionInfo implements Serializable {

    /**
     * The only boolean field, so its getter uses the is prefix; it reads false when never set.
     */
    public boolean inSpiritDevice;
    public String cs_buy_guide;
    public String cs_operation;
    public String cs_status;
    public String cs_support_info;
    public String cs_type;
    public String device_id;
    /**
     * All time fields are kept as strings that nothing here parses or compares, so their format is
     * whatever the source supplied.
     */
    public String expire_time;
    /**
     * The spelling first_provsion_time is matched by its getter and setter names, so renaming one
     * means renaming all three.
     */
    public String first_provsion_time;
    /**
     * A string rather than a boolean, with no converting getter, unlike the flags in
     * QueryWxPublicBindInfoResponse.
     */
    public String is_cyclepay;
    public String latest_operation_time;
    public String online_state;
    /**
     * The only int field; an unset value reads as 0.
     */
    public int promotion_type;
    public String vas_pkg_id;
    public String vas_pkg_name;

    public String getCs_buy_guide() {
        return cs_buy_guide;
    }

    public String getCs_operation() {
        return cs_operation;
    }

    public String getCs_status() {
        return cs_status;
    }

    public String getCs_support_info() {
        return cs_support_info;
    }

    public String getCs_type() {
        return cs_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getFirst_provsion_time() {
        return first_provsion_time;
    }

    public String getIs_cyclepay() {
        return is_cyclepay;
    }

    public String getLatest_operation_time() {
        return latest_operation_time;
    }

    public String getOnline_state() {
        return online_state;
    }

    public int getPromotion_type() {
        return promotion_type;
    }

    public String getVas_pkg_id() {
        return vas_pkg_id;
    }

    public String getVas_pkg_name() {
        return vas_pkg_name;
    }

    public boolean isInSpiritDevice() {
        return inSpiritDevice;
    }

    public void setCs_buy_guide(String cs_buy_guide) {
        this.cs_buy_guide = cs_buy_guide;
    }

    public void setCs_operation(String cs_operation) {
        this.cs_operation = cs_operation;
    }

    public void setCs_status(String cs_status) {
        this.cs_status = cs_status;
    }

    public void setCs_support_info(String cs_support_info) {
        this.cs_support_info = cs_support_info;
    }

    public void setCs_type(String cs_type) {
        this.cs_type = cs_type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setFirst_provsion_time(String first_provsion_time) {
        this.first_provsion_time = first_provsion_time;
    }

    public void setInSpiritDevice(boolean inSpiritDevice) {
        this.inSpiritDevice = inSpiritDevice;
    }

    public void setIs_cyclepay(String is_cyclepay) {
        this.is_cyclepay = is_cyclepay;
    }

    public void setLatest_operation_time(String latest_operation_time) {
        this.latest_operation_time = latest_operation_time;
    }

    public void setOnline_state(String online_state) {
        this.online_state = online_state;
    }

    public void setPromotion_type(int promotion_type) {
        this.promotion_type = promotion_type;
    }

    public void setVas_pkg_id(String vas_pkg_id) {
        this.vas_pkg_id = vas_pkg_id;
    }

    public void setVas_pkg_name(String vas_pkg_name) {
        this.vas_pkg_name = vas_pkg_name;
    }
}
