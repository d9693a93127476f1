/*
 * Response listing value-added service packages. body_info holds the package list and a hasSign
 * flag. Each VasPackageInfo describes one package tied to a device: its status, remaining time,
 * expiry, subscription, duration and transfer details. Most values arrive as strings and are
 * returned unchanged; getLeft_days and isCanTransfer are the only accessors that interpret them.
 * VasPackageInfo is a non-static inner class, so each instance holds a reference to an enclosing
 * VasListResponse and cannot be created without one.
 */
package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class VasListResponse extends NewBaseHeader implements Serializable {


    /**
     * Null until set, so reaching the packages through getBody_info().getPkg_info() needs a null
     * check at both steps.
     */
    private BodyInfo body_info;


    public BodyInfo getBody_info() {
        return body_info;
    }

    public void setBody_info(BodyInfo body_info) {
        this.body_info = body_info;
    }

    /**
     * BodyInfo is a static nested class, so it can be built without an outer response instance,
     * unlike VasPackageInfo.
     */
    public static class BodyInfo {
        //套餐
        private List<VasPackageInfo> pkg_info;
        /**
         * The accessor is isHasSign, so a getter-based mapper names this property hasSign.
         */
        private boolean hasSign;

        public List<VasPackageInfo> getPkg_info() {
            return pkg_info;
        }

        public boolean isHasSign() {
            return hasSign;
        }

        public void setHasSign(boolean hasSign) {
            this.hasSign = hasSign;
        }

        public void setPkg_info(List<VasPackageInfo> pkg_info) {
            this.pkg_info = pkg_info;
        }
    }

    /**
     * Being inner, its constructor takes the enclosing VasListResponse as a hidden parameter. That
     * matters to any code that builds instances by reflection.
     */
    public class VasPackageInfo implements Serializable {

        private String device_id;
        private String vas_pkg_id;
        private String vas_type;
        private String vas_pkg_name;
        private String vas_pkg_desc;
        private String status;
        /**
         * An int rather than a boolean, so any nonzero value is left for callers to read; it is 0
         * when unset.
         */
        private int is_free;
        private long left_ms;   //剩余毫秒时间
        private String left_days; //剩余天数
        private String expire_time;
        private String subscribe_id;
        private String common_use;
        private String can_transfer;
        private boolean first;
        private String deviceAlias;
        private String purchase_time;
        private String duration;
        private String duration_unit;
        private String pkgId;
        /**
         * The quota is held as a string, and nothing here parses it as a number.
         */
        private String quotaCount;

        public String getPurchase_time() {
            return purchase_time;
        }

        public void setPurchase_time(String purchase_time) {
            this.purchase_time = purchase_time;
        }

        public String getQuotaCount() {
            return quotaCount;
        }

        public void setQuotaCount(String quotaCount) {
            this.quotaCount = quotaCount;
        }

        public String getPkgId() {
            return pkgId;
        }

        public void setPkgId(String pkgId) {
            this.pkgId = pkgId;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDuration_unit() {
            return duration_unit;
        }

        public void setDuration_unit(String duration_unit) {
            this.duration_unit = duration_unit;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getVas_pkg_id() {
            return vas_pkg_id;
        }

        public void setVas_pkg_id(String vas_pkg_id) {
            this.vas_pkg_id = vas_pkg_id;
        }

        public String getVas_type() {
            return vas_type;
        }

        public void setVas_type(String vas_type) {
            this.vas_type = vas_type;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public long getLeft_ms() {
            return left_ms;
        }

        public void setLeft_ms(long left_ms) {
            this.left_ms = left_ms;
        }

        public String getLeft_days() {
            // A missing value reads as "0", so callers showing or parsing the day count get a
            // number-like string instead of null. For example, unset gives "0" and "15" gives
            // "15". An empty string is returned as it is.
            if (left_days == null) return "0";
            return left_days;
        }

        public void setLeft_days(String left_days) {
            this.left_days = left_days;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getSubscribe_id() {
            return subscribe_id;
        }

        public void setSubscribe_id(String subscribe_id) {
            this.subscribe_id = subscribe_id;
        }

        public String getCommon_use() {
            return common_use;
        }

        public void setCommon_use(String common_use) {
            this.common_use = common_use;
        }

        /**
         * Raw value; isCanTransfer below gives the boolean reading of the same field.
         */
        public String getCan_transfer() {
            return can_transfer;
        }

        public void setCan_transfer(String can_transfer) {
            this.can_transfer = can_transfer;
        }

        public boolean isCanTransfer() {
            // Only the exact, case-sensitive string Y counts as transferable, so "y", "N", null
            // and anything else give false. Null never throws, because the literal is the receiver
            // of equals.
            return "Y".equals(can_transfer);
        }

        public String getDeviceAlias() {
            return deviceAlias;
        }

        public void setDeviceAlias(String deviceAlias) {
            this.deviceAlias = deviceAlias;
        }
    }


}
