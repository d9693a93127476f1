/*
 * Serializable record describing one user's storage plan for a device. Numeric fields use boxed
 * Integer, so an absent value stays null rather than turning into 0, and reading one into an int
 * throws NullPointerException when it is null. Sizes, the expiry time and the unlimited marker are
 * kept as strings even where the sample shows numbers. The two time fields differ in type:
 * expire_time stays the raw text while create_time is a Date, so whoever fills the object must
 * parse the creation time. The accessors only read and write the fields, with no conversion or
 * validation.
 */
package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;
import java.util.Date;

public class FcUserPkgInfo implements Serializable {
    /**
     * product_id : 102
     * product_name : 包月套餐
     * pkg_size : 50
     * pkg_validity : 30
     * pkg_type : 0
     * status : 0
     * pkg_left_day : 0
     * pkg_left_size : 12
     * source : 0
     * expire_time : 2022-03-26 14:25:00
     * unlimited : 0
     * create_time : 2022-02-24 16:25:57
     */

    public Integer pkg_id;
    public String user_id;
    public Integer product_id;
    public String product_name;
    /**
     * Kept as text, so arithmetic with pkg_left_size needs parsing first; for the sample, "50" and
     * "12" must be parsed before comparing usage.
     */
    public String pkg_size;
    public Integer pkg_validity;
    public Integer pkg_type;
    public Integer status;
    /**
     * Boxed Integer; reading it into an int throws NullPointerException when the value is absent.
     */
    public Integer pkg_left_day;
    public String pkg_left_size;
    public Integer source;
    /**
     * Left as the raw string, for example "2022-03-26 14:25:00", so ordering by expiry needs
     * parsing, unlike create_time.
     */
    public String expire_time;
    public String order_no;
    /**
     * Stored as a string even though the sample shows 0, so comparisons must use text such as "0"
     * rather than a number.
     */
    public String unlimited;
    public String device_id;
    /**
     * A Date rather than text, so deserializing it needs a date format that matches the incoming
     * string.
     */
    public Date create_time;

    public Date getCreate_time() {
        return create_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public Integer getPkg_id() {
        return pkg_id;
    }

    public Integer getPkg_left_day() {
        return pkg_left_day;
    }

    public String getPkg_left_size() {
        return pkg_left_size;
    }

    public String getPkg_size() {
        return pkg_size;
    }

    public Integer getPkg_type() {
        return pkg_type;
    }

    public Integer getPkg_validity() {
        return pkg_validity;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public Integer getSource() {
        return source;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUnlimited() {
        return unlimited;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPkg_id(Integer pkg_id) {
        this.pkg_id = pkg_id;
    }

    public void setPkg_left_day(Integer pkg_left_day) {
        this.pkg_left_day = pkg_left_day;
    }

    public void setPkg_left_size(String pkg_left_size) {
        this.pkg_left_size = pkg_left_size;
    }

    public void setPkg_size(String pkg_size) {
        this.pkg_size = pkg_size;
    }

    public void setPkg_type(Integer pkg_type) {
        this.pkg_type = pkg_type;
    }

    public void setPkg_validity(Integer pkg_validity) {
        this.pkg_validity = pkg_validity;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUnlimited(String unlimited) {
        this.unlimited = unlimited;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Quotes the string fields except pkg_size and pkg_left_size, so those two sizes are
        // printed the same way as the numeric fields.
        return "FcUserPkgInfo{" +
                "pkg_id=" + pkg_id +
                ", user_id='" + user_id + '\'' +
                ", product_id=" + product_id +
                ", product_name='" + product_name + '\'' +
                ", pkg_size=" + pkg_size +
                ", pkg_validity=" + pkg_validity +
                ", pkg_type=" + pkg_type +
                ", status=" + status +
                ", pkg_left_day=" + pkg_left_day +
                ", pkg_left_size=" + pkg_left_size +
                ", source=" + source +
                ", expire_time='" + expire_time + '\'' +
                ", order_no='" + order_no + '\'' +
                ", unlimited='" + unlimited + '\'' +
                ", device_id='" + device_id + '\'' +
                ", create_time=" + create_time +
                '}';
    }
}
