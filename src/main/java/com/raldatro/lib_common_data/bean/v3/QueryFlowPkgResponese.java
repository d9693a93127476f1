/*
 * Carries a flow package query result: a current total, a remaining-usage value, a flag string, a
 * remaining-time string and a list of per-package records held in the nested CUFlowPkgInfo. Every
 * field is public and also has a plain getter and setter that read or write it directly, with no
 * conversion or validation. CUCardInfo reuses the nested record type, so package lists can move
 * between the two classes without copying.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class QueryFlowPkgResponese extends NewBaseHeader {

    /**
     * Stored as a string and never parsed here; a value that was never set reads back as null.
     */
    public String current_total;
    /**
     * Kept as a string, not a boolean; unlike QueryWxPublicBindInfoResponse, no getter converts
     * it, so callers compare the text themselves.
     */
    public String is_exist_unclaimed_pkg;
    public String left_usage;
    /**
     * The getter returns this same list reference, so changes made through it show up in this
     * object; it is null until set.
     */
    public List<CUFlowPkgInfo> pkg_info;
    public String surplusTime;

    public String getCurrent_total() {
        return current_total;
    }

    public String getIs_exist_unclaimed_pkg() {
        return is_exist_unclaimed_pkg;
    }

    public String getLeft_usage() {
        return left_usage;
    }

    public List<CUFlowPkgInfo> getPkg_info() {
        return pkg_info;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public void setCurrent_total(String current_total) {
        this.current_total = current_total;
    }

    public void setIs_exist_unclaimed_pkg(String is_exist_unclaimed_pkg) {
        this.is_exist_unclaimed_pkg = is_exist_unclaimed_pkg;
    }

    public void setLeft_usage(String left_usage) {
        this.left_usage = left_usage;
    }

    public void setPkg_info(List<CUFlowPkgInfo> pkg_info) {
        this.pkg_info = pkg_info;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    /**
     * One package record; it declares Serializable itself, so it can be serialized apart from the
     * outer response.
     */
    public static class CUFlowPkgInfo implements Serializable {
        public String create_time;
        public String effect_time;
        public String expire_time;
        public String iccid;
        public String pkg_id;
        /**
         * pkg_left and pkg_status are the only int fields; when absent they read as 0, which
         * cannot be told apart from a real 0. Every other field here is a String that reads as
         * null when unset.
         */
        public int pkg_left;
        public String pkg_size;
        public int pkg_status;
        public String pkg_type;
        public String pkg_used;
        public String pkg_validity;
        public String product_id;
        public String product_name;
        /**
         * A string rather than a boolean; no method here interprets it.
         */
        public String unlimited;

        public String getCreate_time() {
            return create_time;
        }

        public String getEffect_time() {
            return effect_time;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getIccid() {
            return iccid;
        }

        public String getPkg_id() {
            return pkg_id;
        }

        public int getPkg_left() {
            return pkg_left;
        }

        public String getPkg_size() {
            return pkg_size;
        }

        public int getPkg_status() {
            return pkg_status;
        }

        public String getPkg_type() {
            return pkg_type;
        }

        public String getPkg_used() {
            return pkg_used;
        }

        public String getPkg_validity() {
            return pkg_validity;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getUnlimited() {
            return unlimited;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setEffect_time(String effect_time) {
            this.effect_time = effect_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public void setPkg_id(String pkg_id) {
            this.pkg_id = pkg_id;
        }

        public void setPkg_left(int pkg_left) {
            this.pkg_left = pkg_left;
        }

        public void setPkg_size(String pkg_size) {
            this.pkg_size = pkg_size;
        }

        public void setPkg_status(int pkg_status) {
            this.pkg_status = pkg_status;
        }

        public void setPkg_type(String pkg_type) {
            this.pkg_type = pkg_type;
        }

        public void setPkg_used(String pkg_used) {
            this.pkg_used = pkg_used;
        }

        public void setPkg_validity(String pkg_validity) {
            this.pkg_validity = pkg_validity;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setUnlimited(String unlimited) {
            this.unlimited = unlimited;
        }
    }


}
