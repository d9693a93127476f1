/*
 * Holds a device's phone-reminder settings and call allowance as received: time window, push
 * switch, claim and renewal flags, remaining call count, phone numbers and activation status.
 * Every field is a public String with a matching getter and setter, and none has a default, so any
 * of them may be null.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

public class TelephoneCallInfo implements Serializable {

    /**
     * begin_time : 1499759960000
     * begin_time_str : 08:06
     * call_phone_switch : 1
     * device_id : D140097
     * end_time : 1499760000000
     * end_time_str : 08:06
     * expired_time : number
     * is_claim : 1
     * is_cyclepay : 1
     * left_call_count : 10
     * phone_list_str : string
     * phone_no : string
     * status :
     */

    public String begin_time_str;  // 开始时间
    /**
     * Switch values such as "1" and "0" are text, so compare them with equals rather than parsing
     * when only the state matters.
     */
    public String call_phone_switch; // 电话推送状态：1打开，0关闭
    public String device_id; // 设备 ID
    /**
     * Start and end times are kept only as preformatted text; this class has no millisecond
     * fields.
     */
    public String end_time_str; // 结束时间
    public String expired_time; // 电话卡到期时间
    public String is_claim; // 是否已认领：1已认领，0未认领
    public String is_cyclepay; // 是否自动续费：1已开通，0未开通
    /**
     * A count held as text: Integer.parseInt(getLeft_call_count()) turns "10" into 10, but throws
     * NumberFormatException if the value is null or not a number.
     */
    public String left_call_count; // 本月剩余告警次数
    public String phone_list_str; // 推送手机号码
    public String phone_no; // 电话号码
    /**
     * Codes include "-1"; compare the whole string, since a null or non-numeric value would make
     * Integer.parseInt throw.
     */
    public String status; // 电话卡激活状态：0未激活，1已激活，2已休眠，-1已停机

    public String getBegin_time_str() {
        return begin_time_str;
    }

    public String getCall_phone_switch() {
        return call_phone_switch;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getEnd_time_str() {
        return end_time_str;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public String getIs_claim() {
        return is_claim;
    }

    public String getIs_cyclepay() {
        return is_cyclepay;
    }

    public String getLeft_call_count() {
        return left_call_count;
    }

    public String getPhone_list_str() {
        return phone_list_str;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getStatus() {
        return status;
    }

    public void setBegin_time_str(String begin_time_str) {
        this.begin_time_str = begin_time_str;
    }

    public void setCall_phone_switch(String call_phone_switch) {
        this.call_phone_switch = call_phone_switch;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEnd_time_str(String end_time_str) {
        this.end_time_str = end_time_str;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public void setIs_claim(String is_claim) {
        this.is_claim = is_claim;
    }

    public void setIs_cyclepay(String is_cyclepay) {
        this.is_cyclepay = is_cyclepay;
    }

    public void setLeft_call_count(String left_call_count) {
        this.left_call_count = left_call_count;
    }

    public void setPhone_list_str(String phone_list_str) {
        this.phone_list_str = phone_list_str;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
