/*
 * Row object for one value-added service package with its device, status, time and duration
 * values. It is built in one step by the thirteen-argument constructor and then read or changed
 * through getters and setters. There is no no-argument constructor, so any code creating it must
 * supply every value, even if that value is null.
 */
package com.belvirex.common.bean.v2.pay;

public class VasListRespones {


    /**
     * vas_pkg_id : airplay_pkg
     * vas_pkg_name : Airplay100
     * vas_pkg_desc : 100 Events
     * vas_type : AirPlay
     * device_id :
     * status : false
     * expire_time :
     * duration_unit : day
     * duration : 90
     * purchase_time :
     */

    private String vas_pkg_id;
    private String vas_pkg_name;
    private String vas_pkg_desc;
    private String vas_type;
    private String device_id;
    /**
     * Held as text. The sample above shows "false", so callers compare Strings rather than read a
     * boolean, and an unset status is null.
     */
    private String status;
    private String expire_time;
    private String duration_unit;
    /**
     * Paired with duration_unit. In the sample, "90" with "day" gives ninety days, but both are
     * text, so working out a length means parsing duration and interpreting the unit.
     */
    private String duration;
    private String purchase_time;
    /**
     * This is the only public field and the only boolean. Java keeps fields and methods in
     * separate name spaces, so the method isUsing() can share its name. Under JavaBeans naming its
     * accessors expose a property called using.
     */
    public boolean isUsing;
    private String subscribe_id;//VAS套餐支付订单的id
    /**
     * Kept as text. An unset value is null, which is different from "0".
     */
    private String left_days;//云套餐剩余可使用天数


    public String getVas_pkg_id() {
        return vas_pkg_id;
    }

    public void setVas_pkg_id(String vas_pkg_id) {
        this.vas_pkg_id = vas_pkg_id;
    }

    public String getVas_pkg_name() {
        return vas_pkg_name;
    }

    public void setVas_pkg_name(String vas_pkg_name) {
        this.vas_pkg_name = vas_pkg_name;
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

    public String getPurchase_time() {
        return purchase_time;
    }

    public void setPurchase_time(String purchase_time) {
        this.purchase_time = purchase_time;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public void setUsing(boolean using) {
        isUsing = using;
    }

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(String subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public String getLeft_days() {
        return left_days;
    }

    public void setLeft_days(String left_days) {
        this.left_days = left_days;
    }

    /**
     * Arguments are assigned in their declared order. duration_unit comes before duration and both
     * are Strings, so passing the two in swapped positions still compiles and stores, for example,
     * "90" as the unit and "day" as the duration.
     */
    public VasListRespones(String vas_pkg_id, String vas_pkg_name, String vas_pkg_desc, String vas_type, String device_id,
                           String status, String expire_time, String duration_unit, String duration, String purchase_time,
                           boolean isUsing,String subscribe_id,String left_days) {
        this.vas_pkg_id = vas_pkg_id;
        this.vas_pkg_name = vas_pkg_name;
        this.vas_pkg_desc = vas_pkg_desc;
        this.vas_type = vas_type;
        this.device_id = device_id;
        this.status = status;
        this.expire_time = expire_time;
        this.duration_unit = duration_unit;
        this.duration = duration;
        this.purchase_time = purchase_time;
        this.isUsing = isUsing;
        this.subscribe_id = subscribe_id;
        this.left_days = left_days;
    }
}
